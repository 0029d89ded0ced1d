/*
 * Pairs the field sign-in reminder screen with its presenter. The view receives each fetched page,
 * and the presenter takes the refresh layout so it can end the refresh animation when the request
 * finishes.
 */
package com.brarerix.esp.message.field_sign_in_remind;

import com.brarerix.esp.model.message.QueryFieldSignInRemindResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FieldSignInRemindContract {

    interface View extends BaseView {
        /*
         * 获取外勤提醒信息
         * */
        void queryFieldSignInRemind(QueryFieldSignInRemindResult result);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * page counts from 1. showProgress asks for a progress display while the request runs.
         */
        void queryFieldSignInRemind(SmartRefreshLayout mRefreshLayout, boolean showProgress, int page);
    }
}
