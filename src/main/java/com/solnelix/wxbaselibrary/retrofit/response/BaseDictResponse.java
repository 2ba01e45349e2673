package com.solnelix.wxbaselibrary.retrofit.response;

/**
 * An envelope whose result is one object.
 */
public class BaseDictResponse<T> extends BaseResponse {
    private T result;

    public T getResult() {
        return result;
    }
}
