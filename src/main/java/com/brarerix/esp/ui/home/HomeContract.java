/*
 * Declares the view and presenter interfaces that HomePresenter and the home screen share. Each
 * presenter request is answered through the View callback with the matching name, except
 * getChatListData, which answers through the listener it is given.
 */
package com.brarerix.esp.ui.home;

import com.brarerix.common.address.address_book_new.model.result.MyTeamInfoVO;
import com.brarerix.common.model.result.QueryVersionVo;
import com.brarerix.esp.message.social_connection_new.LocationDTO;
import com.brarerix.esp.model.Result.PlayScreenPushVO;
import com.brarerix.esp.model.message.ChatListDataRequest;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class HomeContract {



    /**
     * Callbacks the presenter invokes when requests complete; the implementer receives results and
     * not raw responses.
     */
    interface View extends BaseView {
        void queryTeamListAndWaitHandelNumSuccess(List<MyTeamInfoVO> result);

        /**
         * pos is the value given to checkTeam, passed back unchanged so the view knows which entry
         * the switch was for; success is false when the request failed.
         */
        void onCheckSuccess(int pos, boolean success);

        void onCheckUpdateSuccess(QueryVersionVo data);

        void queryPlayScreenPushSuccess(PlayScreenPushVO pushVO);
    }

    interface Presenter extends BasePresenter<View> {
        void queryTeamListAndWaitHandelNum();

        void checkTeam(int pos, String teamId);

        /**
         * The result goes to onChatListDataListener and not to View, so one screen can issue
         * several of these calls and tell the replies apart.
         */
        void getChatListData(List<ChatListDataRequest> chatListDataRequests, OnChatListDataListener onChatListDataListener);

        void updateLocation(LocationDTO locationDTO);

        /**
         * 检查更新
         */
        void checkAppUpdate(String currentVersion, BaseMVPActivity activity);

        void queryPlayScreenPush();
    }

}
