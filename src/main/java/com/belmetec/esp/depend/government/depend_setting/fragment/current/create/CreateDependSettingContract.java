/*
 * Pairs a presenter that submits a new group request with a view that receives the created
 * record's id when the request succeeds.
 */
package com.belmetec.esp.depend.government.depend_setting.fragment.current.create;

import com.belmetec.esp.depend.government.depend_setting.model.request.CreateDependGroupDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 创建小组/设置
 */
public class CreateDependSettingContract {
    interface Presenter extends BasePresenter<View>{
        // 新建小组
        void newGroup(CreateDependGroupDTO createDependGroupDTO);

    }
    interface View extends BaseView{
        // 新建小组回调
        void newGroupSuccess(String id);
    }

}
