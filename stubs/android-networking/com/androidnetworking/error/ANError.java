/*
 * Stand-in for the Fast Android Networking library (see AndroidNetworking): a failed request, with
 * the HTTP code and body when the server answered, else the cause.
 */
package com.androidnetworking.error;

public class ANError extends Exception {

    private final int errorCode;
    private final String errorBody;

    public ANError(int errorCode, String errorBody, Throwable cause) {
        super(cause == null ? "HTTP " + errorCode : cause.toString(), cause);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }
}
