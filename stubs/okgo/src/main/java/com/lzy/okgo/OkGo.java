// Stand-in for OkGo 2.x (com.lzy.okgo.OkGo), which no registry serves: the members the app calls,
// doing real HTTP through okhttp3. Needs no init call: the client is made on first use.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static OkGo instance;

    private OkHttpClient client;
    private Handler delivery;

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    /** A form POST, or multipart when files are added or isMultipart(true) is set. */
    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** A GET; params go into the query string. */
    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** Callbacks run on the main looper. */
    public synchronized Handler getDelivery() {
        if (delivery == null) {
            delivery = new Handler(Looper.getMainLooper());
        }
        return delivery;
    }

    /** Cancels the queued and running calls made with this tag; their callbacks are not run. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        OkHttpClient c = getOkHttpClient();
        for (Call call : c.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : c.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
