package com.by.yuquan.base.liftful;

/** An owner of callbacks: a screen that may be gone by the time an answer comes. */
public interface Lifeful {
    boolean isAlive();
}
