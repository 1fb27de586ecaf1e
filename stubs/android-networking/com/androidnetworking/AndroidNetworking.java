/*
 * Stand-in for the Fast Android Networking library, which no registry here serves: only the
 * members this app calls, written from its calls. Requests are handed on to OkHttp.
 */
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import okhttp3.OkHttpClient;

public class AndroidNetworking {

    private static OkHttpClient defaultClient;

    public static void initialize(Context context) {
        defaultClient = new OkHttpClient();
    }

    public static ANRequest.Builder get(String url) {
        return new ANRequest.Builder(url, false, defaultClient);
    }

    public static ANRequest.Builder post(String url) {
        return new ANRequest.Builder(url, true, defaultClient);
    }
}
