/*
 * Pairs the bind-project screen with its presenter: the presenter submits a BindProjectDTO, and
 * the view is told only about success.
 */
package com.belmetec.esp.common.project.bind_company;

import com.belmetec.esp.common.request_model.BindProjectDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class BindProjectContract {

    public interface View extends BaseView {
        void bindProjectSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void bindProject(BindProjectDTO dto);
    }

}
