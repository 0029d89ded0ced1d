/*
 * Pairs the presenter call that starts loading solutions with the view callback that receives the
 * loaded list.
 */
package com.brarerix.common.marketnew.chooseindustry;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * 选择行业解决方案
 */
public class ChooseIndustryContract {

    interface View extends BaseView {
        void requestSolutionListSuccess(List<IndustrySolutionBean> list);
    }

    interface Presenter extends BasePresenter<View> {
        void requestSolutionList();
    }
}
