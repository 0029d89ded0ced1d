/*
 * Links the warning detail screen and its presenter. The presenter loads a detail by id and
 * deletes a comment by id. It carries the list position through so the view can remove the
 * matching row.
 */
package com.brarerix.common.warn_report_new.detail;

import com.brarerix.common.model.result.warn_report.WarnReportDetailVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class WarnReportDetailContract {

    interface View extends BaseView {

        /**
         * 获取预警详情成功
         */
        void requestDetailSuccess(WarnReportDetailVO bean);

        /**
         * 删除评论成功
         */
        void deleteCommentSuccess(int position);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 获取预警详情
         */
        void requestDetail(String id);

        /**
         * 删除评论
         */
        void deleteComment(String id, int position);
    }
}
