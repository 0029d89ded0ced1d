/*
 * Second step of dissolving a team. The screen lists five fixed reasons and has an optional remark
 * field. submit requires exactly one chosen reason, then builds a DissolutionTeamDTO from the team
 * id, the verify string from the previous screen's dialog, the reason and the trimmed remark. It
 * sends the DTO through the presenter. On success it shows a toast and resets the stored company
 * id to "0" if the dissolved team is the current one. It then posts DISSOLUTION_TEAM and
 * REFRESH_ADDRESS_BOOK events and opens the home activity chosen by ModuleSelect.
 */
package com.brarerix.common.address.dissolution;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.common.R;
import com.brarerix.common.address.model.request.DissolutionTeamDTO;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class DissolutionTeamReasonActivity extends BaseMVPActivity<DissolutionTeamReasonContract.View, DissolutionTeamReasonPresenter> implements DissolutionTeamReasonContract.View, View.OnClickListener {

    private RecyclerView mRecyclerView;
    private EditText etRemark;
    private TextView tvConfirm;

    private SelectReasonAdapter mAdapter;
    private String mTeamId;
    private String mVerifyStr;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_dissolution_team_reaon;
    }

    @Override
    protected void initView() {
        mTeamId = getIntent().getStringExtra("teamId");
        // "content" is the value the password dialog on the previous screen passed back; it is
        // sent unchanged as the verify string.
        mVerifyStr = getIntent().getStringExtra("content");
        mRecyclerView = findViewById(R.id.rv_reason_list);
        etRemark = findViewById(R.id.et_reason_remark);
        tvConfirm = findViewById(R.id.tv_reason_confirm);
    }

    @Override
    protected void initData() {
        SoftHideKeyBoardUtil.assistActivity(this);
    }

    @Override
    protected void initListener() {
        tvConfirm.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The reason list and mAdapter are built in initListener rather than initData. submit
        // guards against mAdapter still being null.
        List<DissonlutionTeamReaonBean> list = new ArrayList<>();
        list.add(new DissonlutionTeamReaonBean("创建错误"));
        list.add(new DissonlutionTeamReaonBean("使用其他软件"));
        list.add(new DissonlutionTeamReaonBean("公司业务变更"));
        list.add(new DissonlutionTeamReaonBean("有重复团队"));
        list.add(new DissonlutionTeamReaonBean("其他"));

        mAdapter = new SelectReasonAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected String setTopBarTitle() {
        return "请选择解散原因";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == tvConfirm.getId()) {
            submit();
        }
    }

    private void submit() {
        // A click that arrives before the adapter exists is treated as no reason being chosen.
        if (mAdapter == null) {
            ToastUtils.show("请选择原因");
            return;
        }

        String selectReason = null;
        List<DissonlutionTeamReaonBean> data = mAdapter.getData();
        if (CollectionUtils.isEmpty(data)) {
            ToastUtils.show("请选择原因");
            return;
        }

        // Takes the first selected row. SelectReasonAdapter clears every other row on each click,
        // so at most one row is selected.
        for (DissonlutionTeamReaonBean bean : data) {
            if (bean.isSelect()) {
                selectReason = bean.getReasonName();
                break;
            }
        }

        // Also covers the case where the user deselected the only chosen row, leaving none
        // selected.
        if (TextUtils.isEmpty(selectReason)) {
            ToastUtils.show("请选择原因");
            return;
        }
        DissolutionTeamDTO dt = new DissolutionTeamDTO();
        dt.setTeamId(mTeamId);
        dt.setVerifyStr(mVerifyStr);
        dt.setDissolutionReason(selectReason);
        // The remark is optional. An empty string is sent when the field is blank or holds only
        // whitespace.
        dt.setDissolutionDescription(etRemark.getText().toString().trim());
        mPresenter.submitDissolutionTeam(dt);
    }

    @Override
    public void submitSuccess() {
        ToastUtils.show("解散团队成功");
        // Only when the dissolved team is the stored current company is that id reset to "0".
        // Dissolving some other team leaves it alone.
        if (TextUtils.equals(SharedUtils.getCompanyId(), mTeamId)) {
            SharedUtils.saveCompanyId("0");
        }
        EventBus.getDefault().post(new EventBusMode<>(EventBusType.DISSOLUTION_TEAM));
        EventBus.getDefault().post(new EventBusMode<>(EventBusType.REFRESH_ADDRESS_BOOK));
        // An exception from choosing or starting the home activity is printed and swallowed. This
        // activity is not finished here either way.
        try {
            startActivity(ModuleSelect.selectHomeActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
