/*
 * Holds the bound view only between attachView and detachView; otherwise mView is null.
 */
package com.brarerix.mvp;

/**
 * Presenter 的基础实现：持有界面 mView，界面创建时绑定，销毁时解除。
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
