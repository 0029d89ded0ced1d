package com.brarerix.mvp;

import android.content.Context;

/**
 * MVP 中 View 层的基础接口，Presenter 通过它取得上下文和网络请求的标签。
 */
public interface BaseView {

    /**
     * 界面所在的上下文，Presenter 用它显示加载框。
     */
    Context getContext();

    /**
     * 本界面发出的请求所用的标签，界面销毁时按它取消未完成的请求。
     */
    String getNetTag();
}
