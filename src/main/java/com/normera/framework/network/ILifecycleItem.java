/*
 * Lets callers check whether an owner is active and bind Rx streams to its lifecycle.
 */
package com.normera.framework.network;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface ILifecycleItem {
    boolean isInLifecycle();

    <T> LifecycleTransformer<T> lifecycleTransformer();
}
