package com.velvalor.single_team.select_many_member;

import com.brarerix.mvp.BasePresenterImpl;

/**
 * @Describe: 选择人员-多选
 */
public class SelectManyMemberPresenter extends BasePresenterImpl<SelectManyMemberContract.View> implements SelectManyMemberContract.Presenter {
}
