/*
 * Links the detail screen's two sides: a presenter queryComboDetail(comboId) request completes by
 * calling the view's queryDetailSuccess(data).
 */
package com.brarerix.common.market.detail;

import com.brarerix.common.market.entity.ComboDetailRes;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public interface MemberDetailContract {

    interface Presenter extends BasePresenter<View> {
        void queryComboDetail(String comboId);
    }

    interface View extends BaseView {
        void queryDetailSuccess(ComboDetailRes data);
    }
}
