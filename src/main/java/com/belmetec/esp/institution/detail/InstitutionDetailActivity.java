/*
 * Shows one institution's details, loaded by the id passed in the launching Intent's "id" extra.
 * initData stores that id and asks the presenter for the detail. The presenter's success callback,
 * getDetailSuccess, fills the text views bound in initView and maps the role-type code to a label.
 * After a delete succeeds, the screen reports RESULT_OK and closes. A RESULT_OK return from the
 * create screen under request code 0 reloads the same id.
 */
package com.belmetec.esp.institution.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.institution.create.InstitutionCreateActivity;
import com.belmetec.esp.institution.model.result.InstitutionDetailVO;
import com.brarerix.base.QueryAppModelCodeListener;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class InstitutionDetailActivity extends BaseMVPActivity<InstitutionDetailContract.View, InstitutionDetailPresenter> implements
        InstitutionDetailContract.View, QueryAppModelCodeListener {
    private TextView mTvTitle;
    private TextView mTvAuthorizationType;
    private TextView mTvQuestionType;
    private TextView mTvGroupLeader;
    private TextView mTvDeputyHead;
    private TextView mTvLeadUnit;
    private TextView mTvMemberUnit;
    private TextView mTvOtherMembers;
    private TextView mTvOfficeLocation;
    private TextView mTvContactPerson;
    private TextView mTvContactPhone;
    private TextView mTvRemark;

    /**
     * Id of the shown institution, read once from the "id" extra in initData and sent with the
     * detail, edit and delete requests. It is null if the extra is absent, and is passed on
     * unchanged.
     */
    private String institutionId;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_institution_detail;
    }

    @Override
    protected void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvAuthorizationType = findViewById(R.id.tv_authorization_type);
        mTvQuestionType = findViewById(R.id.tv_question_type);
        mTvGroupLeader = findViewById(R.id.tv_group_leader);
        mTvDeputyHead = findViewById(R.id.tv_deputy_head);
        mTvLeadUnit = findViewById(R.id.tv_lead_unit);
        mTvMemberUnit = findViewById(R.id.tv_member_unit);
        mTvOtherMembers = findViewById(R.id.tv_other_members);
        mTvOfficeLocation = findViewById(R.id.tv_office_location);
        mTvContactPerson = findViewById(R.id.tv_contact_person);
        mTvContactPhone = findViewById(R.id.tv_contact_phone);
        mTvRemark = findViewById(R.id.tv_remark);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // This must be read before requestDetailData runs, because that request sends this id.
        institutionId = getIntent().getStringExtra("id");
        requestDetailData();
    }

    @Override
    public void getDetailSuccess(InstitutionDetailVO vo) {
        // A null payload leaves the views showing whatever they held before, such as the layout
        // defaults or the previous load.
        if (vo == null) {
            return;
        }
        CommonUtils.setText(mTvTitle, vo.getGroupName());
        String roleTypeLabel = "";
        // A null role type (the form lets it be left empty) is switched on as "", since switching
        // on a null String throws NullPointerException. Codes "1" and "4" share one label, and any
        // other code shows an empty label.
        switch (vo.getRoleType() == null ? "" : vo.getRoleType()) {
            case "1":
            case "4":
                roleTypeLabel = "问题解决组";
                break;
            case "2":
                roleTypeLabel = "综合协调组";
                break;
            case "3":
                roleTypeLabel = "督办考核组";
                break;
        }
        CommonUtils.setText(mTvAuthorizationType, roleTypeLabel);
        CommonUtils.setText(mTvQuestionType, vo.getProblemTypeName());
        CommonUtils.setText(mTvGroupLeader, vo.getGroupLeaderName());
        CommonUtils.setText(mTvDeputyHead, vo.getDeputyGroupLeaderName());
        CommonUtils.setText(mTvLeadUnit, vo.getLeadingUnitName());
        CommonUtils.setText(mTvMemberUnit, vo.getOrgName());
        CommonUtils.setText(mTvOtherMembers, vo.getOtherMemberName());
        CommonUtils.setText(mTvOfficeLocation, vo.getOfficeLocation());
        CommonUtils.setText(mTvContactPerson, vo.getContactName());
        CommonUtils.setText(mTvContactPhone, vo.getContactNumber());
        CommonUtils.setText(mTvRemark, vo.getRemark());
    }

    @Override
    public void deleteSuccess() {
        ToastUtils.show("删除成功");
        // RESULT_OK tells a caller that started this screen for a result that the record was
        // removed.
        setResult(RESULT_OK);
        finish();
    }

    private void requestDetailData() {
        mPresenter.requestDetail(institutionId);
    }

    /**
     * Opens InstitutionCreateActivity with the same "id" extra under request code 0, which
     * onActivityResult answers with a reload.
     */
    private void toEditActivity() {
        Intent intent = new Intent();
        intent.putExtra("id", institutionId);
        startActivityForResult(intent, InstitutionCreateActivity.class, 0);
    }

    private void showDeleteDialog() {
        // Cancel does nothing, while confirm sends the delete for institutionId; a successful
        // delete ends in deleteSuccess.
        DialogUtils.showWarningDialog(this,
                "确定删除此动态吗?",
                getString(R.string.cancel), () -> {

                },
                getString(R.string.confirm),
                (WarnDialog.OnSureClickListener) () -> mPresenter.delete(institutionId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return changes nothing, so the shown detail is kept.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request code 0 is the one toEditActivity uses, so reloading here shows the values saved
        // on that screen.
        if (requestCode == 0) {
            requestDetailData();
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "查看机构 ";
    }

    @Override
    public void queryAppModelCodeSuccess(List<QueryAppModelCodeResult> result) {
        if (CollectionUtils.isEmpty(result)) {
            return;
        }
        for (QueryAppModelCodeResult query : result) {
            if (TextUtils.equals(query.getCode(), "CM-M7-P1-E1")) {
                break;
            }
        }
    }
}
