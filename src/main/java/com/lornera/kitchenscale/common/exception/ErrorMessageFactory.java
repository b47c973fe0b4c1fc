/*
 * Maps a numeric error code to a localized message from the app's string resources, so any failure
 * can be shown to the user as text.
 */
package com.lornera.kitchenscale.common.exception;

import android.content.Context;
import android.content.res.Resources;

import com.lornera.kitchenscale.R;

/**
 * 生成错误码及错误提示的工厂类
 */
public class ErrorMessageFactory {
    /**
     * The Context is needed only to reach its Resources. Codes arrive from RxErrorHandler: server
     * codes carried by ApiException, HTTP statuses such as 404 from HttpException, and 7 or 8 for
     * socket timeouts and failed connections.
     */
    public static String create(Context context, int errorCode){
        String msg;
        Resources res = context.getResources();
        switch (errorCode){
            case 10001:
                msg = res.getString(R.string.error_login);
                break;
            case 10002:
                msg = res.getString(R.string.error_api_no_perission);
                break;
            case 10003:
                msg = res.getString(R.string.error_account_freeze);
                break;
            case 1002:
                msg = res.getString(R.string.error_token);
                break;
            case 9999:
                msg = res.getString(R.string.error_system);
                break;
            case 2:
                msg = res.getString(R.string.error_http);
                break;
            case 400:
                msg = res.getString(R.string.error_http_400);
                break;
            case 500:
                msg = res.getString(R.string.error_http_500);
                break;
            case 404:
                msg = res.getString(R.string.error_http_404);
                break;
            case 7:
                msg = res.getString(R.string.error_socket_timeout);
                break;
            case 8:
                msg = res.getString(R.string.error_socket_unreachable);
                break;
            // Any code not listed lands here, including 3 (JSON parse failure) and 4 (other
            // errors) from RxErrorHandler, so a message string is always returned.
            default:
                msg = res.getString(R.string.error_unkown);
                break;
        }
        return msg;
    }
}
