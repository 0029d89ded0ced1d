/*
 * Builds a form for adding an institution or, when started with an "id" extra, for editing one. In
 * edit mode initData asks the presenter for the detail, and getDetailSuccess fills the fields with
 * names. The pickers and the organization selector fill the type models and the member and unit
 * lists held as fields. The confirm button runs validate, and commit then turns those fields into
 * an InstitutionCreateDTO for presenter.insert, whose success closes the screen with RESULT_OK.
 * The back key and the top bar back icon both lead to a leave confirmation.
 */
package com.belmetec.esp.institution.create;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.belmetec.esp.R;
import com.belmetec.esp.green_through_train.model.result.QuestionListVO;
import com.belmetec.esp.institution.model.request.InstitutionCreateDTO;
import com.belmetec.esp.institution.model.result.InstitutionDetailVO;
import com.belmetec.esp.utils.EspDataUtils;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class InstitutionCreateActivity extends BaseMVPActivity<InstitutionCreateContract.View, InstitutionCreatePresenter> implements InstitutionCreateContract.View, View.OnClickListener {

    private BaseBottomButton mBtnConfirm;
    private EditText mTvInstitutionTitle;

    private NoDoubleClickTextView mTvAuthorizationType;
    /**
     * The chosen authorization type. It is null until the user picks one or a role type from the
     * detail matches, and while it is null commit leaves the role type unset.
     */
    private TypeModel authorizationTypeModel;
    /**
     * Built on the first tap and reused on later taps.
     */
    private OptionsPickerView authorizationTypePickerView;

    private NoDoubleClickTextView mTvQuestionType;
    private TypeModel questionTypeModel;
    /**
     * Loaded from the server on the first tap of the question type field. While it is empty, each
     * tap requests it again instead of showing a picker.
     */
    private List<TypeModel> questionTypeList = new ArrayList<>();
    private OptionsPickerView questionTypePickerView;

    private NoDoubleClickTextView mTvGroupLeader;
    /**
     * Each selection list holds the current choice for its field. The selector callback clears and
     * refills the same list object in place, so the field keeps referring to the latest choice.
     */
    private List<OrganizationMember> mGroupLeaderList = new ArrayList<>();

    private NoDoubleClickTextView mTvDeputyHead;
    private List<OrganizationMember> mDeputyHeadList = new ArrayList<>();

    private NoDoubleClickTextView mTvLeadUnit;
    private ArrayList<SingleTeamOrganization> mLeaderUnitList = new ArrayList<>();

    private NoDoubleClickTextView mTvMemberUnit;
    private ArrayList<SingleTeamOrganization> mMemberUnitList = new ArrayList<>();

    private NoDoubleClickTextView mTvOtherMembers;
    private List<OrganizationMember> mOtherMembersList = new ArrayList<>();

    private EditText mTvOfficeLocation;

    private NoDoubleClickTextView mTvContactPerson;
    private List<OrganizationMember> mContactPersonList = new ArrayList<>();

    private EditText mTvContactPhone;
    private EditText mEtRemark;

    /**
     * Null or empty means add mode; otherwise it is the id being edited, which is also sent in the
     * DTO.
     */
    private String mInstitutionId;
    /**
     * The last detail that loaded; only setDetailInfo reads it.
     */
    private InstitutionDetailVO mDetailResult;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_institution_create;
    }

    @Override
    protected void initView() {
        mBtnConfirm = (BaseBottomButton) findViewById(R.id.btn_confirm);
        mTvInstitutionTitle = findViewById(R.id.tv_institution_title);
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
        mEtRemark = findViewById(R.id.et_remark);
    }

    @Override
    protected void initData() {
        // The extra sets the mode for the whole screen, since commit and insertSuccess read the id
        // again.
        mInstitutionId = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(mInstitutionId)) {    // 编辑
            mPresenter.requestDetail(mInstitutionId);
        }
    }

    @Override
    protected void initListener() {
        // The top bar back icon leads to the same leave confirmation as the back key.
        getTopbarView().leftIcon(v -> showWarningDialog());
        mBtnConfirm.setBtnOnClickListener(() -> validate());
        mTvAuthorizationType.setOnClickListener(this);
        mTvQuestionType.setOnClickListener(this);
        mTvGroupLeader.setOnClickListener(this);
        mTvDeputyHead.setOnClickListener(this);
        mTvLeadUnit.setOnClickListener(this);
        mTvMemberUnit.setOnClickListener(this);
        mTvOtherMembers.setOnClickListener(this);
        mTvContactPerson.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Hides the keyboard before a picker or selector opens over an EditText.
        closeKeyboard();
        if (id == mTvAuthorizationType.getId()) { // 授权类别
            showAuthorizationTypePickerView();
        } else if (id == mTvQuestionType.getId()) { // 服务专项及问题类别
            showQuestionTypePickerView();
        } else if (id == mTvGroupLeader.getId()) { // 组长
            selectPerson(mGroupLeaderList, mTvGroupLeader);
        } else if (id == mTvDeputyHead.getId()) { // 副组长
            selectPerson(mDeputyHeadList, mTvDeputyHead);
        } else if (id == mTvLeadUnit.getId()) { // 牵头单位
            selectDepartment(mLeaderUnitList, mTvLeadUnit);
        } else if (id == mTvMemberUnit.getId()) { // 成员单位
            selectDepartment(mMemberUnitList, mTvMemberUnit);
        } else if (id == mTvOtherMembers.getId()) { // 其他成员
            selectPerson(mOtherMembersList, mTvOtherMembers);
        } else if (id == mTvContactPerson.getId()) { // 联系人
            selectPerson(mContactPersonList, mTvContactPerson);
        }
    }

    private void showQuestionTypePickerView() {
        if (CollectionUtils.isEmpty(questionTypeList)) {
            mPresenter.getQuestionTypeList();
        } else {
            questionTypePickerView.show();
        }
    }

    private void showAuthorizationTypePickerView() {
        if (authorizationTypePickerView == null) {
            // The listener reads the list again by the chosen index options1, so it depends on
            // getAuthorizationTypeList returning the same order on each call.
            authorizationTypePickerView = BaseUtils.showTypeDialog(this, EspDataUtils.getAuthorizationTypeList(), (options1, options2, options3, v) -> {
                authorizationTypeModel = EspDataUtils.getAuthorizationTypeList().get(options1);
                mTvAuthorizationType.setText(authorizationTypeModel.getDictionaryName());
            });
        } else {
            authorizationTypePickerView.show();
        }
    }

    private void selectDepartment(ArrayList<SingleTeamOrganization> list, NoDoubleClickTextView textView) {
        // The current choice is passed as ids so the selector can open with them marked; an org id
        // of 12 is passed as "12".
        ArrayList<String> orgIdList = new ArrayList<>();
        for (SingleTeamOrganization organization : list) {
            orgIdList.add(organization.getOrganizationId() + "");
        }
        JumpToOrganizationManage.selectSingleTeamManyDept(this, orgIdList, organizationList -> {
            // Replaces the choice in place, because the caller's field list is this same object.
            list.clear();
            list.addAll(organizationList);

            StringBuilder stringBuilder = new StringBuilder();
            for (SingleTeamOrganization organization : organizationList) {
                stringBuilder.append(organization.getOrganizationName()).append(",");
            }
            // Each name is followed by a comma, so the last character is cut: units A and B build
            // "A,B," and show "A,B". An empty selection clears the text.
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                textView.setText(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
            } else {
                textView.setText("");
            }
        });
    }

    private void selectPerson(List<OrganizationMember> list, NoDoubleClickTextView textView) {
        // Works the same way as selectDepartment, with user ids and user names instead of units.
        ArrayList<String> userIdList = new ArrayList<>();
        for (OrganizationMember member : list) {
            userIdList.add(String.valueOf(member.getUserId()));
        }
        JumpToOrganizationManage.selectSingleTeamManyMember(this, userIdList, organizationMemberList -> {
            list.clear();
            list.addAll(organizationMemberList);

            StringBuilder stringBuilder = new StringBuilder();
            for (OrganizationMember member : organizationMemberList) {
                stringBuilder.append(member.getUserName()).append(",");
            }
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                textView.setText(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
            } else {
                textView.setText("");
            }
        });
    }

    private void validate() {
        // The checks read the visible texts, not the lists. In edit mode the names loaded from the
        // detail therefore pass even while the unit lists are empty.
        if (TextUtils.isEmpty(mTvInstitutionTitle.getText().toString().trim())) {
            ToastUtils.show("请输入机构名称");
            return;
        }
        if (TextUtils.isEmpty(mTvLeadUnit.getText().toString().trim())) {
            ToastUtils.show("请选择牵头单位");
            return;
        }
        if (TextUtils.isEmpty(mTvMemberUnit.getText().toString().trim())) {
            ToastUtils.show("请选择成员单位");
            return;
        }
        // Reached only when the title, the leading unit and the member unit are all non-blank.
        commit();
    }

    /**
     * Sends every field, and in edit mode the id, so the institution is updated rather than added
     * again. A selection left empty is sent as null, which keeps what the institution has: the
     * detail gives only names, so an edit starts with empty selections.
     */
    private void commit() {
        InstitutionCreateDTO dto = new InstitutionCreateDTO();
        // Null or empty in add mode.
        dto.setId(mInstitutionId);
        dto.setGroupName(mTvInstitutionTitle.getText().toString().trim());
        // Types are set only when chosen or matched; otherwise the DTO fields are not set.
        if (authorizationTypeModel != null) {
            dto.setRoleType(authorizationTypeModel.getDictionaryId());
        }
        if (questionTypeModel != null) {
            List<String> problemTypeIdList = new ArrayList<>();
            // Only one question type can be chosen, so this list always holds a single id.
            problemTypeIdList.add(questionTypeModel.getDictionaryId());
            dto.setProblemTypeIdList(problemTypeIdList);
        }
        dto.setGroupLeaderList(toPersonList(mGroupLeaderList));
        dto.setDeputyGroupLeaderList(toPersonList(mDeputyHeadList));
        // The request takes one leading unit: the first one chosen.
        List<InstitutionCreateDTO.ListBean> leadingUnits = toUnitList(mLeaderUnitList);
        // toUnitList returns null only for an empty choice, so get(0) runs only when there is at
        // least one unit. With X then Y in the selector's result, X is sent.
        dto.setLeadingUnit(leadingUnits == null ? null : leadingUnits.get(0));
        dto.setOrgList(toUnitList(mMemberUnitList));
        dto.setOtherMemberList(toPersonList(mOtherMembersList));
        dto.setContactList(toPersonList(mContactPersonList));
        // Text fields are trimmed, so a blank field is sent as an empty string, not null.
        dto.setOfficeLocation(mTvOfficeLocation.getText().toString().trim());
        dto.setContactNumber(mTvContactPhone.getText().toString().trim());
        dto.setRemark(mEtRemark.getText().toString().trim());

        mPresenter.insert(dto);
    }

    private List<InstitutionCreateDTO.ListBean> toPersonList(List<OrganizationMember> members) {
        // isEmpty also covers null, so an unset choice gives null rather than an empty list.
        if (CollectionUtils.isEmpty(members)) {
            return null;
        }
        List<InstitutionCreateDTO.ListBean> list = new ArrayList<>();
        for (OrganizationMember member : members) {
            InstitutionCreateDTO.ListBean bean = new InstitutionCreateDTO.ListBean();
            // Numeric ids become strings, and the org fields are not set for people.
            bean.setTeamId(String.valueOf(member.getTeamId()));
            bean.setUserId(String.valueOf(member.getUserId()));
            bean.setUserName(member.getUserName());
            bean.setUserHeadUrl(member.getUserHeadUrl());
            list.add(bean);
        }
        return list;
    }

    private List<InstitutionCreateDTO.ListBean> toUnitList(List<SingleTeamOrganization> units) {
        if (CollectionUtils.isEmpty(units)) {
            return null;
        }
        List<InstitutionCreateDTO.ListBean> list = new ArrayList<>();
        for (SingleTeamOrganization unit : units) {
            InstitutionCreateDTO.ListBean bean = new InstitutionCreateDTO.ListBean();
            // Units carry team and org fields, and the user fields are not set.
            bean.setTeamId(String.valueOf(unit.getTeamId()));
            bean.setOrgId(String.valueOf(unit.getOrganizationId()));
            bean.setOrgName(unit.getOrganizationName());
            list.add(bean);
        }
        return list;
    }

    @Override
    public void insertSuccess() {
        // The message depends on whether an id was given.
        if (!TextUtils.isEmpty(mInstitutionId)) {
            ToastNewUtils.show("编辑成功");
        } else {
            ToastNewUtils.show("新增成功");
        }
        // RESULT_OK goes back to the starting screen before this one closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void getDetailSuccess(InstitutionDetailVO detailVO) {
        // A null detail leaves the form and mDetailResult unchanged.
        if (detailVO == null) {
            return;
        }
        mDetailResult = detailVO;
        setDetailInfo();
    }

    @Override
    public void getQuestionTypeListSuccess(List<QuestionListVO> questionTypeList) {
        // A null or empty list keeps the old list and builds no picker, so the next tap requests
        // again.
        if (CollectionUtils.isEmpty(questionTypeList)) {
            return;
        }
        // Clearing first keeps a second response from adding duplicate rows.
        this.questionTypeList.clear();
        for (QuestionListVO questionTypeVO : questionTypeList) {
            TypeModel typeModel = new TypeModel();
            typeModel.setDictionaryId(questionTypeVO.getId());
            typeModel.setDictionaryName(questionTypeVO.getProblemName());
            this.questionTypeList.add(typeModel);
        }

        // The picker is built only here, which lets showQuestionTypePickerView show it once the
        // list is non-empty. Its listener looks up the chosen row by options1 in the same list.
        questionTypePickerView = BaseUtils.showTypeDialog(this, this.questionTypeList, (options1, options2, options3, v) -> {
            questionTypeModel = this.questionTypeList.get(options1);
            mTvQuestionType.setText(questionTypeModel.getDictionaryName());
        });
    }

    /**
     * Shows the loaded institution in the form. Units and people come as names only, so their
     * selections stay empty and commit keeps them unless they are chosen again.
     */
    private void setDetailInfo() {
        mTvInstitutionTitle.setText(mDetailResult.getGroupName());
        // The role type is matched against the local authorization list, and the last match wins.
        // With no match the model stays null and the field keeps its text.
        for (TypeModel typeModel : EspDataUtils.getAuthorizationTypeList()) {
            if (TextUtils.equals(typeModel.getDictionaryId(), mDetailResult.getRoleType())) {
                authorizationTypeModel = typeModel;
                mTvAuthorizationType.setText(typeModel.getDictionaryName());
            }
        }
        // The question type is shown by name only, and questionTypeModel stays null. Commit
        // therefore sends no problem type unless one is chosen again.
        mTvQuestionType.setText(mDetailResult.getProblemTypeName());
        mTvGroupLeader.setText(mDetailResult.getGroupLeaderName());
        mTvDeputyHead.setText(mDetailResult.getDeputyGroupLeaderName());
        mTvLeadUnit.setText(mDetailResult.getLeadingUnitName());
        mTvMemberUnit.setText(mDetailResult.getOrgName());
        mTvOtherMembers.setText(mDetailResult.getOtherMemberName());
        mTvOfficeLocation.setText(mDetailResult.getOfficeLocation());
        mTvContactPerson.setText(mDetailResult.getContactName());
        mTvContactPhone.setText(mDetailResult.getContactNumber());
        mEtRemark.setText(mDetailResult.getRemark());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        data.getStringExtra("list");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the screen closes only through the dialog's
        // confirm button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //监听返回键,点击返回回到列表页面
            showWarningDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 关闭确认弹框
     */
    private void showWarningDialog() {
        // The continue button's action is empty, while the confirm button finishes the activity.
        // The cast selects the sure-click listener type for that second action.
        DialogUtils.showWarningDialog(this, "提交内容尚未保存，您确定要离开吗?", "继续填写", () -> {
        }, "确认离开", (WarnDialog.OnSureClickListener) () -> {
            finish();
        });
    }

    @Override
    protected String setTopBarTitle() {
        // The title stays the same in edit mode.
        return "添加机构";
    }

}
