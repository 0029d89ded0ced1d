/*
 * Declares both sides of the icon-list exchange: the presenter's getIcon starts the fetch, and the
 * view's getIcon receives the resulting list.
 */
package com.brarerix.oa.report.template.icon_selection;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.ReportIconSelectionModel;

import java.util.List;

public class ReportIconSelectionContract  {
    interface View  extends BaseView {
        /**
         * 成功获取图片列表
         *
         * @param iconSelectionModelList
         */
        void getIcon(List<ReportIconSelectionModel> iconSelectionModelList);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 获取图片列表
         */
        void getIcon();
    }
}
