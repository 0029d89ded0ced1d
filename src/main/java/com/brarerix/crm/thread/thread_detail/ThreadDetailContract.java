/*
 * Defines the MVP pairing for the clue detail screen. The Presenter starts one request per action:
 * type lookup, detail load, master check, status change, delete, move to pool, and the pool
 * actions receive, lock, distribute, change and delete. The View gets one callback per successful
 * result. Control runs from the View to the Presenter, out to the network, and back through the
 * matching View callback.
 */
package com.brarerix.crm.thread.thread_detail;

import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.thread.model.request.ClueDeleteRequest;
import com.brarerix.crm.thread.model.request.ClueSatusChangeRequest;
import com.brarerix.crm.thread.model.request.RemoveToCluePoolDTO;
import com.brarerix.crm.thread.model.result.ClueListBean;
import com.brarerix.crm.thread_pool.model.request.DeletePoolClueDTO;
import com.brarerix.crm.thread_pool.model.request.DistributePoolClueToMember;
import com.brarerix.crm.thread_pool.model.request.LockPoolClueDTO;
import com.brarerix.crm.thread_pool.model.request.ReceivePoolClueDTO;
import com.brarerix.crm.thread_pool.model.request.ThreadPoolChangeRequest;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class ThreadDetailContract {

    interface View extends BaseView {
        /**
         * The type argument is echoed back so one callback can serve several queryAllType calls
         * and the view can tell which list arrived.
         */
        void queryTypeListSuccess(String type, List<TypeModel> list);

        void queryClueDetailSuccess(ClueListBean clueListBean);

        void requestIsMasterSuccess(boolean isMaster);

        void statusChangeSuccess();

        void deleteSuccess();

        void removeToCluePoolSuccess();

        /**
         * type is a fixed code set in ThreadDetailPresenter: 1 receive, 2 lock, 3 distribute, 4
         * change pool, 5 delete from pool.
         */
        void handleCluePoolSuccess(int type);
    }

    interface Presenter extends BasePresenter<View> {
        void queryAllType(String type);

        void queryClueDetail(String clueId);

        /**
         * The answer comes back through requestIsMasterSuccess, and a missing value is reported
         * there as false.
         */
        void requestIsMaster();

        void statusChange(ClueSatusChangeRequest request);

        void deleteClue(ClueDeleteRequest request);

        void removeToCluePool(RemoveToCluePoolDTO removeToCluePoolDTO);

        void receivePoolClue(ReceivePoolClueDTO dto);

        void lockPoolClue(LockPoolClueDTO dto);

        void distributePoolClue(DistributePoolClueToMember dto);

        void changeCluePool(ThreadPoolChangeRequest dto);

        void deletePoolClue(DeletePoolClueDTO dto);
    }
}
