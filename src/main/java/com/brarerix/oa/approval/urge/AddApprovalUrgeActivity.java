/*
 * Screen for writing an urge message on an approval and choosing who receives it. Recipients start
 * from the flow users in the intent's ExtUrgeParam. They can be replaced by a person picker whose
 * result arrives over EventBus. Each rebuild appends an empty UserInfoVO that serves as the add
 * button. On submit, the grid's users are numbered by position, the sender is added at position
 * -1, and the presenter posts everything as one ApprovalUrgeDTO. A successful post closes the
 * screen.
 */
package com.brarerix.oa.approval.urge;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SpannableStringUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.urge.bean.ApprovalUrgeDTO;
import com.brarerix.oa.approval.urge.bean.ApprovalUrgeUserDTO;
import com.brarerix.oa.approval.urge.bean.ExtUrgeParam;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class AddApprovalUrgeActivity extends BaseMVPActivity<AddApprovalUrgeContract.View, AddApprovalUrgePresenter>
        implements AddApprovalUrgeContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    private EditText etApprovalUrgeMessage;
    private NoDoubleClickButton btnSubmit;
    private RecyclerView rvReceiverList;
    private UrgeReceiverAdapter    mUrgeReceiverAdapter;
    /**
     * The backing list given to the adapter at creation. Picker results clear it and refill it in
     * place, and its last entry is the add-button placeholder.
     */
    private List<UserInfoVO>       recipientList      = new ArrayList<>();
    private ExtUrgeParam           mExtUrgeParam;
    /**
     * Scratch list of the ids of the shown grid items. It is cleared and rebuilt before each
     * picker launch.
     */
    private ArrayList<String>      selectId           = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_add_approval_urge;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_approval_send_reminder_message);
    }

    @Override
    protected void initView() {
        // Registers with EventBus so the picker's SELECT_PERSON event can reach getEventBusData.
        EventBus.getDefault().register(this);
        etApprovalUrgeMessage = findViewById(R.id.et_oa_add_approval_urge_message);
        btnSubmit = findViewById(R.id.btn_approval_urge_submit);
        rvReceiverList = findViewById(R.id.rv_urge_receiver_list);
        TextView tvTitle = findViewById(R.id.tv_oa_add_approval_urge_title);
        TextView tvUrgeReceiver = findViewById(R.id.tv_urge_receiver);
        SpannableStringUtils.setTextEndRed(tvTitle);
        SpannableStringUtils.setTextEndRed(tvUrgeReceiver);
    }

    @Override
    protected void initData() {
        // The urge parameters are read once here. submit and the rest of the screen reuse them,
        // and getFlowVos is read immediately.
        mExtUrgeParam = (ExtUrgeParam) getIntent().getSerializableExtra("ext_approval_urge_param");
        List<ApproveFlowVosBean> flowVos = mExtUrgeParam.getFlowVos();
        if (CollectionUtils.isNotEmpty(flowVos)) {
            for (ApproveFlowVosBean flowVosBean : flowVos) {
                long userId = flowVosBean.getUserId();
                // Flow entries with user id 0 are skipped. For example, flow user ids 0, 12 and 34
                // produce recipients 12 and 34, followed by the placeholder.
                if (userId == 0) continue;
                UserInfoVO userInfoVO = new UserInfoVO();
                userInfoVO.setUserId(String.valueOf(flowVosBean.getUserId()));
                userInfoVO.setUserName(flowVosBean.getUserName());
                userInfoVO.setUserHeadUrl(flowVosBean.getUserHeadUrl());
                recipientList.add(userInfoVO);
            }
        }
        rvReceiverList.setLayoutManager(new GridLayoutManager(this, 6));
        // empty trailing item acts as the "add recipient" button
        recipientList.add(new UserInfoVO());
        mUrgeReceiverAdapter = new UrgeReceiverAdapter(recipientList);
        mUrgeReceiverAdapter.setOnItemChildClickListener(this);
        rvReceiverList.setAdapter(mUrgeReceiverAdapter);
    }

    @Override
    protected void initListener() {
        btnSubmit.setOnClickListener(this);
    }


    /**
     * Called by the presenter after the urge has been posted. It shows a toast and closes the
     * screen.
     */
    @Override
    public void submitSuccess() {
        ToastUtils.show(getString(R.string.submitted_successfully));
        finish();
    }

    /**
     * Checks run in this order: urge parameters present, message non-empty, adapter data
     * non-empty, at least one item with a user id. Each failed check shows its own toast and sends
     * nothing.
     */
    private void submit() {
        if (mExtUrgeParam == null) {
            ToastUtils.show(getString(R.string.oa_approval_no_pending_approval_found));
            return;
        }
        String message = etApprovalUrgeMessage.getText().toString();
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show(getString(R.string.oa_please_enter_the_message));
            return;
        }
        List<ApprovalUrgeUserDTO> list = new ArrayList<>();
        List<UserInfoVO> data = mUrgeReceiverAdapter.getData();
        // Adapter data rarely ends up empty here, because the placeholder is usually present. The
        // check on the built list below catches the case where only the placeholder remains.
        if (CollectionUtils.isEmpty(data)) {
            ToastUtils.show(getString(R.string.oa_approval_please_select_recipient));
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            UserInfoVO userInfoVO = data.get(i);
            if (userInfoVO == null) continue;
            String userId = userInfoVO.getUserId();
            // Items without a user id, such as the placeholder, are skipped.
            if (TextUtils.isEmpty(userId)) continue;
            ApprovalUrgeUserDTO approvalUrgeUserDTO = new ApprovalUrgeUserDTO();
            approvalUrgeUserDTO.setUserId(userInfoVO.getUserId());
            approvalUrgeUserDTO.setUserName(userInfoVO.getUserName());
            approvalUrgeUserDTO.setUserHeadUrl(userInfoVO.getUserHeadUrl());
            // The position is the 1-based grid index, not a running count. For data A, B and the
            // placeholder, A gets 1, B gets 2 and the placeholder adds nothing.
            approvalUrgeUserDTO.setIsPossion(i + 1);
            list.add(approvalUrgeUserDTO);
        }
        if (CollectionUtils.isEmpty(list)) {
            ToastUtils.show(getString(R.string.oa_approval_please_select_recipient));
            return;
        }

        // the sender is added with position -1
        ApprovalUrgeUserDTO approvalUrgeUserDTO = new ApprovalUrgeUserDTO();
        approvalUrgeUserDTO.setIsPossion(-1);
        approvalUrgeUserDTO.setUserId(SharedUtils.getUserId());
        approvalUrgeUserDTO.setUserName(SharedUtils.getUserName());
        // The head URL is null when no stored user info exists.
        approvalUrgeUserDTO.setUserHeadUrl(SharedUtils.getUserInfo() != null ? SharedUtils.getUserInfo().getUserLogo() : null);
        list.add(approvalUrgeUserDTO);

        ApprovalUrgeDTO approvalUrgeDTO = new ApprovalUrgeDTO();
        approvalUrgeDTO.setApproveId(mExtUrgeParam.getApproveId());
        approvalUrgeDTO.setApproveType(mExtUrgeParam.getApproveType());
        approvalUrgeDTO.setCompanyId(mExtUrgeParam.getCompanyId());
        approvalUrgeDTO.setApproveUrgeUserDTOList(list);
        approvalUrgeDTO.setUrgeTitle(message);
        // The sender's id goes on the DTO itself as well as in the recipient list with position
        // -1.
        approvalUrgeDTO.setUserId(SharedUtils.getUserId());
        mPresenter.addUrge(approvalUrgeDTO);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_approval_urge_submit) {
            submit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseUtils.deletePic(this);
    }

    @Override
    public void getEventBusData(EventBusMode busMode) {
        super.getEventBusData(busMode);
        if (busMode != null && busMode.getEventBusType() == EventBusType.SELECT_PERSON) {
            List personList = (List) busMode.getMode();
            if (personList != null && personList.size() > 0) {
                recipientList.clear();
                List<UserInfoVO> personList2 = OAUtils.getPersonList(personList);
                recipientList.addAll(personList2);
                recipientList.add(new UserInfoVO());
                mUrgeReceiverAdapter.setNewData(recipientList);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the head image of the last item opens the person picker. Tapping any other head
        // opens that user's chat profile.
        if (view.getId() == R.id.img_item_image_head) {
            if (position == recipientList.size() - 1) {
                selectId.clear();
                List<UserInfoVO> data = mUrgeReceiverAdapter.getData();
                // The ids of every shown item, placeholder included, are collected and passed to
                // the picker.
                for (UserInfoVO userInfoVO : data) {
                    selectId.add(String.valueOf(userInfoVO.getUserId()));
                }
                OAUtils.selectWriteReportSender(AddApprovalUrgeActivity.this, selectId);
            } else {
                BaseUtils.jump2SingleChatUserInfoActivity(AddApprovalUrgeActivity.this, mUrgeReceiverAdapter.getData().get(position).getUserId());
            }

        } else if (view.getId() == R.id.img_delete) {
            // The delete icon removes that grid item directly from the adapter data.
            mUrgeReceiverAdapter.remove(position);
        }
    }
}
