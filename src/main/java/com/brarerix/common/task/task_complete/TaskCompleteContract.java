/*
 * Declares an empty presenter and view contract for the completion screen.
 */
package com.brarerix.common.task.task_complete;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class TaskCompleteContract {

    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {
    }
}
