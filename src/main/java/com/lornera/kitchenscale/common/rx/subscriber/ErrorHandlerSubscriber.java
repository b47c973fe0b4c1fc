/*
 * Base observer that routes every stream error through RxErrorHandler and shows the resulting
 * message as a toast. For code 1002 it also sends a logged-in user back to the login page.
 * Subclasses still provide onSubscribe, onNext and onComplete.
 */
package com.lornera.kitchenscale.common.rx.subscriber;

import android.app.Activity;
import android.content.Context;

import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.common.exception.BaseException;
import com.lornera.kitchenscale.common.rx.RxErrorHandler;

import io.reactivex.annotations.NonNull;

/**
 * Subscriber的错误处理功能
 *
 */

public abstract class ErrorHandlerSubscriber<T> extends DefaultSubscriber<T> {
    protected Context mContext;
    protected RxErrorHandler rxErrorHander;

    public ErrorHandlerSubscriber(Context mContext){
        this.mContext = mContext;
        rxErrorHander = new RxErrorHandler(this.mContext);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Builds the code and display message for the toast and for the check below.
        BaseException exception = rxErrorHander.handlerError(e);
        if(exception!=null){
            rxErrorHander.showErrorMessage(exception);
            // 1002 is the code ErrorMessageFactory maps to the token error text. The login
            // redirect and finish() require mContext to be an Activity, because the cast fails
            // otherwise.
            if(exception!=null&&exception.getCode()==1002){
                if (Utility.isLogin()){
                    Utility.showLoginPageNoToast((Activity) mContext);
                    ((Activity) mContext).finish();
                }
            }
        }else{
            e.printStackTrace();
        }
    }
}
