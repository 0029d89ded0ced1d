/*
 * Binds one firm member per row: name, avatar, job and phone, plus a friend button whose text and
 * visibility come from buttonState. When isAttestation is 2, the member's own show flags decide
 * whether the job and phone appear; otherwise those flags are ignored. The friend views are hidden
 * for the current user's own row. Clicks on the friend button and the avatar are registered as
 * child clicks for the adapter's listener.
 */
package com.brarerix.common.firm.firm_detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.firm.FirmDetailVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class FirmDetailMemberAdapter extends BaseQuickAdapter<FirmDetailVO.FirmMember, BaseViewHolder> {

    public FirmDetailMemberAdapter() {
        super(R.layout.common_firm_detail_member_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirmDetailVO.FirmMember item) {
        helper.setText(R.id.tv_name, item.getUserName());
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_user_head);
        TextView no = helper.getView(R.id.tv_no);
        TextView position = helper.getView(R.id.tv_position);
        LinearLayout phone = helper.getView(R.id.layout_phone);

        //没有认证的伙伴画面布局和已认证的伙伴画面布局
        if (2 == item.getIsAttestation()) {
            // With isAttestation 2, tv_no is hidden, and the job or phone shows only when its show
            // flag is not 0 and its text is not empty.
            no.setVisibility(View.GONE);
            //隐藏职位
            if (0 == item.getShowMemberJob()) {
                position.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(item.getEmployeeJob())) {
                    position.setVisibility(View.GONE);
                } else {
                    position.setVisibility(View.VISIBLE);
                }
            }
            //隐藏手机号码
            if (0 == item.getShowMemberPhone()) {
                phone.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(item.getUserPhone())) {
                    phone.setVisibility(View.GONE);
                } else {
                    phone.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Any isAttestation value other than 2 shows tv_no and ignores the show flags, so the
            // job and phone appear whenever they are not empty.
            no.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getEmployeeJob())) {
                position.setVisibility(View.GONE);
            } else {
                position.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(item.getUserPhone())) {
                phone.setVisibility(View.GONE);
            } else {
                phone.setVisibility(View.VISIBLE);
            }
        }
        //布局显示完成
        FrescoUtil.loadImage(simpleDraweeView, item.getUserHeadUrl());
        // The texts are set whatever the visibility, so a hidden job or phone view still holds
        // this item's value and not a recycled row's.
        helper.setText(R.id.tv_position, item.getEmployeeJob());//职务
        helper.setText(R.id.tv_phone, item.getUserPhone());
        TextView addFriends = helper.getView(R.id.tv_apply_friends);
        TextView waitFriends = helper.getView(R.id.tv_wait_friends);
        //判断成员是不是自己
        if (SharedUtils.getUserId().equals(item.getUserId() + "")) {
            // The member's userId is turned into a string and compared with the stored user id; on
            // a match, both friend views are hidden and buttonState is never read.
            addFriends.setVisibility(View.GONE);
            waitFriends.setVisibility(View.GONE);
        } else {
            // A null buttonState is written back into the item as 5, so later binds and click
            // handlers reading this item see 5 and not null.
            if (item.getButtonState() == null) {
                item.setButtonState(5);
            }
            // The states are 5 for add, 1 for applied, 0 or 2 for accept, 3 for already friends
            // and 4 for expired; any other value changes neither view, so a recycled row keeps the
            // text and visibility of its earlier item.
            if (5 == item.getButtonState()) {
                // 起始状态，即未申请，可申请
                addFriends.setText("加好友");
                addFriends.setVisibility(View.VISIBLE);
                waitFriends.setVisibility(View.GONE);
            } else if (1 == item.getButtonState()) {
                // 已申请，待对方同意中
                waitFriends.setText("已申请");
                addFriends.setVisibility(View.GONE);
                waitFriends.setVisibility(View.VISIBLE);
            } else if (0 == item.getButtonState() || 2 == item.getButtonState()) {
                // 待我同意
                addFriends.setText("接受");
                addFriends.setVisibility(View.VISIBLE);
                waitFriends.setVisibility(View.GONE);
            } else if (3 == item.getButtonState()) {
                // 双方已是好友
                waitFriends.setText("已是人脉好友");
                addFriends.setVisibility(View.GONE);
                waitFriends.setVisibility(View.VISIBLE);
            } else if (4 == item.getButtonState()) {
                waitFriends.setText("已过期");
                addFriends.setVisibility(View.GONE);
                waitFriends.setVisibility(View.VISIBLE);
            }
        }
        // BaseQuickAdapter delivers taps on these two views to its item-child click listener, with
        // the row position, so the owner can tell add or accept taps from avatar taps.
        helper.addOnClickListener(R.id.tv_apply_friends).addOnClickListener(R.id.iv_user_head);
    }
}
