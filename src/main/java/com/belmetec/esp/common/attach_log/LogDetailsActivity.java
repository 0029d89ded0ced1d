/*
 * Shows one attached work log fetched by id and lets the user act on it according to role.
 * getBundle reads an id, a flag and a team name from the intent, initData asks the presenter for
 * the log, and onSuccess fills the text fields, the attachment list and the action buttons. When
 * SharedUtils.isEspGov() is true the buttons read delete and edit; otherwise they read agree and
 * not agree. onClick later compares the button text set in initView to pick the action. A
 * successful delete, agree or not agree closes the screen with RESULT_OK, and an edit that returns
 * RESULT_OK reloads the log.
 */
package com.belmetec.esp.common.attach_log;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.common.result_model.LogDetailsBean;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseFileDetailView;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

import org.apache.commons.collections.CollectionUtils;

public class LogDetailsActivity extends BaseMVPActivity<LogDetailsContract.View, LogDetailsPresenter> implements LogDetailsContract.View, View.OnClickListener {
    private static final String TAG = LogDetailsActivity.class.getSimpleName();

    private TextView mTitle, mServiceFirm, mAppealType, mTransactStatus, mLogContent;
    private BaseFileDetailView mFileDetailView;
    private TextView mCoordinatedCapital, mCoordinatedLand, mIntroduceTalents, mAssistRecruit,
            mEnergyIndex, mConsumptionIndex, mCircumstancesCapacity;
    private TextView mOrderMoney, mContendProject, mContendCapital, mContendPlate, mElseEffect;
    private LinearLayout mButtonLayout;
    private NoDoubleClickTextView mLeftButton, mRightButton;
    private TextView mSpecialistTeamOrganization, mSpecialistDepartment, mSpecialistName;

    /**
     * Action codes passed to showDialog so the confirm callback knows whether to call agreeLog or
     * notAgreeLog.
     */
    private static final int AGREE = 1;
    private static final int NOT_AGREE = 2;
    private long mId;
    private String mFirmName;
    /**
     * The last loaded log. It is set only in onSuccess and read by the click handlers, the dialog
     * callback and the edit intent.
     */
    private LogDetailsBean logDetailsBean;
    /**
     * When true, the action buttons stay hidden whatever the status. It defaults to false when the
     * intent has no "flag" extra.
     */
    private boolean mFlag;

