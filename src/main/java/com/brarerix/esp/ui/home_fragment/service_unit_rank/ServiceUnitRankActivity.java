/*
 * Shows a ranking list of service units, filtered by government teams. The team selection arrives
 * as JSON in the "list" intent extra and is kept in mGovTeamList. That list sets the filter label,
 * supplies the team ids sent to the presenter, and is passed on to the picker and detail screens.
 * initData loads it and sends the first request. Pull-to-refresh and a returned selection send it
 * again, and the presenter's success callback ends the refresh and replaces the adapter data.
 */
package com.brarerix.esp.ui.home_fragment.service_unit_rank;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.blow_whistle.data.BlowWhistleDataActivity;
import com.belmetec.esp.common.select_gov_team.GovTeamListBean;
import com.belmetec.esp.common.select_gov_team.SelectGovTeamActivity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.home_fragment.home_gov_fragment.adapter.ServiceSpecialMemberRankAdapter;
import com.brarerix.esp.ui.home_fragment.model.request.ServiceUnitRankListDTO;
import com.brarerix.esp.ui.home_fragment.model.result.ServiceCommissionerRankVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ServiceUnitRankActivity extends BaseMVPActivity<ServiceUnitRankContract.View, ServiceUnitRankPresenter>
        implements ServiceUnitRankContract.View {

    private LinearLayout mLlGovTeam;
    private TextView mTvGovTeam;
    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mRvList;

    private ServiceSpecialMemberRankAdapter mAdapter;

    /**
     * Current team filter, where null or empty means no filter. It is replaced as a whole when the
     * picker returns, and it is serialized into every outgoing intent.
     */
    private List<GovTeamListBean> mGovTeamList;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_service_unit_rank;
    }

    @Override
    protected String setTopBarTitle() {
        return "服务单位排名";
    }

    @Override
    protected void initView() {
        mLlGovTeam = findViewById(R.id.ll_gov_team);
        mTvGovTeam = findViewById(R.id.tv_gov_team);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRvList = findViewById(R.id.rv_list);
    }

    @Override
    protected void initData() {
        // The filter row is shown only for city-level government users, but a team list from the
        // intent is applied to the request either way.
        if (SharedUtils.isEspGovCity()) {
            mLlGovTeam.setVisibility(View.VISIBLE);
        } else {
            mLlGovTeam.setVisibility(View.GONE);
        }

        mGovTeamList = GsonUtils.toList(getIntent().getStringExtra("list"), GovTeamListBean.class);

        setFilterTextColor(mTvGovTeam, CollectionUtils.isNotEmpty(mGovTeamList), false);
        mTvGovTeam.setText(getTeamListTitle(mGovTeamList));

        mAdapter = new ServiceSpecialMemberRankAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, true));
        mAdapter.setFooterView(BaseUtils.getFooterView(this, mRvList, true));

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);
        // The adapter is created above before this first request, because the success callback
        // writes into it.
        requestList();
    }

    @Override
    protected void initListener() {
        mLlGovTeam.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("list", GsonUtils.toString(mGovTeamList));
            // Request code 0 matches the branch in onActivityResult, and the selection is sent
            // under the same "list" key that the result is read back from.
            startActivityForResult(intent, SelectGovTeamActivity.class, 0);
        });

        // A pull re-sends the request with the current filter, and finishRefresh in the success
        // callback stops the indicator.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestList());

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("department_id", mAdapter.getData().get(position).getOrgId());
            intent.putExtra("department_name", mAdapter.getData().get(position).getOrgName());
            intent.putExtra("list", GsonUtils.toString(mGovTeamList));
            intent.putExtra("flag", 1240);
            startActivity(intent, BlowWhistleDataActivity.class);
        });
    }

    /**
     * With no teams, the id list is set to null rather than an empty list. Otherwise it holds each
     * team's id in order, so teams with ids "7" and "9" give ["7", "9"].
     */
    private void requestList() {
        ServiceUnitRankListDTO dto = new ServiceUnitRankListDTO();
        if (CollectionUtils.isEmpty(mGovTeamList)) {
            dto.setGovTeamIdList(null);
        } else {
            List<String> list = new ArrayList<>();
            for (GovTeamListBean bean : mGovTeamList) {
                list.add(bean.getId());
            }
            dto.setGovTeamIdList(list);
        }
        mPresenter.requestServiceUnitRankList(dto);
    }

    @Override
    public void requestServiceUnitRankListSuccess(List<ServiceCommissionerRankVO> list) {
        mRefreshLayout.finishRefresh();
        // Replaces the whole list rather than appending to it.
        mAdapter.setNewData(list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the filter and the list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 0) {
            mGovTeamList = GsonUtils.toList(data.getStringExtra("list"), GovTeamListBean.class);
            setFilterTextColor(mTvGovTeam, CollectionUtils.isNotEmpty(mGovTeamList), false);
            mTvGovTeam.setText(getTeamListTitle(mGovTeamList));
            requestList();
        }
    }

    /**
     * isDesc picks between two arrow icons in each colour state, and every call here passes false.
     */
    private void setFilterTextColor(TextView tv, boolean isFilter, boolean isDesc) {
        if (isFilter) {
            tv.setTextColor(BaseUtils.getColor(this, R.color.colorAccent));
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    isDesc ? getResources().getDrawable(R.drawable.ic_arrow_up_select, null) :
                            getResources().getDrawable(R.drawable.ic_arrow_up_select_down, null), null);
        } else {
            tv.setTextColor(BaseUtils.getColor(this, R.color.color909399));
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    isDesc ? getResources().getDrawable(R.drawable.ic_arrow_down_unselect_up, null) :
                            getResources().getDrawable(R.drawable.ic_arrow_down_unselect, null), null);
        }
    }

    /**
     * Joins the team names with the one-character separator "、", skipping null teams and blank
     * names, then cuts the trailing separator. Names A and B build "A、B、" and return "A、B". An
     * empty list returns the fixed all-teams label, but a list whose entries are all skipped
     * returns "".
     */
    private String getTeamListTitle(List<GovTeamListBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            return "全部";
        }
        StringBuilder build = new StringBuilder();
        for (GovTeamListBean team : list) {
            if (team == null || TextUtils.isEmpty(team.getTeamName())) {
                continue;
            }
            build.append(team.getTeamName());
            build.append("、");
        }

        if (TextUtils.isEmpty(build.toString())) {
            return "";
        }
        return build.substring(0, build.length() - 1);
    }
}
