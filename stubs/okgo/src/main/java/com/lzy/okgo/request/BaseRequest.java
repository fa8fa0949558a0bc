// Stand-in for OkGo 2.x's request base (com.lzy.okgo.request): tag, params and execute, sending
// the call through okhttp3 off the main thread and calling back on the main looper.
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    protected abstract Request.Builder builder();

    /**
     * Sends the request. The callback's onSuccess gets a 2xx answer; an error status (with its
     * Response) or a failed call (Response null) goes to onError. A cancelled call calls back nothing.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        // Unlike OkGo 2.x, no onBefore or onAfter hook runs around the call. Only onSuccess or
        // onError is called back.
        Request request = builder().tag(tag).build();
        final Handler delivery = OkGo.getInstance().getDelivery();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!call.isCanceled()) {
                            callback.onError(call, null, e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                T result = null;
                Exception error = null;
                try {
                    if (response.isSuccessful()) {
                        result = callback.convertResponse(response);
                    } else {
                        error = new IOException("HTTP " + response.code() + " " + response.message());
                    }
                } catch (Exception e) {
                    error = e;
                } finally {
                    response.close();
                }
                final T t = result;
                final Exception ex = error;
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (call.isCanceled()) {
                            return;
                        }
                        if (ex == null) {
                            callback.onSuccess(t, call, response);
                        } else {
                            callback.onError(call, response, ex);
                        }
                    }
                });
            }
        });
    }
}
