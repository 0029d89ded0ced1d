/*
 * Renders report detail rows in six layouts keyed by item type 0 to 5. Types 0, 1 and 4 show plain
 * content, and type 5 shows content with an optional bold serial prefix. Type 2 is a full work
 * card with a related plan or task, a node and a completeness value. Type 3 only inflates its
 * layout. tv_name is fetched before the switch for every type, although type 3 never uses it.
 */
package com.brarerix.oa.report.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.SpannableStringUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.TodayWorkNewModel;

import java.util.ArrayList;

public class ReadReportDetailContentAdapterNew extends BaseMultiItemQuickAdapter<TodayWorkNewModel, BaseViewHolder> {


    public ReadReportDetailContentAdapterNew() {
        super(new ArrayList<>());
        // 追加显示
        addItemType(0, R.layout.oa_item_read_report_datail1);
        addItemType(1, R.layout.oa_item_read_report_datail_content);
        addItemType(2, R.layout.oa_item_read_report_datail_new);
        addItemType(3, R.layout.oa_item_read_report_datail_line);
        addItemType(4, R.layout.oa_item_read_report_datail4);
        addItemType(5, R.layout.oa_item_read_report_datail3);

    }


    @Override
    protected void convert(BaseViewHolder helper, TodayWorkNewModel item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        switch (helper.getItemViewType()) {
            // Case 0 falls through to cases 1 and 4, so all three share the plain content binding.
            case 0:
                // 追加内容
            case 1:
            case 4:
                tv_name.setText(item.getContent());
                break;
            case 2:
                // The card title is "工作" followed by the serial number, so serial 2 shows "工作2".
                helper.setText(R.id.tv_position, "工作" + item.getSerialNumber());
                String relevanceId = item.getRelevanceId();
                // The related-business row is hidden when there is no relevance id. Relevance type
                // 1 labels it as a plan and type 2 as a task; any other type leaves the label as
                // the recycled row had it.
                if (TextUtils.isEmpty(relevanceId)) {//不显示关联项目
                    helper.setGone(R.id.layout_related_business,false);
                } else {//显示关联项目
                    helper.setGone(R.id.layout_related_business,true);
                    if (item.getRelevanceType()==1) {//关联计划
                        helper.setText(R.id.tv_related_business,"关联计划：");
                    } else if (item.getRelevanceType()==2) {//关联任务
                        helper.setText(R.id.tv_related_business,"关联任务：");
                    }
                }
                // The node name and the completion views share one visibility, which depends only
                // on whether a relevance node is present.
                if (TextUtils.isEmpty(item.getRelevanceNode())) {//不显示关联节点
                    helper.setGone(R.id.tv_plan_node,false);
                    helper.setGone(R.id.tv_plan_node_name,false);
                    helper.setGone(R.id.tv_completion_title,false);
                    helper.setGone(R.id.tv_completion,false);
                } else {//显示关联节点
                    helper.setGone(R.id.tv_plan_node,true);
                    helper.setGone(R.id.tv_plan_node_name,true);
                    helper.setGone(R.id.tv_completion_title,true);
                    helper.setGone(R.id.tv_completion,true);
                }
                String relevanceName = TextUtils.isEmpty(item.getRelevanceName()) ? "" : item.getRelevanceName();
                helper.setText(R.id.tv_related_business_name,relevanceName);
                String relevanceNode = TextUtils.isEmpty(item.getRelevanceNode()) ? "" : item.getRelevanceNode();
                helper.setText(R.id.tv_plan_node_name,relevanceNode);
                // An empty completeness shows "0%"; otherwise "%" is appended, so "60" shows
                // "60%".
                String completeness = TextUtils.isEmpty(item.getCompleteness()) ? "0%" : item.getCompleteness()+"%";
                helper.setText(R.id.tv_completion,completeness);
                // Entries for today title their content as work content, and all others title it
                // as plan content.
                String content_title = item.isToday() ? "工作内容：" : "计划内容：";
                helper.setText(R.id.tv_content_title,content_title);
                tv_name.setText(item.getContent());
                // Taps on the related name and on the node name go to the adapter's child-click
                // listener.
                helper.addOnClickListener(R.id.tv_related_business_name);
                helper.addOnClickListener(R.id.tv_plan_node_name);
                break;
            case 5:
                CharSequence serialNumber = item.getSerialNumber() == 0 ? item.getContent() : SpannableStringUtils.getTextHeadBlackBold(item.getSerialNumber() + "." + item.getContent());
                tv_name.setText(serialNumber);
                break;
        }
    }

    private void setTextTitleParams(){
    }

}
