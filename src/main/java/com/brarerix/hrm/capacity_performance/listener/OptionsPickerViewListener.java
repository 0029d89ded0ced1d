/*
 * Callback interface that hands one picked value of type T to onSuccess.
 */
package com.brarerix.hrm.capacity_performance.listener;

public interface OptionsPickerViewListener<T> {

    void onSuccess(T t);
}
