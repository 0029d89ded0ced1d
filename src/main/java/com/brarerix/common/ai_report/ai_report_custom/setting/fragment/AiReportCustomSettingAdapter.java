/*
 * Draws one row per AiReportCustomSettingBean: a title, a whole-group checkbox drawn as tv_all's
 * left icon, and a three-column grid of child TypeModel items. The adapter keeps no check state of
 * its own. A tap on tv_all goes out through BaseQuickAdapter's item-child click. A tap on a child
 * goes to OnItemCheckedListener with the group and child positions. The owner then updates the
 * beans and refreshes.
 */
package com.brarerix.common.ai_report.ai_report_custom.setting.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.adapter.BaseItemAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.ai_report.AiReportCustomSettingBean;

public class AiReportCustomSettingAdapter extends BaseQuickAdapter<AiReportCustomSettingBean, BaseViewHolder> {

    private OnItemCheckedListener listener;

    public AiReportCustomSettingAdapter(OnItemCheckedListener listener) {
        super(R.layout.common_item_ai_report_custom_setting);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AiReportCustomSettingBean item) {
        //点击
        helper.addOnClickListener(R.id.tv_all);

        helper.setText(R.id.tv_title, item.getTitle());

        TextView mTvAll = helper.getView(R.id.tv_all);
        if (item.isAllChecked()) {
            mTvAll.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_base_checkbox_check), null, null, null);
        } else {
            mTvAll.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_base_checkbox_uncheck), null, null, null);
        }

        //初始化子项data
        RecyclerView mRvChild = helper.getView(R.id.recycler_view_child);
        BaseUtils.initGridLayoutManager(mContext, mRvChild, 3);
        // A new child adapter is built on every bind, so a recycled row never keeps an earlier
        // group's children or listener.
        BaseItemAdapter mChildAdapter = new BaseItemAdapter();
        //点击
        mChildAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (listener != null) {
                // getAdapterPosition is read when the tap happens, not when the row is bound, so
                // the group index stays current after rows shift; childPos is the index in the
                // grid.
                listener.onChecked(helper.getAdapterPosition(), position);
            }
        });
        mRvChild.setAdapter(mChildAdapter);
        mChildAdapter.setNewData(item.getTypeModelData());
    }

    public interface OnItemCheckedListener {
        void onChecked(int position, int childPos);
    }
}
