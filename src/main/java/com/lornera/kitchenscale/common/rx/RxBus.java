/*
 * Process-wide event bus: post pushes any object to one subject, and toObservable returns only the
 * events that are instances of the requested type.
 */
package com.lornera.kitchenscale.common.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    /**
     * Serialized, so posts from several threads are delivered one at a time. Subscribers never see
     * events posted before they subscribed.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public void post(Object o) {
        bus.onNext(o);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
