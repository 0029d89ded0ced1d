/*
 * Binds each cadre record to a list row: avatar image, name, department, post, phone and start
 * date, with a tap on the phone text dialing the number when one is present.
 */
package com.belmetec.esp.depend.home_depend;

import android.text.TextUtils;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.company.depend_cadre.model.result.DependCadreVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickSimpleDraweeView;

public class HomeDependCompanyCadreListAdapter extends BaseQuickAdapter<DependCadreVO.DependCadreBean, BaseViewHolder> {

    /**
     * Every row is inflated from this one layout, whose view ids convert looks up.
     */
    public HomeDependCompanyCadreListAdapter() {
        super(R.layout.esp_item_depend_home_cadre_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DependCadreVO.DependCadreBean item) {
        NoDoubleClickSimpleDraweeView ivPic = helper.getView(R.id.iv_pic);
        FrescoUtil.loadImage(ivPic, item.getLogoUrl());

        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getName());

        TextView tvCompany = helper.getView(R.id.tv_company);
        tvCompany.setText(item.getDept());

        TextView tvPosition = helper.getView(R.id.tv_position);
        tvPosition.setText(item.getPost());
        TextView tv_tel = helper.getView(R.id.tv_tel);
        tv_tel.setText(item.getPhone());

        // Rows are reused for different items, so the else branch clears the listener; without it,
        // a row that last showed a cadre with a phone would dial that old number for a cadre
        // without one.
        if (!TextUtils.isEmpty(item.getPhone())) {
            tv_tel.setOnClickListener(v -> AppUtils.callPhone(mContext, item.getPhone()));
        } else {
            tv_tel.setOnClickListener(null);
        }

        TextView tvStartTime = helper.getView(R.id.tv_start_time);
        tvStartTime.setText(item.getStartDate());
    }
}
