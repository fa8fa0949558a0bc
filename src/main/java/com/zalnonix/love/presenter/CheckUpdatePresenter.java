/*
 * Asks the server whether a newer build exists and reports the result to a CheckUpdateView.
 * checkUpdate posts the app name, the OS and the local version code, tagged with this presenter.
 * The reply is decoded with Des3, parsed as JSON and routed to exactly one of
 * onCheckUpdateSuccess, isLatest or onCheckUpdateError. removeListener cancels the tagged request
 * and drops the view reference.
 */
package com.zalnonix.love.presenter;

import android.text.TextUtils;

import com.zalnonix.love.MyApplication;
import com.zalnonix.love.config.API;
import com.zalnonix.love.ui.view.CheckUpdateView;
import com.zalnonix.love.util.ActivityUtil;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 自动升级
 */

public class CheckUpdatePresenter {
    private CheckUpdateView listener;
    public CheckUpdatePresenter(CheckUpdateView view){
        listener=view;
    }


    public void removeListener(){
        OkGo.getInstance().cancelTag(this);
        listener=null;
    }

    public void checkUpdate(){
        // Both callbacks close this progress dialog first, before any parsing, so a parse failure
        // still hides it.
        listener.showDialog(true,"");
        MyHttpParams params=new MyHttpParams();
        params.put("appName","marryUserAPP");
        params.put("appOS","android");
        params.put("versionNum",ActivityUtil.getVersionCode(MyApplication.getInstance)+"");
        OkGo.post(API.SET.CHECK_UPDATE).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                listener.showDialog(false,"");
                try {
                    String result= Des3.decode(s);
                    L.d("CheckUpdatePresenter","检查更新"+result);
                    JSONObject object=new JSONObject(result);
                    int errnum=object.optInt("errNum");
                    String retMsg=object.optString("retMsg");
                    // Only errNum 200 counts as success. Any other value, or a missing one (optInt
                    // gives 0), passes retMsg to onCheckUpdateError.
                    if(errnum==200){
                        JSONObject data=object.optJSONObject("retData");
                        String content=data.optString("content");
                        String versionName=data.optString("versionName");
                        String versionUrl=data.optString("versionUrl");
                        String isShow=data.optString("alert");
                        String isForce=data.optString("force");
                        int versionNum=data.optInt("versionNum");
                        int localVersion= ActivityUtil.getVersionCode(MyApplication.getInstance);
                        // An update is offered only when the server's versionNum is strictly
                        // higher: local 5 against server 6 offers it, but 6 against 6 reports
                        // latest. A missing versionNum reads as 0, so that case reports latest.
                        if(localVersion<versionNum){
                            // alert and force are set only when each field holds exactly that
                            // word. Any other text, including empty, means false.
                            boolean show=!TextUtils.isEmpty(isShow)&&isShow.equals("alert");
                            boolean force=!TextUtils.isEmpty(isForce)&&isForce.equals("force");
                            listener.onCheckUpdateSuccess(show,force,versionUrl,content,versionName);
                        }else {
                            listener.isLatest("当前已是最新版本");
                        }
                    }else {
                        listener.onCheckUpdateError(retMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onCheckUpdateError("检查更新失败,请稍后重试");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.showDialog(false,"");
                listener.onCheckUpdateError("网络异常,请稍后重试");
            }
        });
    }
}
