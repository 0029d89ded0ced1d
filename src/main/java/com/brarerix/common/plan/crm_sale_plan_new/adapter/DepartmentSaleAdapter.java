/*
 * Binds each OrganizationListBean to a department row in a RecyclerView, showing the organization
 * name with its target and finished performance and reporting taps on the name as child clicks.
 * The BaseQuickAdapter base inflates the row layout and calls convert once per visible item.
 */
package com.brarerix.common.plan.crm_sale_plan_new.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.result.OrganizationListBean;

import java.util.List;

public class DepartmentSaleAdapter extends BaseQuickAdapter<OrganizationListBean, BaseViewHolder> {

    private Context mContext;
    private int widthPixels;
    private int marginLeftPiexs;

    /**
     * The context is kept in mContext, while the list goes to the base adapter, which hands items
     * to convert by position.
     */
    public DepartmentSaleAdapter(Context context, List<OrganizationListBean> data) {
        super(R.layout.layout_sale_plan_department_rv_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationListBean item) {

        // Registers the name view for child clicks, so a listener set through the adapter's
        // child-click API receives taps on it rather than the row-level item listener.
        helper.addOnClickListener(R.id.tv_department_name);
        TextView tvFinishedMoney = helper.getView(R.id.tv_finished_money);

        helper.setText(R.id.tv_department_name, item.getOrganizationName());
        helper.setText(R.id.tv_target_money_value, String.valueOf(item.getTargetPerformance()));
        helper.setText(R.id.tv_finished_money_value, String.valueOf(item.getFinishPerformance()));

    }

    private void initScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;
        marginLeftPiexs = DensityUtils.dpToPx(mContext, 16);
        marginLeftPiexs = widthPixels - marginLeftPiexs * 2 + marginLeftPiexs;
    }

    private void setMarginLeft(TextView textView) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        if (layoutParams.leftMargin != marginLeftPiexs) {
            layoutParams.leftMargin = marginLeftPiexs;
            textView.setLayoutParams(layoutParams);
        }

    }
}
