/*
 * Builds the screen for writing and sending a daily report: two editable lists of work items (done
 * today, planned next), a remark, up to nine pictures, up to twenty attachments and a grid of
 * receivers. In mode 1 the form is filled from a report passed in the launch intent; in mode 0 it
 * is filled from a draft the presenter returns. Each list keeps a blank entry as its add slot: the
 * last picture, the attachment marked add and, in mode 0, the last receiver. Saving or sending
 * first runs the pictures through the presenter's upload. Its callback reaches getAllData, which
 * gathers the form, uploads attachments and then saves a draft, writes a new report or updates the
 * passed one. The row pickers share mPosition and mAdapterType with onActivityResult, which writes
 * the picked relevance back into that row.
 */
package com.brarerix.oa.report.write.daily_new;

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
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.AppUtils;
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
import com.brarerix.oa.model.TodayWorkNewModel;
import com.brarerix.oa.model.result.DraftReportModelNew;
import com.brarerix.oa.model.result.ReceiverBean;
import com.brarerix.oa.report.adapter.WriteReportPeopleAdapter;
import com.brarerix.oa.report.read.detail_new.ReadReportDetailNewActivity;
import com.brarerix.oa.report.write.related_business.RelatedBusinessActivity;
import com.brarerix.oa.report.write.related_common.RelatedCommonActivity;
import com.brarerix.oa.util.OADataUtils;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view, and handles header clicks, child clicks of the receiver, picture
 * and attachment adapters, and the confirm button of the quote warning dialog.
 */
public class WriteDailyReportNewActivity extends BaseMVPActivity<WriteDailyReportNewContract.View, WriteDailyReportNewPresenter> implements WriteDailyReportNewContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, WarnDialog.OnSureClickListener {
    /**
     * Cap on attached files. With 20 files the add entry is dropped, so the file-picker path keeps
     * the list at no more than 20 entries.
     */
    private static final int ATTACHMENT_MAX = 20;
    /**
     * Report type set on every gathered report, alongside the fixed type name.
     */
    private static final int reportTypeId = 1;
    private ApprovalAttachmentAdapter attachmentAdapter;
    private NoDoubleClickTextView mTvAddTodayWork;
    private NoDoubleClickTextView mTvAddTomorrowWork;
    private List<TodayWorkNewModel> todayWorkModels = new ArrayList<>(); //今日完成工作列表
    private List<TodayWorkNewModel> tomorrowWorkModelList = new ArrayList<>(); //明日计划工作列表
    private TodayWorkNewAdapter todayWorkAdapter;
    private TodayWorkNewAdapter tomorrowWorkAdapter;
    private EditText mEtRemark;
    // 选择图片部分
    private AddPictureAdapter picAdapter;
    /**
     * The list handed to picAdapter; getReport inserts saved pictures into it, and the upload on
     * send or save is given it.
     */
    private List<ImageResultModel> imageList = new ArrayList<>();
    private RecyclerView mRvReceiver;
    private WriteReportPeopleAdapter reportPeopleAdapter;
    // 附件部分
    private List<AttachmentFileModel> attachmentList = new ArrayList<>();
    private int previous = 0; //是否引用上一篇工作计划
    /**
     * Mode 0 gives a save-draft button, an editable receiver grid with a trailing add slot and a
     * presenter-loaded draft. Mode 1 loads the intent's report, blanks the right topbar text, and
     * on submit updates that report by id.
     */
    private int mode = 0;
    /**
     * Ids of the receivers already chosen, rebuilt just before each call to the receiver selector
     * so it gets the current choice.
     */
    private ArrayList<String> selectId = new ArrayList<>();
    /**
     * Row index of the work item whose picker is open; onActivityResult reads it back.
     */
    private int mPosition;
    /**
     * 1 when that row is in the today list and 2 for the tomorrow list; onActivityResult treats
     * any value other than 1 as the tomorrow list.
     */
    private int mAdapterType;
    private NoDoubleClickTextView mLlToWhomReportDaily;
    private NoDoubleClickButton mBtnSubmit;
    private NoDoubleClickTextView mTvGetPrevious;
    /**
     * Report from the launch intent in mode 1; its report id is reused when an update is
     * submitted.
     */
    private DraftReportModelNew draftReportModel;

    @Override
    protected int getLayoutId() {
        // mode is read here rather than in initView. initView, initData, the handlers and the
        // receiver adapter all branch on it, so it must be set before they run.
        mode = getIntent().getIntExtra("Mode", 0);
        return R.layout.oa_activity_write_daily_report_new;
    }

