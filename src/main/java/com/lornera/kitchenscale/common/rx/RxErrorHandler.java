/*
 * Converts any Throwable from an Rx stream into a BaseException with a numeric code and a display
 * message, and shows that message as a toast. handlerError picks the code from the exception type.
 * It then takes the message either from the ApiException itself or from ErrorMessageFactory for
 * that code. showErrorMessage displays the result, which is how ErrorHandlerSubscriber uses the
 * pair.
 */
package com.lornera.kitchenscale.common.rx;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonParseException;
import com.lornera.kitchenscale.common.exception.ApiException;
import com.lornera.kitchenscale.common.exception.BaseException;
import com.lornera.kitchenscale.common.exception.ErrorMessageFactory;
import com.lornera.kitchenscale.view.weight.MyToast;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * Rx框架处理异常的帮助类
 *
 */

public class RxErrorHandler {
    private Context context;
    public RxErrorHandler(Context context){
        this.context = context;
    }

    /**
     * Always returns a new BaseException and never null. The branch order matters because the
     * instanceof tests are checked from the top down.
     */
    public BaseException handlerError(Throwable e) {
        int code;
        BaseException result = new BaseException();
        if (e instanceof ApiException) {
            // server error
            code = ((ApiException) e).getCode();
            result.setCode(code);
        } else if (e instanceof JsonParseException) {
            // json parse error
            code = 3;
            result.setCode(code);
        } else if (e instanceof HttpException) {
            // request error
            code = ((HttpException) e).code();
            result.setCode(code);
        } else if (e instanceof SocketTimeoutException) {
            // 请求超时
            code = 7;
            result.setCode(code);
        } else if (e instanceof ConnectException) {
            // 无法访问服务器
            code = 8;
            // ConnectException is a subclass of SocketException; both branches give code 8.
            result.setCode(code);
        }else if (e instanceof SocketException) {
            // 无法访问服务器
            code = 8;
            result.setCode(code);
        }else {
            // unknown error
            code = 4;
            result.setCode(code);
        }
        // Server errors keep their own display message; every other error gets the factory text
        // for the code chosen above.
        if (e instanceof ApiException) {
            // server error
            result.setDisplayMessage(((ApiException) e).getDisplayMessage());
        } else {
            result.setDisplayMessage(ErrorMessageFactory.create(context,result.getCode()));
        }
        e.printStackTrace();
        return result;
    }

    /**
     * Shows the message for Toast.LENGTH_SHORT, using the Context given at construction.
     */
    public void showErrorMessage(BaseException e){
        MyToast.makeText(context,e.getDisplayMessage(), Toast.LENGTH_SHORT).show();
    }
}
