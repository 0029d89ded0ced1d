/*
 * Binds each task row in a list. It formats the creation time and deadline, turns the numeric
 * status and urgency codes into labelled, coloured badges, hides optional rows when their text is
 * empty, fills up to four avatar slots from the related users, and forwards taps on the creator
 * name to a listener. The host sets the listener through the setter, and the click handler reads
 * the field at tap time, so a listener set after binding still receives taps. Because row views
 * are reused, the deadline row, the completion row and all four avatar slots are set on every
 * bind, either shown or hidden, filled or cleared.
 */
package com.brarerix.oa.task.task_manage;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DateTimeFormatUtil;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.task.TaskManageListBean;
import com.brarerix.oa.model.result.task.TaskUserInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Date;
import java.util.List;

public class TaskManageAdapter extends BaseQuickAdapter<TaskManageListBean, BaseViewHolder> {

    /**
     * Null until setOnTaskChildClickListener is called; taps on the creator name are ignored while
     * it is null.
     */
    private OnTaskChildClickListener onTaskChildClickListener;

    public TaskManageAdapter() {
        super(R.layout.oa_task_item_task_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskManageListBean item) {

        // When the time is null or formatting throws, tv_create_time is not set and keeps whatever
        // text the view already had.
        try {
            Date createTime = item.getCreateTime();
            if (createTime != null) {
                helper.setText(R.id.tv_create_time,
                        DateTimeFormatUtil.getSimpleDateFormat("yyyy/MM/dd HH:mm").format(createTime));//任务创建时间
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tv_name, item.getMissionName());//任务名称
        //任务状态  MissionStatus 任务状态：0:进行中;1:超期;2:已完成;3:待开始;4:已关闭
        TextView tv_status = helper.getView(R.id.tv_status);
        Resources resources = mContext.getResources();
        // Codes 0 to 4 each set text, colour and background; any other value leaves the badge as
        // it was.
        switch (item.getMissionStatus()) {
            case 0:
                tv_status.setText("进行中");
                tv_status.setTextColor(resources.getColor(R.color.colorE98E46));
                tv_status.setBackgroundResource(R.drawable.shape_oa_task_item_btn_yellow);
                break;
            case 1:
                tv_status.setText("超期");
                tv_status.setTextColor(Color.parseColor("#FF6565"));
                tv_status.setBackgroundResource(R.drawable.shape_oa_task_item_btn_pink);
                break;
            case 2:
                tv_status.setText("已完成");
                tv_status.setTextColor(resources.getColor(R.color.color7CC384));
                tv_status.setBackgroundResource(R.drawable.shape_oa_task_item_btn_green);
                break;
            case 3:
                tv_status.setText("待开始");
                tv_status.setTextColor(resources.getColor(R.color.colorAccent));
                tv_status.setBackgroundResource(R.drawable.shape_oa_task_item_btn_blue);
                break;
            case 4:
                tv_status.setText("已关闭");
                tv_status.setTextColor(resources.getColor(R.color.color606266));
                tv_status.setBackgroundResource(R.drawable.shape_oa_task_item_btn_gray);
                break;
            default:
                break;
        }
        //自定义任务时限
        if (TextUtils.isEmpty(item.getMissionEndTime())) {//不存在
            // setGone with false hides the row (GONE), true shows it.
            helper.setGone(R.id.ll_time, false);
        } else {//存在
            helper.setGone(R.id.ll_time, true);
            // The deadline string is read as yyyy-MM-dd HH:mm:ss and shown as yyyy/MM/dd HH:mm.
            helper.setText(R.id.tv_time,
                    DateSelectUtils.format2format(item.getMissionEndTime(),
                            "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));//自定义任务时限
        }
        //任务紧急程度  任务紧急等级：1-紧急;2-非常紧急;3-正常
        TextView tv_urgencyLevel = helper.getView(R.id.tv_urgency_level);
        // Codes 1 and 2 get their own style; 3 and every other value share the normal style.
        switch (item.getMissionExigence()) {
            case 1://紧急
                tv_urgencyLevel.setText("紧急任务");
                tv_urgencyLevel.setTextColor(resources.getColor(R.color.color_F99B3C));
                tv_urgencyLevel.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_task_urgent),
                        null, null, null);
                break;
            case 2://非常紧急
                tv_urgencyLevel.setText("非常紧急");
                tv_urgencyLevel.setTextColor(resources.getColor(R.color.color_F33735));
                tv_urgencyLevel.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_task_very_urgent),
                        null, null, null);
                break;
            case 3://正常
            default:
                tv_urgencyLevel.setText("正常任务");
                tv_urgencyLevel.setTextColor(resources.getColor(R.color.color909399));
                tv_urgencyLevel.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_task_normal),
                        null, null, null);
                break;
        }
        //是否完成
        if (TextUtils.isEmpty(item.getStrIsAccomplish())) {//不存在
            // The completion row is hidden when the text is null or empty, otherwise it shows the
            // text as given.
            helper.setGone(R.id.ll_complete, false);
        } else {//存在
            helper.setGone(R.id.ll_complete, true);
            helper.setText(R.id.tv_complete,item.getStrIsAccomplish());
        }
        //创建人
        helper.setText(R.id.tv_oa_task_item_create_user, item.getCreateByName());
        // A new listener is attached on each bind so the lambda captures this row's item, not one
        // from an earlier bind of the same view.
        helper.getView(R.id.tv_oa_task_item_create_user).setOnClickListener(v -> {
            if (onTaskChildClickListener != null) {
                onTaskChildClickListener.onChildClick(R.id.tv_oa_task_item_create_user, item);
            }
        });

        //相关人 四个位置可显示三张图
        SimpleDraweeView tv_more = helper.getView(R.id.iv_mult_photo_more);
        SimpleDraweeView tv1 = helper.getView(R.id.iv_mult_photo3);
        SimpleDraweeView tv2 = helper.getView(R.id.iv_mult_photo2);
        SimpleDraweeView tv3 = helper.getView(R.id.iv_mult_photo1);
        // Slot order: index 0 is the "more" view, 1 to 3 are photo3, photo2 and photo1.
        SimpleDraweeView[] tvs = new SimpleDraweeView[]{tv_more, tv1, tv2, tv3};
        List<TaskUserInfo> userDataVoSet = item.getUserDataVoSet();
        // A null or empty list clears all four slots so a reused row shows no old avatars.
        if (userDataVoSet == null || userDataVoSet.size()==0) {
            tvs[3].setImageURI("");
            tvs[2].setImageURI("");
            tvs[1].setImageURI("");
            tvs[0].setImageURI("");
        } else {
            int size = userDataVoSet.size();
            // At most three avatars are loaded. With more than three users they shift one slot
            // right into tvs[1..3], leaving tvs[0] for the overflow icon; with three or fewer they
            // start at tvs[0]. For example, 5 users put users 0 to 2 in slots 1 to 3 and slot 0
            // shows ic_nomore_photos; 2 users fill slots 0 and 1.
            int length = size >= 3 ? 3 : size;
            for (int i=0;i<length;i++){
                if (size > 3) {
                    FrescoUtil.loadImage(tvs[i + 1], userDataVoSet.get(i).getUserUrl());
                } else {
                    FrescoUtil.loadImage(tvs[i], userDataVoSet.get(i).getUserUrl());
                }
            }
            // With n users where n is 1 to 3, slots n through 3 are cleared, so 2 users clear
            // slots 2 and 3.
            if (size > 3) {
                tvs[0].setImageResource(R.drawable.ic_nomore_photos);
            } else if (size == 3) {
                tvs[3].setImageURI("");
            } else if (size == 2) {
                tvs[3].setImageURI("");
                tvs[2].setImageURI("");
            } else if (size == 1) {
                tvs[3].setImageURI("");
                tvs[2].setImageURI("");
                tvs[1].setImageURI("");
            }
        }
    }

    public void setOnTaskChildClickListener(OnTaskChildClickListener onTaskChildClickListener) {
        this.onTaskChildClickListener = onTaskChildClickListener;
    }

    /**
     * childId is the id of the tapped view; the adapter passes only tv_oa_task_item_create_user.
     */
    public interface OnTaskChildClickListener {
        void onChildClick(int childId, TaskManageListBean taskManageListBean);
    }
}
