// Stand-in for OkGo 2.x's com.lzy.okgo.request.GetRequest: a GET whose params go into the query.
package com.lzy.okgo.request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Builds a GET that adds each stored form value to the URL's query.
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder builder() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                httpUrl.addQueryParameter(entry.getKey(), value);
            }
        }
        return new Request.Builder().url(httpUrl.build()).get();
    }
}
