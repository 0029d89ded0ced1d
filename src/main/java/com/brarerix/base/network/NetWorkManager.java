/*
 * Builds one shared Retrofit RequestService on top of one shared OkHttpClient, each created lazily
 * under a lock on the class the first time it is asked for. getRequestService calls
 * getOkHttpClient while building Retrofit, so the client always exists before the service does.
 * Each request made through the service passes the client's interceptors in order:
 * BackendInterceptor first, which may move the request to the host given in the esp.backend system
 * property (via backendUrl), then HeaderInterceptor and PostManParamsInterceptor.
 */
package com.brarerix.base.network;

import com.brarerix.base.network.interceptor.HeaderInterceptor;
import com.brarerix.base.network.interceptor.PostManParamsInterceptor;
import com.brarerix.base.network.request.RequestService;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求管理：用 OkHttp 和 Retrofit 建出 RequestService，全局一份。
 * <p>
 * 每个接口都用 @Url 传完整地址，baseUrl 只是 Retrofit 的必填项。接口返回的 JSON 原样以 String 交给
 * CustomSubscriber 解析（ScalarsConverterFactory），@Body 对象用 Gson 转成 JSON。
 * <p>
 * 系统属性 esp.backend 给出一个地址（如 http://127.0.0.1:12345/）时，所有请求改发到该地址的
 * scheme/host/port，路径和参数不变；没有该属性时地址不变。
 */
public class NetWorkManager {

    /**
     * 指向替代后端的系统属性名
     */
    public static final String BACKEND_PROPERTY = "esp.backend";

    /**
     * In seconds. It is applied separately to connect, read and write, so a long upload is not cut
     * off at 30 s in total as long as each individual write keeps making progress.
     */
    private static final long TIME_OUT = 30;

    /**
     * Both singletons are volatile so the double-checked locking below hands other threads a fully
     * built object. The second null check inside the lock stops two threads that raced past the
     * first check from each building one.
     */
    private static volatile RequestService requestService;
    private static volatile OkHttpClient okHttpClient;

    private NetWorkManager() {
    }

    public static RequestService getRequestService() {
        if (requestService == null) {
            synchronized (NetWorkManager.class) {
                if (requestService == null) {
                    // Retrofit rejects a base URL whose path does not end in "/", hence the
                    // appended slash; because @Url carries full addresses, the base only has to
                    // parse. Scalars is registered before Gson so String results come back as raw
                    // text. serializeNulls makes Gson write null fields of @Body objects as JSON
                    // null instead of dropping them.
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(SystemConfig.CURRENT_URL + "/")
                            .client(getOkHttpClient())
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create()))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                    requestService = retrofit.create(RequestService.class);
                }
            }
        }
        return requestService;
    }

    private static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (NetWorkManager.class) {
                if (okHttpClient == null) {
                    TrustAnyTrustManager trustManager = new TrustAnyTrustManager();
                    // Interceptors run in the order they are added, so the header and parameter
                    // interceptors already see the rewritten backend URL.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .addInterceptor(new BackendInterceptor())
                            .addInterceptor(new HeaderInterceptor())
                            .addInterceptor(new PostManParamsInterceptor())
                            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                            .writeTimeout(TIME_OUT, TimeUnit.SECONDS);
                    try {
                        SSLContext sslContext = SSLContext.getInstance("TLS");
                        sslContext.init(null, new TrustManager[]{trustManager}, null);
                        builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
                    } catch (GeneralSecurityException e) {
                        // 取不到 TLS 时用 OkHttp 默认的证书校验
                        e.printStackTrace();
                    }
                    okHttpClient = builder.build();
                }
            }
        }
        return okHttpClient;
    }

    /**
     * 读取 esp.backend，解析成地址；未设置或不是合法的 http(s) 地址时返回 null。
     */
    static HttpUrl backendUrl() {
        // Read on every call, so setting or clearing the property takes effect on the next request
        // without rebuilding the client. Blank values count as unset.
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (backend == null || backend.trim().isEmpty()) {
            return null;
        }
        // HttpUrl.parse returns null for text that is not a well-formed http or https URL, and
        // that null turns the rewrite off.
        return HttpUrl.parse(backend.trim());
    }

    /**
     * esp.backend 设置时，把请求的 scheme/host/port 换成该地址的，路径和参数保持不变。
     */
    static class BackendInterceptor implements Interceptor {

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl backend = backendUrl();
            if (backend == null) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url().newBuilder()
                    .scheme(backend.scheme())
                    .host(backend.host())
                    .port(backend.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
