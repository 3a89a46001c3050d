/*
 * Maps any throwable from a request to a ResponseThrowable that carries a string code and a
 * user-facing message, with the original throwable kept as its cause. The checks run in a fixed
 * order, and the first match decides.
 */
package com.zalvora.net.exception;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 网络异常 → 错误码和提示语。HTTP 错误带 HTTP 状态码；已是 ResponseThrowable（服务器 code）的原样返回。
 */
public class NetWorkCodeException {

    //未知错误
    private static final String UNKNOWN = "1000";
    //解析错误
    private static final String PARSE_ERROR = "1001";
    //网络错误
    private static final String NETWORK_ERROR = "1002";
    //连接超时
    private static final String TIMEOUT_ERROR = "1003";

    public static ResponseThrowable getResponseThrowable(Throwable e) {
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        if (e instanceof HttpException) {
            int httpCode = ((HttpException) e).code();
            // For example, a 404 response gives code "404" and the message 服务器异常(404).
            return new ResponseThrowable(String.valueOf(httpCode), "服务器异常(" + httpCode + ")", e);
        }
        // This check comes before the IOException branch because MalformedJsonException is an
        // IOException, and moving it lower would report bad JSON as a network error.
        if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof MalformedJsonException || e instanceof android.net.ParseException) {
            return new ResponseThrowable(PARSE_ERROR, "数据解析错误", e);
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return new ResponseThrowable(NETWORK_ERROR, "网络连接失败，请检查网络", e);
        }
        // SocketTimeoutException is an InterruptedIOException, so a timeout gets code 1003 here
        // rather than the generic IOException branch below.
        if (e instanceof InterruptedIOException) {
            return new ResponseThrowable(TIMEOUT_ERROR, "网络连接超时，请稍后重试", e);
        }
        if (e instanceof IOException) {
            return new ResponseThrowable(NETWORK_ERROR, "网络异常，请稍后重试", e);
        }
        return new ResponseThrowable(UNKNOWN, "未知错误", e);
    }

    /**
     * Carries a string code beside the message, and getResponseThrowable returns an existing
     * instance unchanged, so passing one through again keeps its original code.
     */
    public static class ResponseThrowable extends Exception {
        public String code;

        public ResponseThrowable(String code, String message, Throwable cause) {
            super(message, cause);
            this.code = code;
        }
    }
}
