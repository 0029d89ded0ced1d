/*
 * Presenter with no logic of its own; the activity does all the work.
 */
package com.brarerix.common.task.task_filter;

import com.brarerix.mvp.BasePresenterImpl;

public class TaskFilterPresenter extends BasePresenterImpl<TaskFilterContract.View>
      implements TaskFilterContract.Presenter {

}
