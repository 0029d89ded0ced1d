/*
 * Binds the rows of the multi-team search results. Each row is either a member group (type 0) or a
 * department group (any other type), and each gets its own nested list whose child adapter is
 * built with the search text the activity currently holds. Member taps are handled here: they
 * toggle the member's selection, sync the same user's other entries, then ask the activity to
 * recount. Department taps go to the activity. Both child adapters are kept in fields so that a
 * tap in one group can redraw the other, once that other group has been bound.
 */
package com.brarerix.common.organization_chart.organization_search.organization_many_team_search_dept_and_member;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.common.organization_chart.model.result.SearchOfDeptAndMember;
import com.brarerix.common.organization_chart.organization_search.organization_many_team_search.ManySearchDeptAdapter;
import com.brarerix.common.organization_chart.organization_search.organization_many_team_search.ManySearchMemberAdapter;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.List;

/**
 * @描述:组织搜索 中 查询搜索 匹配成员与部门的适配器
 */
public class ManySearchOfDeptAndMemberAdapter extends BaseQuickAdapter<SearchOfDeptAndMember, BaseViewHolder> {

    private int selectType; //选择类型
    /**
     * Supplies the search text on each bind, takes department taps and recounts selections after
     * every member toggle.
     */
    private OrganizationManyTeamSearchDeptAndMemberActivity activity; //上下文对象
    /**
     * Holds the member child adapter from the latest bind of a member row. It stays null until one
     * is bound, and the department tap listener reads it at tap time.
     */
    private ManySearchMemberAdapter memberAdapter; //成员适配器
    private ManySearchDeptAdapter deptAdapter; //部门适配器

    public ManySearchOfDeptAndMemberAdapter(int layoutResId, List<SearchOfDeptAndMember> data, int selectType, OrganizationManyTeamSearchDeptAndMemberActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
        this.selectType = selectType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchOfDeptAndMember item) {
        int type = item.getType();
        //获取控件
        TextView title = helper.getView(R.id.item_organization_search_of_dept_and_member_title);
        TextView more = helper.getView(R.id.item_organization_search_of_dept_and_member_moreMember);
        // Registered as a child click, so the activity's onItemChildClick opens the full member or
        // department list for this row.
        helper.addOnClickListener(R.id.item_organization_search_of_dept_and_member_moreMember);
        RecyclerView recyclerView = helper.getView(R.id.item_organization_search_of_dept_and_member_RecyclerView);
        //初始化recycler view
        BaseUtils.initRecyclerView(mContext, recyclerView);
        //搜索内容
        String searchContent = activity.getSearchContent();
        if (type == 0) {//成员处理
            title.setText("成员");
            List<OrganizationMember> memberList = item.getMemberList();
            //创建适配器
            memberAdapter = new ManySearchMemberAdapter(R.layout.item_organization_search_member,
                    memberList, selectType, searchContent);
            //设置适配器
            recyclerView.setAdapter(memberAdapter);
            //列表成员数量大于三个展示更多按钮
            if (memberList.size() > 3) {
                more.setVisibility(View.VISIBLE);
                more.setText("更多成员");
            } else {
                more.setVisibility(View.GONE);
            }
            // Passes the group's own result list, so the toggle and the user sync below only reach
            // entries that matched the search.
            memberAdapter.setOnItemClickListener((adapter, view, position) ->
                    selectManyMemberClick(memberList, position, memberAdapter));
        } else {//部门处理
            title.setText("部门");
            List<SingleTeamOrganization> deptList = item.getDeptList();
            //创建适配器
            deptAdapter = new ManySearchDeptAdapter(R.layout.item_organization_search_dept,
                    deptList, selectType, searchContent);
            //设置适配器
            recyclerView.setAdapter(deptAdapter);
            //列表部门数量大于两个展示更多按钮
            if (deptList.size() > 2) {
                more.setVisibility(View.VISIBLE);
                more.setText("更多部门");
            } else {
                more.setVisibility(View.GONE);
            }
            // Department toggling needs the full flat lists, so it runs in the activity.
            // memberAdapter is read at tap time and is null when no member group has been bound.
            deptAdapter.setOnItemClickListener((adapter, view, position) ->
                    activity.selectManyMemberDeptClick(deptList, position, deptAdapter, memberAdapter));
        }
    }

    /***
     * 选择多个成员
     *
     * @param datas    列表数据
     * @param position 下标
     */
    private void selectManyMemberClick(List<OrganizationMember> datas,
                                       int position, ManySearchMemberAdapter adapter) {
        OrganizationMember ou = datas.get(position);
        int selectStatus = ou.getSelectStatus();
        // Status 2 is set on other entries of a user already selected under another department
        // (same userId, different keyIndex). Taps on such entries are ignored.
        if (2 == selectStatus) {
            return;
        }
        // Only 0 and 1 swap. selectStatus keeps the value from before the tap, and the sync below
        // depends on that.
        if (0 == selectStatus) {
            ou.setSelectStatus(1);
        } else if (1 == selectStatus) {
            ou.setSelectStatus(0);
        }
        //同步相同成员
        datas.forEach(one -> {
            //相同 用户 不同 部门成员 同步
            if (one.getUserId().equals(ou.getUserId())
                    && !one.getKeyIndex().equals(ou.getKeyIndex())) {
                // Example: tapping an unselected entry (old status 0) selects it and sets the
                // user's other entries to 2. Tapping a selected one (old 1) clears it and sets
                // those entries back to 0.
                if (selectStatus == 0) {
                    one.setSelectStatus(2);
                } else if (selectStatus == 1) {
                    one.setSelectStatus(0);
                }
            }
        });
        // Redraws the member rows, including the ones the sync changed.
        adapter.notifyDataSetChanged();
        //选择多人多部门
        activity.setManyDeptAndManyPerson(ou.getDepartmentIdMaster());
        // Redraws the department group so it shows any status the activity's update changed. The
        // field is null when no department row has been bound.
        if (null != deptAdapter) {
            deptAdapter.notifyDataSetChanged();
        }
    }
}
