/*
 * Envelope that Gson fills from each reply so OkHttpUtil can read Status; the capitalized field
 * names match the JSON keys exactly.
 */
package com.valdaria.zstv.httputils;

/**
 * 返回实体
 */

public class Response {

    /**
     * Primitive boolean, so an absent key leaves it false rather than null.
     */
    private boolean Status;
    private String Message;
    private Object Ext;
    private Object Result;

    public boolean getStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public Object getExt() {
        return Ext;
    }

    public void setExt(Object Ext) {
        this.Ext = Ext;
    }

    public Object getResult() {
        return Result;
    }

    public void setResult(Object Result) {
        this.Result = Result;
    }
}
