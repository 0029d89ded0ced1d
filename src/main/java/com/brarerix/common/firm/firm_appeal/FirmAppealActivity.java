/*
 * Shows a firm review and collects an appeal against it: the appealer's relation to the firm, a
 * contact phone number, a reason choice and a written description. The extras set by
 * startFirmAppealActivity supply the firm id, name and comment id. initData then loads the comment
 * through AppealPresenter and fills both choice fields with their first options. Tapping a choice
 * field opens a FirmSelectDialog whose confirm updates the stored selection. The commit button
 * runs appeal(), which validates the form before posting; on success the screen returns RESULT_OK
 * and closes.
 */
package com.brarerix.common.firm.firm_appeal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_detail.comment_fragment.CommentChildDTO;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hedgehog.ratingbar.RatingBar;
import com.hjq.toast.ToastUtils;

public class FirmAppealActivity extends BaseMVPActivity<AppealConstract.View, AppealPresenter> implements AppealConstract.View, View.OnClickListener {

    private TextView mCompanyNameTv;
    private SimpleDraweeView mCompavyIcon;
    private TextView mNameTv;
    private TextView mProfessionTv;
    private TextView mCompanyNameTv2;
    private RatingBar mRatingBar;
    private TextView mCommentTv;
    private TextView mTimestampTv;
    private TextView mRelationTv;
    private EditText mPhoneEt;
    private TextView mReasonTv;
    private EditText mReasonEt;
    private Button mCommitBtn;

    /**
     * These hold the currently chosen relation and reason texts. They start as the first option of
     * each list and change only when a dialog is confirmed.
     */
    private String mSelectedRelation;
    private String mAppealReason;

    /**
     * Stays null when the firm_id extra is missing or empty, and is then sent as null in the
     * appeal.
     */
    private Long mFirmId;
    /**
     * -1 marks that no comment id was passed; the detail request is skipped in that case.
     */
    private Long mCommentId = -1L;

    private String mFirmName;
    private TextView mPhoneText;
    private TextView mResonText;
    private TextView mPingfenTv;

    @Override
    protected int getLayoutId() {
        return R.layout.common_firm_activity_firm_appeal;
    }

