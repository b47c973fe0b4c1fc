/*
 * Observer that shows a progress dialog while a request runs and dismisses it on completion or
 * error, on top of ErrorHandlerSubscriber's error handling. It registers itself as the dialog's
 * cancel listener. Cancelling the dialog then disposes the subscription saved in onSubscribe.
 */
package com.lornera.kitchenscale.common.rx.subscriber;

import android.content.Context;

import com.lornera.kitchenscale.common.util.ProgressDialogHandler;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * 显示dialog加载框的Subscriber
 *
 */

public abstract class ProgressDialogSubcriber<T> extends ErrorHandlerSubscriber<T> implements ProgressDialogHandler.OnProgressCancelListener{
    /**
     * Set in onSubscribe so that onCancelProgress can dispose the stream; it is still null before
     * subscription.
     */
    Disposable d;

    private ProgressDialogHandler mProgressDialogHandler;

    public ProgressDialogSubcriber(Context context){
        super(context);
        mProgressDialogHandler = new ProgressDialogHandler(context, true, this);
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        this.d = d;
        if (isNeedShowDialog()) {
            mProgressDialogHandler.showProgressDialog();
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // The error toast and any login redirect happen before the dialog is dismissed.
        super.onError(e);
        if (isNeedShowDialog()) {
            mProgressDialogHandler.dismissProgressDialog();
        }
    }

    @Override
    public void onComplete() {
        if (isNeedShowDialog()) {
            mProgressDialogHandler.dismissProgressDialog();
        }
    }

    @Override
    public void onCancelProgress() {
        if (d != null) {
            d.dispose();
        }
    }

    /**
     * Subclasses may return false for requests that run without a dialog. The answer must stay the
     * same from subscribe to finish, so that a dialog that was shown is always dismissed.
     */
    protected boolean isNeedShowDialog(){
        return true;
    }
}
