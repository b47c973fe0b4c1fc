/*
 * OkHttp interceptor that rewrites each outgoing request so it carries a shared publicParams
 * entry. For GET it merges every query parameter, including the JSON object inside a p parameter,
 * into one JSON object and replaces the query with a single p parameter. For a POST with a JSON
 * body it adds the entry to that body. The map is created empty for each request. If rewriting
 * fails, the request as last assigned is still sent.
 */
package com.lornera.kitchenscale.common.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.lornera.kitchenscale.common.Logger;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * Retrofit的拦截器，对请求进行额外的处理。在此添加公用参数
 */
public class CommonParamsInterceptor implements Interceptor {
    /**
     * Parses JSON into JsonObjects and serializes the rebuilt parameters; numbers keep their
     * written form, so 1 stays 1.
     */
    private Gson mGson;
    private Context mContext;
    /**
     * Key under which the common parameters are inserted, both in the GET p object and in the POST
     * JSON body.
     */
    private String publicParams = "publicParams";
    /**
     * Content type of the rebuilt POST body.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public CommonParamsInterceptor(Gson mGson, Context mContext) {
        this.mGson = mGson;
        this.mContext = mContext;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try{
            String method = request.method();
            HashMap<String,Object> map_public = new HashMap<>();
            // Methods other than GET and POST pass through unchanged.
            if (method.equals("GET")) {
                HttpUrl url = request.url();
                HashMap<String,Object> map_get = new HashMap<>();
                // Example: ?p={"a":1}&b=2 gives a=1 from p and b="2". A plain parameter and an
                // entry in p with the same key overwrite each other in loop order.
                for (String name : url.queryParameterNames()) {
                    if ("p".equals(name)) {
                        String json = url.queryParameter("p");
                        if (json != null) {
                            JsonObject map = mGson.fromJson(json, JsonObject.class);
                            if (map != null) {
                                for (Map.Entry<String, JsonElement> entry : map.entrySet()) {
                                    map_get.put(entry.getKey(), entry.getValue());
                                }
                            }
                        }
                    } else {
                        String value = url.queryParameter(name);
                        map_get.put(name, value);
                    }
                }
                map_get.put(publicParams,map_public);
                String json_data = mGson.toJson(map_get);
                // 重构URL
                String urlString = url.toString();
                // Only paramIndex > 0 strips an existing query; a URL without ? is used as it is.
                int paramIndex = urlString.indexOf("?");
                if (paramIndex > 0) {
                    urlString = urlString.substring(0, paramIndex);
                }
                // The JSON, for example {"a":1,"b":"2","publicParams":{}} in HashMap key order, is
                // appended URL-encoded as the p parameter.
                urlString += "?p=" + URLEncoder.encode(json_data, "UTF-8");
                Logger.I("OkHttp","请求的URL： "+urlString);
                request = request.newBuilder().url(urlString).build();
            } else if(method.equals("POST")) {
                RequestBody requestBody = request.body();
                HashMap<String,Object> map_post = new HashMap<>();
                if (requestBody instanceof FormBody) {
                    int size = ((FormBody) requestBody).size();
                    for (int i = 0; i < size; i++) {
                        map_post.put(((FormBody) requestBody).encodedName(i),((FormBody) requestBody).encodedValue(i));
                    }
                }else{
                    Buffer buffer = new Buffer();
                    // A POST with a null body throws here; the catch below then lets the original
                    // request go through.
                    requestBody.writeTo(buffer);
                    String oldJsonParams = buffer.readUtf8();
                    // An empty body is left untouched; a body that is not a JSON object throws
                    // JsonSyntaxException, which is caught below, so the original body is kept.
                    if(!TextUtils.isEmpty(oldJsonParams)) {
                        JsonObject map = mGson.fromJson(oldJsonParams,JsonObject.class);
                        if (map != null) {
                            map.add(publicParams,mGson.toJsonTree(map_public));
                            String newJsonParams = mGson.toJson(map);
                            // The new body is always typed as JSON, whatever content type the
                            // original body had.
                            request = request.newBuilder()
                                    .post(RequestBody.create(JSON,newJsonParams))
                                    .build();
                        }
                    }
                }

            }
        }catch (JsonSyntaxException e){
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }finally {
            // Returning from finally sends the request even after a caught failure; an exception
            // thrown by proceed itself still propagates.
            return chain.proceed(request);
        }
    }
}
