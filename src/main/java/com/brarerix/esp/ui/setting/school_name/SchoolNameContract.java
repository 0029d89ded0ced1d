/*
 * Defines the school search handshake: getSchoolList sends the typed content with the refresh
 * layout, and the view's success receives the matching SchoolResult list.
 */
package com.brarerix.esp.ui.setting.school_name;

import com.brarerix.esp.model.Result.SchoolResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class SchoolNameContract {

    interface Presenter extends BasePresenter<View> {
        void getSchoolList(String content,SmartRefreshLayout smartRefreshLayout);
    }

    interface View extends BaseView {
        void success(List<SchoolResult> list);
    }

}
