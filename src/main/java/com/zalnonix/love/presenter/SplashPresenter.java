/*
 * Drives the splash screen. getData first shows the cached ad image if one is marked complete,
 * otherwise it tells the view there is none. It then asks the server for the current ad and either
 * downloads a new image or clears the cached ad for the next launch, and it pings the open-app
 * endpoint. The cached ad lives in the filesDir image plus the SPUtils keys splash_ads,
 * local_ad_pic_id and local_ad_pic_jump_url. judge picks the main screen or login, replaying
 * stored credentials. Requests here are not tagged, so removeListener only clears the view.
 */
package com.zalnonix.love.presenter;

import android.text.TextUtils;

import com.zalnonix.love.MyApplication;
import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.ui.view.SimpleLoginViewImpl;
import com.zalnonix.love.ui.view.SplashView;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.zalnonix.love.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class SplashPresenter  {

    private SplashView listener;

    public SplashPresenter(SplashView listener) {
        this.listener = listener;
    }

    /**
     * The view is answered from local state before any network call. The server response only
     * changes what the next launch shows.
     */
    public void getData(){
        //也在这里下载广告页
        if(SPUtils.getBoolean(MyApplication.getInstance,"splash_ads",false)){
            //展示本地的广告页
            if(listener!=null){
                // Same path that savePic writes. The jump URL and id are the ones stored with that
                // download.
                listener.onSuccess(MyApplication.getInstance.getFilesDir().getPath() +"/"+"splash_ads.jpg",true,SPUtils.getString(MyApplication.getInstance,"local_ad_pic_jump_url",""),
                        SPUtils.getString(MyApplication.getInstance,"local_ad_pic_id",""));
            }

        }else{
            if(listener!=null){
                listener.onError("本地没有存");
            }
        }
        MyHttpParams params=new MyHttpParams();

        OkGo.<String>post(API.Home.SPLASH)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try{
                            String data= Des3.decode(s);
                            L.d("SplashPresenter","广告页"+data);
                           JSONObject jsonObject=new JSONObject(data);
                           // A missing retData throws, and the catch leaves all stored ad state
                           // unchanged.
                           JSONObject jsonObj=jsonObject.optJSONObject("retData");
                           String adId=jsonObj.optString("AD_ID");//广告图片标识
                           String jumpUrl=jsonObj.optString("URL");//广告跳转路径
                           String path=jsonObj.optString("PICPATH");//下载路径

                           String adIdLocal=SPUtils.getString(MyApplication.getInstance,"local_ad_pic_id","");

                           //如果需要广告图片,这里的广告标识需要跟本地的标识进行比对,判断是否需要下载图片
                            if(!TextUtils.isEmpty(adId) &&(!adIdLocal.equals(adId) || !SPUtils.getBoolean(MyApplication.getInstance,"splash_ads",false))){
                                //不一致下载
                                savePic(API.BASE_URL+path);

                                // The id and URL are saved before the download ends. The
                                // splash_ads flag, cleared in savePic, keeps the new image hidden
                                // until it finishes; a failed download leaves the flag false, so
                                // the next launch retries.
                                SPUtils.setString(MyApplication.getInstance,"local_ad_pic_jump_url",jumpUrl);
                                SPUtils.setString(MyApplication.getInstance,"local_ad_pic_id",adId);
                            }else if(TextUtils.isEmpty(adId)){//不需要广告图片了,清空
                                SPUtils.setBoolean(MyApplication.getInstance,"splash_ads",false);
                                SPUtils.setString(MyApplication.getInstance,"local_ad_pic_id","");
                                SPUtils.setString(MyApplication.getInstance,"local_ad_pic_jump_url","");
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }

                });


        //打开app
        OkGo.<String>post(API.Home.OPEN_APP)
                .params(new MyHttpParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }

                });
    }

    /**
     * Clears the completion flag before writing, so a partly written splash_ads.jpg is never
     * shown. The flag is set again only when the download succeeds.
     */
    private void savePic(String url){
        SPUtils.setBoolean(MyApplication.getInstance,"splash_ads",false);
        OkGo.<File>get(url).execute(new FileCallback(MyApplication.getInstance.getFilesDir().getPath(),"splash_ads.jpg") {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                L.d("SplashPresenter","over");
                SPUtils.setBoolean(MyApplication.getInstance,"splash_ads",true);
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                L.d("SplashPresenter","progress:"+progress);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Restores the login flag from SPUtils. If it is set, the stored phone, password and identity
     * are replayed through LoginPresenter: success opens the main screen, and an error clears the
     * stored flag and opens login.
     */
    public void judge(){
        GlobalParams.isLogin=SPUtils.getBoolean(MyApplication.getInstance,"is_login",false);
        if(GlobalParams.isLogin){
            LoginPresenter loginPresenter=new LoginPresenter(new SimpleLoginViewImpl(){
                @Override
                public void loginSuccess(String retMsg) {
                    super.loginSuccess(retMsg);
                    if(listener!=null){
                        listener.startMain();
                    }
                }

                @Override
                public void error() {
                    if(listener!=null){
                        GlobalParams.isLogin=false;
                        SPUtils.setBoolean(MyApplication.getInstance,"is_login",false);
                        listener.startLoginOrReg();
                    }
                }
            });
            loginPresenter.login(SPUtils.getString(MyApplication.getInstance,"my_phone",""),
                    SPUtils.getString(MyApplication.getInstance,"my_pwd",""),
                    SPUtils.getString(MyApplication.getInstance,"my_identity",""));
        }else{
            if(listener!=null){
                listener.startLoginOrReg();
            }
        }
    }

    /**
     * Only drops the view. Requests already sent still run, and callbacks check listener.
     */
    public void removeListener(){
        listener=null;
    }

    /**
     * Reports a click on the given ad id; the response is ignored.
     */
    public void clickAd(String adId){
        MyHttpParams params=new MyHttpParams();
        params.put("adId",adId);
        OkGo.<String>post(API.Home.SPLASH_CLICK)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }

                });
    }
}
