/*
 * Binds each system message row. The time comes from the item, while the body is a fixed welcome
 * text in which two menu lines are made tappable. setTextStyle colours a given substring and
 * attaches a click handler chosen by its type code: 1 opens the join-team screen and 2 dials the
 * support number.
 */
package com.brarerix.esp.message.yc_system_msg;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.common.join_team.join_team.JoinTeamActivity;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.YCSystemMsgResult;

import java.util.List;

public class YCSystemMsgAdapter extends BaseQuickAdapter<YCSystemMsgResult, BaseViewHolder> {

    public YCSystemMsgAdapter(int layoutResId, @Nullable List<YCSystemMsgResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YCSystemMsgResult item) {
        helper.setText(R.id.item_yc_system_msg_time, item.getCreateTime());

        TextView contentTv = helper.getView(R.id.item_yc_system_msg_content);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The body does not depend on the item and is rebuilt each time a row is bound.
        String content = "欢迎使用潍企通，您有任何问题都可以反馈给我们。通过下面菜单您可以快速了解并开始使用潍企通。\n" +
                "--创建或加入一个团队 >\n" +
                "--有任何问题都可以联系客服 4001234567 >";
        builder.append(content);
        setTextStyle(builder, content, "--创建或加入一个团队 >", 1);
        setTextStyle(builder, content, "--有任何问题都可以联系客服 4001234567 >", 2);
        // LinkMovementMethod lets the TextView pass taps to the ClickableSpans; without it the two
        // links would not respond.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setText(builder);


    }

    private void setTextStyle(SpannableStringBuilder builder, String content, String subString, int type) {
        // A subString that is absent from content gets no spans, so changing the welcome text
        // without updating these strings removes a link without any error.
        if (content.contains(subString)) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (type == 1) {
                        Intent intent = new Intent(mContext, JoinTeamActivity.class);
                        mContext.startActivity(intent);
                    } else if (type == 2) {
                        AppUtils.callPhone(mContext, "4001234567");
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Turns off the underline that ClickableSpan draws by default, leaving the
                    // accent colour as the only link cue.
                    ds.setUnderlineText(false);
                }
            };
            // Only the first occurrence is styled, and the end is exclusive, so a 12-character
            // match at index 50 covers positions 50 to 61.
            int index = content.indexOf(subString);
            int end = index + subString.length();
            builder.setSpan(clickableSpan, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorAccent)), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