    @Override
    protected void initView() {
        mCompanyNameTv = findViewById(R.id.tv_company_name);
        mCompavyIcon = findViewById(R.id.iv_icon);
        mNameTv = findViewById(R.id.tv_name);
        mProfessionTv = findViewById(R.id.tv_profession);
        mCompanyNameTv2 = findViewById(R.id.tv_company_name2);
        mRatingBar = findViewById(R.id.rat_stars);
        mCommentTv = findViewById(R.id.tv_comment);
        mTimestampTv = findViewById(R.id.tv_time);
        mRelationTv = findViewById(R.id.tv_relation_choose);
        mPhoneEt = findViewById(R.id.et_phone);
        mReasonTv = findViewById(R.id.tv_reason_choose);
        mReasonEt = findViewById(R.id.tv_reason_desciption);
        mCommitBtn = findViewById(R.id.btn_commit);
        mPhoneText = findViewById(R.id.tv_phone);
        mResonText = findViewById(R.id.tv_reason_desc);
        mPingfenTv = findViewById(R.id.tv_stars_pingfen);

        // Makes the window resize when the soft keyboard opens, so the layout shrinks instead of
        // having its lower fields covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // The firm id arrives as a string and is parsed here; a non-numeric value makes
            // Long.parseLong throw NumberFormatException.
            String stringExtra = intent.getStringExtra("firm_id");
            mFirmName = intent.getStringExtra("firm_name");
            if (!TextUtils.isEmpty(stringExtra)) {
                mFirmId = Long.parseLong(stringExtra);
            }
            // getLongExtra returns the -1 default when the extra is absent.
            mCommentId = intent.getLongExtra("circle_comment_id", -1);
        }
    }

    @Override
    protected void initData() {
        // mCommentId is unboxed and compared by value. When no comment was given, the review
        // header stays unfilled.
        if (mCommentId != -1) {
            mPresenter.getCommentDetail(mCommentId);
        }

        // getRelations builds a new list on each call; only the first text is kept, as the default
        // selection.
        mSelectedRelation = mPresenter.getRelations().get(0).getText();
        mRelationTv.setText(mSelectedRelation);

        mAppealReason = mPresenter.getAppealReasons().get(0).getText();
        mReasonTv.setText(mAppealReason);
    }

    @Override
    protected void initListener() {
        mRelationTv.setOnClickListener(this);
        mReasonTv.setOnClickListener(this);
        mCommitBtn.setOnClickListener(this);
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label above the phone field takes one colour while the field is empty and
                // another once text is typed.
                if (s.toString().length() == 0) {
                    mPhoneText.setTextColor(getResources().getColor(R.color.color303133));
                } else {
                    mPhoneText.setTextColor(getResources().getColor(R.color.colorBFC2CC));
                }
            }
        });

        mReasonEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The description label is coloured the same way, depending on whether the reason
                // field is empty.
                if (s.toString().length() == 0) {
                    mResonText.setTextColor(getResources().getColor(R.color.color303133));
                } else {
                    mResonText.setTextColor(getResources().getColor(R.color.colorBFC2CC));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id, so each of the three registered views maps to exactly one
        // action.
        if (v.getId() == mRelationTv.getId()) {
            showRelationDialog();
        } else if (v.getId() == mReasonTv.getId()) {
            showAppealReasonDialog();
        } else if (v.getId() == mCommitBtn.getId()) {
            appeal();
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast. Only one
     * message shows per tap, and nothing is sent until every check passes.
     */
    private void appeal() {
        AppealDTO dto = new AppealDTO();
        dto.setFirmId(mFirmId);
        dto.setCompanyReviewsId(mCommentId);

        String phone = mPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入正确的联系方式");
            return;
        }
        // The trimmed phone text must parse as a whole number. For example, "138 0000" fails
        // because of the inner space and shows the same toast as an empty field, while "0123" is
        // sent as 123.
        try {
            dto.setPhone(Long.parseLong(phone));
        } catch (NumberFormatException e) {
            ToastUtils.show("请输入正确的联系方式");
            return;
        }

        String reason = mReasonEt.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.show("评论不能为空");
            return;
        }
        // Only a lower bound of 10 characters, counted after trimming, is checked in this method.
        // For example, "too short" has 9 characters and is rejected.
        if (reason.length() < 10) {
            ToastUtils.show("请输入10-300字的备注信息");
            return;
        }
        dto.setReasonDes(reason);

        // These checks normally pass, because initData fills both selections with their first
        // options.
        if (TextUtils.isEmpty(mSelectedRelation)) {
            ToastUtils.show("请选择与该公司的关系");
            return;
        }
        dto.setRelation(mSelectedRelation);

        if (TextUtils.isEmpty(mAppealReason)) {
            ToastUtils.show("请选择申诉原因");
            return;
        }
        dto.setReason(mAppealReason);

        // The presenter posts the appeal and later calls commitSuccess or commitFailure.
        mPresenter.commit(dto);
    }


    // 选择与公司的关系
    private void showRelationDialog() {
        FirmSelectDialog dialog = new FirmSelectDialog(this);
        // Passes a new option list together with the current selection text.
        dialog.setData(mPresenter.getRelations(), mSelectedRelation);
        dialog.setListener(new FirmSelectDialog.OnDialogItemClickListener() {
            @Override
            public void onConfirm(String text) {
                dismissDialog(dialog);
                // The confirmed text becomes both the shown label and the value appeal() sends.
                mSelectedRelation = text;
                mRelationTv.setText(text);
            }

            @Override
            public void onCancel() {
                dismissDialog(dialog);
            }
        });
        dialog.show();
    }

    /**
     * The null and isShowing guard avoids dismissing a dialog that is not shown.
     */
    private void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // 申诉原因
    private void showAppealReasonDialog() {
        FirmSelectDialog dialog = new FirmSelectDialog(this);
        dialog.setData(mPresenter.getAppealReasons(), mAppealReason);
        dialog.setListener(new FirmSelectDialog.OnDialogItemClickListener() {
            @Override
            public void onConfirm(String text) {
                dismissDialog(dialog);
                mAppealReason = text;
                mReasonTv.setText(mAppealReason);
            }

            @Override
            public void onCancel() {
                dismissDialog(dialog);
            }
        });
        dialog.show();
    }

    @Override
    public void commitSuccess() {
        ToastUtils.show("申诉发送成功");
        // RESULT_OK tells a caller that started this screen for a result that the appeal went
        // through.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void commitFailure() {
        ToastUtils.show("申诉失败，请重试");
    }

    @Override
    public void getCommentDetailSuccess(CommentChildDTO dto) {
        // A null detail leaves the review header unfilled.
        if (dto != null) {
            FrescoUtil.loadImage(mCompavyIcon, dto.getUserHeadUrl());
            // The firm name comes from the intent extra, not from the comment detail.
            mCompanyNameTv.setText(mFirmName);
            mCompanyNameTv2.setText(dto.getTeamName());
            mProfessionTv.setText(dto.getEmployeeJob());
            // The job line is hidden when the reviewer gave no job, so no empty row is shown.
            mProfessionTv.setVisibility(TextUtils.isEmpty(dto.getEmployeeJob()) ? View.GONE:View.VISIBLE);
            mNameTv.setText(dto.getUserName());
            mRatingBar.setStar(dto.getComprehensiveStar());
            // For example, a star value of 4 is shown as "4分".
            mPingfenTv.setText(dto.getComprehensiveStar()+"分");
            mCommentTv.setText(dto.getContent());
            mTimestampTv.setText(dto.getCreateTime());
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "点评申诉";
    }

    /**
     * The extra keys here must match those read in getBundle; changing one side alone means that
     * value is not read back.
     */
    public static final Intent startFirmAppealActivity(Context context, String firmId, Long commentId, String firmName) {
        Intent intent = new Intent(context, FirmAppealActivity.class);
        intent.putExtra("firm_id", firmId);
        intent.putExtra("circle_comment_id", commentId);
        intent.putExtra("firm_name", firmName);
        return intent;
    }
}