    @Override
    protected void initView() {
        // Registers with EventBus; the SELECT_PERSON event handled in getEventBusData carries the
        // chosen receivers.
        EventBus.getDefault().register(this);
        BaseUtils.rxPermissions(this);
        // Only mode 0 gets the right topbar text with this activity as its listener, so only it
        // can reach the draft-saving branch of onClick.
        if (mode == 0) {
            getTopbarView().rightText("保存草稿", this);
        } else {
            getTopbarView().rightText("", null);
        }
        mTvGetPrevious = (NoDoubleClickTextView) findViewById(R.id.tv_get_previous);
        RecyclerView rvTodayWork = (RecyclerView) findViewById(R.id.rv_today_work);
        mTvAddTodayWork = (NoDoubleClickTextView) findViewById(R.id.tv_add_today_work);
        RecyclerView rvTomorrowWork = (RecyclerView) findViewById(R.id.rv_tomorrow_work);
        mTvAddTomorrowWork = (NoDoubleClickTextView) findViewById(R.id.tv_add_tomorrow_work);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        RecyclerView rvImage = (RecyclerView) findViewById(R.id.rv_image);
        RecyclerView rvAttachment = (RecyclerView) findViewById(R.id.rv_attachment);
        mLlToWhomReportDaily = (NoDoubleClickTextView) findViewById(R.id.tv_toWhom_report_daily);
        mRvReceiver = (RecyclerView) findViewById(R.id.rv_receiver);
        mBtnSubmit = (NoDoubleClickButton) findViewById(R.id.btn_submit);
        // Puts the remark cursor after any text already there.
        mEtRemark.setSelection(mEtRemark.getText().toString().length());
        rvTodayWork.setLayoutManager(new LinearLayoutManager(this));
        rvTodayWork.setNestedScrollingEnabled(false);
        rvTomorrowWork.setLayoutManager(new LinearLayoutManager(this));
        rvTomorrowWork.setNestedScrollingEnabled(false);
        // Six receivers per row; the picture grid below uses five.
        mRvReceiver.setLayoutManager(new GridLayoutManager(this, 6));
        SpannableStringUtils.setTextEndRed(mLlToWhomReportDaily);
        SpannableStringUtils.setTextEndRed((TextView) findViewById(R.id.tv_1));
        SpannableStringUtils.setTextEndRed((TextView) findViewById(R.id.tv_2));

        // 选择图片部分
        picAdapter = new AddPictureAdapter();
        rvImage.setLayoutManager(new GridLayoutManager(this, 5));
        rvImage.setAdapter(picAdapter);

        // A blank entry with no path is the picture add slot. It stays last, and real pictures are
        // inserted ahead of it.
        imageList.add(new ImageResultModel());
        picAdapter.setNewData(imageList);
        // 附件部分
        attachmentAdapter = new ApprovalAttachmentAdapter();
        rvAttachment.setLayoutManager(new LinearLayoutManager(this));
        rvAttachment.setAdapter(attachmentAdapter);
        // Attachment add slot, marked by setAdd(true) and by having no path; it is kept last in
        // the list.
        AttachmentFileModel attachmentFileModel = new AttachmentFileModel();
        attachmentFileModel.setAdd(true);
        attachmentList.add(attachmentFileModel);
        attachmentAdapter.setNewData(attachmentList);
        // 工作完成部分
        todayWorkModels.add(new TodayWorkNewModel());
        todayWorkAdapter = new TodayWorkNewAdapter(todayWorkModels);
        rvTodayWork.setAdapter(todayWorkAdapter);
        // 第二天工作计划部分
        tomorrowWorkModelList.add(new TodayWorkNewModel());
        tomorrowWorkAdapter = new TodayWorkNewAdapter(tomorrowWorkModelList);
        rvTomorrowWork.setAdapter(tomorrowWorkAdapter);//工作接收人
        // The adapter receives mode; in mode 0 this activity also appends an empty receiver as the
        // add slot.
        reportPeopleAdapter = new WriteReportPeopleAdapter(mode);
        mRvReceiver.setAdapter(reportPeopleAdapter);
    }

