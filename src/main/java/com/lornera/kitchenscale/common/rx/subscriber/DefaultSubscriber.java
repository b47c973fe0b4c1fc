package com.lornera.kitchenscale.common.rx.subscriber;

import io.reactivex.Observer;

/**
 * Subscriber的基类，可以添加一些通用的方法
 *
 */
public abstract class DefaultSubscriber<T> implements Observer<T> {
}
