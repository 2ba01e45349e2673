package com.solnelix.zjtms.http;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.solnelix.wxbaselibrary.retrofit.response.BaseResponse;
import com.solnelix.zjtms.activity.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads the server's envelope: errno 0 (WxAPI.ERRNO.SUCCESS) goes to onSuccess, any other errno to
 * onFailed with ERRORTYPE.ERROR; a call without a usable answer (network error, HTTP error, empty
 * or unreadable body) goes to onFailed with ERRORTYPE.NO_RESPONSE. On RELOGIN (the session has
 * ended) LoginActivity is opened as well, which clears the stored user and closes the other screens.
 */
public abstract class WxAPICallback<T extends BaseResponse> implements Callback<T> {

    public enum ERRORTYPE {
        ERROR,       // the server answered with an errno other than SUCCESS
        NO_RESPONSE  // no usable answer
    }

    private final Context context;

    public WxAPICallback(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T response);

    /**
     * By default only a server error is shown, as a toast of its message.
     */
    public void onFailed(int errorNo, String errorMsg, int errorType) {
        if (errorType == ERRORTYPE.ERROR.ordinal() && context != null
                && errorMsg != null && errorMsg.length() > 0) {
            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            onFailed(response.code(), response.message(), ERRORTYPE.NO_RESPONSE.ordinal());
            return;
        }
        if (body.getErrno() != WxAPI.ERRNO.SUCCESS.ordinal()) {
            onFailed(body.getErrno(), body.getErrmsg(), ERRORTYPE.ERROR.ordinal());
            if (body.getErrno() == WxAPI.ERRNO.RELOGIN.ordinal() && context != null) {
                context.startActivity(new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            return;
        }
        onSuccess(body);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailed(-1, t.getMessage(), ERRORTYPE.NO_RESPONSE.ordinal());
    }
}
