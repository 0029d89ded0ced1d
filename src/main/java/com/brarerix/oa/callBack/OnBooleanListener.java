package com.brarerix.oa.callBack;

/**
 * Single callback. A false result also arrives through onSuccess.
 */
public interface OnBooleanListener {
    /**
     * 处理成功
     *
     * @param result 结果状态 true or false
     */
    void onSuccess(boolean result);
}
