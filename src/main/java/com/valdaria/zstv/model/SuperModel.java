/*
 * Generic envelope for a single-result reply; Ext and Result share one type T, and Gson needs a
 * TypeToken to fill T with it.
 */
package com.valdaria.zstv.model;

import java.io.Serializable;

public class SuperModel<T>  implements Serializable {

    private boolean Status;
    private String Message;
    private T Ext;
    private T Result;

    /**
     * Returns false when the Status key is absent.
     */
    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public T getExt() {
        return Ext;
    }

    public void setExt(T ext) {
        Ext = ext;
    }

    public T getResult() {
        return Result;
    }

    public void setResult(T result) {
        Result = result;
    }
}
