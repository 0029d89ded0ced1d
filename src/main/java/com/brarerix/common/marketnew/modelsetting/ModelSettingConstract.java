/*
 * MVP contract pairing the module-settings view's callback with the presenter's parameter query.
 */
package com.brarerix.common.marketnew.modelsetting;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class ModelSettingConstract {

    interface View extends BaseView{
        void queryUserParameterSuccess(List<ModelSettingBean> settingBean);
    }

    interface Presenter extends BasePresenter<ModelSettingConstract.View>{
        void queryUserParameter();
    }
}
