package com.belmetec.esp.depend.government.depend_setting.fragment.group.detail;

import com.brarerix.mvp.BasePresenterImpl;

/**
 * <p>类介绍: 联系服务小组详情 </p>
 */
public class DependGroupDetailPresenter extends BasePresenterImpl<DependGroupDetailContract.View> implements DependGroupDetailContract.Presenter {
}
