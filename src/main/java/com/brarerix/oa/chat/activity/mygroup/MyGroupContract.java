/*
 * Pairs the saved-groups screen with its presenter: the view asks for a filtered group list or for
 * a group to be unsaved. The presenter answers through matching success callbacks.
 */
package com.brarerix.oa.chat.activity.mygroup;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.group.MyGroup;

import java.util.List;

public class MyGroupContract {

    interface Presenter extends BasePresenter<View> {

        void getGroupList(String content);

        void cancelSave(int position,String groupId);
    }

    interface View extends BaseView {
        void getGroupListSuccess(List<MyGroup> list);
        /**
         * Receives back the row position the screen passed to cancelSave, so it can remove that
         * row without searching the list.
         */
        void cancelSuccess(int position);
    }

}
