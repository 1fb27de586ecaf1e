/*
 * Sends HTTP requests through the AndroidNetworking library and turns each JSON reply into one of
 * three callback outcomes. Gson first parses every reply into Response. A true Status sends the
 * raw JSON text to onSuccess, a false or missing Status sends it to onError, and failures the
 * library reports go to onFailure with the ANError. get and getPagingData share one lazily built
 * OkHttpClient from customOkHttp. Replies arrive asynchronously, so each method returns before any
 * callback fires.
 */
package com.valdaria.zstv.httputils;

import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interceptors.GzipRequestInterceptor;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * Ok http 的工具类
 */

public class OkHttpUtil {
    /**
     * Null until the first customOkHttp call, then reused by every later get and getPagingData on
     * this instance.
     */
    OkHttpClient okHttpClient  ;

    /**
     * GET 请求
     * @param url url
     * @param params  参数
     * @param callback 回调
     */
    public void get(String url, Map<String,String> params, final ParsedRequestCallBack callback) {
        Log.e("jhl","request url :" + url);
        AndroidNetworking.get(url).addQueryParameter(params)
                .setPriority(Priority.HIGH)
                .setOkHttpClient(customOkHttp())
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                // Gson fills only keys spelled exactly like Response's fields, so a reply with no
                // Status key reads as false and goes to onError; {"Status":true,"Result":[]}
                // reaches onSuccess as that same text.
                if (new Gson().fromJson(response.toString(),Response.class).getStatus()){
                    callback.onSuccess(response.toString());
                }else {
                    callback.onError(response.toString());
                }
            }
            @Override
            public void onError(ANError anError) {
                callback.onFailure(anError);
                Log.e("jhl", anError.toString());
            }
        });
    }
    /**
     * POST 请求
     * @param url
     * @param params
     * @param callback
     */
    public void post(String url, HashMap<String,String> params, final ParsedRequestCallBack callback) {
        // Sends params as form body fields; no setOkHttpClient call is made, so this request does
        // not use the client from customOkHttp.
        AndroidNetworking.post(url).addBodyParameter(params)
                .setPriority(Priority.HIGH).build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("jhl",response.toString());
                if (new Gson().fromJson(response.toString(),Response.class).getStatus()){
                    callback.onSuccess(response.toString());
                }else {
                    callback.onError(response.toString());
                }
            }
            @Override
            public void onError(ANError anError) {
                Log.e("onError==",anError.toString());
                callback.onFailure(anError);
            }
        });
    }
    /**
     * 分页数据 GET 请求
     * @param url
     * @param params
     * @param callback
     */
    public void getPagingData(String url, HashMap<String,String> params, final ParsedRequestCallBack callback) {
        Log.e("jhl", "request url :" + url);
        AndroidNetworking.get(url).addQueryParameter(params)
                .setPriority(Priority.HIGH)
                .setOkHttpClient(customOkHttp())
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                if (new Gson().fromJson(response.toString(),Response.class).getStatus()){
                    callback.onSuccess(response.toString());
                }else {
                    callback.onError(response.toString());
                }

            }
            @Override
            public void onError(ANError anError) {
                callback.onFailure(anError);
                Log.e("jhl",anError.toString());
            }
        });
    }
    /**
     * Double-checked lazy creation: the outer check skips the lock once a client exists, and the
     * inner check stops two threads that both saw null from each building one; the lock is the
     * class object, shared by all instances.
     */
    public OkHttpClient customOkHttp() {
        if (okHttpClient == null) {
            synchronized (OkHttpUtil.class) {
                if (okHttpClient == null) {
                     // The gzip interceptor and the 90-second connect, read and write timeouts
                     // apply to every request sent with this client.
                     okHttpClient = new OkHttpClient().newBuilder()
                            .addInterceptor(new GzipRequestInterceptor())
                            .readTimeout(90, TimeUnit.SECONDS)
                            .writeTimeout(90, TimeUnit.SECONDS)
                            .connectTimeout(90, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return okHttpClient;
    }
    }
