/*
 * Pairs the list screen with its presenter: the screen asks for a page of notices or a deletion,
 * and the presenter answers with checkSuccess carrying a PageUtil or with delSuccess carrying the
 * removed row's position.
 */
package com.brarerix.oa.announcement.announcementlist;

import com.brarerix.base.model.PageUtil;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AnnouncementListContract {
    interface View extends BaseView {
        void checkSuccess(PageUtil pageUtil);

        void delSuccess(int delPosition);
    }

    interface Presenter extends BasePresenter<View> {
        void checkNoticeList(boolean isAll, SmartRefreshLayout smartRefreshLayout,
                             int pageNum,boolean isRead,
                             String searchContent,Long classifyId);

        void delNotice(long id, int adapterPosition);
    }
}
