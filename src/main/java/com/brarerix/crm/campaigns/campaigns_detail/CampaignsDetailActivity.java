/*
 * Shows one marketing campaign: a header with its title, dates, status, projected cost and owner,
 * and nine tabbed fragments for log, tasks, linked customers, leads, opportunities, invitations,
 * summary, attachments and details. Loading is chained: the user's manager flag is requested
 * first, and its callback then requests the campaign detail, so role checks always see a known
 * isMaster. The loaded detail bean is shared state read by the role checks, menus and status
 * guards. Actions open other screens by request code, and onActivityResult refreshes the affected
 * fragment, the detail and the tab counts when they return OK.
 */
package com.brarerix.crm.campaigns.campaigns_detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.campaigns.campaigns_create.CampaignsCreateActivity;
import com.brarerix.crm.campaigns.campaigns_detail_fragment.CampaignsDetailFragment;
import com.brarerix.crm.campaigns.campaigns_detail_fragment_attachment.CampaignsAttachmentFragment;
import com.brarerix.crm.campaigns.campaigns_detail_fragment_connect_chance.CampaignsConnectChanceFragment;
import com.brarerix.crm.campaigns.campaigns_detail_fragment_connect_customer.CampaignsConnectCustomerFragment;
import com.brarerix.crm.campaigns.campaigns_detail_fragment_connect_thread.CampaignsConnectThreadFragment;
import com.brarerix.crm.campaigns.campaigns_detail_fragment_invite_case.CampaignsInviteCaseFragment;
import com.brarerix.crm.campaigns.campaigns_detail_fragment_log.CampaignsLogFragment;
import com.brarerix.crm.campaigns.campaigns_detail_fragment_summary.CampaignsSummaryFragment;
import com.brarerix.crm.campaigns.campaigns_review.CampaignsReviewActivity;
import com.brarerix.crm.campaigns.model.CampaignsAddMoreRequest;
import com.brarerix.crm.campaigns.model.CampaignsDetailBean;
import com.brarerix.crm.campaigns.summary_campaigns.SummaryCampaignsActivity;
import com.brarerix.crm.campaigns.terminate_campaigns.TerminateCampaignsActivity;
import com.brarerix.crm.common.bottom_dialog.ModuleAdapterBean;
import com.brarerix.crm.common.bottom_dialog.MoreBottomDialog;
import com.brarerix.crm.common_multi_select.multi_select_chance.MultiSelectChanceActivity;
import com.brarerix.crm.common_multi_select.multi_select_consumer.MultiSelectConsumerActivity;
import com.brarerix.crm.common_multi_select.multi_select_thread.MultiSelectThreadActivity;
import com.brarerix.crm.dialog.BottomDialog;
import com.brarerix.crm.model.result.campaigns.CampaignsDetailTotalBean;
import com.brarerix.crm.model.result.common.ChanceListVO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.crm.model.result.thread.SelectThreadListVO;
import com.brarerix.crm.order.order_detail.detail_task_record.TaskRecordFragment;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.upLoadFile.SelectFile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 市场活动详情
 */
public class CampaignsDetailActivity extends BaseMVPActivity<CampaignsDetailContract.View, CampaignsDetailPresenter> implements CampaignsDetailContract.View, View.OnClickListener {

    private TextView mTvCampaignTitle;
    private TextView mTvCampaignReview;
    private TextView mStartTime;
    private TextView mEndTime;
    private TextView mCampaignsStatus;
    private TextView mAnticipateCost;
    private TextView mTvFunctionName;
    private SimpleDraweeView mImgHead;
    private ImageView mImgCreate;

    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private CampaignsPagerAdapter pagerAdapter;
    private String[] mTitles;
    private String[] mMoreTitles;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Each index is both the title slot in mTitles and the position in fragmentList, because
     * initTabLayout adds the fragments in this same order; reordering tabs means changing the
     * indices and the add order together.
     */
    private int logIndex = 0;
    private int taskIndex = 1;
    private int customerIndex = 2;
    private int threadIndex = 3;
    private int chanceIndex = 4;
    private int inviteCaseIndex = 5;
    private int summaryIndex = 6;
    private int attachmentIndex = 7;
    private int detailIndex = 8;

