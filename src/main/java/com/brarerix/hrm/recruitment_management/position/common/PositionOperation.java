/*
 * Declares the contract between position screens and their presenter. Each Presenter request has a
 * matching View callback, and the presenter delivers the parsed server data through that callback.
 */
package com.brarerix.hrm.recruitment_management.position.common;

import com.brarerix.hrm.model.ContractDTO;
import com.brarerix.hrm.model.PageEmployJobDTO;
import com.brarerix.hrm.model.SelectPositionVO;
import com.brarerix.hrm.model.StaffContract;
import com.brarerix.hrm.model.recruit.DictVO;
import com.brarerix.hrm.model.recruit.JobVO;
import com.brarerix.hrm.model.recruit.PositionVo;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class PositionOperation {
    interface Presenter extends BasePresenter<View> {
        /**
         * 获取当前人员岗位信息
         */
        void requestPositionList(boolean firstIn, boolean showProgress, PageEmployJobDTO dto);

        void requestDice(Object dto);

        /**
         * This overload builds its own filter. The overload below posts the caller's DTO instead.
         * Both report back through requestListSuccess.
         */
        void requestList(boolean showProgress);

        void  requestList(boolean showProgress, PageEmployJobDTO dto);
        void requestJobList( int id);

        void requestAddOrEdit(ContractDTO dto);

        void requestOver(ContractDTO dto);

        void requestRenew(ContractDTO dto);
    }

    public interface View extends BaseView {
        void requestDiceSuccess(List<DictVO> data);
        void requestListSuccess(List<PositionVo> data);
        void requestJobListSuccess(List<JobVO> data);
        /**
         * 获取职务信息
         */
        void requestPositionListSuccess(boolean firstIn, SelectPositionVO data);

        void requestAddSuccess(StaffContract staffContract);

        void setForm(List<DictVO> staffContract);

        void requestOverSuccess(StaffContract staffContract);

        void requestReNewSuccess(StaffContract staffContract);
    }
}
