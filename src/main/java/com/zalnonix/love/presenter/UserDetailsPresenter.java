/*
 * Connects a user-details screen to the server. Each public method posts one request through OkGo,
 * passes the response body through Des3.decode, parses it as JSON and reports back to the
 * UserDetailsView given to the constructor. A response counts as a success only when its errNum
 * field equals 200; otherwise its retMsg text is usually shown as a toast. Every request is tagged
 * with this presenter so removeListener can cancel them together. After a success, the praise,
 * focus, like, deny and agree actions post a RefreshMyDataEvent on the default EventBus, and the
 * report-reason list is kept in GlobalParams so later calls can reuse it.
 */
package com.zalnonix.love.presenter;

import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.SimpleMap;
import com.zalnonix.love.model.bean.RefreshMyDataEvent;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.model.dao.UserHelper;
import com.zalnonix.love.ui.activity.BaseActivity;
import com.zalnonix.love.ui.view.UserDetailsView;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.zalnonix.love.util.UmengUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class UserDetailsPresenter {

    /**
     * Receives every dialog, toast and result produced here; removeListener clears it to null, and
     * getReportData checks for null before each use.
     */
    private UserDetailsView listener;

    public UserDetailsPresenter(UserDetailsView listener) {
        this.listener = listener;
    }

    /**
     * 移除监听
     */
    public void removeListener() {
        listener = null;
        // Every request in this class is tagged with this presenter, so cancelling by this tag
        // drops all of its pending calls in one step.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Loads the profile of targetId. It shows the loading dialog, posts targetId, and on errNum
     * 200 converts retData with UserHelper.parseJsonUser and hands the User to onRefresh. The
     * dialog is hidden at the start of both callbacks, before any result or toast reaches the
     * view.
     */
    public void getData(String targetId) {
        listener.showDialog(true, "");
        MyHttpParams params = new MyHttpParams();
        params.put("targetId", targetId, new boolean[0]);
        OkGo.post(API.UserInfo.USER_INFO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        listener.showDialog(false, "");
                        try {
                            String decode = Des3.decode(s);
                            L.d("UserDetailsPresenter", "获取个人详情" + decode);
                            JSONObject obj = new JSONObject(decode);
                            // optInt yields 0 when errNum is absent, so a body without the field
                            // takes the failure branch and toasts retMsg, which optString turns
                            // into an empty string if it is also missing.
                            int errNum = obj.optInt("errNum");
                            String retMsg = obj.optString("retMsg");
                            if (errNum == 200) {
                                JSONObject retData = obj.optJSONObject("retData");
                                User user = UserHelper.parseJsonUser(retData);
                                // The view gets the parsed User only on success; on failure it
                                // keeps whatever it showed before and only a toast appears.
                                listener.onRefresh(user);
                            } else {
                                listener.showToast(retMsg);
                            }
                        } catch (Exception e) {
                            // Any exception thrown inside the try lands here and is reported with
                            // the same generic network error toast as a transport failure. That
                            // includes a decode failure, a JSON parse error, or an exception from
                            // parseJsonUser or onRefresh.
                            e.printStackTrace();
                            listener.showToast("网络异常,请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Closes the dialog opened in getData so it does not stay on screen after
                        // a failed request.
                        listener.showDialog(false, "");
                        listener.showToast("网络异常,请稍后重试");
                    }
                });

    }

    /**
     *  app分享
     * @param activity
     */
    public void shareUser(final User user, final BaseActivity activity) {
        // Asks the server for share content about the given user and passes it, with the calling
        // activity, to UmengUtils.shareUser. Unlike getData, no dialog is shown for this request.
        MyHttpParams params = new MyHttpParams();
        params.put("marryUserId", user.getUserId(), new boolean[0]);
        OkGo.post(API.UserInfo.USER_SHARE)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            String decode = Des3.decode(s);
                            L.d("UserDetailsPresenter", "app分享" + decode);
                            JSONObject obj = new JSONObject(decode);
                            int errNum = obj.optInt("errNum");
                            // Only a 200 result reaches the share call; any other errNum toasts
                            // the server's retMsg instead.
                            if (errNum == 200) {
                                JSONObject retData = obj.optJSONObject("retData");
                                // If retData is missing, optJSONObject returns null and this call
                                // throws a NullPointerException, which the catch below turns into
                                // the network error toast.
                                String imgUrl = retData.optString("img_url");
                                String content = retData.optString("content");
                                String title = retData.optString("title");
                                String url = retData.optString("url");
                                // The server returns relative paths. img_url is appended directly
                                // to API.BASE_URL, while the page link has "appinterface" placed
                                // between them, so a url of "/share/7" becomes API.BASE_URL +
                                // "appinterface/share/7".
                                UmengUtils.shareUser(API.BASE_URL + imgUrl, title, content, API.BASE_URL + "appinterface" + url, activity);
                            } else {
                                listener.showToast(obj.optString("retMsg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.showToast("网络异常,请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.showToast("网络异常,请稍后重试");
                    }
                });
    }

    /**
     * 点赞
     *
     * @param targetId
     * @param huodongId
     */
    public void praise(boolean isPraise, String targetId, String huodongId) {
        // Starts empty, but both branches below overwrite it, so the request always goes to one of
        // the two praise endpoints.
        String url = "";
        if (isPraise) {
            url = API.UserInfo.USER_PRAISE;
        } else {
            url = API.UserInfo.USER_CANCEL_PRAISE;
        }
        MyHttpParams params = new MyHttpParams();
        params.put("targetId", targetId, new boolean[0]);
        // huodongid is sent only with a new praise; a cancel request carries targetId alone, so
        // huodongId is ignored when isPraise is false.
        if (isPraise) {
            params.put("huodongid", huodongId, new boolean[0]);
        }
        OkGo.post(url)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            String decode = Des3.decode(s);
                            L.d("UserDetailsPresenter", "点赞" + decode);
                            JSONObject obj = new JSONObject(decode);
                            String retMsg = obj.optString("retMsg");
                            int errNum = obj.optInt("errNum");
                            if (errNum == 200) {
                                // On success, subscribers to the default EventBus are told to
                                // reload their data. retMsg is toasted in either case, so the
                                // server's own text is shown for both outcomes.
                                EventBus.getDefault().post(new RefreshMyDataEvent());
                            }
                            listener.showToast(retMsg);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.showDialog(false, "");
                            listener.showToast("网络异常,请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.showDialog(false, "");
                        listener.showToast("网络异常,请稍后重试");
                    }
                });
    }

    /**
     * 关注
     *
     * @param targetId
     * @param huodongId
     */
    public void focus(boolean isFocus, String targetId, String huodongId) {
        // Same shape as praise: isFocus picks the focus or cancel-focus endpoint, targetId is
        // always sent, and only the focus request also carries huodongid.
        MyHttpParams params = new MyHttpParams();
        params.put("targetId", targetId, new boolean[0]);
        String url = "";
        if (isFocus) {
            url = API.UserInfo.USER_FOCUS;
            params.put("huodongid", huodongId, new boolean[0]);
        } else {
            url = API.UserInfo.USER_CANCEL_FOCUS;
        }
        OkGo.post(url)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            String decode = Des3.decode(s);
                            L.d("UserDetailsPresenter", "关注" + decode);
                            JSONObject obj = new JSONObject(decode);
                            String retMsg = obj.optString("retMsg");
                            int errNum = obj.optInt("errNum");
                            if (errNum == 200) {
                                // A 200 result notifies subscribers to refresh before the server
                                // message is toasted.
                                EventBus.getDefault().post(new RefreshMyDataEvent());
                            }
                            listener.showToast(retMsg);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.showDialog(false, "");
                            listener.showToast("网络异常,请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.showDialog(false, "");
                        listener.showToast("网络异常,请稍后重试");
                    }
                });
    }

    /**
     * 喜欢
     *
     * @param targetId
     * @param huodongId
     */
    public void like(String targetId, String huodongId) {
        // Posts both ids to the like endpoint; there is no undo branch here, whereas deny and
        // agree below answer a like and take only targetId.
        MyHttpParams params = new MyHttpParams();
        params.put("targetId", targetId, new boolean[0]);
        params.put("huodongid", huodongId, new boolean[0]);
        OkGo.post(API.UserInfo.USER_LIKE)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            String decode = Des3.decode(s);
                            L.d("UserDetailsPresenter", "喜欢" + decode);
                            JSONObject obj = new JSONObject(decode);
                            String retMsg = obj.optString("retMsg");
                            int errNum = obj.optInt("errNum");
                            if (errNum == 200) {
                                // As with praise and focus, a successful like posts the refresh
                                // event and then toasts retMsg whatever errNum holds.
                                EventBus.getDefault().post(new RefreshMyDataEvent());
                            }
                            listener.showToast(retMsg);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.showDialog(false, "");
                            listener.showToast("网络异常,请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.showDialog(false, "");
                        listener.showToast("网络异常,请稍后重试");
                    }
                });
    }

    /**
     * 拒绝喜欢
     *
     * @param targetId
     */
    public void deny(String targetId) {
        // Declines a like from targetId. A 200 result posts the refresh event, and the server's
        // retMsg is toasted whatever the outcome.
        MyHttpParams params = new MyHttpParams();
        params.put("targetId", targetId, new boolean[0]);
        OkGo.post(API.UserInfo.USER_DENY_LIKE)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            String decode = Des3.decode(s);
                            L.d("UserDetailsPresenter", "拒绝喜欢请求" + decode);
                            JSONObject obj = new JSONObject(decode);
                            String retMsg = obj.optString("retMsg");
                            int errNum = obj.optInt("errNum");
                            if (errNum == 200) {
                                EventBus.getDefault().post(new RefreshMyDataEvent());
                            }
                            listener.showToast(retMsg);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.showDialog(false, "");
                            listener.showToast("网络异常,请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.showDialog(false, "");
                        listener.showToast("网络异常,请稍后重试");
                    }
                });
    }

    /**
     * 同意
     *
     * @param targetId
     */
    public void agree(String targetId) {
        // Accepts a like from targetId. It is handled exactly like deny but against the agree
        // endpoint, and the decoded body is not passed to L.d.
        MyHttpParams params = new MyHttpParams();
        params.put("targetId", targetId, new boolean[0]);
        OkGo.post(API.UserInfo.USER_AGREE_LIKE)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            String decode = Des3.decode(s);
                            JSONObject obj = new JSONObject(decode);
                            String retMsg = obj.optString("retMsg");
                            int errNum = obj.optInt("errNum");
                            if (errNum == 200) {
                                EventBus.getDefault().post(new RefreshMyDataEvent());
                            }
                            listener.showToast(retMsg);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.showDialog(false, "");
                            listener.showToast("网络异常,请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.showDialog(false, "");
                        listener.showToast("网络异常,请稍后重试");
                    }
                });
    }

    /**
     * 获取举报列表
     */
    public void getReportData() {
        // Supplies the report-reason menu to the view through onGetMenu. The flag is read
        // statically from GlobalParams, so once any instance has loaded the menu, every later call
        // notifies the view at once without a request.
        if (GlobalParams.isReportMenuOk) {
            // The listener may already have been cleared by removeListener, so it is checked
            // before notifying, both here and in the callback below.
            if (listener != null) {
                listener.onGetMenu();
            }
            return;
        }
        // The request is posted with empty params; the list does not depend on the current user or
        // target.
        MyHttpParams params = new MyHttpParams();
        OkGo.post(API.SET.REPORT_LIST)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            String decode = Des3.decode(s);
                            L.d("UserDetailsPresenter", "举报列表" + decode);
                            JSONObject obj = new JSONObject(decode);
                            String retMsg = obj.optString("retMsg");
                            int errNum = obj.optInt("errNum");
                            if (errNum == 200) {
                                JSONArray retData = obj.optJSONArray("retData");
                                // Gson reads the retData array as a list of SimpleMap entries; the
                                // result is stored through a raw List cast into the shared
                                // GlobalParams.reportMenu.
                                GlobalParams.reportMenu = (List) new Gson().fromJson(retData.toString(), new TypeToken<List<SimpleMap>>(){}.getType());
                                // The flag is set only after reportMenu is assigned, so a true
                                // flag means the menu is in place. If this branch is not reached,
                                // the flag stays false and the next call repeats the request.
                                GlobalParams.isReportMenuOk = true;
                                if (listener != null) {
                                    listener.onGetMenu();
                                }
                            }
                        } catch (Exception e) {
                            // Failures in this method are silent: no toast is shown and onGetMenu
                            // is not called, here or in onError below.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    public void report(String againsterId, String reason) {
        // Files a report from the current user, read from GlobalParams.myUserId, against
        // againsterId with the given reason text.
        MyHttpParams params = new MyHttpParams();
        params.put("REPORTER", GlobalParams.myUserId, new boolean[0]);
        params.put("AGAINSTER", againsterId, new boolean[0]);
        params.put("REASON", reason, new boolean[0]);
        OkGo.post(API.SET.REPORT)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            String decode = Des3.decode(s);
                            L.d("UserDetailsPresenter", "举报" + decode);
                            JSONObject obj = new JSONObject(decode);
                            String retMsg = obj.optString("retMsg");
                            int errNum = obj.optInt("errNum");
                            // The server's retMsg is toasted for any errNum, so success and
                            // rejection are both shown as the server's own wording.
                            listener.showToast(retMsg);
                        } catch (Exception e) {
                            // A body that cannot be decoded or parsed only prints its stack trace,
                            // so the user sees no message in that case.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Transport errors, unlike parse errors, still reach the user as the
                        // generic network error toast.
                        listener.showToast("网络异常,请稍后重试");
                    }
                });
    }

    /**
     * 约她
     *
     * @param invitedUserId
     */
    public void appointmentTa(String invitedUserId) {
        // Sends an invitation to invitedUserId and shows the server's retMsg whatever errNum
        // holds; no dialog and no refresh event are involved.
        MyHttpParams params = new MyHttpParams();
        params.put("invitedUserId", invitedUserId, new boolean[0]);
        OkGo.post(API.UserInfo.APPOINTMENT)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            String decode = Des3.decode(s);
                            L.d("UserDetailsPresenter", "约她" + decode);
                            JSONObject obj = new JSONObject(decode);
                            String retMsg = obj.optString("retMsg");
                            int errNum = obj.optInt("errNum");
                            listener.showToast(retMsg);
                        } catch (Exception e) {
                            // Decode or parse failures only print the stack trace, so the user
                            // gets no feedback in that case.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only a failed request at the transport level produces the generic
                        // network error toast for this call.
                        listener.showToast("网络异常,请稍后重试");
                    }
                });
    }
}
