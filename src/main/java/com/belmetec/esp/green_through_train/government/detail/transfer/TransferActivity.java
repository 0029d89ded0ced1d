/*
 * Collects a transfer of a problem matter to a host department, optional assisting departments, cc
 * recipients, a transfer note, a reply opinion and attached images or files, then submits it
 * through the presenter. Department and member choices come back through picker callbacks that
 * overwrite mainDepartmentId, minorDepartmentList and mDependPersonData. The cc grid is rebuilt
 * from mDependPersonData after each change. The confirm button runs validate, which calls commit
 * only once every required input is present. commit turns the fields into one MatterReplyDTO, and
 * the presenter's replySuccess callback shows a toast and closes the screen.
 */
package com.belmetec.esp.green_through_train.government.detail.transfer;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
 * 转问题事项页面
 */
public class TransferActivity extends BaseMVPActivity<TransferContract.View, TransferPresenter> implements TransferContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    //按钮
    private BaseBottomButton mBtnConfirm;
    // 主办部门, 协办部门
    private NoDoubleClickTextView mTvMainDepartment, mTvMinorDepartment;
    // 抄送人
    private RecyclerView mRvCopyPerson;
    /**
     * Shows mDependPersonData, with its rows rebuilt by BaseUtils.setPersonMoreAdapter; each row's
     * isEmpty or isMore flag decides what a tap does in onItemClick.
     */
    private PersonMoreAdapter mCopyPersonAdapter;
    //意见
    private EditText mEtTransferContent, mEtReplyContent;
    //文件
    private BaseAddFileView mFileView;
    //主管部门ID
    private Long mainDepartmentId;
    /**
     * Matter id read from the launching intent's "id" extra and sent back as the DTO id; it is
     * null when the extra is absent.
     */
    private String id;

    /**
     * Selected cc people: replaced wholesale by the member picker, shrunk by the per-item child
     * click, and read by validate and commit.
     */
    private List<PersonOrDepartmentBean> mDependPersonData = new ArrayList<>();
    /**
     * Assisting departments from the multi-select picker; their ids seed the next picker, and each
     * one becomes a non-host organization entry in commit.
     */
    private List<SingleTeamOrganization> minorDepartmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_transfer;
    }

    @Override
    protected void initView() {
        mTvMainDepartment = findViewById(R.id.tv_main_department);
        mTvMinorDepartment = findViewById(R.id.tv_minor_department);
        mFileView = findViewById(R.id.add_file_view);
        mRvCopyPerson = findViewById(R.id.rv_copy_person);
        mEtTransferContent = findViewById(R.id.et_transfer_remark);
        mEtReplyContent = findViewById(R.id.et_reply);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        // Relies on mRvCopyPerson already having been found by initView.
        initAdapter();
    }

    private void initAdapter() {
        //抄送人
        BaseUtils.initGridLayoutManager(this, mRvCopyPerson, 6);
        mCopyPersonAdapter = new PersonMoreAdapter(true, 5);
        mRvCopyPerson.setAdapter(mCopyPersonAdapter);
        BaseUtils.setPersonMoreAdapter(mCopyPersonAdapter, mDependPersonData);
        mCopyPersonAdapter.setOnItemClickListener(this);
        // Removes the person at the tapped adapter position from the backing list, then rebuilds
        // the rows so the list and the grid stay in step.
        mCopyPersonAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mDependPersonData.remove(position);
            BaseUtils.setPersonMoreAdapter(mCopyPersonAdapter, mDependPersonData);
        });
    }

    @Override
    protected void initListener() {
        mTvMainDepartment.setOnClickListener(this);
        mTvMinorDepartment.setOnClickListener(this);
        // The confirm button goes through validate and never calls commit directly.
        mBtnConfirm.setBtnOnClickListener(() -> validate());
    }

    @Override
    protected String setTopBarTitle() {
        return "转问题事项";
    }

    @Override
    public void replySuccess() {
        ToastUtils.show("转问题事项成功");
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mTvMainDepartment.getId()) {
            JumpToOrganizationManage.selectSingleTeamSingleDept(this,new SelectSingleDeptListener() {
                @Override
                public void selected( SingleTeamOrganization organization) {
                    // A null selection keeps the previous host department unchanged.
                    if (organization == null) {
                        return;
                    }
                    // The id and the label are set together, because validate checks the label
                    // while commit sends the id.
                    mainDepartmentId = organization.getOrganizationId();
                    mTvMainDepartment.setText(organization.getOrganizationName());
                }
            });
        } else if (v.getId() == mTvMinorDepartment.getId()) {
            // Current assisting ids, converted to strings, so the picker can show them as already
            // selected.
            ArrayList<String> ids = new ArrayList<>();
            for (SingleTeamOrganization org : minorDepartmentList) {
                ids.add(org.getOrganizationId() + "");
            }

            JumpToOrganizationManage.selectSingleTeamManyDept(this,ids,new SelectManyDeptListener() {
                @Override
                public void selected(List<SingleTeamOrganization> list) {
                    // The picker result replaces the whole previous selection instead of merging
                    // with it.
                    minorDepartmentList.clear();
                    minorDepartmentList.addAll(list);
                    // 协办部门选择后，重新设置
                    StringBuilder builder = new StringBuilder();
                    for (SingleTeamOrganization departmentListBean : list) {
                        builder.append(departmentListBean.getOrganizationName());
                        builder.append(",");
                    }
                    // Drops the trailing comma, e.g. "A,B," becomes "A,B". With no name the text
                    // is cleared.
                    if (!TextUtils.isEmpty(builder.toString())) {
                        String s = builder.toString().substring(0, builder.toString().length() - 1);
                        mTvMinorDepartment.setText(s);
                    } else {
                        mTvMinorDepartment.setText("");
                    }
                }
            });
        }
    }

    private void validate() {
        // Detects a chosen host department by its label text.
        if (TextUtils.isEmpty(mTvMainDepartment.getText().toString().trim())) {
            ToastUtils.show("请选择主办部门");
            return;
        }
        // At least one cc person is required, while assisting departments and attachments stay
        // optional.
        if (CollectionUtils.isEmpty(mDependPersonData)) {
            ToastUtils.show("请选择抄送人");
            return;
        }
        if (TextUtils.isEmpty(mEtTransferContent.getText().toString().trim())) {
            ToastUtils.show("请输入转问题事项说明");
            return;
        }
        if (TextUtils.isEmpty(mEtReplyContent.getText().toString().trim())) {
            ToastUtils.show("请输入回复意见");
            return;
        }
        // Reached only when all four checks pass; the first missing item shows its toast and stops
        // validation.
        commit();
    }

    private void commit() {
        MatterReplyDTO dto = new MatterReplyDTO();
        dto.setId(id);
        dto.setEndorsementType(2);

        List<MatterReplyDTO.OrganizationBean> organizationList = new ArrayList<>();
        MatterReplyDTO.OrganizationBean mainDepartmentBean = new MatterReplyDTO.OrganizationBean();
        mainDepartmentBean.setIsHostDepartment(1);
        mainDepartmentBean.setOrgId(mainDepartmentId+"");
        mainDepartmentBean.setTeamId(SharedUtils.getCompanyId());
        // The host department goes first with isHostDepartment 1, and each assisting department
        // follows with 0, all under the team id from SharedUtils.getCompanyId. For example, host A
        // with assisting B and C gives [A(1), B(0), C(0)].
        organizationList.add(0, mainDepartmentBean);
        if (CollectionUtils.isNotEmpty(minorDepartmentList)) {
            for (SingleTeamOrganization org : minorDepartmentList) {
                MatterReplyDTO.OrganizationBean orgBean = new MatterReplyDTO.OrganizationBean();
                orgBean.setIsHostDepartment(0);
                orgBean.setOrgId(org.getOrganizationId() + "");
                orgBean.setTeamId(SharedUtils.getCompanyId());
                organizationList.add(orgBean);
            }
        }
        dto.setItemComplaintDetailList(organizationList);

        List<MatterReplyDTO.CopyPersonBean> copyPersonList = new ArrayList<>();
        // Builds one cc entry per selected person, carrying that person's user, department and
        // team ids.
        for (PersonOrDepartmentBean personBean : mDependPersonData) {
            MatterReplyDTO.CopyPersonBean copyPersonBean = new MatterReplyDTO.CopyPersonBean();
            copyPersonBean.setUserId(personBean.getId());
            copyPersonBean.setOrgId(personBean.getDepId());
            copyPersonBean.setTeamId(personBean.getTeamId());
            copyPersonList.add(copyPersonBean);
        }
        dto.setCcList(copyPersonList);

        // Images and attachments are serialized to JSON strings with Hutool only when non-empty;
        // otherwise those DTO fields stay unset.
        if (CollectionUtils.isNotEmpty(mFileView.getImageList())) {
            dto.setGovernmentImage(JSONUtil.toJsonStr(mFileView.getImageList()));
        }
        if (CollectionUtils.isNotEmpty(mFileView.getAttachmentList())) {
            dto.setGovernmentFile(JSONUtil.toJsonStr(mFileView.getAttachmentList()));
        }

        // Sends the same trimmed texts that validate checked.
        dto.setSignContent(mEtTransferContent.getText().toString().trim());
        dto.setReplyContent(mEtReplyContent.getText().toString().trim());
        dto.setProcessType(2);
        // The outcome comes back through replySuccess.
        mPresenter.reply(dto);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the cc grid are handled.
        if (adapter == mCopyPersonAdapter) {
            PersonOrDepartmentBean bean = mCopyPersonAdapter.getData().get(position);
            // An item flagged empty opens the multi-member picker, preselected by each current
            // person's keyIndex. The result clears and rebuilds mDependPersonData, so deselecting
            // everyone leaves it empty and validate then blocks submission.
            if (bean.isEmpty()) {
                ArrayList<String> ids = new ArrayList<>();
                for (PersonOrDepartmentBean org : mDependPersonData) {
                    ids.add(org.getKeyIndex());
                }
                JumpToOrganizationManage.selectSingleTeamManyMember(this, ids, list -> {
                    mDependPersonData.clear();
                    if (CollectionUtils.isNotEmpty(list)) {
                        for (OrganizationMember member : list) {
                            // Numeric user, master department and team ids become strings.
                            // keyIndex is copied so the next picker can preselect this member.
                            PersonOrDepartmentBean personOrDepartmentBean = new PersonOrDepartmentBean(String.valueOf(member.getUserId()),
                                    member.getUserName(), member.getUserHeadUrl(), member.getDepartmentIdMaster()+"",
                                    member.getTeamId()+"", 2);
                            personOrDepartmentBean.setKeyIndex(member.getKeyIndex());
                            mDependPersonData.add(personOrDepartmentBean);
                        }
                    }
                    BaseUtils.setPersonMoreAdapter(mCopyPersonAdapter, mDependPersonData);
                });

            } else if (bean.isMore()) {
                // An item flagged more opens the full list of current cc people; nothing here
                // reads a result back from it.
                BaseUtils.jumpToAllPersonOrDepartmentActivity(this, "选择抄送人", 1, true, mDependPersonData, 0);
            }
        }
    }
}
