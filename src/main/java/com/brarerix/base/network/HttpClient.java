/*
 * Static factory for Request objects plus a multipart upload helper. Each request overload picks a
 * response Type, either the caller's or Response<Object> when none is given. It hands that Type,
 * the API path and an optional success listener, progress callback or raw Retrofit callback to a
 * Request constructor. uploadFile builds a form body from string params and one file part, wraps
 * it for progress reporting and enqueues it through NetWorkManager's request service.
 */
package com.brarerix.base.network;

import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.callback.ProgressCallBack;
import com.brarerix.base.network.callback.ProgressRetrofitCallBack;
import com.brarerix.base.network.request.ProgressFileRequestBody;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Callback;

/**
 * HttpRequest 帮助类
 *
 */

public class HttpClient {

    public static <T> Request<T> request(String api) {
        // The anonymous TypeToken subclass keeps the generic argument at runtime. It is fixed to
        // Response<Object> whatever T the caller binds, so the payload is parsed as a plain Object
        // unless an overload taking a Type is used.
        return new Request<>(api, new TypeToken<Response<Object>>() {}.getType());
    }

    public static <T> Request<T> request(String api,  OnSuccessListener<Response<T>> onSuccessListener) {
        return new Request<>(api, new TypeToken<Response<Object>>() {}.getType(), onSuccessListener);
    }

    public static <T> Request<T> request(String api, Type type,OnSuccessListener<Response<T>> onSuccessListener) {
        return new Request<>(api, type, onSuccessListener);
    }
    public static <T> Request<T> request(String api,Type type,SmartRefreshLayout smartRefreshLayout,OnSuccessListener<Response<T>> onSuccessListener) {
        return new Request<>(api, type, onSuccessListener);
    }

    public static <T> Request<T> request(String api, ProgressCallBack progressCallBack) {
        return new Request<>(api, new TypeToken<Response<Object>>() {
        }.getType(),progressCallBack);
    }

    public static <T> Request<T> request(String api,Callback<ResponseBody> callback) {
        return new Request<>(api,new TypeToken<Response<Object>>() {}.getType(),callback);
    }

    public static <T> Request<T> request(String api,Type type) {
        return new Request<>(api, type);
    }

    /**
     * paramMap must be non-null; an empty map yields a body with only the file part. fileFiled
     * becomes the form field name, and file.getName() is sent as the filename.
     */
    public static <T> void uploadFile(String url, Map<String,String> paramMap, String fileFiled, File file, ProgressRetrofitCallBack<T> progressCallBack){

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : paramMap.entrySet( )) {
            builder.addFormDataPart(entry.getKey(),entry.getValue());
        }
        builder.addFormDataPart(fileFiled, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        // The same progressCallBack gets upload progress through the wrapping body and the final
        // Retrofit result through enqueue.
        ProgressFileRequestBody progressFileRequestBody = new ProgressFileRequestBody<>(builder.build(), progressCallBack);
        NetWorkManager.getRequestService().uploadFile(url, progressFileRequestBody).enqueue(progressCallBack);
    }
}
