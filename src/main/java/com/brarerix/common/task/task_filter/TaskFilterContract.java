/*
 * MVP contract pairing the filter screen with a presenter; neither interface declares methods.
 */
package com.brarerix.common.task.task_filter;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class TaskFilterContract {

  interface View extends BaseView {

  }

  interface Presenter extends BasePresenter<View> {

  }
}
