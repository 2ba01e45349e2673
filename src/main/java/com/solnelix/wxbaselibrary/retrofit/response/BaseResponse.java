package com.solnelix.wxbaselibrary.retrofit.response;

/**
 * The server's envelope: errno is an ordinal of WxAPI.ERRNO (0 = success), errmsg its message.
 */
public class BaseResponse {
    private int errno;
    private String errmsg;

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
