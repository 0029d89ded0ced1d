/*
 * Screen for writing a daily report, started either fresh (mode 0) or to edit a draft passed in
 * the intent (mode 1). Four lists back the adapters: today's work, tomorrow's plan, pictures and
 * attachments. The picture and attachment lists keep a trailing "add" entry that taps and size
 * limits rely on. Both submit and "save draft" first send the pictures through the presenter. The
 * result comes back in uploadFilesByUri, and getAllData then validates and builds a
 * DraftReportModel. After the attachment upload it saves a draft, writes a new report or updates
 * the draft's report. Receivers are picked on another screen and come back as a SELECT_PERSON
 * EventBus event.
 */
package com.brarerix.oa.report.write.daily;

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
 * Description 写日报
 */
public class WriteDailyReportActivity extends BaseMVPActivity<WriteDailyReportContract.View, WriteDailyReportPresenter>
        implements WriteDailyReportContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, WarnDialog.OnSureClickListener {

    /**
     * Upper bound on attachment rows; the delete handler uses it to detect a full list with no add
     * entry.
     */
    private static final int ATTACHMENT_MAX = 20;
    private ApprovalAttachmentAdapter attachmentAdapter;
    private static final int reportTypeId = 1;//类型为日报
    private EditText mEtRemark;
    private List<TodayWorkModel> todayWorkModels = new ArrayList<>();
    private List<TomorrowWorkModel> tomorrowWorkModelList = new ArrayList<>();
    /**
     * Always ends with a placeholder whose absolute path is empty, unless 9 real pictures filled
     * it and addPictures dropped it.
     */
    private List<ImageResultModel> imageList = new ArrayList<>();
    /**
     * Likewise ends with an entry flagged as "add"; onActivityResult and the delete handler keep
     * that entry last.
     */
    private List<AttachmentFileModel> attachmentList = new ArrayList<>();
    private DraftReportModel draftReportModel;//日报草稿
    /**
     * 0 means the next confirm on the "previous" dialog fetches the last work plan; 1 means it
     * clears the quoted rows.
     */
    private int previous = 0;
    private AddPictureAdapter addPictureAdapter;
    private NoDoubleClickTextView mTvGetPrevious;
    private NoDoubleClickTextView mTvAddTodayWork;
    private NoDoubleClickTextView mTvAddTomorrowWork;
    private TodayWorkAdapter todayWorkAdapter;
    private TomorrowWorkAdapter tomorrowWorkAdapter;
    private WriteReportPeopleAdapter reportPeopleAdapter;
    private NoDoubleClickTextView mLlToWhomReportDaily;
    private RecyclerView mRvReceiver;
    private NoDoubleClickButton mBtnSubmit;
    private int mode = 0;//模式:0是正常编辑，1是编辑草稿

    /**
     * Scratch buffer rebuilt before each selector launch with the current receivers' user ids as
     * strings.
     */
    private ArrayList<String> selectId = new ArrayList<>();

    @Override
    protected int getLayoutId() {

        // mode is read here because initView (top bar button, receiver adapter) and initData both
        // branch on it.
        mode = getIntent().getIntExtra("Mode", 0);

        return R.layout.oa_activity_write_daily_report;
    }

    @Override
    protected void initView() {
        // Needed so getEventBusData receives the receiver selection posted by the selector screen.
        EventBus.getDefault().register(this);// 订阅
        BaseUtils.rxPermissions(this);
        if (mode == 0)
            getTopbarView().rightText("保存草稿", this);
        else
            getTopbarView().rightText("", null);

        mTvGetPrevious = findViewById(R.id.tv_get_previous);
        RecyclerView rvTodayWork = findViewById(R.id.rv_today_work);
        mTvAddTodayWork = findViewById(R.id.tv_add_today_work);
        RecyclerView rv_tomorrow_work = findViewById(R.id.rv_tomorrow_work);
        mTvAddTomorrowWork = findViewById(R.id.tv_add_tomorrow_work);
        mEtRemark = findViewById(R.id.et_remark);
        RecyclerView rv_image = findViewById(R.id.rv_image);
        RecyclerView rvAttachment = findViewById(R.id.rv_attachment);
        mLlToWhomReportDaily = findViewById(R.id.tv_toWhom_report_daily);
        mRvReceiver = findViewById(R.id.rv_receiver);
        mBtnSubmit = findViewById(R.id.btn_submit);
        // Moves the cursor after whatever text the layout already holds; a draft remark set later
        // in getReport does not move it.
        mEtRemark.setSelection(mEtRemark.getText().toString().length());//光标位于最末端

        rvTodayWork.setLayoutManager(new LinearLayoutManager(this));
        rvTodayWork.setNestedScrollingEnabled(false);
        rv_tomorrow_work.setLayoutManager(new LinearLayoutManager(this));
        rv_tomorrow_work.setNestedScrollingEnabled(false);

        // Six receiver avatars per row.
        mRvReceiver.setLayoutManager(new GridLayoutManager(this, 6));
        SpannableStringUtils.setTextEndRed(mLlToWhomReportDaily);
        SpannableStringUtils.setTextEndRed((TextView) findViewById(R.id.tv_1));
        SpannableStringUtils.setTextEndRed((TextView) findViewById(R.id.tv_2));


        addPictureAdapter = new AddPictureAdapter();
        rv_image.setLayoutManager(new GridLayoutManager(this, 5));
        rv_image.setAdapter(addPictureAdapter);
        // The blank model becomes the "add picture" cell; onItemChildClick treats the last item
        // with an empty path as that button.
        imageList.add(new ImageResultModel());
        addPictureAdapter.setNewData(imageList);


        attachmentAdapter = new ApprovalAttachmentAdapter();
        rvAttachment.setLayoutManager(new LinearLayoutManager(this));
        rvAttachment.setAdapter(attachmentAdapter);
        // The add entry is placed first here; draft attachments loaded later are inserted before
        // it so it stays last.
        AttachmentFileModel attachmentFileModel = new AttachmentFileModel();
        attachmentFileModel.setAdd(true);
        attachmentList.add(attachmentFileModel);
        attachmentAdapter.setNewData(attachmentList);


        // Seed one empty row in each work list so the form never starts blank.
        todayWorkModels.add(new TodayWorkModel());
        todayWorkAdapter = new TodayWorkAdapter(todayWorkModels);
        rvTodayWork.setAdapter(todayWorkAdapter);
        tomorrowWorkModelList.add(new TomorrowWorkModel());
        tomorrowWorkAdapter = new TomorrowWorkAdapter(tomorrowWorkModelList);
        rv_tomorrow_work.setAdapter(tomorrowWorkAdapter);

        // The adapter gets the screen mode.
        reportPeopleAdapter = new WriteReportPeopleAdapter(mode);
        mRvReceiver.setAdapter(reportPeopleAdapter);
    }

    @Override
    protected void initData() {
        if (mode == 1) {
            try {
                // A missing or wrongly typed extra fails here and is only printed, leaving the
                // seeded empty form.
                draftReportModel = (DraftReportModel) getIntent().getSerializableExtra("bean");
                getReport(draftReportModel);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Fresh screens ask for the saved daily draft; the answer arrives in getDraftReport,
            // which fills the form the same way.
            mPresenter.getDraftReport(reportTypeId);
        }
    }

    /**
     * Copies a draft into the form. Work lists are replaced only when the draft has rows, so an
     * empty draft keeps the seeded blank row. Receivers are appended to whatever the receiver
     * adapter already holds.
     */
    private void getReport(DraftReportModel reportModel) {
        List<FinishWorkBean> finishWorkBeans = reportModel.getFinishWorkList();
        if (CollectionUtils.isNotEmpty(finishWorkBeans)) {
            todayWorkModels.clear();
            for (int i = 0; i < finishWorkBeans.size(); i++) {
                // An empty completeness becomes -1, e.g. "80" gives 80 and "" gives -1; the row
                // state starts at 0.
                todayWorkModels.add(new TodayWorkModel(finishWorkBeans.get(i).getContent() != null ? finishWorkBeans.get(i).getContent() : "", Integer.parseInt(TextUtils.isEmpty(finishWorkBeans.get(i).getCompleteness()) ? "-1" : finishWorkBeans.get(i).getCompleteness()), 0));
            }
            todayWorkAdapter.notifyDataSetChanged();
        }
        List<WorkPlanBean> workPlanBeans = reportModel.getWorkPlanList();
        if (CollectionUtils.isNotEmpty(workPlanBeans)) {
            tomorrowWorkModelList.clear();
            for (int i = 0; i < workPlanBeans.size(); i++) {
                TomorrowWorkModel tomorrowWorkModel = new TomorrowWorkModel();
                tomorrowWorkModel.setContent(workPlanBeans.get(i).getContent() != null ? workPlanBeans.get(i).getContent() : "");
                tomorrowWorkModelList.add(tomorrowWorkModel);
            }
            tomorrowWorkAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(reportModel.getRemark())) {
            mEtRemark.setText(reportModel.getRemark());
        }
        List<ReceiverBean> receiverList = reportModel.getReceiverList();
        if (CollectionUtils.isNotEmpty(receiverList)) {
            for (ReceiverBean bean : receiverList) {
                QueryTeamOrgEmpTreeResult result = new QueryTeamOrgEmpTreeResult();
                result.setUserId(bean.getReceiverId());
                result.setUserHeadUrl(bean.getReceiverHeadUrl());
                result.setUserName(bean.getReceiverName());
                reportPeopleAdapter.addData(result);
            }
        }
        if (CollectionUtils.isNotEmpty(reportModel.getPictureList())) {
            // Inserted at index 0 so the add-picture placeholder stays at the end.
            imageList.addAll(0, reportModel.getPictureList());
        }
        addPictureAdapter.setNewData(imageList);
        if (CollectionUtils.isNotEmpty(reportModel.getAttachmentList())) {
            // Same front insertion keeps the attachment add entry last.
            attachmentList.addAll(0, reportModel.getAttachmentList());
        }
        attachmentAdapter.setNewData(attachmentList);

    }

    @Override
    protected void initListener() {
        OAUtils.fixEditTextScrollBug(mEtRemark);
        mTvAddTodayWork.setOnClickListener(this);
        mTvAddTomorrowWork.setOnClickListener(this);
        mLlToWhomReportDaily.setOnClickListener(this);
        mTvGetPrevious.setOnClickListener(this);
        reportPeopleAdapter.setOnItemChildClickListener(this);
        reportPeopleAdapter.setOnItemClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        attachmentAdapter.setOnItemChildClickListener(this);
        addPictureAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One handler for the add-row buttons, receiver header, quote toggle, submit and the top
        // bar "save draft" text.
        int i = v.getId();
        if (i == R.id.tv_add_today_work) {
            // Every existing row's state is reset to 0 before appending. getAllData refuses to
            // submit while any row reports state 1.
            for (int j = 0; j < todayWorkModels.size(); j++) {
                todayWorkModels.get(j).setState(0);
            }
            todayWorkModels.add(new TodayWorkModel());
            todayWorkAdapter.notifyDataSetChanged();

        } else if (i == R.id.tv_add_tomorrow_work) {
            tomorrowWorkModelList.add(new TomorrowWorkModel());
            tomorrowWorkAdapter.notifyDataSetChanged();

        } else if (i == R.id.tv_toWhom_report_daily) {
            // The header click opens the selector only in mode 0, but onItemClick on a receiver
            // opens it in either mode.
            if (mode == 0) {//只有正常编辑才可以发给其他人,否则是编辑日报草稿
                selectId.clear();
                for (QueryTeamOrgEmpTreeResult result : reportPeopleAdapter.getData()) {
                    selectId.add(String.valueOf(result.getUserId()));
                }
                OAUtils.selectWriteReportSender(this, selectId);
            }

        } else if (i == R.id.tv_get_previous) {
            // The wording depends on previous; the actual action runs in onRightClick when the
            // dialog is confirmed.
            String msg = previous == 0 ? "引用内容会覆盖当前内容，是否引用？" : "确定清除引用内容吗？";
            DialogUtils.showWarningDialog(this, msg, "确定", "取消", this);

        } else if (i == R.id.btn_submit) {
            // Mode 1 means submit. The uploaded picture list comes back through uploadFilesByUri,
            // which forwards the same mode to getAllData.
            if (CollectionUtils.isNotEmpty(imageList)) {
                mPresenter.uploadFilesByUri(imageList, 1);
            } else getAllData(null, 1);

        } else if (i == R.id.tv_top_right) {
            if (!imageList.isEmpty()) {
                mPresenter.uploadFilesByUri(imageList, 0);
            } else getAllData(null, 0);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int i = view.getId();
        if (reportPeopleAdapter.equals(adapter)) {
            if (i == R.id.img_delete) {
                mRvReceiver.clearFocus();
                reportPeopleAdapter.remove(position);
            }
        } else if (adapter == addPictureAdapter) {
            // Only the trailing placeholder opens the picker; a tap on a real picture at that
            // position (when 9 fill the grid) does nothing here.
            if (view.getId() == R.id.draweeView && position == imageList.size() - 1 && TextUtils.isEmpty(
                    imageList.get(position).getAbsolutePath())) {
                addPictures();
            } else if (view.getId() == R.id.img_delete) {
                // Counts real pictures before removal. With 9 there is no placeholder, so one is
                // appended after deleting; e.g. 9 pictures → delete one → 8 pictures plus the add
                // cell.
                int size = 0;
                for (ImageResultModel model : addPictureAdapter.getData()) {
                    if (!TextUtils.isEmpty(model.getAbsolutePath())) {
                        size++;
                    }
                }
                addPictureAdapter.remove(position);
                if (size >= 9)
                    addPictureAdapter.addData(new ImageResultModel());
            }
        } else if (adapter == attachmentAdapter) {
            if (view.getId() == R.id.img_add) {
                SelectFile.selectFile(this);
            } else if (view.getId() == R.id.img_delete) {
                // At 20 files with no add entry, one is appended before removing. It goes to the end, so
                // position still points at the tapped row.
                if (attachmentAdapter.getData().size() == ATTACHMENT_MAX
                        && !TextUtils.isEmpty(attachmentAdapter.getData().get(ATTACHMENT_MAX - 1).getAbsolutePath())) {
                    AttachmentFileModel attachmentFileModel = new AttachmentFileModel();
                    attachmentFileModel.setAdd(true);
                    attachmentAdapter.addData(attachmentFileModel);
                }
                attachmentAdapter.remove(position);
            }
        }


    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);
        if (mode != null  && mode.getEventBusType() == EventBusType.SELECT_PERSON) {
            // The selector's result replaces the whole receiver list rather than merging into it.
            reportPeopleAdapter.setNewData((List<QueryTeamOrgEmpTreeResult>) mode.getMode());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping an avatar reopens the selector preloaded with the current receiver ids.
        if (reportPeopleAdapter.equals(adapter)) {
            selectId.clear();
            for (QueryTeamOrgEmpTreeResult result : reportPeopleAdapter.getData()) {
                selectId.add(String.valueOf(result.getUserId()));
            }
            OAUtils.selectWriteReportSender(this, selectId);

        }

    }

    @Override
    public void onRightClick() {
        // Confirm from the warning dialog. Quoting is asynchronous: previous only flips to 1 when
        // getPreviousWorkPlan arrives. Clearing flips it back at once and leaves a single blank
        // row.
        if (previous == 0) {
            mPresenter.getPreviousWorkPlan(reportTypeId);
        } else {
            mTvGetPrevious.setText("引用上一篇工作计划");
            previous = 0;//点击切换
            todayWorkModels.clear();
            todayWorkModels.add(new TodayWorkModel());
            todayWorkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getDraftReport(DraftReportModel draftReport) {
        getReport(draftReport);
    }

    @Override
    public void uploadFilesByUri(List<ImageResultModel> list, int mode) {

        try {
            // Exceptions from building or validating the report are printed and dropped, so the
            // user sees no error from this path.
            getAllData(list, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeReport(Long reportId) {
        // After a new report is written the detail screen opens at its first tab with the id as a
        // string, and this screen closes.
        Intent intent = new Intent(WriteDailyReportActivity.this, ReadReportDetailActivity.class);
        intent.putExtra("reportId", String.valueOf(reportId));
        intent.putExtra("position", 0);
        startActivity(intent);
        finish();
    }

    @Override
    public void updateReport(Object data) {
        // Draft editing ends by returning RESULT_OK to the caller instead of opening the detail
        // screen.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getReceiverList(List<ReceiverBean> data) {
        // Receivers are appended, not replaced, so repeated calls add duplicates.
        if (CollectionUtils.isNotEmpty(data)) {
            for (ReceiverBean bean : data) {
                QueryTeamOrgEmpTreeResult result = new QueryTeamOrgEmpTreeResult();
                result.setUserId(bean.getReceiverId());
                result.setUserHeadUrl(bean.getReceiverHeadUrl());
                result.setUserName(bean.getReceiverName());
                reportPeopleAdapter.addData(result);
            }
        }

    }

    @Override
    public void getPreviousWorkPlan(List<WorkPlanBean> workPlanBeans) {
        // The button switches to "clear" even when the previous plan came back empty, in which
        // case today's rows are left untouched.
        mTvGetPrevious.setText("清除引用内容");
        previous = 1;//点击切换清除模式
        if (CollectionUtils.isNotEmpty(workPlanBeans)) {
            todayWorkModels.clear();
            //当前日报
            for (WorkPlanBean bean : workPlanBeans) {
                // Quoted plans are entered as fully complete (100) with state 0.
                todayWorkModels.add(new TodayWorkModel(bean.getContent(), 100, 0));
            }
            todayWorkAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The parameter mode (1 submit, 0 draft) shadows the field. The field, read as
     * WriteDailyReportActivity.this.mode, picks write versus update. Any failed check shows a
     * toast and returns before attachments are uploaded or anything is sent.
     */
    private void getAllData(List<ImageResultModel> pictureList, int mode) {
        List<TodayWorkModel> todayWorks = new ArrayList<>();

        if (mode == 1) {
            // Submit uses getAllList and stops at the first row in state 1. Drafts take
            // getDataList without any check.
            todayWorks = todayWorkAdapter.getAllList();
            for (int i = 0; i < todayWorks.size(); i++) {
                if (todayWorks.get(i).getState() == 1) {
                    ToastUtils.show("请填写今日完成工作");
                    return;
                }
            }
        } else if (mode == 0) {
            todayWorks = todayWorkAdapter.getDataList();
        }
        DraftReportModel model = new DraftReportModel();
        model.setReportTypeId(reportTypeId);
        model.setReportTypeName("日报");
        //获取完成工作列表
        List<FinishWorkBean> finishWorkBeans = new ArrayList<>();

        for (int i = 0; i < todayWorks.size(); i++) {
            // Sort numbers start at 1, and completeness is sent as text; e.g. the second row with
            // -1 becomes (2, content, "-1").
            finishWorkBeans.add(new FinishWorkBean(i + 1, todayWorks.get(i).getContent() != null ? todayWorks.get(i).getContent() : "", todayWorks.get(i).getCompleteness()+""));
        }
        model.setFinishWorkList(finishWorkBeans);
        List<TomorrowWorkModel> tomorrowWorkModelList = new ArrayList<>();
        if (mode == 1) {
            tomorrowWorkModelList = tomorrowWorkAdapter.getAllList();
            for (int i = 0; i < tomorrowWorkModelList.size(); i++) {
                if (tomorrowWorkModelList.get(i).getState() == 1) {
                    ToastUtils.show("请填写明日工作计划");
                    return;
                }
            }
        } else if (mode == 0) {
            tomorrowWorkModelList = tomorrowWorkAdapter.getData();
        }
        //获取明日工作计划列表
        List<WorkPlanBean> workPlanBeans = new ArrayList<>();
        for (int i = 0; i < tomorrowWorkModelList.size(); i++) {
            workPlanBeans.add(new WorkPlanBean(i + 1, tomorrowWorkModelList.get(i).getContent() != null ? tomorrowWorkModelList.get(i).getContent() : ""));
        }
        model.setWorkPlanList(workPlanBeans);
        String remark = mEtRemark.getText().toString();
        if (!TextUtils.isEmpty(remark)) {
            model.setRemark(remark);
        }
        // Pictures are sent as null when there are none, not as an empty list.
        model.setPictureList(CollectionUtils.isEmpty(pictureList) ? null : pictureList);

        List<ReceiverBean> receiverList = new ArrayList<>();
        List<Long> receiverIdList = new ArrayList<>();
        List<String> receiverNameList = new ArrayList<>();
        for (QueryTeamOrgEmpTreeResult result : reportPeopleAdapter.getData()) {
            Long userId = result.getUserId();
            String userName = result.getUserName();
            // Rows without a non-zero id or a name are skipped. A submit with no valid receivers
            // is rejected, while a draft may have none.
            if (userId != null && userId != 0 && userName != null) {
                receiverIdList.add(userId);
                receiverNameList.add(userName);
                receiverList.add(new ReceiverBean(userId, userName, result.getUserHeadUrl()));

            }
        }
        if (receiverList.size() > 0) {
            model.setReceiverList(receiverList);
            model.setReceiverIdList(receiverIdList);
            model.setReceiverNameList(receiverNameList);
        } else {
            if (mode == 1) {
                ToastUtils.show("请选择发给谁");
                return;
            }
        }
        // attachmentList is taken from the adapter so the refill below acts on the rows the
        // adapter shows.
        attachmentList = attachmentAdapter.getData();
        if (CollectionUtils.isEmpty(attachmentList)) {
            attachmentList = new ArrayList<>();
        }

        // Everything after this runs in the upload callback, once the attachment list has been
        // uploaded.
        OAUtils.uploadAttachment(this, getNetTag(), 2, attachmentList, list -> {
            model.setAttachmentList(CollectionUtils.isNotEmpty(list) ? list : null);
            // The shown rows are replaced by the uploaded list plus a fresh add entry, so a failed
            // save still leaves the uploaded files in place.
            attachmentList.clear();
            attachmentList.addAll(list);
            AttachmentFileModel attachmentFileModel = new AttachmentFileModel();
            attachmentFileModel.setAdd(true);
            attachmentList.add(attachmentFileModel);
            attachmentAdapter.notifyDataSetChanged();

            if (mode == 0) {
                mPresenter.saveDraftReport(model);
            } else if (mode == 1) {//提交日报
                // Company and department ids are added only on submit, and the receivers move to
                // the DTO list field with receiverList cleared.
                model.setCompanyId(SharedUtils.getCompanyId());
                model.setDepartmentId(SharedUtils.getDepartmentId());
                if (WriteDailyReportActivity.this.mode == 0) {
                    model.setReceiverDTOList(model.getReceiverList());
                    model.setReceiverList(null);
                    mPresenter.writeReport(model);

                } else {
                    // Uses the draft that came in through the intent, so this branch relies on
                    // mode 1 having loaded draftReportModel.
                    model.setReportId(draftReportModel.getReportId());//从草稿进入的，更新日报
                    model.setReceiverDTOList(model.getReceiverList());
                    model.setReceiverList(null);
                    mPresenter.updateReport(model);

                }
            }
        });


    }

    private void addPictures() {
        // Number of real pictures, assuming the placeholder is present. E.g. 3 pictures plus the
        // placeholder gives 3, and the picker is offered 9 - 3 = 6.
        int dataNum = addPictureAdapter.getData().size() - 1;
        selectPictures(9 - dataNum, false, list -> {
            if (CollectionUtils.isEmpty(list)) return;
            // When the picks reach 9 the placeholder at index dataNum is removed and the pictures
            // are appended, e.g. 3 + 6 = 9 leaves nine pictures and no add cell.
            if (list.size() + dataNum >= 9) {
                addPictureAdapter.remove(dataNum);
                for (LocalMedia localMedia : list) {
                    ImageResultModel model = new ImageResultModel();
                    model.setAbsolutePath(BaseUtils.getImgPath(localMedia));
                    model.setLocal(true);
                    addPictureAdapter.addData(model);
                }
            } else {
                for (LocalMedia localMedia : list) {
                    ImageResultModel model = new ImageResultModel();
                    model.setAbsolutePath(BaseUtils.getImgPath(localMedia));
                    model.setLocal(true);
                    // Otherwise each picture is inserted just before the placeholder so it stays
                    // last.
                    addPictureAdapter.addData(addPictureAdapter.getData().size() - 1, model);
                }
            }

        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are parsed as picked attachments; others are ignored.
        switch (resultCode) {
            case RESULT_OK:
                List<AttachmentFileModel> list = SelectFile.onActivityResultAttachment(this, requestCode, data, new ArrayList<>());
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                List<AttachmentFileModel> dataList = attachmentAdapter.getData();
                boolean isAdd = false;
                // isAdd is true when any row has an empty path, i.e. the add entry is still
                // present.
                for (AttachmentFileModel model : dataList) {
                    if (TextUtils.isEmpty(model.getAbsolutePath())) {
                        isAdd = true;
                    }
                }
                int num = dataList.size() + list.size();


                if (isAdd) {
                    // With the add entry, 21 means exactly 20 files after dropping it. The last
                    // row (the add entry) is removed and the files appended; e.g. 15 files + add +
                    // 5 picked gives 20 files and no add entry.
                    if (num == 21) {
                        attachmentAdapter.remove(dataList.size() - 1);
                        attachmentAdapter.addData(list);
                    } else if (num <= 20) {
                        // Below the limit, new files go to the front so the add entry stays last,
                        // e.g. 15 + add + 4 gives 19 files and the add entry.
                        attachmentAdapter.addData(0, list);
                    } else {
                        ToastUtils.show("最多可添加20个附件");

                    }
                } else {
                    // Without an add entry only additions that keep the total at or under 20 are
                    // accepted.
                    if (num <= 20) {
                        attachmentAdapter.addData(0, list);
                    } else {
                        ToastUtils.show("最多可添加20个附件");

                    }
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseUtils.deletePic(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "日报";
    }


}
