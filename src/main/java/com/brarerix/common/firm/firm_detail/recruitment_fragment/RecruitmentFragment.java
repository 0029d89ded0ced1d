/*
 * Shows a team's job posts in a vertical list, or an authentication prompt when the firm is not
 * attested. The firm detail and team id come from the fragment arguments set by newInstance. Jobs
 * are only requested when the firm is attested. The presenter's success callback refills the
 * shared list and refreshes the adapter. Tapping the prompt button first checks team membership
 * and then opens the firm request screen. Tapping a job opens its detail screen by id.
 */
package com.brarerix.common.firm.firm_detail.recruitment_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_my.create_fragment.ValidateResult;
import com.brarerix.common.firm.firm_request.RequestFirmActivity;
import com.brarerix.common.model.request.firm.FirmDetailRecruitDTO;
import com.brarerix.common.model.result.firm.FirmDetailRecruitDataVO;
import com.brarerix.common.model.result.firm.FirmDetailVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * @Description: 招聘信息
 */
public class RecruitmentFragment extends BaseMVPFragment<RecruitmentContract.View, RecruitmentPresenter> implements RecruitmentContract.View {

    private RecyclerView mRvList;
    private NoDoubleClickTextView mTvSure;
    private TextView mTvHint;
    private LinearLayout mLlEmptyLayout;
    /**
     * This field is read by isShowGoAuth and by the authentication button.
     */
    private FirmDetailVO mDetailVO;

    private RecruitmentAdapter mAdapter;
    /**
     * This list is shared with the adapter, so it must remain the same instance handed over in
     * initData.
     */
    private List<FirmDetailRecruitDataVO.ListBean> mList = new ArrayList<>();
    private String mTeamId;


    /**
     * Both values travel in the arguments bundle under the keys "teamId" and "bean", and initData
     * reads them back with the same keys.
     */
    public static RecruitmentFragment newInstance(String teamId, FirmDetailVO bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putString("teamId", teamId);
        RecruitmentFragment fragment = new RecruitmentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.firm_fragment_recuitment_list_fragment;
    }

    @Override
    protected void initView(View rootView) {
        mRvList = rootView.findViewById(R.id.rv_list);
        mTvSure = rootView.findViewById(R.id.tv_sure);
        mTvHint = rootView.findViewById(R.id.tv_hint);
        mLlEmptyLayout = rootView.findViewById(R.id.ll_empty_layout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvHint.setText("认证后发布招聘信息, 让员工轻松找到公司");
        Bundle data = getArguments();
        if (data != null) {
            mTeamId = data.getString("teamId");
            // When no "bean" is present, a blank FirmDetailVO is used. Its attestation value then
            // decides which view is shown.
            mDetailVO = getArguments() == null ? null : (FirmDetailVO) getArguments().getSerializable("bean");
            if (mDetailVO == null) {
                mDetailVO = new FirmDetailVO();
            }
        }
        mAdapter = new RecruitmentAdapter();
        mList = new ArrayList<>();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getActivity(), false, "暂无数据"));
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);
        // requestDataSuccess changes mList in place and only notifies the adapter, so the list
        // passed here must not be replaced later.
        mAdapter.setNewData(mList);
        // Attested firms show the list. All others show the empty layout carrying the
        // authentication hint.
        if (!isShowGoAuth()) {
            mRvList.setVisibility(View.VISIBLE);
            mLlEmptyLayout.setVisibility(View.GONE);
            requestList();
        } else {
            mRvList.setVisibility(View.GONE);
            mLlEmptyLayout.setVisibility(View.VISIBLE);
        }
        requestList();
    }

    @Override
    protected void initListener() {
        mTvSure.setOnClickListener(v -> {
            // If the team check fails, a toast is shown and nothing is opened. Otherwise the
            // search id from the check is passed along with the firm fields and -1L.
            ValidateResult result = RequestFirmActivity.validateTeam(mDetailVO.getFirmName());
            if (!result.isValidate()) {
                ToastUtils.show("您目前不在该团队，无法提交认证，请先创建或加入团队");
                return;
            }
            Intent firm = RequestFirmActivity.startRequestFirm(getContext(), mDetailVO.getFirmId(), mDetailVO.getLogo(), mDetailVO.getIsAttestation()
                    , mDetailVO.getFirmName(), -1L, result.getmSearchId(), getActivity());
            startActivity(firm);
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                Intent intent = new Intent();
                // The tapped job's id is sent with source_code 0. Any exception, such as a stale
                // position, is caught and only printed.
                intent.putExtra("id", mAdapter.getData().get(position).getId());
                intent.putExtra("source_code", 0);
                startActivity(intent, ModuleSelect.toPositionCheckActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    public void requestList() {
        // Requests are skipped until the base fragment's isInit flag is set. They are also skipped
        // for unattested firms.
        if (!isInit) {
            return;
        }

        if (isShowGoAuth()) {
            return;
        }

        FirmDetailRecruitDTO recruitDTO = new FirmDetailRecruitDTO(mTeamId);
        recruitDTO.setPageNum(1);
        // Page 1 with size 500 loads the whole list in one call; no further pages are requested.
        recruitDTO.setPageSize(500);
        mPresenter.requestData(recruitDTO);
    }

    @Override
    public void requestDataSuccess(FirmDetailRecruitDataVO dataVO) {
        // The list is cleared first, so a null result or an empty result leaves the adapter's
        // empty view showing.
        mList.clear();
        if (dataVO != null && CollectionUtils.isNotEmpty(dataVO.getList())) {
            mList.addAll(dataVO.getList());
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 是否需要去认证
     */
    private boolean isShowGoAuth() {
        // The method returns false only when isAttestation is 1 or 2. For example, a value of 0
        // returns true and shows the prompt.
        if (mDetailVO == null) {
            return true;
        } else if (mDetailVO.getIsAttestation() != 2 && mDetailVO.getIsAttestation() != 1) {
            return true;
        } else {
            return false;
        }
    }

}
