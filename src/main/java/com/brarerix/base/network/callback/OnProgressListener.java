/*
 * Reports download progress in bytes, plus start, success and failure events with the call.
 */
package com.brarerix.base.network.callback;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface OnProgressListener {
    void onProgress(long total, long current);
    void onStart();
    void onSuccess();
    void onFailure(Call<ResponseBody> call, Throwable t);
}
