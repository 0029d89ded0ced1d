/*
 * Adapter for the detail list that inflates esp_item_service_evaluation_detail for each bean;
 * convert leaves every view as the layout defines it and binds nothing from the bean.
 */
package com.belmetec.esp.depend.company.evaluate.detail;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.company.evaluate.model.result.EvaluationDetailVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ServiceEvaluationDetailAdapter extends BaseQuickAdapter<EvaluationDetailVO.EvaluationDetailBean, BaseViewHolder> {
    public ServiceEvaluationDetailAdapter() {
        super(R.layout.esp_item_service_evaluation_detail);
    }

    /**
     * Empty body: no bean field reaches the row.
     */
    @Override
    protected void convert(BaseViewHolder helper, EvaluationDetailVO.EvaluationDetailBean bean) {

    }
}
