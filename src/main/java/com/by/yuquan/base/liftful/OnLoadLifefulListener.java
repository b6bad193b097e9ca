/*
 * Wraps a load callback so results reach it only while its owner is alive. The owner is held
 * weakly, so a pending request does not keep a finished screen in memory. Answers that arrive
 * after the owner is collected, or after it reports not alive, are dropped.
 */
package com.by.yuquan.base.liftful;

import java.lang.ref.WeakReference;

/**
 * Passes answers on to the listener only while its owner is alive.
 */
public class OnLoadLifefulListener<T> implements OnLoadListener<T> {
    private final OnLoadListener<T> listener;
    private final WeakReference<Lifeful> owner;

    public OnLoadLifefulListener(OnLoadListener<T> listener, Lifeful lifeful) {
        this.listener = listener;
        this.owner = new WeakReference<>(lifeful);
    }

    private boolean alive() {
        Lifeful lifeful = owner.get();
        return lifeful != null && lifeful.isAlive();
    }

    @Override
    public void success(T t) {
        if (alive()) {
            listener.success(t);
        }
    }

    @Override
    public void fail(T t) {
        if (alive()) {
            listener.fail(t);
        }
    }
}
