/*
 * MVP contract for the create-relation screen: the activity implements View and is told when
 * submission succeeds, and the presenter implements Presenter and posts the form body.
 */
package com.brarerix.common.relevance_team.create_relevance_team;

import com.brarerix.common.relevance_team.model.request.CreateRelevanceTeamCommit;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CreateRelevanceTeamContract {

    interface View extends BaseView {

        /**
         * 申请成功
         */
        void commitSuccess();

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 提交
         */
        void commit(CreateRelevanceTeamCommit createRelevanceTeamCommit);

    }

}
