package com.brarerix.mvp;

/**
 * MVP 中 Presenter 层的基础接口。
 */
public interface BasePresenter<V extends BaseView> {

    /**
     * 绑定界面
     */
    void attachView(V view);

    /**
     * 解除绑定的界面
     */
    void detachView();
}