    @Override
    protected void initData() {
        // An exception from the cast or from getReport is only printed, for example the null
        // dereference when no report extra is present. The form keeps whatever was applied before
        // it.
        if (mode == 1) {
            try {
                draftReportModel =  (DraftReportModelNew) getIntent().getSerializableExtra("bean");
                getReport(draftReportModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Mode 0 asks the presenter for a saved draft; the result comes back through
            // getDraftReport.
            mPresenter.getDraftReport(1);
        }
    }

    /**
     * Copies a report into the form. Work lists and the remark replace the current ones only when
     * the source has them, so a report with no items keeps the single blank row. Receivers are
     * appended, then the add slot in mode 0. Pictures and attachments are inserted at index 0,
     * which keeps each add slot at the end: one saved picture gives [picture, slot].
     */
    private void getReport(DraftReportModelNew draftReportModel) {
        List<TodayWorkNewModel> finishWorkList = draftReportModel.getFinishWorkList();
        if (CollectionUtils.isNotEmpty(finishWorkList)) {
            todayWorkModels.clear();
            todayWorkModels.addAll(finishWorkList);
            todayWorkAdapter.notifyDataSetChanged();
        }
        List<TodayWorkNewModel> workPlanList = draftReportModel.getWorkPlanList();
        if(CollectionUtils.isNotEmpty(workPlanList)){
            tomorrowWorkModelList.clear();
            tomorrowWorkModelList.addAll(workPlanList);
            tomorrowWorkAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(draftReportModel.getRemark())) {
            mEtRemark.setText(draftReportModel.getRemark());
        }
        List<ReceiverBean> receiverList = draftReportModel.getReceiverList();
        if (CollectionUtils.isNotEmpty(receiverList)) {
            for (ReceiverBean receiver : receiverList) {
                QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult = new QueryTeamOrgEmpTreeResult();
                queryTeamOrgEmpTreeResult.setUserId(receiver.getReceiverId());
                queryTeamOrgEmpTreeResult.setUserHeadUrl(receiver.getReceiverHeadUrl());
                queryTeamOrgEmpTreeResult.setUserName(receiver.getReceiverName());
                reportPeopleAdapter.addData(queryTeamOrgEmpTreeResult);
            }
        }
        if (mode == 0) {
            reportPeopleAdapter.addData(new QueryTeamOrgEmpTreeResult());
        }
        // 图片列表
        List<ImageResultModel> pictureList = draftReportModel.getPictureList();
        if (CollectionUtils.isNotEmpty(pictureList)) {
            imageList.addAll(0, pictureList);
        }
        picAdapter.setNewData(imageList);
        // 附件列表
        List<AttachmentFileModel> attachmentList = draftReportModel.getAttachmentList();
        if (CollectionUtils.isNotEmpty(attachmentList)) {
            this.attachmentList.addAll(0, attachmentList);
        }
        attachmentAdapter.setNewData(this.attachmentList);
    }


    @Override
    protected void initListener() {
        OAUtils.fixEditTextScrollBug(mEtRemark);
        mTvAddTodayWork.setOnClickListener(this);
        mTvAddTomorrowWork.setOnClickListener(this);
        mTvGetPrevious.setOnClickListener(this);
        mLlToWhomReportDaily.setOnClickListener(this);
        reportPeopleAdapter.setOnItemChildClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        attachmentAdapter.setOnItemChildClickListener(this);
        picAdapter.setOnItemChildClickListener(this);
        // Both work lists use the same helpers. mAdapterType records which list the tapped row
        // belongs to before any picker opens, so the picker result lands in the right list.
        todayWorkAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mAdapterType = 1;
            if (view.getId() == R.id.layout_del) {
                delItem(todayWorkModels, todayWorkAdapter, position);
            } else if (view.getId() == R.id.tv_finish) { //完成度
                completion(todayWorkModels, todayWorkAdapter, position);
            } else if (view.getId() == R.id.tv_business) { //关联业务
                relatedBusiness(position);
            } else if (view.getId() == R.id.tv_plan_node) { //关联计划节点
                planNode(todayWorkModels, position);
            }

        });
        tomorrowWorkAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mAdapterType = 2;
            if (view.getId() == R.id.layout_del) { //删除
                delItem(tomorrowWorkModelList, tomorrowWorkAdapter, position);
            } else if (view.getId() == R.id.tv_finish) { //完成度
                completion(tomorrowWorkModelList, tomorrowWorkAdapter, position);
            } else if (view.getId() == R.id.tv_business) {//关联业务
                relatedBusiness(position);
            } else if (view.getId() == R.id.tv_plan_node) { //关联计划节点
                planNode(tomorrowWorkModelList, position);
            }
        });
    }

    /**
     * Deleting the last row leaves the list empty and nothing re-adds a blank row. An empty list
     * also passes getAllData's content check.
     */
    private void delItem(List<TodayWorkNewModel> todayWorkModels, TodayWorkNewAdapter todayWorkAdapter, int position) {
        todayWorkModels.remove(position);
        todayWorkAdapter.notifyDataSetChanged();
    }

    /**
     * Both row pickers use request code 0. onActivityResult treats a returned type of 100 as a
     * plan node and any other type as this row's relevance type.
     */
    private void relatedBusiness(int position) {
        mPosition = position;
        startActivityForResult(RelatedBusinessActivity.class, 0);
    }


    private void planNode(List<TodayWorkNewModel> todayWorkModels, int position) {
        mPosition = position;
        Intent intent = new Intent(WriteDailyReportNewActivity.this, RelatedCommonActivity.class);
        intent.putExtra("type", 100);
        // plan_id carries the relevance id currently stored on this row.
        intent.putExtra("plan_id", todayWorkModels.get(position).getRelevanceId());
        startActivityForResult(intent, 0);
    }

    /**
     * The dialog returns an index into the plan progress list. The stored completeness is that
     * entry's dictionary id, not the index or the name.
     */
    private void completion(List<TodayWorkNewModel> todayWorkModels, TodayWorkNewAdapter todayWorkAdapter, int position) {
        BaseUtils.showTypeDialog(this, OADataUtils.getPlanProgressList(), (checkID, lastChoiceId, name, dialog) ->
        {
            // The list is fetched again here, so checkID must index the same list the dialog
            // showed.
            todayWorkModels.get(position).setCompleteness(OADataUtils.getPlanProgressList().get(checkID).getDictionaryId());
            todayWorkAdapter.notifyDataSetChanged();
        });
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_add_today_work) {
            AppUtils.hideSoftInput(this);
            todayWorkModels.add(new TodayWorkNewModel());
            todayWorkAdapter.notifyDataSetChanged();
        } else if (i == R.id.tv_add_tomorrow_work) {
            AppUtils.hideSoftInput(this);
            tomorrowWorkModelList.add(new TodayWorkNewModel());
            tomorrowWorkAdapter.notifyDataSetChanged();
        } else if (i == R.id.tv_toWhom_report_daily) {
            // In mode 1 the receiver header does nothing, and the receivers stay as loaded.
            if (mode == 0) {
                selectId.clear();
                // Entries without a user id, such as the add slot, are left out of the
                // preselection.
                for (QueryTeamOrgEmpTreeResult datum : reportPeopleAdapter.getData()) {
                    if (datum.getUserId() != null) {
                        selectId.add(String.valueOf(datum.getUserId()));
                    }
                }
                OAUtils.selectWriteReportSender(this, selectId);
            }
        } else if (i == R.id.tv_get_previous) {
            // Confirming the dialog calls onRightClick. The question shown depends on whether a
            // quote is active.
            DialogUtils.showWarningDialog(this, previous == 0 ? "引用内容会覆盖当前内容，是否引用？" : "确定清除引用内容吗？", "确定", "取消", this);
        } else if (i == R.id.btn_submit) {
            // Submit passes type 1 through the picture upload and on to getAllData. The empty
            // branch skips the upload and sends no pictures.
            if (CollectionUtils.isNotEmpty(imageList)) {
                mPresenter.uploadFilesByUri(imageList, 1);
            } else {
                getAllData(null, 1);
            }
        } else if (i == R.id.tv_top_right) {
            // Same flow with type 0, which saves a draft and skips every required-field check in
            // getAllData.
            if (!imageList.isEmpty()) {
                mPresenter.uploadFilesByUri(imageList, 0);
            } else {
                getAllData(null, 0);
            }
        }
    }

    /**
     * Receivers, pictures and attachments share this handler; which adapter raised the click
     * decides the branch.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (reportPeopleAdapter.equals(adapter)) {
            if (id == R.id.img_delete) {
                mRvReceiver.clearFocus();
                reportPeopleAdapter.remove(position);
            } else if (id == R.id.img_item_image_head) {
                if (mode == 0) {
                    // In mode 0 the last receiver is the add slot, so tapping it opens the
                    // selector instead of a profile.
                    if (position == reportPeopleAdapter.getData().size() - 1) {
                        selectId.clear();
                        for (QueryTeamOrgEmpTreeResult datum : reportPeopleAdapter.getData()) {
                            if (datum.getUserId() != null) {
                                selectId.add(String.valueOf(datum.getUserId()));
                            }
                        }
                        OAUtils.selectWriteReportSender(this, selectId);
                    } else {
                        // Entries with no user id open nothing.
                        if (reportPeopleAdapter.getData().get(position).getUserId() != null) {
                            BaseUtils.jump2SingleChatUserInfoActivity(this, reportPeopleAdapter.getData().get(position).getUserId() + "");
                        }
                    }
                } else {
                    if (reportPeopleAdapter.getData().get(position).getUserId() != null) {
                        BaseUtils.jump2SingleChatUserInfoActivity(this, reportPeopleAdapter.getData().get(position).getUserId() + "");
                    }
                }
            }
        } else if (adapter == picAdapter) {
            // Only the last entry with no path, which is the add slot, starts picking.
            if (view.getId() == R.id.draweeView && position == imageList.size() - 1 && TextUtils.isEmpty(imageList.get(position).getAbsolutePath())) {
                addPictures();
            } else if (view.getId() == R.id.img_delete) {
                // Counts real pictures before removing. At 9 there is no add slot, so one is
                // appended after the removal, giving 8 pictures plus the slot.
                int count = 0;
                for (ImageResultModel pic : picAdapter.getData()) {
                    if (!TextUtils.isEmpty(pic.getAbsolutePath())) {
                        count++;
                    }
                }
                picAdapter.remove(position);
                if (count >= 9) {
                    picAdapter.addData(new ImageResultModel());
                }
            }
        } else if (adapter == attachmentAdapter) {
            // The file chooser's result is read in onActivityResult through SelectFile.
            if (view.getId() == R.id.img_add) {
                SelectFile.selectFile(this);
            } else if (view.getId() == R.id.img_delete) {
                // 20 entries whose last is a real file means 20 files and no add entry. The add
                // entry is appended first, and appending does not move the tapped position.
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
        if (mode != null && mode.getEventBusType() == EventBusType.SELECT_PERSON) {
            // The selection replaces the whole receiver list, which drops the add slot, so mode 0
            // appends it again.
            reportPeopleAdapter.setNewData((List<QueryTeamOrgEmpTreeResult>) mode.getMode());
            if (this.mode == 0) {
                reportPeopleAdapter.addData(new QueryTeamOrgEmpTreeResult());
            }
        }
    }

    /**
     * Runs when the quote warning is confirmed. With previous at 0 it fetches the last work plan
     * through the presenter. With previous at 1 it clears the quote, resetting the today list to
     * one blank row and discarding anything typed since.
     */
    @Override
    public void onRightClick() {
        if (previous == 0) {
            mPresenter.getPreviousWorkPlan(1);
        } else {
            mTvGetPrevious.setText("引用上一篇工作计划");
            previous = 0;
            todayWorkModels.clear();
            todayWorkModels.add(new TodayWorkNewModel());
            todayWorkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getDraftReport(DraftReportModelNew draftReport) {
        getReport(draftReport);
    }

    /**
     * Callback from the presenter's upload. list is the uploaded pictures and type is the state
     * passed to uploadFilesByUri (0 draft, 1 submit). Exceptions from gathering are only printed,
     * so the screen stays open with no message.
     */
    @Override
    public void uploadFilesByUri(List<ImageResultModel> list, int type) {
        try {
            getAllData(list, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isWrite is the id of the written report. The detail screen receives it as a string, and this
     * screen closes.
     */
    @Override
    public void writeReport(Long isWrite) {
        Intent intent = new Intent(this, ReadReportDetailNewActivity.class);
        intent.putExtra("reportId", String.valueOf(isWrite));
        intent.putExtra("position", 0);
        startActivity(intent);
        finish();
    }

    /**
     * The update has finished. RESULT_OK is set for the launching screen before this one closes.
     */
    @Override
    public void updateReport(Object o) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Receivers from the presenter are appended, followed by the add slot in mode 0; entries
     * already in the grid stay.
     */
    @Override
    public void getReceiverList(List<ReceiverBean> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            for (ReceiverBean receiver : list) {
                QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult = new QueryTeamOrgEmpTreeResult();
                queryTeamOrgEmpTreeResult.setUserId(receiver.getReceiverId());
                queryTeamOrgEmpTreeResult.setUserHeadUrl(receiver.getReceiverHeadUrl());
                queryTeamOrgEmpTreeResult.setUserName(receiver.getReceiverName());
                reportPeopleAdapter.addData(queryTeamOrgEmpTreeResult);
            }
        }
        if (mode == 0) {
            reportPeopleAdapter.addData(new QueryTeamOrgEmpTreeResult());
        }
    }

    /**
     * The quote counts as active even when the list is empty; in that case the today rows are left
     * as they were.
     */
    @Override
    public void getPreviousWorkPlan(List<TodayWorkNewModel> workPlanList) {
        mTvGetPrevious.setText("清除引用内容");
        previous = 1;
        if (CollectionUtils.isNotEmpty(workPlanList)) {
            todayWorkModels.clear();
            todayWorkModels.addAll(workPlanList);
            todayWorkAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取全部数据写入日报
     */
    private void getAllData(List<ImageResultModel> resultList, int state) {
        // A fresh list, but it holds the same item objects as the screen, so the numbering and
        // default completeness set below also change the rows shown.
        List<TodayWorkNewModel> todayWorkModels = new ArrayList<>();
        // On submit (state 1), gathering stops at the first today row with empty content; a draft
        // keeps empty rows.
        if (state == 1) {
            for (TodayWorkNewModel model : this.todayWorkModels) {
                if (TextUtils.isEmpty(model.getContent())) {
                    ToastUtils.show("请填写今日完成工作");
                    return;
                }
            }
        }
        todayWorkModels.addAll(this.todayWorkModels);
        DraftReportModelNew draftReportModel = new DraftReportModelNew();
        draftReportModel.setReportTypeId(reportTypeId);
        draftReportModel.setReportTypeName("日报");

        // 今日完成
        for (int i = 0; i < todayWorkModels.size(); i++) {
            // Serial numbers are 1-based in list order: three rows get 1, 2, 3. Rows without
            // completeness are sent as "0".
            todayWorkModels.get(i).setSerialNumber(i + 1);
            if (TextUtils.isEmpty(todayWorkModels.get(i).getCompleteness())) {
                todayWorkModels.get(i).setCompleteness("0");
            }
        }
        draftReportModel.setFinishWorkList(todayWorkModels);
        // 明日计划
        List<TodayWorkNewModel> tomorrowWorkModel = new ArrayList<>();
        // Same check for the tomorrow list. By this point the today rows have already been
        // numbered.
        if (state == 1) {
            for (TodayWorkNewModel model : this.tomorrowWorkModelList) {
                if (TextUtils.isEmpty(model.getContent())) {
                    ToastUtils.show("请填写明日工作计划");
                    return;
                }
            }
        }
        tomorrowWorkModel.addAll(this.tomorrowWorkModelList);
        // Numbered and defaulted the same way as the today list.
        for (int i = 0; i < tomorrowWorkModel.size(); i++) {
            tomorrowWorkModel.get(i).setSerialNumber(i + 1);
            if (TextUtils.isEmpty(tomorrowWorkModel.get(i).getCompleteness())) {
                tomorrowWorkModel.get(i).setCompleteness("0");
            }
        }
        draftReportModel.setWorkPlanList(tomorrowWorkModel);

        // The trimmed remark is set only when non-empty, so an all-space remark sends none.
        String remarkInfo = mEtRemark.getText().toString().trim();
        if (!TextUtils.isEmpty(remarkInfo)) {
            draftReportModel.setRemark(remarkInfo);
        }
        // 图片列表
        draftReportModel.setPictureList(CollectionUtils.isEmpty(resultList) ? null : resultList);
        // 接收人
        List<ReceiverBean> receiverDTOList = new ArrayList<>();
        // Three parallel lists are filled in the same order: receiver objects, their ids and their
        // names.
        List<Long> noticeUserIds = new ArrayList<>();
        List<String> noticeUserNames = new ArrayList<>();
        for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : reportPeopleAdapter.getData()) {
            Long userId = queryTeamOrgEmpTreeResult.getUserId();
            String userName = queryTeamOrgEmpTreeResult.getUserName();
            // Skips the add slot and any entry with a null or zero id or no name.
            if (userId == null || userId == 0 || userName == null) {
                continue;
            }
            String userHeadUrl = queryTeamOrgEmpTreeResult.getUserHeadUrl();
            noticeUserIds.add(userId);
            noticeUserNames.add(userName);
            receiverDTOList.add(new ReceiverBean(userId, userName, userHeadUrl));
        }
        // The receiver lists stay unset when no entry qualifies. A draft allows this; a submit
        // stops here.
        if (receiverDTOList.size() > 0) {
            draftReportModel.setReceiverList(receiverDTOList);
            draftReportModel.setReceiverIdList(noticeUserIds);
            draftReportModel.setReceiverNameList(noticeUserNames);
        } else {
            if (state == 1) {
                ToastUtils.show("请选择发给谁");
                return;
            }
        }

        // 上传附件
        if (CollectionUtils.isEmpty(attachmentList = attachmentAdapter.getData())) {
            // attachmentList was just reassigned to the adapter's data in the condition above; an
            // empty result becomes a fresh list instead.
            attachmentList = new ArrayList<>();
        }
        // The rest of the save or send happens only inside this callback, after the attachment
        // upload.
        OAUtils.uploadAttachment(this, getNetTag(), 2, attachmentList, resultModels -> {
            // An empty upload result sends no attachment list.
            draftReportModel.setAttachmentList(CollectionUtils.isNotEmpty(resultModels) ? resultModels : null);
            // When attachmentList is the adapter's data, clearing and refilling it replaces what
            // the adapter shows with the upload result plus a new add slot.
            attachmentList.clear();
            attachmentList.addAll(resultModels);
            AttachmentFileModel attachmentFileModel = new AttachmentFileModel();
            attachmentFileModel.setAdd(true);
            attachmentList.add(attachmentFileModel);
            attachmentAdapter.notifyDataSetChanged();
            if (state == 0) {
                mPresenter.saveDraftReport(draftReportModel);
            } else if (state == 1) {
                // 发送处理
                draftReportModel.setCompanyId(SharedUtils.getCompanyId());
                // Company and department come from SharedUtils and are set only on submit.
                draftReportModel.setDepartmentId(SharedUtils.getDepartmentId());
                if (mode == 0) {
                    // On submit the receivers move from receiverList to receiverDTOList; a draft
                    // keeps them in receiverList.
                    draftReportModel.setReceiverDTOList(draftReportModel.getReceiverList());
                    draftReportModel.setReceiverList(null);
                    mPresenter.writeReport(draftReportModel);
                } else {
                    // The update reuses the id of the report that initData read from the intent.
                    draftReportModel.setReportId(this.draftReportModel.getReportId());
                    draftReportModel.setReceiverDTOList(draftReportModel.getReceiverList());
                    draftReportModel.setReceiverList(null);
                    mPresenter.updateReport(draftReportModel);
                }
            }
        });
    }

    /**
     * Pictures are capped at 9. size1 assumes the add slot is last, so it counts real pictures:
     * with 3 pictures the list has 4 entries and up to 6 more are requested.
     */
    private void addPictures() {
        List<ImageResultModel> data = picAdapter.getData();
        int size1 = data.size() - 1;
        selectPictures(9 - (size1), false, list -> {
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            // Reaching 9 drops the slot and appends, so 3 + 6 gives 9 pictures and no slot. Below
            // 9, each new picture goes in before the slot, so 3 + 2 gives 5 pictures then the
            // slot.
            if (list.size() + size1 >= 9) {
                picAdapter.remove(size1);
                for (LocalMedia localMedia : list) {
                    ImageResultModel imageResultModel = new ImageResultModel();
                    imageResultModel.setAbsolutePath(BaseUtils.getImgPath(localMedia));
                    imageResultModel.setLocal(true);
                    picAdapter.addData(imageResultModel);
                }
            } else {
                for (LocalMedia localMedia : list) {
                    ImageResultModel imageResultModel = new ImageResultModel();
                    imageResultModel.setAbsolutePath(BaseUtils.getImgPath(localMedia));
                    imageResultModel.setLocal(true);
                    int size = picAdapter.getData().size();
                    // size is read for each picture because every insert grows the list; size - 1
                    // is the slot's current index.
                    picAdapter.addData(size - 1, imageResultModel);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling a picker leaves the row
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // File chooser result, read through SelectFile.onActivityResultAttachment.
        if (requestCode == 99) {
            List<AttachmentFileModel> modelList = SelectFile.onActivityResultAttachment(this, requestCode, data, new ArrayList<>());
            if (CollectionUtils.isEmpty(modelList)) {
                return;
            }
            List<AttachmentFileModel> data1 = attachmentAdapter.getData();
            // Set when any entry has no path, which means the add slot is present.
            boolean isEmpty = false;
            for (AttachmentFileModel attachmentFileModel : data1) {
                if (TextUtils.isEmpty(attachmentFileModel.getAbsolutePath())) {
                    isEmpty = true;
                }
            }
            // Counts entries including the slot. Example: 15 files + slot + 5 new gives 21, so the
            // slot is removed and the files are appended, reaching 20 files. A total of 22 or more
            // is refused with a toast.
            int testNum = data1.size() + modelList.size();
            if (isEmpty) {
                if (testNum == ATTACHMENT_MAX + 1) {
                    attachmentAdapter.remove(data1.size() - 1);
                    attachmentAdapter.addData(modelList);
                } else if (testNum <= ATTACHMENT_MAX) {
                    // New files go in front so the slot stays last.
                    attachmentAdapter.addData(0, modelList);
                } else {
                    ToastUtils.show("最多可添加20个附件");
                }
            } else {
                // Without the slot, the new files are inserted only if the total stays within 20.
                if (testNum <= ATTACHMENT_MAX) {
                    attachmentAdapter.addData(0, modelList);
                } else {
                    ToastUtils.show("最多可添加20个附件");
                }
            }
        } else if (requestCode == 0) {
            // Result of a work-row picker, written into the row given by mPosition and
            // mAdapterType.
            int intExtra = data.getIntExtra("type", 0);
            String id = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            // An empty id clears fields instead of setting them.
            if (!TextUtils.isEmpty(id)) {
                // Type 100 is a plan node: the node and completeness change while the relevance
                // stays. An empty completion stores null.
                if (intExtra == 100) {
                    String completion = data.getStringExtra("completion");
                    if (mAdapterType == 1) {
                        todayWorkModels.get(mPosition).setRelevanceNodeId(id);
                        todayWorkModels.get(mPosition).setRelevanceNode(name);
                        if (TextUtils.isEmpty(completion)) {
                            todayWorkModels.get(mPosition).setCompleteness(null);
                        } else {
                            todayWorkModels.get(mPosition).setCompleteness(completion);
                        }
                    } else {
                        tomorrowWorkModelList.get(mPosition).setRelevanceNodeId(id);
                        tomorrowWorkModelList.get(mPosition).setRelevanceNode(name);
                        if (TextUtils.isEmpty(completion)) {
                            tomorrowWorkModelList.get(mPosition).setCompleteness(null);
                        } else {
                            tomorrowWorkModelList.get(mPosition).setCompleteness(completion);
                        }
                    }
                } else {
                    // Any other type sets a new relevance with that type. Its node and
                    // completeness are cleared so a node picked for the earlier relevance is not
                    // kept.
                    if (mAdapterType == 1) {
                        todayWorkModels.get(mPosition).setRelevanceId(id);
                        todayWorkModels.get(mPosition).setRelevanceName(name);
                        todayWorkModels.get(mPosition).setRelevanceType(intExtra);
                        todayWorkModels.get(mPosition).setRelevanceNodeId(null);
                        todayWorkModels.get(mPosition).setRelevanceNode(null);
                        todayWorkModels.get(mPosition).setCompleteness(null);
                    } else {
                        tomorrowWorkModelList.get(mPosition).setRelevanceId(id);
                        tomorrowWorkModelList.get(mPosition).setRelevanceName(name);
                        tomorrowWorkModelList.get(mPosition).setRelevanceType(intExtra);
                        tomorrowWorkModelList.get(mPosition).setRelevanceNodeId(null);
                        tomorrowWorkModelList.get(mPosition).setRelevanceNode(null);
                        tomorrowWorkModelList.get(mPosition).setCompleteness(null);
                    }
                }
            } else {
                // An empty id with type 100 clears only the node and completeness.
                if (intExtra == 100) {
                    if (mAdapterType == 1) {
                        todayWorkModels.get(mPosition).setRelevanceNodeId(null);
                        todayWorkModels.get(mPosition).setRelevanceNode(null);
                        todayWorkModels.get(mPosition).setCompleteness(null);
                    } else {
                        tomorrowWorkModelList.get(mPosition).setRelevanceNodeId(null);
                        tomorrowWorkModelList.get(mPosition).setRelevanceNode(null);
                        tomorrowWorkModelList.get(mPosition).setCompleteness(null);
                    }
                } else {
                    // Otherwise the whole relevance is cleared, with the type reset to 0.
                    if (mAdapterType == 1) {
                        todayWorkModels.get(mPosition).setRelevanceId(null);
                        todayWorkModels.get(mPosition).setRelevanceName(null);
                        todayWorkModels.get(mPosition).setRelevanceType(0);
                        todayWorkModels.get(mPosition).setRelevanceNodeId(null);
                        todayWorkModels.get(mPosition).setRelevanceNode(null);
                        todayWorkModels.get(mPosition).setCompleteness(null);
                    } else {
                        tomorrowWorkModelList.get(mPosition).setRelevanceId(null);
                        tomorrowWorkModelList.get(mPosition).setRelevanceName(null);
                        tomorrowWorkModelList.get(mPosition).setRelevanceType(0);
                        tomorrowWorkModelList.get(mPosition).setRelevanceNodeId(null);
                        tomorrowWorkModelList.get(mPosition).setRelevanceNode(null);
                        tomorrowWorkModelList.get(mPosition).setCompleteness(null);
                    }
                }
            }
            // Only the list holding the edited row is refreshed.
            if (mAdapterType == 1) {
                todayWorkAdapter.notifyDataSetChanged();
            } else {
                tomorrowWorkAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "日报";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseUtils.deletePic(this);
    }
}
