/*
 * Binds one recruitment row per job item: it shows the name and wage range, then builds the row's
 * tag list. Up to four non-empty descriptive names become labels in a nested, wrapping list. A
 * divider sits under every row except the last. The nested list gets a fresh label adapter and
 * layout manager on every bind.
 */
package com.brarerix.common.firm.firm_detail.recruitment_fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.model.result.firm.FirmDetailRecruitDataVO;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 招聘信息
 */
public class RecruitmentAdapter extends BaseQuickAdapter<FirmDetailRecruitDataVO.ListBean, BaseViewHolder> {


    public RecruitmentAdapter() {
        super(R.layout.common_firm_item_firm_detail_recruit);
    }


    @Override
    protected void convert(BaseViewHolder holder, FirmDetailRecruitDataVO.ListBean item) {
        // The last row's divider is made invisible, so it still takes up space. Every other row
        // passes true to setGone, which shows its divider.
        if (holder.getAdapterPosition() == mData.size() - 1) {
            holder.setVisible(R.id.view_line, false);
        } else {
            holder.setGone(R.id.view_line, true);
        }
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_money, item.getWageScopeName());
        // Labels keep a fixed order: city, experience, department, hire type. Null or empty names
        // are skipped. For example, with only city and hire type set, the row shows two labels.
        List<String> labelList = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getWorkCityName())) {
            labelList.add(item.getWorkCityName());
        }
        if (!TextUtils.isEmpty(item.getWorkExperienceName())) {
            labelList.add(item.getWorkExperienceName());
        }
        if (!TextUtils.isEmpty(item.getNeedDeptName())) {
            labelList.add(item.getNeedDeptName());
        }
        if (!TextUtils.isEmpty(item.getHireTypeName())) {
            labelList.add(item.getHireTypeName());
        }
        RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.rv_label);

        // A new adapter is built on each bind, so a recycled row never keeps the previous item's
        // labels.
        RecruitLabelAdapter adapter = new RecruitLabelAdapter();
        // The row view's onTouchEvent result decides whether the nested list consumes the touch.
        mRecyclerView.setOnTouchListener((v, event) -> holder.itemView.onTouchEvent(event));//解决recycler滑动和item滑动的冲突
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        // ROW with WRAP places labels side by side and moves them to the next line when the width
        // runs out.
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        mRecyclerView.setLayoutManager(flexboxLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(labelList);
    }
}
