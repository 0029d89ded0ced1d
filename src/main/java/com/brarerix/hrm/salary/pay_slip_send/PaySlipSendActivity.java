/*
 * Shows the employees on one salary sheet as a paged list, filtered by a search keyword and a
 * status tab, and lets the user send, resend or withdraw one pay slip or run a bulk action for the
 * whole sheet. Each change of filter sets mPage to 1 and calls requestData. requestData builds a
 * PaySlipSendDTO from the shared fields mPage, mTabPosition, the keyword and mSalaryId, then hands
 * it to the presenter. Results come back through requestDataSuccess or requestDataFailure. The
 * bottom button's label is set when a tab is selected and decides which bulk action runs. Each
 * successful action posts a salary-home refresh event and reloads page 1 with a progress dialog.
 */
package com.brarerix.hrm.salary.pay_slip_send;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.model.request.PaySlipSendDTO;
import com.brarerix.hrm.salary.model.result.PaySlipSendDataVO;
import com.brarerix.hrm.utils.HRMUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 发放工资条
 */
public class PaySlipSendActivity extends BaseMVPActivity<PaySlipSendContract.View, PaySlipSendPresenter>
        implements PaySlipSendContract.View {
    private EditText mEtSearch;
    private RelativeLayout mLayoutSearchDel;
    private CommonTabLayout mTabLayout;
    private TextView mTvNumber;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private Button mBtnConfirm;

    /**
     * Rows shown by the adapter. requestDataSuccess only clears and appends to this list and then
     * calls notifyDataSetChanged, and item clicks index into it by position, so it must stay the
     * list given to the adapter in initAdapter.
     */
    private List<PaySlipSendDataVO.PersonBean> mData = new ArrayList<>();
    private PaySlipSendAdapter mAdapter;
    /**
     * 1-based page number sent as pageNo. It is reset to 1 by every filter change and by
     * refreshData, raised by load-more, and lowered again when a load-more request fails.
     */
    private int mPage = 1;

    /**
     * Salary sheet id taken from the "id" intent extra. It is used by the list query, by single
     * sends and by the three bulk actions.
     */
    private String mSalaryId;
    /**
     * Index of the selected tab, 0 to 3. requestData turns it into a status filter; the default 0
     * matches the tab selected in initTabLayout.
     */
    private int mTabPosition;
    private ArrayList<CustomTabEntity> mTabEntities;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_salary_pay_slip_send;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mLayoutSearchDel = findViewById(R.id.rl_search_del);
        mTabLayout = findViewById(R.id.tab_layout);
        mTvNumber = findViewById(R.id.tv_number);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        getIntentData();
        initTabLayout();
        initAdapter();
        // The first load shows no progress dialog; only refreshData asks for one.
        requestData(false);
    }

    private void getIntentData() {
        // getStringExtra returns null when the extra is absent.
        mSalaryId = getIntent().getStringExtra("id");
    }

    private void initTabLayout() {
        mTabEntities = new ArrayList<>();
        // The order of these tabs matters: onTabSelect and requestData match on positions 0 to 3
        // (All, Not sent, Not viewed, Not confirmed).
        mTabEntities.add(new TabEntity("全部", 0, 0));
        mTabEntities.add(new TabEntity("未发送", 0, 0));
        mTabEntities.add(new TabEntity("未查看", 0, 0));
        mTabEntities.add(new TabEntity("未确认", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
    }

    private void initAdapter() {
        // This new list replaces the one made by the field initializer and is the instance passed
        // to setNewData below.
        mData = new ArrayList<>();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PaySlipSendAdapter();
        // The empty view appears when the query returns no rows; the footer is added below the
        // list.
        mAdapter.setEmptyView(HRMUtils.getSalaryPersonEmptyView(this));
        mAdapter.setFooterView(BaseUtils.getFooterView(this, mRecyclerView));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initListener() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while there is text to clear.
                if (TextUtils.isEmpty(s.toString())) {
                    mLayoutSearchDel.setVisibility(View.GONE);
                } else {
                    mLayoutSearchDel.setVisibility(View.VISIBLE);
                }

                // A page-1 request goes out on each text change, using whatever the field holds at
                // that moment.
                mPage = 1;

                requestData(false);
            }
        });
        mLayoutSearchDel.setOnClickListener(v -> {
            // Clearing the text also fires afterTextChanged above, which hides this button and
            // requests page 1 as well.
            mEtSearch.setText("");
            mPage = 1;

            requestData(false);
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mTabPosition = position;
                mPage = 1;

                // Tabs 0 and 1 both offer "send all". The labels set here are matched as strings
                // in the confirm button's handler, so they must stay identical to its case labels.
                switch (position) {
                    case 0:
                    case 1:
                        mBtnConfirm.setText("全部发送");
                        break;
                    case 2:
                        mBtnConfirm.setText("提醒员工查看");
                        break;
                    case 3:
                        mBtnConfirm.setText("提醒员工确认");
                        break;
                    default:
                        break;
                }

                requestData(false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Load-more starts off; requestDataSuccess turns it on only while pages remain.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;

                requestData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If this request fails, requestDataFailure steps mPage back so the next load-more
                // asks for the same page.
                mPage++;

                requestData(false);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!CollectionUtils.isEmpty(mAdapter.getData())) {
                if (position == mData.size()) return;
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position is used directly as an index into mData, the adapter's own list.
            PaySlipSendDataVO.PersonBean bean = mData.get(position);

            // A tap on the avatar opens the user's chat profile. A tap on the row button branches
            // on status, in step with the labels the adapter gives that button.
            if (view.getId() == R.id.iv_user_header) {
                BaseUtils.jump2SingleChatUserInfoActivity(this, bean.getUserId());
            } else if (view.getId() == R.id.tv_button) {
                // 1-未发送
                // 2-未查看
                // 3-已查看
                // 4-已确认
                // 5-已撤回

                if (1 == bean.getStatus() || 5 == bean.getStatus()) { //未发送 已撤回
                    // Status 1 gets the first-send wording and status 5 the resend wording. Both
                    // confirm into the same sendPaySlip call with sheet id, row id and user id.
                    String title, content;
                    if (1 == bean.getStatus()) {
                        title = "确认发送工资条";
                        content = "确认后将发送工资条，可在全部列表中查看并重发";
                    } else {
                        title = "确认重新发送工资条";
                        content = "确认后将重新发送工资条，可在全部列表中查看并重发";
                    }

                    DialogUtils.showWarningDialog(this,
                            title, ContextCompat.getColor(this, R.color.color303133),
                            content,
                            "确定", "取消", () -> {
                                mPresenter.sendPaySlip(mSalaryId, bean.getId(), bean.getUserId());
                            });
                } else { //未查看 已查看 已确认
                    // Every other status value, not only 2 to 4, reaches this withdraw dialog. Its
                    // confirm button is red and withdrawal needs only the row id.
                    DialogUtils.showWarningDialog(this,
                            "确认撤回工资条", ContextCompat.getColor(this, R.color.color303133),
                            "确认后将撤回工资条，可在全部列表中查看并重发",
                            "撤回", "取消", ContextCompat.getColor(this, R.color.colorF65A41), () -> {
                                mPresenter.withdrawPaySlip(bean.getId());
                            });
                }
            }
        });

        mBtnConfirm.setOnClickListener(v -> {
            // Chooses the bulk action from the button's current label. A label matching no case
            // does nothing.
            String text = mBtnConfirm.getText().toString().trim();
            switch (text) {
                case "全部发送":
                    DialogUtils.showWarningDialog(this,
                            "确认向全员发送工资条", ContextCompat.getColor(this, R.color.color303133),
                            "确认后将向全员发送工资条，如有问题可随时撤回",
                            "确定", "取消", () -> {
                                mPresenter.sendAllPaySlip(mSalaryId);
                            });
                    break;
                case "提醒员工查看":
                    DialogUtils.showWarningDialog(this,
                            "确认向全员发送查看提醒", ContextCompat.getColor(this, R.color.color303133),
                            "确认后将向全员发送提醒查看工资条消息",
                            "确定", "取消", () -> {
                                mPresenter.sendRemindCheck(mSalaryId);
                            });
                    break;
                case "提醒员工确认":
                    DialogUtils.showWarningDialog(this,
                            "确认向全员发送确认提醒", ContextCompat.getColor(this, R.color.color303133),
                            "确认后将向全员发送提醒确认工资条消息",
                            "确定", "取消", () -> {
                                mPresenter.sendRemindConfirm(mSalaryId);
                            });
                    break;
                default:
                    break;
            }
        });
    }

    private void requestData(boolean showProgress) {
        // The query is rebuilt from current state on every call, so tab, keyword and page always
        // travel together.
        PaySlipSendDTO dto = new PaySlipSendDTO();
        dto.setPageNo(mPage);
        // Pages hold 10 rows. The server's totalPages, not this size, decides when load-more
        // stops.
        dto.setPageSize(10);
        dto.setSalaryId(mSalaryId);
        // An empty field sends an empty keyword.
        dto.setKeyword(mEtSearch.getText().toString());

        // 1-未发送
        // 2-未查看
        // 3-已查看
        // 4-已确认
        // 5-已撤回
        if (0 == mTabPosition) { //全部
            // The All tab leaves both status fields null.
            dto.setStatus(null);
            dto.setStatusList(null);
        } else if (1 == mTabPosition) { //未发送
            dto.setStatus(1);

            List<Integer> list = new ArrayList<>();
            list.add(1);
            dto.setStatusList(list);
        } else if (2 == mTabPosition) { //未查看
            dto.setStatus(2);

            List<Integer> list = new ArrayList<>();
            list.add(2);
            dto.setStatusList(list);
        } else if (3 == mTabPosition) { //未确认
            // The Not-confirmed tab sends status 3, but its list holds 2 and 3 (not viewed and
            // viewed). Sent, withdrawn and confirmed slips are therefore left out.
            dto.setStatus(3);

            List<Integer> list = new ArrayList<>();
            list.add(2);
            list.add(3);
            dto.setStatusList(list);
        }

        // The team id comes from SharedUtils, not from the intent.
        dto.setTeamId(SharedUtils.getCompanyId());

        // The refresh layout goes to the presenter, which passes it to the post call.
        mPresenter.requestData(mRefreshLayout, showProgress, dto);
    }

    @Override
    public void requestDataSuccess(PaySlipSendDataVO dataVO) {
        // Page 1 replaces the rows and later pages append. For example, after page 1 with 10 rows,
        // page 2 with 4 rows leaves 14 rows.
        if (1 == mPage) mData.clear();

        int total = 0;
        // Load-more is turned off first and turned back on only when mPage < totalPages. With
        // totalPages 3, pages 1 and 2 enable it and page 3 leaves it off. A null dataVO leaves it
        // off and total at 0.
        mRefreshLayout.setEnableLoadMore(false);
        if (dataVO != null) {
            if (CollectionUtils.isNotEmpty(dataVO.getList())) mData.addAll(dataVO.getList());

            if (mPage < dataVO.getTotalPages()) mRefreshLayout.setEnableLoadMore(true);
            total = dataVO.getTotalCount();
        }
        mAdapter.notifyDataSetChanged();

        // The count label shows the server's total, not the number of rows loaded so far, and
        // hides when that total is 0.
        if (total != 0) {
            mTvNumber.setVisibility(View.VISIBLE);
            mTvNumber.setText("全部" + total + "人");
        } else {
            mTvNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestDataFailure(HttpFailure failure) {
        // A failure during pull-to-refresh just ends the refresh. Any other failure is treated as
        // a load-more: the page is stepped back, but never below 1, and the load-more state is
        // ended.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        } else {
            if (mPage > 1) mPage--;
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void sendAllPaySlipSuccess() {
        // Each action success follows the same three steps: notify the salary home, toast, then
        // reload page 1 keeping the current tab and keyword.
        refreshSalaryHome();

        ToastUtils.show("全部发送成功");

        refreshData();
    }

    @Override
    public void sendPaySlipSuccess() {
        refreshSalaryHome();

        ToastUtils.show("发送成功");

        refreshData();
    }

    @Override
    public void withdrawPaySlipSuccess() {
        refreshSalaryHome();

        ToastUtils.show("撤回成功");

        refreshData();
    }

    @Override
    public void sendRemindCheckSuccess() {
        refreshSalaryHome();

        ToastUtils.show("发送成功");

        refreshData();
    }

    @Override
    public void sendRemindConfirmSuccess() {
        refreshSalaryHome();

        ToastUtils.show("发送成功");

        refreshData();
    }

    private void refreshData() {
        // Only the page resets; tab and keyword stay. Unlike user-driven loads, this one shows a
        // progress dialog.
        mPage = 1;

        requestData(true);
    }

    /**
     * 通知工资首页刷新
     */
    private void refreshSalaryHome() {
        // The event is posted on the default EventBus for whatever subscribes to
        // SALARY_HOME_REFRESH.
        EventBusMode eventBusMode = new EventBusMode(EventBusType.SALARY_HOME_REFRESH);
        EventBus.getDefault().post(eventBusMode);
    }

    @Override
    protected String setTopBarTitle() {
        // The page title reads "Send pay slips".
        return "发放工资条";
    }
}
