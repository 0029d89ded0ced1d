/*
 * Binds each evaluation bean to a row: five text fields, then a mode switch on the tab index given
 * at construction. Tab 0 shows the evaluate area and the tv_reviews button, whose clicks go to the
 * activity's child-click listener. Any other tab hides the button and puts the host department's
 * evaluation result into tv_starLevel.
 */
package com.belmetec.esp.depend.company.evaluate;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.company.evaluate.model.result.DependEvaluationListVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ServiceEvaluationAdapter extends BaseQuickAdapter<DependEvaluationListVO.DependEvaluationBean, BaseViewHolder> {
    /**
     * Tab index, fixed for the adapter's lifetime; the activity builds a new adapter when the tab
     * changes.
     */
    private int type;
    private String status;

    public ServiceEvaluationAdapter(int type, String status) {
        super(R.layout.esp_item_service_evaluation);
        this.type = type;
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, DependEvaluationListVO.DependEvaluationBean bean) {
        ((TextView) helper.getView(R.id.tv_create_time)).setText(bean.getItemStartDate());
        ((TextView) helper.getView(R.id.tv_name)).setText(bean.getItemTitle());
        ((TextView) helper.getView(R.id.tv_problem)).setText(bean.getProblemTypeName());
        ((TextView) helper.getView(R.id.tv_cadre)).setText(bean.getServiceCommissioner());
        ((TextView) helper.getView(R.id.tv_department_name)).setText(bean.getUndertakeDepartmentName());
        RelativeLayout layout_evaluate = helper.getView(R.id.rl_evaluate);
        TextView layout_starLevel = helper.getView(R.id.tv_starLevel);
        TextView tv_evaluate = helper.getView(R.id.tv_reviews);
        // Registers tv_reviews so taps on it reach the activity's item-child listener; this runs
        // for every row, including those where the button is hidden.
        helper.addOnClickListener(R.id.tv_reviews);
        if (type == 0) {
            layout_evaluate.setVisibility(View.VISIBLE);
            tv_evaluate.setVisibility(View.VISIBLE);
        } else {
            tv_evaluate.setVisibility(View.GONE);
            layout_starLevel.setText(bean.getHostDepartmentEvaluationResult());
        }
    }
}
