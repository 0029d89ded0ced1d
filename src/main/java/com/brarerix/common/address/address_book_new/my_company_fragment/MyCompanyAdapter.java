/*
 * Binds one team row of the company list: name, member count, master department and logo, with
 * either the admin or the invite button shown depending on the management flag. Clicks on four
 * child views are registered for the parent's child-click listener. Each row also hosts a nested
 * list of related teams, and tapping one opens person selection for that team.
 */
package com.brarerix.common.address.address_book_new.my_company_fragment;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.model.result.CorrelationTeamsBean;
import com.brarerix.common.model.result.OrganizationChartToMoreTeam;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MyCompanyAdapter extends BaseQuickAdapter<OrganizationChartToMoreTeam, BaseViewHolder> {

    public MyCompanyAdapter(int layoutResId, @Nullable List<OrganizationChartToMoreTeam> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationChartToMoreTeam item) {
        // In this adapter library, setGone(id, true) makes the view visible. So exactly one button
        // shows: a management flag of true shows admin and hides invite, and false does the
        // reverse.
        helper.setText(R.id.item_my_company_name,item.getTeamName())
                .setText(R.id.item_my_company_organizationContent,mContext.getString(R.string.common_organization_chart,item.getTeamMemberNum()))
                .setText(R.id.item_my_company_departmentContent,item.getDepartmentNameMaster())
                .setGone(R.id.item_my_company_admin,item.isManagementBtn())
                .setGone(R.id.item_my_company_invite,!item.isManagementBtn())
                .addOnClickListener(R.id.item_my_company_admin)
                .addOnClickListener(R.id.item_my_company_invite)
                .addOnClickListener(R.id.item_my_company_organizationContent)
                .addOnClickListener(R.id.item_my_company_departmentContent);

        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.item_my_company_logo),item.getTeamLogo());

        List<CorrelationTeamsBean> mData = item.getCorrelationTeams();


        RecyclerView recyclerView = helper.getView(R.id.item_my_company_relevanceRecyclerView);
        BaseUtils.initRecyclerView(mContext, recyclerView);

        // A new nested adapter is built on every bind, so a recycled row never keeps the previous
        // team's related list. With no related teams it stays empty and has no click handler.
        final RelevanceAdapter adapter = new RelevanceAdapter(R.layout.item_company_relevance_team, null);
        recyclerView.setAdapter(adapter);

        if (CollectionUtils.isNotEmpty(mData)) {
            adapter.setNewData(mData);
            adapter.setOnItemClickListener((adapter1, view, position) -> {

                // The item is read from the nested adapter's own data, not from the lambda's
                // adapter argument. The team id is passed on as its decimal string.
                CorrelationTeamsBean correlationTeamsBean = adapter.getData().get(position);
                BaseUtils.selectPersons(mContext,correlationTeamsBean.getTeamName(),String.valueOf(correlationTeamsBean.getTeamId()),0,new ArrayList<>(),1,true);

            });
        }

    }
}
