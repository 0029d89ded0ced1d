/*
 * Binds each ProblemMatterBean to a list row, showing its creation time, title, source, problem
 * type and status name, and styles the status label by the numeric status. A click on the row's
 * content area is registered as a child click, which the hosting fragment handles to open the
 * detail screen.
 */
package com.belmetec.esp.blow_whistle.fragment.list;

import android.support.v4.content.ContextCompat;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.ProblemMatterBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;

/**
 * 问题列表 Adapter
 */
public class BlowWhistleListAdapter extends BaseQuickAdapter<ProblemMatterBean, BaseViewHolder> {

    private int mProblemListType;

    public BlowWhistleListAdapter(int ProblemListType) {
        super(R.layout.esp_item_blow_whistle_list);
        this.mProblemListType = ProblemListType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemMatterBean bean) {
        helper.setText(R.id.tv_create_date, bean.getCreateTime());
        helper.setText(R.id.tv_name, BaseUtils.getText(bean.getItemTitle()));
        helper.setText(R.id.tv_form_name, BaseUtils.getText(bean.getProblemSourceName()));
        helper.setText(R.id.tv_problem_type, BaseUtils.getText(bean.getProblemTypeName()));
        helper.setText(R.id.tv_state, BaseUtils.getText(bean.getItemStatusName()));
        // Registered as a child click rather than an item click, so the fragment's
        // setOnItemChildClickListener receives it together with the row's position.
        helper.addOnClickListener(R.id.layout_content);

        // 按状态设置状态标签的背景和文字颜色
        switch (bean.getItemStatus()) {
            // Statuses 0, 1 and 12 use the same background shape as the default branch but get
            // color00BE6C text. Statuses 6 and 14 share that text color on a different background,
            // so the two groups differ only by their shape.
            case 0:
            case 1:
            case 12:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_f8_radius3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color00BE6C));
                break;
            case 2:
            case 3:
            case 9:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_f2f8ff_3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color1E72FF));
                break;
            case 4:
            case 5:
            case 13:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_fff8f0_3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.colorFF7800));
                break;
            case 6:
            case 14:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.shape_ecfff8_3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color00BE6C));
                break;
            case 7:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_fff0f2_3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.colorFF4440));
                break;
            case 8:
            case 11:
            case 15:
            // 8, 11 and 15 fall through to default, so they and any unlisted status, such as 10 or
            // a negative value, get the base_shape_f8_radius3 background with colorBFC2CC text.
            default:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_f8_radius3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.colorBFC2CC));
                break;

        }
    }

}
