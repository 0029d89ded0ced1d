/*
 * Declares the membership screen's view–presenter pair: the presenter's query() loads the team's
 * data and delivers it through the view's query(result).
 */
package com.brarerix.common.market.me;

import com.brarerix.common.model.result.QueryMyTeamMemberResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * <b>功能描述：</b>我的会员契约类<br>
 */
public interface MemberMeContract {
    interface View extends BaseView {
        void query(QueryMyTeamMemberResult result);
    }

    interface Presenter extends BasePresenter<MemberMeContract.View> {
        void query();
    }
}
