/*
 * Defines the view and presenter pair for creating or editing an opportunity. The presenter loads
 * dropdown options for a type key, inserts a new record, or updates an existing one. Each action
 * has its own success callback, and the key or int type of a request is passed back to the view.
 */
package com.brarerix.crm.chance.chance_create;

import com.brarerix.crm.chance.model.request.ChanceBean;
import com.brarerix.crm.chance.model.request.ChanceRequest;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class ChanceCreateContract {

    /**
     * ━━━━━━━━━━━━抽象的View层━━━━━━━━━━━━
     */

    interface View extends BaseView {
        // 查询下拉数据成功
        void queryTypeListSuccess(String type, List<TypeModel> list);
        // 新增商机成功
        void addChanceSuccess(int type, String resultBean);
        // 编辑商机成功
        void editChanceSuccess();
    }

    /**
     * ━━━━━━━━━━━━抽象的Presenter层━━━━━━━━━━━━
     */

    interface  Presenter extends BasePresenter<View>{
        // 查询下拉数据
        void queryAllType(String type);
        // 新增商机
        void addChance(int type, ChanceRequest chanceRequest);
        // 编辑商机
        void editChance(ChanceBean chanceBean);
    }
}
