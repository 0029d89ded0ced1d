/*
 * Binds one join request per row. The audit status decides whether the agree and ignore buttons
 * show or a status text shows. For an approved request, the text names the auditor in blue. Every
 * row also gets its time, avatar, member name and a hint naming the group. The two buttons are
 * registered so the activity's child-click listener receives them.
 */
package com.brarerix.esp.message.group_inform;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.GroupInformResult;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class GroupInformAdapter extends BaseQuickAdapter<GroupInformResult,BaseViewHolder> {

    public GroupInformAdapter(int layoutResId, @Nullable List<GroupInformResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInformResult item) {
        // 0 is pending, 1 approved and 2 ignored. Any other value is shown as expired.
        int auditStatus = item.getAuditStatus();
        switch (auditStatus){
            case 0://待审核
                showOrHideStatus(helper, true);
                break;
            case 1:// 审核通过
                showOrHideStatus(helper, false);
                String name = item.getAuditorName();
                String message = mContext.getString(R.string.app_group_inform_agree_join,name);
                SpannableString builder = new SpannableString(message);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#328CFF"));
                // Colors characters 1 through name.length(), so the string resource must place the
                // name right after its first character. Example: a 3-character name covers indices
                // 1–3, with the end 4 excluded.
                builder.setSpan(span, 1, name.length()+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.app_item_group_inform_status,builder);
                break;
            case 2:// 忽略
                showOrHideStatus(helper, false);
                helper.setText(R.id.app_item_group_inform_status,"已忽略");

                break;
            default://已过期
                showOrHideStatus(helper, false);
                helper.setText(R.id.app_item_group_inform_status,"已过期");
                break;

        }
        // The time text is set only when the date string converts to a stamp.
        Long createTime = BaseUtils.dateToStamp(item.getCreateTime());//时间
        if (createTime != null) {
            helper.setText(R.id.app_item_group_inform_time,BaseUtils.displayDateToSecond(createTime,"yyyy-MM-dd HH:mm:ss"));
        }
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.app_item_group_inform_userLogo),item.getMemberUrl());// 头像
        // The buttons are registered on every row, even when hidden, so child clicks come back to
        // the activity.
        helper.setText(R.id.app_item_group_inform_userName,item.getMemberName())//姓名
                .setText(R.id.app_item_group_inform_status_hint, mContext.getString(R.string.app_group_inform_apply_join, item.getGroupName()))
                .addOnClickListener(R.id.app_item_group_inform_ignore)
                .addOnClickListener(R.id.app_item_group_inform_agree);
    }
    /**
     * 待审核时显示操作按钮，否则显示审核状态
     */
    private void showOrHideStatus(@NonNull BaseViewHolder helper, boolean pending) {
        // The boolean given to setGone means "visible": true shows the view and false removes it
        // from layout.
        if (pending) {
            helper.setGone(R.id.app_item_group_inform_ignore,true)
                    .setGone(R.id.app_item_group_inform_agree,true)
                    .setGone(R.id.app_item_group_inform_status,false);
        } else {
            helper.setGone(R.id.app_item_group_inform_ignore,false)
                    .setGone(R.id.app_item_group_inform_agree,false)
                    .setGone(R.id.app_item_group_inform_status,true);
        }
    }



}
