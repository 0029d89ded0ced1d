/*
 * Binds each specialist record to a list row showing a logo image, name, department, post, phone
 * and start date. The phone text can be tapped only when it is not empty. A tap asks for the
 * CALL_PHONE runtime permission and then passes that row's number to AppUtils.callPhone.
 */
package com.belmetec.esp.depend.company.depend_cadre;

import android.text.TextUtils;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.company.depend_cadre.model.result.DependCadreVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickSimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class DependCadreAdapter extends BaseQuickAdapter<DependCadreVO.DependCadreBean, BaseViewHolder> {

    public DependCadreAdapter() {
        super(R.layout.esp_item_depend_cadre_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DependCadreVO.DependCadreBean bean) {
        NoDoubleClickSimpleDraweeView ivPic = helper.getView(R.id.iv_pic);
        FrescoUtil.loadImage(ivPic, bean.getLogoUrl());
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(bean.getName());

        TextView tvCompany = helper.getView(R.id.tv_company);
        tvCompany.setText(bean.getDept());

        TextView tvPosition = helper.getView(R.id.tv_position);
        tvPosition.setText(bean.getPost());

        TextView tvTel = helper.getView(R.id.tv_tel);
        tvTel.setText(bean.getPhone());
        // Rows are recycled, so the listener has to be set or cleared on every bind; otherwise a
        // row with no phone could keep the click handler of the row previously shown in that view.
        if(!TextUtils.isEmpty(bean.getPhone())){
            // The lambda captures this row's bean, so the number dialled is the one bound here.
            // The granted callback dials only when it receives at least one permission; otherwise
            // a toast reports the refusal.
            tvTel.setOnClickListener(v -> AndPermission.with(mContext).runtime().permission("android.permission.CALL_PHONE").onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    if (data.size() > 0) {
                        AppUtils.callPhone(mContext, bean.getPhone());
                    } else {
                        ToastUtils.show("拨号权限被拒绝");
                    }
                }
            }).start());
        } else {
            tvTel.setOnClickListener(null);
        }

        TextView tvStartTime = helper.getView(R.id.tv_start_time);
        tvStartTime.setText(bean.getStartDate());
    }
}
