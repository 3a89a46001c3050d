package com.zalvora.base.data;

/**
 * The server's reply envelope: {"code":"0","msg":...,"data":...}. Code "0" is success.
 */
public class BaseResponse<T> {

    public String code;
    public String msg;
    public T data;

    public BaseResponse() {
    }

    public boolean isSuccess() {
        return "0".equals(code);
    }
}
