/*
 * Declares the two sides of the create/edit approval process screen. The presenter takes create,
 * edit and detail requests. The view gets one callback for each outcome, and the detail callback
 * carries the loaded DTO that replaces the screen's state.
 */
package com.brarerix.oa.approval.process_management.create;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.approval.CreateApproveProcessDTO;

public class CreateApprovalProcessContract {

    interface View extends BaseView {

        void createApproveProcess();

        void editApproveProcess();

        /**
         * Receives the stored process for the id given to the presenter's getApproveProcessDetail.
         */
        void getApproveProcessDetail(CreateApproveProcessDTO createApproveProcessDTO);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 新增自定义审批流
         *
         * @param createApproveProcessDTO
         */
        void createApproveProcess(CreateApproveProcessDTO createApproveProcessDTO);

        /**
         * 编辑自定义审批流
         *
         * @param createApproveProcessDTO
         */
        void editApproveProcess(CreateApproveProcessDTO createApproveProcessDTO);

        /**
         * 获取自定义审批流详情
         *
         * @param id
         */
        void getApproveProcessDetail(long id);


    }
}
