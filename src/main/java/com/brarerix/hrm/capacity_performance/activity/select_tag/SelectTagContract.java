/*
 * Declares the two sides of the tag screen: the presenter fetches tags in getTagList and hands
 * them to the view through getTagSuccess.
 */
package com.brarerix.hrm.capacity_performance.activity.select_tag;

import com.brarerix.hrm.capacity_performance.model.result.TagResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SelectTagContract {
    interface View extends BaseView {
        void getTagSuccess(List<TagResult> result);
    }

    interface Presenter extends BasePresenter<View> {
        void getTagList();
    }

}
