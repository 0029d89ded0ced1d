/*
 * Single-method callback that hands one result of type T back to the caller.
 */
package com.brarerix.hrm.listener;

public interface CommonCallBackInterface<T> {
    void result(T o);

}
