/*
 * Builds a generic transformer that unwraps the content of a successful BaseBean<T> and turns an
 * unsuccessful one into an ApiException. Upstream work runs on the io scheduler and delivery
 * happens on the Android main thread.
 */
package com.lornera.kitchenscale.common.rx;

import com.lornera.kitchenscale.common.exception.ApiException;
import com.lornera.kitchenscale.data.bean.BaseBean;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 简化异常处理的工具类
 */
public class RxHttpReponseCompat {
    public static <T> ObservableTransformer<BaseBean<T>, T> compatResult() {
        return observable -> observable
                .flatMap(
                        s -> {
                            if (s.success()) {
                                return Observable.<T>create(observableEmitter -> {
                                    try {
                                        // If getContent() is null, RxJava 2's emitter reports a
                                        // NullPointerException through onError rather than
                                        // emitting an item.
                                        observableEmitter.onNext(s.getContent());
                                        observableEmitter.onComplete();
                                    }catch (Exception e){
                                        observableEmitter.onError(e);
                                    }
                                });
                            } else {
                                // The server's code and message travel in the ApiException to
                                // RxErrorHandler.
                                return Observable.error(
                                        new ApiException(s.getCode(), s.getMsg()));
                            }
                        }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
