/*
 * Shows a team's certification screen: the firm logo, name and certified state, a fixed list of
 * three certification benefits, and a submit button for uncertified teams. Callers build the
 * launch intent with startRequestFirm, which also records the calling activity in
 * CommitStateHelper. getRequestFirmParam reads those extras, initData draws them, and the submit
 * button forwards the ids and name to FirmTipsActivity. validateTeam is a static check that
 * matches a firm name against the user's teams.
 */
package com.brarerix.common.firm.firm_request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.address.address_book_new.model.result.MyTeamListBean;
import com.brarerix.common.firm.firm_my.create_fragment.ValidateResult;
import com.brarerix.common.firm.firm_request.bean.FirmItemBean;
import com.brarerix.common.firm.firm_tips.FirmTipsActivity;
import com.brarerix.common.firm.work_info.CommitStateHelper;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class RequestFirmActivity extends BaseMVPActivity<RequestFirmConstract.View, RequestFirmPresenter> implements RequestFirmConstract.View, View.OnClickListener {
    /**
     * 企业的id
     */
    private long mFirmId;
    /**
     * Parallel arrays: entry i of resourceIds, functions and functionsDetail together make one
     * benefit row. initData loops over resourceIds.length, so the other two arrays must be at
     * least as long.
     */
    private int resourceIds[] = {R.drawable.ic_firm_authentication, R.drawable.ic_firm_customer_service, R.drawable.ic_firm_equity};

    private String functions[] = {"认证标识", "发布诉求", "潜在权益"};

    private String functionsDetail[] = {"点亮认证标志，增强沟通信任度", "发布企业诉求，拥有专属处理人员", "优先享受潍企通新增功能"};

    /**
     * 团队的id
     */
    private long mTeamId;
    /**
     * Search id of the team, -1 when the extra is missing; it is passed on to FirmTipsActivity and
     * used as the key when onResume clears CommitStateHelper state.
     */
    private long mSearchTeamId;
    private String mFirmName;
    /**
     * Attestation status from the launch intent, -1 when absent; only 2 is treated as certified.
     */
    private int mAttestation;
    private String mLogoPath;
    private SimpleDraweeView mDraweeViewSv;
    private TextView mCompanyName;
    private List<FirmItemBean> mList;
    private RequestFirmAdapter mAdapter;
    private RecyclerView mFunctionsRv;
    private NoDoubleClickButton mCommitButton;
    private TextView mFrimStateTv;
    private ImageView mFirmStateSv;
    private RelativeLayout mHeadRealtive;
    private ConstraintLayout mConstraintButton;

    @Override
    public void queryFirmStateSuccess(Object data) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_firm_activity_request_firm;
    }

    @Override
    protected String setTopBarTitle() {
        return "团队认证";
    }

    @Override
    protected void initView() {
        // Fills the id, name, logo and status fields from the intent alongside view binding, so
        // initData has them to display.
        getRequestFirmParam();
        mDraweeViewSv = findViewById(R.id.sv_company);
        mCompanyName = findViewById(R.id.tv_company_name);
        mFirmStateSv = findViewById(R.id.sv_firm_state);
        mFrimStateTv = findViewById(R.id.tv_firm_state);
        mFunctionsRv = findViewById(R.id.rv_functions);
        mHeadRealtive = findViewById(R.id.rl_head);
        mConstraintButton = findViewById(R.id.cl_button);
        mCommitButton = findViewById(R.id.btn_commit);
    }

    @Override
    protected void initData() {
        FrescoUtil.loadImage(mDraweeViewSv, mLogoPath);
        mCompanyName.setText(mFirmName);
        // Status 2 hides the submit area and shows the certified badge; every other value,
        // including the -1 default, shows the button and the uncertified badge.
        if (mAttestation == 2) {
            mConstraintButton.setVisibility(View.GONE);
            mFirmStateSv.setImageResource(R.drawable.ic_firm_firmed);
            mFrimStateTv.setText("已认证");
        } else {
            mConstraintButton.setVisibility(View.VISIBLE);
            mFirmStateSv.setImageResource(R.drawable.ic_firm_unfirmed);
            mFrimStateTv.setText("未认证");
        }


        mList = new ArrayList<>();
        // Builds one FirmItemBean per index, e.g. i = 0 pairs the authentication icon with its
        // title and detail text.
        for (int i = 0; i < resourceIds.length; i++) {
            FirmItemBean firmItemBean = new FirmItemBean(resourceIds[i], functions[i], functionsDetail[i]);
            mList.add(firmItemBean);
        }
        mAdapter = new RequestFirmAdapter(mList);
        BaseUtils.initRecyclerView(this, mFunctionsRv, 1);
        mFunctionsRv.setAdapter(mAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only the first start, so commit state saved
        // for this search team is dropped whenever this screen is shown again.
        CommitStateHelper.getInstance().clearState(mSearchTeamId);
    }

    @Override
    protected void initListener() {
        mCommitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mCommitButton.getId()) {
            requestFirm();

        }
    }

    /**
     * 请求认证页面
     */
    private void requestFirm() {
        // mFirmId goes out here as a long, parsed in getRequestFirmParam, while startRequestFirm
        // receives it as a String.
        Intent intent = new Intent(this, FirmTipsActivity.class);
        intent.putExtra("firm_id", mFirmId);
        intent.putExtra("firm_team_id", mTeamId);
        intent.putExtra("firm_search_team_id", mSearchTeamId);
        intent.putExtra("firm_name", mFirmName);
        startActivity(intent);
    }

    /**
     * Returns the intent without starting it, so the caller must start it. As a side effect it
     * stores activity in the CommitStateHelper singleton, which ResultFirmActivity later uses to
     * pop the stack back to that activity's class.
     */
    public static final Intent startRequestFirm(Context context, String firmId, String firmLogoPath, int attestationStatus, String firmName, long teamId, long searchTeamId, Activity activity) {
        Intent intent = new Intent(context, RequestFirmActivity.class);
        intent.putExtra("firm_id", firmId);
        intent.putExtra("firm_logo_path", firmLogoPath);
        intent.putExtra("firm_attestation_status", attestationStatus);
        intent.putExtra("firm_name", firmName);
        intent.putExtra("firm_team_id", teamId);
        intent.putExtra("firm_search_team_id", searchTeamId);
        CommitStateHelper.getInstance().setmRefrence(activity);
        return intent;
    }

    private void getRequestFirmParam() {
        Intent intent = getIntent();
        String firmId = intent.getStringExtra("firm_id");
        // An empty or null id maps to -1; a non-numeric string makes Long.parseLong throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(firmId)) {
            mFirmId = Long.parseLong(firmId);
        } else {
            mFirmId = -1;
        }
        mFirmName = intent.getStringExtra("firm_name");
        mLogoPath = intent.getStringExtra("firm_logo_path");
        mAttestation = intent.getIntExtra("firm_attestation_status", -1);
        mTeamId = intent.getLongExtra("firm_team_id", -1);
        mSearchTeamId = intent.getLongExtra("firm_search_team_id", -1);
    }

    /**
     * 验证是否有团队,且团队名称一致
     */
    public static ValidateResult validateTeam(String firmName) {
        List<MyTeamListBean> myTeamList = CommonUtils.getMyTeamList();
        // An empty or null team list yields (-1, false) at once.
        if (CollectionUtils.isEmpty(myTeamList)) {
            return new ValidateResult(-1, false);
        } else {
            for (MyTeamListBean bean : myTeamList) {
                // The first team whose name equals firmName wins and its string id is parsed to a
                // long, e.g. id "42" gives (42, true); TextUtils.equals also matches when both
                // names are null.
                if (TextUtils.equals(bean.getName(), firmName)) {
                    return new ValidateResult(Long.parseLong(bean.getId()), true);
                }
            }
        }
        return new ValidateResult(-1, false);
    }
}
