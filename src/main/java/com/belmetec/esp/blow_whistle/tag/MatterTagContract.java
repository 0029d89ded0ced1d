/*
 * Contract pairing the presenter's single tag-commit request with the view's success and failure
 * callbacks that MatterTagActivity implements.
 */
package com.belmetec.esp.blow_whistle.tag;

import com.belmetec.esp.blow_whistle.model.request.MatterTagCommitDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MatterTagContract {


    interface Presenter extends BasePresenter<View> {

        void requestTagCommit(MatterTagCommitDTO matterTagCommitDTO);

    }

    interface View extends BaseView {

        void requestTagCommitSuccess();

        void requestTagCommitFailure();

    }
}
