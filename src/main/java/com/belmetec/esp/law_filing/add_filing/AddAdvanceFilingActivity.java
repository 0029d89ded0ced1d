/*
 * Creates an advance filing. Every picker, dialog and draft callback writes its choice into the
 * shared saveFilingModel and into the matching view. On start the presenter loads a draft, and
 * getDraftSuccess refills both the views and the model from it. Submitting first uploads the
 * attachment list. uploadAttachmentSuccess then stores the uploaded files and runs checkData,
 * which validates the fields in a fixed order and only then asks the presenter to save. Saving a
 * draft skips validation, both save callbacks close the screen, and onActivityResult routes picker
 * results by the request codes used when they were started.
 */
package com.belmetec.esp.law_filing.add_filing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.common.company.select_single_company.SelectSingleCompanyActivity;
import com.belmetec.esp.common.select_company.SelectManyCompanyVO;
import com.belmetec.esp.law_filing.check_item.CheckItemActivity;
import com.belmetec.esp.law_filing.enum_class.EnforceLawTypeEnum;
import com.belmetec.esp.law_filing.enum_class.FilingTypeEnum;
import com.belmetec.esp.law_filing.filing.FilingEntity;
import com.belmetec.esp.law_filing.filing.SaveFilingModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.adapter.PersonMoreAdapter;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SpannableStringUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.approval.ApprovalAttachmentAdapter;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 事前报备
 */
