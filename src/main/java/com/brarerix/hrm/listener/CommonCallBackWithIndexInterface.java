/*
 * Single-method callback that hands back one result of type T together with an int index.
 */
package com.brarerix.hrm.listener;

public interface CommonCallBackWithIndexInterface<T> {
    void result(T o, int index);

}