    private CampaignsLogFragment mLogFragment;
    private TaskRecordFragment mTaskFragment;
    private CampaignsConnectCustomerFragment mCustomerFragment;
    private CampaignsConnectThreadFragment mThreadFragment;
    private CampaignsConnectChanceFragment mChanceFragment;
    private CampaignsInviteCaseFragment mInviteCaseFragment;
    private CampaignsSummaryFragment mSummaryFragment;
    private CampaignsAttachmentFragment mAttachmentFragment;
    private CampaignsDetailFragment mDetailFragment;
    /**
     * Kept as a field so the item listener inside showCreateDialog can dismiss the dialog it
     * belongs to.
     */
    private MoreBottomDialog mCreateDialog;
    private ShareUtil shareUtil;
    private String activityId;
    /**
     * Set only by requestIsMasterSuccess, which runs before the first detail request, so every
     * later role check sees the real value.
     */
    private boolean isMaster;
    /**
     * activityMoreType and activityMoreTypeIds are filled by onActivityResult just before
     * addConnect reads them; "10000", "10001" and "10002" go with customers, leads and
     * opportunities there.
     */
    private String activityMoreType;
    private List<String> activityMoreTypeIds;
    /**
     * Starts as an empty bean so getters are safe before the detail arrives; it is only replaced
     * by a non-null result.
     */
    private CampaignsDetailBean campaignsDetailBean = new CampaignsDetailBean();

    @Override
    protected int getLayoutId() {
        return R.layout.campaigns_activity_campaigns_detail;
    }

    @Override
    protected void initView() {
        mTvCampaignTitle = findViewById(R.id.tv_campaign_title);
        mTvCampaignReview = findViewById(R.id.tv_campaign_review);
        mStartTime = findViewById(R.id.start_time);
        mEndTime = findViewById(R.id.end_time);
        mCampaignsStatus = findViewById(R.id.campaigns_status);
        mAnticipateCost = findViewById(R.id.anticipate_cost);
        mTvFunctionName = findViewById(R.id.tv_function_name);
        mImgHead = findViewById(R.id.img_belong_to_head);
        mImgCreate = findViewById(R.id.img_create);

        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
    }


    @Override
    protected void initData() {
        // Every fragment below is created with this id, so it must be read before initTabLayout
        // runs.
        activityId = getIntent().getStringExtra("activity_id");
        shareUtil = new ShareUtil();
        // Registration happens once here so the ShareUtil handed to the share dialog is ready when
        // share() runs.
        shareUtil.regToQQ(this);
        shareUtil.regToWX(this);

        initTabLayout();
        requestIsMaster();
    }

    /**
     * Needs mViewPager and mTabLayout from initView. Builds the nine titles and fragments in index
     * order and binds them to the pager, with the first (log) tab selected.
     */
    private void initTabLayout() {
        //-----下标和模块一一对应-----
        mTitles = new String[9];
        mTitles[logIndex] = "活动日志";
        mTitles[taskIndex] = "任务";
        mTitles[customerIndex] = "相关客户";
        mTitles[threadIndex] = "线索";
        mTitles[chanceIndex] = "商机";
        mTitles[inviteCaseIndex] = "邀约情况";
        mTitles[summaryIndex] = "活动总结";
        mTitles[attachmentIndex] = "相关附件";
        mTitles[detailIndex] = "详情";

        mLogFragment = CampaignsLogFragment.newInstance(activityId);
        fragmentList.add(mLogFragment);

        // The task tab uses a shared fragment, given the campaign id plus a fixed module code.
        mTaskFragment = TaskRecordFragment.newInstance(activityId, "CRM-M10");
        fragmentList.add(mTaskFragment);

        mCustomerFragment = CampaignsConnectCustomerFragment.newInstance(activityId);
        fragmentList.add(mCustomerFragment);

        mThreadFragment = CampaignsConnectThreadFragment.newInstance(activityId);
        fragmentList.add(mThreadFragment);

        mChanceFragment = CampaignsConnectChanceFragment.newInstance(activityId);
        fragmentList.add(mChanceFragment);

        mInviteCaseFragment = CampaignsInviteCaseFragment.newInstance(activityId);
        fragmentList.add(mInviteCaseFragment);

        mSummaryFragment = CampaignsSummaryFragment.newInstance(activityId);
        fragmentList.add(mSummaryFragment);

        mAttachmentFragment = CampaignsAttachmentFragment.newInstance(activityId);
        fragmentList.add(mAttachmentFragment);

        mDetailFragment = CampaignsDetailFragment.newInstance(activityId);
        fragmentList.add(mDetailFragment);


        pagerAdapter = new CampaignsPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);

