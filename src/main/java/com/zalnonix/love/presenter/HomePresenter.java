/*
 * Loads the home page's recommended users and hands them to a HomeView. getData picks its request
 * parameter from the login state in GlobalParams and posts it tagged with this presenter. It
 * decodes the Des3 reply and turns each entry of retData into a User through UserHelper. A non-200
 * errNum or a network failure still calls success, with an empty list.
 */
package com.zalnonix.love.presenter;

import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.model.dao.UserHelper;
import com.zalnonix.love.ui.view.HomeView;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页presenter
 */

public class HomePresenter {
    private HomeView listener;

    public HomePresenter(HomeView view){
        listener=view;
    }

    public void removeListener(){
        OkGo.getInstance().cancelTag(this);
        listener=null;
    }

    public void getData(){
        listener.showDialog("");
        HttpParams params=new MyHttpParams();
        // Guests send the temporary sex choice and logged-in users send their identity. The
        // request carries only one of the two.
        if (!GlobalParams.isLogin){
            params.put("sex",GlobalParams.tempSex);
        }else {
            params.put("identity",GlobalParams.myIdentify());
        }
        OkGo.post(API.Home.HOME_RECOMMEND).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                listener.dismissDialog();
                try {
                    String result= Des3.decode(s);
                    L.d("HomePresenter","首页推荐 "+result);
                    JSONObject object=new JSONObject(result);
                    String retMsg=object.optString("retMsg");
                    int errNum=object.optInt("errNum");
                    if (errNum==200){
                        listener.dismissDialog();
                        JSONArray jsonArray=object.optJSONArray("retData");
                        List<User> users=new ArrayList<>();
                        // A missing retData array throws here and falls to the catch, which shows
                        // a toast but does not call success.
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject userobj=jsonArray.optJSONObject(i);
                            users.add(UserHelper.parseJsonUser(userobj));
                        }
                        listener.success(retMsg,users);
                    }else {
                        listener.dismissDialog();
                        listener.showToast(retMsg);
                        listener.success("",new ArrayList<User>());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.dismissDialog();
                    listener.showToast("网络异常,请稍后重试");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.dismissDialog();
                listener.success("",new ArrayList<User>());
                listener.showToast("网络异常,请稍后重试");
            }
        });
    }


}
