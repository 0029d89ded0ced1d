/*
 * Binds one service commissioner card: avatar, name, job, phone and organization from a
 * PeopleBean, plus two tap targets. The chat area opens a single-chat user page, with or without a
 * team id, and the call area asks for the CALL_PHONE runtime permission before dialing the
 * commissioner's number through AppUtils. Listeners are set again on every bind, so each captures
 * the item currently shown by that view.
 */
package com.brarerix.esp.ui.home_fragment.home_company_fragment;

import android.Manifest;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickConstraintLayout;
import com.brarerix.base.widget.NoDoubleClickSimpleDraweeView;
import com.brarerix.esp.R;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

/**
 * 服务专员
 */
public class ServicePeopleAdapter extends BaseQuickAdapter<HomeDataVO.EnterpriseDataBean.PeopleBean, BaseViewHolder> {


    public ServicePeopleAdapter() {
        super(R.layout.esp_service_people_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataVO.EnterpriseDataBean.PeopleBean item) {

        NoDoubleClickSimpleDraweeView ivHead = helper.getView(R.id.iv_pic);
        FrescoUtil.loadImage(ivHead, item.getUserHeadUrl());
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_position, item.getEmployeeJob());
        helper.setText(R.id.tv_tel, item.getUserPhone());

        NoDoubleClickConstraintLayout layoutCallTel = helper.getView(R.id.layout_call_tel);
        helper.setText(R.id.tv_work, item.getOrgName());

        NoDoubleClickConstraintLayout layoutCommunicate = helper.getView(R.id.layout_communicate);
        layoutCommunicate.setOnClickListener(v -> {
            // An empty or null team id uses the user-only overload; otherwise the id must be a
            // numeric string, since Long.parseLong throws NumberFormatException on anything else.
            if (TextUtils.isEmpty(item.getTeamId())) {
                BaseUtils.jump2SingleChatUserInfoActivity(mContext, item.getUserId());
            } else {
                BaseUtils.jump2SingleChatUserInfoActivity(mContext, item.getUserId(), Long.parseLong(item.getTeamId()));
            }
        });

        layoutCallTel.setOnClickListener(v -> {
            AndPermission.with(mContext)
                    .runtime()
                    .permission(Manifest.permission.CALL_PHONE)
                    .onGranted(permissions -> {
                        // Dialing happens only when the granted callback reports at least one
                        // permission; an empty list shows a toast saying the dialing permission
                        // was refused.
                        if (permissions.size() > 0) {
                            AppUtils.callPhone(mContext, item.getUserPhone());
                        } else {
                            ToastUtils.show("拨号权限被拒绝");
                        }
                    })
                    .start();

        });


    }

}
