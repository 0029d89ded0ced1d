/*
 * Completion screen presenter, adding nothing beyond the base implementation.
 */
package com.brarerix.common.task.task_complete;

import com.brarerix.mvp.BasePresenterImpl;

public class TaskCompletePresenter extends BasePresenterImpl<TaskCompleteContract.View> implements TaskCompleteContract.Presenter {
}
