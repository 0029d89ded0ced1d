/*
 * Pairs the reminder list screen with its presenter: the view asks for pages through requestList
 * and receives each result in requestListSuccess.
 */
package com.brarerix.esp.message.crm_remind;

import com.brarerix.esp.model.message.CRMMsgRemindVO;
import com.brarerix.esp.model.message.MessageListDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CRMRemindContract {

    interface View extends BaseView {
        void requestListSuccess(boolean isClean, CRMMsgRemindVO response);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * isClean is passed back unchanged to requestListSuccess to tell a fresh load from an
         * appended page.
         */
        void requestList(boolean isClean, boolean isProgress, MessageListDTO messageListDTO);
    }
}
