/*
 * Shows a read-only list of the subordinate teams already chosen for a relevance application. The
 * application arrives as a Serializable extra, and its stored subordinate team ids go to the
 * presenter. The team records that come back fill a RecyclerView whose rows show only each team's
 * name. initData depends on getBundle having set applyBean and on initView having created the
 * adapter.
 */
package com.brarerix.common.relevance_team.query_select_list;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.common.relevance_team.model.result.LaunchApplyForList;
import com.brarerix.common.relevance_team.model.result.SubordinateTeamInfo;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * @Description: 【关联团队】已选下级团队列表
 */
public class QuerySelectListActivity extends BaseMVPActivity<QuerySelectListContract.View, QuerySelectListPresenter> implements QuerySelectListContract.View {
    private RecyclerView recyclerView;
    private LaunchApplyForList applyBean;
    private QuerySelectListAdapter selectListAdapter;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // Expects the bean as a Serializable extra under "bean"; without an intent the field
            // stays null.
            applyBean = (LaunchApplyForList) intent.getSerializableExtra("bean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_select_list;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_yet_select_subordinate_team);
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.activity_query_select_list_recyclerView);
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        // Starts with no rows; the list is supplied later by querySubordinateTeamSuccess.
        selectListAdapter = new QuerySelectListAdapter(R.layout.item_query_select_list, null);
        recyclerView.setAdapter(selectListAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.querySubordinateTeam(applyBean.getShowJuniorTeams());
    }

    @Override
    public void querySubordinateTeamSuccess(List<SubordinateTeamInfo> list) {
        // A null or empty result leaves the current rows as they are instead of clearing them.
        if (CollectionUtils.isNotEmpty(list)) {
            selectListAdapter.setNewData(list);
        }
    }

    @Override
    protected void initListener() {

    }
}
