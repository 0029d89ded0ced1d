/*
 * MVP contract pairing the membership view's result callback with the presenter's query call.
 */
package com.brarerix.common.marketnew.memeber;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MemberConstract {


    interface View extends BaseView{
        void querySuccess(QueryResult myTeamResult);
    }

    interface Presenter extends BasePresenter<MemberConstract.View>{
        void query();
    }
}
