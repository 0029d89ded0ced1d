package com.velvalor.relevance_team.select_many_member;

import com.brarerix.mvp.BasePresenterImpl;

/**
 * @description 多人选择逻辑实现
 */
public class SelectManyMemberPresenter extends BasePresenterImpl<SelectManyMemberContract.View> implements SelectManyMemberContract.Presenter {
}
