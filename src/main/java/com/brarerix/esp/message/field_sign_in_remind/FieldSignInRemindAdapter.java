/*
 * Binds one reminder per row, choosing the layout from the push type: 1 is a sign-in, 2 a comment
 * and 3 a praise. Sign-in and comment rows show a title plus a nested list of content lines drawn
 * by ContentAdapter. A praise row hides that block and shows only its title in a separate text
 * view.
 */
package com.brarerix.esp.message.field_sign_in_remind;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.message.QueryFieldSignInRemindResult;

import java.util.ArrayList;
import java.util.List;

/*
 * 外勤签到提醒适配器
 * */
public class FieldSignInRemindAdapter extends BaseQuickAdapter<QueryFieldSignInRemindResult.RequestPushMessageVO, BaseViewHolder> {

    FieldSignInRemindAdapter() {
        // Starts with an empty mutable list, so the activity's addData(0, ...) calls have a list
        // to insert into.
        super(R.layout.app_message_item_field_sign_in_remind, new ArrayList());
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryFieldSignInRemindResult.RequestPushMessageVO item) {
        // This is a boxed Integer, and the == checks below unbox it for the comparison.
        Integer pushType = item.getPushType();

        helper.setText(R.id.tv_time, item.getCreateTime());

        TextView tv_title = helper.getView(R.id.tv_title);
        ConstraintLayout constraintLayout = helper.getView(R.id.constraintLayout);
        // It is filled by the branch for the push type and handed to the inner adapter after the
        // branches. Type 3 leaves it empty.
        List<String> content = new ArrayList<>();
        RecyclerView rv_content = helper.getView(R.id.rv_content);
        TextView tv_praise = helper.getView(R.id.tv_praise);

        constraintLayout.setVisibility(pushType == 3 ? View.GONE : View.VISIBLE);

        // Turning off nested scrolling lets the inner list move with the outer list instead of
        // scrolling on its own.
        rv_content.setNestedScrollingEnabled(false);
        rv_content.setLayoutManager(new LinearLayoutManager(rv_content.getContext()));
        // Each bind builds a new inner adapter that holds this row's push type, so recycled rows
        // never keep the previous row's line settings.
        ContentAdapter contentAdapter = new ContentAdapter(pushType);
        rv_content.setAdapter(contentAdapter);
        //签到
        if (pushType == 1) {
            constraintLayout.setVisibility(View.VISIBLE);
            tv_praise.setVisibility(View.GONE);
            tv_title.setText(item.getPushMessageTitle());
            // The sign-in time arrives as "yyyy-MM-dd HH:mm:ss" and is shown without seconds as
            // "yyyy/MM/dd HH:mm". For example, 2020-05-01 08:30:15 shows as 2020/05/01 08:30.
            content.add("签到时间:" + DateSelectUtils.format2format(item.getLegworkDate(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));
            content.add("签到地点:"+item.getPushMessageContent());
        }
        //评论
        else if (pushType == 2) {
            constraintLayout.setVisibility(View.VISIBLE);
            tv_praise.setVisibility(View.GONE);
            tv_title.setText(item.getPushMessageTitle());
            content.add("评论内容:" + item.getPushMessageContent());
        }
        //点赞
        else if (pushType == 3) {
            constraintLayout.setVisibility(View.GONE);
            tv_praise.setVisibility(View.VISIBLE);
            tv_praise.setText(item.getPushMessageTitle());
        }

        contentAdapter.setNewData(content);
    }

    /**
     * Draws each content line of a reminder, limiting its height by the message type it was built
     * with.
     */
    public static class ContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private int msgType;

        ContentAdapter(int msgType) {
            super(R.layout.app_message_item_child_approve, new ArrayList<>());
            this.msgType = msgType;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tv_content = helper.getView(R.id.tv_content);

            // Sign-in lines are cut to one line. Other types allow up to three lines, and both end
            // with an ellipsis.
            if (msgType == 1) {
                tv_content.setSingleLine(true);
            } else {
                tv_content.setMaxLines(3);
            }
            tv_content.setEllipsize(TextUtils.TruncateAt.END);
            BaseUtils.setTextColor(tv_content, item);

        }
    }
}
