/*
 * Defines the MVP contract for the location screen: an empty view interface and a presenter that
 * shows option popups anchored to a view.
 */
package com.brarerix.oa.chat.activity.location;

import com.brarerix.base.callBack.OnPopupWindowItemClickListener;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class LocationContract {
  interface View extends BaseView {}

  interface Presenter extends BasePresenter<View> {
    /**
     * 在锚点控件处弹出选项列表
     */
    void checkMore(
        int mode,
        List<String> itemList,
        android.view.View anchor,
        OnPopupWindowItemClickListener listener);
  }
}
