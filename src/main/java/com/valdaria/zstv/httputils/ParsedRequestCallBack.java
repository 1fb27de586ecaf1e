/*
 * Receives OkHttpUtil's three outcomes: success JSON, failure ANError, or error JSON.
 */
package com.valdaria.zstv.httputils;

import com.androidnetworking.error.ANError;

/**
 * 网络请求回调
 */

public interface ParsedRequestCallBack {
        void  onSuccess(Object successJson);
        void onFailure(ANError anError);
        void onError(Object errorJson);
}
