/*
 * Shows the same paged, searchable company list as MineCompanyActivity, and adds a top-bar bind
 * action, a log-writing button and an appeal button. requestList sends the page and the title, and
 * the two callbacks replace or extend mCompanyList and set load-more. Starting an appeal needs a
 * stored company id; without one, a reused dialog offers to join a team. With an id, the firm's
 * certification is checked asynchronously, and the creation screen opens only for a certified
 * firm. Returns with RESULT_OK from the detail, bind or log screens reload from page 1.
 */
package com.belmetec.esp.common.company.mine_company;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.create.BlowWhistleGovCreateActivity;
import com.belmetec.esp.common.attach_log.CreateLogActivity;
import com.belmetec.esp.common.company.bind_company.BindCompanyActivity;
import com.belmetec.esp.common.request_model.MineCompanyDTO;
import com.belmetec.esp.common.result_model.CompanyBean;
import com.belmetec.esp.common.result_model.MineCompanyListVO;
import com.belmetec.esp.depend.government.depend_corporation.detail.CompanyDetailActivity;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.base.widget.NoDoubleClickImageView;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.join_team.join_team.JoinTeamActivity;
import com.brarerix.dialog.BottomDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MyCompanyActivity extends BaseMVPActivity<MyCompanyContract.View, MyCompanyPresenter> implements MyCompanyContract.View {
    private final List<CompanyBean> mCompanyList = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    private BaseEditTextCanClear mSearchBar;
    private RecyclerView mRvList;
    private MineCompanyAdapter mAdapter;
    private NoDoubleClickImageView mImgAddCompany;

    /**
     * mPage is 1-based; the callbacks read it to choose between replacing and appending, and to
     * step back after a failed load-more.
     */
    private int mPage = 1;
    private View llCreateAppeal , llAddLogcat;    // 创建申诉
    /**
     * Created the first time it is needed, then reused; onDestroy dismisses it if it is showing.
     */
    private WarnDialog mJoinTeamDialog;             // 是否加入团队

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_my_company_list;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mSearchBar = findViewById(R.id.search_bar);
        mRvList = findViewById(R.id.rv_list);
        mImgAddCompany = findViewById(R.id.img_add);
        llCreateAppeal = findViewById(R.id.ll_create_appeal);
        llAddLogcat = findViewById(R.id.ll_add_logcat);
    }

    @Override
    protected String setTopBarTitle() {
        return "我的企业";
    }

    @Override
    protected void initData() {
        mImgAddCompany.setVisibility(View.VISIBLE);
        mAdapter = new MineCompanyAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mAdapter.setFooterView(BaseUtils.getFooterView(this, mRvList));
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewData(mCompanyList);
        requestList();
    }

    @Override
    protected void initListener() {
        // The top-bar action and the add icon's bottom menu both open the bind screen with request
        // code 1.
        getTopbarView().rightText("绑定企业", getResources().getColor(R.color.colorAccent),
                v -> startActivityForResult(BindCompanyActivity.class, 1));

        mSearchBar.hintText("搜索企业名称").setOnEtContentListener(s -> {
            // A new search term restarts at page 1 so the old results are cleared rather than
            // appended to.
            mPage = 1;
            requestList();
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            requestList();
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request, and requestListFailure steps it back if
            // that page fails.
            mPage++;
            requestList();
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("id", mCompanyList.get(position).getId());
            startActivityForResult(intent, CompanyDetailActivity.class, 0);
        });

        mImgAddCompany.setOnClickListener(view -> showBottomDialog());

        llCreateAppeal.setOnClickListener(view -> publishAppeal());

        // The log editor shares request code 0 with the detail screen, so saving a log also
        // reloads the list in onActivityResult.
        llAddLogcat.setOnClickListener(view -> {
            //写日志
            startActivityForResult(CreateLogActivity.class, 0);
        });
    }

    private void publishAppeal() {
        // Without a team there is no company id to check certification against, so the user is
        // offered the join-team dialog instead.
        if (!hasTeam()) {
            showAddTeamDialog();
            return;
        }
        // The check runs asynchronously under this screen's network tag. When it reports false,
        // nothing opens from here.
        CommonUtils.getFirmCertificationState(getContext(), getNetTag(), SharedUtils.getCompanyId(), isCertification -> {
            if (isCertification) {
                Intent intent = new Intent();
                intent.setClass(this, BlowWhistleGovCreateActivity.class);
                intent.putExtra("source_code", 3);
                intent.putExtra("create_code", 1);
                startActivity(intent);
            }
        });
    }

    private boolean hasTeam() {
        // An empty id and the literal "0" both count as having no team.
        return !(TextUtils.isEmpty(SharedUtils.getCompanyId())
                || TextUtils.equals(SharedUtils.getCompanyId(), "0"));
    }

    /**
     * The cached instance and the isShowing check keep repeated taps from opening a second dialog.
     * The "later" action is an empty callback.
     */
    private synchronized void showAddTeamDialog() {
        if (mJoinTeamDialog == null) {
            mJoinTeamDialog = DialogUtils.showWarningDialog(getContext(), "请先加入团队或创建团队?",
                    "稍后", () -> {}, "立即前往",
                    (WarnDialog.OnSureClickListener) () -> startActivity(JoinTeamActivity.class));
        }
        if (!mJoinTeamDialog.isShowing()) {
            mJoinTeamDialog.show();
        }
    }

    private void showBottomDialog() {
        String[] list = {"绑定企业"};
        new BottomDialog(this, list, position -> {
            if (position == 0) {
                startActivityForResult(BindCompanyActivity.class, 1);
            }
        }).show();
    }

    private void requestList() {
        MineCompanyDTO dto = new MineCompanyDTO();
        dto.setPage(mPage);
        dto.setPageSize(10);
        // The search text is sent as the title filter on every request, so load-more pages stay
        // inside the current search.
        dto.setTitle(mSearchBar.getText());
        mPresenter.requestList(dto);
    }

    @Override
    public void requestListSuccess(MineCompanyListVO response) {
        // A null body becomes an empty result so the indicators still stop and the list is
        // redrawn.
        if (response == null) {
            response = new MineCompanyListVO();
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mPage == 1) {
            mCompanyList.clear();
        }
        if (CollectionUtils.isNotEmpty(response.getList())) {
            mCompanyList.addAll(response.getList());
        }
        mAdapter.notifyDataSetChanged();
        // With 3 pages, loading page 2 keeps load-more on and loading page 3 turns it off.
        if (mPage >= response.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A failed page 3 sets mPage back to 2, so the next swipe asks for page 3 again. A failed
        // first page disables load-more.
        if (mPage > 1) {
            mPage--;
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Code 0 comes from the detail or log screen and code 1 from the bind screen. Each reloads
        // page 1 and passes RESULT_OK on to the screen that opened this one.
        if (requestCode == 0 || requestCode == 1) {
            mPage = 1;
            requestList();
            setResult(RESULT_OK);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An open dialog is dismissed before the activity goes away, and the reference is cleared
        // only in that case.
        if (mJoinTeamDialog != null && mJoinTeamDialog.isShowing()) {
            mJoinTeamDialog.dismiss();
            mJoinTeamDialog = null;
        }
    }
}
