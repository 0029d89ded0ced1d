/*
 * Draws a horizontal step bar for the assessment flow, one FlowInfo per step. Each step's
 * showStatus picks the connecting line backgrounds, the circle drawable, and whether the right
 * icon or the step number is shown, plus title weight. The list position decides which outer
 * connector lines are hidden and supplies the shown step number. The node text is split into a
 * title and a name, and titles containing "执行中" get a trailing help icon.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_flow;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.model.result.FlowInfo;

import java.util.List;

/**
 * 考核流程Bar
 */
public class FlowBarAdapter extends BaseQuickAdapter<FlowInfo, BaseViewHolder> {
    FlowBarAdapter(int layoutResId, @Nullable List<FlowInfo> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, FlowInfo item) {
        // Position is used both for the number shown in the circle and to detect the first and
        // last steps.
        int adapterPosition = helper.getAdapterPosition();
        View icon = helper.getView(R.id.item_flow_bar_icon);
        View leftLine = helper.getView(R.id.item_flow_bar_leftLine);
        View rightLine = helper.getView(R.id.item_flow_bar_rightLine);
        ImageView rightIcon = helper.getView(R.id.item_flow_bar_rightIcon);
        TextView iconContent = helper.getView(R.id.item_flow_bar_iconContent);
        TextView tvTitle = helper.getView(R.id.item_flow_bar_title);
        TextView tvName = helper.getView(R.id.item_flow_bar_name);
        int showStatus = item.getShowStatus();
        // Status 301 shows the right icon instead of a number and keeps both connectors in
        // color328CFF.
        if (301 == showStatus) {
            leftLine.setBackgroundResource(R.color.color328CFF);
            rightLine.setBackgroundResource(R.color.color328CFF);
            setCircleView(icon, R.drawable.shape_circle_blue_stroke2);
            setRight(rightIcon,true);
            setContent(iconContent,adapterPosition,R.color.white,false);
            setTextStyle(tvTitle,false);
        } else if (302 == showStatus) {
            leftLine.setBackgroundResource(R.color.color328CFF);
            rightLine.setBackgroundResource(R.color.colorEEE);
            setCircleView(icon, R.drawable.shape_circle_blue);
            setRight(rightIcon,false);
            setContent(iconContent,adapterPosition,R.color.white,true);
            setTextStyle(tvTitle,true);
        } else if (303 == showStatus) {
            leftLine.setBackgroundResource(R.color.colorEEE);
            rightLine.setBackgroundResource(R.color.colorEEE);
            setRight(rightIcon,false);
            setCircleView(icon, R.drawable.shape_circle_empty);
            setContent(iconContent,adapterPosition, R.color.color909399,true);
            setTextStyle(tvTitle,false);
        }
        //设置左右线头
        if (adapterPosition == 0) {
            leftLine.setVisibility(View.GONE);
        }else {
            leftLine.setVisibility(View.VISIBLE);
        }
        if (adapterPosition == getItemCount() - 1) {
            rightLine.setVisibility(View.GONE);
        }else {
            rightLine.setVisibility(View.VISIBLE);
        }
        //设置文本
        String viewAssessFlowNode = item.getViewAssessFlowNode();
        if (TextUtils.isEmpty(viewAssessFlowNode)) {
            tvTitle.setText("");
            tvName.setText("");
        }else {
            if (viewAssessFlowNode.contains(":")){
                // Limit -1 keeps trailing empty parts: "A:B" gives title A and name B, "A:" gives
                // title A and an empty name, and "A:B:C" shows A and B and drops C.
                String[] split = viewAssessFlowNode.split(":", -1);
                tvTitle.setText(split[0]);
                tvName.setText(split[1]);
            }else {
                tvTitle.setText(viewAssessFlowNode);
                tvName.setText("");
            }
        }
        //设置图标icon
        if (tvTitle.getText().toString().contains("执行中")) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_performance_flow_check_excuting_help, null);
            // setCompoundDrawables draws using the drawable's own bounds, so bounds are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  //设置大小
            tvTitle.setCompoundDrawables(null, null, drawable, null);
        }else {
            // Cleared explicitly so a recycled row does not keep the icon from an earlier "执行中"
            // step.
            tvTitle.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 设置文本
     * @param tvContent         view
     * @param position          下标
     * @param colorId           文本颜色
     * @param content           是否显示
     */
    private void setContent(TextView tvContent,int position,int colorId,boolean content) {
        if (content) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setTextColor(mContext.getResources().getColor(colorId));
            // Positions are zero-based, so the first step shows "1".
            tvContent.setText(String.valueOf(position + 1));
        }else {
            tvContent.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右箭头
     * @param icon      ImageView
     * @param visible   显示
     */
    private void setRight(ImageView icon,boolean visible) {
        if (visible) {
            icon.setVisibility(View.VISIBLE);
        }else {
            icon.setVisibility(View.GONE);
        }
    }

    /**
     * 设置当前的状态
     * @param circle     View
     * @param drawable  背景图片
     */
    private void setCircleView(View circle,int drawable) {
        circle.setBackgroundResource(drawable);
    }

    /**
     * 设置粗体
     * @param tvTitle view
     * @param bold boolean
     */
    private void setTextStyle(TextView tvTitle,boolean bold) {
        if (bold) {
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));  //常规
        }
    }
}
