/*
 * Pairs the filter screen's presenter and view: the view asks for a dictionary by type and
 * receives the list together with that type.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment.filter;

import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class EnterpriseFilterContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * 获取界面数据
         * @param type
         */
        void requestDice(String type);

    }

    /**
     * The type is echoed back so one callback can fill several lists.
     */
    public interface View extends BaseView {

        /**
         * 请求数据成功
         *
         * @param dicVOS
         * @param type
         */
        void requestDiceSuccess(List<DicVO> dicVOS, String type);


    }

}
