package com.belmetec.esp.depend.government.depend_setting.fragment.group;

import com.belmetec.esp.depend.government.depend_setting.model.request.DependGroupListDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Presenter behind DependGroupFragment, taking each paging query and the refresh layout through
 * requestList.
 */
public class DependGroupPresenter extends BasePresenterImpl<DependGroupContract.View> implements DependGroupContract.Presenter {


    @Override
    public void requestList(DependGroupListDTO data, SmartRefreshLayout refreshLayout) {
    }
}
