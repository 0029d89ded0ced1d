/*
 * Links the filter view, which receives the classification list, to the presenter, which fetches
 * that list for a company id and answers through setClassifyList.
 */
package com.brarerix.oa.announcement.announcementSelect;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.announcement.model.result.ClassifyModel;

import java.util.List;

public class AnnouncementSelectContract {
    interface View extends BaseView {
        void setClassifyList(List<ClassifyModel> classifyList);
    }

    interface Presenter extends BasePresenter<View> {
        void getClassify(String companyId);
    }
}
