/*
 * Presenter for the query type picker that adds nothing beyond BasePresenterImpl.
 */
package com.brarerix.common.ai_report.select_query_type;

import com.brarerix.mvp.BasePresenterImpl;

public class SelectQueryTypePresenter extends BasePresenterImpl<SelectQueryTypeContract.View> implements SelectQueryTypeContract.Presenter {
}
