package com.brarerix.base.network.callback;

import retrofit2.Callback;

/**
 * 带上传进度的 Retrofit 回调：ProgressFileRequestBody 写出请求体时报告进度，请求结束后由
 * Retrofit 回调 onResponse / onFailure。
 */
public abstract class ProgressRetrofitCallBack<T> implements Callback<T> {

    /**
     * 上传进度
     *
     * @param total   总字节数，未知时为 -1
     * @param current 已写出的字节数
     */
    public abstract void onLoading(long total, long current);
}
