/*
 * Receives the raw JSON string of one Retrofit request as an RxJava Observer, turns it into a
 * Response<T> with Gson, and routes the outcome to the request's success or failure listener.
 * onSubscribe shows the loading dialog and registers the Disposable with RetrofitManager under the
 * request's tag. onNext and onError first call stopLoading to remove that tag and hide the dialog,
 * then end any refresh or load-more on the attached layout. Both paths send errors to dealFailure,
 * which decides from the code and message whether to only log, end the session, switch team, stay
 * silent, or toast and notify the failure listener.
 */
package com.brarerix.base.network.callback;

import android.content.Intent;
import android.text.TextUtils;

import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.base.MyActivityManager;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.RetrofitManager;
import com.brarerix.base.network.loading.LoadingDialogLoader;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

public class CustomSubscriber<T> implements Observer<String> {

    /**
     * Cleared after the success listener has run, so the request is released once its result is
     * delivered.
     */
    private Request<T> request;
    /**
     * Passed straight to gson.fromJson and assigned to Response<T>, so it must describe the whole
     * Response<T> wrapper, not T alone.
     */
    private final Type type;
    /**
     * Only the first constructor sets it; elsewhere it stays 0, which lets dealFailure's default
     * branch toast. A value of 1 suppresses that toast, but the failure listener is still called.
     */
    private int isShowTimeOut;
    /**
     * Set only by the second constructor; when present, onNext and onError close its refresh or
     * load-more.
     */
    private SmartRefreshLayout refreshLayout;
    private boolean dealCode = true;

    public CustomSubscriber(Request<T> request, Type type, int isShowTimeOut) {
        this.request = request;
        this.type = type;
        this.isShowTimeOut = isShowTimeOut;
    }

    public CustomSubscriber(Request<T> request, Type type, SmartRefreshLayout refreshLayout) {
        this.request = request;
        this.type = type;
        this.refreshLayout = refreshLayout;
    }

    /**
     * dealCode 是否处理data数据中的 code , true 统一处理， false 自己在onSuccess中处理
     */
    public CustomSubscriber(Request<T> request, Type type, boolean dealCode) {
        this.request = request;
        this.type = type;
        this.dealCode = dealCode;
    }

    public CustomSubscriber(Request<T> request, Type type) {
        // Same as the field defaults: codes are handled centrally, isShowTimeOut is 0 and there is
        // no refresh layout.
        this(request, type, true);
    }

    @Override
    public void onSubscribe(Disposable disposable) {

        // The dialog needs both the flag and a context, while stopLoading checks only the flag.
        if (request.isShowProgress() && request.getContext() != null) {
            LoadingDialogLoader.showLoading(request.getContext());
        }
        // The same tag is removed again in stopLoading, so the pair keeps RetrofitManager's
        // registry limited to requests still in flight.
        RetrofitManager.getInstance().add(request.getTag(), disposable);
    }

    @Override
    public void onError(Throwable throwable) {
        stopLoading();

        // Anything that is not a pull-to-refresh is treated as a load-more.
        if (null != refreshLayout) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }

