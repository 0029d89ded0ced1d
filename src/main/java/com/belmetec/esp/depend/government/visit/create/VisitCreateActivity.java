/*
 * Builds and submits a new visit record. The form collects a company through a picker activity,
 * start and end times, a remark, attachments, an optional project, and two person lists (visitors
 * and copy recipients), each shown in a grid adapter. Each person list is mirrored by an id list,
 * investigationsUser or copyUser, which every edit path clears and refills. Submit reads those id
 * lists and the stored date strings, not the adapters. Picking a company asks the presenter for
 * its projects, and requestProjectListByCompanyIdSuccess refills the project picker. A successful
 * create opens the detail screen and finishes with RESULT_OK.
 */
package com.belmetec.esp.depend.government.visit.create;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.hutool.core.collection.CollectionUtil;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.ProjectBean;
import com.belmetec.esp.common.select_company.SelectManyCompanyActivity;
import com.belmetec.esp.common.select_company.SelectManyCompanyVO;
import com.belmetec.esp.depend.government.visit.detail.VisitDetailActivity;
import com.belmetec.esp.depend.government.visit.model.request.AddVisityDTO;
import com.belmetec.esp.utils.DateUtils;
import com.brarerix.base.adapter.PersonMoreAdapter;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseAddFileView;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 新建巡访
 */
public class VisitCreateActivity extends BaseMVPActivity<VisitCreateContract.View, VisitCreatePresenter> implements VisitCreateContract.View {

    // 控件
    private RecyclerView mRvPerson;
    private RecyclerView mRvCopyPerson;
    private TextView mTvVisitFirm;
    private TextView mTvStartDate;
    private TextView mTvEndDate;
    private EditText mEtRemark;
    private TextView mTvAddress;
    private TextView mTvBusinessAddress;
    private BaseAddFileView mFileView;
    private BaseBottomButton mBtnConfirm;

    /**
     * Row holding the project picker. It is shown only after the chosen company returns at least
     * one project.
     */
    private ConstraintLayout mClConnectProject;
    private NoDoubleClickTextView mTvConnectProjectName;

