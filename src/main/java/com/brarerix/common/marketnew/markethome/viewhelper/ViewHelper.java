/*
 * Abstract base for carousel pages; each subclass builds its view and returns it from getView.
 */
package com.brarerix.common.marketnew.markethome.viewhelper;

import android.view.View;

/**
 * @Decription: 辅助类（把轮播条目布局设置抽取出来，包括逻辑和UI）
 */
public abstract class ViewHelper {

    /**
     * Public and meant to be set by subclasses; a subclass may also declare its own field with
     * this name.
     */
    public View mView;

    /**
     * 返回对应每一页的View对象
     *
     * @return
     */
    public abstract View getView();

}
