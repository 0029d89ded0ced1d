/*
 * Binds one created company per row: logo or default image, name, industry, size, region, a tag
 * list and controls that depend on certification status. The isAttestation code picks one of three
 * layouts, each setting which certification view shows, how wide the name may grow and which time
 * labels the row. Tags come from a comma-separated string and are shown in a nested wrapping
 * flexbox list. The four action views are registered as child click targets, so taps reach the
 * fragment's onItemChildClick with the row position.
 */
package com.brarerix.common.firm.firm_my.create_fragment;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_search.FirmLabelAdapter;
import com.brarerix.common.model.firm.FirmInfoBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

//我创建的：列表 公司名称 ，地址， 标签，可上下滑动
public class FirmMyCreateAdapter extends BaseQuickAdapter<FirmInfoBean, BaseViewHolder> {

    /**
     * 设置条目布局
     */
    public FirmMyCreateAdapter() {
        super(R.layout.common_firm_my_create_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirmInfoBean item) {
        // An empty logo falls back to the default company drawable, so a recycled row never keeps
        // the previous row's image.
        SimpleDraweeView ivLogo = helper.getView(R.id.iv_logo);
        if (!TextUtils.isEmpty(item.getLogo())) {
            FrescoUtil.loadImage(ivLogo, item.getLogo());
        } else {
            ivLogo.setImageResource(R.drawable.base_ic_default_company);
        }

        ImageView ivAuthentication = helper.getView(R.id.iv_authentication);
        TextView tvFirmName = helper.getView(R.id.tv_firm_name);
        TextView tvDeCertification = helper.getView(R.id.tv_de_certification);
        TextView tvCertificationIng = helper.getView(R.id.tv_certification_ing);
        TextView tvTime = helper.getView(R.id.tv_time);


        helper.setText(R.id.tv_firm_name, item.getFirmName());
        // Codes 0, 3 and 4 show the certification button and the creation time with a 210dp name
        // limit; code 1 shows the pending view; every other code shows the verified icon.
        if (item.getIsAttestation() == 0 || item.getIsAttestation() == 3 || item.getIsAttestation() == 4) {
            ivAuthentication.setVisibility(View.GONE);
            tvDeCertification.setVisibility(View.VISIBLE);
            tvCertificationIng.setVisibility(View.GONE);
            int tvFirmNameMaxWidth = 210;
            tvFirmName.setMaxWidth(DensityUtils.dpToPx(mContext, tvFirmNameMaxWidth));
            tvTime.setText(item.getCreateTimeShow() + " 创建");
        } else if (item.getIsAttestation() == 1) {
            ivAuthentication.setVisibility(View.GONE);
            Paint paint = new Paint();
            paint.setTextSize(15);
            // The width of the pending label, measured at text size 15, is taken off the 276 limit
            // so the name and that label fit on one line together.
            float textWidth = paint.measureText("等待审核"); // 等待审核字段长度，需要减去
            tvDeCertification.setVisibility(View.GONE);
            tvCertificationIng.setVisibility(View.VISIBLE);
            float tvFirmNameMaxWidth = 276 - textWidth;
            tvFirmName.setMaxWidth(DensityUtils.dpToPx(mContext, tvFirmNameMaxWidth));
            tvTime.setText(item.getAttestationTimeShow() + " 提交认证");
        } else {
            ivAuthentication.setVisibility(View.VISIBLE);
            tvDeCertification.setVisibility(View.GONE);
            tvCertificationIng.setVisibility(View.GONE);
            int tvFirmNameMaxWidth = 286;
            tvFirmName.setMaxWidth(DensityUtils.dpToPx(mContext, tvFirmNameMaxWidth));
            tvTime.setText(item.getAttestationTimeShow() + " 已审核");
        }

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Touches on the nested tag list are handed to the row view, so a tap on the tags still
        // counts as a tap on the row.
        recyclerView.setOnTouchListener((v, event) -> {
            return helper.itemView.onTouchEvent(event);
        });

        if (TextUtils.isEmpty(item.getFirmLabel())) {
            recyclerView.setVisibility(View.GONE);
        } else {
            // Full-width commas are turned into ASCII commas before splitting, so both separators
            // work; for "设计，研发,,一二三四五六七八九十一二三" the empty piece is skipped and the 13-character tag
            // is cut to its first 12 characters.
            String labelStr = item.getFirmLabel().replaceAll("，", ",");
            String[] split = labelStr.split(",");
            List<String> datas = new ArrayList<>();
            String text = "";
            for (int i = 0; i < split.length; i++) {
                if (!TextUtils.isEmpty(split[i])) {
                    if (split[i].length() > 12) {
                        text = split[i].substring(0, 12);
                        datas.add(text);
                    } else {
                        datas.add(split[i]);
                    }
                }
            }

            // A label string made only of commas yields no tags and hides the list, just like an
            // empty string.
            if (datas.size() == 0) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                // A new adapter and flexbox layout manager are created on every bind, laying tags
                // out in rows that wrap onto new lines.
                FirmLabelAdapter mLabelAdapter = new FirmLabelAdapter();
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(recyclerView.getContext());
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
                recyclerView.setLayoutManager(flexboxLayoutManager);
                recyclerView.setAdapter(mLabelAdapter);
                mLabelAdapter.setNewData(datas);
            }
        }


        if (!TextUtils.isEmpty(item.getIndustryIdName())) {
            helper.setText(R.id.tv_industry, item.getIndustryIdName());
        } else {
            // Empty values are set to "" rather than skipped, because rows are reused and would
            // otherwise show text from an earlier company.
            helper.setText(R.id.tv_industry, "");
        }

        if (!TextUtils.isEmpty(item.getFirmScaleName())) {
            helper.setText(R.id.tv_size, item.getFirmScaleName());
        } else {
            helper.setText(R.id.tv_size, "");
        }

        if (!TextUtils.isEmpty(item.getRegion())) {
            helper.setText(R.id.tv_address, item.getRegion());
        } else {
            helper.setText(R.id.tv_address, "");
        }

        // These registrations are what send taps on the certification, edit, delete and pending
        // views to the fragment's child click handler.
        helper.addOnClickListener(R.id.tv_de_certification);
        helper.addOnClickListener(R.id.tv_update);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_certification_ing);
    }
}
