/*
 * Binds each firm list entry to a common_firm_item row showing the logo, name, follower count,
 * certification views, tag chips and registration details. convert fills the row in order. The
 * follow flag sets the name's width and the collect marker, and the certification status picks one
 * of three visibility sets. The label string becomes a nested list driven by FirmLabelAdapter, and
 * showCompanyInformation fills the registration block. Four child views are registered for the
 * library's child-click callback, so the adapter's owner handles those taps.
 */
package com.brarerix.common.firm.firm_search;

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
import com.brarerix.common.model.result.firm.FirmListVO;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class FirmAdapter extends BaseQuickAdapter<FirmListVO.ListBean, BaseViewHolder> {

    public FirmAdapter() {
        super(R.layout.common_firm_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirmListVO.ListBean item) {
        FrescoUtil.loadImage(helper.getView(R.id.iv_logo), item.getLogo());

        ImageView iv_certification = helper.getView(R.id.iv_certification);
        TextView tv_news_name = helper.getView(R.id.tv_news_name),tv_firm_name = helper.getView(R.id.tv_firm_name),tv_collect = helper.getView(R.id.tv_collect),textView = helper.getView(R.id.textView),tv_de_certification = helper.getView(R.id.tv_de_certification),
                tv_certification_ing = helper.getView(R.id.tv_certification_ing),tv_invite_other_certification = helper.getView(R.id.tv_invite_other_certification),tv_trends = helper.getView(R.id.tv_trends);
        //是否关注
        if (item.getIsAttention() == 1) {
            // Following shows tv_collect beside the name, so the name is capped 50dp narrower
            // (202dp instead of 252dp) than when the marker is gone.
            tv_firm_name.setMaxWidth(DensityUtils.dpToPx(mContext, 202));
            tv_collect.setVisibility(View.VISIBLE);
        } else {
            tv_firm_name.setMaxWidth(DensityUtils.dpToPx(mContext, 252));
            tv_collect.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_firm_name, item.getFirmName());
        //是否认证 0 未认证 1 认证中 2 已认证
        if(item.getIsAttestation() == 2){
            iv_certification.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            tv_de_certification.setVisibility(View.GONE);
            tv_invite_other_certification.setVisibility(View.GONE);
            tv_certification_ing.setVisibility(View.GONE);
            // A zero information id means there is no news to show, so the placeholder trend text
            // replaces the news title.
            if (item.getCompanyInformationId() == 0){
                tv_news_name.setVisibility(View.GONE);
                tv_trends.setVisibility(View.VISIBLE);
                tv_trends.setText("暂未发布动态");
            }else {
                tv_trends.setVisibility(View.GONE);
                tv_news_name.setText(item.getTitle());
                tv_news_name.setVisibility(View.VISIBLE);
            }
        }else if (item.getIsAttestation() == 1){
            iv_certification.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            tv_de_certification.setVisibility(View.GONE);
            tv_invite_other_certification.setVisibility(View.GONE);
            tv_certification_ing.setVisibility(View.VISIBLE);
            tv_trends.setVisibility(View.GONE);
            tv_news_name.setVisibility(View.GONE);
        }else {
            iv_certification.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            tv_de_certification.setVisibility(View.VISIBLE);
            tv_invite_other_certification.setVisibility(View.VISIBLE);
            tv_certification_ing.setVisibility(View.GONE);
            tv_trends.setVisibility(View.GONE);
            tv_news_name.setVisibility(View.GONE);
        }
        // An empty count is written back into the item as "0", so the row reads "0人关注" and the
        // item keeps that value afterwards.
        if (TextUtils.isEmpty(item.getAttentionNumber())) {
            item.setAttentionNumber("0");
        }
        helper.setText(R.id.tv_collect_number, item.getAttentionNumber() + "人关注");
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Touches on the nested tag list are handed to the row's own onTouchEvent, so the row
        // still reacts when a touch lands on the tags.
        recyclerView.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
        if (TextUtils.isEmpty(item.getFirmLabel())) {
            recyclerView.setVisibility(View.GONE);
        } else {
            // Full-width commas are turned into ASCII commas before splitting. Empty pieces are
            // dropped and pieces longer than 12 characters are cut to their first 12, so "A，,B"
            // gives [A, B].
            String[] split = item.getFirmLabel().replaceAll("，", ",").split(",");
            List<String> labels = new ArrayList<>();
            for (String lab : split) {
                if (!TextUtils.isEmpty(lab)) {
                    if (lab.length() > 12) {
                        labels.add(lab.substring(0, 12));
                    } else {
                        labels.add(lab);
                    }
                }
            }
            // When every piece was empty, for example a label of ",,", the list is hidden instead
            // of being shown with no chips.
            if (labels.size() == 0) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                // A new adapter and layout manager are created on every bind, which replaces
                // whatever a recycled row held before.
                FirmLabelAdapter adapter = new FirmLabelAdapter();
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(recyclerView.getContext());
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
                recyclerView.setLayoutManager(flexboxLayoutManager);
                recyclerView.setAdapter(adapter);
                adapter.setNewData(labels);
            }
        }

        showCompanyInformation(helper, item);

        helper.addOnClickListener(R.id.rl_more);
        helper.addOnClickListener(R.id.tv_de_certification);
        helper.addOnClickListener(R.id.tv_news_name);
        helper.addOnClickListener(R.id.tv_invite_other_certification);
    }
    //展示工商信息
    private void showCompanyInformation(BaseViewHolder helper, FirmListVO.ListBean item){
        // The block is hidden only when all three fields are empty, because setGone treats its
        // second argument as visibility. Otherwise each empty field shows "--", and the capital
        // gets a 万人民币 suffix with trailing spaces.
        String legalPerson = item.getLegalPerson();//法定代表人
        String registeredCapital =  item.getRegisteredCapital();//注册资本
        String establishedDate =  item.getEstablishedDate();//成立日期
        if (TextUtils.isEmpty(legalPerson) && TextUtils.isEmpty(registeredCapital) && TextUtils.isEmpty(establishedDate)){
            helper.setGone(R.id.cl_company_info,false);
        }else {
            helper.setGone(R.id.cl_company_info,true);
        }
        helper.setText(R.id.tv_person, TextUtils.isEmpty(legalPerson) ? "--" : legalPerson);
        helper.setText(R.id.tv_money, TextUtils.isEmpty(registeredCapital) ? "--" : registeredCapital + "万人民币   ");
        helper.setText(R.id.tv_date, TextUtils.isEmpty(establishedDate) ? "--" : establishedDate);
    }
}
