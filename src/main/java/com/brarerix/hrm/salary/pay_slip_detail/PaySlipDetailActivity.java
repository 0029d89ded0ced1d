/*
 * Shows one person's pay slip: the owner and slip ids come from the launching intent, the
 * presenter fetches the detail, and requestDataSuccess fills the amount, the item list and the
 * optional notice. The layout depends on whether the slip belongs to the signed-in user. The owner
 * gets a full-screen header with a greeting, a confirm button while the slip is unconfirmed, and a
 * button that opens a chat with the slip's user. Other viewers get only the amount and the item
 * list. Confirming goes back through the presenter, which calls sureSalarySuccess to lock the
 * button.
 */
package com.brarerix.hrm.salary.pay_slip_detail;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.base.widget.TopbarView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.model.PaySlipDetailBean;
import com.brarerix.hrm.salary.model.result.PaySlipDetailVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PaySlipDetailActivity extends BaseMVPActivity<PaySlipDetailContract.View,
        PaySlipDetailPresenter> implements PaySlipDetailContract.View {

    private ConstraintLayout mLayoutTitle;
    private TopbarView mTopBarView;
    private TextView mTvName;
    private TextView mTvTeam;
    private TextView mTvMoney;
    private ConstraintLayout mLayoutWarn;
    private TextView mTvWarnText;
    private RelativeLayout mLayoutWarnDel;
    private RecyclerView mRecyclerView;
    private LinearLayout mLayoutBtn;
    private TextView mTvHaveQuestion;
    private TextView mTvSure;

    private PaySlipDetailAdapter mAdapter;

    /**
     * This field is replaced in initAdapter, and that new list is the one handed to the adapter,
     * so rows appended in requestDataSuccess appear after notifyDataSetChanged.
     */
    private List<PaySlipDetailBean> mData = new ArrayList<>();
    /**
     * This is the slip owner's id from the intent. It is compared with the signed-in user to pick
     * the layout and is sent with both requests.
     */
    private String mUserId;
    private String mDetailId;
    /**
     * This is taken from the response's id, so it stays null until requestDataSuccess runs. It is
     * passed as the calculate id when confirming.
     */
    private String mSalaryId;
    /**
     * This is the last response. It is null before the detail arrives, and until then the question
     * button does nothing.
     */
    private PaySlipDetailVO mPaySlipDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_slip_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return "工资明细";
    }

    @Override
    protected void initView() {
        mLayoutTitle = findViewById(R.id.layout_title);
        mTopBarView = findViewById(R.id.top_bar);
        mTvName = findViewById(R.id.tv_name);
        mTvTeam = findViewById(R.id.tv_team);
        mTvMoney = findViewById(R.id.tv_salary_money);
        mLayoutWarn = findViewById(R.id.layout_warn);
        mTvWarnText = findViewById(R.id.tv_warn_text);
        mLayoutWarnDel = findViewById(R.id.layout_warn_del);
        mRecyclerView = findViewById(R.id.recycler_view);
        mLayoutBtn = findViewById(R.id.layout_button);
        mTvHaveQuestion = findViewById(R.id.tv_have_question);
        mTvSure = findViewById(R.id.tv_sure);
    }

    @Override
    protected void initData() {
        // The intent must be read first because setViewData compares mUserId. The adapter must
        // exist before requestData so the response has somewhere to go.
        getIntentData();
        setViewData();
        initAdapter();
        requestData();
    }

    private void initAdapter() {
        mData = new ArrayList<>();
        BaseUtils.initRecyclerView(this, mRecyclerView, 1);
        mAdapter = new PaySlipDetailAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        mUserId = intent.getStringExtra("user_id");
        mDetailId = intent.getStringExtra("id");
    }

    private void setViewData() {
        String currentUserId = SharedUtils.getUserId();
        // TextUtils.equals is null-safe and treats two nulls as equal, so a missing user_id extra
        // matches a missing stored user id.
        if (TextUtils.equals(mUserId, currentUserId)) {
            mLayoutTitle.setVisibility(View.VISIBLE);
            initTopBarView();
            mTvName.setText(SharedUtils.getUserName() + "，工作辛苦了！");
            mTvTeam.setText(SharedUtils.getCompanyName());
        } else {
            mLayoutTitle.setVisibility(View.GONE);
            mLayoutWarn.setVisibility(View.GONE);
            mLayoutBtn.setVisibility(View.GONE);
        }
    }

    private void initTopBarView() {
        // The owner's header is drawn edge to edge, so the title and back icon are switched to
        // white and the status-bar text to light.
        getTopbarView().fullScreen();
        BaseUtils.initTopBarView(mTopBarView, "工资明细", view -> finish());
        mTopBarView.titleColor(ContextCompat.getColor(this, R.color.white));
        mTopBarView.leftIcon(R.drawable.ic_white_back);
        StatusUtils.changeStatusTextColor(this, false);
    }

    @Override
    protected void initListener() {
        mLayoutWarnDel.setOnClickListener(view -> mLayoutWarn.setVisibility(View.GONE));
        mTvHaveQuestion.setOnClickListener(view -> {
            try {
                if (null != mPaySlipDetail) {
                    // This compares the intent's user id with the slip's user id, not with the
                    // signed-in user. A match shows a toast instead of opening a chat.
                    if (TextUtils.equals(mUserId, mPaySlipDetail.getUserId())) {
                        ToastUtils.show("不能与自己聊天");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("id", mPaySlipDetail.getUserId());
                        intent.putExtra("name", mPaySlipDetail.getUserName());
                        intent.putExtra("path", mPaySlipDetail.getUserHeadUrl());
                        intent.putExtra("from_page_type", "search");
                        startActivity(intent, ModuleSelect.selectSingleChatActivity());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // mSalaryId is null if this is tapped before the detail has loaded.
        mTvSure.setOnClickListener(view ->
                mPresenter.sureSalary(mSalaryId, mDetailId, mUserId)
        );
    }

    private void requestData() {
        // Passing false means no progress dialog is shown for this load.
        mPresenter.requestData(mUserId, mDetailId, false);
    }

    @Override
    public void requestDataSuccess(PaySlipDetailVO vo) {
        if (null != vo) {
            mPaySlipDetail = vo;
            // Only the owner's view touches the button row. A null or 0 isConfirm counts as
            // unconfirmed and reveals the row. Any other value relabels and disables the confirm
            // button but leaves the row's visibility as it is.
            if (TextUtils.equals(mUserId, SharedUtils.getUserId())) {
                if (vo.getIsConfirm() == null || vo.getIsConfirm() == 0) {
                    mLayoutBtn.setVisibility(View.VISIBLE);
                } else {
                    mTvSure.setText("已确认");
                    mTvSure.setEnabled(false);
                }
            }
            // An empty or null amount shows as "0".
            mTvMoney.setText(TextUtils.isEmpty(vo.getShouldSalary()) ? "0" : vo.getShouldSalary());
            mSalaryId = vo.getId();
            // Rows are appended without clearing, so the list holds whatever earlier responses
            // added plus this one.
            if (CollectionUtils.isNotEmpty(vo.getUserItemValueList())) {
                mData.addAll(vo.getUserItemValueList());
                mAdapter.notifyDataSetChanged();
            }
            // The notice follows the response switch for every viewer, including non-owners whose
            // layout_warn was hidden in setViewData.
            if (vo.isWarmPromptSwitch()) {
                mTvWarnText.setText(vo.getWarmPrompt());
                mLayoutWarn.setVisibility(View.VISIBLE);
            } else {
                mLayoutWarn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void sureSalarySuccess() {
        // The row is forced visible before the button is locked, so the confirmed state is shown
        // even if the row was hidden.
        mLayoutBtn.setVisibility(View.VISIBLE);
        mTvSure.setText("已确认");
        mTvSure.setEnabled(false);
    }
}
