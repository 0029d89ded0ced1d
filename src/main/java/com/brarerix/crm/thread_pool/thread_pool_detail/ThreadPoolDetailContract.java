/*
 * Declares the MVP pair for the pool-lead detail screen: the activity implements View, and a
 * presenter implements Presenter. Each Presenter method takes one request object built by the
 * activity and answers through the matching View success callback, while queryClueDetail answers
 * through setClueDetail.
 */
package com.brarerix.crm.thread_pool.thread_pool_detail;

import com.brarerix.crm.thread.model.result.ClueListBean;
import com.brarerix.crm.thread_pool.model.request.DeletePoolClueDTO;
import com.brarerix.crm.thread_pool.model.request.DistributePoolClueToMember;
import com.brarerix.crm.thread_pool.model.request.LockPoolClueDTO;
import com.brarerix.crm.thread_pool.model.request.ReceivePoolClueDTO;
import com.brarerix.crm.thread_pool.model.request.ThreadPoolChangeRequest;
import com.brarerix.crm.thread_pool.model.result.ThreadAllocateResult;
import com.brarerix.crm.thread_pool.model.result.ThreadDeleteResult;
import com.brarerix.crm.thread_pool.model.result.ThreadLockResult;
import com.brarerix.crm.thread_pool.model.result.ThreadPoolChangeResult;
import com.brarerix.crm.thread_pool.model.result.ThreadReceiveResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ThreadPoolDetailContract {
    /**
     * Callbacks the presenter calls after a request succeeds; in the activity, every one except
     * setClueDetail ends by opening the pool manager screen.
     */
    interface View extends BaseView {
        //渲染线索基础信息页面
        void setClueDetail(ClueListBean clueListBean);

        //分配成功
        void allocateSuccess(ThreadAllocateResult result);

        //领取成功
        void receiveSuccess(ThreadReceiveResult result);

        //更换成功
        void changeSuccess(ThreadPoolChangeResult result);

        //删除成功
        void deleteSuccess(ThreadDeleteResult result);

        //锁定成功
        void lockSuccess(ThreadLockResult result);
    }

    /**
     * Requests the activity issues; no failure callback is declared in this contract.
     */
    interface Presenter extends BasePresenter<View> {
        //获取线索详情
        void queryClueDetail(String clueId);

        //更换线索池
        void changeClue(ThreadPoolChangeRequest request);

        //删除线索
        void deleteClue(DeletePoolClueDTO dto);

        //锁定线索
        void lockClue(LockPoolClueDTO dto);

        //领取线索
        void receiveClue(ReceivePoolClueDTO dto);

        //分配成员
        void allocateClue(DistributePoolClueToMember dto);
    }
}
