/*
 * Pairs the presenter call that starts loading matter types with the view callback of the same
 * name that receives the result.
 */
package com.belmetec.esp.common.select_issue_type_multi_level;

import com.belmetec.esp.blow_whistle.model.MatterTypeData;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SelectMatterTypeMultiLevelContract {

    interface View extends BaseView {
        void requestMatterTypeData(List<MatterTypeData> data);
    }

    interface Presenter extends BasePresenter<View> {
        void requestMatterTypeData();
    }
}
