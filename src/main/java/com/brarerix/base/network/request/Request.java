/*
 * Builds one HTTP call step by step and sends it through the Retrofit RequestService obtained from
 * NetWorkManager. Callers chain the url, param, file and listener setters, then call a terminal
 * method such as get, post, uploadFile or downLoadFile. The Observable-based terminals subscribe
 * on the io scheduler and deliver on the Android main thread. They pass this object, together with
 * type, to a CustomSubscriber, which can read the listeners, progress flag and context through the
 * getters. Terminal methods change url and params in place, so sending the same Request again uses
 * the already-changed url.
 */
package com.brarerix.base.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.NetWorkManager;
import com.brarerix.base.network.callback.CustomSubscriber;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.response.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.commons.collections.CollectionUtils;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * describe：网络请求对象类
 */

public class Request<T> {

    /**
     * get, getNotTimeOut and postString append to this in place, so each call extends it further.
     */
    private String url;
    private String tag;
    /**
     * A HashMap, so the order of query pairs and form parts is not fixed. Terminal methods drop
     * null values from it before use.
     */
    private Map<String, Object> params = new HashMap<>();
    private OnSuccessListener<Response<T>> onSuccessListener;
    private OnFailureListener onFailureListener;
    private Context context;

    /**
     * Key and value are the same path. file() creates the map lazily, so it stays null until a
     * non-null path is added.
     */
    private Map<String, String> files;
    /**
     * Passed to every CustomSubscriber this class creates.
     */
    private Type type;
    private boolean isShowProgress; // 是否显示进度条
    /**
     * Set only by the three-argument Callback constructor and read only by downLoadFile(String).
     */
    private Callback<ResponseBody> progressCallBack;

    /**
     * Each constructor sets tag and type; listeners not given here stay null until onSuccess or
     * onFailure is called.
     */
    public Request(String tag, Type type) {
        this.tag = tag;
        this.type = type;
    }

    public Request(String tag, Type type, OnSuccessListener<Response<T>> onSuccessListener) {
        this.tag = tag;
        this.type = type;
        this.onSuccessListener = onSuccessListener;
    }

    public Request(String tag, Type type, Callback<ResponseBody> progressCallBack) {
        this.tag = tag;
        this.type = type;
        this.progressCallBack = progressCallBack;
    }


    /*****************************请求数据************************/

    public Request<T> showProgress(Context context) {
        // Read back through getContext() together with isShowProgress(). hideProgress clears the
        // flag but keeps this context.
        this.context = context;
        isShowProgress = true;
        return this;
    }

    public Request<T> hideProgress() {
        isShowProgress = false;
        return this;
    }

    // 设置请求url
    public Request<T> url(String url) {
        this.url = url;
        return this;
    }

    // 参数
    public Request<T> param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    // 文件
    public Request<T> file(String filePath) {
        // A null path is ignored and leaves files unchanged, including leaving it null.
        if (filePath == null) {
            return this;
        }
        if (files == null) {
            files = new HashMap<>();
        }
        // 以路径为键，添加多个文件时互不覆盖
        files.put(filePath, filePath);
        return this;
    }

    // 文件
    public Request<T> fileList(List<ImageResultModel> itemList) {
        // A null or empty list adds nothing. Each item goes through file(), so null paths are
        // skipped and repeated paths collapse into one entry.
        if (CollectionUtils.isNotEmpty(itemList)) {
            int size = itemList.size();
            for (int i = 0; i < size; i++) {
                file(itemList.get(i).getAbsolutePath());
            }
        }
        return this;
    }

    // 请求成功回调
    public Request<T> onSuccess(OnSuccessListener<Response<T>> onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
        return this;
    }

    // 请求失败回调
    public Request<T> onFailure(OnFailureListener onFailureListener) {
        this.onFailureListener = onFailureListener;
        return this;
    }

    /*****************************请求方式************************/

