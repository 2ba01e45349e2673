package com.solnelix.wxbaselibrary.retrofit.response;

import java.util.ArrayList;
import java.util.List;

/**
 * An envelope whose result is a list; a missing result reads as an empty list.
 */
public class BaseListResponse<T> extends BaseResponse {
    private List<T> result;

    public List<T> getResult() {
        if (result == null) {
            result = new ArrayList<T>();
        }
        return result;
    }
}
