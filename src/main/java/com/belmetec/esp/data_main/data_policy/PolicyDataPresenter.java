package com.belmetec.esp.data_main.data_policy;

import com.brarerix.mvp.BasePresenterImpl;

/**
 *  @description： 政策、知识库、专家库数据
 */
public class PolicyDataPresenter extends BasePresenterImpl<PolicyDataContract.View> implements PolicyDataContract.Presenter {
}