public class AddAdvanceFilingActivity extends BaseMVPActivity<AddAdvanceContract.View, AddAdvancePresenter>
        implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        AddAdvanceContract.View {

    /** 附件最大数量 **/
    private static final int ATTACHMENT_MAX = 10;

    private RecyclerView approverRv;
    private ApprovalAttachmentAdapter attachmentAdapter;
    private Button commitBt;
    private RecyclerView fileUpRv;
    private EditText reason_content_et;
    private LinearLayout reason_ll, file_ll;
    private PersonMoreAdapter receiverSelectAdapter;
    private TextView select_company_tv;
    private TextView add_company_tv;//企业名称
    private TextView add_end_time_tv;//结束时间
    private TextView add_start_time_tv;//开始时间
    private TextView add_check_type_tv;//执法类型
    private TextView add_check_content_tv;//检查事项
    private TextView add_check_personnel_tv;//检查人员
    private TextView add_type_tv;//报备类型


    /**
     * Selected check item strings. The list is handed to the check item picker and joined into the
     * check content text by refreshCheckItem.
     */
    private ArrayList<String> checkItemList = new ArrayList<>();
    private List<AttachmentFileModel> attachmentList = new ArrayList<>();
    /**
     * The one model built up across the screen. Picker results, draft loading and checkData write
     * into it, and the same object is passed to saveDraft and requestSaveFiling.
     */
    private SaveFilingModel saveFilingModel = new SaveFilingModel();

    /**
     * Approvers shown in the approver grid. Only the first entry's id and name are ever copied
     * into saveFilingModel.
     */
    private List<PersonOrDepartmentBean> checkerResultList = new ArrayList<>();//审批人
    /**
     * Officers shown joined in the check personnel text. It is converted into saveFilingModel's
     * officer list whenever it changes through a picker.
     */
    private List<PersonOrDepartmentBean> lawResultList = new ArrayList<>();//执法人员
    /**
     * Option list shared by both type dialogs. Each click clears and refills it before the dialog
     * opens, and the dialog callback indexes into it, so a picked index maps to the order of the
     * add calls.
     */
    private List<TypeModel> connectList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_advance_filing;
    }

    @Override
    protected void initView() {
        // The same helper is applied to the label of each field that checkData later requires.
        SpannableStringUtils.setTextEndRed(findViewById(R.id.add_type));
        SpannableStringUtils.setTextEndRed(findViewById(R.id.add_company));
        SpannableStringUtils.setTextEndRed(findViewById(R.id.add_check_type));
        SpannableStringUtils.setTextEndRed(findViewById(R.id.add_check_personnel));
        SpannableStringUtils.setTextEndRed(findViewById(R.id.add_start_time));
        SpannableStringUtils.setTextEndRed(findViewById(R.id.add_end_time));
        SpannableStringUtils.setTextEndRed(findViewById(R.id.add_check_content));
        SpannableStringUtils.setTextEndRed(findViewById(R.id.principal));
        SpannableStringUtils.setTextEndRed(findViewById(R.id.reason_tv));


        attachmentAdapter = new ApprovalAttachmentAdapter();

        fileUpRv = findViewById(R.id.file_up_rv);
        file_ll = findViewById(R.id.file_ll);
        approverRv = findViewById(R.id.approver_rv);
        add_type_tv = findViewById(R.id.add_type_tv);

        reason_ll = findViewById(R.id.reason_ll);//原因
        reason_content_et = findViewById(R.id.reason_content_et);//原因

        add_company_tv = findViewById(R.id.add_company_tv);//企业名称
        add_start_time_tv = findViewById(R.id.add_start_time_tv);//开始时间
        add_end_time_tv = findViewById(R.id.add_end_time_tv);//结束时间
        add_check_type_tv = findViewById(R.id.add_check_type_tv);//执法类型
        select_company_tv = findViewById(R.id.select_company_tv);//选择企业
        add_check_personnel_tv = findViewById(R.id.add_check_personnel_tv);//检查人员
        add_check_content_tv = findViewById(R.id.add_check_content_tv);//检查事项

        //*****审批人****/
        approverRv.setLayoutManager(new GridLayoutManager(this, 6));
        receiverSelectAdapter = new PersonMoreAdapter(true, 5, false);
        approverRv.setAdapter(receiverSelectAdapter);
        receiverSelectAdapter.setOnItemClickListener(this);
        receiverSelectAdapter.setOnItemChildClickListener(this);
        // Binds the grid to checkerResultList, which is still empty here. getDraftSuccess and the
        // approver results rebind it later.
        BaseUtils.setPersonMoreAdapter(receiverSelectAdapter, checkerResultList);
        //**************//
        fileUpRv.setLayoutManager(new LinearLayoutManager(this));
        fileUpRv.setAdapter(attachmentAdapter);
        // A single entry flagged as add acts as the add-attachment cell. Picked files are inserted
        // before it, so it stays the last item of attachmentList.
        AttachmentFileModel data = new AttachmentFileModel();
        data.setAdd(true);
        attachmentList.add(data);
        attachmentAdapter.setNewData(attachmentList);

        fileUpRv = findViewById(R.id.file_up_rv);
        //底部提交按钮
        commitBt = findViewById(R.id.commit_bt);
        //保存草稿
        getTopbarView().rightText("保存草稿", v -> {
            // The reason is read from the EditText only here and in checkData. Every other field
            // is already in the model from its picker, so a draft saves whatever has been chosen
            // so far, without validation.
            saveFilingModel.setReason(reason_content_et.getText().toString());
            mPresenter.saveDraft(saveFilingModel);
        });
    }

    @Override
    protected void initData() {
        // The result arrives in getDraftSuccess, which fills the form if a draft exists.
        mPresenter.getDraft();//草稿数据
    }

    @Override
    protected void initListener() {
        // Submit starts with the attachment upload. Validation runs only after the upload
        // succeeds, so a missing field is reported after the files have been uploaded.
        commitBt.setOnClickListener(v -> mPresenter.uploadAttachment(attachmentAdapter.getData()));
        attachmentAdapter.setOnItemChildClickListener(this);
        //开始时间选择
        add_start_time_tv.setOnClickListener(v -> showTimeDialog(true));
        //结束时间选择
        add_end_time_tv.setOnClickListener(v -> showTimeDialog(false));
        //选择检查事项
        add_check_content_tv.setOnClickListener(v -> {
            Intent intent1 = getIntent();
            intent1.putStringArrayListExtra("CHECK_ITEM_LIST", checkItemList);
            // The current selection goes out under CHECK_ITEM_LIST, and the result comes back
            // under the same key as request code 0.
            startActivityForResult(intent1, CheckItemActivity.class, 0);
        });


        //报备类型选择
        add_type_tv.setOnClickListener(v -> {
            // Cleared first so the dialog only offers the two filing types, in the order GENERAL
            // then LAW.
            connectList.clear();
            connectList.add(new TypeModel(FilingTypeEnum.GENERAL.getValue() + "", FilingTypeEnum.GENERAL.getNam()));
            connectList.add(new TypeModel(FilingTypeEnum.LAW.getValue() + "", FilingTypeEnum.LAW.getNam()));


            // 报备类型选择器
            CommonUtils.showTypeDialog(AddAdvanceFilingActivity.this, connectList, (options1, option2, options3, v1) -> {
                TypeModel item = connectList.get(options1);
                add_type_tv.setText(item.getDictionaryName());
                // Index 1 is the LAW entry added second above. A LAW filing shows the reason input
                // and hides attachments, and any other choice does the reverse.
                if (options1 == 1) {
                    reason_ll.setVisibility(View.VISIBLE);
                    file_ll.setVisibility(View.GONE);
                } else {
                    reason_ll.setVisibility(View.GONE);
                    file_ll.setVisibility(View.VISIBLE);
                }
                // The id string was built as the enum value plus an empty string, so parsing it
                // gives back that enum value for the model.
                int dictionaryId = Integer.parseInt(item.getDictionaryId());
                saveFilingModel.setFilingType(dictionaryId);
            });


        });

        //执法类型选择
        add_check_type_tv.setOnClickListener(v -> {
            connectList.clear();
            connectList.add(new TypeModel(EnforceLawTypeEnum.DAILY.getValue() + "", EnforceLawTypeEnum.DAILY.getNam()));
            connectList.add(new TypeModel(EnforceLawTypeEnum.SPECIAL.getValue() + "", EnforceLawTypeEnum.SPECIAL.getNam()));
            connectList.add(new TypeModel(EnforceLawTypeEnum.OTHER.getValue() + "", EnforceLawTypeEnum.OTHER.getNam()));


            // 执法类型选择器
            CommonUtils.showTypeDialog(AddAdvanceFilingActivity.this, connectList, (options1, option2, options3, v1) -> {
                // Indexes 0, 1 and 2 map to DAILY, SPECIAL and OTHER, the order they were added
                // above.
                TypeModel item = connectList.get(options1);

                add_check_type_tv.setText(item.getDictionaryName());
                int dictionaryId = Integer.parseInt(item.getDictionaryId());
                saveFilingModel.setEnforceLawType(dictionaryId);
            });


        });
        //选择企业
        select_company_tv.setOnClickListener(v -> {
            // The chosen company comes back as request code 1.
            startActivityForResult(SelectSingleCompanyActivity.class, 1);
        });
        //选择检查人员（执法人员）
        add_check_personnel_tv.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("title", "选择执法人员");
            intent.putExtra("type", true);
            // Officers come back as request code 4. The type extra is true here and false when the
            // same picker is opened for approvers.
            startActivityForResult(intent, SelectLawPersonActivity.class, 4);

        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both adapters report child clicks here, so the source adapter decides whether the click
        // is about attachments or approvers.
        if (adapter == attachmentAdapter) {//添加附件
            // Tapping the add cell opens the file or camera chooser. Each chosen file is inserted
            // at size() - 1, just before the add entry, so the add cell stays last.
            if (view.getId() == com.brarerix.oa.R.id.img_add) {
                if (attachmentAdapter.getData().size() > ATTACHMENT_MAX) {
                    ToastUtils.show("最多可上传" + ATTACHMENT_MAX + "个附件");
                    return;
                }
                //  选择文件或拍照
                selectAttachment(data1 -> attachmentAdapter.addData(
                        attachmentAdapter.getData().size() - 1, data1));
            } else if (view.getId() == com.brarerix.oa.R.id.img_delete) {//删除附件
                if (attachmentAdapter.getData().size() == 20) {
                    AttachmentFileModel data = new AttachmentFileModel();
                    data.setAdd(true);
                    attachmentAdapter.addData(data);
                }
                attachmentAdapter.remove(position);
            }
        } else if (adapter == receiverSelectAdapter) {//审批人
            // Removing an approver rebuilds the adapter and updates the approver id and name in
            // saveFilingModel.
            checkerResultList.remove(position);
            BaseUtils.setPersonMoreAdapter(receiverSelectAdapter, checkerResultList);
            // When the last approver is removed, id and name are reset to null, so checkData then
            // reports that no approver is chosen.
            if (checkerResultList.size() > 0) {
                saveFilingModel.setApproverId(checkerResultList.get(0).getId());
                saveFilingModel.setApproverName(checkerResultList.get(0).getName());
            } else {
                saveFilingModel.setApproverId(null);
                saveFilingModel.setApproverName(null);
            }

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing. Extras are read only after RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 0://选择检查事项
                //请求检查事项
                checkItemList = data.getStringArrayListExtra("CHECK_ITEM_LIST");
                // The returned list replaces both the field and the model's list, so the next
                // picker launch sends this selection back as the starting point.
                saveFilingModel.setCheckItemList(checkItemList);
                //刷新检查事项
                refreshCheckItem();
                break;
            case 1://选择企业
                // Only the company's team name is kept. The view and the model get the same
                // string, and checkData re-reads it from the view.
                SelectManyCompanyVO.RecordsBean bean = (SelectManyCompanyVO.RecordsBean) data.getSerializableExtra("bean");
                add_company_tv.setText(bean.getTeamName());
                saveFilingModel.setCompanyName(bean.getTeamName());
                break;
            case 2://审批人
                // The list extra is a JSON string parsed into beans. The parsed list replaces
                // checkerResultList as a new object rather than being copied into it.
                String personsOrDepartmentsInfo = data.getStringExtra("list");
                List<PersonOrDepartmentBean> personsOrDepartmentsList = GsonUtils.toList(personsOrDepartmentsInfo, PersonOrDepartmentBean.class);
                this.checkerResultList = personsOrDepartmentsList;
                //刷新审批人数据
                BaseUtils.setPersonMoreAdapter(receiverSelectAdapter, personsOrDepartmentsList);

                if (checkerResultList.size() > 0) {
                    saveFilingModel.setApproverId(checkerResultList.get(0).getId());
                    saveFilingModel.setApproverName(checkerResultList.get(0).getName());
                }
                break;

            case 3://执法人员
                // The parsed officers replace lawResultList and are converted into the model's
                // officer list before the text is refreshed.
                String s = data.getStringExtra("list");
                lawResultList = GsonUtils.toList(s, PersonOrDepartmentBean.class);
                saveFilingModel.setLawEnforcementOfficerList(EXT.INSTANCE.transitionData(lawResultList));
                //刷新执法人员
                refreshLawPerson();
                break;
            case 4://选择执法人员
                //执法人员
                List<LawEnforcer> selectlaw = data.getParcelableArrayListExtra("all_list");
                // Earlier officer picks are discarded, and the new picks are converted and added
                // in their place.
                lawResultList.clear();
                //转换成所需实体类
                this.lawResultList.addAll(EXT.INSTANCE.lawEnforcerToPersonOrDepartmentBean(selectlaw));
                //刷新执法人员
                refreshLawPerson();
                //把自己手动加入到lawResultList列表
                PersonOrDepartmentBean myInfo = new PersonOrDepartmentBean(SharedUtils.getUserId(), SharedUtils.getUserName(), SharedUtils.getUserInfo().getUserLogo());
                // The current user is added after refreshLawPerson. The displayed names therefore
                // omit the user, while the officer list stored in the model includes them.
                lawResultList.add(myInfo);
                saveFilingModel.setLawEnforcementOfficerList(EXT.INSTANCE.transitionData(lawResultList));
                break;
            case 5://选择审批人
                //审批人
                List<LawEnforcer> allList = data.getParcelableArrayListExtra("all_list");
                // Earlier approvers are cleared, and the converted picks take their place in the
                // same list object the grid is bound to.
                checkerResultList.clear();
                //转换成所需实体类
                this.checkerResultList.addAll(EXT.INSTANCE.lawEnforcerToPersonOrDepartmentBean(allList));
                //刷新审批人
                BaseUtils.setPersonMoreAdapter(receiverSelectAdapter, checkerResultList);
                // Only the first selected approver goes into the model. An empty result leaves the
                // model's previous id and name as they were.
                if (checkerResultList.size() > 0) {
                    saveFilingModel.setApproverId(checkerResultList.get(0).getId());
                    saveFilingModel.setApproverName(checkerResultList.get(0).getName());
                }
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //选择审批人
        PersonOrDepartmentBean personalBean = receiverSelectAdapter.getData().get(position);
        // A tap on any approver cell opens the approver picker with request code 5, whatever
        // position was tapped.
        Intent intent = new Intent();
        intent.putExtra("title", "选择审批人");
        intent.putExtra("type", false);
        startActivityForResult(intent, SelectLawPersonActivity.class, 5);

    }


    /**
     * 开始、结束时间选择器
     *
     * @param isStartTime 是否是开始时间选择
     */
    private void showTimeDialog(boolean isStartTime) {
        //关闭软键盘
        closeKeyboard();

        // Both texts are read once, when the dialog opens. The callback compares the picked date
        // against these snapshots, not against later edits.
        String startTime = add_start_time_tv.getText().toString();
        String endTime = add_end_time_tv.getText().toString();

        //时分秒日期选择器
        DateSelectUtils.selectDtFromCurrent(this, "yyyy-MM-dd HH:mm:ss", (date, v) -> {
            // In both branches a pick earlier than now is rejected with a toast and changes
            // neither the view nor the model.
            if (isStartTime) {//执法问题检查开始时间

                // 时间不能早于当前时间
                if (date.getTime() < System.currentTimeMillis()) {
                    ToastUtils.show("任务的开始时间必须大于当前时间");
                    return;
                }

                if (!TextUtils.isEmpty(endTime)) {
                    Date end = DateSelectUtils.timeToDate("yyyy-MM-dd HH:mm:ss", endTime);

                    // after() is strict, so a start equal to the end is accepted. A start later
                    // than the end clears the start text but leaves any start time already in the
                    // model unchanged.
                    if (date.after(end)) {
                        ToastUtils.show("任务的开始时间必须早于任务的结束时间");
                        add_start_time_tv.setText("");
                    } else {
                        String str = DateSelectUtils.dateToTime("yyyy-MM-dd HH:mm:ss", date);
                        add_start_time_tv.setText(str);
                        saveFilingModel.setLawBeginTime(str);
                    }
                } else {
                    String str = DateSelectUtils.dateToTime("yyyy-MM-dd HH:mm:ss", date);
                    add_start_time_tv.setText(str);
                    saveFilingModel.setLawBeginTime(str);
                }
            } else {//执法问题检查结束时间
                // 时间不能早于当前时间
                if (date.getTime() < System.currentTimeMillis()) {
                    ToastUtils.show("任务的结束时间必须大于当前时间");
                    return;
                }

                if (!TextUtils.isEmpty(startTime)) {
                    Date start = DateSelectUtils.timeToDate("yyyy-MM-dd HH:mm:ss", startTime);

                    // The end must be strictly after the start. An end equal to the start is
                    // rejected and clears the end text, while the model keeps its previous end
                    // time.
                    if (date.after(start)) {
                        String str = DateSelectUtils.dateToTime("yyyy-MM-dd HH:mm:ss", date);
                        add_end_time_tv.setText(str);
                        saveFilingModel.setLawEndTime(str);
                    } else {
                        ToastUtils.show("任务的结束时间必须晚于任务的开始时间");
                        add_end_time_tv.setText("");
                    }

                } else {
                    // With no start chosen yet, the end is stored without an order check. The
                    // start pick is then compared against this end instead.
                    String str = DateSelectUtils.dateToTime("yyyy-MM-dd HH:mm:ss", date);
                    add_end_time_tv.setText(str);
                    saveFilingModel.setLawEndTime(str);
                }
            }

        });
    }


    @Override
    public void closeKeyboard() {
        //关闭软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView can return null when the window has no decor view yet. In that case there
        // is no token to hide the keyboard from, and nothing is done.
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 刷新执法人员
     */
    private void refreshLawPerson() {
        //刷新执法人员
        StringBuilder lawPerson = new StringBuilder();
        // Names are joined with a separator before every name except the last. For example, three
        // officers A, B and C give A、B、C, and an empty list gives an empty string.
        for (int i = 0; i < lawResultList.size(); i++) {
            lawPerson.append(lawResultList.get(i).getName());
            if (i < lawResultList.size() - 1) {
                lawPerson.append("、");
            }

        }
        add_check_personnel_tv.setText(lawPerson.toString());
    }

    /**
     * 刷新检查事项
     */
    private void refreshCheckItem() {
        StringBuilder checkertem = new StringBuilder();
        // Same joining as refreshLawPerson: items are separated by 、 with none after the last.
        for (int i = 0; i < checkItemList.size(); i++) {
            checkertem.append(checkItemList.get(i));
            if (i < checkItemList.size() - 1) {
                checkertem.append("、");
            }
        }
        add_check_content_tv.setText(checkertem.toString());
    }

    @Override
    public void saveSuccess() {
        // Called once the presenter has saved the validated filing.
        finish();
    }

    @Override
    public void saveDraftSuccess() {
        // A draft save also closes the screen, so reopening it reloads the form through getDraft.
        finish();

    }

    @Override
    public void uploadAttachmentSuccess(List<AttachmentFileModel> file) {
        //1.先保存附件
        saveFilingModel.setAttachmentList(EXT.INSTANCE.transitionAttachmentData(file)); //保存附件
        // Validation runs only here, after the uploaded files are in the model. checkData may
        // still stop at a missing field, and a later submit uploads the list again.
        checkData();
    }


    @Override
    public void getDraftSuccess(FilingEntity data) {

        // A null draft leaves the form at its defaults.
        if (data == null) {
            return;
        }

        //回显审批人ID和名字
        saveFilingModel.setApproverId(data.getApproverId());
        saveFilingModel.setApproverName(data.getApproverName());
        if (data.getApproverId() != null) {
            PersonOrDepartmentBean personOrDepartmentBean = new PersonOrDepartmentBean(data.getApproverId(), data.getApproverName(), "");
            // The approver is appended to checkerResultList only when the draft has an approver id.
            checkerResultList.add(personOrDepartmentBean);
        }
        //回显列表
        BaseUtils.setPersonMoreAdapter(receiverSelectAdapter, checkerResultList);

        //回显报备类型
        if (data.getFilingType() >= 0) {
            // Only a non-negative type is restored. Any type other than GENERAL is shown as LAW,
            // which switches the form to the reason input and refills the reason text.
            String str;
            if (data.getFilingType() == FilingTypeEnum.GENERAL.getValue()) {
                str = FilingTypeEnum.GENERAL.getNam();
            } else {
                str = FilingTypeEnum.LAW.getNam();
                reason_ll.setVisibility(View.VISIBLE);
                file_ll.setVisibility(View.GONE);
                //回显原因
                reason_content_et.setText(data.getReason());
            }
            add_type_tv.setText(str);
            saveFilingModel.setFilingType(data.getFilingType());
        }

        //回显附件
        if (data.getAttachmentList() != null && data.getAttachmentList().size() > 0) {
            // The draft's attachments are inserted into attachmentList before the "add" entry,
            // so it stays last.
            attachmentList.addAll(attachmentList.size() - 1, EXT.INSTANCE.attachmentTotransitionAttachment(data.getAttachmentList()));
            // The adapter is rebound to the same list, now holding the draft files before the add
            // entry.
            attachmentAdapter.setNewData(attachmentList);
            // The whole attachmentList, add entry included, is passed to transitionAttachmentData
            // to rebuild the model's attachment list.
            saveFilingModel.setAttachmentList(EXT.INSTANCE.transitionAttachmentData(attachmentList));
        }

        //回显企业名称
        if (data.getCompanyName() != null && !data.getCompanyName().equals("")) {
            // An empty or null company name leaves both the view and the model untouched.
            add_company_tv.setText(data.getCompanyName());
            saveFilingModel.setCompanyName(data.getCompanyName());
        }

        //开始时间
        add_start_time_tv.setText(data.getLawBeginTime());
        // The begin and end times are copied into the views and the model without checks, even
        // when the draft values are null.
        saveFilingModel.setLawBeginTime(data.getLawBeginTime());

        //结束时间
        add_end_time_tv.setText(data.getLawEndTime());
        saveFilingModel.setLawEndTime(data.getLawEndTime());

        //执法类型
        String str;
        // A null or unrecognised enforce type is displayed as OTHER. The model's type, however, is
        // set only when the draft value is non-null.
        if (data.getEnforceLawType() != null && data.getEnforceLawType() == EnforceLawTypeEnum.DAILY.getValue()) {
            str = EnforceLawTypeEnum.DAILY.getNam();
        } else if (data.getEnforceLawType() != null && data.getEnforceLawType() == EnforceLawTypeEnum.SPECIAL.getValue()) {
            str = EnforceLawTypeEnum.SPECIAL.getNam();
        } else {
            str = EnforceLawTypeEnum.OTHER.getNam();
        }
        add_check_type_tv.setText(str);
        if (data.getEnforceLawType() != null)
            saveFilingModel.setEnforceLawType(data.getEnforceLawType());

        //回显检查人员
        if (data.getLawEnforcementOfficerList() != null && data.getLawEnforcementOfficerList().size() > 0) {
            // Draft officers are appended to lawResultList for display, while the model receives
            // the draft's own officer list unchanged.
            this.lawResultList.addAll(EXT.INSTANCE.approversToPersonOrDepartmentBean(data.getLawEnforcementOfficerList()));
            refreshLawPerson();
            saveFilingModel.setLawEnforcementOfficerList(data.getLawEnforcementOfficerList());
        }

        //回显检查事项
        if (data.getCheckItemList() != null && data.getCheckItemList().size() > 0) {
            // The draft items are appended to checkItemList, so they are also what the check item
            // picker receives on its next launch.
            checkItemList.addAll(data.getCheckItemList());
            //刷新检查事项
            refreshCheckItem();
            saveFilingModel.setCheckItemList(data.getCheckItemList());
        }
    }

    /**
     * 校验数据，通过后请求保存
     */
    private void checkData() {

        //报备类型
        if (saveFilingModel.getFilingType() < 0) {
            // Checks run in a fixed order and stop at the first failure with a toast, so each
            // submit reports only one missing field. A negative filing type counts as not chosen.
            ToastNewUtils.show("请选择报备类型");
            return;
        }
        //企业名称
        String s = add_company_tv.getText().toString().trim();
        // The company name is re-read from the view on every submit, so the trimmed displayed text
        // is what gets validated and sent.
        saveFilingModel.setCompanyName(s);
        if (saveFilingModel.getCompanyName() == null || saveFilingModel.getCompanyName().equals("")) {
            ToastNewUtils.show("请选择或输入待查企业");
            return;
        }

        //开始时间
        if (saveFilingModel.getLawBeginTime() == null || saveFilingModel.getLawBeginTime().equals("")) {
            ToastNewUtils.show("请选择执法开始时间");
            return;
        }
        //结束时间
        if (saveFilingModel.getLawEndTime() == null || saveFilingModel.getLawEndTime().equals("")) {
            ToastNewUtils.show("请选择执法结束时间");
            return;
        }
        // A negative enforce type counts as not chosen, the same rule as for the filing type.
        if (saveFilingModel.getEnforceLawType() < 0) {
            ToastNewUtils.show("请选择执法类型");
            return;
        }

        //执法人员
        if (saveFilingModel.getLawEnforcementOfficerList() == null || saveFilingModel.getLawEnforcementOfficerList().size() < 1) {
            // The officer list checked here is the model's converted list, not lawResultList.
            ToastNewUtils.show("请选择执法人员");
            return;
        }

        //审批人
        if (saveFilingModel.getApproverId() == null || saveFilingModel.getApproverName() == null) {
            // Both the id and the name must be non-null. They are set together from the first
            // approver, or from the draft.
            ToastNewUtils.show("请选择审批人");
            return;
        }

        //检查事项
        if (saveFilingModel.getCheckItemList() == null || saveFilingModel.getCheckItemList().size() < 1) {
            // An empty check item list fails the same way as a null one.
            ToastNewUtils.show("请选检查事项");
            return;
        }

        //LAW类型的报备需填写原因
        if (saveFilingModel.getFilingType() == FilingTypeEnum.LAW.getValue()) {

            //原因
            saveFilingModel.setReason(reason_content_et.getText().toString());
            // Only LAW filings re-read and require the reason here. For a GENERAL filing the
            // reason is neither checked nor refreshed before saving.
            if (saveFilingModel.getReason() == null || saveFilingModel.getReason().equals("")) {
                ToastNewUtils.show("请输入原因");
                return;
            }
        }

        //请求保存数据
        mPresenter.requestSaveFiling(saveFilingModel);
    }


    @Override
    protected String setTopBarTitle() {
        return "事前报备";
    }

}
