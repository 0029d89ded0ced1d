/*
 * Declares the view and presenter pair for the main chance detail screen. The presenter loads the
 * detail, changes the sales stage, deletes the chance and checks the admin flag. Each operation
 * has its own callback on the view.
 */
package com.brarerix.crm.chance.chance_detail;

import com.brarerix.crm.chance.model.request.ChanceDeleteRequest;
import com.brarerix.crm.chance.model.request.SaleStageChangeRequest;
import com.brarerix.crm.chance.model.result.ChanceDetailBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ChanceDetailContract {
    interface View extends BaseView {

        //设置商机详情信息
        void setChanceDetail(ChanceDetailBean chanceDetail);

        //状态变更成功之后进行的操作
        void statusChangeSuccess();

        //用于判断用户是否是主管理员
        void requestIsMasterSuccess(boolean isMaster);

        /**
         * Called once the delete request has succeeded.
         */
        void deleteSuccess();

    }

    interface Presenter extends BasePresenter<View> {
        //查询商机详情信息
        void queryChanceDetail(String chanceId);

        /**
         * Posts a sales stage change. The view hears back through statusChangeSuccess.
         */
        void statusChange(SaleStageChangeRequest request);
        //删除商机
        void deleteChance(ChanceDeleteRequest request);

        /**
         * Asks whether the current user is a master admin. The answer arrives through
         * requestIsMasterSuccess.
         */
        void requestIsMaster();


    }
}
