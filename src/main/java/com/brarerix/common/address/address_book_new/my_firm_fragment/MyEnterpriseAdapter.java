/*
 * Binds a collected firm's logo, name, certification state and divider into one row layout through
 * BaseQuickAdapter. The certification value decides which badge shows and caps the name width so
 * the badge still fits. Taps on the more area and on the certify label are registered as child
 * clicks for the adapter's child listener.
 */
package com.brarerix.common.address.address_book_new.my_firm_fragment;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.model.result.firm.FirmMyCollectListVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyEnterpriseAdapter extends BaseQuickAdapter<FirmMyCollectListVO.ListBean , BaseViewHolder> {

    public MyEnterpriseAdapter() {
        super(R.layout.common_fragment_my_enterprise_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirmMyCollectListVO.ListBean item) {
        SimpleDraweeView mIcon = (SimpleDraweeView) helper.getView(R.id.iv_logo);
        // TextUtils.isEmpty also covers null, so a missing logo falls back to the bundled default
        // company drawable.
        if (!TextUtils.isEmpty(item.getLogo())){
            FrescoUtil.loadImage(mIcon,item.getLogo());
        }else{
            mIcon.setImageResource(R.drawable.base_ic_default_company);
        }
        TextView tv_firm_name = helper.getView(R.id.tv_firm_name);
        TextView tv_certification = helper.getView(R.id.tv_de_certification);
        TextView tv_certification_ing = helper.getView(R.id.tv_certification_ing);
        helper.setText(R.id.tv_firm_name,item.getFirmName());
        // setGone with true makes the certified icon visible. The name gets the widest cap, 261
        // dp, because no text badge shares the row.
        if (item.getIsAttestation() == 2){//已认证
            tv_firm_name.setMaxWidth(DensityUtils.dpToPx(mContext,261));
            helper.setGone(R.id.iv_certification, true);
            tv_certification.setVisibility(View.GONE);
            tv_certification_ing.setVisibility(View.GONE);
        }else if (item.getIsAttestation() == 0 || item.getIsAttestation() == 3 || item.getIsAttestation() == 4){//未认证
            tv_firm_name.setMaxWidth(DensityUtils.dpToPx(mContext,188));
            helper.setGone(R.id.iv_certification, false);
            tv_certification.setVisibility(View.VISIBLE);
            tv_certification_ing.setVisibility(View.GONE);
        }else {//认证中
            Paint p = new Paint();
            p.setTextSize(15);
            // Measures the label text in pixels at text size 15 and subtracts that width, plus 50
            // and 5, from 309. For example, a measured width of 60 gives a 194 dp cap.
            float width = p.measureText("等待审核");
            tv_firm_name.setMaxWidth(DensityUtils.dpToPx(mContext,309 - width - 50 - 5));
            helper.setGone(R.id.iv_certification, false);
            tv_certification.setVisibility(View.GONE);
            tv_certification_ing.setVisibility(View.VISIBLE);
        }
        View view_line = helper.getView(R.id.view_line);
        if (item.isLast()){//最后一条，隐藏view
            view_line.setVisibility(View.GONE);
        }else{//否则显示view
            view_line.setVisibility(View.VISIBLE);
        }
        //设置按钮点击事件
        helper.addOnClickListener(R.id.rl_more);
        // Both ids are delivered to the OnItemChildClickListener set on the adapter, and the
        // caller tells them apart by view id.
        helper.addOnClickListener(R.id.tv_de_certification);
    }
}
