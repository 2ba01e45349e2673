package com.solnelix.wxbaselibrary.retrofit.response;

/**
 * An envelope whose result is a string.
 */
public class BaseStringResponse extends BaseResponse {
    private String result;

    public String getResult() {
        return result;
    }
}
