package com.belmetec.esp.common.related_project.project_detail;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.model.result.ProjectMatterListVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;

/**
 * Binds matter rows to the item layout. The status badge gets its background and text color from
 * the numeric item status.
 */
public class ProjectMatterListAdapter extends BaseQuickAdapter<ProjectMatterListVO.MatterBean, BaseViewHolder> {

    public ProjectMatterListAdapter() {
        super(R.layout.esp_item_company_matter_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectMatterListVO.MatterBean item) {
        ((TextView) helper.getView(R.id.tv_title)).setText(BaseUtils.getText(item.getItemTitle()));
        ((TextView) helper.getView(R.id.tv_time)).setText(BaseUtils.getText(item.getCreateTime()));
        ((TextView) helper.getView(R.id.tv_msg)).setText(BaseUtils.getText(item.getItemDesc()));
        ((TextView) helper.getView(R.id.tv_from)).setText(BaseUtils.getText(item.getProblemSourceName()));
        ((TextView) helper.getView(R.id.tv_create_people)).setText(BaseUtils.getText(item.getCreateByName()));
        // The badge text comes from itemStatusName. Only the styling depends on the numeric code.
        helper.setText(R.id.tv_state, BaseUtils.getText(item.getItemStatusName()));
        // Codes that share a style are grouped: 0/1/12, 2/3/9, 4/5/13, 6/14, 7, and 8/11/15.
        // Groups 0/1/12 and 8/11/15 share a background but differ in text color. Groups 0/1/12 and
        // 6/14 share a text color but differ in background. A code outside these cases gets the
        // grey style of 8/11/15, so a reused view does not keep the style of the row it last showed.
        switch (item.getItemStatus()) {
            case 0:// 待通知
            case 1:// 待回复
            case 12:// 部分回复
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_f8_radius3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color00BE6C));
                break;

            case 2:// 待收回
            case 3:// 部分收回
            case 9:// 收单待回复
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_f2f8ff_3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color1E72FF));
                break;

            case 4:// 待核实
            case 5:// 部分核实
            case 13:// 待关闭
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_fff8f0_3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.colorFF7800));
                break;

            case 6:// 待验收
            case 14:// 修改待验收
                helper.setBackgroundRes(R.id.tv_state, R.drawable.shape_ecfff8_3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color00BE6C));
                break;

            case 7:// 待修改
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_fff0f2_3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.colorFF4440));
                break;
            case 8:// 已关闭
            case 11:// 撤销
            case 15:// 终止
            default:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_f8_radius3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.colorBFC2CC));
                break;
        }
    }
}
