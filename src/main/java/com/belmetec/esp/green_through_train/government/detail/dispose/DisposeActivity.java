/*
 * Collects a sign-off or completion reply for one matter and sends it through DisposePresenter.
 * initData reads the matter id and a mode from the intent. Mode 0 shows the sign section; any
 * other value hides it and relabels the remark field. Host and assisting departments, copy
 * recipients and attached files are kept in fields that the organization pickers fill. On confirm,
 * validate checks the inputs in a fixed order and commit maps those fields into a MatterReplyDTO;
 * the presenter's success callback shows a toast and closes the screen.
 */
package com.belmetec.esp.green_through_train.government.detail.dispose;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import cn.hutool.json.JSONUtil;

import com.belmetec.esp.R;
import com.belmetec.esp.green_through_train.model.request.MatterReplyDTO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.adapter.PersonMoreAdapter;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseAddFileView;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.base.widget.BaseMustTextView;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.Listener.SelectManyDeptListener;
import com.brarerix.organization.Listener.SelectSingleDeptListener;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * @title: DisposeActivity
 * @description: 处理
 */
public class DisposeActivity extends BaseMVPActivity<DisposeContract.View, DisposePresenter> implements DisposeContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private BaseBottomButton mBtnConfirm;
    private ConstraintLayout mLayoutSign;
    private BaseMustTextView mTvRemarkTitle;
    private EditText mEtDisposeContent;
    private RecyclerView mRvCopyPerson;
    private RadioButton mRbComprehensive;
    private RadioButton mRbSelectDepartment;
    private NoDoubleClickTextView mTvMainDepartment;
    private NoDoubleClickTextView mTvMinorDepartment;
    private ConstraintLayout mClMainDepartment;
    private ConstraintLayout mClMinorDepartment;
    private EditText mEtReplyContent;
    private BaseAddFileView mFileView;
    private PersonMoreAdapter mCopyPersonAdapter;
    /**
     * Copy recipients picked so far. This list feeds the recipient grid, must be non-empty to pass
     * validation, and becomes the ccList in commit.
     */
    private List<PersonOrDepartmentBean> mDependPersonData = new ArrayList<>();
    /**
     * Id of the host department, set only by the single-department picker; it stays null until a
     * department is picked.
     */
    private Long mainDepartmentId;
    /**
     * Assisting departments from the multi-department picker. Each pick replaces the whole list,
     * and its ids are passed back to the picker as the current selection.
     */
    private List<SingleTeamOrganization> minorDepartmentList = new ArrayList<>();

    /**
     * 0 means sign-off mode; any other value means completion mode. It is read from the intent in
     * initData and drives both the title and intLayout.
     */
    private int type;
    private String title;
    private String matterId;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_dispose;
    }

    @Override
    protected String setTopBarTitle() {
        return "签批";
    }


    @Override
    protected void initView() {
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mLayoutSign = findViewById(R.id.layout_sign);
        mTvRemarkTitle = findViewById(R.id.tv_remark_title);
        mEtDisposeContent = findViewById(R.id.et_dispose_content);
        mRvCopyPerson = findViewById(R.id.rv_copy_person);
        mRbComprehensive = findViewById(R.id.rb_comprehensive);
        mRbSelectDepartment = findViewById(R.id.rb_select_department);
        mTvMainDepartment = findViewById(R.id.tv_main_department);
        mTvMinorDepartment = findViewById(R.id.tv_minor_department);
        mClMainDepartment = findViewById(R.id.cl_main_department);
        mClMinorDepartment = findViewById(R.id.cl_minor_department);
        mFileView = findViewById(R.id.add_file_view);
        mEtReplyContent = findViewById(R.id.et_reply);
    }

    @Override
    protected void initData() {
        // Both extras come from the caller. A missing "type" defaults to 0, so the screen falls
        // back to sign-off mode.
        matterId = getIntent().getStringExtra("id");

        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            title="签批";
        } else {
            title="提交办结";
        }
        // Replaces the fixed title from setTopBarTitle with the mode-specific one.
        getTopbarView().title(title);

        // Touches views found in initView, so it must run after initView.
        intLayout(type);

        // initListener attaches listeners to mCopyPersonAdapter, so the adapter must be created
        // here before initListener runs.
        initDependAdapter();
    }

    private void initDependAdapter() {
        // Lays the recipient list out as a grid of six columns.
        BaseUtils.initGridLayoutManager(this, mRvCopyPerson, 6);
        mCopyPersonAdapter = new PersonMoreAdapter(true, 5);
        mRvCopyPerson.setAdapter(mCopyPersonAdapter);

        // Rebuilds the adapter's content from mDependPersonData. The same call is repeated after
        // every change to the list so the grid stays in step.
        BaseUtils.setPersonMoreAdapter(mCopyPersonAdapter, mDependPersonData);
    }

    /**
     * Sign-off mode shows the sign section and labels the remark box for sign opinions; every
     * other mode hides that section and labels it for completion opinions.
     */
    private void intLayout(int type) {
        if (type == 0) {
            mLayoutSign.setVisibility(View.VISIBLE);
            mTvRemarkTitle.setText("签批意见");
            mEtDisposeContent.setHint("请输入签批意见");
        } else {
            mLayoutSign.setVisibility(View.GONE);
            mTvRemarkTitle.setText("办结意见");
            mEtDisposeContent.setHint("请输入办结意见");
        }
    }

    @Override
    protected void initListener() {
        // Confirm goes through validate first, so commit runs only when every check passes.
        mBtnConfirm.setBtnOnClickListener(() -> validate());

        // The two radio listeners mirror each other. The host and assisting department rows are
        // hidden while "comprehensive" is checked and shown while "select department" is checked.
        mRbComprehensive.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mClMainDepartment.setVisibility(View.GONE);
                mClMinorDepartment.setVisibility(View.GONE);
            } else {
                mClMainDepartment.setVisibility(View.VISIBLE);
                mClMinorDepartment.setVisibility(View.VISIBLE);
            }
        });

        mRbSelectDepartment.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mClMainDepartment.setVisibility(View.VISIBLE);
                mClMinorDepartment.setVisibility(View.VISIBLE);
            } else {
                mClMainDepartment.setVisibility(View.GONE);
                mClMinorDepartment.setVisibility(View.GONE);
            }
        });

        mTvMainDepartment.setOnClickListener(this);
        mTvMinorDepartment.setOnClickListener(this);
        mCopyPersonAdapter.setOnItemClickListener(this);
        // A child click removes the entry at the clicked position from the backing list, then
        // rebuilds the adapter so the grid matches.
        mCopyPersonAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mDependPersonData.remove(position);
            BaseUtils.setPersonMoreAdapter(mCopyPersonAdapter, mDependPersonData);
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: host department
     * (only when department selection is checked), at least one copy recipient, the remark text,
     * then the reply text.
     */
    private void validate() {
        if (mRbSelectDepartment.isChecked()) {
            // Whether a host department is chosen is judged from the displayed name, not from
            // mainDepartmentId.
            if (TextUtils.isEmpty(mTvMainDepartment.getText().toString().trim())) {
                ToastUtils.show("请选择主办部门");
                return;
            }
        }

        if (CollectionUtils.isEmpty(mDependPersonData)) {
            ToastUtils.show("请选择抄送人");
            return;
        }

        if (TextUtils.isEmpty(mEtDisposeContent.getText().toString().trim())) {
            ToastUtils.show("请输入签批意见");
            return;
        }

        if (TextUtils.isEmpty(mEtReplyContent.getText().toString().trim())) {
            ToastUtils.show("请输入回复意见");
            return;
        }

        commit();
    }

    private void commit() {

        // Only the matter id is set unconditionally here; the other fields depend on the radio
        // state and on what was picked.
        MatterReplyDTO matterReplyDTO = new MatterReplyDTO();
        matterReplyDTO.setId(matterId);

        // Endorsement type 1 means comprehensive and 2 means selected departments. If neither
        // radio is checked, neither the type nor a department list is set.
        if (mRbComprehensive.isChecked()) {
            //全面受理
            matterReplyDTO.setEndorsementType(1);
        }
        if (mRbSelectDepartment.isChecked()) {
            //选择部门
            matterReplyDTO.setEndorsementType(2);

            // The host department goes first with host flag 1, then each assisting department with
            // flag 0, all under the company id from SharedUtils. For example, host 10 with
            // assisting 11 and 12 gives three entries: (10, 1), (11, 0), (12, 0).
            List<MatterReplyDTO.OrganizationBean> organizationList = new ArrayList<>();
            MatterReplyDTO.OrganizationBean mainOrg = new MatterReplyDTO.OrganizationBean();
            mainOrg.setIsHostDepartment(1);
            mainOrg.setOrgId(mainDepartmentId + "");
            mainOrg.setTeamId(SharedUtils.getCompanyId());
            organizationList.add(mainOrg);

            if (CollectionUtils.isNotEmpty(minorDepartmentList)) {
                for (SingleTeamOrganization singleTeamOrganization : minorDepartmentList) {
                    MatterReplyDTO.OrganizationBean minorOrg = new MatterReplyDTO.OrganizationBean();
                    minorOrg.setIsHostDepartment(0);
                    minorOrg.setOrgId(singleTeamOrganization.getOrganizationId() + "");
                    minorOrg.setTeamId(SharedUtils.getCompanyId());
                    organizationList.add(minorOrg);
                }
            }
            matterReplyDTO.setItemComplaintDetailList(organizationList);
        }

        // Each recipient becomes one entry carrying its user id, department id and team id.
        List<MatterReplyDTO.CopyPersonBean> personBeanList = new ArrayList<>();
        for (PersonOrDepartmentBean bean : mDependPersonData) {
            MatterReplyDTO.CopyPersonBean copyPersonBean = new MatterReplyDTO.CopyPersonBean();
            copyPersonBean.setUserId(bean.getId());
            copyPersonBean.setOrgId(bean.getDepId());
            copyPersonBean.setTeamId(bean.getTeamId());
            personBeanList.add(copyPersonBean);
        }
        matterReplyDTO.setCcList(personBeanList);

        // Images and attachments are serialized to JSON strings only when present; otherwise those
        // DTO fields stay unset.
        if (CollectionUtils.isNotEmpty(mFileView.getImageList())) {
            matterReplyDTO.setGovernmentImage(JSONUtil.toJsonStr(mFileView.getImageList()));
        }

        if (CollectionUtils.isNotEmpty(mFileView.getAttachmentList())) {
            matterReplyDTO.setGovernmentFile(JSONUtil.toJsonStr(mFileView.getAttachmentList()));
        }

        matterReplyDTO.setSignContent(mEtDisposeContent.getText().toString().trim());
        matterReplyDTO.setReplyContent(mEtReplyContent.getText().toString().trim());
        // The process type is 2 in both sign-off and completion modes.
        matterReplyDTO.setProcessType(2);

        // On success the presenter calls back replySuccess.
        mPresenter.reply(matterReplyDTO);
    }

    @Override
    public void onClick(View v) {
        // Both department text views share this listener, and their view ids tell them apart.
        if (v.getId() == mTvMainDepartment.getId()) {
            JumpToOrganizationManage.selectSingleTeamSingleDept(this, new SelectSingleDeptListener() {
                @Override
                public void selected(SingleTeamOrganization singleTeamOrganization) {
                    // A null result leaves the previous host department and its label unchanged.
                    if (singleTeamOrganization == null) {
                        return;
                    }
                    mainDepartmentId = singleTeamOrganization.getOrganizationId();
                    mTvMainDepartment.setText(singleTeamOrganization.getOrganizationName());
                }
            });
        } else if (v.getId() == mTvMinorDepartment.getId()) {
            // Current assisting department ids are sent as strings so the picker can pre-select
            // them.
            ArrayList<String> selectIndex = new ArrayList<>();
            for (SingleTeamOrganization singleTeamOrganization : minorDepartmentList) {
                selectIndex.add(singleTeamOrganization.getOrganizationId() + "");
            }
            JumpToOrganizationManage.selectSingleTeamManyDept(this, selectIndex, new SelectManyDeptListener() {
                @Override
                public void selected(List<SingleTeamOrganization> singleTeamOrganizations) {
                    // The new selection replaces the old one rather than adding to it, so an empty
                    // selection clears the list.
                    minorDepartmentList.clear();
                    minorDepartmentList.addAll(singleTeamOrganizations);

                    // Names are joined with a trailing comma and the last character is then
                    // dropped. For example, "A" and "B" give "A,B," and then "A,B"; an empty
                    // selection clears the label.
                    StringBuilder orgName = new StringBuilder();
                    for (SingleTeamOrganization singleTeamOrganization : singleTeamOrganizations) {
                        orgName.append(singleTeamOrganization.getOrganizationName()).append(",");
                    }
                    if (!TextUtils.isEmpty(orgName.toString())) {
                        String str = orgName.toString().substring(0, orgName.toString().length() - 1);
                        mTvMinorDepartment.setText(str);
                    } else {
                        mTvMinorDepartment.setText("");
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mCopyPersonAdapter) {
            // Besides real people, the adapter data can hold placeholder items. An "empty" item
            // opens the member picker and a "more" item opens the full recipient list.
            PersonOrDepartmentBean bean = mCopyPersonAdapter.getData().get(position);
            if (bean.isEmpty()) {
                // Current recipients' key indexes are passed so the picker can pre-select them.
                ArrayList<String> selectIndex = new ArrayList<>();
                for (PersonOrDepartmentBean b : mDependPersonData) {
                    selectIndex.add(b.getKeyIndex());
                }
                JumpToOrganizationManage.selectSingleTeamManyMember(this, selectIndex, selectedMembers -> {
                    // The picker result fully replaces the recipients; a null or empty result
                    // leaves the list empty.
                    mDependPersonData.clear();
                    if (CollectionUtils.isNotEmpty(selectedMembers)) {
                        for (OrganizationMember member : selectedMembers) {
                            // The department master id and team id are turned into strings so they
                            // fit the bean's string fields.
                            PersonOrDepartmentBean b = new PersonOrDepartmentBean(String.valueOf(member.getUserId()), member.getUserName(),
                                    member.getUserHeadUrl(), member.getDepartmentIdMaster() + "", member.getTeamId() + "", 2);
                            b.setKeyIndex(member.getKeyIndex());
                            mDependPersonData.add(b);
                        }
                    }
                    BaseUtils.setPersonMoreAdapter(mCopyPersonAdapter, mDependPersonData);
                });
            } else if (bean.isMore()) {
                // Opens a screen that shows every current recipient.
                BaseUtils.jumpToAllPersonOrDepartmentActivity(this, "选择抄送人", 1,
                        true, mDependPersonData, 0);
            }
        }
    }

    /**
     * Called by DisposePresenter once the reply request succeeds; it shows a toast and closes this
     * screen.
     */
    @Override
    public void replySuccess() {
        ToastUtils.show("签批成功");
        finish();
    }
}
