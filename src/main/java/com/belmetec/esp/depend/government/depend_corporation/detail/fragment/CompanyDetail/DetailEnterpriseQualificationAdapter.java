/*
 * Binds each qualification group to a row that shows a label and a title and nests its own
 * vertical list of the group's options. Each row's inner list gets a fresh
 * DetailEnterpriseQualificationInnerAdapter filled from the group's option list. DetailFragment
 * uses two instances of this adapter, one per qualification section.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.CompanyDetail;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.common.create_team.model.EnterpriseQualificationInfo;

public class DetailEnterpriseQualificationAdapter extends BaseQuickAdapter<EnterpriseQualificationInfo, BaseViewHolder> {
    public DetailEnterpriseQualificationAdapter() {
        super(R.layout.item_select_enterprise_qualification_detail);

    }

    @Override
    protected void convert(BaseViewHolder helper, EnterpriseQualificationInfo item) {
        helper.setText(R.id.tv_enterpriseQualification_title, item.getLabelName());
        helper.setText(R.id.tv_enterpriseQualification, item.getTitle());
        // Registers the title view as a child-click target, so taps on it reach whatever
        // item-child click listener is set on this adapter instead of the row's own click
        // handling.
        helper.addOnClickListener(R.id.tv_enterpriseQualification);
        RecyclerView rv_inner=helper.getView(R.id.rv_enterpriseQualification_inner);
        // Passes every touch on the nested list to the row's itemView, so pressing inside the
        // inner list behaves like pressing the row itself; the lambda returns the row's result as
        // the consumed flag.
        rv_inner.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
        // A new inner adapter is built and attached on every bind, so a recycled row never shows
        // options left over from the group it held before.
        DetailEnterpriseQualificationInnerAdapter enterpriseQualificationInnerAdapter=new DetailEnterpriseQualificationInnerAdapter();
        BaseUtils.initRecyclerView(mContext,rv_inner);
        rv_inner.setAdapter(enterpriseQualificationInnerAdapter);
        enterpriseQualificationInnerAdapter.setNewData(item.getIndexOptionDTOList());

    }


}
