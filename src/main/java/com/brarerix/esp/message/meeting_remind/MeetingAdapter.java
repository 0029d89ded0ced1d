package com.brarerix.esp.message.meeting_remind;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.MeetingListResult;

import java.util.List;

public class MeetingAdapter extends BaseMultiItemQuickAdapter<MeetingListResult, BaseViewHolder> {

    /**
     * Every type except CONTENT and OPERATION shares app_item_meeting_result, so their branches in
     * convert may only use view ids present in that layout. A type not listed here reaches the
     * default branch and has no text set.
     */
    public MeetingAdapter(List<MeetingListResult> data) {
        super(data);
        addItemType(ItemType.CONTENT,R.layout.app_item_meeting_content);
        addItemType(ItemType.OPERATION,R.layout.app_item_meeting_operation);
        addItemType(ItemType.RESULT,R.layout.app_item_meeting_result);

        addItemType(ItemType.JOIN,R.layout.app_item_meeting_result);
        addItemType(ItemType.START,R.layout.app_item_meeting_result);

        addItemType(ItemType.OPENED,R.layout.app_item_meeting_result);//已开启
        addItemType(ItemType.FINISHED,R.layout.app_item_meeting_result);//已结束

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MeetingListResult resultBean) {
        switch (baseViewHolder.getItemViewType()){
            case ItemType.CONTENT://原始数据
                baseViewHolder.setText(R.id.app_item_meeting_content_time, resultBean.getCreateTime())
                        .setText(R.id.app_item_meeting_content_content, resultBean.getMsgTitle());
                String receiptContent = resultBean.getReceiptContent();
                // The divider and reason line are shown only when receipt content is non-empty.
                // Otherwise both are hidden, so a recycled row does not keep a previous row's
                // reason.
                if (!TextUtils.isEmpty(receiptContent)){
                    baseViewHolder.setGone(R.id.app_item_meeting_content_contentLine,true);
                    baseViewHolder.setGone(R.id.app_item_meeting_content_refuseReason,true);
                    Spannable spannable = new SpannableString(mContext.getString(R.string.oa_receipt_content, receiptContent));
                    // Colours characters 0 to 5 of the formatted oa_receipt_content text gray. If
                    // the leading label in that resource changes length, this range must change
                    // with it.
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#909399")), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    baseViewHolder.setText(R.id.app_item_meeting_content_refuseReason,spannable);
                }else {
                    baseViewHolder.setGone(R.id.app_item_meeting_content_contentLine,false);
                    baseViewHolder.setGone(R.id.app_item_meeting_content_refuseReason,false);
                }

                break;
            case ItemType.OPERATION://拒绝或同意
                // Only this layout makes refuse and agree clickable. The activity's child-click
                // listener relies on these ids.
                baseViewHolder.setText(R.id.app_item_meeting_operation_time, resultBean.getCreateTime())
                        .setText(R.id.app_item_meeting_operation_content, resultBean.getMsgTitle())
                        .addOnClickListener(R.id.app_item_meeting_operation_refuse)
                        .addOnClickListener(R.id.app_item_meeting_operation_agree);
                break;
            case ItemType.RESULT://结果
                baseViewHolder.setText(R.id.app_item_meeting_result_time, resultBean.getCreateTime())
                        .setText(R.id.app_item_meeting_result_content, resultBean.getMsgTitle());
                // A status other than these three sets no text, so the view keeps what a recycled
                // row last showed.
                if (resultBean.getReceiptStatus() == ResultStatus.AGREE){
                    baseViewHolder.setText(R.id.app_item_meeting_result_tv,"已同意");
                }else if (resultBean.getReceiptStatus() == ResultStatus.REFUSE){
                    baseViewHolder.setText(R.id.app_item_meeting_result_tv,"已拒绝");
                }else if (resultBean.getReceiptStatus() == ResultStatus.OVERDUE){
                    baseViewHolder.setText(R.id.app_item_meeting_result_tv,"已过期");
                }
                break;
            case ItemType.JOIN://加入会议
                // The result text is clickable only for JOIN and START. RESULT, OPENED and
                // FINISHED rows use the same id but register no click.
                baseViewHolder.setText(R.id.app_item_meeting_result_time, resultBean.getCreateTime())
                        .setText(R.id.app_item_meeting_result_content, resultBean.getMsgTitle())
                        .addOnClickListener(R.id.app_item_meeting_result_tv);
                baseViewHolder.setText(R.id.app_item_meeting_result_tv,"加入会议");
                break;
            case ItemType.START://开启会议
                baseViewHolder.setText(R.id.app_item_meeting_result_time, resultBean.getCreateTime())
                        .setText(R.id.app_item_meeting_result_content, resultBean.getMsgTitle())
                        .addOnClickListener(R.id.app_item_meeting_result_tv);
                baseViewHolder.setText(R.id.app_item_meeting_result_tv,"开启会议");
                break;
            case ItemType.OPENED://已开启
                baseViewHolder.setText(R.id.app_item_meeting_result_time, resultBean.getCreateTime())
                        .setText(R.id.app_item_meeting_result_content, resultBean.getMsgTitle());
                baseViewHolder.setText(R.id.app_item_meeting_result_tv,"已开启");
                break;
            case ItemType.FINISHED://已结束
                baseViewHolder.setText(R.id.app_item_meeting_result_time, resultBean.getCreateTime())
                        .setText(R.id.app_item_meeting_result_content, resultBean.getMsgTitle());
                baseViewHolder.setText(R.id.app_item_meeting_result_tv,"已结束");
                break;
            default:
                break;
        }
    }
}