    /**
     * Unit selectors for getText. Each picks the suffix appended to a numeric field, and any other
     * value yields the "--" placeholder.
     */
    private static final int UNIT_TEN_THOUSAND = 1;
    private static final int UNIT_MU = 2;
    private static final int UNIT_PEOPLE = 3;
    private static final int UNIT_INDIVIDUAL = 4;
    private static final int UNIT_TON = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_log_details_layout;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.esp_log_details_title);
    }

    @Override
    public void getBundle() {
        if (getIntent() != null) {
            mFlag = getIntent().getBooleanExtra("flag", false);
            LogUtils.d(TAG, "getBundle mFlag = " + mFlag);

            mId = getIntent().getLongExtra("id", 0);
            // A non-null team name later makes the edit screen receive is_location as true.
            mFirmName = getIntent().getStringExtra("team_name");
            LogUtils.d(TAG, "getBundle mId = " + mId + ", mFirmName = " + mFirmName);
        }
    }

    @Override
    protected void initView() {
        mTitle = findViewById(R.id.title);
        mServiceFirm = findViewById(R.id.service_firm);
        mAppealType = findViewById(R.id.appeal_type);
        mTransactStatus = findViewById(R.id.transact_status);
        mLogContent = findViewById(R.id.log_content);
        mFileDetailView = findViewById(R.id.file_detail_view);
        mCoordinatedCapital = findViewById(R.id.coordinated_capital);
        mCoordinatedLand = findViewById(R.id.coordinated_land);
        mIntroduceTalents = findViewById(R.id.introduce_talents);
        mAssistRecruit = findViewById(R.id.assist_recruit);
        mEnergyIndex = findViewById(R.id.energy_index);
        mConsumptionIndex = findViewById(R.id.consumption_index);
        mCircumstancesCapacity = findViewById(R.id.circumstances_capacity);
        mOrderMoney = findViewById(R.id.order_money);
        mContendProject = findViewById(R.id.contend_project);
        mContendCapital = findViewById(R.id.contend_capital);
        mContendPlate = findViewById(R.id.contend_plate);
        mElseEffect = findViewById(R.id.else_effect);
        mButtonLayout = findViewById(R.id.button_layout);
        mLeftButton = findViewById(R.id.left_button);
        mRightButton = findViewById(R.id.right_button);
        mSpecialistTeamOrganization = findViewById(R.id.specialist_team_organization);
        mSpecialistDepartment = findViewById(R.id.specialist_department);
        mSpecialistName = findViewById(R.id.specialist_name);

        mFileDetailView.isShowImageView(false);

        // The buttons start hidden and only onSuccess shows them, after logDetailsBean is
        // assigned, so they cannot be tapped before a log has loaded.
        mButtonLayout.setVisibility(View.GONE);
        // onClick uses only these labels to decide the action, so changing these strings or
        // resources changes which request a tap sends.
        if (SharedUtils.isEspGov()) {
            mLeftButton.setText(R.string.esp_log_details_delete);
            mRightButton.setText(R.string.esp_log_details_edit);
        } else {
            mLeftButton.setText(R.string.esp_log_details_agree);
            mRightButton.setText(R.string.esp_log_details_not_agree);
        }
    }

    @Override
    protected void initData() {
        mPresenter.requestData(mId);
    }

    @Override
    protected void initListener() {
        mLeftButton.setOnClickListener(this);
        mRightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mLeftButton.getId()) {
            String leftButtonText = mLeftButton.getText().toString().trim();
            // Delete goes straight to the presenter with no confirmation, unlike agree and not
            // agree.
            if (TextUtils.equals(leftButtonText, getString(R.string.esp_log_details_delete))) {
                mPresenter.deleteLog(logDetailsBean.getId());
            }
            else if (TextUtils.equals(leftButtonText, getString(R.string.esp_log_details_agree))) {
                showDialog("提示", "是否确定同意?", AGREE);
            }
        }
        else if (v.getId() == mRightButton.getId()) {
            String rightButtonText = mRightButton.getText().toString().trim();
            if (TextUtils.equals(rightButtonText, getString(R.string.esp_log_details_edit))) {
                Intent intent = new Intent(this, CreateLogActivity.class);
                // Request code 0 matches the case in onActivityResult that reloads this log after
                // a successful edit.
                intent.putExtra("is_location", mFirmName == null ? false : true);
                intent.putExtra("LOG_DETAILS_DATA", logDetailsBean);
                startActivityForResult(intent, 0);
            }
            else if (TextUtils.equals(rightButtonText, getString(R.string.esp_log_details_not_agree))) {
                showDialog("提示", "是否确定不同意?", NOT_AGREE);
            }
        }
    }

    @Override
    public void onSuccess(LogDetailsBean logDetailsBean) {
        // A null body leaves whatever was shown before, including the previous bean and button
        // state.
        if (logDetailsBean == null) {
            return;
        }
        this.logDetailsBean = logDetailsBean;

        mTitle.setText(BaseUtils.getText(logDetailsBean.getLogTitle()));
        mServiceFirm.setText(BaseUtils.getText(this.logDetailsBean.getEnterpriseName()));
        mAppealType.setText(BaseUtils.getText(this.logDetailsBean.getAppealTypeName()));
        mLogContent.setText(BaseUtils.getText(this.logDetailsBean.getLogContent()));
        mTransactStatus.setText(BaseUtils.getText(getStatusText(this.logDetailsBean.getStatus())));
        mSpecialistTeamOrganization.setText(BaseUtils.getText(this.logDetailsBean.getTeamName()));
        mSpecialistDepartment.setText(BaseUtils.getText(this.logDetailsBean.getDeptName()));
        mSpecialistName.setText(BaseUtils.getText(this.logDetailsBean.getCreateByName()));

        // A non-empty list shows the view with its attachments. Otherwise the view is hidden.
        if (CollectionUtils.isNotEmpty(this.logDetailsBean.getAttachments())) {
            mFileDetailView.setVisibility(View.VISIBLE);
            ArrayList<FileModel> fileModels = new ArrayList<>();
            for (LogDetailsBean.AttachmentsDTO attachment : this.logDetailsBean.getAttachments()) {
                FileModel fileModel = new FileModel();
                fileModel.setOriginalFileName(attachment.getOriginalFileName());
                fileModel.setFileSize(attachment.getFileSize().intValue());
                fileModel.setAbsolutePath(attachment.getAbsolutePath());
                fileModel.setRelativePath(attachment.getRelativePath());
                fileModels.add(fileModel);
            }
            mFileDetailView.setAttachmentList(fileModels);
        }
        else {
            mFileDetailView.setVisibility(View.GONE);
        }

        // A null number shows as "--"; any other value gets its unit suffix. For example, 50 with
        // UNIT_TEN_THOUSAND shows as "50万元".
        mCoordinatedCapital.setText(getText(this.logDetailsBean.getCoordinateFunds(), UNIT_TEN_THOUSAND));
        mCoordinatedLand.setText(getText(this.logDetailsBean.getCoordinatedLand(), UNIT_MU));
        mIntroduceTalents.setText(getText(this.logDetailsBean.getIntroduceTalents(), UNIT_PEOPLE));
        mAssistRecruit.setText(getText(this.logDetailsBean.getCoordinateRecruitment(), UNIT_PEOPLE));
        mEnergyIndex.setText(getText(this.logDetailsBean.getEnergyConsumptionIndex(), UNIT_TON));
        mConsumptionIndex.setText(getText(this.logDetailsBean.getCoalConsumptionIndex(), UNIT_TON));
        mCircumstancesCapacity.setText(getText(this.logDetailsBean.getEnvironmentCapacity(), UNIT_TON));
        mOrderMoney.setText(getText(this.logDetailsBean.getOrderAmount(), UNIT_TEN_THOUSAND));
        mContendProject.setText(getText(this.logDetailsBean.getContestEvent(), UNIT_INDIVIDUAL));
        mContendCapital.setText(getText(this.logDetailsBean.getContestFunds(), UNIT_TEN_THOUSAND));
        mContendPlate.setText(BaseUtils.getText(this.logDetailsBean.getContestBrand()));
        mElseEffect.setText(BaseUtils.getText(this.logDetailsBean.getOtherQualitativeEfficiency()));

        // Buttons appear only when the flag is off and the status matches the role: status 0 on
        // the isEspGov side (delete and edit), status 1 on the other side (agree and not agree).
        // For example, a non-isEspGov viewer of a status 2 log sees no buttons.
        if (SharedUtils.isEspGov() && this.logDetailsBean.getStatus() == 0 && !mFlag) {
            mButtonLayout.setVisibility(View.VISIBLE);
        }
        else if (!SharedUtils.isEspGov() && this.logDetailsBean.getStatus() == 1 && !mFlag) {
            mButtonLayout.setVisibility(View.VISIBLE);
        }
        else {
            mButtonLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Shows a confirm/cancel warning, and only confirming runs the callback, which sends the
     * request that matches status. Any status other than AGREE or NOT_AGREE sends nothing.
     */
    private void showDialog(String title, String msg, int status) {
        DialogUtils.showWarningDialog(this, title, msg, "确定", "取消", () -> {
            if (status == AGREE) {
                mPresenter.agreeLog(logDetailsBean.getId());
            }
            else if (status == NOT_AGREE) {
                mPresenter.notAgreeLog(logDetailsBean.getId());
            }
        });
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onDeleteSuccess(Integer code) {
        setResult(code, "删除成功", "删除失败");
    }

    @Override
    public void onDeleteFailure(String msg) {
    }

    @Override
    public void onAgreeSuccess(Integer code) {
        setResult(code, "已同意", "请求失败");
    }

    @Override
    public void onAgreeFailure(String msg) {
    }

    @Override
    public void onNotAgreeSuccess(Integer code) {
        setResult(code, "拒绝成功。因企业不同意，日志将返回专员处进一步修订",
                "请求失败");
    }

    @Override
    public void onNotAgreeFailure(String msg) {
    }

    /**
     * Handles the responses to all three actions. Code 200 shows the success toast, sets RESULT_OK
     * so a caller such as LogListActivity reloads, and closes the screen. Any other code shows the
     * failure toast and keeps the screen open.
     */
    private void setResult(Integer code, String successMsg, String failureMsg) {
        LogUtils.d(TAG, "setResult code = " + code + ", successMessage = " + successMsg +
                ", errorMessage = " + failureMsg);
        if (code == 200) {
            ToastUtils.show(successMsg);
            setResult(Activity.RESULT_OK);
            finish();
        }
        else {
            ToastUtils.show(failureMsg);
        }
    }

    /**
     * Appends a unit suffix to the number's own string form. For example, 2.5 with UNIT_MU gives
     * "2.5亩" and 3 with UNIT_PEOPLE gives "3人". A null number or an unknown type gives "--".
     */
    public static String getText(Number num, int type) {
        if (num == null) {
            return "--";
        }
        switch (type) {
            case UNIT_TEN_THOUSAND:    // 万元
                return num + "万元";
            case UNIT_MU:       // 亩
                return num + "亩";
            case UNIT_PEOPLE:   // 人
                return num + "人";
            case UNIT_INDIVIDUAL:   // 个
                return num + "个";
            case UNIT_TON:      // 吨
                return num + "吨";
            default:
                return "--";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0, the edit, is handled. The log is fetched again by mId so the screen
        // shows the saved changes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0: // 编辑日志
                    mPresenter.requestData(mId);
                    break;
            }
        }
    }

    /**
     * Maps the status code to its label. Values 1 and 2 have their own texts, and every other
     * value, including 0, falls to the in-progress default.
     */
    private String getStatusText(int status) {
        switch (status) {
            case 1:
                return "已解决(转至企业确认)";
            case 2:
                return "企业确认解决";
            default:
                return "协调处理中";
        }
    }

}
