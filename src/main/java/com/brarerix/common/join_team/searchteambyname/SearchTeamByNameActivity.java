/*
 * Lets the user search teams by name, page by page, and open an application screen for a chosen
 * team. Keyword changes and pull-to-refresh call search(true), and load-more calls search(false).
 * search builds a SearchTeamDTO and hands it to the presenter, whose reply comes back in
 * searchSuccess. The activity and the adapter share mList, so searchSuccess rewrites that list and
 * then notifies the adapter. mPage is advanced before each request and read again in
 * searchSuccess, so it must still match the requested page when the reply arrives.
 */
package com.brarerix.common.join_team.searchteambyname;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.PageVO;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.common.R;
import com.brarerix.common.address.adapter.SearchTeamAdapter;
import com.brarerix.common.join_team.joinapply.JoinApplyActivity;
import com.brarerix.common.join_team.joinrecord.JoinRecordActivity;
import com.brarerix.common.join_team.model.request.SearchTeamDTO;
import com.brarerix.common.model.TeamModel;
import com.brarerix.common.model.result.TeamInfo;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SearchTeamByNameActivity extends BaseMVPActivity<SearchTeamByNameContract.View, SearchTeamByNamePresenter>
        implements SearchTeamByNameContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private BaseEditTextCanClear mEtSearch;
    private LinearLayout mLayoutRemind;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvTeam;

    private SearchTeamAdapter searchTeamAdapter;

    /**
     * Backing list for the adapter. It is replaced in initData before being handed over, and after
     * that it is only cleared and appended to, so the adapter keeps seeing the same object.
     */
    private List<TeamModel> mList = new ArrayList<>();
    /**
     * 1-based page number of the latest request. search sets it, and searchSuccess reads it to
     * decide whether to clear the list and whether more pages remain.
     */
    private int mPage = 1;

    @Override
    protected String setTopBarTitle() {
        return "搜索团队";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_search_team;
    }

    @Override
    protected void initView() {
        // Right-hand top-bar text; its clicks reach onClick, which matches them by the
        // tv_top_right id.
        getTopbarView().rightText("申请记录", this);

        mEtSearch = findViewById(R.id.et_search);
        mLayoutRemind = findViewById(R.id.layout_remind);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvTeam = findViewById(R.id.rv_team);
    }

    @Override
    protected void initData() {
        mRvTeam.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();

        searchTeamAdapter = new SearchTeamAdapter();
        // Inflating against the list's parent without attaching it gives the empty view proper
        // layout params; the adapter shows it while mList is empty.
        searchTeamAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.common_layout_empty_team, (ViewGroup) mRvTeam.getParent(), false));
        // The footer is inflated with no parent, so layout params on its XML root are not applied.
        searchTeamAdapter.setFooterView(LayoutInflater.from(this).inflate(R.layout.common_layout_all_team, null));
        mRvTeam.setAdapter(searchTeamAdapter);
        // Hands mList itself to the adapter; later code mutates mList and calls
        // notifyDataSetChanged rather than passing a new list.
        searchTeamAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        searchTeamAdapter.setOnItemClickListener(this);
        // Every content report from the search box restarts the search at page one.
        mEtSearch.setOnEtContentListener(s -> search(true));

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                search(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                search(true);
            }
        });
    }

    /**
     * Searches for the current box text, using page 1 when isFirstPage is true and otherwise the
     * page after mPage. Example: after pages 1 and 2 have loaded, a load-more sends current 3 with
     * size 10.
     */
    private void search(boolean isFirstPage) {
        // With an empty keyword it clears the results, stops any running refresh or load-more and
        // blocks load-more, without touching mPage or sending a request.
        if (TextUtils.isEmpty(mEtSearch.getText())){
            mList.clear();
            searchTeamAdapter.notifyDataSetChanged();
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }

        if (isFirstPage) {
            mPage = 1;
        } else {
            mPage++;
        }

        // Hides the reminder layout and shows the result list once a real search starts.
        mLayoutRemind.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);

        SearchTeamDTO searchTeamDTO = new SearchTeamDTO();
        searchTeamDTO.setTeamNameKeyword(mEtSearch.getText());
        searchTeamDTO.setCurrent(mPage);
        // Asks for ten teams per page; searchSuccess compares mPage with the returned page count,
        // not with this size.
        searchTeamDTO.setSize(10);
        mPresenter.search(searchTeamDTO, mRefreshLayout);
    }

    @Override
    public void searchSuccess(PageVO<TeamInfo> resultBean) {
        // Only a first-page reply replaces the list; later pages append to it.
        if (mPage == 1) {
            mList.clear();
        }
        // Load-more is switched off first and turned back on only when pages remain, so a null
        // reply or the last page leaves it off. Example: with pages = 3 it is turned on after page
        // 2 and left off after page 3.
        mRefreshLayout.setEnableLoadMore(false);
        if (resultBean != null) {
            if (CollectionUtils.isNotEmpty(resultBean.getRecords())) {
                TeamModel teamModel;
                for (TeamInfo bean : resultBean.getRecords()) {
                    // Joins the non-empty area parts in the order province, city, country, town,
                    // detail address, with no separator; a team with none of them gets an empty
                    // string.
                    StringBuilder address = new StringBuilder();
                    if (!TextUtils.isEmpty(bean.getAreaProvinceName())) {
                        address.append(bean.getAreaProvinceName());
                    }
                    if (!TextUtils.isEmpty(bean.getAreaCityName())) {
                        address.append(bean.getAreaCityName());
                    }
                    if (!TextUtils.isEmpty(bean.getAreaCountryName())) {
                        address.append(bean.getAreaCountryName());
                    }
                    if (!TextUtils.isEmpty(bean.getAreaTownName())) {
                        address.append(bean.getAreaTownName());
                    }
                    if (!TextUtils.isEmpty(bean.getAreaAddress())) {
                        address.append(bean.getAreaAddress());
                    }
                    // Builds the list row from the team name, the joined address, the logo and the
                    // authentication status, with the id turned into a string by concatenation.
                    teamModel = new TeamModel(bean.getTeamName(),

                            TextUtils.isEmpty(address.toString()) ? "" : address.toString(),

                            bean.getTeamLogo(),

                            bean.getTeamAuthenticationStatus(),

                            bean.getId() + "");
                    mList.add(teamModel);
                }
            }
            if (mPage < resultBean.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        // Notifies the adapter even for a null reply, so a cleared first page shows the empty
        // view.
        searchTeamAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the application screen for the tapped row, passing its TeamModel under "bean" and
     * forwarding the caller's "is_register" flag, which is false when absent. The position indexes
     * mList directly, which works because the adapter was given mList.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("bean", mList.get(position));
        intent.putExtra("is_register", getIntent().getBooleanExtra("is_register", false));
        startActivity(intent, JoinApplyActivity.class);
    }

    /**
     * The top-bar right text opens the join-record list; clicks with any other id are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_top_right:
                startActivity(JoinRecordActivity.class);
                break;
            default:
                break;
        }
    }
}
