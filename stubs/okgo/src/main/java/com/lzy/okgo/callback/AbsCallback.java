// Stand-in for OkGo 2.x's com.lzy.okgo.callback.AbsCallback: what a request hands its answer to.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Turns a 2xx answer into the result; runs off the main thread. */
    public abstract T convertResponse(Response response) throws Exception;

    /** Runs on the main thread. */
    public abstract void onSuccess(T t, Call call, Response response);

    /** Runs on the main thread; response is null when the call failed without an answer. */
    public void onError(Call call, Response response, Exception e) {
    }
}