        mTabLayout.setViewPager(mViewPager, mTitles);
        mTabLayout.setCurrentTab(0);
    }

    @Override
    protected void initListener() {
        mTvCampaignReview.setOnClickListener(this);
        mImgCreate.setOnClickListener(this);

        // Sets up share and "more" icons; the "more" icon is later hidden by
        // requestCampaignsDetailSuccess for users outside master, creator or owner.
        getTopbarView()
                .rightFirstIcon(R.drawable.ic_activity_share)
                .rightFirstIcon(view -> share())
                .rightIcon(R.drawable.ic_detail_right_top_more)
                .rightIcon(view -> showMoreDialog());

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opens the invitation web page for this campaign; the URL carries the current user id as
        // inviteesId and matches the one built in share().
        if (id == mTvCampaignReview.getId()) {
            //邀约情况
            String webUrl = SystemConfig.CURRENT_URL_WEB_VIEW +
                    "/share/event-invitation?inviteesId=" + SharedUtils.getUserId() + "&activeId=" + activityId;
            Intent intent = new Intent();
            intent.putExtra("url", webUrl);
            intent.putExtra("id", activityId);
            intent.putExtra("title", campaignsDetailBean.getActivityTitle());
            startActivity(intent, CampaignsReviewActivity.class);
        }else if (id == mImgCreate.getId()){
            showCreateDialog();
        }
    }


    //......................................request....................................................

    /**
     * 请求自己是否是管理员
     */
    private void requestIsMaster() {
        mPresenter.requestIsMaster();
    }

    @Override
    public void requestIsMasterSuccess(boolean isManager) {
        // The detail is requested only from here, so visibility decisions in
        // requestCampaignsDetailSuccess never run with an unset role.
        isMaster = isManager;
        requestCampaignsDetail();
    }


    /**
     * 请求活动详情
     */
    private void requestCampaignsDetail() {
        mPresenter.queryCampaignsDetail(activityId);
    }

    @Override
    public void requestCampaignsDetailSuccess(CampaignsDetailBean detailBean) {
        // A null result keeps the previous bean and leaves the screen unchanged.
        if (detailBean == null) {
            return;
        }
        campaignsDetailBean = detailBean;

        // Masters, creators and owners get both the create button and the "more" menu; plain
        // participants get only the create button; everyone else gets neither.
        if (isMaster || isCreateBy() || isFunctionary()) {
            mImgCreate.setVisibility(View.VISIBLE);
            getTopbarView().rightIcon(R.drawable.ic_detail_right_top_more);
        } else {
            if (isPlayer()) {
                mImgCreate.setVisibility(View.VISIBLE);
                getTopbarView().rightIcon(0);
            } else {
                mImgCreate.setVisibility(View.GONE);
                getTopbarView().rightIcon(0);
            }
        }

        //顶部数字处理
        refreshTabNum();

        CRMUtils.setText(mTvCampaignTitle, detailBean.getActivityTitle());
        CRMUtils.setText(mStartTime, detailBean.getActivityStartTime());
        CRMUtils.setText(mEndTime, detailBean.getActivityEndTime());
        CRMUtils.setText(mCampaignsStatus, detailBean.getActivityStatusName());
        CRMUtils.setMoneyText(mAnticipateCost, true, detailBean.getActivityProjectedCost());
        CRMUtils.setText(mTvFunctionName, detailBean.getActivityFunctionaryName());
        FrescoUtil.loadImage(mImgHead, detailBean.getActivityFunctionaryHeadUrl());

    }

    /**
     * 弹窗顶部更多选择
     */
    private void showMoreDialog() {
        // Master or creator may terminate, edit or delete; an owner may only terminate; other
        // users get no dialog at all.
        if (isMaster || isCreateBy()) {
            mMoreTitles = new String[]{"终止活动", "编辑活动", "删除活动"};
        } else {
            if (isFunctionary()) {
                mMoreTitles = new String[]{"终止活动"};
            } else {
                return;
            }
        }

        BottomDialog bottomDialog =
                new BottomDialog(this, mMoreTitles, index -> {
                    String title = mMoreTitles[index];
                    // Dispatch matches the label text, so these cases must stay identical to the
                    // strings in mMoreTitles.
                    switch (title) {
                        case "终止活动":
                            terminateActivity();
                            break;

                        case "编辑活动":
                            editActivity();
                            break;

                        case "删除活动":
                            showDeleteDialog();
                            break;
                    }
                });
        bottomDialog.show();
    }

    /**
     * 新建菜单弹窗
     */
    private void showCreateDialog() {
        List<ModuleAdapterBean> adapterBeanList = new ArrayList<>();
        // Masters, creators and owners get seven entries; participants get six, without the
        // summary entry; others get no dialog.
        if (isMaster || isCreateBy() || isFunctionary()) {
            adapterBeanList.add(new ModuleAdapterBean(R.drawable.ic_common_activity_log, "活动日志"));
            adapterBeanList.add(new ModuleAdapterBean(R.drawable.ic_common_connect_customer, "相关客户"));
            adapterBeanList.add(new ModuleAdapterBean(R.drawable.ic_common_connect_thread, "销售线索"));
            adapterBeanList.add(new ModuleAdapterBean(R.drawable.ic_common_connect_chance, "销售商机"));
            adapterBeanList.add(new ModuleAdapterBean(R.drawable.ic_common_detail_create_task, "任务"));
            adapterBeanList.add(new ModuleAdapterBean(R.drawable.ic_common_activity_summary, "活动总结"));
            adapterBeanList.add(new ModuleAdapterBean(R.drawable.ic_common_connect_attachment, "相关附件"));
        } else {
            if (isPlayer()) {
                adapterBeanList.add(new ModuleAdapterBean(R.drawable.ic_common_activity_log, "活动日志"));
                adapterBeanList.add(new ModuleAdapterBean(R.drawable.ic_common_connect_customer, "相关客户"));
                adapterBeanList.add(new ModuleAdapterBean(R.drawable.ic_common_connect_thread, "销售线索"));
                adapterBeanList.add(new ModuleAdapterBean(R.drawable.ic_common_connect_chance, "销售商机"));
                adapterBeanList.add(new ModuleAdapterBean(R.drawable.ic_common_detail_create_task, "任务"));
                adapterBeanList.add(new ModuleAdapterBean(R.drawable.ic_common_connect_attachment, "相关附件"));
            } else {
                return;
            }
        }

        mCreateDialog = new MoreBottomDialog(this, adapterBeanList, (adapter, view, position) -> {
            // The choice is resolved by title, so entry labels and case labels must match; the
            // dialog is dismissed before the chosen screen opens.
            String title = adapterBeanList.get(position).getTitle();
            mCreateDialog.dismiss();
            switch (title) {
                case "活动日志":
                    writeNewLog();
                    break;

                case "相关客户":
                    connectCustomer();
                    break;

                case "销售线索":
                    connectThread();
                    break;

                case "销售商机":
                    connectChance();
                    break;

                case "任务":
                    createTask();
                    break;

                case "活动总结":
                    summaryActivity();
                    break;

                case "相关附件":
                    uploadAttachment();
                    break;

                default:
                    break;
            }
        });
        mCreateDialog.show();
    }

    /**
     * 分享活动
     */
    private void share() {
        String webUrl = SystemConfig.CURRENT_URL_WEB_VIEW +
                "/share/event-invitation?inviteesId=" + SharedUtils.getUserId() + "&activeId=" + activityId;

        CampaignsShareDialog shareDialog = new CampaignsShareDialog(this)
                .setData(webUrl, campaignsDetailBean.getActivityTitle(), "分享了一条活动邀约");
        shareDialog.setShareUtil(shareUtil);
        shareDialog.show();
    }

    /**
     * 终止活动
     */
    private void terminateActivity() {
        // Termination is allowed only while the status is "not started" or "in progress"; any
        // other status, including an unloaded null, shows the refusal toast.
        String status = campaignsDetailBean.getActivityStatusName();
        if (!TextUtils.equals(status, "未开始") && !TextUtils.equals(status, "进行中")) {
            ToastUtils.show("当前状态不支持终止活动操作");
            return;
        }
        handleActivity(1);
    }


    /**
     * 编辑活动
     */
    private void editActivity() {
        // Editing is refused only for the "ended" and "terminated" statuses; other statuses pass
        // through to the editor with the whole bean.
        String status = campaignsDetailBean.getActivityStatusName();
        if (TextUtils.equals(status, "已结束") || TextUtils.equals(status, "已终止")) {
            ToastUtils.show("当前状态不支持编辑操作");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("activity_bean", campaignsDetailBean);
        // The result comes back under 33003 in onActivityResult.
        startActivityForResult(intent, CampaignsCreateActivity.class, 33003);
    }


    /**
     * 删除活动
     */
    private void showDeleteDialog() {
        // The cancel action is an empty lambda; only confirming sends the delete request, whose
        // success arrives in deleteSuccess.
        DialogUtils.showWarningDialog(this, "确定删除此活动吗?",
                getString(R.string.crm_cancel), () -> {
                }, getString(R.string.crm_sure),
                (WarnDialog.OnSureClickListener) () -> mPresenter.deleteCampaigns(activityId));
    }

    @Override
    public void deleteSuccess() {
        ToastNewUtils.show("删除成功");
        Intent intent = new Intent();
        // The start time is parsed with the "yyyy/MM/dd HH:mm" pattern and returned under
        // "create_time"; an empty start time sends the OK result without that extra.
        if (!TextUtils.isEmpty(campaignsDetailBean.getActivityStartTime())) {
            intent.putExtra("create_time", DateUtils.time2Stamp(campaignsDetailBean.getActivityStartTime(), "yyyy/MM/dd HH:mm"));
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * sourceCode
     * 1=终止活动 2=新建日志
     */
    private void handleActivity(int sourceCode) {
        // Terminating (code 1) and writing a log (code 2) share one screen and the request code
        // 33002, so both returns take the same refresh path.
        Intent intent = new Intent();
        intent.putExtra("source_code", sourceCode);
        intent.putExtra("activity_id", activityId);
        startActivityForResult(intent, TerminateCampaignsActivity.class, 33002);
    }

    /**
     * 写日志
     */
    private void writeNewLog() {
        String status = campaignsDetailBean.getActivityStatusName();
        // Logs can be written only while the status is exactly "in progress".
        if (!TextUtils.equals(status, "进行中")) {
            ToastUtils.show("当前状态不支持写新日志");
            return;
        }
        handleActivity(2);
    }


    /**
     * 关联客户
     */
    private void connectCustomer() {
        Intent intent = new Intent();
        // The ids already linked are handed to the picker; the chosen list returns under 33006.
        intent.putExtra("consumer_id_list", (Serializable) campaignsDetailBean.getCustomerIds());
        startActivityForResult(intent, MultiSelectConsumerActivity.class, 33006);
    }

    /**
     * 关联线索
     */
    private void connectThread() {
        Intent intent = new Intent();
        intent.putExtra("thread_id_list", (Serializable) campaignsDetailBean.getClueIds());
        startActivityForResult(intent, MultiSelectThreadActivity.class, 33008);
    }

    /**
     * 关联商机
     */
    private void connectChance() {
        Intent intent = new Intent();
        intent.putExtra("chance_id_list", (Serializable) campaignsDetailBean.getChanceIds());
        startActivityForResult(intent, MultiSelectChanceActivity.class, 33009);
    }

    /**
     * 创建任务
     */
    private void createTask() {
        // Any exception while resolving the task screen class or starting it is printed and
        // swallowed, so the menu entry then does nothing.
        try {
            Intent intent = new Intent();
            intent.putExtra("source_code", 13);
            intent.putExtra("id", activityId);
            intent.putExtra("name", campaignsDetailBean.getActivityTitle());
            // The target class comes from ModuleSelect at run time, with the campaign id and title
            // passed along.
            startActivityForResult(intent, ModuleSelect.selectPlatCreateTask(), 33004);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 总结活动
     */
    private void summaryActivity() {
        String status = campaignsDetailBean.getActivityStatusName();
        // A summary may be written only when the status is "ended"; every other status shows the
        // toast.
        if (TextUtils.equals(status, "已结束")) {
            Intent intent = new Intent();
            intent.putExtra("activity_id", activityId);
            startActivityForResult(intent, SummaryCampaignsActivity.class, 33001);
        } else {
            ToastUtils.show("活动未开始/进行中/已终止，不支持填写");
        }
    }

    /**
     * 添加附件
     */
    private void uploadAttachment() {
        // File selection opens only when the file list is non-null and holds fewer than 9 entries. A
        // null list also shows the limit toast.
        if (campaignsDetailBean.getActivityFileVOList() != null && campaignsDetailBean.getActivityFileVOList().size() < 9) {
            //选择附件
            SelectFile.selectFile(this);
        } else {
            ToastUtils.show("最多上传9个附件");
        }
    }


    @Override
    public void uploadAttachmentSuccess() {
        ToastUtils.show("上传成功");
        // The attachment list restarts from page 1, and the detail is re-requested so the file
        // count and the nine-file limit check see the new upload.
        mAttachmentFragment.pageNum = 1;
        mAttachmentFragment.requestList(true);
        requestCampaignsDetail();
    }

    @Override
    protected String setTopBarTitle() {
        return "活动详情";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results stop here, including results from the file picker, so
        // nothing below runs for them.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 33004://创建任务回调
                // Resetting the page to 1 before the reload keeps the refreshed list from being
                // treated as a later page.
                mTaskFragment.page = 1;
                mTaskFragment.requestList(true, true);
                requestCampaignsDetail();
                break;

            case 33001://总结活动回调
                mSummaryFragment.requestSummary();
                break;

            case 33002://终止活动/写日志回调
                // After terminate or a new log the status may change, so the header, the details
                // tab and the log list all reload, and an event asks any campaign list to refresh.
                requestCampaignsDetail();
                mDetailFragment.requestCampaignsDetail();
                mLogFragment.pageNum = 1;
                mLogFragment.requestList(true);
                EventBusMode eventBusMode = new EventBusMode(EventBusType.CRM_REFRESH_CAMPAIGNS_LIST);
                EventBus.getDefault().post(eventBusMode);
                break;

            case 33003://编辑活动回调
                requestCampaignsDetail();
                mDetailFragment.requestCampaignsDetail();
                EventBusMode refreshMode = new EventBusMode(EventBusType.CRM_REFRESH_CAMPAIGNS_LIST);
                EventBus.getDefault().post(refreshMode);
                Intent resultIntent = new Intent();
                // The result is set without finishing, so the caller receives it when this screen
                // is later closed; it carries the start time as a stamp like deleteSuccess does.
                if (!TextUtils.isEmpty(campaignsDetailBean.getActivityStartTime())) {
                    resultIntent.putExtra("create_time", DateUtils.time2Stamp(campaignsDetailBean.getActivityStartTime(), "yyyy/MM/dd HH:mm"));
                }
                setResult(Activity.RESULT_OK, resultIntent);
                break;

            case 33006://关联客户
                // Each picker return is turned into a list of ids plus the type code matching that
                // kind of link, then sent by addConnect.
                List<ConsumerSelectVO.ListBean> customerList = (List<ConsumerSelectVO.ListBean>) data.getSerializableExtra("consumer_up_consumer");
                activityMoreType = "10000";
                activityMoreTypeIds = new ArrayList<>();
                for (ConsumerSelectVO.ListBean listBean : customerList) {
                    activityMoreTypeIds.add(listBean.getCustomerId());
                }
                addConnect();
                break;

            case 33008://关联线索
                List<SelectThreadListVO.ListBean> threadList = (List<SelectThreadListVO.ListBean>) data.getSerializableExtra("thread_list");
                activityMoreType = "10001";
                activityMoreTypeIds = new ArrayList<>();
                for (SelectThreadListVO.ListBean listBean : threadList) {
                    activityMoreTypeIds.add(listBean.getClueId());
                }
                addConnect();
                break;

            case 33009://关联商机
                List<ChanceListVO.ListBean> chanceList = (List<ChanceListVO.ListBean>) data.getSerializableExtra("chance_bean");
                activityMoreType = "10002";
                activityMoreTypeIds = new ArrayList<>();
                for (ChanceListVO.ListBean listBean : chanceList) {
                    activityMoreTypeIds.add(listBean.getChanceId());
                }
                addConnect();
                break;
        }

        //上传附件监听
        List<ImageResultModel> addImgList = new ArrayList<>();
        // Runs after the switch for every OK result; only a non-empty list returned by SelectFile
        // starts an upload, which later reports to uploadAttachmentSuccess.
        addImgList = SelectFile.onActivityResult(this, requestCode, data, addImgList);
        if (CollectionUtils.isNotEmpty(addImgList)) {
            mPresenter.uploadAttachment(activityId, addImgList);
        }
    }


    private void addConnect() {
        // Reads the type and ids left in the fields by the onActivityResult branch that called it.
        CampaignsAddMoreRequest addMoreRequest = new CampaignsAddMoreRequest();
        addMoreRequest.setActivityId(activityId);
        addMoreRequest.setActivityMoreType(activityMoreType);
        addMoreRequest.setActivityMoreTypeIds(activityMoreTypeIds);
        mPresenter.addMore(addMoreRequest);
    }


    @Override
    public void addConnectSuccess(String type) {
        // The type picks which linked list restarts at page 1; unknown types refresh none of them,
        // but the detail and tab counts still reload.
        switch (type) {
            case "10000":
                mCustomerFragment.pageNum = 1;
                mCustomerFragment.requestList(true);
                break;

            case "10001":
                mThreadFragment.pageNum = 1;
                mThreadFragment.requestList(true);
                break;

            case "10002":
                mChanceFragment.pageNum = 1;
                mChanceFragment.requestList(true);
                break;
        }
        requestCampaignsDetail();
    }

    //刷新顶部tab数字展示
    private void refreshTabNum() {
        // A missing count object is replaced by an empty one so the getters below can be read,
        // which gives no numeric suffix.
        CampaignsDetailTotalBean totalBean = campaignsDetailBean.getActivityMoreVO();
        if (totalBean == null) {
            totalBean = new CampaignsDetailTotalBean();
        }

        // Only five tabs show counts; log, invitation, summary and detail titles stay as set in
        // initTabLayout.
        mTabLayout.getTitleView(taskIndex).setText("任务" + getSuffix(totalBean.getTaskTotal()));
        mTabLayout.getTitleView(customerIndex).setText("相关客户" + getSuffix(totalBean.getCustomerTotal()));
        mTabLayout.getTitleView(threadIndex).setText("线索" + getSuffix(totalBean.getClueTotal()));
        mTabLayout.getTitleView(chanceIndex).setText("商机" + getSuffix(totalBean.getChanceTotal()));
        mTabLayout.getTitleView(attachmentIndex).setText("相关附件" + getSuffix(totalBean.getFileTotal()));
    }

    private String getSuffix(Integer num) {
        // Null, zero and negative counts give no suffix; for example 5 gives "(5)", so the task
        // tab reads "任务(5)".
        if (num == null || num <= 0) {
            return "";
        }
        return "(" + num + ")";
    }

    /**
     * 是否活动创建人
     */
    private boolean isCreateBy() {
        if (campaignsDetailBean == null) {
            return false;
        }
        // Compares the logged-in user's id with the creator id as strings; two null values count
        // as equal here.
        return TextUtils.equals(SharedUtils.getUserId(), campaignsDetailBean.getCreateBy());
    }

    /**
     * 是否活动负责人
     */
    private boolean isFunctionary() {
        if (campaignsDetailBean == null) {
            return false;
        }
        // Same comparison as isCreateBy, against the owner's id instead.
        return TextUtils.equals(SharedUtils.getUserId(), campaignsDetailBean.getActivityFunctionary());
    }

    /**
     * 是否活动成员
     */
    private boolean isPlayer() {
        if (campaignsDetailBean == null) {
            return false;
        }
        List<String> playerUserIds = campaignsDetailBean.getActivityPlayerUserIds();
        // A null or empty participant list means the user is not a participant.
        if (CollectionUtils.isNotEmpty(playerUserIds) && playerUserIds.contains(SharedUtils.getUserId())) {
            return true;
        }
        return false;
    }

}
