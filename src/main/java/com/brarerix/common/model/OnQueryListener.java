package com.brarerix.common.model;

/**
 * Single-method callback that receives a typed result. No failure callback is declared.
 */
public interface OnQueryListener<T> {
    /**
     * Success.
     *
     * @param obj 对象
     */
    void onSuccess(T obj);
}
