package com.brarerix.oa.report.read.detail_new;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.ModuleSelect;
import com.brarerix.PhotoActivity;
import com.brarerix.TypeCode;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.UserInfo;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.TimeUtils;
import com.brarerix.base.widget.BaseDialog;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.base.widget.SoftKeyBoardListener;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.DetailAttachmentAdapter;
import com.brarerix.oa.model.ReportData;
import com.brarerix.oa.model.TodayWorkNewModel;
import com.brarerix.oa.model.request.CommentReportRequest;
import com.brarerix.oa.model.request.LaudReportRequest;
import com.brarerix.oa.model.request.ReportDataDTO;
import com.brarerix.oa.model.result.LookReportResultBean;
import com.brarerix.oa.model.result.ReadReportDetailResultBeanNew;
import com.brarerix.oa.report.adapter.CommentNewAdapter;
import com.brarerix.oa.report.adapter.PagerAdapter;
import com.brarerix.oa.report.adapter.PhotoAdapter;
import com.brarerix.oa.report.adapter.ReadReportDetailContentAdapterNew;
import com.brarerix.oa.report.main.ReportMainActivity;
import com.brarerix.oa.report.read.LaudReadReportListActivity;
import com.brarerix.oa.report.template.edit_template.EditReportTemplateActivity;
import com.brarerix.oa.report.write.custom.WriteCustomReportActivity;
import com.brarerix.oa.report.write.daily_new.WriteDailyReportNewActivity;
import com.brarerix.oa.report.write.week_or_month_new.WriteWeekAndMonthReportNewActivity;
import com.brarerix.upLoadFile.FileUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class ReadReportDetailNewActivity extends BaseMVPActivity<ReadReportDetailNewContract.View,
        ReadReportDetailNewPresenter>
        implements ReadReportDetailNewContract.View, BottomDialog.OnListener, WarnDialog.OnSureClickListener,
        View.OnClickListener, SoftKeyBoardListener.OnSoftKeyBoardChangeListener, Runnable, OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener {
    //未读已读
    private String[] mTitles = {"已读", "未读"};
    private List<Fragment> mFragments = new ArrayList<>();
    private RecyclerView mRvContent, mRvPinglun, mRvPhoto, mRvFujian, mRvData;
    private SmartRefreshLayout mRefreshLayout;
    //报告详情
    private SimpleDraweeView iv_photo;
    private TextView tv_time, tv_name;
    private TextView mTvUpdateTime, mTvPinglunText, mTvPinglunCount, mTvPinglun, mTvDataShow;
    private ImageView mImageZan;
    //评论
    private LinearLayout mLlPinglun, mLlPinglunDianzan;
    private EditText mEtPinglun;
    private View mViewKeyboard, mView1, mViewDataLine;
    private RelativeLayout mRlDianzan;
    private NoDoubleClickTextView mBtFasong;
    private ReadReportDetailContentAdapterNew mContentAdapter;
    private NestedScrollView mScrollView;
    private PhotoAdapter mPhotoAdapter;
    private CommentNewAdapter mCommentAdapter;
    private DetailAttachmentAdapter attachmentAdapter;
    private Integer requestCode;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private ReportDataAdapter mDataAdapter;
    private List<ReportData> mReportDataAll = new ArrayList<>();
    private List<ReportData> mReportData = new ArrayList<>();
    private GridLayoutManager gridLayoutManagerImage = new GridLayoutManager(this, 4){
        @Override
        public boolean canScrollVertically() {
            return false;
        }

        @Override
        public boolean canScrollHorizontally() {
            return false;
        }
    };

    private String reportId;
    private String reportTypeName = "";
    private Integer reportTypeId;
    private boolean hasPermission = false;
    private ReadReportDetailResultBeanNew dataBean;
    public static final int REQUEST_CODE_WRITE_REPORT = 104;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_read_report_detail_new;
    }

    @Override
    protected String setTopBarTitle() {
        Intent intent = getIntent();
        reportId = intent.getStringExtra("reportId");
        requestCode = intent.getIntExtra("position", 0);
        return "汇报明细";
    }

    @Override
    protected void initView() {
        getTopbarView().rightText("", null);
        mRvContent = findViewById(R.id.rv_content);
        mTvUpdateTime = findViewById(R.id.tv_report_updateTime);
        mRvPhoto = findViewById(R.id.rv_photo);
        mRvFujian = findViewById(R.id.rv_fujian);
        mRvData = findViewById(R.id.recycler_view_data);

        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);

        mTvPinglunText = findViewById(R.id.tv_pinglun_text);
        mRlDianzan = findViewById(R.id.rl_dianzan);
        mTvPinglunCount = findViewById(R.id.tv_pinglun_count);
        mTvPinglunCount.setText("评论0");
        mRvPinglun = findViewById(R.id.rv_pinglun);

        mScrollView = findViewById(R.id.scrollView);
        mRefreshLayout = findViewById(R.id.refreshLayout);

        mTvPinglun = findViewById(R.id.tv_pinglun);
        mImageZan = findViewById(R.id.image_zan);
        mLlPinglunDianzan = findViewById(R.id.ll_pinglun_dianzan);

        mEtPinglun = findViewById(R.id.et_pinglun);
        mBtFasong = findViewById(R.id.bt_fasong);
        mLlPinglun = findViewById(R.id.ll_pinglun);
        mViewKeyboard = findViewById(R.id.view_keyboard);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvPhoto.setLayoutManager(gridLayoutManagerImage);
        mRvFujian.setLayoutManager(new LinearLayoutManager(this));
        mRvPinglun.setLayoutManager(new LinearLayoutManager(this));
        mRvData.setLayoutManager(new LinearLayoutManager(this));
        mView1 = findViewById(R.id.view_1);
        mTvDataShow = findViewById(R.id.tv_data_show);
        mViewDataLine = findViewById(R.id.view_data_line);
    }

    @Override
    protected void initData() {
        mContentAdapter = new ReadReportDetailContentAdapterNew();
        mRvContent.setAdapter(mContentAdapter);
        mContentAdapter.addHeaderView(getHeaderView());

        mPhotoAdapter = new PhotoAdapter();
        mRvPhoto.setAdapter(mPhotoAdapter);

        attachmentAdapter = new DetailAttachmentAdapter();
        mRvFujian.setAdapter(attachmentAdapter);
        mCommentAdapter = new CommentNewAdapter();
        mCommentAdapter.bindToRecyclerView(mRvPinglun);
        mCommentAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.oa_empty_view_report_comment, (ViewGroup) mRvPinglun
                .getParent(), false));

        mReportData = new ArrayList<>();
        mDataAdapter = new ReportDataAdapter();
        mRvData.setAdapter(mDataAdapter);
        mDataAdapter.setNewData(mReportData);

        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(ReadAndUnReadFragmentNew.newInstance(i));
        }
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        mTabLayout.setViewPager(mViewPager);

        getServerData();
    }

    @Override
    public void getReportDataSuccess(List<ReportData> reportData) {
        mReportDataAll.clear();
        mReportData.clear();
        mTvDataShow.setVisibility(View.GONE);
        mViewDataLine.setVisibility(View.GONE);
        if (CollectionUtils.isNotEmpty(reportData)) {
            mReportDataAll.addAll(reportData);
            if (mReportDataAll.size() > 2) {
                mReportData.add(mReportDataAll.get(0));
                mReportData.add(mReportDataAll.get(1));
                mTvDataShow.setVisibility(View.VISIBLE);
                mViewDataLine.setVisibility(View.VISIBLE);
                mTvDataShow.setText("查看更多数据");
                setDrawableRight(R.drawable.ic_attendance_statics_bottom);
            } else {
                mReportData.addAll(mReportDataAll);
            }
        }
        mDataAdapter.notifyDataSetChanged();
    }

    private void setDrawableRight(int drawableRightId) {
        Drawable drawableRight = getResources().getDrawable(drawableRightId);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
                drawableRight.getMinimumHeight());
        mTvDataShow.setCompoundDrawables(null, null, drawableRight, null);

    }

    private View getHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.oa_item_read_report_header_detail, (ViewGroup) mRvContent.getParent(), false);
        tv_time = view.findViewById(R.id.tv_time);
        tv_name = view.findViewById(R.id.tv_name);
        iv_photo = view.findViewById(R.id.iv_photo);
        return view;
    }

    @Override
    protected void initListener() {
        SoftKeyBoardListener.setListener(this, this);
        mRefreshLayout.setOnRefreshListener(this);
        mPhotoAdapter.setOnItemClickListener(this);
        mRlDianzan.setOnClickListener(this);
        mTvPinglun.setOnClickListener(this);
        mBtFasong.setOnClickListener(this);
        mImageZan.setOnClickListener(this);
        iv_photo.setOnClickListener(this);

        mCommentAdapter.setOnItemClickListener(this);
        attachmentAdapter.setOnItemClickListener(this);

        mTvDataShow.setOnClickListener(v -> {
            if (CollectionUtils.isNotEmpty(mReportData)) {
                if (mReportData.size() > 2) {
                    mReportData.clear();
                    mReportData.add(mReportDataAll.get(0));
                    mReportData.add(mReportDataAll.get(1));
                    mTvDataShow.setText("查看更多数据");
                    setDrawableRight(R.drawable.ic_attendance_statics_bottom);
                } else {
                    mReportData.clear();
                    mReportData.addAll(mReportDataAll);
                    mTvDataShow.setText("收起");
                    setDrawableRight(R.drawable.ic_attendance_statics_top);
                }
                mDataAdapter.notifyDataSetChanged();
            }
        });
        mContentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            try {
                TodayWorkNewModel model = mContentAdapter.getData().get(position);
                Intent intent = new Intent();
                if (view.getId() == R.id.tv_related_business_name) {
                    if (TextUtils.isEmpty(model.getRelevanceId())) {
                        return;
                    }
                    switch (model.getRelevanceType()) {
                        case 1:
                            intent.putExtra("plan_type", String.valueOf(TypeCode.PLAN_TYPE_WORK));
                            intent.putExtra("plan_id", model.getRelevanceId());
                            startActivity(intent, ModuleSelect.toWorkPlanDetailActivity());
                            break;
                        case 2:
                            intent.putExtra("task_id", model.getRelevanceId());
                            startActivity(intent, ModuleSelect.toTaskDetailNewActivity());
                            break;
                    }
                } else if (view.getId() == R.id.tv_plan_node_name) {
                    if (TextUtils.isEmpty(model.getRelevanceNodeId())) {
                        return;
                    }
                    intent.putExtra("point_id", model.getRelevanceNodeId());
                    startActivity(intent, ModuleSelect.toWorkPointDetailActivity());
                }
            } catch (Exception e) {

            }
        });
        mCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            deleteReportComment(position);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_WRITE_REPORT && resultCode == RESULT_OK) {
            getServerData();
        }
    }

    private void getServerData() {
        mPresenter.getReportDetail(reportId, mRefreshLayout);
    }

    @Override
    public void onSelected(Dialog dialog, int position, String text) {
        switch (position) {
            case 0:
                Intent intent = new Intent();
                intent.putExtra("reportTypeId", reportTypeId);
                intent.putExtra("Mode", 1);
                intent.putExtra("bean", mPresenter.getDraftReportModel(reportId, dataBean));
                switch (reportTypeId){
                    case 1 :
                        startActivityForResult(intent, WriteDailyReportNewActivity.class, REQUEST_CODE_WRITE_REPORT);
                        break;
                    case 2 :
                    case 3 :
                        startActivityForResult(intent, WriteWeekAndMonthReportNewActivity.class, REQUEST_CODE_WRITE_REPORT);
                        break;
                    case 4 :
                        intent.putExtra("id", dataBean.getTemplateId());
                        intent.putExtra("title", dataBean.getReportTypeName());
                        startActivityForResult(intent, WriteCustomReportActivity.class, REQUEST_CODE_WRITE_REPORT);
                        break;
                }
                break;
            case 1:
                intent = new Intent();
                intent.putExtra("BACK_TO_WRITE_REPORT", true);
                startActivityForResult(intent, ReportMainActivity.class, 5001);
                finish();
                break;
            case 2:
                if (hasPermission) {
                    intent = new Intent();
                    intent.putExtra("id", dataBean.getTemplateId());
                    startActivity(intent, EditReportTemplateActivity.class);
                }
                break;
        }
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick() {
        mPresenter.deleteReport(reportId);
    }

    @Override
    public void keyBoardShow(int height) {
        mLlPinglunDianzan.setVisibility(View.GONE);
        mLlPinglun.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewKeyboard.getLayoutParams();
        params.height = height;
        mViewKeyboard.setLayoutParams(params);
        mScrollView.post(this);
    }

    @Override
    public void keyBoardHide(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewKeyboard.getLayoutParams();
        params.height = 0;
        mViewKeyboard.setLayoutParams(params);
        mLlPinglunDianzan.setVisibility(View.VISIBLE);
        mLlPinglun.setVisibility(View.GONE);
    }

    @Override
    public void run() {
        mEtPinglun.requestFocus();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getServerData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.equals(mPhotoAdapter)) {
            List<String> imageList = new ArrayList<>();
            for (ImageResultModel imageModel : mPhotoAdapter.getData()) {
                imageList.add(imageModel.getAbsolutePath());
            }
            Intent intent = new Intent(ReadReportDetailNewActivity.this, PhotoActivity.class);
            intent.putExtra("image_list", (Serializable) imageList);
            intent.putExtra("position", position);
            startActivity(intent);
        } else if (adapter.equals(mCommentAdapter)) {
            ReadReportDetailResultBeanNew.ReportCommentListBean model = mCommentAdapter.getData().get(position);
            BaseUtils.jump2SingleChatUserInfoActivity(this, model.getCommentatorId());
        } else if (adapter.equals(attachmentAdapter)) {
            //附件点击事件
            AttachmentFileModel model = attachmentAdapter.getData().get(position);
            if (model == null){
                return;
            }
            String fileUrl = model.getAbsolutePath();
            String fileName = model.getOriginalFileName();
            if (TextUtils.isEmpty(fileUrl)) {
                return;
            }
            String fileExtension = FileUtils.getFileExtensionforfilename(fileName);
            Log.d("aaaaaa", "fileUrl");
            Log.d("aaaaaa", fileUrl);
            Log.d("aaaaaa", "fileName");
            Log.d("aaaaaa", fileName);
            Log.d("aaaaaa", "fileExtension");
            Log.d("aaaaaa", fileExtension);
            if (TextUtils.isEmpty(fileExtension)) {
                ToastUtils.show("不支持该类型文件预览");
                return;
            } else if (!FileUtils.isSupportFileExtension(fileExtension)) {
                ToastUtils.show("不支持该类型文件预览");
                return;
            }
            BaseUtils.jump2DocumentPreview(
                    fileUrl,
                    fileName,
                    model.getFileSize());
        }
    }

    @Override
    public void onClick(View v) {
        if (null == dataBean) return;

        int id = v.getId();
        if (id == R.id.rl_dianzan) {
            Intent intent = new Intent(ReadReportDetailNewActivity.this, LaudReadReportListActivity.class);
            intent.putExtra("bean", dataBean);
            startActivity(intent);
        } else if (id == R.id.tv_top_right) {
            List<String> list = new ArrayList<>();
            list.add("修改" + reportTypeName);
            list.add("写汇报");
            if (hasPermission) {
                list.add("编辑模板");
            }
            new BottomDialog.Builder(this, false)
                    .setCancel("取消")
                    .setList(list)
                    .setListener(this)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                    .show();
        } else if (id == R.id.tv_pinglun) {
            AppUtils.showKeyBoard(mEtPinglun);
        } else if (id == R.id.bt_fasong) {
            String s = mEtPinglun.getText().toString();
            if (s.isEmpty()) {
                ToastUtils.show("请填写评论内容");
                return;
            }
            CommentReportRequest request = new CommentReportRequest();
            request.setCommentContent(s);
            request.setReportId(dataBean.getId());
            mPresenter.commentReport(request);
        } else if (id == R.id.image_zan) {
            LaudReportRequest request1 = new LaudReportRequest();
            request1.setReportId(Long.valueOf(dataBean.getId()));
            request1.setLaud(!dataBean.isIsLaud());
            mPresenter.laudReport(request1);
        } else if (id == R.id.iv_photo) {
            BaseUtils.jump2SingleChatUserInfoActivity(this, dataBean.getCreateBy());
        }
    }

    @Override
    public void getReportDetail(ReadReportDetailResultBeanNew dataBean) {
        if (dataBean == null) {
            ToastUtils.show("获取汇报详情失败");
            return;
        }
        this.dataBean = dataBean;
        reportTypeName = TextUtils.isEmpty(this.dataBean.getReportTypeName()) ? "" : this.dataBean.getReportTypeName();
        reportTypeId = this.dataBean.getReportTypeId();
        //通知汇报列表
        EventBusMode eventBusMode = new EventBusMode(EventBusType.REFRESH_READ_REPORT_LIST2);
        eventBusMode.setTempInt(requestCode);
        EventBus.getDefault().post(eventBusMode);

        if (SharedUtils.getUserId().equals(this.dataBean.getCreateBy())) {
            getTopbarView().rightText("更多", this);
        } else {
            getTopbarView().rightText("", null);
        }

        getTopbarView().title(this.dataBean.getUserName() + "的" + reportTypeName);
        if (!TextUtils.isEmpty(this.dataBean.getUserHeadPortrait())) {
            FrescoUtil.loadImage(iv_photo, this.dataBean.getUserHeadPortrait());
        }
        tv_time.setText(DateSelectUtils.format2format(this.dataBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));
        tv_name.setText(this.dataBean.getUserName());

        ArrayList<TodayWorkNewModel> workList = new ArrayList<>();
        String startTime = "";
        String endTime = "";
        switch (reportTypeId) {
            case 1:
                startTime = endTime = DateSelectUtils.format2format(this.dataBean.getCreateTime(), "yyyy-MM-dd " +
                        "HH:mm:ss", "yyyy-MM-dd");
                mPresenter.setDailyWorkList(this.dataBean, workList);
                break;
            case 2:
                try {
                    Calendar aCalendar = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    aCalendar.setTime(
                            sdf.parse(DateSelectUtils.format2format(this.dataBean.getCreateTime(), "yyyy-MM-dd " +
                                    "HH:mm:ss", "yyyy-MM-dd")));   //设置成当前周
                    aCalendar.setFirstDayOfWeek(Calendar.MONDAY);   //设置星期一为一周开始的第一天
                    // 获得当前日期是一个星期的第几天
                    if (1 == aCalendar.get(Calendar.DAY_OF_WEEK)) {
                        aCalendar.add(Calendar.DAY_OF_MONTH, -1);
                    }
                    int day = aCalendar.get(Calendar.DAY_OF_WEEK);
                    // 根据日历的规则，给当前日期减去星期几与一个星期第一天的差值
                    aCalendar.add(Calendar.DATE, aCalendar.getFirstDayOfWeek() - day);
                    startTime = sdf.format(aCalendar.getTime());
                    // 加6为周日
                    aCalendar.add(Calendar.DATE, 6);
                    endTime = sdf.format(aCalendar.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mPresenter.setWeekWorkList(this.dataBean, workList);
                break;
            case 3:
                try {
                    Calendar aCalendar = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    aCalendar.setTime(
                            sdf.parse(DateSelectUtils.format2format(this.dataBean.getCreateTime(), "yyyy-MM-dd " +
                                    "HH:mm:ss", "yyyy-MM-dd")));   //设置成当前月
                    aCalendar.set(Calendar.DATE, aCalendar.getActualMinimum(Calendar.DATE));
                    startTime = sdf.format(aCalendar.getTime());
                    aCalendar.set(Calendar.DATE, aCalendar.getActualMaximum(Calendar.DATE));
                    endTime = sdf.format(aCalendar.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mPresenter.setMonthWorkList(this.dataBean, workList);
                break;
            case 4:
                mPresenter.setCustomWorkList(this.dataBean, workList);
                break;
        }

        mContentAdapter.setNewData(workList);

        mPhotoAdapter.setNewData(this.dataBean.getPictureList());

        attachmentAdapter.setNewData(this.dataBean.getAttachmentList());
        if (CollectionUtils.isEmpty(this.dataBean.getAttachmentList())) {
            mRvFujian.setVisibility(View.GONE);
        } else {
            mRvFujian.setVisibility(View.VISIBLE);
        }

        mTitles[0] = "已读" + this.dataBean.getReadNumber();
        mTitles[1] = "未读" + this.dataBean.getUnreadNumber();
        mTabLayout.notifyDataSetChanged();

        EventBusMode eventBusMode1 = new EventBusMode(EventBusType.READ_LIST_REPORT);
        eventBusMode1.setMode(this.dataBean);
        EventBus.getDefault().post(eventBusMode1);

        List<ReadReportDetailResultBeanNew.ReportLaudListBean> laudBeans = this.dataBean.getReportLaudVOList();
        if (CollectionUtils.isNotEmpty(laudBeans)) {
            StringBuilder sb = new StringBuilder();
            int size = laudBeans.size();

            for (int i = 0; i < size; i++) {
                sb.append(laudBeans.get(i).getLaudName()).append(i == size - 1 ? "" : "、");
            }
            sb.append("等").append(size).append("人点赞");

            mTvPinglunText.setText(sb.toString());
            mRlDianzan.setVisibility(View.VISIBLE);
            mView1.setVisibility(View.VISIBLE);
        } else {
            mRlDianzan.setVisibility(View.GONE);
            mView1.setVisibility(View.GONE);
        }

        mCommentAdapter.setNewData(this.dataBean.getReportCommentList());

        mImageZan.setImageResource(this.dataBean.isIsLaud() ? R.drawable.ic_dianzan_yidian : R.drawable.ic_dianzan_wei);
        if (this.dataBean.getReportCommentList() != null)
            mTvPinglunCount.setText("评论" + this.dataBean.getReportCommentList().size());

        if (!TextUtils.isEmpty(this.dataBean.getUpdateTime())) {
            mTvUpdateTime.setVisibility(View.VISIBLE);
            mTvUpdateTime.setText("重新修改于：" + DateSelectUtils.format2format(this.dataBean.getUpdateTime(),
                    "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));
        } else {
            mTvUpdateTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(startTime)) {
            ReportDataDTO reportData = new ReportDataDTO();
            reportData.setCompanyId(SharedUtils.getCompanyId());
            reportData.setUserId(dataBean.getCreateBy());
            reportData.setStartDate(startTime);
            reportData.setEndDate(endTime);
            mPresenter.getReportData(reportData);
        }
    }

    @Override
    public void commentReport(String reportCommentId) {
        UserInfo userInfo = SharedUtils.getUserInfo();
        ReadReportDetailResultBeanNew.ReportCommentListBean bean = new ReadReportDetailResultBeanNew.ReportCommentListBean(reportCommentId, userInfo.getUserName(), mEtPinglun.getText().toString(), userInfo.getUserLogo(),
                TimeUtils.stampToDate(String.valueOf(System.currentTimeMillis())));
        bean.setCommentatorId(SharedUtils.getUserId());

        mCommentAdapter.addData(bean);
        mTvPinglunCount.setText("评论" + mCommentAdapter.getData().size());
        mEtPinglun.setText("");
        closeKeyboard();

        List<LookReportResultBean.PageInfoBean.ReportCommentVO> mReportCommentVO = new ArrayList<>();
        for (ReadReportDetailResultBeanNew.ReportCommentListBean commentBean : mCommentAdapter.getData()) {
            mReportCommentVO.add(new LookReportResultBean.PageInfoBean.ReportCommentVO(commentBean.getCommentatorId(),
                    commentBean.getCommentatorName(), commentBean.getCommentContent(),
                    DateSelectUtils.format2format(commentBean.getCommentTime(), "yyyy-MM-dd HH:mm:ss",
                            "yyyy/MM/dd HH:mm"),
                    commentBean.getCommentatorHeadUrl()));
        }
        //通知汇报列表
        EventBusMode<List<LookReportResultBean.PageInfoBean.ReportCommentVO>> eventBusMode = new EventBusMode<>(EventBusType.REPORT_COMMENT);
        eventBusMode.setMode(mReportCommentVO);
        eventBusMode.setTempInt(requestCode);
        EventBus.getDefault().post(eventBusMode);
    }

    @Override
    public void laudReport() {
        dataBean.setIsLaud(!dataBean.isIsLaud());
        if (dataBean.isIsLaud()) {
            UserInfo userInfo = SharedUtils.getUserInfo();
            List<ReadReportDetailResultBeanNew.ReportLaudListBean> beans = dataBean.getReportLaudVOList();
            if (CollectionUtils.isEmpty(beans)) {
                beans = new ArrayList<>();
                beans.add(new ReadReportDetailResultBeanNew.ReportLaudListBean("", userInfo.getUserName(), TimeUtils.stampToDate(String.valueOf(System.currentTimeMillis())), userInfo.getUserLogo()
                        , dataBean.getCompanyId()));
                dataBean.setReportLaudVOList(beans);
            } else {
                beans.add(new ReadReportDetailResultBeanNew.ReportLaudListBean("", userInfo.getUserName(), TimeUtils.stampToDate(String.valueOf(System.currentTimeMillis())), userInfo.getUserLogo(),
                        dataBean.getCompanyId()));
                dataBean.setReportLaudVOList(beans);
            }
            dataBean.setLaudNumber(dataBean.getLaudNumber() + 1);
            mImageZan.setImageResource(R.drawable.ic_dianzan_yidian);
        } else {
            List<ReadReportDetailResultBeanNew.ReportLaudListBean> beans = dataBean.getReportLaudVOList();
            if (beans != null && beans.size() != 0) {
                ReadReportDetailResultBeanNew.ReportLaudListBean bean = null;
                for (ReadReportDetailResultBeanNew.ReportLaudListBean b : beans) {
                    if (TextUtils.equals(SharedUtils.getUserName(), b.getLaudName())) {
                        bean = b;
                        break;
                    }
                }
                if (null != bean) {
                    beans.remove(bean);
                }
            }
            dataBean.setLaudNumber(dataBean.getLaudNumber() - 1);
            mImageZan.setImageResource(R.drawable.ic_dianzan_wei);
        }

        if (dataBean.getReportLaudVOList().size() == 0) {
            mTvPinglunText.setText("");
        } else {
            StringBuilder sb = new StringBuilder();
            for (ReadReportDetailResultBeanNew.ReportLaudListBean laudListBean : dataBean.getReportLaudVOList()) {
                sb.append(laudListBean.getLaudName()).append("、");
            }
            sb.deleteCharAt(sb.length() - 1);
            sb.append("等").append(dataBean.getReportLaudVOList().size()).append("人点赞");
            mTvPinglunText.setText(sb.toString());//返回所有点赞人名字
        }

        getServerData();
        //通知汇报列表
        EventBusMode eventBusMode = new EventBusMode(EventBusType.LAUD_REPORT);
        eventBusMode.setMode(dataBean.isIsLaud());
        eventBusMode.setTempInt(requestCode);
        EventBus.getDefault().post(eventBusMode);
    }

    @Override
    public void deleteReport() {
        ToastUtils.show("删除成功");
        finish();
    }

    private void deleteReportComment(int position) {
        mPresenter.deleteReportComment(position, reportId,
                mCommentAdapter.getData().get(position).getId());
    }

    @Override
    public void deleteReportCommentSuccess(int position) {
        mCommentAdapter.remove(position);
        if (CollectionUtils.isNotEmpty(mCommentAdapter.getData())) {
            mTvPinglunCount.setText("评论" + mCommentAdapter.getData().size());
        } else {
            mTvPinglunCount.setText("评论" + 0);
        }
    }

    @Override
    public void getPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }
}
