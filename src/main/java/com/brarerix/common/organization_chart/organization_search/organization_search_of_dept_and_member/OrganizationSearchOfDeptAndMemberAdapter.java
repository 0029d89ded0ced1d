/*
 * Binds each search result row: a "成员" member group or a "部门" department group, each shown in its
 * own nested RecyclerView. For each bind it builds a fresh nested adapter that highlights the
 * current query from the activity. Member clicks are toggled here, while department clicks are
 * passed to the activity. After either kind of click the other group's most recently bound adapter
 * is refreshed, because one selection can change the other's statuses.
 */
package com.brarerix.common.organization_chart.organization_search.organization_search_of_dept_and_member;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.common.organization_chart.model.result.SearchOfDeptAndMember;
import com.brarerix.common.organization_chart.organization_search.organization_search_select.OrganizationSearchDeptAdapter;
import com.brarerix.common.organization_chart.organization_search.organization_search_select.OrganizationSearchMemberAdapter;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.List;

/**
 * Desc : 部门成员搜索通用适配器
 */
public class OrganizationSearchOfDeptAndMemberAdapter extends BaseQuickAdapter<SearchOfDeptAndMember, BaseViewHolder> {

    private int selectType;
    /**
     * Hold the nested adapters from the most recent binds so a click in one group can refresh the
     * other. Each stays null until a row of its type has been bound.
     */
    private OrganizationSearchMemberAdapter memberAdapter;
    private OrganizationSearchDeptAdapter deptAdapter;
    private OrganizationSearchOfDeptAndMemberActivity activity;

    public OrganizationSearchOfDeptAndMemberAdapter(int layoutResId, List<SearchOfDeptAndMember> data, int selectType, OrganizationSearchOfDeptAndMemberActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
        this.selectType = selectType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchOfDeptAndMember item) {
        int type = item.getType();
        TextView title = helper.getView(R.id.item_organization_search_of_dept_and_member_title);
        TextView moreMember = helper.getView(R.id.item_organization_search_of_dept_and_member_moreMember);
        // Routes taps on the "more" view to the activity's onItemChildClick, which opens the full
        // member or department list.
        helper.addOnClickListener(R.id.item_organization_search_of_dept_and_member_moreMember);
        RecyclerView recyclerView = helper.getView(R.id.item_organization_search_of_dept_and_member_RecyclerView);
        BaseUtils.initRecyclerView(mContext, recyclerView);
        //搜索文本内容
        String content = activity.getSearchContent();

        if (type == 0){
            title.setText("成员");
            List<OrganizationMember> memberList = item.getMemberList();
            memberAdapter = new OrganizationSearchMemberAdapter(R.layout.item_organization_search_member, memberList, selectType, content);
            recyclerView.setAdapter(memberAdapter);

            // The "more" link appears when there are more than three member matches or more than
            // two department matches. Example: four members show it, but exactly three do not.
            if (memberList.size() > 3){
                moreMember.setVisibility(View.VISIBLE);
                moreMember.setText("更多成员");
            } else {
                moreMember.setVisibility(View.GONE);
            }

            //条目点击事件
            memberAdapter.setOnItemClickListener((adapter, view, position) -> selectManyMemberClick(memberList, position, memberAdapter));

        } else {
            title.setText("部门");
            List<SingleTeamOrganization> departmentList = item.getDeptList();
            deptAdapter = new OrganizationSearchDeptAdapter(R.layout.item_organization_search_dept, departmentList, selectType, content);
            recyclerView.setAdapter(deptAdapter);

            if (departmentList.size() > 2){
                moreMember.setVisibility(View.VISIBLE);
                moreMember.setText("更多部门");
            } else {
                moreMember.setVisibility(View.GONE);
            }

            //条目点击事件
            deptAdapter.setOnItemClickListener((adapter, view, position) -> activity.selectManyMemberDeptClick(departmentList, position,deptAdapter, memberAdapter));
        }
    }

    /**
     * Status 2 marks a member that cannot be changed. Status 0 becomes 1 and 1 becomes 0. After
     * the toggle the activity recomputes selections from the member's master department id and the
     * department list is redrawn.
     */
    private void selectManyMemberClick(List<OrganizationMember> memberList, int position, OrganizationSearchMemberAdapter adapter) {
        OrganizationMember member = memberList.get(position);
        int selectStatus = member.getSelectStatus();
        if (2 == selectStatus){
            //禁用
            return;
        }

        if (0 == selectStatus){
            member.setSelectStatus(1);
        } else if (1 == selectStatus){
            member.setSelectStatus(0);
        }

        adapter.notifyItemChanged(position);
        activity.setManyDeptAndManyPerson(member.getDepartmentIdMaster());
        if (deptAdapter != null){
            deptAdapter.notifyDataSetChanged();
        }
    }

}
