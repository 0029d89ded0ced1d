/*
 * Binds each problem matter row. Five text fields are filled through BaseUtils.getText, and the
 * status label shows the server-supplied status name. The numeric status code picks the label's
 * background drawable and text colour, grouping the codes into six styles.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.CompanyMatter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.government.depend_corporation.model.result.CompanyMatterListVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;

public class CompanyMatterListAdapter extends BaseQuickAdapter<CompanyMatterListVO.MatterBean, BaseViewHolder> {


    public CompanyMatterListAdapter() {
        super(R.layout.esp_item_company_matter_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyMatterListVO.MatterBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(BaseUtils.getText(item.getItemTitle()));

        TextView tvTime = helper.getView(R.id.tv_time);
        // Creation time is shown as the server sends it, with no date formatting here.
        tvTime.setText(BaseUtils.getText(item.getCreateTime()));

        TextView tvMsg = helper.getView(R.id.tv_msg);
        tvMsg.setText(BaseUtils.getText(item.getItemDesc()));

        TextView tvFrom = helper.getView(R.id.tv_from);
        tvFrom.setText(BaseUtils.getText(item.getProblemSourceName()));

        TextView tvCreatePeople = helper.getView(R.id.tv_create_people);
        tvCreatePeople.setText(BaseUtils.getText(item.getCreateByName()));


        // Label text and badge style come from separate fields. A status code with no case below
        // still gets its text and the grey style of deleted and terminated items.
        helper.setText(R.id.tv_state, BaseUtils.getText(item.getItemStatusName()));
        // 设置问题事项的 状态样式
        switch (item.getItemStatus()) {
            // 未完善（草稿）、新建
            case 0:
            case 1:
                // 整改确认中
            case 12:
                // Rows are recycled, so every branch sets both the background and the text colour.
                // Leaving either out would let a row keep the previous item's style.
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_f8_radius3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color00BE6C));
                break;
            // 已推送、整改中
            case 2:
                // 企业回复
            case 3:
                // 企业退回
            case 9:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_f2f8ff_3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color1E72FF));
                break;
            // 整改超时、整改超时确认中
            case 4:
            case 5:
                // 整改超时退回
            case 13:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_fff8f0_3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.colorFF7800));
                break;
            // 已整改、整改超时整改完成
            case 6:
            case 14:
                // These codes share the text colour of codes 0, 1 and 12 but take a different
                // background, so the two groups differ only by drawable.
                helper.setBackgroundRes(R.id.tv_state, R.drawable.shape_ecfff8_3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color00BE6C));
                break;
            // 被退回
            case 7:
                // Code 7 is the only code with this style.
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_fff0f2_3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.colorFF4440));
                break;
                // 已删除
                // 已终止
            case 8:
            // Listing 8, 11 and 15 beside default changes nothing at run time: they reach the same
            // grey style as any unlisted code.
            case 11:
            case 15:
            default:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_f8_radius3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.colorBFC2CC));
                break;
        }
    }
}
