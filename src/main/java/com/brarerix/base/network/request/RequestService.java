package com.brarerix.base.network.request;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * describe：网络请求相关接口
 */
public interface RequestService {

    /**
     * get请求
     */
    @GET
    Observable<String> get(@Url String url);

    /**
     * post请求
     */
    @POST
    Observable<String> post(@Url String url, @Body Object body);

    /**
     * post请求
     */
    @POST
    Observable<String> postRequestBoday(@Url String url, @Body RequestBody requestBody);

    /**
     * 1.文件上传。
     */
    @Multipart
    @POST
    Observable<String> uploadFile(@Url String url, @Part List<MultipartBody.Part> files);


    /**
     * 2.文件上传，包含参数和文件。
     */
    @Multipart
    @POST
    Observable<String> uploadFile(@Url String url, @PartMap Map<String, RequestBody> requestBodyMap, @Part List<MultipartBody.Part> files);

    /**
     * 3.仅仅上传文件。
     */
    @Multipart
    @POST
    <T> Call<T> uploadFile(@Url String url, @Part ProgressFileRequestBody<T> file);


    /**
     * 4.文件下载。
     */
    @GET
    @Streaming
    Call<ResponseBody> downLoadFile(@Url String url);
}
