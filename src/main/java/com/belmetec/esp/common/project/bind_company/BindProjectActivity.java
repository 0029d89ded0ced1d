/*
 * Form that binds the current user to one project over a date range, with an optional push message
 * and a remark. The project comes back from SelectSingleProjectActivity through onActivityResult
 * under request code 0, and the dates come from a date picker in yyyy/MM/dd form. bindCompany
 * checks, in order, the project, the push content, the start date, the end date and the date
 * order. It stops at the first failure with a toast; otherwise it builds a BindProjectDTO and
 * passes it to the presenter. When the presenter reports success, bindProjectSuccess returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.belmetec.esp.common.project.bind_company;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.ProjectBean;
import com.belmetec.esp.common.project.select_single_project.SelectSingleProjectActivity;
import com.belmetec.esp.common.request_model.BindProjectDTO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BindProjectActivity extends BaseMVPActivity<BindProjectContract.View, BindProjectPresenter> implements BindProjectContract.View, View.OnClickListener {

    private NoDoubleClickTextView mTvConnectProject;
    private NoDoubleClickTextView mTvStartDate;
    private NoDoubleClickTextView mTvEndDate;
    private BaseBottomButton mBtnSure;

    //推送消息
    private LinearLayout mLlPushMsg;
    private Switch mSwitchPushMsg;
    private EditText mEtMsgContent;

    private EditText mEtSpecialMemberName;
    private EditText mEtRemark;
    //项目id
    private String mProjectId;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_bind_project;
    }

    @Override
    protected void initView() {
        mEtSpecialMemberName = (EditText) findViewById(R.id.et_special_member_name);
        mTvConnectProject = (NoDoubleClickTextView) findViewById(R.id.tv_connect_project);
        mTvStartDate = (NoDoubleClickTextView) findViewById(R.id.tv_start_date);
        mTvEndDate = (NoDoubleClickTextView) findViewById(R.id.tv_end_date);
        mSwitchPushMsg = (Switch) findViewById(R.id.switch_push_msg);
        mEtMsgContent = (EditText) findViewById(R.id.et_msg_content);
        mLlPushMsg = (LinearLayout) findViewById(R.id.ll_push_msg);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        mBtnSure = (BaseBottomButton) findViewById(R.id.btn_sure);
    }

    @Override
    protected void initData() {
        SoftHideKeyBoardUtil.assistActivity(this);
        //父布局滑动与EditText滑动冲突
        BaseUtils.fixEditTextScrollBug(mEtMsgContent);
        BaseUtils.fixEditTextScrollBug(mEtRemark);
        //设置用户名
        mEtSpecialMemberName.setText(SharedUtils.getUserName());
    }

    @Override
    protected void initListener() {
        mTvConnectProject.setOnClickListener(this);
        mTvStartDate.setOnClickListener(this);
        mTvEndDate.setOnClickListener(this);
        //开关监听
        mSwitchPushMsg.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The switch only shows or hides the message section; text already typed stays in the
            // field.
            if (isChecked) {
                mLlPushMsg.setVisibility(View.VISIBLE);
            } else {
                mLlPushMsg.setVisibility(View.GONE);
            }
        });
        // Submitting runs bindCompany, which validates the form before anything is sent.
        mBtnSure.buttonText("提交").setBtnOnClickListener(this::bindCompany);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mTvConnectProject.getId()) {
            // Request code 0 must match the check in onActivityResult for the chosen project to be
            // picked up.
            startActivityForResult(SelectSingleProjectActivity.class, 0);
        } else if (id == mTvStartDate.getId()) {
            // The pattern must stay zero-padded yyyy/MM/dd, because the start and end dates are
            // compared as plain strings.
            DateSelectUtils.selectDate(this, false, "yyyy/MM/dd", date -> mTvStartDate.setText(date));
        } else if (id == mTvEndDate.getId()) {
            DateSelectUtils.selectDate(this, false, "yyyy/MM/dd", date -> mTvEndDate.setText(date));
        }
    }

    private void bindCompany() {
        //检查选择项目
        if (TextUtils.isEmpty(mProjectId)) {
            // mProjectId is set only in onActivityResult, so it stays empty until a project has
            // been picked.
            ToastUtils.show("请选择关联项目");
            return;
        }
        //检查是否推送消息
        boolean isPush = mSwitchPushMsg.isChecked();
        if (isPush && TextUtils.isEmpty(mEtMsgContent.getText().toString().trim())) {
            ToastUtils.show("请填写推送内容");
            return;
        }
        //检查日期
        String startDate = mTvStartDate.getText().toString();
        String endDate = mTvEndDate.getText().toString();
        if (TextUtils.isEmpty(startDate)) {
            ToastUtils.show("请选择开始日期");
            return;
        }
        if (TextUtils.isEmpty(endDate)) {
            ToastUtils.show("请选择结束日期");
            return;
        }
        // yyyy/MM/dd text orders the same way as the dates it shows.
        if (startDate.compareTo(endDate) > 0) {
            ToastUtils.show("结束日期不能早于开始日期");
            return;
        }
        //获取项目数组
        Long[] longs = {Long.parseLong(mProjectId)};
        //获取用户数组
        List<Long> userIds = new ArrayList<Long>();
        // Long.parseLong throws NumberFormatException for a non-numeric id, and the same applies
        // to the project id parsed above.
        userIds.add(Long.parseLong(SharedUtils.getUserId()));
        //请求参数对象
        BindProjectDTO dto = new BindProjectDTO();
        dto.setUserIds(userIds);
        // Sent as an empty list; only the project and user ids are filled in.
        dto.setCompanyIds(new ArrayList<>());
        //项目id由数组转Json字符串
        dto.setProjectIds(GsonUtils.toString(longs));
        dto.setStartDate(mTvStartDate.getText().toString());
        dto.setEndDate(mTvEndDate.getText().toString());
        // The dates are sent twice: once as separate fields and once as a two-element list holding
        // start then end.
        List<String> dependTime = new ArrayList<>();
        dependTime.add(mTvStartDate.getText().toString());
        dependTime.add(mTvEndDate.getText().toString());
        dto.setDependTime(dependTime);
        dto.setPush(isPush);
        dto.setMsg(mEtMsgContent.getText().toString().trim());
        dto.setRemark(mEtRemark.getText().toString().trim());
        // The result comes back through bindProjectSuccess, which runs only when the request
        // succeeds.
        mPresenter.bindProject(dto);
    }

    @Override
    public void bindProjectSuccess() {
        ToastNewUtils.show("绑定成功");
        // The caller receives RESULT_OK only after the server has accepted the binding.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker keeps any project chosen earlier.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            //接收参数
            ProjectBean bean = (ProjectBean) data.getSerializableExtra("bean");
            mProjectId = bean.getId();
            mTvConnectProject.setText(bean.getProjectName());
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "绑定项目";
    }
}
