/*
 * Loads the search menus and runs searches for a SearchView. getCityMenus starts a chain of three
 * POST requests: cities, then condition options, then hobbies. Each request starts only after the
 * previous one returns errNum 200. Results go into static GlobalParams fields, and
 * GlobalParams.menuOk is set once all three have loaded, so later calls skip the network. getData
 * turns a SearchCondition into request parameters through dealData, posts them, and passes the
 * parsed users to the view. Every request is tagged with this presenter so removeListener can
 * cancel them all, and callbacks check listener for null because it may already be cleared.
 */
package com.zalnonix.love.presenter;

import android.text.TextUtils;

import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.SimpleMap;
import com.zalnonix.love.model.bean.CityProvince;
import com.zalnonix.love.model.bean.OptionsBean;
import com.zalnonix.love.model.bean.SearchCondition;
import com.zalnonix.love.model.bean.SubSimpleMap;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.model.dao.UserHelper;
import com.zalnonix.love.ui.view.SearchView;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchPresenter {

    /**
     * View that receives every callback; removeListener sets it to null, so callbacks test it
     * before each use.
     */
    private SearchView listener;

    /**
     * Used only to map the condition options retData onto OptionsBean.
     */
    private Gson gson;

    public SearchPresenter(SearchView listener) {
        this.listener = listener;
        gson = new Gson();
    }


    /**
     * Call when the view goes away: cancels all requests tagged with this presenter, then drops
     * the view so any callback already running skips its view calls.
     */
    public void removeListener(){
        OkGo.getInstance().cancelTag(this);
        listener=null;
    }


    /**
     * Second step of the menu chain, started only from the city request's success path. It stores
     * the parsed OptionsBean globally and builds the Ta_ lists, then continues to getHobbys. On a
     * non-200 errNum, a parse failure or a network error, it only dismisses the dialog, so menuOk
     * stays false and the next getCityMenus restarts from the cities.
     */
    private void getConditionsMenu(){
        MyHttpParams params=new MyHttpParams();

        OkGo.<String>post(API.Home.MENU_GET_CONDITIONS)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try{
                            // The body is decoded with Des3 before JSON parsing; any exception
                            // from here on falls to the catch, which dismisses the dialog.
                            String data= Des3.decode(s);
                            L.d("SearchPresenter","获取菜单"+data);
                            JSONObject jsonObject=new JSONObject(data);
                            int errNum=jsonObject.optInt("errNum");
                            String retMsg=jsonObject.optString("retMsg");
                            if(errNum==200){
                                JSONObject jsonObj=jsonObject.optJSONObject("retData");

                                // Replaces the global options object wholesale. A missing retData
                                // gives a null jsonObj, and the resulting exception is caught
                                // below.
                                GlobalParams.optionsBean=gson.fromJson(jsonObj.toString(), OptionsBean.class);


                                // One shared "不限" entry with key "0" goes first in each of the
                                // nine Ta_ lists, giving pickers a no-filter choice. For example,
                                // server education [A, B] becomes Ta_education ["不限", A, B].
                                SimpleMap simpleMap=new SimpleMap("不限","0");

                                //为了展示做准备
                                GlobalParams.optionsBean.setTa_children(new ArrayList<SimpleMap>() );
                                GlobalParams.optionsBean.getTa_children().add(simpleMap);
                                // If the server list is null, ArrayList.addAll throws
                                // NullPointerException. The catch then stops the chain, leaving
                                // some Ta_ lists built and others not.
                                GlobalParams.optionsBean.getTa_children().addAll(GlobalParams.optionsBean.getChildren());

                                GlobalParams.optionsBean.setTa_education(new ArrayList<SimpleMap>());
                                GlobalParams.optionsBean.getTa_education().add(simpleMap);
                                GlobalParams.optionsBean.getTa_education().addAll(GlobalParams.optionsBean.getEducation());

                                GlobalParams.optionsBean.setTa_isCar(new ArrayList<SimpleMap>());
                                GlobalParams.optionsBean.getTa_isCar().add(simpleMap);
                                GlobalParams.optionsBean.getTa_isCar().addAll(GlobalParams.optionsBean.getIsCar());

                                GlobalParams.optionsBean.setTa_isHouse(new ArrayList<SimpleMap>());
                                GlobalParams.optionsBean.getTa_isHouse().add(simpleMap);
                                GlobalParams.optionsBean.getTa_isHouse().addAll(GlobalParams.optionsBean.getIsHouse());

                                GlobalParams.optionsBean.setTa_maritalState(new ArrayList<SimpleMap>());
                                GlobalParams.optionsBean.getTa_maritalState().add(simpleMap);
                                GlobalParams.optionsBean.getTa_maritalState().addAll(GlobalParams.optionsBean.getMaritalState());

                                GlobalParams.optionsBean.setTa_salary(new ArrayList<SimpleMap>());
                                GlobalParams.optionsBean.getTa_salary().add(simpleMap);
                                GlobalParams.optionsBean.getTa_salary().addAll(GlobalParams.optionsBean.getSalary());

                                GlobalParams.optionsBean.setTaShape(new ArrayList<SimpleMap>());
                                GlobalParams.optionsBean.getTaShape().add(simpleMap);
                                GlobalParams.optionsBean.getTaShape().addAll(GlobalParams.optionsBean.getShape());

                                GlobalParams.optionsBean.setTaConstellation(new ArrayList<SimpleMap>());
                                GlobalParams.optionsBean.getTaConstellation().add(simpleMap);
                                GlobalParams.optionsBean.getTaConstellation().addAll(GlobalParams.optionsBean.getConstellation());

                                GlobalParams.optionsBean.setTaBlood(new ArrayList<SimpleMap>());
                                GlobalParams.optionsBean.getTaBlood().add(simpleMap);
                                GlobalParams.optionsBean.getTaBlood().addAll(GlobalParams.optionsBean.getBlood());


                                // Hobbies are fetched only after cities and options are both
                                // stored.
                                getHobbys();
                            }else{
                                if(listener!=null){
                                    listener.dismissDialog();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            if(listener!=null){
                                listener.dismissDialog();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if(listener!=null){
                            listener.dismissDialog();
                        }
                    }
                });
    }


    /**
     * Public entry for loading the menus. The view must be attached, because showDialog is called
     * before any null check. If a previous full load finished, the view gets onGetMenus at once
     * and no request is sent.
     */
    public void getCityMenus(){

        listener.showDialog("");

        // menuOk becomes true only at the end of getHobbys, after all three steps have succeeded.
        if(GlobalParams.menuOk){
            if(listener!=null){
                listener.onGetMenus();
            }
            return;
        }
        MyHttpParams params=new MyHttpParams();

        OkGo.<String>post(API.Home.MENU_GET_CITIES)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try{
                            String data= Des3.decode(s);
                            L.d("SearchPresenter","获取城市"+data);
                            JSONObject jsonObject=new JSONObject(data);
                            int errNum=jsonObject.optInt("errNum");
                            String retMsg=jsonObject.optString("retMsg");
                            if(errNum==200){
                                // A fresh map replaces the old one. It is keyed by province text,
                                // so a repeated province name overwrites the earlier city list.
                                GlobalParams.mapCitys=new HashMap<>();
                                JSONArray jsonArray=jsonObject.optJSONArray("retData");
                                // Example: retData
                                // [{"text":"P","value":"1","children":[{"text":"C","value":"11"}]}]
                                // yields mapCitys {"P": [CityProvince("C","11")]}.
                                for(int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonObj=jsonArray.optJSONObject(i);
                                    String provinceName=jsonObj.optString("text");
                                    String provinceId=jsonObj.optString("value");
                                    // A province without a children array makes cities null. The
                                    // exception is caught, leaving mapCitys partly filled.
                                    JSONArray cities=jsonObj.optJSONArray("children");
                                    List<CityProvince> list=new ArrayList<>();
                                    for(int j=0;j<cities.length();j++){
                                        JSONObject city=cities.optJSONObject(j);
                                        String cityName=city.optString("text");
                                        String cityId=city.optString("value");
                                        list.add(new CityProvince(cityName,cityId));
                                    }

                                    GlobalParams.mapCitys.put(provinceName,list);
                                }

                                // Continue the chain. The cities are already stored, but menuOk
                                // stays false until the hobbies load.
                                getConditionsMenu();
                            }else{
                                if(listener!=null){
                                    listener.dismissDialog();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if(listener!=null){
                                listener.dismissDialog();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if(listener!=null){
                            listener.dismissDialog();
                        }
                    }
                });
    }

    /**
     * Third and last step of the chain. It reads the "key" array of names, then uses the first
     * four names to look up four arrays in retData, filling GlobalParams.list0 to list3. Success
     * sets menuOk and calls onGetMenus. Any failure only dismisses the dialog.
     */
    private void getHobbys(){
        MyHttpParams params=new MyHttpParams();
        OkGo.<String>post(API.Home.MENU_INSTEREST)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try{
                            String data= Des3.decode(s);
                            L.d("SearchPresenter","获取爱好"+data);
                            JSONObject jsonObject=new JSONObject(data);
                            int errNum=jsonObject.optInt("errNum");
                            String retMsg=jsonObject.optString("retMsg");
                            if(errNum==200){
                                JSONObject jsonObj=jsonObject.optJSONObject("retData");
                                JSONArray keys=jsonObj.optJSONArray("key");
                                int length=keys.length();
                                // Clearing first means a repeated load replaces the shared lists
                                // instead of appending duplicates.
                                GlobalParams.keys.clear();
                                GlobalParams.list0.clear();
                                GlobalParams.list1.clear();
                                GlobalParams.list2.clear();
                                GlobalParams.list3.clear();
                                for(int i=0;i<length;i++){
                                    GlobalParams.keys.add(keys.optString(i));
                                }
                                // At least four keys are required. With three, keys.get(3) throws
                                // and the catch dismisses the dialog without setting menuOk. Keys
                                // beyond the fourth stay in GlobalParams.keys, but their arrays
                                // are never read. Example: key ["a","b","c","d"] fills list0 from
                                // retData.a.
                                JSONArray jsonArray1=jsonObj.optJSONArray(GlobalParams.keys.get(0));
                                for(int i=0;i<jsonArray1.length();i++){
                                    String value=jsonArray1.optString(i);
                                    GlobalParams.list0.add(value);
                                }

                                JSONArray jsonArray2=jsonObj.optJSONArray(GlobalParams.keys.get(1));
                                for(int i=0;i<jsonArray2.length();i++){
                                    String value=jsonArray2.optString(i);
                                    GlobalParams.list1.add(value);
                                }

                                JSONArray jsonArray3=jsonObj.optJSONArray(GlobalParams.keys.get(2));
                                for(int i=0;i<jsonArray3.length();i++){
                                    String value=jsonArray3.optString(i);
                                    GlobalParams.list2.add(value);
                                }

                                JSONArray jsonArray4=jsonObj.optJSONArray(GlobalParams.keys.get(3));
                                for(int i=0;i<jsonArray4.length();i++){
                                    String value=jsonArray4.optString(i);
                                    GlobalParams.list3.add(value);
                                }

                                // Set only here, after every step succeeded, so getCityMenus can
                                // return early next time.
                                GlobalParams.menuOk=true;

                                if(listener!=null){
                                    listener.onGetMenus();
                                }
                            }else{
                                if(listener!=null){
                                    listener.dismissDialog();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if(listener!=null){
                                listener.dismissDialog();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if(listener!=null){
                            listener.dismissDialog();
                        }
                    }
                });

    }

    /**
     * Runs one search page. Parameters come from dealData, plus currentPage, hasPic ("yes" or "no"
     * from hasPhoto) and sort, which is the key of the first checked entry in list, or "" if none
     * is checked. Both list and hasPhoto must be non-null. Example: entries with keys "1" and "2"
     * where only "2" is checked send sort=2.
     */
    public void getData(int current, SearchCondition condition, List<SubSimpleMap> list, SubSimpleMap hasPhoto){
        MyHttpParams params=dealData(condition);
        params.put("currentPage",current+"");
        String yesOrNo=hasPhoto.isChecked()?"yes":"no";
        params.put("hasPic",yesOrNo);
        String qaUserId="";
        // The first checked entry wins; later checked entries are ignored.
        for(SubSimpleMap subSimpleMap:list){
            if(subSimpleMap.isChecked()){
                qaUserId=subSimpleMap.getKey();
                break;
            }
        }
        params.put("sort",qaUserId);


        OkGo.<String>post(API.Home.HOME_SEARCH)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The view has been removed, so the response is dropped.
                        if(listener==null){
                            return;
                        }
                        try{

                            String data= Des3.decode(s);
                            L.d("SearchPresenter","搜索"+data);
                            JSONObject jsonObject=new JSONObject(data);
                            String retMsg=jsonObject.optString("retMsg");
                            int errNum=jsonObject.optInt("errNum");
                            // On success, each retData element is parsed by UserHelper and the
                            // whole page is delivered together with retMsg.
                            if(errNum==200){
                                listener.dismissDialog();
                                JSONArray jsonArray=jsonObject.optJSONArray("retData");
                                List<User> list=new ArrayList<>();
                                for(int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonObj=jsonArray.optJSONObject(i);
                                    User user= UserHelper.parseJsonUser(jsonObj);
                                    list.add(user);
                                }

                                listener.onRefresh(retMsg,list);
                            }else{
                                // On failure the view still gets onRefresh with an empty list, so
                                // it can finish its refresh state. errNum 202 additionally
                                // triggers noMore, after onRefresh.
                                listener.dismissDialog();
                                listener.showToast(retMsg);
                                listener.onRefresh(retMsg,new ArrayList<User>());

                                if(errNum==202){
                                    listener.noMore();
                                }
                            }

                        }catch (Exception e){
                            // A decode or parse failure shows the generic toast and does not call
                            // onRefresh.
                            e.printStackTrace();
                            listener.dismissDialog();
                            listener.showToast("网络异常,请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if(listener==null){
                            return;
                        }
                        listener.dismissDialog();
                        listener.showToast("网络异常,请稍后重试");
                    }
                });
    }

    /**
     * Maps a SearchCondition onto request parameters. A null condition gives empty params. Text
     * fields that are null or empty are left out, and each object field that is null (not chosen)
     * is left out; otherwise only its key is sent.
     */
    private MyHttpParams dealData(SearchCondition condition){
        MyHttpParams params=new MyHttpParams();
        if(condition!=null){
            String taAge=condition.getTaAge();
            if(!TextUtils.isEmpty(taAge)){
                // The "岁" suffix is tested before "不限", so "25岁" sends "25", "不限" sends "0", and
                // any other text is sent unchanged.
                if(taAge.contains("岁")){
                    params.put("ta_age",taAge.replaceAll("岁",""));
                }else if(taAge.contains("不限")){
                    params.put("ta_age","0");
                }else{
                    params.put("ta_age",taAge);
                }
            }

            String taHeight=condition.getTaHeight();
            if(!TextUtils.isEmpty(taHeight)){
                // Here "不限" is tested first, mapping to "0". Otherwise a "厘米" suffix is stripped,
                // so "170厘米" sends "170".
                if(taHeight.contains("不限")){
                    params.put("ta_height","0");
                }else if(taHeight.contains("厘米")){
                    params.put("ta_height",taHeight.replaceAll("厘米",""));
                }else{
                    params.put("ta_height",taHeight);
                }
            }

            // The address and hometown pickers send their keys, the same as the other option
            // fields below.
            if(condition.getTaAddress()!=null){
                params.put("address",condition.getTaAddress().getKey());
            }

            if(condition.getTaEdu()!=null){
                params.put("education",condition.getTaEdu().getKey());
            }

            if(condition.getTaMarryState()!=null){
                params.put("maritalstate",condition.getTaMarryState().getKey());
            }

            if(condition.getTaIsHouse()!=null){
                params.put("ishouse",condition.getTaIsHouse().getKey());
            }

            if(condition.getTaIsCar()!=null){
                params.put("iscar",condition.getTaIsCar().getKey());
            }

            if(condition.getTaIsChildren()!=null){
                params.put("children",condition.getTaIsChildren().getKey());
            }

            if(condition.getTaSalary()!=null){
                params.put("salary",condition.getTaSalary().getKey());
            }

            if(!TextUtils.isEmpty(condition.getTaNickname())){
                params.put("nickName",condition.getTaNickname());
            }

            if(!TextUtils.isEmpty(condition.getTaJob())){
                params.put("job",condition.getTaJob());
            }

            if(condition.getTaSex()!=null){
                params.put("sex",condition.getTaSex().getKey());
            }

            if(condition.getTaHometown()!=null){
                params.put("hometown",condition.getTaHometown().getKey());
            }

            if(condition.getTaShape()!=null){
                params.put("shape",condition.getTaShape().getKey());
            }

            if(condition.getTaConstellation()!=null){
                params.put("constellation",condition.getTaConstellation().getKey());
            }

            if(condition.getTaBlood()!=null){
                params.put("blood",condition.getTaBlood().getKey());
            }
        }
        return params;

    }


}
