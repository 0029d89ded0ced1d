/*
 * Drives the form for writing a weekly or monthly report: completed work items, a summary,
 * next-period plans, help requests, a remark, pictures, attachments and receivers. The intent
 * decides the report type: reportTypeId 2 means weekly and any other value means monthly. The
 * intent also sets the mode: 0 starts a new report that can be saved as a draft, and 1 edits a
 * report passed in as a draft. initView seeds every list with its first row or add entry, and
 * initData fills the form from a draft that comes from the intent or the presenter. Save and
 * submit first send pictures through the presenter. The presenter calls uploadFilesByUri, which
 * runs getAllData to validate, build a DraftReportModel and upload attachments before calling
 * saveDraftReport, writeReport or updateReport.
 */
package com.brarerix.oa.report.write.week_or_month;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SpannableStringUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.AddPictureAdapter;
import com.brarerix.oa.approval.ApprovalAttachmentAdapter;
import com.brarerix.oa.model.TodayWorkModel;
import com.brarerix.oa.model.TomorrowWorkModel;
import com.brarerix.oa.model.result.DraftReportModel;
import com.brarerix.oa.model.result.FinishWorkBean;
import com.brarerix.oa.model.result.ReceiverBean;
import com.brarerix.oa.model.result.WorkPlanBean;
import com.brarerix.oa.report.adapter.TodayWorkAdapter;
import com.brarerix.oa.report.adapter.TomorrowWorkAdapter;
import com.brarerix.oa.report.adapter.WriteReportPeopleAdapter;
import com.brarerix.oa.report.read.detail.ReadReportDetailActivity;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 写周月报
 */
