/*
 * Defines the clock-in reminder screen's contract: the presenter loads a page from a query, and
 * the view receives the parsed page and whether it was the first.
 */
package com.brarerix.esp.message.clock_in;

import com.brarerix.esp.model.message.ClockInRemindListDTO;
import com.brarerix.esp.model.message.ClockInRemindListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ClockInRemindContract {

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isFirstPage, boolean showProgress, ClockInRemindListDTO dto);
    }

    interface View extends BaseView {
        void requestListSuccess(boolean isFirstPage, ClockInRemindListVO data);
    }
}
