/*
 * Generic single-method callback handing one value of type T to its listener.
 */
package com.brarerix.base.callBack;

public interface OnCommonCallbackListener<T> {

    void onCommonCallback(T t);
}
