/*
 * Pairs the view and presenter for the work and education record screen: httpRequest loads data
 * for a user id, and the result comes back through success.
 */
package com.brarerix.common.user_info.record;

import com.brarerix.common.model.result.ExperienceResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * description: 就职记录
 */
public class RecordContract {


     /**
      * Implemented by the record fragment, which receives the loaded result here.
      */
     interface View extends BaseView {
        /**
         * 就职记录和教育经历请求成功
         * @param experienceResult 实体封装类
         */
        void success(ExperienceResult experienceResult);
    }

    interface Presenter extends BasePresenter<RecordContract.View> {
        /**
         * 网络请求
         * @param userId userId
         */
        void httpRequest(String userId);
    }





}
