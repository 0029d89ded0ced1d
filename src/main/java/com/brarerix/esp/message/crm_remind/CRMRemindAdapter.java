/*
 * Binds one CRM reminder message to a list row: the title, the optional content, the creation
 * time, and a type label and icon chosen by the message code.
 */
package com.brarerix.esp.message.crm_remind;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.esp.R;
import com.brarerix.esp.model.message.CRMMsgRemindVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class CRMRemindAdapter extends BaseQuickAdapter<CRMMsgRemindVO.ListBean, BaseViewHolder> {

    public CRMRemindAdapter() {
        super(R.layout.app_message_item_crm_remind);
    }

    @Override
    protected void convert(BaseViewHolder helper, CRMMsgRemindVO.ListBean item) {

        SimpleDraweeView draweeView = (SimpleDraweeView) helper.getView(R.id.draweeView);
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        TextView tv_content = (TextView) helper.getView(R.id.tv_content);
        TextView time = (TextView) helper.getView(R.id.time);

        // A message without content shows its title in normal weight and hides the content line; a
        // message with content shows a bold title above it.
        if (TextUtils.isEmpty(item.getMsgContent())) {
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_content.setVisibility(View.GONE);
        } else {
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_content.setVisibility(View.VISIBLE);
        }
        tv_title.setText(item.getMsgTitle());
        tv_content.setText(item.getMsgContent());
        time.setText(item.getCreateTime());

        // Each code sets both the label and the icon. Several codes share an icon, for example
        // 300002, 300011 and 300014 all use the follow icon.
        switch (item.getMsgType()) {
            case 300001://下次跟进
                helper.setText(R.id.type, "下次跟进");
                draweeView.setImageResource(R.drawable.ic_crm_next_follow);

                break;
            case 300002://跟进
                helper.setText(R.id.type, "跟进");
                draweeView.setImageResource(R.drawable.ic_crm_follow);

                break;
            case 300003://任务
                helper.setText(R.id.type, "任务");
                draweeView.setImageResource(R.drawable.ic_crm_task);

                break;
            case 300004://公海
                helper.setText(R.id.type, "公海");
                draweeView.setImageResource(R.drawable.ic_crm_gonghai);

                break;
            case 300005://线索池
                helper.setText(R.id.type, "线索池");
                draweeView.setImageResource(R.drawable.ic_crm_xiansuochi);

                break;
            case 300006://营销活动
                helper.setText(R.id.type, "营销活动");
                draweeView.setImageResource(R.drawable.ic_crm_huodong);
                break;
            // Code 300007 carries the same "任务" label as 300003 but uses a different icon.
            case 300007://任务
                helper.setText(R.id.type, "任务");
                draweeView.setImageResource(R.drawable.ic_task_swipe_message_new);
                break;
            case 300008://销售目标
                helper.setText(R.id.type, "销售目标");
                draweeView.setImageResource(R.drawable.ic_crm_sale_target_message);
                break;
            case 300009://转移线索
                helper.setText(R.id.type, "转移线索");
                draweeView.setImageResource(R.drawable.ic_crm_shift_thread);
                break;
            case 300010://转移客户
                helper.setText(R.id.type, "转移客户");
                draweeView.setImageResource(R.drawable.ic_crm_shift_consusmer);
                break;
            case 300011://跟进信息
                helper.setText(R.id.type, "跟进信息");
                draweeView.setImageResource(R.drawable.ic_crm_follow);
                break;
            case 300012://客户新增
                helper.setText(R.id.type, "客户新增");
                draweeView.setImageResource(R.drawable.ic_crm_un_add_consumer);
                break;
            case 300013://商机转化
                helper.setText(R.id.type, "商机转化");
                draweeView.setImageResource(R.drawable.ic_crm_un_add_chance);
                break;
            case 300014://跟进信息
                helper.setText(R.id.type, "跟进信息");
                draweeView.setImageResource(R.drawable.ic_crm_follow);
                break;
            // Codes 300015 to 300018 are labelled as pushes from subordinates, with a "下属推送-"
            // prefix before the event name.
            case 300015://下属-客户新增
                helper.setText(R.id.type, "下属推送-客户新增");
                draweeView.setImageResource(R.drawable.ic_crm_un_add_consumer);
                break;
            case 300016://客户导入
                helper.setText(R.id.type, "下属推送-客户导入");
                draweeView.setImageResource(R.drawable.ic_crm_down_consumer);
                break;
            case 300017://商机新增
                helper.setText(R.id.type, "下属推送-商机新增");
                draweeView.setImageResource(R.drawable.ic_crm_down_chance);
                break;
            case 300018://订单
                helper.setText(R.id.type, "下属推送-订单新增");
                draweeView.setImageResource(R.drawable.ic_crm_down_order);
                break;
            // Unknown codes clear both the label and the icon, so a recycled row does not keep the
            // previous message's type.
            default:
                helper.setText(R.id.type, "");
                draweeView.setImageDrawable(null);
                break;
        }
    }
}
