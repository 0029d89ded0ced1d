/*
 * MVP contract for the single-choice matter type screen: the presenter's no-argument request
 * fetches the list and returns it through the view's same-named method.
 */
package com.belmetec.esp.common.select_issue_type_single;

import com.belmetec.esp.blow_whistle.model.MatterTypeData;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SelectMatterTypeSingleContract {
    interface View extends BaseView {

        void requestMatterTypeData(List<MatterTypeData> list);
    }

    interface Presenter extends BasePresenter<View> {

        void requestMatterTypeData();
    }
}
