/*
 * Declares the MVP pair for the filter screen. The presenter asks for dictionary entries by type
 * code, and the view receives the entries together with that same code.
 */
package com.brarerix.hrm.recruitment_management.position.filter;

import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class PositionFilterContract {
    interface Presenter extends BasePresenter<View> {
        void requestDice(String dataTypeCode);
    }

    public interface View extends BaseView {
        void requestDiceSuccess(List<DicVO> result, String dataTypeCode);
    }
}