        if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            dealFailure(HttpFailure.PARSE_ERROR, "Json解析出错");
        } else if (throwable instanceof ConnectException) {
            dealFailure(HttpFailure.NETWORK_ERROR, "服务器无响应");
        } else if (throwable instanceof SocketException || throwable instanceof SocketTimeoutException) {
            dealFailure(HttpFailure.NETWORK_ERROR, "服务器无响应");
        } else if (throwable instanceof UnknownHostException) {
            dealFailure(HttpFailure.NETWORK_ERROR, "网络连接不可用");
            // The flag is true here and false on every onNext, so subscribers of NO_NETWORK can
            // follow connectivity from request outcomes.
            EventBusMode eventBusMode = new EventBusMode<String>(EventBusType.NO_NETWORK);
            eventBusMode.setFlag(true);
            EventBus.getDefault().post(eventBusMode);
        } else if (throwable instanceof HttpException) {
            // The error body is read as JSON: "status" only filters and "code" is what gets
            // reported. For example, {"status":500,"code":1001,"message":"x"} gives
            // dealFailure(1001, "x"), while status 404 reports nothing at all. Missing fields
            // become 0 and "".
            try {
                Response restResponse = ((HttpException) throwable).response();
                if (restResponse == null) {
                    dealFailure(HttpFailure.UNKNOWN, "");
                    return;
                }
                if (restResponse.errorBody() == null) {
                    dealFailure(HttpFailure.UNKNOWN, "");
                    return;
                }
                String res = restResponse.errorBody().string();
                LogUtils.i("res", res);
                JSONObject jsonObject = new JSONObject(res);
                String message = jsonObject.optString("message");
                int code = jsonObject.optInt("status");
                int codeError = jsonObject.optInt("code");
                if(code != 404 ){
                    dealFailure(codeError, message);
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                dealFailure(HttpFailure.UNKNOWN, throwable.getMessage());
            }
        } else {
            dealFailure(HttpFailure.UNKNOWN, throwable.getMessage());
        }
    }

    @Override
    public void onNext(String s) {
        stopLoading();

        // Posted on every onNext before any parsing, even when the body later turns out to be an
        // error.
        EventBusMode eventBusMode = new EventBusMode<String>(EventBusType.NO_NETWORK);
        eventBusMode.setFlag(false);
        EventBus.getDefault().post(eventBusMode);

        Gson gson = new GsonBuilder()
                .serializeNulls()
                .create();
        com.brarerix.base.network.response.Response<T> data = null;

        if (null != refreshLayout) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }

        try {
            // An empty body ends here without calling either listener.
            if (TextUtils.isEmpty(s)) {
                return;
            }
            JSONObject object = new JSONObject(s);
            // optInt yields 0 when "code" is absent, so with dealCode true such a body ends in
            // dealFailure(0, message).
            int code = object.optInt("code");
            String msgError = object.optString("message");

            // With dealCode false the whole body is parsed and delivered whatever its code,
            // including the login codes below. An exception thrown by the listener here is caught
            // below and reported as PARSE_ERROR.
            if (!dealCode) {
                com.brarerix.base.network.response.Response<T> responseData = gson.fromJson(s, type);
                OnSuccessListener<com.brarerix.base.network.response.Response<T>> onSuccessListener = request.getOnSuccessListener();
                if (onSuccessListener != null) {
                    onSuccessListener.success(request, responseData);
                }
                request = null;

                return;
            }

            // These three codes are checked before the URL match below, so they apply to every
            // request.
            if (code == HttpFailure.RESULT_CODE_LOGIN) {
                dealFailure(HttpFailure.RESULT_CODE_LOGIN, msgError);
                return;
            } else if (code == HttpFailure.RESULT_CODE_AFTER_CHANGE_PSW) {
                dealFailure(HttpFailure.RESULT_CODE_AFTER_CHANGE_PSW, msgError);
                return;
            } else if (code == HttpFailure.RESULT_CODE_OTHER_PORT_CHECK_TEAM) {
                dealFailure(HttpFailure.RESULT_CODE_OTHER_PORT_CHECK_TEAM, msgError);
                return;
            }

            // For this one request, compared by exact string, onNext stops here without calling
            // either listener, whatever the code.
            if (request != null
                    && TextUtils.equals(
                    request.getUrl(),
                    "http://api.service.example:30001/api-social/v1/social/circle/queryCircleMessage")) {
                return;
            }

            // Only 200 counts as success; for example, code 500 with message "x" becomes
            // dealFailure(500, "x").
            if (code != 200 ) {
                dealFailure(code, msgError);
                return;
            }
            com.brarerix.base.network.response.Response<T> responseData = gson.fromJson(s, type);
            // A null result from Gson ends without any callback.
            if(responseData == null){
                return;
            }else{
                data = responseData;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("onNext ", "Exception e = " + e.getMessage());
            dealFailure(HttpFailure.PARSE_ERROR, "字段类型解析出错");
            return;
        }
        // Outside the try, so an exception from this listener is not converted into a parse
        // failure.
        OnSuccessListener<com.brarerix.base.network.response.Response<T>> onSuccessListener = request.getOnSuccessListener();
        if (onSuccessListener != null) {
            onSuccessListener.success(request, data);
        }
        request = null;
    }

    @Override
    public void onComplete() {
        // Hides the dialog even when the request did not ask for progress.
        LoadingDialogLoader.stopLoading();
    }

    private void stopLoading() {
        // onNext and onError both call this first, before any listener runs.
        RetrofitManager.getInstance().remove(request.getTag());
        if (request.isShowProgress()) {
            LoadingDialogLoader.stopLoading();
        }
    }

    /**
     * The first matching branch wins, and message matches count alongside codes. For example,
     * TOKEN_ERROR with a message containing "系统异常" is only logged and does not exit the app.
     */
    private void dealFailure(int code, String msg) {
        // 这些错误码和消息只记录日志，不提示
        if (code == HttpFailure.RESULT_CODE_NEED_IMAGE_CODE
                || code == HttpFailure.RESULT_CODE_ERROR_IMAGE_CODE
                || code == HttpFailure.RESULT_TEAM_INVITE_NO_DATA
                || code == HttpFailure.CONVERSATION_NO_TOP
                || code == HttpFailure.SCHEDULE_NO_DATA
                || code == HttpFailure.NO_DRAFT
                || code == HttpFailure.MEETING_OPERATION
                || code == HttpFailure.PLAT_TASK_DELETE
                || code==HttpFailure.SEETING_PERMISSION_DISSOLUTION
                || TextUtils.equals("无权限访问", msg)
                || (msg != null && msg.contains("Read error"))
                || (msg != null && msg.contains("查询团队套餐信息失败"))
                || (msg != null && msg.contains("系统异常"))
                || (msg != null && msg.contains("未知异常"))
                || (msg != null && msg.contains("系统错误"))
                || (msg != null && msg.contains("stream "))
                || (msg != null && msg.contains("更新用户位置异常"))
        ) {
            // There is no return here, so log-only failures skip the toast but still reach the
            // failure listener below.
            LogUtils.i("res", msg);
        } else if (code == HttpFailure.TOKEN_ERROR
                || code == HttpFailure.PASSWORD_CHANGE
                || code == HttpFailure.UN_SIGN_DATA
                || code == HttpFailure.CHECK_IP
                || code == HttpFailure.RESULT_CODE_LOGIN
                || code == HttpFailure.RESULT_CODE_AFTER_CHANGE_PSW) {
            // Session-ending codes cancel every request and exit the app, and they return before
            // the failure listener. UN_SIGN_DATA alone exits without a toast.
            RetrofitManager.getInstance().cancelAll();
            if (code != HttpFailure.UN_SIGN_DATA) {
                ToastUtils.show(msg);
            }
            BaseUtils.exitApp();
            return;
        } else if (code == HttpFailure.RESULT_CODE_OTHER_PORT_CHECK_TEAM) {
            // Resets the stored company id to "0", posts the team-switch event and opens the home
            // screen, without notifying the failure listener.
            SharedUtils.saveCompanyId("0");
            EventBusMode<String> eventBusMode = new EventBusMode<>(EventBusType.OTHER_PORT_CHECK_TEAM);
            EventBus.getDefault().post(eventBusMode);
            jumpToHome();
            return;
        } else if (TextUtils.isEmpty(msg) || TextUtils.equals(msg, "null")) {
            return;
        } else {
            if (0 == isShowTimeOut)
                ToastUtils.show(msg);
        }

        // Reached only from the log-only and toast branches.
        OnFailureListener onFailureListener = request.getOnFailureListener();
        if (onFailureListener != null) {
            HttpFailure httpFailure = new HttpFailure();
            httpFailure.setCode(code);
            httpFailure.setMsg(msg);
            httpFailure.setRequest(request);
            onFailureListener.onFailure(httpFailure);
        }
    }

    /**
     * 跳转到首页
     */
    private void jumpToHome() {
        // Any exception while building or starting the intent is printed and ignored.
        try {
            Intent intent;
            // The intent is built with the application context but started from the current
            // activity.
            intent = new Intent(BaseApplication.getApp(), ModuleSelect.selectHomeActivity());
            intent.putExtra("num", 500100500);
            MyActivityManager.getInstance().getCurrentActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
