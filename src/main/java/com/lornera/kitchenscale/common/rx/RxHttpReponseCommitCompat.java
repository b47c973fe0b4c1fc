/*
 * Builds a transformer that unwraps a BaseBean<CommitBean> response into its CommitBean and turns
 * an unsuccessful response into an ApiException error. Upstream work runs on the io scheduler and
 * results are delivered on the Android main thread.
 */
package com.lornera.kitchenscale.common.rx;

import com.lornera.kitchenscale.common.exception.ApiException;
import com.lornera.kitchenscale.data.bean.BaseBean;
import com.lornera.kitchenscale.data.bean.CommitBean;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 简化异常处理的工具类
 */
public class RxHttpReponseCommitCompat {
    public static <T> ObservableTransformer<BaseBean<CommitBean>, CommitBean> compatResult() {
        // flatMap lets each response become either a one-item stream or an error, without throwing
        // inside the lambda.
        return observable -> observable
                .flatMap(
                        s -> {
                            if (s.success()) {
                                return Observable.<CommitBean>create(observableEmitter -> {
                                    try {
                                        // A successful response with null content is given an
                                        // empty CommitBean, so onNext always gets a value; RxJava
                                        // 2 rejects null items.
                                        if (s.getContent()==null)
                                            s.setContent(new CommitBean());
                                        observableEmitter.onNext(s.getContent());
                                        observableEmitter.onComplete();
                                    }catch (Exception e){
                                        observableEmitter.onError(e);
                                    }
                                });
                            } else {
                                // The server's code and message go into the ApiException, and
                                // RxErrorHandler reads that code and display message straight from
                                // it.
                                return Observable.error(
                                        new ApiException(s.getCode(), s.getMsg()));
                            }
                        }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