public class WriteWeekAndMonthReportActivity extends BaseMVPActivity<WriteWeekAndMonthReportContract.View, WriteWeekAndMonthReportPresenter>
        implements WriteWeekAndMonthReportContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseMVPActivity.OnPicturesSelectListener,
        WarnDialog.OnSureClickListener, BaseQuickAdapter.OnItemClickListener {


    /**
     * Read in getLayoutId and defaults to 2 when the extra is absent. It picks the layout, the
     * title, the toast texts and the type name sent with the model.
     */
    private int reportTypeId;
    private TodayWorkAdapter todayWorkAdapter;
    private TomorrowWorkAdapter tomorrowWorkAdapter;
    private WriteReportPeopleAdapter reportPeopleAdapter;
    /**
     * picAdapter shows imageList, which keeps an entry with an empty path as its last element
     * while there is room. That entry is the add tile, and the click handling finds it by its
     * position and its empty path.
     */
    private AddPictureAdapter picAdapter;
    private ApprovalAttachmentAdapter attachmentAdapter;
    private List<ImageResultModel> imageList = new ArrayList<>();
    /**
     * Holds the attachments, followed by an entry marked setAdd(true) that acts as the add row
     * while fewer than ATTACHMENT_MAX files are attached.
     */
    private List<AttachmentFileModel> attachmentList = new ArrayList<>();
    /**
     * Counts rows in the attachment list. When the list is full it holds 20 files and no add row.
     */
    private static final int ATTACHMENT_MAX = 20;
    private int mode = 0; //  0 表示写周报，1 表示修改周报
    /**
     * Switched to 1 by getPreviousWorkPlan and back to 0 by onRightClick. It picks both the dialog
     * text and what confirming does.
     */
    private int previous = 0;//   0 表示  引用上一周（月）的工作计划，1 表示清除
    /**
     * Only set in mode 1. getAllData takes its report id when it updates a report.
     */
    private DraftReportModel draftReportModel ; //草稿箱的周报

    private EditText mEtRemark;
    private NoDoubleClickTextView mTvGetPrevious;
    private RecyclerView mRvReceiver;
    private NoDoubleClickTextView mLlToWhomReportDaily;
    private EditText mEtHelp;
    private NoDoubleClickTextView mTvAddTomorrowWork;
    private EditText mEtSummary;
    private NoDoubleClickTextView mTvAddTodayWork;
    private NoDoubleClickButton mBtnSubmit;

    @Override
    protected int getLayoutId() {
        // Both extras are read here because the layout already depends on reportTypeId.
        // setTopBarTitle, initView and initData then read the stored fields.
        mode = getIntent().getIntExtra("Mode", 0);
        reportTypeId = getIntent().getIntExtra("reportTypeId", 2);
        return reportTypeId == 2 ? R.layout.oa_activity_write_week_report : R.layout.oa_activity_write_month_report;
    }

    @Override
    protected String setTopBarTitle() {
        return reportTypeId == 2 ? "周报" : "月报";
    }

    @Override
    protected void initView() {
        // Registration is what lets getEventBusData receive the receivers chosen in the person
        // picker.
        EventBus.getDefault().register(this);
        BaseUtils.rxPermissions(this);
        if (mode == 0) {
            // Only new reports get the draft action. Its click reaches onClick as tv_top_right. In
            // edit mode the text is cleared and no listener is set.
            getTopbarView().rightText("保存草稿", this);
        } else {
            getTopbarView().rightText("", null);
        }

        mTvGetPrevious = (NoDoubleClickTextView) findViewById(R.id.tv_get_previous);
        RecyclerView mRvTodayWork = (RecyclerView) findViewById(R.id.rv_today_work);
        mTvAddTodayWork = (NoDoubleClickTextView) findViewById(R.id.tv_add_today_work);
        mEtSummary = (EditText) findViewById(R.id.et_summary);
        RecyclerView mRvTomorrowWork = (RecyclerView) findViewById(R.id.rv_tomorrow_work);
        mTvAddTomorrowWork = (NoDoubleClickTextView) findViewById(R.id.tv_add_tomorrow_work);
        mEtHelp = (EditText) findViewById(R.id.et_help);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        RecyclerView mRvImage = (RecyclerView) findViewById(R.id.rv_image);
        RecyclerView mRvAttachment = (RecyclerView) findViewById(R.id.rv_attachment);
        mLlToWhomReportDaily = (NoDoubleClickTextView) findViewById(R.id.ll_toWhom_report_daily);
        mRvReceiver = (RecyclerView) findViewById(R.id.rv_receiver);
        mBtnSubmit = (NoDoubleClickButton) findViewById(R.id.btn_submit);


        mRvTodayWork.setLayoutManager(new LinearLayoutManager(this));
        mRvTodayWork.setNestedScrollingEnabled(false);
        mRvTomorrowWork.setLayoutManager(new LinearLayoutManager(this));
        mRvTomorrowWork.setNestedScrollingEnabled(false);
        // Six receiver avatars per row.
        mRvReceiver.setLayoutManager(new GridLayoutManager(this, 6));
        SpannableStringUtils.setTextEndRed(mLlToWhomReportDaily);
        SpannableStringUtils.setTextEndRed((TextView) findViewById(R.id.tv_1));
        SpannableStringUtils.setTextEndRed((TextView) findViewById(R.id.tv_2));
        SpannableStringUtils.setTextEndRed((TextView) findViewById(R.id.tv_3));

        picAdapter = new AddPictureAdapter();
        picAdapter.setOnItemChildClickListener(this);
        mRvImage.setLayoutManager(new GridLayoutManager(this, 5));
        mRvImage.setAdapter(picAdapter);
        // The first image entry has no path, so it becomes the add tile that opens the picture
        // picker.
        imageList.add(new ImageResultModel());
        picAdapter.setNewData(imageList);

        attachmentAdapter = new ApprovalAttachmentAdapter();
        mRvAttachment.setLayoutManager(new LinearLayoutManager(this));
        mRvAttachment.setAdapter(attachmentAdapter);
        // The attachment list starts with only the add row.
        AttachmentFileModel fileModel = new AttachmentFileModel();
        fileModel.setAdd(true);
        attachmentList.add(fileModel);
        attachmentAdapter.setNewData(attachmentList);
        // Each work list starts with one empty row so the form opens with an editable line. These
        // lists are the same objects the adapters receive.
        todayWorkModels.add(new TodayWorkModel());
        todayWorkAdapter = new TodayWorkAdapter(todayWorkModels);
        mRvTodayWork.setAdapter(todayWorkAdapter);
        tomorrowWorkModelList.add(new TomorrowWorkModel());
        tomorrowWorkAdapter = new TomorrowWorkAdapter(tomorrowWorkModelList);
        mRvTomorrowWork.setAdapter(tomorrowWorkAdapter);
        reportPeopleAdapter = new WriteReportPeopleAdapter(mode);
        mRvReceiver.setAdapter(reportPeopleAdapter);
    }

    @Override
    protected void initData() {
        // In edit mode the draft comes from the "bean" extra. Any exception, such as a failed
        // cast, is printed and the form stays as seeded. New reports instead ask the presenter for
        // a saved draft of this type, and the reply arrives in getDraftReport.
        if (mode == 1) {
            try {
                draftReportModel = (DraftReportModel) getIntent().getSerializableExtra("bean");
                getReport(draftReportModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mPresenter.getDraftReport(reportTypeId);
        }
    }

    @Override
    protected void initListener() {
        OAUtils.fixEditTextScrollBug(mEtRemark);
        OAUtils.fixEditTextScrollBug(mEtSummary);
        OAUtils.fixEditTextScrollBug(mEtHelp);
        mTvAddTodayWork.setOnClickListener(this);
        mTvAddTomorrowWork.setOnClickListener(this);
        mLlToWhomReportDaily.setOnClickListener(this);
        mTvGetPrevious.setOnClickListener(this);
        // Receiver rows take child clicks, which handle deletes, and whole-item clicks, which
        // reopen the picker.
        reportPeopleAdapter.setOnItemChildClickListener(this);
        reportPeopleAdapter.setOnItemClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        attachmentAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();

        if (i == R.id.tv_add_today_work) {
            // Sets every existing row's state to 0 before adding a row. On submit, getAllData
            // rejects the form if any row has state 1.
            for (int j = 0; j < todayWorkModels.size(); j++) {
                todayWorkModels.get(j).setState(0);
            }
            todayWorkModels.add(new TodayWorkModel());
            todayWorkAdapter.notifyDataSetChanged();

        } else if (i == R.id.tv_add_tomorrow_work) {
            tomorrowWorkModelList.add(new TomorrowWorkModel());
            tomorrowWorkAdapter.notifyDataSetChanged();

        } else if (i == R.id.ll_toWhom_report_daily) {
            // Only new reports can change receivers from here. The ids shown now go to the picker
            // as the preselection, and the picker's result comes back through EventBus as
            // SELECT_PERSON.
            if (mode == 0) {
                selectId.clear();
                List<QueryTeamOrgEmpTreeResult> data = reportPeopleAdapter.getData();
                for (QueryTeamOrgEmpTreeResult datum : data) {
                    selectId.add(String.valueOf(datum.getUserId()));
                }
                OAUtils.selectWriteReportSender(this, selectId);
            }

        } else if (i == R.id.tv_get_previous) {
            // This activity is the dialog's confirm listener, so pressing 确定 runs onRightClick.
            DialogUtils.showWarningDialog(this, previous == 0 ? "引用内容会覆盖当前内容，是否引用？" : "确定清除引用内容吗？",
                    "确定", "取消", this);

        } else if (i == R.id.btn_submit) {
            // Flag 1 means submit. The presenter uploads the pictures and then calls
            // uploadFilesByUri with the same flag, which leads to getAllData.
            if (CollectionUtils.isNotEmpty(imageList)) {
                mPresenter.uploadFilesByUri(imageList, 1);
            } else {
                getAllData(null, 1);
            }

        } else if (i == R.id.tv_top_right) {
            // Same route with flag 0, which saves a draft.
            if (!imageList.isEmpty()) {
                mPresenter.uploadFilesByUri(imageList, 0);
            } else {
                getAllData(null, 0);
            }

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int i = view.getId();

        // All three lists share this listener, so the source adapter decides the action.
        if (reportPeopleAdapter.equals(adapter)) {
            if (i == R.id.img_delete) {
                mRvReceiver.clearFocus();
                reportPeopleAdapter.remove(position);
            }

        } else if (adapter == picAdapter) {
            // Only a click on the last cell with an empty path, which is the add tile, opens the
            // picture picker.
            if (view.getId() == R.id.draweeView && position == imageList.size() - 1 &&
                    TextUtils.isEmpty(imageList.get(position).getAbsolutePath())) {
                addPictures();
            } else if (view.getId() == R.id.img_delete) {
                // Counts real pictures before removing one. A count of 9 means the grid was full
                // and had no add tile, so one is appended. For example, deleting one of 9 pictures
                // leaves 8 pictures and a new tile.
                int picSize = 0;
                for (ImageResultModel datum : picAdapter.getData()) {
                    if (!TextUtils.isEmpty(datum.getAbsolutePath()))
                        picSize++;
                }
                picAdapter.remove(position);
                if (picSize >= 9) {
                    picAdapter.addData(new ImageResultModel());
                }
            }

        } else if (adapter == attachmentAdapter) {
            // The chosen files return through onActivityResult.
            if (view.getId() == R.id.img_add) {
                SelectFile.selectFile(this);
            } else if (view.getId() == R.id.img_delete) {
                List<AttachmentFileModel> list = attachmentAdapter.getData();
                // A list of exactly 20 rows whose last row has a path is full and has no add row.
                // The add row is appended before removing, so deleting one file leaves 19 files
                // and the add row.
                if (list.size() == ATTACHMENT_MAX && !TextUtils.isEmpty(list.get(ATTACHMENT_MAX - 1).getAbsolutePath())) {
                    AttachmentFileModel attachmentFileModel = new AttachmentFileModel();
                    attachmentFileModel.setAdd(true);
                    attachmentAdapter.addData(attachmentFileModel);
                }
                attachmentAdapter.remove(position);
            }

        }
    }

    @Override
    public void onSelect(List<LocalMedia> result) {
        // Places each picked picture just before the last entry so the add tile stays last, and
        // stops adding once the list holds 9 entries. For example, with 2 pictures and the tile
        // (size 3), a new picture goes to index 2.
        if (CollectionUtils.isEmpty(result))
            return;

        for (LocalMedia mediaItem : result) {
            ImageResultModel imageBean = new ImageResultModel();
            imageBean.setAbsolutePath(BaseUtils.getImgPath(mediaItem));
            imageBean.setLocal(true);
            if (imageList.size() < 9) {
                imageList.add(imageList.size() > 0 ? imageList.size() - 1 : imageList.size(), imageBean);
            }
        }
    }

    @Override
    public void onRightClick() {
        // When nothing is quoted yet, the previous period's plan is requested and the reply comes
        // to getPreviousWorkPlan. Otherwise the label is restored and the completed-work list goes
        // back to a single empty row.
        if (previous == 0) {
            mPresenter.getPreviousWorkPlan(reportTypeId);
        } else {
            mTvGetPrevious.setText(reportTypeId == 2 ? "引用上一周工作计划" : "引用上一月工作计划");
            previous = 0;
            todayWorkModels.clear();
            todayWorkModels.add(new TodayWorkModel());
            todayWorkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping any receiver opens the picker preselected with the current receivers. Unlike the
        // header click, this does not check mode.
        if (reportPeopleAdapter.equals(adapter)) {
            selectId.clear();
            List<QueryTeamOrgEmpTreeResult> data = reportPeopleAdapter.getData();
            for (QueryTeamOrgEmpTreeResult datum : data) {
                selectId.add(String.valueOf(datum.getUserId()));
            }

            OAUtils.selectWriteReportSender(this, selectId);
        }
    }

    @Override
    public void getDraftReport(DraftReportModel draftReportData) {
        // Presenter callback for the mode 0 draft lookup. A null draft leaves the form as seeded.
        getReport(draftReportData);
    }

    @Override
    public void uploadFilesByUri(List<ImageResultModel> list, int type) {
        try {
            getAllData(list, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeReport(Long reportId) {
        // After a new report is created, its detail screen opens at position 0 and this screen
        // closes.
        Intent intent = new Intent(this, ReadReportDetailActivity.class);
        intent.putExtra("reportId", String.valueOf(reportId));
        intent.putExtra("position", 0);
        startActivity(intent);
        finish();
    }

    @Override
    public void updateReport(Object modfiyreport) {
        // Editing ends by returning RESULT_OK to the screen that started this one.
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void getReceiverList(List<ReceiverBean> data) {
        // Appends each receiver to those already shown. Ids already in the list are not checked.
        if (CollectionUtils.isNotEmpty(data)) {
            for (ReceiverBean datum : data) {
                QueryTeamOrgEmpTreeResult item = new QueryTeamOrgEmpTreeResult();
                item.setUserId(datum.getReceiverId());
                item.setUserHeadUrl(datum.getReceiverHeadUrl());
                item.setUserName(datum.getReceiverName());
                reportPeopleAdapter.addData(item);
            }
        }

    }

    @Override
    public void getPreviousWorkPlan(List<WorkPlanBean> list) {
        // The label and flag switch to the clear state even when the list is empty. The rows are
        // replaced only when there are plan items. Each plan item becomes a completed row with
        // completeness 100 and state 0.
        mTvGetPrevious.setText("清除引用内容");
        previous = 1;
        if (CollectionUtils.isNotEmpty(list)) {
            todayWorkModels.clear();
            for (WorkPlanBean planBean : list) {
                todayWorkModels.add(new TodayWorkModel(planBean.getContent(), 100, 0));
            }
            todayWorkAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 草稿箱获取组装
     */
    private void getReport(DraftReportModel draftReportData) {
        // Fills the form from a draft. Each section is replaced only when the draft has data for
        // it, so empty sections keep the seeded rows and text.
        if (draftReportData == null)
            return;
        List<FinishWorkBean> finishWorks = draftReportData.getFinishWorkList();

        if (CollectionUtils.isNotEmpty(finishWorks)) {
            todayWorkModels.clear();
            for (int i = 0; i < finishWorks.size(); i++) {
                // A null content becomes "". A blank completeness becomes "-1" before
                // Integer.parseInt, so an empty value gives -1.
                todayWorkModels.add(new TodayWorkModel(finishWorks.get(i).getContent() != null ?
                        finishWorks.get(i).getContent() : "",
                        Integer.parseInt(TextUtils.isEmpty(finishWorks.get(i).getCompleteness())?"-1":finishWorks.get(i).getCompleteness()),
                        0));
            }
            todayWorkAdapter.notifyDataSetChanged();
        }

        List<WorkPlanBean> workPlanBeans = draftReportData.getWorkPlanList();
        if (CollectionUtils.isNotEmpty(workPlanBeans)) {
            tomorrowWorkModelList.clear();
            for (int i = 0; i < workPlanBeans.size(); i++) {
                TomorrowWorkModel model = new TomorrowWorkModel();
                model.setContent(workPlanBeans.get(i).getContent() != null ? workPlanBeans.get(i).getContent() : "");
                tomorrowWorkModelList.add(model);
            }
            tomorrowWorkAdapter.notifyDataSetChanged();
        }

        if (!TextUtils.isEmpty(draftReportData.getRemark())) {
            mEtRemark.setText(draftReportData.getRemark());
        }

        if (!TextUtils.isEmpty(draftReportData.getWorkSummary())) {
            mEtSummary.setText(draftReportData.getWorkSummary());
        }

        if (!TextUtils.isEmpty(draftReportData.getCoordinationAndAssistance())) {
            mEtHelp.setText(draftReportData.getCoordinationAndAssistance());
        }

        List<ReceiverBean> receiverId = draftReportData.getReceiverList();
        if (CollectionUtils.isNotEmpty(receiverId)) {
            for (ReceiverBean item : receiverId) {
                QueryTeamOrgEmpTreeResult tree = new QueryTeamOrgEmpTreeResult();
                tree.setUserId(item.getReceiverId());
                tree.setUserHeadUrl(item.getReceiverHeadUrl());
                tree.setUserName(item.getReceiverName());
                reportPeopleAdapter.addData(tree);
            }
        }

        // Draft pictures are inserted at index 0 so the add tile stays last. For example, the tile
        // alone plus 3 draft pictures gives the pictures at 0 to 2 and the tile at 3.
        if (CollectionUtils.isNotEmpty(draftReportData.getPictureList())) {
            imageList.addAll(0, draftReportData.getPictureList());
        }
        picAdapter.setNewData(imageList);

        if(CollectionUtils.isNotEmpty(draftReportData.getAttachmentList())){
            // Draft attachments go in front of the add row for the same reason.
            attachmentList.addAll(0, draftReportData.getAttachmentList());
        }
        attachmentAdapter.setNewData(attachmentList);

    }

    /**
     * 表单所有数据
     *
     * @param flag 1=提交，0=保存草稿
     */
    private void getAllData(List<ImageResultModel> imgList, int flag) {
        // Flag 1 uses the adapter's getAllList and stops with a toast at the first row in state 1.
        // Flag 0 takes getData without checks. Any other flag leaves the list empty.
        List<TodayWorkModel> todayWorkDatas = new ArrayList<>();
        if (flag == 1) {
            todayWorkDatas = todayWorkAdapter.getAllList();
            for (int i = 0; i < todayWorkDatas.size(); i++) {
                if (todayWorkDatas.get(i).getState() == 1) {
                    ToastUtils.show(reportTypeId == 2 ? "请填写本周完成工作" : "请填写本月完成工作");
                    return;
                }
            }
        } else if (flag == 0) {
            todayWorkDatas = todayWorkAdapter.getData();
        }

        DraftReportModel model = new DraftReportModel();
        model.setReportTypeId(reportTypeId);
        model.setReportTypeName(reportTypeId == 2 ? "周报" : "月报");

        //本周（月）完成工作
        List<FinishWorkBean> finishWorkList = new ArrayList<>();
        for (int i = 0; i < todayWorkDatas.size(); i++) {
            // Rows are numbered from 1, and completeness becomes text by concatenation. For
            // example, the first row with content "a" and completeness 100 gives (1, "a", "100").
            FinishWorkBean item = new FinishWorkBean(i + 1, todayWorkDatas.get(i).getContent() != null ?
                    todayWorkDatas.get(i).getContent() : "", todayWorkDatas.get(i).getCompleteness() + "");
            finishWorkList.add(item);
        }
        model.setFinishWorkList(finishWorkList);

        //本周（月）工作总结
        if (flag == 1) {
            // Submitting requires a summary. A draft keeps the summary only when it is non-empty.
            if (TextUtils.isEmpty(mEtSummary.getText().toString())) {
                ToastUtils.show(reportTypeId == 2 ? "请填写本周工作总结" : "请填写本月工作总结");
                return;
            }
            model.setWorkSummary(mEtSummary.getText().toString());
        } else if (flag == 0) {
            if (!TextUtils.isEmpty(mEtSummary.getText().toString())) {
                model.setWorkSummary(mEtSummary.getText().toString());
            }
        }

        //下周（月）工作计划
        List<TomorrowWorkModel> tomorrowDatas = new ArrayList<>();
        if (flag == 1) {
            // The same state-1 check applies to plan rows, but only on submit.
            tomorrowDatas = tomorrowWorkAdapter.getAllList();
            for (int index = 0; index < tomorrowDatas.size(); index++) {
                if (tomorrowDatas.get(index).getState() == 1) {
                    ToastUtils.show(reportTypeId == 2 ? "请填写下周工作计划" : "请填写下月工作计划");
                    return;
                }
            }
        } else if (flag == 0) {
            tomorrowDatas = tomorrowWorkAdapter.getData();
        }

        List<WorkPlanBean> workPlanList = new ArrayList<>();
        for (int i = 0; i < tomorrowDatas.size(); i++) {
            // Plan items are numbered from 1, and a null content becomes "".
            WorkPlanBean item = new WorkPlanBean(i + 1, tomorrowDatas.get(i).getContent() != null ?
                    tomorrowDatas.get(i).getContent() : "");
            workPlanList.add(item);
        }
        model.setWorkPlanList(workPlanList);

        //备注
        if (!TextUtils.isEmpty(mEtRemark.getText().toString())) {
            model.setRemark(mEtRemark.getText().toString());
        }

        //本周（月）工作总结
        if (!TextUtils.isEmpty(mEtSummary.getText().toString())) {
            model.setWorkSummary(mEtSummary.getText().toString());
        }

        //协调及协助请求
        if (!TextUtils.isEmpty(mEtHelp.getText().toString())) {
            model.setCoordinationAndAssistance(mEtHelp.getText().toString());
        }
        //配图
        model.setPictureList(CollectionUtils.isEmpty(imgList)?null:imgList);

        //发送人
        List<ReceiverBean> allReceiverList = new ArrayList<>();
        // Three parallel lists are built together. Receivers without an id or a name are skipped
        // in all three, so entries at the same index describe the same person.
        List<Long> allReceiverIdList = new ArrayList<>();
        List<String> allReceiverNameList = new ArrayList<>();
        List<QueryTeamOrgEmpTreeResult> listPerson = reportPeopleAdapter.getData();
        for (int i = 0; i < listPerson.size(); i++) {
            Long id = listPerson.get(i).getUserId();
            String name = listPerson.get(i).getUserName();
            if (id == null || name == null)
                continue;
            allReceiverIdList.add(id);
            allReceiverNameList.add(name);
            ReceiverBean receiverBean = new ReceiverBean(id, name, listPerson.get(i).getUserHeadUrl());
            allReceiverList.add(receiverBean);
        }
        // A draft may have no receivers, but submitting stops with a toast.
        if (allReceiverList.size() > 0) {
            model.setReceiverList(allReceiverList);
            model.setReceiverIdList(allReceiverIdList);
            model.setReceiverNameList(allReceiverNameList);
        } else {
            if (flag == 1) {
                ToastUtils.show("请选择发给谁");
                return;
            }
        }
        //附件
        if (CollectionUtils.isEmpty(attachmentList = attachmentAdapter.getData()))
            attachmentList = new ArrayList<>();
        // The callback receives the uploaded attachments. It rebuilds the list shown on screen as
        // those items plus a fresh add row, then saves or sends the model.
        OAUtils.uploadAttachment(this, getNetTag(), 2, attachmentList, obj -> {
            model.setAttachmentList(CollectionUtils.isNotEmpty(obj) ? obj : null);
            attachmentList.clear();
            attachmentList.addAll(obj);
            AttachmentFileModel attachmentFileModel = new AttachmentFileModel();
            attachmentFileModel.setAdd(true);
            attachmentList.add(attachmentFileModel);
            attachmentAdapter.notifyDataSetChanged();

            // Flag 0 saves a draft. Flag 1 adds the company and department ids from SharedUtils
            // before sending.
            if (flag == 0) {  //保存草稿
                mPresenter.saveDraftReport(model);
            } else if (flag == 1) { //发送
                model.setCompanyId(SharedUtils.getCompanyId());
                model.setDepartmentId(SharedUtils.getDepartmentId());
                //写周（月）报
                if (mode == 0) {
                    // For sending, receivers move into receiverDTOList and receiverList is
                    // cleared.
                    model.setReceiverDTOList(model.getReceiverList());
                    model.setReceiverList(null);
                    mPresenter.writeReport(model);
                } else {
                    //修改周（月）报
                    model.setReportId(draftReportModel.getReportId());
                    model.setReceiverDTOList(model.getReceiverList());
                    model.setReceiverList(null);
                    mPresenter.updateReport(model);
                }

            }
        });

    }

    /**
     * Receiver ids passed to the picker. It is cleared and refilled before each launch.
     */
    private ArrayList<String> selectId = new ArrayList<>();
    /**
     * These lists are passed to the work adapters in initView. Every edit to them here is followed
     * by notifyDataSetChanged.
     */
    private List<TodayWorkModel> todayWorkModels = new ArrayList<>();
    private List<TomorrowWorkModel> tomorrowWorkModelList = new ArrayList<>();

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        // A SELECT_PERSON event replaces the receivers with the picker's whole selection and does
        // not merge it with the current list.
        if (eventBusMode != null) {
            EventBusType eventBusType = eventBusMode.getEventBusType();
            if (eventBusType == EventBusType.SELECT_PERSON) {
                List<QueryTeamOrgEmpTreeResult> result = (List<QueryTeamOrgEmpTreeResult>) eventBusMode.getMode();
                reportPeopleAdapter.setNewData(result);
            }
        }

    }

    //添加图片
    private void addPictures() {
        // Assumes the add tile is last, so maxSize is the number of pictures and size is how many
        // more fit in 9. For example, 4 pictures plus the tile gives 5 entries, maxSize 4, and up
        // to 5 more can be picked.
        int maxSize = picAdapter.getData().size() - 1;
        int size = 9 - maxSize;
        selectPictures(size, false, result -> {
            if (CollectionUtils.isEmpty(result))
                return;
            int picSize = result.size() + maxSize;
            // Reaching 9 removes the tile at index maxSize and appends the pictures, for example 4
            // + 5 gives 9 pictures and no tile. Fewer than 9 inserts each picture before the tile,
            // for example 4 + 2 gives 6 pictures followed by the tile.
            if (picSize >= 9) {
                picAdapter.remove(maxSize);
                for (LocalMedia mediaItem : result) {
                    ImageResultModel itemData = new ImageResultModel();
                    itemData.setAbsolutePath(BaseUtils.getImgPath(mediaItem));
                    itemData.setLocal(true);
                    picAdapter.addData(itemData);
                }
            } else {
                for (LocalMedia mediaItem : result) {
                    ImageResultModel itemData = new ImageResultModel();
                    itemData.setAbsolutePath(BaseUtils.getImgPath(mediaItem));
                    itemData.setLocal(true);
                    int index = picAdapter.getData().size();
                    picAdapter.addData(index - 1, itemData);

                }
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed picks are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        List<AttachmentFileModel> result = SelectFile.onActivityResultAttachment(this, requestCode, data, new ArrayList<>());
        if (CollectionUtils.isEmpty(result))
            return;

        List<AttachmentFileModel> attachmentFileModels = attachmentAdapter.getData();
        boolean isAdd = false;
        // isAdd is true when any row has no path, which means the add row is present.
        for (AttachmentFileModel attachmentFileModel : attachmentFileModels) {
            if (TextUtils.isEmpty(attachmentFileModel.getAbsolutePath())) {
                isAdd = true;
            }
        }
        int attachmentNum = attachmentFileModels.size() + result.size();
        if (isAdd) {
            // With the add row present, a total of 21 rows means the files exactly fill the list,
            // so the add row is dropped and the files are appended. For example, 15 files plus the
            // add row and 5 new files gives 20 files. Smaller totals insert the files at the
            // front, which keeps the add row last.
            if (attachmentNum == ATTACHMENT_MAX + 1) {
                attachmentAdapter.remove(attachmentFileModels.size() - 1);
                attachmentAdapter.addData(result);
            } else if (attachmentNum <= ATTACHMENT_MAX) {
                attachmentAdapter.addData(0, result);
            } else {
                com.hjq.toast.ToastUtils.show("最多可添加" + ATTACHMENT_MAX + "个附件");
            }
        } else {
            // Without an add row the new files go to the front only if the count stays within 20.
            // Otherwise the limit is shown and nothing is added.
            if (attachmentNum <= ATTACHMENT_MAX) {
                attachmentAdapter.addData(0, result);
            } else {
                com.hjq.toast.ToastUtils.show("最多可添加" + ATTACHMENT_MAX + "个附件");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs BaseUtils.deletePic after the base class teardown.
        BaseUtils.deletePic(this);
    }
}
