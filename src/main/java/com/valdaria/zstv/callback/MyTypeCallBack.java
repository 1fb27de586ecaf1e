/*
 * Callback like MyCallBack that also passes an int type along with the result.
 */
package com.valdaria.zstv.callback;

public interface MyTypeCallBack {
     void mCallBack(int type ,Object json);
}
