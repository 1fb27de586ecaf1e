/*
 * Single-method callback that hands one untyped result object to its receiver.
 */
package com.valdaria.zstv.callback;

public interface MyCallBack {
         void mCallBack(Object json);
}
