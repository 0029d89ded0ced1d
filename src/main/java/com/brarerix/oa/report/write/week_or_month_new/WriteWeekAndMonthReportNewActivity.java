/*
 * Builds a screen for writing a weekly report (reportTypeId 2) or a monthly one, or, in mode 1,
 * for editing a report passed in the intent. The form has two editable lists of work rows
 * (completed work and the next plan), three text fields, up to nine pictures, up to twenty
 * attachments and a grid of receivers. Intent extras set mode and reportTypeId first, and initView
 * builds adapters over the field lists. initData then fills those lists from the passed report, or
 * from a draft the presenter returns through getDraftReport. Saving or sending uploads the
 * pictures, then getAllData validates the form, builds a DraftReportModelNew, uploads attachments
 * and hands the result to the presenter. Row pickers answer in onActivityResult, which uses the
 * mPosition and mAdapterType recorded when the row was tapped.
 */
package com.brarerix.oa.report.write.week_or_month_new;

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
import com.brarerix.oa.report.write.daily_new.TodayWorkNewAdapter;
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

public class WriteWeekAndMonthReportNewActivity
    extends BaseMVPActivity<WriteWeekAndMonthReportNewContract.View, WriteWeekAndMonthReportNewPresenter>
    implements WriteWeekAndMonthReportNewContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
    BaseMVPActivity.OnPicturesSelectListener, WarnDialog.OnSureClickListener
{
    /**
     * Upper bound on attachment list entries, with the add entry counted toward it. The list
     * therefore holds either at most 19 files plus the add entry, or 20 files and no add entry.
     */
    private static final int ATTACHMENT_MAX = 20;
    private NoDoubleClickTextView mTvGetPrevious;
    private NoDoubleClickTextView mLlToWhomReportDaily;
    private RecyclerView mRvReceiver;
    private TodayWorkNewAdapter todayWorkAdapter;
    private NoDoubleClickTextView mTvAddTodayWork;
    private EditText mEtSummary;
    private AddPictureAdapter picAdapter;
    private ApprovalAttachmentAdapter attachmentAdapter;
    private EditText mEtHelp;
    private EditText mEtRemark;
    private WriteReportPeopleAdapter reportPeopleAdapter;
    private NoDoubleClickButton mBtnSubmit;
    /**
     * Picture entries. An entry with an empty path at the end is the add placeholder that opens
     * the picker, and real pictures are kept in front of it. addPictures drops the placeholder
     * once nine pictures are held.
     */
    private List<ImageResultModel> imageList = new ArrayList<>();
    /**
     * Attachment entries. The last one is flagged setAdd(true) and opens the file picker, and real
     * files are inserted ahead of it.
     */
    private List<AttachmentFileModel> attachmentList = new ArrayList<>();
    /**
     * 0 writes a new report: the draft button is shown and the receiver grid ends with an empty
     * add entry. 1 edits the report from the "bean" extra and submits through updateReport.
     */
    private int mode = 0;
    /**
     * 0 means the previous-plan button imports the last period's plan, and 1 means it clears the
     * imported rows. getPreviousWorkPlan sets it to 1 and onRightClick resets it to 0.
     */
    private int previous = 0;
    /**
     * 2 selects the weekly layout, title and prompts; any other value selects the monthly ones.
     */
    private int reportTypeId;
    /**
     * Completed-work rows shown by todayWorkAdapter; initView seeds them with one blank row.
     */
    private List<TodayWorkNewModel> todayWorkModels = new ArrayList<>();
    private TodayWorkNewAdapter tomorrowWorkAdapter;
    private NoDoubleClickTextView mTvAddTomorrowWork;
    /**
     * Next-period plan rows shown by tomorrowWorkAdapter; initView also seeds these with one blank
     * row.
     */
    private List<TodayWorkNewModel> tomorrowWorkModelList = new ArrayList<>();
    /**
     * Index of the work row whose business or plan-node picker is open. onActivityResult writes
     * the picked values into this row.
     */
    private int mPosition;
    /**
     * 1 when mPosition refers to todayWorkModels, 2 when it refers to tomorrowWorkModelList. Each
     * work adapter's click listener sets it before running any action.
     */
    private int mAdapterType;
    /**
     * Report read from the intent in mode 1. Sending an edit takes its report id from here.
     */
    private DraftReportModelNew draftReportModel;
    /**
     * User ids of the current receivers, rebuilt before the selector opens so the selector
     * receives them.
     */
    private ArrayList<String> selectId = new ArrayList<>();
    
    @Override
    protected int getLayoutId()
    {
        // mode and reportTypeId are assigned only here, yet initView, setTopBarTitle and the
        // submit path all branch on them. A missing "reportTypeId" falls back to 2, the weekly
        // report.
        mode = getIntent().getIntExtra("Mode", 0);
        reportTypeId = getIntent().getIntExtra("reportTypeId", 2);
        return reportTypeId == 2 ? R.layout.oa_activity_write_week_report_new
            : R.layout.oa_activity_write_month_report_new;
    }
    
    @Override
    protected String setTopBarTitle()
    {
        return reportTypeId == 2 ? "周报" : "月报";
    }
    
    @Override
    protected void initView()
    {
        // The registration lets getEventBusData receive the SELECT_PERSON event that carries the
        // receiver selection.
        EventBus.getDefault().register(this);
        BaseUtils.rxPermissions(this);
        // The top-right draft action gets a listener only in mode 0. In mode 1 the text is empty
        // and the listener null, so onClick's tv_top_right branch runs only while writing a new
        // report.
        if (mode == 0)
        {
            getTopbarView().rightText("保存草稿", this);
        }
        else
        {
            getTopbarView().rightText("", null);
        }
        mTvGetPrevious = findViewById(R.id.tv_get_previous);
        RecyclerView rvTodayWork = findViewById(R.id.rv_today_work);
        mTvAddTodayWork = findViewById(R.id.tv_add_today_work);
        mEtSummary = findViewById(R.id.et_summary);
        RecyclerView rvTomorrowWork = findViewById(R.id.rv_tomorrow_work);
        mTvAddTomorrowWork = findViewById(R.id.tv_add_tomorrow_work);
        mEtHelp = findViewById(R.id.et_help);
        mEtRemark = findViewById(R.id.et_remark);
        RecyclerView rvImage = findViewById(R.id.rv_image);
        RecyclerView rvAttachment = findViewById(R.id.rv_attachment);
        mLlToWhomReportDaily = findViewById(R.id.ll_toWhom_report_daily);
        mRvReceiver = findViewById(R.id.rv_receiver);
        mBtnSubmit = findViewById(R.id.btn_submit);

        rvTodayWork.setLayoutManager(new LinearLayoutManager(this));
        // Turning off nested scrolling lets both work lists scroll with the enclosing page instead
        // of inside their own bounds.
        rvTodayWork.setNestedScrollingEnabled(false);
        rvTomorrowWork.setLayoutManager(new LinearLayoutManager(this));
        rvTomorrowWork.setNestedScrollingEnabled(false);
        
        // Receiver avatars are laid out six per row.
        mRvReceiver.setLayoutManager(new GridLayoutManager(this, 6));
        SpannableStringUtils.setTextEndRed(mLlToWhomReportDaily);
        SpannableStringUtils.setTextEndRed((TextView) findViewById(R.id.tv_1));
        SpannableStringUtils.setTextEndRed((TextView) findViewById(R.id.tv_2));
        SpannableStringUtils.setTextEndRed((TextView) findViewById(R.id.tv_3));
        
        picAdapter = new AddPictureAdapter();
        picAdapter.setOnItemChildClickListener(this);
        rvImage.setLayoutManager(new GridLayoutManager(this, 5));
        rvImage.setAdapter(picAdapter);
        // Seeds the placeholder so the picture grid starts with a single add cell.
        imageList.add(new ImageResultModel());
        picAdapter.setNewData(imageList);
        
        attachmentAdapter = new ApprovalAttachmentAdapter();
        rvAttachment.setLayoutManager(new LinearLayoutManager(this));
        rvAttachment.setAdapter(attachmentAdapter);
        // Seeds the add entry so the attachment list starts with a single entry that opens the
        // file picker.
        AttachmentFileModel attachmentFileModel = new AttachmentFileModel();
        attachmentFileModel.setAdd(true);
        attachmentList.add(attachmentFileModel);
        attachmentAdapter.setNewData(attachmentList);
        
        // getReport replaces these single blank rows only when the loaded report has rows of its
        // own.
        todayWorkModels.add(new TodayWorkNewModel());
        todayWorkAdapter = new TodayWorkNewAdapter(todayWorkModels);
        rvTodayWork.setAdapter(todayWorkAdapter);
        tomorrowWorkModelList.add(new TodayWorkNewModel());
        tomorrowWorkAdapter = new TodayWorkNewAdapter(tomorrowWorkModelList);
        rvTomorrowWork.setAdapter(tomorrowWorkAdapter);
        
        reportPeopleAdapter = new WriteReportPeopleAdapter(mode);
        mRvReceiver.setAdapter(reportPeopleAdapter);
    }
    
    @Override
    protected void initData()
    {
        // In mode 1 the report comes from the "bean" extra; a failed read or cast is only logged
        // and the form stays blank. In mode 0 the presenter fetches any saved draft for this
        // report type and answers through getDraftReport.
        if (mode == 1)
        {
            try
            {
                draftReportModel = (DraftReportModelNew)getIntent().getSerializableExtra("bean");
                getReport(draftReportModel);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            mPresenter.getDraftReport(reportTypeId);
        }
    }
    
    @Override
    protected void initListener()
    {
        OAUtils.fixEditTextScrollBug(mEtRemark);
        OAUtils.fixEditTextScrollBug(mEtSummary);
        OAUtils.fixEditTextScrollBug(mEtHelp);
        mTvAddTodayWork.setOnClickListener(this);
        mTvAddTomorrowWork.setOnClickListener(this);
        mTvGetPrevious.setOnClickListener(this);
        reportPeopleAdapter.setOnItemChildClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        attachmentAdapter.setOnItemChildClickListener(this);
        
        // Both work lists share the same helpers, each passing its own list and adapter.
        // mAdapterType is set first because relatedBusiness gets no list, and onActivityResult
        // chooses the list from this flag.
        todayWorkAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mAdapterType = 1;
            if (view.getId() == R.id.layout_del)
            {
                delItem(todayWorkModels, todayWorkAdapter, position);
            }
            else if (view.getId() == R.id.tv_finish)
            {
                completion(todayWorkModels, todayWorkAdapter, position);
            }
            else if (view.getId() == R.id.tv_business)
            {
                relatedBusiness(position);
            }
            else if (view.getId() == R.id.tv_plan_node)
            {
                planNode(todayWorkModels, position);
            }
        });
        tomorrowWorkAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mAdapterType = 2;
            if (view.getId() == R.id.layout_del)
            {
                delItem(tomorrowWorkModelList, tomorrowWorkAdapter, position);
            }
            else if (view.getId() == R.id.tv_finish)
            {
                completion(tomorrowWorkModelList, tomorrowWorkAdapter, position);
            }
            else if (view.getId() == R.id.tv_business)
            {
                relatedBusiness(position);
            }
            else if (view.getId() == R.id.tv_plan_node)
            {
                planNode(tomorrowWorkModelList, position);
            }
        });
    }

    /**
     * 删除 item
     *
     * @param list
     * @param adapter
     * @param position
     */
    private void delItem(List<TodayWorkNewModel> list, TodayWorkNewAdapter adapter, int position)
    {
        // Deleting the only row leaves the list empty, and getAllData then submits an empty list
        // without showing a content prompt.
        list.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * 关联业务
     *
     * @param position
     */
    private void relatedBusiness(int position)
    {
        // The picked business comes back to onActivityResult with request code 0 and a type other
        // than 100. It is applied to row mPosition of the list that mAdapterType selects.
        this.mPosition = position;
        startActivityForResult(RelatedBusinessActivity.class, 0);
    }

    /**
     * 关联计划节点
     *
     * @param list
     * @param position
     */
    private void planNode(List<TodayWorkNewModel> list, int position)
    {
        this.mPosition = position;
        // type 100 marks a plan-node pick, and the row's current relevance id is passed as
        // plan_id. The picker's result carries the same type, so onActivityResult updates the node
        // fields instead of the business relation.
        Intent i = new Intent(this, RelatedCommonActivity.class);
        i.putExtra("type", 100);
        i.putExtra("plan_id", list.get(position).getRelevanceId());
        startActivityForResult(i, 0);
    }

    /**
     * 完成度
     *
     * @param list
     * @param adapter
     * @param position
     */
    private void completion(List<TodayWorkNewModel> list, TodayWorkNewAdapter adapter, int position)
    {
        // The dialog reports the picked index position1, which is looked up again in
        // getPlanProgressList to store that entry's dictionary id as completeness. The captured
        // outer position decides which row changes.
        BaseUtils.showTypeDialog(this,
            OADataUtils.getPlanProgressList(), (position1, id, str, bean) -> {
                list.get(position)
                    .setCompleteness(OADataUtils.getPlanProgressList().get(position1).getDictionaryId());
                adapter.notifyDataSetChanged();
            });
    }

    @Override
    public void onClick(View v)
    {
        int viewId = v.getId();
        if (viewId == R.id.tv_add_today_work)
        {
            // Hides the keyboard, then appends a blank row for the user to fill.
            AppUtils.hideSoftInput(this);
            todayWorkModels.add(new TodayWorkNewModel());
            todayWorkAdapter.notifyDataSetChanged();
        }
        else if (viewId == R.id.tv_add_tomorrow_work)
        {
            AppUtils.hideSoftInput(this);
            tomorrowWorkModelList.add(new TodayWorkNewModel());
            tomorrowWorkAdapter.notifyDataSetChanged();
        }
        else if (viewId == R.id.tv_get_previous)
        {
            // The prompt text depends on previous. Confirming calls onRightClick, which either
            // imports the last plan or clears it.
            DialogUtils.showWarningDialog(this,
                previous == 0 ? "引用内容会覆盖当前内容，是否引用？"
                    : "确定清除引用内容吗？",
                "确定",
                "取消",
                this);
        }
        else if (viewId == R.id.btn_submit)
        {// 发送
            // Pictures are uploaded first, and the presenter calls back uploadFilesByUri with the
            // uploaded list and type 1, which runs getAllData. With no picture entries, getAllData
            // runs directly with null pictures. Type 1 means send.
            if (CollectionUtils.isNotEmpty(imageList))
            {
                mPresenter.uploadFilesByUri(imageList, 1);
            }
            else
            {
                getAllData(null, 1);
            }
        }
        else if (viewId == R.id.tv_top_right)
        {
            // Same path with type 0, which saves a draft and skips the required-field checks.
            if (!imageList.isEmpty())
            {
                mPresenter.uploadFilesByUri(imageList, 0);
            }
            else
            {
                getAllData(null, 0);
            }
        }
    }
    
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
    {
        int viewId = view.getId();
        // One listener serves three adapters; the branches tell them apart by comparing the
        // adapter instance.
        if (reportPeopleAdapter.equals(adapter))
        {
            if (viewId == R.id.img_delete)
            {
                mRvReceiver.clearFocus();
                reportPeopleAdapter.remove(position);
            }
            else if (viewId == R.id.img_item_image_head)
            {
                if (mode == 0)
                {
                    // In mode 0 the last receiver entry is the empty add entry, so tapping it
                    // opens the selector. The null-id check keeps that entry out of selectId, and
                    // the selection returns through getEventBusData.
                    if (position == reportPeopleAdapter.getData().size() - 1)
                    {
                        selectId.clear();
                        for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : reportPeopleAdapter.getData())
                        {
                            if (queryTeamOrgEmpTreeResult.getUserId() != null)
                            {
                                selectId.add(queryTeamOrgEmpTreeResult.getUserId() + "");
                            }
                        }
                        OAUtils.selectWriteReportSender(this, selectId);
                    }
                    else
                    {
                        // Any other avatar opens that user's info page, but only when the entry
                        // has a user id.
                        if (reportPeopleAdapter.getData().get(position).getUserId() != null)
                        {
                            BaseUtils.jump2SingleChatUserInfoActivity(this,
                                reportPeopleAdapter.getData().get(position).getUserId() + "");
                        }
                    }
                }
                else
                {
                    if (reportPeopleAdapter.getData().get(position).getUserId() != null)
                    {
                        BaseUtils.jump2SingleChatUserInfoActivity(this,
                            reportPeopleAdapter.getData().get(position).getUserId() + "");
                    }
                }
            }
        }
        else if (adapter == picAdapter)
        {
            // Only the trailing entry with an empty path acts as the add cell; tapping a real
            // picture does nothing in this branch.
            if (view.getId() == R.id.draweeView && position == imageList.size() - 1 && TextUtils
                .isEmpty(imageList.get(position).getAbsolutePath()))
            {
                addPictures();
            }
            else if (view.getId() == R.id.img_delete)
            {
                // Counts real pictures before the removal. A count of nine means addPictures
                // already dropped the placeholder, so one is re-added. For example, with 9
                // pictures and no placeholder, deleting one leaves 8 pictures followed by a new
                // placeholder.
                int i = 0;
                for (ImageResultModel resultModel : picAdapter.getData())
                {
                    if (!TextUtils.isEmpty(resultModel.getAbsolutePath()))
                    {
                        i++;
                    }
                }
                picAdapter.remove(position);
                if (i >= 9)
                {
                    picAdapter.addData(new ImageResultModel());
                }
            }
        }
        else if (adapter == attachmentAdapter)
        {
            if (view.getId() == R.id.img_add)
            {
                // The chosen files return to onActivityResult with request code 99.
                SelectFile.selectFile(this);
            }
            else if (view.getId() == R.id.img_delete)
            {
                // A list of ATTACHMENT_MAX entries whose last is a real file has no add entry,
                // dropped in onActivityResult. One is appended at the end before removing, which
                // leaves position pointing at the same row.
                if (attachmentAdapter.getData().size() == ATTACHMENT_MAX
                        && !TextUtils.isEmpty(attachmentAdapter.getData().get(ATTACHMENT_MAX - 1).getAbsolutePath()))
                {
                    AttachmentFileModel attachmentFileModel = new AttachmentFileModel();
                    attachmentFileModel.setAdd(true);
                    attachmentAdapter.addData(attachmentFileModel);
                }
                attachmentAdapter.remove(position);
            }
        }
    }
    
    @Override
    public void onSelect(List<LocalMedia> result)
    {
        // Inserts each picked picture before the last entry, where the placeholder sits, as long
        // as the list has fewer than 9 entries; any picks beyond that are dropped. With only the
        // placeholder present, size is 1, so the first pick goes to index 0.
        if (CollectionUtils.isEmpty(result))
        {
            return;
        }
        for (LocalMedia media : result)
        {
            ImageResultModel resultModel = new ImageResultModel();
            resultModel.setAbsolutePath(BaseUtils.getImgPath(media));
            resultModel.setLocal(true);
            if (imageList.size() < 9)
            {
                imageList.add(imageList.size() > 0 ? imageList.size() - 1 : imageList.size(), resultModel);
            }
        }
    }
    
    @Override
    public void onRightClick()
    {
        // Runs when the warning dialog from tv_get_previous is confirmed. With previous 0 it asks
        // the presenter for the last period's plan, answered in getPreviousWorkPlan. Otherwise it
        // restores the button text, resets previous and cuts the completed list to one blank row.
        if (previous == 0)
        {
            mPresenter.getPreviousWorkPlan(reportTypeId);
        }
        else
        {
            mTvGetPrevious.setText(reportTypeId == 2 ? "引用上一周工作计划" : "引用上一月工作计划");
            previous = 0;
            todayWorkModels.clear();
            todayWorkModels.add(new TodayWorkNewModel());
            todayWorkAdapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void getDraftReport(DraftReportModelNew drmn)
    {
        // Answer to the mode 0 draft request. A null draft leaves the seeded form untouched
        // because getReport returns early.
        getReport(drmn);
    }
    
    @Override
    public void uploadFilesByUri(List<ImageResultModel> urlList, int type)
    {
        // The presenter calls this after the picture upload, and urlList becomes the request's
        // picture list. Exceptions thrown while building or sending the request are only logged.
        try
        {
            getAllData(urlList, type);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    @Override
    public void writeReport(Long reportId)
    {
        // After a new report is sent, this opens its detail page, passing the id as text, and
        // closes the form.
        Intent intent = new Intent(this, ReadReportDetailNewActivity.class);
        intent.putExtra("reportId", String.valueOf(reportId));
        intent.putExtra("position", 0);
        startActivity(intent);
        finish();
    }
    
    @Override
    public void updateReport(Object data)
    {
        // Answer to an edit: reports RESULT_OK to the caller and closes the form.
        setResult(RESULT_OK);
        finish();
    }
    
    @Override
    public void getReceiverList(List<ReceiverBean> receiverBeanList)
    {
        // Each receiver becomes a grid entry. In mode 0 the empty add entry is appended after them
        // so it stays last.
        if (CollectionUtils.isNotEmpty(receiverBeanList))
        {
            for (ReceiverBean receiverBean : receiverBeanList)
            {
                QueryTeamOrgEmpTreeResult entity =
                    new QueryTeamOrgEmpTreeResult();
                entity.setUserId(receiverBean.getReceiverId());
                entity.setUserHeadUrl(receiverBean.getReceiverHeadUrl());
                entity.setUserName(receiverBean.getReceiverName());
                reportPeopleAdapter.addData(entity);
            }
        }
        if (mode == 0)
        {
            reportPeopleAdapter.addData(new QueryTeamOrgEmpTreeResult());
        }
    }
    
    @Override
    public void getPreviousWorkPlan(List<TodayWorkNewModel> planModels)
    {
        // The button switches to clearing and previous becomes 1 even when the returned plan is
        // empty; in that case the rows stay as they were.
        mTvGetPrevious.setText("清除引用内容");
        previous = 1;
        if (CollectionUtils.isNotEmpty(planModels))
        {
            todayWorkModels.clear();
            todayWorkModels.addAll(planModels);
            todayWorkAdapter.notifyDataSetChanged();
        }
    }
    
    private void getReport(DraftReportModelNew drm)
    {
        // Fills the form from a draft or an edited report. Lists and text fields are replaced only
        // when the source has content, so the blank seeds remain otherwise.
        if (drm == null)
        {
            return;
        }
        List<TodayWorkNewModel> todayWorkList = drm.getFinishWorkList();
        if (CollectionUtils.isNotEmpty(todayWorkList))
        {
            todayWorkModels.clear();
            todayWorkModels.addAll(todayWorkList);
            todayWorkAdapter.notifyDataSetChanged();
        }
        List<TodayWorkNewModel> tomorrowWorkList = drm.getWorkPlanList();
        if (CollectionUtils.isNotEmpty(tomorrowWorkList))
        {
            tomorrowWorkModelList.clear();
            tomorrowWorkModelList.addAll(tomorrowWorkList);
            tomorrowWorkAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(drm.getRemark()))
        {
            mEtRemark.setText(drm.getRemark());
        }
        if (!TextUtils.isEmpty(drm.getWorkSummary()))
        {
            mEtSummary.setText(drm.getWorkSummary());
        }
        if (!TextUtils.isEmpty(drm.getCoordinationAndAssistance()))
        {
            mEtHelp.setText(drm.getCoordinationAndAssistance());
        }
        // Loaded receivers are appended to the grid, with the add entry placed after them in mode
        // 0.
        List<ReceiverBean> receiverBeanList = drm.getReceiverList();
        if (CollectionUtils.isNotEmpty(receiverBeanList))
        {
            for (ReceiverBean receiverBean : receiverBeanList)
            {
                QueryTeamOrgEmpTreeResult entity =
                    new QueryTeamOrgEmpTreeResult();
                entity.setUserId(receiverBean.getReceiverId());
                entity.setUserHeadUrl(receiverBean.getReceiverHeadUrl());
                entity.setUserName(receiverBean.getReceiverName());
                reportPeopleAdapter.addData(entity);
            }
        }
        if (mode == 0)
        {
            reportPeopleAdapter.addData(new QueryTeamOrgEmpTreeResult());
        }
        // Stored pictures and attachments are inserted at index 0 so the placeholder and the add
        // entry stay last. setNewData then refreshes both lists.
        if (CollectionUtils.isNotEmpty(drm.getPictureList()))
        {
            imageList.addAll(0, drm.getPictureList());
        }
        picAdapter.setNewData(imageList);
        if (CollectionUtils.isNotEmpty(drm.getAttachmentList()))
        {
            attachmentList.addAll(0, drm.getAttachmentList());
        }
        attachmentAdapter.setNewData(attachmentList);
    }
    
    /**
     * 保存草稿（type 为 0）或发送（type 为 1）
     *
     * @param type
     */
    private void getAllData(List<ImageResultModel> urlList, int type)
    {
        // For type 1, each failed check shows a prompt and returns before any upload, so nothing
        // is sent. The checks run in order: content of every completed row, the summary, content
        // of every plan row, then at least one receiver. Type 0 saves whatever has been filled in.
        List<TodayWorkNewModel> todayWorkListTemp = new ArrayList<>();
        if (type == 1)
        {
            for (TodayWorkNewModel model : todayWorkModels)
            {
                if(TextUtils.isEmpty(model.getContent())){
                    ToastUtils.show(reportTypeId == 2 ? "请填写本周完成工作" : "请填写本月完成工作");
                    return;
                }
            }
        }
        // The temp lists hold the same row objects as the adapters, so the serial numbers and
        // default completeness written below also change the rows on screen. Serial numbers are
        // 1-based, so three rows get 1, 2 and 3, and an empty completeness becomes "0".
        todayWorkListTemp.addAll(todayWorkModels);
        final DraftReportModelNew drmn = new DraftReportModelNew();
        drmn.setReportTypeId(reportTypeId);
        drmn.setReportTypeName(reportTypeId == 2 ? "周报" : "月报");
        for (int i = 0; i < todayWorkListTemp.size(); i++)
        {
            todayWorkListTemp.get(i).setSerialNumber(i + 1);
            if(TextUtils.isEmpty(todayWorkListTemp.get(i).getCompleteness())){
                todayWorkListTemp.get(i).setCompleteness("0");
            }
        }
        drmn.setFinishWorkList(todayWorkListTemp);
        if (type == 1)
        {
            if (TextUtils.isEmpty(mEtSummary.getText().toString().trim()))
            {
                ToastUtils.show(reportTypeId == 2 ? "请填写本周工作总结" : "请填写本月工作总结");
                return;
            }
            drmn.setWorkSummary(mEtSummary.getText().toString().trim());
        }
        else
        {
            if (type == 0)
            {
                if (!TextUtils.isEmpty(mEtSummary.getText().toString().trim()))
                {
                    drmn.setWorkSummary(mEtSummary.getText().toString().trim());
                }
            }
        }
        List<TodayWorkNewModel> tomorrowWorkListTemp = new ArrayList<>();
        if (type == 1)
        {
            for (TodayWorkNewModel model : tomorrowWorkModelList)
            {
                if(TextUtils.isEmpty(model.getContent())){
                    ToastUtils.show(reportTypeId == 2 ? "请填写下周工作计划" : "请填写下月工作计划");
                    return;
                }
            }
        }
        tomorrowWorkListTemp.addAll(tomorrowWorkModelList);
        for (int i = 0; i < tomorrowWorkListTemp.size(); i++)
        {
            tomorrowWorkListTemp.get(i).setSerialNumber(i + 1);
            if(TextUtils.isEmpty(tomorrowWorkListTemp.get(i).getCompleteness())){
                tomorrowWorkListTemp.get(i).setCompleteness("0");
            }
        }
        drmn.setWorkPlanList(tomorrowWorkListTemp);
        if (!TextUtils.isEmpty(mEtRemark.getText().toString().trim()))
        {
            drmn.setRemark(mEtRemark.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(mEtSummary.getText().toString().trim()))
        {
            drmn.setWorkSummary(mEtSummary.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(mEtHelp.getText().toString().trim()))
        {
            drmn.setCoordinationAndAssistance(mEtHelp.getText().toString().trim());
        }
        // An empty upload result sends null instead of an empty list.
        drmn.setPictureList(CollectionUtils.isEmpty(urlList) ? null : urlList);
        List<ReceiverBean> receiverBeanList = new ArrayList<>();
        List<Long> receiverIdList = new ArrayList<>();
        List<String> receiverNameList = new ArrayList<>();
        // Only entries with both an id and a name become receivers, which leaves out the empty add
        // entry. Ids, names and beans go into three parallel lists in the same order.
        for (QueryTeamOrgEmpTreeResult entity : reportPeopleAdapter.getData())
        {
            Long id = entity.getUserId();
            String name = entity.getUserName();
            if (id != null && name != null)
            {
                receiverIdList.add(id);
                receiverNameList.add(name);
                ReceiverBean receiverBean = new ReceiverBean(id, name, entity.getUserHeadUrl());
                receiverBeanList.add(receiverBean);
            }
        }
        // With no receivers a draft is still saved, just without receiver fields, while sending is
        // refused.
        if (receiverBeanList.size() > 0)
        {
            drmn.setReceiverList(receiverBeanList);
            drmn.setReceiverIdList(receiverIdList);
            drmn.setReceiverNameList(receiverNameList);
        }
        else
        {
            if (type == 1)
            {
                ToastUtils.show("请选择发给谁");
                return;
            }
        }
        // attachmentList is pointed at the adapter's own list, so the clear and refill in the
        // callback change what the adapter shows.
        attachmentList = attachmentAdapter.getData();
        if (CollectionUtils.isEmpty(attachmentList))
        {
            attachmentList = new ArrayList<>();
        }
        // The attachment upload finishes the request inside the callback. The returned list
        // replaces the adapter entries and is followed by a fresh add entry.
        OAUtils.uploadAttachment(this, getNetTag(), 2, attachmentList, list -> {
            drmn.setAttachmentList(CollectionUtils.isNotEmpty(list) ? list : null);
            attachmentList.clear();
            attachmentList.addAll(list);
            AttachmentFileModel attachmentFileModel = new AttachmentFileModel();
            attachmentFileModel.setAdd(true);
            attachmentList.add(attachmentFileModel);
            attachmentAdapter.notifyDataSetChanged();
            // A draft goes to saveDraftReport exactly as built. Sending adds the company and
            // department ids and moves the receivers from receiverList to receiverDTOList, leaving
            // receiverList null.
            if (type == 0)
            {// 保存草稿
                mPresenter.saveDraftReport(drmn);
            }
            else if (type == 1)
            {// 发送
                drmn.setCompanyId(SharedUtils.getCompanyId());
                drmn.setDepartmentId(SharedUtils.getDepartmentId());
                // Mode 0 creates a report, answered in writeReport. Mode 1 updates the report read
                // in initData, so draftReportModel must be set by then.
                if (mode == 0)
                {
                    drmn.setReceiverDTOList(drmn.getReceiverList());
                    drmn.setReceiverList(null);
                    mPresenter.writeReport(drmn);
                }
                else
                {
                    drmn.setReportId(draftReportModel.getReportId());
                    drmn.setReceiverDTOList(drmn.getReceiverList());
                    drmn.setReceiverList(null);
                    mPresenter.updateReport(drmn);
                }
            }
        });
        
    }
    
    @Override
    public void getEventBusData(EventBusMode eventBusMode)
    {
        super.getEventBusData(eventBusMode);
        // The selection from selectWriteReportSender arrives as a SELECT_PERSON event whose
        // payload replaces all receivers. In mode 0 the add entry is appended again so it stays
        // last.
        if (eventBusMode != null && eventBusMode.getEventBusType() == EventBusType.SELECT_PERSON)
        {
            reportPeopleAdapter.setNewData((List<QueryTeamOrgEmpTreeResult>)eventBusMode.getMode());
            if (mode == 0)
            {
                reportPeopleAdapter.addData(new QueryTeamOrgEmpTreeResult());
            }
        }
    }
    
    /**
     * 添加照片
     */
    private void addPictures()
    {
        // i is the number of real pictures, given that the placeholder is last, and the picker is
        // limited to 9 - i. Example: 6 pictures plus the placeholder gives i = 6 and a limit of 3.
        // Picking 3 reaches 9, so the placeholder at index 6 is removed and all 3 are appended.
        // Picking 2 inserts each before the placeholder, leaving 8 pictures and the placeholder.
        final int i = picAdapter.getData().size() - 1;
        selectPictures(9 - i, false, list -> {
            if (CollectionUtils.isEmpty(list))
            {
                return;
            }
            if (list.size() + i >= 9)
            {
                picAdapter.remove(i);
                for (LocalMedia media : list)
                {
                    ImageResultModel resultModel = new ImageResultModel();
                    resultModel.setAbsolutePath(BaseUtils.getImgPath(media));
                    resultModel.setLocal(true);
                    picAdapter.addData(resultModel);
                }
            }
            else
            {
                for (LocalMedia media : list)
                {
                    ImageResultModel resultModel = new ImageResultModel();
                    resultModel.setAbsolutePath(BaseUtils.getImgPath(media));
                    resultModel.setLocal(true);
                    picAdapter.addData(picAdapter.getData().size() - 1, resultModel);
                }
            }
        });
    }
    
    /**
     * 页面返回时接收返回值
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the form unchanged.
        if (resultCode != RESULT_OK)
        {
            return;
        }
        // Handles file picker results. flag is true when an entry with an empty path, the add
        // entry, is present. size counts the current entries, add entry included, plus the new
        // files.
        if (requestCode == 99)
        {
            List<AttachmentFileModel> listPath =
                SelectFile.onActivityResultAttachment(this, requestCode, data, new ArrayList<>());
            if (CollectionUtils.isEmpty(listPath))
            {
                return;
            }
            List<AttachmentFileModel> tempList = attachmentAdapter.getData();
            boolean flag = false;
            for (AttachmentFileModel model : tempList)
            {
                if (TextUtils.isEmpty(model.getAbsolutePath()))
                {
                    flag = true;
                }
            }
            int size = tempList.size() + listPath.size();
            if (flag)
            {
                // Example with the add entry: 15 files plus the add entry is 16 entries, and
                // picking 5 gives a size of 21. The add entry is then removed and the 5 files
                // appended, ending at 20 files with no add entry. Picking 4 gives 20, so the files
                // go in front and the add entry stays last. Picking 6 gives 22, which only shows
                // the prompt and adds nothing.
                if (size == ATTACHMENT_MAX + 1)
                {
                    attachmentAdapter.remove(tempList.size() - 1);
                    attachmentAdapter.addData(listPath);
                }
                else if (size <= ATTACHMENT_MAX)
                {
                    attachmentAdapter.addData(0, listPath);
                }
                else
                {
                    ToastUtils.show("最多可添加" + ATTACHMENT_MAX + "个附件");
                }
            }
            else
            {
                // Without an add entry, new files go in front if the total stays within
                // ATTACHMENT_MAX; otherwise only the prompt is shown.
                if (size <= ATTACHMENT_MAX)
                {
                    attachmentAdapter.addData(0, listPath);
                }
                else
                {
                    ToastUtils.show("最多可添加" + ATTACHMENT_MAX + "个附件");
                }
            }
        }
        else if (requestCode == 0)
        {
            // Request code 0 is shared by the business picker and the plan-node picker, and type
            // 100 identifies a node result. Changes apply to row mPosition of the list that
            // mAdapterType selects.
            int type = data.getIntExtra("type", 0);
            String relevanceId = data.getStringExtra("id");
            String relevanceName = data.getStringExtra("name");
            // An empty id means the pick was cleared. For a node, only the node and completeness
            // are reset. For a business, the relation, its type (set to 0) and any node data are
            // all reset.
            if (TextUtils.isEmpty(relevanceId))
            {
                if (type == 100)
                {
                    if (mAdapterType == 1)
                    {
                        todayWorkModels.get(mPosition).setRelevanceNodeId(null);
                        todayWorkModels.get(mPosition).setRelevanceNode(null);
                        todayWorkModels.get(mPosition).setCompleteness(null);
                    }
                    else
                    {
                        tomorrowWorkModelList.get(mPosition).setRelevanceNodeId(null);
                        tomorrowWorkModelList.get(mPosition).setRelevanceNode(null);
                        tomorrowWorkModelList.get(mPosition).setCompleteness(null);
                    }
                }
                else
                {
                    if (mAdapterType == 1)
                    {
                        todayWorkModels.get(mPosition).setRelevanceId(null);
                        todayWorkModels.get(mPosition).setRelevanceName(null);
                        todayWorkModels.get(mPosition).setRelevanceType(0);
                        
                        todayWorkModels.get(mPosition).setRelevanceNodeId(null);
                        todayWorkModels.get(mPosition).setRelevanceNode(null);
                        todayWorkModels.get(mPosition).setCompleteness(null);
                    }
                    else
                    {
                        tomorrowWorkModelList.get(mPosition).setRelevanceId(null);
                        tomorrowWorkModelList.get(mPosition).setRelevanceName(null);
                        tomorrowWorkModelList.get(mPosition).setRelevanceType(0);
                        
                        tomorrowWorkModelList.get(mPosition).setRelevanceNodeId(null);
                        tomorrowWorkModelList.get(mPosition).setRelevanceNode(null);
                        tomorrowWorkModelList.get(mPosition).setCompleteness(null);
                    }
                }
            }
            else
            {
                if (type == 100)
                {
                    // A node pick brings its own completeness. An empty value resets the row's
                    // completeness to null, which getAllData later sends as "0".
                    String completion = data.getStringExtra("completion");
                    if (mAdapterType == 1)
                    {
                        todayWorkModels.get(mPosition).setRelevanceNodeId(relevanceId);
                        todayWorkModels.get(mPosition).setRelevanceNode(relevanceName);
                        if (TextUtils.isEmpty(completion))
                        {
                            todayWorkModels.get(mPosition).setCompleteness(null);
                        }
                        else
                        {
                            todayWorkModels.get(mPosition).setCompleteness(completion);
                        }
                    }
                    else
                    {
                        tomorrowWorkModelList.get(mPosition).setRelevanceNodeId(relevanceId);
                        tomorrowWorkModelList.get(mPosition).setRelevanceNode(relevanceName);
                        if (TextUtils.isEmpty(completion))
                        {
                            tomorrowWorkModelList.get(mPosition).setCompleteness(null);
                        }
                        else
                        {
                            tomorrowWorkModelList.get(mPosition).setCompleteness(completion);
                        }
                    }
                }
                else
                {
                    // A new business relation stores its type and drops any earlier node and
                    // completeness, so the row keeps no node once the relation changes.
                    if (mAdapterType == 1)
                    {
                        todayWorkModels.get(mPosition).setRelevanceId(relevanceId);
                        todayWorkModels.get(mPosition).setRelevanceName(relevanceName);
                        todayWorkModels.get(mPosition).setRelevanceType(type);
                        
                        todayWorkModels.get(mPosition).setRelevanceNodeId(null);
                        todayWorkModels.get(mPosition).setRelevanceNode(null);
                        todayWorkModels.get(mPosition).setCompleteness(null);
                    }
                    else
                    {
                        tomorrowWorkModelList.get(mPosition).setRelevanceId(relevanceId);
                        tomorrowWorkModelList.get(mPosition).setRelevanceName(relevanceName);
                        tomorrowWorkModelList.get(mPosition).setRelevanceType(type);
                        
                        tomorrowWorkModelList.get(mPosition).setRelevanceNodeId(null);
                        tomorrowWorkModelList.get(mPosition).setRelevanceNode(null);
                        tomorrowWorkModelList.get(mPosition).setCompleteness(null);
                    }
                }
            }
            // Refreshes only the list that holds the changed row.
            if (mAdapterType == 1)
            {
                todayWorkAdapter.notifyDataSetChanged();
            }
            else
            {
                tomorrowWorkAdapter.notifyDataSetChanged();
            }
        }
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        BaseUtils.deletePic(this);
    }
}
