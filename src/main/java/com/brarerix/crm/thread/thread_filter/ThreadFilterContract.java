/*
 * Declares the filter screen's MVP pair, where queryAllType(type) answers through
 * queryTypeListSuccess with the same type string.
 */
package com.brarerix.crm.thread.thread_filter;

import com.brarerix.crm.model.TypeModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class ThreadFilterContract {

    interface View extends BaseView {
        void queryTypeListSuccess(String type, List<TypeModel> list);

    }

    interface Presenter extends BasePresenter<View> {
        void queryAllType(String type);

    }
}
