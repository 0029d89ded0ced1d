/*
 * Drives a single screen that transfers either a customer or a clue to another user, with the mode
 * chosen by the "source_code" extra: 1 means customer, any other value means clue. Tapping the
 * avatar or the name opens a single-member picker, and the picker fills the receiver id and the
 * shown avatar and name. Save checks that a receiver and a non-blank remark exist, builds the DTO
 * for the current mode and hands it to the presenter. The presenter later calls shiftSuccess,
 * which reports RESULT_OK and closes the screen.
 */
package com.brarerix.crm.consumer_manage.shift_consumer;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.request.consumer_manage.ShiftConsumerDTO;
import com.brarerix.crm.model.request.thread.ShiftThreadDTO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 转移客户
 */
public class ShiftConsumerActivity extends BaseMVPActivity<ShiftConsumerContract.View, ShiftConsumerPresenter> implements ShiftConsumerContract.View, View.OnClickListener {

    private SimpleDraweeView mImgHead;
    private TextView mTvObjectName;
    private ConstraintLayout mClShiftContact;
    private EditText mEtRemark;

    /**
     * Read once in initData and checked again in save, so the DTO that is sent always matches the
     * title and the id that were read for the same mode.
     */
    private int mSourceCode;
    /**
     * Boxed so that null can mean no receiver picked yet; save stops with a prompt until the
     * picker callback sets it.
     */
    private Long mReceiveUserId;
    /**
     * Only one of these two ids is filled: the customer id when the source code is 1, the thread
     * id otherwise.
     */
    private String mConsumerId;
    private String mThreadId;

    @Override
    protected int getLayoutId() {
        return R.layout.consumer_activity_shift_consumer;
    }

    @Override
    protected void initView() {
        mImgHead = findViewById(R.id.img_head);
        mTvObjectName = findViewById(R.id.tv_object_name);
        mClShiftContact = findViewById(R.id.cl_shift_contact);
        mEtRemark = findViewById(R.id.et_remark);
    }

    @Override
    protected void initData() {
        //获取事件参数
        EventBus.getDefault().register(this);
        // When the extra is missing it defaults to 1, so the screen opens in customer mode unless
        // the caller passes another value.
        mSourceCode = getIntent().getIntExtra("source_code", 1);
        if (mSourceCode == 1) {
            getTopbarView().title("转移客户");
            mClShiftContact.setVisibility(View.VISIBLE);

            mConsumerId = getIntent().getStringExtra("consumer_id");
        } else {
            getTopbarView().title("转移线索");
            // The contact-transfer row is shown only in customer mode.
            mClShiftContact.setVisibility(View.GONE);

            mThreadId = getIntent().getStringExtra("thread_id");
        }
    }

    @Override
    protected void initListener() {
        getTopbarView().rightText("保存", getResources().getColor(R.color.colorAccent), v -> {
            save();
        });
        mImgHead.setOnClickListener(this);
        mTvObjectName.setOnClickListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "转移客户";
    }


    @Override
    public void onClick(View v) {
        closeKeyboard();
        // The avatar and the name share this handler, so either one opens the same picker; its
        // callback is the only place that sets the receiver id.
        JumpToOrganizationManage.selectSingleTeamSingleMember(this,  true, member -> {
            mReceiveUserId = member.getUserId();
            FrescoUtil.loadImage(mImgHead, member.getUserHeadUrl());
            mTvObjectName.setText(member.getUserName());
        });
    }


    /**
     * 保存转移数据
     */
    private void save() {
        // The receiver is checked before the remark, so with neither set only the receiver prompt
        // appears; a remark made only of spaces counts as empty because of trim.
        if (mReceiveUserId == null) {
            ToastUtils.show("请选择接收对象");
            return;
        } else if (TextUtils.isEmpty(mEtRemark.getText().toString().trim())) {
            ToastUtils.show("请填写备注信息");
            return;
        }

        if (mSourceCode == 1) {
            ShiftConsumerDTO shiftConsumerDTO = new ShiftConsumerDTO();
            shiftConsumerDTO.setCustomerId(mConsumerId);
            shiftConsumerDTO.setCustomerBelongto(mReceiveUserId);
            if (!TextUtils.isEmpty(mEtRemark.getText().toString().trim())) {
                shiftConsumerDTO.setCustomerTransferRemark(mEtRemark.getText().toString().trim());
            }

            // The screen does not close here; it closes only when the presenter calls
            // shiftSuccess.
            mPresenter.shiftConsumer(shiftConsumerDTO);
        } else {
            ShiftThreadDTO shiftThreadDTO = new ShiftThreadDTO();
            shiftThreadDTO.setClueId(mThreadId);
            shiftThreadDTO.setReceivedUser(mReceiveUserId);
            if (!TextUtils.isEmpty(mEtRemark.getText().toString().trim())) {
                shiftThreadDTO.setRemark(mEtRemark.getText().toString().trim());
            }

            mPresenter.shiftThread(shiftThreadDTO);
        }
    }

    @Override
    public void shiftSuccess() {
        ToastNewUtils.show("保存成功");

        // RESULT_OK tells the launching screen that the transfer went through, so it can refresh.
        setResult(RESULT_OK);
        finish();
    }

}
