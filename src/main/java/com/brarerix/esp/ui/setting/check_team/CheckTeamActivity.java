/*
 * Lists the user's teams and switches the current team. initData builds the adapter and makes the
 * first request, and pull-to-refresh repeats that request through the presenter. The presenter's
 * callback stops the refresh and replaces the rows with the list returned by
 * CommonUtils.changeTeamList. Tapping a row for another team asks the presenter to switch. On
 * success the new id is saved, a home refresh event is posted, and the team name goes back to the
 * caller with RESULT_OK.
 */
package com.brarerix.esp.ui.setting.check_team;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.address.address_book_new.model.result.MyTeamInfoVO;
import com.brarerix.common.address.address_book_new.model.result.MyTeamListBean;
import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CheckTeamActivity extends BaseMVPActivity<CheckTeamContract.View, CheckTeamPresenter>
        implements CheckTeamContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;

    /**
     * Created in initData, and initListener sets its click listener, so initListener relies on
     * initData having run first.
     */
    private CheckTeamAdapter mAdapter;

    @Override
    protected String setTopBarTitle() {
        return "切换团队";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_check_team;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRvList = findViewById(R.id.rv_list);
    }

    @Override
    protected void initData() {
        mAdapter = new CheckTeamAdapter();
        // The adapter shows this "暂无团队" view whenever its data list holds no rows.
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, true, "暂无团队"));
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);
        requestTeamList();
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestTeamList());
        mAdapter.setOnItemClickListener((adapter, view, position) -> checkTeam(position));
    }

    private void requestTeamList() {
        mPresenter.requestTeamList();
    }

    @Override
    public void requestTeamListSuccess(List<MyTeamInfoVO> list) {
        // The presenter also calls this with null when the request fails, so the refresh indicator
        // stops in either case.
        mRefreshLayout.finishRefresh();
        mAdapter.setNewData(CommonUtils.changeTeamList(list));
    }

    private void checkTeam(int position) {
        // position indexes the adapter's current data, which is the converted list and not the raw
        // list from the request.
        String teamId = mAdapter.getData().get(position).getId();
        // 点击的是当前团队时直接关闭 不走切换团队接口
        if (TextUtils.equals(teamId, SharedUtils.getCompanyId())) {
            finish();
        } else {
            mPresenter.checkTeam(position, teamId);
        }
    }

    @Override
    public void checkTeamSuccess(int position, boolean isSuccess) {
        if (isSuccess) {
            // The position sent to the presenter comes back unchanged and is used to read the
            // tapped team from the adapter's current data.
            MyTeamListBean team = mAdapter.getData().get(position);
            // CheckTeamAdapter highlights the row whose id equals SharedUtils.getCompanyId. Saving
            // the id here means this team is marked as current the next time its row is bound.
            SharedUtils.saveCompanyId(team.getId());
            EventBus.getDefault().post(new EventBusMode(EventBusType.ESP_NOTIFY_HOME_ACTIVITY_REFRESH));
            Intent intent = new Intent();
            intent.putExtra("team_name", team.getName());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.show("切换");
        }
    }
}