    // 参数
    /**
     * 巡访企业id
     */
    private String investigationsTeamId;
    /**
     * 巡访人
     */
    private List<PersonOrDepartmentBean> visitPersonList = new ArrayList<>();
    /**
     * Grid adapter for visitors. Besides real people, its items include cells flagged isEmpty or
     * isMore, which the click handler checks before anything else.
     */
    private PersonMoreAdapter mPersonAdapter;
    /**
     * 巡访人id集合
     */
    private List<String> investigationsUser = new ArrayList<>();
    /**
     * 抄送人
     */
    private List<PersonOrDepartmentBean> visitCopyPersonList = new ArrayList<>();
    private PersonMoreAdapter mCopyPersonAdapter;
    /**
     * Both date strings hold the text of their date views in yyyy/MM/dd HH:mm form. Only the date
     * dialog callback sets them, and submit reads them. They are reset to empty when a pick is
     * rejected.
     */
    private String startDate;
    private String endDate;
    /**
     * 抄送人id集合
     */
    private List<String> copyUser = new ArrayList<>();
    /**
     * 项目id
     */
    private String mProjectId;
    /**
     * 项目集合
     */
    private final List<TypeModel> mProjectList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_visit_create;
    }

    @Override
    protected void initView() {
        mTvStartDate = findViewById(R.id.tv_start_date);
        mTvEndDate = findViewById(R.id.tv_end_date);
        mTvVisitFirm = findViewById(R.id.tv_visit_firm);
        mEtRemark = findViewById(R.id.et_visit_remark);
        mRvPerson = findViewById(R.id.recycler_view_person);
        mRvCopyPerson = findViewById(R.id.recycler_view_copy_person);
        mTvAddress = findViewById(R.id.tv_address);
        mTvBusinessAddress = findViewById(R.id.tv_business_address);
        mFileView = findViewById(R.id.add_file_view);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mClConnectProject = findViewById(R.id.cl_connect_project);
        mTvConnectProjectName = findViewById(R.id.tv_connect_project_name);
    }

    @Override
    protected void initData() {
        // initListener attaches listeners to mPersonAdapter and mCopyPersonAdapter, so initAdapter
        // must have run before it.
        initAdapter();
    }

    private void initAdapter() {
        // Six-column grid for the visitor cells. The constructor arguments are passed to
        // PersonMoreAdapter as given.
        BaseUtils.initGridLayoutManager(this, mRvPerson, 6);
        mPersonAdapter = new PersonMoreAdapter(true, 5, false);
        mRvPerson.setAdapter(mPersonAdapter);

        // 巡访人默认包含自己
        PersonOrDepartmentBean personOrDepartmentBean = new PersonOrDepartmentBean(String.valueOf(SharedUtils.getUserId()), SharedUtils.getUserName(), SharedUtils.getUserInfo().getUserLogo(), 2);
        // Setting the current user's key index lets the organization picker show them as already
        // selected, since keyIndexList is built from visitPersonList.
        personOrDepartmentBean.setKeyIndex(JumpToOrganizationManage.getOneSelfKeyIndex());
        visitPersonList.add(personOrDepartmentBean);
        BaseUtils.setPersonMoreAdapter(mPersonAdapter, visitPersonList);
        // Clear-and-copy rebuild. After this, investigationsUser holds exactly the current user's
        // id. The same loop follows every change to visitPersonList.
        investigationsUser.clear();
        for (int i = 0; i < visitPersonList.size(); i++) {
            investigationsUser.add(visitPersonList.get(i).getId());
        }

        // Copy recipients start empty, so copyUser stays empty until someone is picked.
        BaseUtils.initGridLayoutManager(this, mRvCopyPerson, 6);
        mCopyPersonAdapter = new PersonMoreAdapter(true, 5, false);
        mRvCopyPerson.setAdapter(mCopyPersonAdapter);

        // 初始化参数
        BaseUtils.setPersonMoreAdapter(mCopyPersonAdapter, visitCopyPersonList);
    }

    @Override
    protected void initListener() {
        // Opens the company picker with request code 1. onActivityResult handles the result by
        // filling the company and addresses and requesting its projects.
        mTvVisitFirm.setOnClickListener(v -> {
            //巡访企业
            Intent intent = new Intent();
            intent.putExtra("type", "sing");
            startActivityForResult(intent, SelectManyCompanyActivity.class, 1);
        });

        mTvConnectProjectName.setOnClickListener(v -> {
            //选择的项目
            closeKeyboard();
            // mProjectList is filled only by requestProjectListByCompanyIdSuccess. Before a
            // company is chosen, or when it has no projects, this shows a toast and returns.
            if (CollectionUtils.isEmpty(mProjectList)) {
                ToastUtils.show("暂无项目可选项");
                return;
            }
            BaseUtils.showTypeDialog(this, mProjectList, (position, options2, options3, v1) -> {
                // position indexes mProjectList directly because the dialog was built from that
                // same list. The chosen dictionary id becomes mProjectId, which is sent at submit
                // only if non-empty.
                TypeModel typeModel = mProjectList.get(position);

                mProjectId = typeModel.getDictionaryId();
                mTvConnectProjectName.setText(typeModel.getDictionaryName());
            });
        });

        mTvStartDate.setOnClickListener(v -> {
            // Both date fields share one dialog routine. The flag chooses which field is written
            // and which one the pick is compared against.
            showDefineStrEndTimeDialog(true);
        });

        mTvEndDate.setOnClickListener(v -> {
            showDefineStrEndTimeDialog(false);
        });

        mPersonAdapter.setOnItemClickListener((adapter, view, position) -> {
            PersonOrDepartmentBean personOrDepartmentBean = mPersonAdapter.getData().get(position);
            // The empty cell opens the organization picker, preselected with the key indexes of
            // everyone already in the visitor list.
            if (personOrDepartmentBean.isEmpty()) {
                //选择人员
                ArrayList<String> keyIndexList = new ArrayList<>();
                for (PersonOrDepartmentBean bean : visitPersonList) {
                    keyIndexList.add(bean.getKeyIndex());
                }

                JumpToOrganizationManage.selectSingleTeamManyMember(this, keyIndexList, teamMemberList -> {
                    // The picker result replaces the whole list. For any non-empty result, the
                    // current user is re-added first and a returned member with the same user id
                    // is skipped, so the user appears exactly once, at the head. For example,
                    // picking the user and A gives [self, A]. An empty result leaves the list and
                    // investigationsUser empty, and validate then blocks submission.
                    visitPersonList.clear();
                    if (CollectionUtils.isNotEmpty(teamMemberList)) {
                        // 初始化自己
                        PersonOrDepartmentBean personOrDepartmentBean1 = new PersonOrDepartmentBean(String.valueOf(SharedUtils.getUserId()), SharedUtils.getUserName(), SharedUtils.getUserInfo().getUserLogo(), 2);
                        personOrDepartmentBean1.setKeyIndex(JumpToOrganizationManage.getOneSelfKeyIndex());
                        visitPersonList.add(personOrDepartmentBean1);

                        for (OrganizationMember bean : teamMemberList) {
                            PersonOrDepartmentBean bean1 = new PersonOrDepartmentBean(String.valueOf(bean.getUserId()), bean.getUserName(), bean.getUserHeadUrl(), 2);
                            if(!SharedUtils.getUserId().equals(String.valueOf(bean.getUserId()))) {
                                bean1.setKeyIndex(bean.getKeyIndex());
                                visitPersonList.add(bean1);
                            }
                        }
                    }
                    BaseUtils.setPersonMoreAdapter(mPersonAdapter, visitPersonList);
                    investigationsUser.clear();
                    for (int i = 0; i < visitPersonList.size(); i++) {
                        investigationsUser.add(visitPersonList.get(i).getId());
                    }
                });

            } else if (personOrDepartmentBean.isMore()) {
                //查看全部人员
                BaseUtils.jumpToAllPersonOrDepartmentActivity(this, "选择巡访人", 4, true, visitPersonList, 0);
            }
        });

        mPersonAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position is used as an index into visitPersonList, so this relies on the adapter
            // listing people in the same order as that list.
            visitPersonList.remove(position);
            BaseUtils.setPersonMoreAdapter(mPersonAdapter, visitPersonList);
            investigationsUser.clear();
            for (int i = 0; i < visitPersonList.size(); i++) {
                investigationsUser.add(visitPersonList.get(i).getId());
            }
        });

        // Works like the visitor grid, except the current user is neither added nor filtered out.
        // The copy list can therefore be empty, and copyUser is then sent empty.
        mCopyPersonAdapter.setOnItemClickListener((adapter, view, position) -> {
            PersonOrDepartmentBean personOrDepartmentBean = mCopyPersonAdapter.getData().get(position);
            if (personOrDepartmentBean.isEmpty()) {
                //选择人员
                ArrayList<String> keyIndexList = new ArrayList<>();
                for (PersonOrDepartmentBean bean : visitCopyPersonList) {
                    keyIndexList.add(bean.getKeyIndex());
                }

                JumpToOrganizationManage.selectSingleTeamManyMember(this, keyIndexList, teamMemberList -> {
                    visitCopyPersonList.clear();
                    if (CollectionUtils.isNotEmpty(teamMemberList)) {

                        for (OrganizationMember bean : teamMemberList) {
                            PersonOrDepartmentBean bean1 = new PersonOrDepartmentBean(String.valueOf(bean.getUserId()), bean.getUserName(), bean.getUserHeadUrl(), 2);
                            bean1.setKeyIndex(bean.getKeyIndex());
                            visitCopyPersonList.add(bean1);
                        }
                    }
                    BaseUtils.setPersonMoreAdapter(mCopyPersonAdapter, visitCopyPersonList);
                    copyUser.clear();
                    for (int i = 0; i < visitCopyPersonList.size(); i++) {
                        copyUser.add(visitCopyPersonList.get(i).getId());
                    }
                });
            } else if (personOrDepartmentBean.isMore()) {
                //查看全部人员
                BaseUtils.jumpToAllPersonOrDepartmentActivity(this, "选择抄送人", 4, true, visitCopyPersonList, 2);
            }
        });

        // Removal works like the visitor grid and rebuilds copyUser from the remaining people.
        mCopyPersonAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            visitCopyPersonList.remove(position);
            BaseUtils.setPersonMoreAdapter(mCopyPersonAdapter, visitCopyPersonList);
            copyUser.clear();
            for (int i = 0; i < visitCopyPersonList.size(); i++) {
                copyUser.add(visitCopyPersonList.get(i).getId());
            }
        });

        mBtnConfirm.setBtnOnClickListener(() -> {
            // Nothing is sent unless validate passes. The times come from startDate and endDate,
            // converted to timestamps with the same pattern the date dialog formats with.
            if (validate()) {
                AddVisityDTO addVisityDTO = new AddVisityDTO();

                addVisityDTO.setInvestigationsTeamName(mTvVisitFirm.getText().toString().trim());// 巡访的企业名称
                addVisityDTO.setInvestigationsTeamId(investigationsTeamId);// 巡访的企业id
                addVisityDTO.setInvestigationsBeginTime(DateUtils.time2Stamp(startDate, "yyyy/MM/dd HH:mm"));// 巡访开始时间
                addVisityDTO.setInvestigationsEndTime(DateUtils.time2Stamp(endDate, "yyyy/MM/dd HH:mm"));// 巡访结束时间
                addVisityDTO.setSiteDetail(mTvAddress.getText().toString());// 巡访地址
                addVisityDTO.setSiteParticulars(mTvBusinessAddress.getText().toString());// 巡访企业的营业地址
                addVisityDTO.setInvestigationsDescribe(mEtRemark.getText().toString());// 巡访描述
                addVisityDTO.setInvestigationsUser(investigationsUser);// 巡访人id集合
                addVisityDTO.setCopyUser(copyUser);// 巡访抄送人id集合
                // Images and attachments are serialized to JSON strings only when non-empty, so
                // empty lists leave those DTO fields unset.
                if (CollectionUtils.isNotEmpty(mFileView.getImageList())) {
                    addVisityDTO.setImgStrs(GsonUtils.toString(mFileView.getImageList()));
                }
                if (CollectionUtil.isNotEmpty(mFileView.getAttachmentList())) {
                    addVisityDTO.setFileStrs(GsonUtils.toString(mFileView.getAttachmentList()));
                }
                // mProjectId is reset to null when a new company's project list arrives, so a
                // project picked for an earlier company is dropped at that point.
                if (!TextUtils.isEmpty(mProjectId)) {
                    // 项目
                    addVisityDTO.setProjectId(mProjectId);
                }

                LogUtils.e("提交结构体", new Gson().toJson(addVisityDTO));

                // The presenter reports success through requestCreateSuccess.
                mPresenter.requestCreate(addVisityDTO);
            }
        });
    }

    /**
     * Checks run in form order and stop at the first failure with a single toast. The dates are
     * checked through their text views, which the date dialog keeps equal to startDate and
     * endDate. Addresses, project, attachments and copy recipients are optional, but the visitor
     * id list must not be empty.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(mTvVisitFirm.getText().toString().trim())) {
            ToastUtils.show("请选择巡访企业");
            return false;
        }
        if (TextUtils.isEmpty(mTvStartDate.getText().toString().trim())) {
            ToastUtils.show("请填写开始时间");
            return false;
        }
        if (TextUtils.isEmpty(mTvEndDate.getText().toString().trim())) {
            ToastUtils.show("请填写结束时间");
            return false;
        }
        if (TextUtils.isEmpty(mEtRemark.getText().toString().trim())) {
            ToastUtils.show("请填巡访描述");
            return false;
        }
        if (CollectionUtils.isEmpty(investigationsUser)) {
            ToastUtils.show("请选择巡访人");
            return false;
        }
        return true;
    }

    /**
     * Opens the detail screen for the new id, then returns RESULT_OK to the caller and finishes
     * this form.
     */
    @Override
    public void requestCreateSuccess(String featureId) {
        // 传递id值
        Intent intent = new Intent();
        intent.putExtra("id", featureId);
        startActivity(intent, VisitDetailActivity.class);

        //返回结果
        setResult(RESULT_OK);
        //结束当前界面
        finish();
    }

    /**
     * 时间选择器
     */
    private void showDefineStrEndTimeDialog(boolean isStart) {
        closeKeyboard();
        // The pick is compared with the other field only when that field is filled. The test is
        // strictly greater, so equal start and end times are accepted. For example, on the same
        // day a start of 10:30 against an end of 10:00 is rejected.
        DateSelectUtils.selectDate(this, false, "yyyy/MM/dd HH:mm", selectDate -> {
            if(isStart){
                // 开始时间
                if(!TextUtils.isEmpty(mTvEndDate.getText().toString())){
                    if(DateSelectUtils.timeToStamp(selectDate, "yyyy/MM/dd HH:mm") >
                            DateSelectUtils.timeToStamp(mTvEndDate.getText().toString(), "yyyy/MM/dd HH:mm")){
                        ToastUtils.show("开始时间必须早于结束时间");
                        // A rejected start clears only the start field. startDate is read back
                        // from the now-empty view, so both become empty and validate will ask for
                        // the start time again.
                        mTvStartDate.setText("");
                        startDate = mTvStartDate.getText().toString().trim();
                    }else{
                        mTvStartDate.setText(selectDate);
                        startDate = mTvStartDate.getText().toString().trim();
                    }
                }else{
                    mTvStartDate.setText(selectDate);
                    startDate = mTvStartDate.getText().toString().trim();
                }
            }else{
                // 结束时间
                if(!TextUtils.isEmpty(mTvStartDate.getText().toString())){
                    if(DateSelectUtils.timeToStamp(mTvStartDate.getText().toString(), "yyyy/MM/dd HH:mm") > DateSelectUtils.timeToStamp(selectDate, "yyyy/MM/dd HH:mm")){
                        ToastUtils.show("结束时间必须晚于开始时间");
                        // A rejected end time clears the end field and endDate in the same way,
                        // leaving the start time untouched.
                        mTvEndDate.setText("");
                        endDate = mTvEndDate.getText().toString().trim();
                    }else{
                        mTvEndDate.setText(selectDate);
                        endDate = mTvEndDate.getText().toString().trim();
                    }
                }else{
                    mTvEndDate.setText(selectDate);
                    endDate = mTvEndDate.getText().toString().trim();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data leave the current form state unchanged.
        if (resultCode != RESULT_OK) return;
        if (data == null) return;
        // Code 0 comes from the visitor full-list screen. Its JSON list replaces visitPersonList
        // with a new list object, and investigationsUser is rebuilt from it.
        if (requestCode == 0) {
            visitPersonList = GsonUtils.toList(data.getStringExtra("list"), PersonOrDepartmentBean.class);
            BaseUtils.setPersonMoreAdapter(mPersonAdapter, visitPersonList);
            investigationsUser.clear();
            for (int i = 0; i < visitPersonList.size(); i++) {
                investigationsUser.add(visitPersonList.get(i).getId());
            }
        }
        if (requestCode == 1) {
            // Code 1 is the company picker, and only the first record is used. Each address is
            // overwritten only when the record's value is non-empty, so a blank one keeps the
            // previous text.
            SelectManyCompanyVO selectManyCompanyVO = (SelectManyCompanyVO) data.getSerializableExtra("bean");
            if (CollectionUtils.isNotEmpty(selectManyCompanyVO.getRecords())) {
                investigationsTeamId = selectManyCompanyVO.getRecords().get(0).getId();
                mTvVisitFirm.setText(selectManyCompanyVO.getRecords().get(0).getTeamName());
                if (!TextUtils.isEmpty(selectManyCompanyVO.getRecords().get(0).getTeamAddress())) {
                    mTvAddress.setText(selectManyCompanyVO.getRecords().get(0).getTeamAddress());
                }
                if (!TextUtils.isEmpty(selectManyCompanyVO.getRecords().get(0).getTeamBusinessAddress())) {
                    mTvBusinessAddress.setText(selectManyCompanyVO.getRecords().get(0).getTeamBusinessAddress());
                }

                // The answer arrives in requestProjectListByCompanyIdSuccess, which resets and
                // refills the project choice.
                mPresenter.requestProjectListByCompanyId(investigationsTeamId);

            }
        }
        // Code 2 comes from the copy recipient full-list screen and is handled the same way as
        // code 0.
        if (requestCode == 2) {
            visitCopyPersonList = GsonUtils.toList(data.getStringExtra("list"), PersonOrDepartmentBean.class);
            BaseUtils.setPersonMoreAdapter(mCopyPersonAdapter, visitCopyPersonList);
            copyUser.clear();
            for (int i = 0; i < visitCopyPersonList.size(); i++) {
                copyUser.add(visitCopyPersonList.get(i).getId());
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "新建联系服务";
    }

    @Override
    public void requestProjectListByCompanyIdSuccess(List<ProjectBean> projectBeans) {
        // Clears the previous company's projects and selection before refilling. Without this, an
        // old mProjectId could be submitted with the new company.
        mProjectList.clear();
        mProjectId = null;
        mTvConnectProjectName.setText("");

        // An empty or missing list hides the project row. Otherwise each ProjectBean becomes a
        // TypeModel of id and project name for the picker dialog.
        if (CollectionUtils.isNotEmpty(projectBeans)) {

            mClConnectProject.setVisibility(View.VISIBLE);

            for (ProjectBean projectBean : projectBeans) {
                TypeModel typeModel = new TypeModel(projectBean.getId(), projectBean.getProjectName());
                mProjectList.add(typeModel);
            }

        } else {
            mClConnectProject.setVisibility(View.GONE);
        }
    }

}
