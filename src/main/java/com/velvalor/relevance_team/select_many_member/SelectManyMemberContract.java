/*
 * Empty MVP view and presenter contracts for the relevance-team multi-member picker.
 */
package com.velvalor.relevance_team.select_many_member;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * @description 关联团队 多人选择
 */
public class SelectManyMemberContract {
    interface View extends BaseView{

    }

    interface Presenter extends BasePresenter<View>{

    }
}
