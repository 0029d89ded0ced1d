/*
 * Declares the callbacks a forum board list view receives and the requests its presenter serves:
 * loading board data alongside a refresh layout, and deleting or closing a board by id and type.
 */
package com.brarerix.oa.forum.fragment.plate;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.ForumDataDTO;
import com.brarerix.oa.model.result.ForumPlateDataVO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ForumPlateContract {

    interface View extends BaseView {

        void requestDataSuccess(ForumPlateDataVO vo);

        void requestDataFailure();

        /**
         * Takes a list position, while the presenter call receives only the id and type.
         */
        void deleteOrClosePlateSuccess(int position);
    }

    interface Presenter extends BasePresenter<View> {

        void requestData(ForumDataDTO dataDTO, SmartRefreshLayout refreshLayout);

        void deleteOrClosePlate(String forumId, int type);
    }
}