    /**
     * 1.GET请求
     */
    public void get(String... values) {

        if (values != null && values.length > 0) {

            for (String value : values) {

                if (!TextUtils.isEmpty(value)) {
                    // Each non-empty value becomes one path segment. For example, url "user" with
                    // values ("7", "", "info") becomes "user/7/info". This overload does not send
                    // params.
                    url += "/" + value;
                }
            }
        }

        RequestService requestService = NetWorkManager.getRequestService();
        Observable<String> observable = requestService.get(url);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber(this, type));
    }

    /**
     * 1.GET请求
     */
    public void get() {

        // Null-valued params are removed from the map itself, so they are also gone for any later
        // use of this Request.
        Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> item = iterator.next();
            if (item.getValue() == null) {
                iterator.remove();
            } else {
                // The "?" is added only when url does not already contain one.
                url = url.contains("?") ? url : url + "?";
                url += (item.getKey() + "=" + item.getValue() + "&");
            }
        }
        // After null removal, a non-empty map means at least one "key=value&" was appended. For
        // example, url "list" with {page=1, size=null} becomes "list?page=1&" and then
        // "list?page=1".
        if (params.size() > 0) {
            url = url.substring(0, url.length() - 1); // 移除字符串最后一个字符 “&”.
        }

        RequestService requestService = NetWorkManager.getRequestService();
        Observable<String> observable = requestService.get(url);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber(this, type));
    }

    /**
     * 2.GET请求。
     */
    public void getNotTimeOut(String... values) {
        // Builds the url the same way as get(String...); the only difference is the extra argument
        // 1 given to CustomSubscriber.
        if (values != null && values.length > 0) {

            for (String value : values) {

                if (!TextUtils.isEmpty(value)) {
                    url += "/" + value;
                }
            }
        }

        RequestService requestService = NetWorkManager.getRequestService();
        Observable<String> observable = requestService.get(url);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber(this, type, 1));
    }

    /**
     * 3.POST请求 --- 默认的Response对象嵌套解析。
     */
    public void post(Object object) {
        postImp(object, true);
    }

    /**
     * 3.POST请求 --- body为空对象，url后边拼接字符串。
     */
    public void postString(String... values) {

        if (values != null && values.length > 0) {
            for (String value : values) {
                if (!TextUtils.isEmpty(value)) {
                    url += "/" + value;
                }
            }
        }
        // The path values go into the url and an empty Object is sent as the body, so params are
        // not sent.
        postImp(new Object(), true);
    }


    /**
     * 3.POST请求 --- 原始的Response对象直接解析。
     */
    public void postOrigin(Object object) {
        postImp(object, false);
    }


    // 调用接口方法。
    private void postImp(Object object, boolean isWrap) {

        // params become the body only when no object is given. A non-null object is sent as is,
        // and params are then ignored. If every param is null, the body stays null.
        if (object == null && (params != null && params.size() > 0)) {

            Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> item = iterator.next();
                if (item.getValue() == null) {
                    iterator.remove();
                }
            }
            object = params.size() > 0 ? params : null;
        }

        RequestService requestService = NetWorkManager.getRequestService();
        Observable<String> observable = requestService.post(url, object);
        // isWrap is passed on to CustomSubscriber: true from post and postString, false from
        // postOrigin.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber(this, type, isWrap));
    }

    /**
     * 3.POST请求，结果回调关联刷新控件。
     */
    public void post(Object object, SmartRefreshLayout refreshLayout) {

        // Chooses the body the same way as postImp; the difference is that refreshLayout goes to
        // CustomSubscriber instead of an isWrap flag.
        if (object == null && (params != null && params.size() > 0)) {

            Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> item = iterator.next();
                if (item.getValue() == null) {
                    iterator.remove();
                }
            }
            object = params.size() > 0 ? params : null;
        }

        RequestService requestService = NetWorkManager.getRequestService();
        Observable<String> observable = requestService.post(url, object);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber(this, type, refreshLayout));
    }

    /**
     * 4.上传文件。
     */
    public void uploadFile() {


        // Null params are removed from the map first, so the loop below turns each remaining value
        // into a text/plain part through toString().
        Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> item = iterator.next();
            if (item.getValue() == null) {
                iterator.remove();
            }
        }

        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        for (String key : params.keySet()) {
            if (params.get(key) == null) {
                continue;
            }
            RequestBody requestBody = getRequestBody(params.get(key));
            requestBodyMap.put(key, requestBody);
        }

        // Each stored path becomes a part named fileList, sent with the non-null params as text parts.
        List<MultipartBody.Part> fileParts = new ArrayList<>();
        if (files != null && files.size() > 0) {
            for (Map.Entry<String, String> entry : files.entrySet()) {
                String path = entry.getValue();
                // Paths come from file() and fileList(); an empty path is skipped rather than
                // passed to new File.
                if (!TextUtils.isEmpty(path)) {
                    MultipartBody.Part part = getMultipart(new File(path), "fileList");
                    fileParts.add(part);
                }
            }
        }

        RequestService requestService = NetWorkManager.getRequestService();
        Observable<String> observable = requestService.uploadFile(url, requestBodyMap, fileParts);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber(this, type));
    }

    /**
     * 4.上传文件。
     */
    public void uploadFileSingle() {

        // Builds the same text and file parts as uploadFile() and sends them through the same
        // RequestService.uploadFile overload.
        Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> item = iterator.next();
            if (item.getValue() == null) {
                iterator.remove();
            }
        }

        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        for (String key : params.keySet()) {
            if (params.get(key) == null) {
                continue;
            }
            RequestBody requestBody = getRequestBody(params.get(key));
            requestBodyMap.put(key, requestBody);
        }

        List<MultipartBody.Part> fileParts = new ArrayList<>();
        if (files != null && files.size() > 0) {
            for (Map.Entry<String, String> entry : files.entrySet()) {
                String path = entry.getValue();
                if (!TextUtils.isEmpty(path)) {
                    MultipartBody.Part part = getMultipart(new File(path), "fileList");
                    fileParts.add(part);
                }
            }
        }

        RequestService requestService = NetWorkManager.getRequestService();
        Observable<String> observable = requestService.uploadFile(url, requestBodyMap, fileParts);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber(this, type));
    }

    /**
     * 上传图片.
     *
     * @param imageList 图片文件
     */
    public void uploadImages(List<ImageResultModel> imageList) {

        // A null or empty list returns without sending anything, so neither listener is called.
        if (CollectionUtils.isEmpty(imageList)) {
            return;
        }

        List<String> itemList = new ArrayList<>();
        for (ImageResultModel item : imageList) {
            itemList.add(item.getAbsolutePath());
        }
        // Delegates to uploadFile(List), which sends only these paths; paths stored earlier by
        // file() or fileList() are not sent.
        uploadFile(itemList);
    }

    /**
     * 上传文件.
     *
     * @param fileList 文件集合
     */
    public void uploadAttachments(List<AttachmentFileModel> fileList) {

        // Same flow as uploadImages, taking the paths from attachment models.
        if (CollectionUtils.isEmpty(fileList)) {
            return;
        }

        List<String> itemList = new ArrayList<>();
        for (AttachmentFileModel item : fileList) {
            itemList.add(item.getAbsolutePath());
        }

        uploadFile(itemList);
    }

    /**
     * 上传请求，文件上传。
     */
    public void uploadFile(List<String> fileList) {

        Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> item = iterator.next();
            if (item.getValue() == null) {
                iterator.remove();
            }
        }

        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        for (String key : params.keySet()) {
            if (params.get(key) == null) {
                continue;
            }
            RequestBody requestBody = getRequestBody(params.get(key));// key 和 value。
            requestBodyMap.put(key, requestBody);
        }

        List<MultipartBody.Part> fileParts = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(fileList)) {

            // Unlike uploadFile(), this sends every path, duplicates included, with no empty
            // check. A null path makes new File throw NullPointerException.
            for (String path : fileList) {
                MultipartBody.Part part = getMultipart(new File(path), "fileList");
                fileParts.add(part);
            }
        }

        RequestService requestService = NetWorkManager.getRequestService();
        Observable<String> observable = requestService.uploadFile(url, requestBodyMap, fileParts);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber(this, type));
    }

    /**
     * 5.文件下载，结果回调给 progressCallBack。
     */
    public void downLoadFile(String downloadUrl) {

        RequestService requestService = NetWorkManager.getRequestService();
        // Returns a Retrofit Call rather than an Observable, so the result goes straight to
        // progressCallBack without CustomSubscriber or the scheduler switch.
        Call<ResponseBody> call = requestService.downLoadFile(downloadUrl);
        // 请求接口
        call.enqueue(progressCallBack);
    }

    /**
     * Same as downLoadFile(String) but with an explicit callback; progressCallBack is ignored.
     */
    public void downLoadFile(String downloadUrl, Callback<ResponseBody> callback) {

        RequestService requestService = NetWorkManager.getRequestService();
        Call<ResponseBody> call = requestService.downLoadFile(downloadUrl);
        call.enqueue(callback);
    }

    /*****************************进行上传封装类************************/

    /**
     * 创建MultipartBody.Part
     */
    private static MultipartBody.Part getMultipart(File file, String key) {

        // The time is used as the part's file name only when the file name is empty; for example,
        // "/sdcard/a.png" keeps "a.png".
        String time = String.valueOf(System.currentTimeMillis());
        String fileName = file.getName();
        String finalFileName = TextUtils.isEmpty(fileName) ? time : file.getName();
        // passName is fixed here, so every part built by getMultipart is typed image/jpg whatever
        // the real file type; "a.pdf" is still sent as image/jpg.
        String passName = "jpg";
        RequestBody body = getImageBody(file, passName);
        return MultipartBody.Part.createFormData(key, finalFileName, body);
    }

    /**
     * Builds a file body whose media type is "image/" plus the suffix; the file content is read
     * from disk when the body is written.
     */
    private static RequestBody getImageBody(File file, String passName) {
        //构造上传请求体，Content-Type 为 "image/" 加后缀
        MediaType mediaType = MediaType.parse("image/" + passName);
        return RequestBody.create(mediaType, file);
    }

    /**
     * 创建MultipartBody.Part
     */
    private static MultipartBody.Part getMultipartSingle(File file, String key) {

        // Same naming rule as getMultipart, but getFileBody types the body multipart/form-data.
        String time = String.valueOf(System.currentTimeMillis());
        String fileName = file.getName();
        String finalFileName = TextUtils.isEmpty(fileName) ? time : file.getName();
        RequestBody body = getFileBody(file);
        return MultipartBody.Part.createFormData(key, finalFileName, body);
    }

    private static RequestBody getFileBody(File file) {
        //构造上传请求体，这里Content-Type使用"multipart/form-data"
        MediaType mediaType = MediaType.parse("multipart/form-data");
        return RequestBody.create(mediaType, file);
    }

    /**
     * RequestBody中的参数为类型，比如text/plain
     *
     * @param object 对象
     */
    private static RequestBody getRequestBody(Object object) {

        // Each param value is sent as its toString() text; for example, Integer 5 becomes "5". A
        // null object would throw here, which is why callers drop nulls first.
        return RequestBody.create(MediaType.parse("text/plain"), object.toString());
    }

    /*****************************get set************************/

    public String getTag() {
        return tag;
    }

    /**
     * Reflects any path or query a terminal method has already appended.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Returns the live map, so changes made through it affect the next terminal call.
     */
    public Map<String, Object> getParams() {
        return params;
    }

    public OnSuccessListener<Response<T>> getOnSuccessListener() {
        return onSuccessListener;
    }

    public OnFailureListener getOnFailureListener() {
        return onFailureListener;
    }

    public boolean isShowProgress() {
        return isShowProgress;
    }

    public Context getContext() {
        return context;
    }

    public Type getType() {
        return type;
    }
}
