/*
 * Empty MVP contract for the query type picker; the activity does all selection work itself.
 */
package com.brarerix.common.ai_report.select_query_type;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SelectQueryTypeContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<SelectQueryTypeContract.View> {

    }
}
