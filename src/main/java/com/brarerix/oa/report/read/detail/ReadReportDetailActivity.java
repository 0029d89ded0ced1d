/*
 * Shows one report in detail and lets the viewer like it, comment on it, preview its photos and
 * attachments and, if they wrote it, edit it or delete it. initData builds the adapters and the
 * read/unread tab pages, then asks the presenter for the report. The presenter answers through the
 * View callbacks, and getReportDetail stores the result in dataBean, which most click handlers
 * need before they do anything. Each change is also posted on EventBus, so the read/unread
 * fragments and the screen that opened this one can refresh. The keyboard listener swaps the
 * bottom bar between the like/comment buttons and the comment input.
 */
package com.brarerix.oa.report.read.detail;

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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.PhotoActivity;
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
import com.brarerix.oa.model.request.CommentReportRequest;
import com.brarerix.oa.model.request.LaudReportRequest;
import com.brarerix.oa.model.request.ReportDataDTO;
import com.brarerix.oa.model.result.LookReportResultBean;
import com.brarerix.oa.model.result.ReadReportDetailResultBean;
import com.brarerix.oa.report.adapter.CommentAdapter;
import com.brarerix.oa.report.adapter.PagerAdapter;
import com.brarerix.oa.report.adapter.PhotoAdapter;
import com.brarerix.oa.report.adapter.ReadReportDetailContentAdapter;
import com.brarerix.oa.report.main.ReportMainActivity;
import com.brarerix.oa.report.read.LaudReadReportListActivity;
import com.brarerix.oa.report.read.detail_new.ReportDataAdapter;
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own listener for the bottom menu, the delete confirmation, view clicks, keyboard
 * changes, a posted Runnable, pull-to-refresh and adapter item clicks, so each interface method
 * below is a callback from one of these sources.
 */
public class ReadReportDetailActivity extends BaseMVPActivity<ReadReportDetailContract.View, ReadReportDetailPresenter>
        implements ReadReportDetailContract.View, BottomDialog.OnListener, WarnDialog.OnSureClickListener,
        View.OnClickListener, SoftKeyBoardListener.OnSoftKeyBoardChangeListener, Runnable,
        OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Request code for the edit screens opened from the bottom menu; onActivityResult reloads the
     * report only for this code with RESULT_OK.
     */
    public static final int REQUEST_CODE_WRITE_REPORT = 104;
    private RecyclerView mRvContent;
    private ReadReportDetailContentAdapter mContentAdapter;
    private NoDoubleClickTextView mBtFasong;
    private LinearLayout mLlPinglun, mLlPinglunDianzan;
    private View mViewKeyboard;
    private TextView mTvUpdateTime;
    private RecyclerView mRvPhoto;
    private RecyclerView mRvFujian;
    private PhotoAdapter mPhotoAdapter;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private TextView mTvPinglunText, mTvPinglunCount;
    /**
     * Tab titles for the two pages; their length decides how many ReadAndUnReadFragment pages are
     * built, and getReportDetail rewrites both entries with the counts added.
     */
    private String[] mTitles = {"已读", "未读"};
    private List<Fragment> mFragments = new ArrayList<>();
    private RelativeLayout mRlDianzan;
    private RecyclerView mRvPinglun;
    private SmartRefreshLayout mRefreshLayout;
    private CommentAdapter mCommentAdapter;
    private DetailAttachmentAdapter attachmentAdapter;
    /**
     * Read from the intent in setTopBarTitle and used for every presenter call about this report.
     */
    private String reportId;
    private NestedScrollView mScrollView;
    private TextView mTvPinglun;
    private ImageView mImageZan;
    private SimpleDraweeView iv_photo;
    private TextView tv_time, tv_name;
    private EditText mEtPinglun;
    /**
     * 1-日报，2-周报，3-月报，4-自定义
     */
    private Integer reportTypeId;
    /**
     * The "position" extra, 0 when absent; it is attached as tempInt to the list-refresh, comment
     * and laud events posted below.
     */
    private Integer requestCode;

    /**
     * Four columns, so for example seven photos fill two rows; with scrolling turned off in both
     * directions, the grid leaves scrolling to the page around it.
     */
    private GridLayoutManager gridLayoutManagerImage = new GridLayoutManager(this, 4) {
        //禁止图片滑动
        @Override
        public boolean canScrollVertically() {
            return false;
        }

        @Override
        public boolean canScrollHorizontally() {
            return false;
        }
    };
    /**
     * Stays null until the first successful getReportDetail; onClick returns early while it is
     * null, and onSelected and laudReport read it directly.
     */
    private ReadReportDetailResultBean dataBean;
    private String reportTypeName = "";
    private boolean hasPermission = false;//当前登录人，是否有编辑模板的权限
    private View mView1;
    private RecyclerView mRvData;
    private TextView mTvDataShow;
    private View mViewDataLine;
    /**
     * Every data row from getReportDataSuccess; the list the adapter shows is rebuilt from this
     * one when it is collapsed or expanded.
     */
    private List<ReportData> mReportDataAll = new ArrayList<>();
    /**
     * The list the adapter shows, either the first two rows of mReportDataAll or all of them; it
     * is edited in place and followed by notifyDataSetChanged rather than replaced.
     */
    private List<ReportData> mReportData = new ArrayList<>();
    private ReportDataAdapter mDataAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_read_report_detail;
    }

    /**
     * Besides giving the title, this reads the reportId and position extras, and getServerData
     * depends on reportId having been set.
     */
    @Override
    protected String setTopBarTitle() {
        Intent intent = getIntent();
        reportId = intent.getStringExtra("reportId");
        requestCode = intent.getIntExtra("position", 0);
        return "汇报明细";
    }

    @Override
    protected void initView() {
        // The top-right button starts empty and with no listener; getReportDetail turns it into
        // the "更多" menu only for the report's creator.
        getTopbarView().rightText("", null);
        mRvContent = findViewById(R.id.rv_content);
        mTvUpdateTime = findViewById(R.id.tv_report_updateTime);
        mRvPhoto = findViewById(R.id.rv_photo);
        mRvFujian = findViewById(R.id.rv_fujian);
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
        mView1 = findViewById(R.id.view_1);
        mRvData = findViewById(R.id.recycler_view_data);
        mTvDataShow = findViewById(R.id.tv_data_show);
        mViewDataLine = findViewById(R.id.view_data_line);
    }

    /**
     * Builds every adapter before the first request, so each callback from the presenter finds its
     * adapter ready.
     */
    @Override
    protected void initData() {
        mContentAdapter = new ReadReportDetailContentAdapter();
        mRvContent.setAdapter(mContentAdapter);
        // The header holds the author's avatar, name and time; getHeaderView also fills the fields
        // that getReportDetail writes to later.
        mContentAdapter.addHeaderView(getHeaderView());
        mPhotoAdapter = new PhotoAdapter();
        mRvPhoto.setAdapter(mPhotoAdapter);
        attachmentAdapter = new DetailAttachmentAdapter();
        mRvFujian.setAdapter(attachmentAdapter);
        mCommentAdapter = new CommentAdapter();
        mCommentAdapter.bindToRecyclerView(mRvPinglun);
        mCommentAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.oa_empty_view_report_comment, (ViewGroup) mRvPinglun.getParent(), false));
        mRvData.setLayoutManager(new LinearLayoutManager(this));
        // A new list is made before setNewData so the adapter holds this instance, which the
        // expand/collapse code and getReportDataSuccess then change in place.
        mReportData = new ArrayList<>();
        mDataAdapter = new ReportDataAdapter();
        mRvData.setAdapter(mDataAdapter);
        mDataAdapter.setNewData(mReportData);
        // One fragment per title, index 0 for read and 1 for unread; they get their data later
        // from the READ_LIST_REPORT event.
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(ReadAndUnReadFragment.newInstance(i));
        }
        mViewPager.setOffscreenPageLimit(2);//ViewPager中的页面预加载/缓存策略，默认1
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        mTabLayout.setViewPager(mViewPager);
        getServerData();
    }

    /**
     * Inflates the content list's header and keeps its time, name and avatar views in fields;
     * initListener sets a click listener on iv_photo, so it relies on this header already being
     * built.
     */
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
        // On a comment row, the avatar opens a private chat with that commenter and the delete
        // button asks the presenter to remove the comment at that position.
        mCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.iv_photo) {//跳转给对方发私聊消息
                BaseUtils.jump2SingleChatUserInfoActivity(this, mCommentAdapter.getData().get(position).getCommentatorId());
            } else if (id == R.id.tv_delete_comment) {
                deleteReportComment(position);
            }
        });
        attachmentAdapter.setOnItemClickListener(this);

        // Toggles the data rows: if more than two are shown, it cuts the list back to the first
        // two, otherwise it shows all of them. With five rows the link starts at two; one tap
        // shows five and "收起", and another tap goes back to two.
        mTvDataShow.setOnClickListener(view -> {
            // The link is only visible when mReportDataAll has more than two rows, so the get(0)
            // and get(1) calls below have rows to read.
            if (org.apache.commons.collections.CollectionUtils.isNotEmpty(mReportData)) {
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An edit screen opened with REQUEST_CODE_WRITE_REPORT came back after saving, so the
        // detail is fetched again to show the new content.
        if (requestCode == REQUEST_CODE_WRITE_REPORT && resultCode == RESULT_OK) {
            getServerData();
        }
    }

    /**
     * The presenter gets the refresh layout along with the id; its answer comes back through
     * getReportDetail or the failure toast there.
     */
    private void getServerData() {
        mPresenter.getReportDetail(reportId, mRefreshLayout);

    }


    /**
     * The positions match the menu built in onClick: 0 edits this report, 1 writes a new one, and
     * 2 opens the template editor, which only appears when hasPermission is true.
     */
    @Override
    public void onSelected(Dialog dialog, int position, String text) {
        switch (position) {
            case 0:
                Intent intent1 = new Intent();
                intent1.putExtra("reportTypeId", reportTypeId);
                intent1.putExtra("Mode", 1);
                // The edit screens start in Mode 1, with a draft model that the presenter builds
                // from the loaded report.
                intent1.putExtra("bean", mPresenter.getDraftReportModel(reportId, dataBean));
                // Daily reports (1) and weekly or monthly ones (2, 3) each have their own screen;
                // custom reports (4) also need the template id and name.
                switch (reportTypeId) {
                    case 1:
                        startActivityForResult(intent1, WriteDailyReportNewActivity.class, REQUEST_CODE_WRITE_REPORT);
                        break;
                    case 2:
                    case 3:
                        startActivityForResult(intent1, WriteWeekAndMonthReportNewActivity.class, REQUEST_CODE_WRITE_REPORT);
                        break;
                    case 4:
                        intent1.putExtra("id", dataBean.getTemplateId());
                        intent1.putExtra("title", dataBean.getReportTypeName());
                        startActivityForResult(intent1, WriteCustomReportActivity.class, REQUEST_CODE_WRITE_REPORT);

                        break;
                }
                break;
            case 1:
                // Sends the user to the main report screen with a flag asking for the write page,
                // then closes this screen.
                Intent intent = new Intent();
                intent.putExtra("BACK_TO_WRITE_REPORT", true);
                startActivityForResult(intent, ReportMainActivity.class, 5001);
                finish();
                break;
            case 2:
                // Checked again here even though the menu only holds this item when permission is
                // true.
                if (hasPermission) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("id", dataBean.getTemplateId());
                    startActivity(intent2, EditReportTemplateActivity.class);
                }
                break;
        }
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Confirm button of the delete warning; if the presenter succeeds, deleteReport shows a toast
     * and closes the screen.
     */
    @Override
    public void onRightClick() {
        mPresenter.deleteReport(reportId);
    }

    /**
     * When the keyboard opens, the like/comment bar gives way to the input bar, and the spacer
     * takes the keyboard's height so the input stays above it.
     */
    @Override
    public void keyBoardShow(int height) {
        mLlPinglunDianzan.setVisibility(View.GONE);
        mLlPinglun.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewKeyboard.getLayoutParams();
        layoutParams.height = height;
        mViewKeyboard.setLayoutParams(layoutParams);
        // Posting this Runnable runs requestFocus after the spacer's new height has been laid out,
        // not in the middle of the change.
        mScrollView.post(this);
    }

    /**
     * Undoes keyBoardShow: the spacer shrinks to 0 and the like/comment bar comes back in place of
     * the input.
     */
    @Override
    public void keyBoardHide(int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewKeyboard.getLayoutParams();
        layoutParams.height = 0;
        mViewKeyboard.setLayoutParams(layoutParams);
        mLlPinglunDianzan.setVisibility(View.VISIBLE);
        mLlPinglun.setVisibility(View.GONE);
    }

    @Override
    public void run() {
        mEtPinglun.requestFocus();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getServerData();
    }


    /**
     * Shared by the photo, attachment and comment adapters; a tap on a comment row matches neither
     * branch and does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (adapter.equals(mPhotoAdapter)) {
            //图片预览
            List<String> imageList = new ArrayList<>();
            // Every photo path is collected so PhotoActivity can page through all of them,
            // starting at the one that was tapped.
            Iterator<ImageResultModel> iterator = mPhotoAdapter.getData().iterator();
            while (iterator.hasNext()) {
                imageList.add(iterator.next().getAbsolutePath());
            }
            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putExtra("image_list", (Serializable) imageList);
            intent.putExtra("position", position);
            startActivity(intent);
        } else if (adapter.equals(attachmentAdapter)) {//附件预览
            // A tap is dropped when there is no model or no path; a file name with no extension or
            // an extension FileUtils does not support gets a toast instead of a preview.
            AttachmentFileModel model = attachmentAdapter.getData().get(position);
            if (model == null) {
                return;
            }
            String absolutePath = model.getAbsolutePath();
            String originalFileName = model.getOriginalFileName();
            if (TextUtils.isEmpty(absolutePath)) {
                return;
            }
            //文件预览
            String substring = FileUtils.getFileExtensionforfilename(originalFileName);
            if (TextUtils.isEmpty(substring)) {
                ToastUtils.show("不支持该类型文件预览");
                return;
            }
            if (!FileUtils.isSupportFileExtension(substring)) {
                ToastUtils.show("不支持该类型文件预览");
                return;
            }
            BaseUtils.jump2DocumentPreview(absolutePath, originalFileName, model.getFileSize());
        }
    }

    @Override
    public void onClick(View view) {
        // All of these actions need the loaded report, so taps before the first successful load
        // are ignored.
        if (dataBean == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.rl_dianzan) {//点赞列表
            Intent intent = new Intent(ReadReportDetailActivity.this, LaudReadReportListActivity.class);
            intent.putExtra("bean", dataBean);
            startActivity(intent);
        } else if (id == R.id.tv_top_right) {
            List<String> menuStr = new ArrayList<>();
            // The order of the menu items must stay in line with the position cases in onSelected.
            menuStr.add("修改" + reportTypeName);
            menuStr.add("写汇报");
            if (hasPermission) {
                menuStr.add("编辑模板");
            }
            new BottomDialog.Builder(ReadReportDetailActivity.this, false)
                    .setCancel("取消")
                    .setList(menuStr)
                    .setListener(this)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                    .show();
        } else if (id == R.id.tv_pinglun) {
            AppUtils.showKeyBoard(mEtPinglun);
        } else if (id == R.id.bt_fasong) {
            // Only an empty string is rejected here; the text stays in the box until commentReport
            // has built the new comment from it.
            String s = mEtPinglun.getText().toString();
            if (s.isEmpty()) {
                ToastUtils.show("请填写评论内容");
                return;
            }
            CommentReportRequest request = new CommentReportRequest();
            request.setCommentContent(s);
            request.setReportId(dataBean.getId());
            mPresenter.commentReport(request);
        } else if (id == R.id.image_zan) {//点赞
            LaudReportRequest request2 = new LaudReportRequest();
            request2.setReportId(Long.valueOf(dataBean.getId()));
            // Asks for the opposite of the current like state; dataBean and the icon only change
            // in laudReport, after the presenter reports success.
            request2.setLaud(!dataBean.isIsLaud());
            mPresenter.laudReport(request2);
        } else if (id == R.id.iv_photo) {
            BaseUtils.jump2SingleChatUserInfoActivity(this, dataBean.getCreateBy());
        }
    }

    /**
     * Called on every load and reload. It stores the bean, sets up the header and top bar, fills
     * the content, photos, attachments, tabs, likes and comments, and, for custom reports only,
     * asks for the data rows of the creation day.
     */
    @Override
    public void getReportDetail(ReadReportDetailResultBean dataBean) {

        if (dataBean == null) {
            ToastUtils.show("获取汇报详情失败");
            return;
        }
        this.dataBean = dataBean;
        // An empty type name becomes "" so that the title and the "修改" menu item show no "null".
        reportTypeName = TextUtils.isEmpty(this.dataBean.getReportTypeName()) ? "" : this.dataBean.getReportTypeName();
        reportTypeId = this.dataBean.getReportTypeId();
        // Posted on every successful load so the list that opened this screen can refresh the
        // entry at requestCode.
        EventBusMode mode1 = new EventBusMode<>(EventBusType.REFRESH_READ_REPORT_LIST2);
        mode1.setTempInt(requestCode);
        EventBus.getDefault().post(mode1);
        String userId = SharedUtils.getUserId();
        // Only the creator gets the "更多" menu; anyone else gets an empty top-right button with no
        // listener.
        if (userId.equals(this.dataBean.getCreateBy())) {
            getTopbarView().rightText("更多", this);
        } else {
            getTopbarView().rightText("", null);
        }

        // The title joins the author and the type, for example "张三" + "的" + "日报" gives "张三的日报".
        getTopbarView().title(this.dataBean.getUserName() + "的" + reportTypeName);
        if (!TextUtils.isEmpty(this.dataBean.getUserHeadPortrait())) {
            FrescoUtil.loadImage(iv_photo, this.dataBean.getUserHeadPortrait());
        }
        // The creation time is turned from "yyyy-MM-dd HH:mm:ss" into "yyyy/MM/dd HH:mm", so the
        // seconds are dropped and slashes are used.
        tv_time.setText(DateSelectUtils.format2format(this.dataBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));
        tv_name.setText(this.dataBean.getUserName());

        // Both stay empty unless the report is custom; the data request at the end is only sent
        // when beginTime is not empty.
        String beginTime = "";
        String endTime = "";
        List<ReadReportDetailResultBean.FinishWorkListBean> list = new ArrayList<>();
        // The presenter fills this list with rows whose layout depends on the report type; a type
        // outside 1 to 4 leaves it empty.
        switch (reportTypeId) {
            case 1:
                mPresenter.setDailyWorkList(this.dataBean, list);
                break;
            case 2:
                mPresenter.setWeekWorkList(this.dataBean, list);
                break;
            case 3:
                mPresenter.setMonthWorkList(this.dataBean, list);

                break;
            case 4:
                beginTime = DateSelectUtils.format2format(this.dataBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                // Start and end are the same day, the report's creation date in "yyyy-MM-dd", so
                // the data request covers one day.
                endTime = DateSelectUtils.format2format(this.dataBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");

                mPresenter.setCustomWorkList(this.dataBean, list);

                break;
        }

        mContentAdapter.setNewData(list);
        mPhotoAdapter.setNewData(this.dataBean.getPictureList());
        attachmentAdapter.setNewData(this.dataBean.getAttachmentList());
        // For example, 3 read and 5 unread give the tabs "已读3" and "未读5"; notifyDataSetChanged
        // makes the tab layout read the changed titles again.
        mTitles[0] = "已读" + this.dataBean.getReadNumber();
        mTitles[1] = "未读" + this.dataBean.getUnreadNumber();
        mTabLayout.notifyDataSetChanged();

        //这个动作将去获取已读列表和未读列表的数据
        EventBusMode mode = new EventBusMode<>(EventBusType.READ_LIST_REPORT);
        mode.setMode(this.dataBean);
        EventBus.getDefault().post(mode);

        List<ReadReportDetailResultBean.ReportLaudListBean> reportLaudVOList = this.dataBean.getReportLaudVOList();

        // The like text joins all names with "、" and ends with the count, so the likers A and B
        // give "A、B等2人点赞"; with no likes the row and its divider are hidden.
        if (CollectionUtils.isNotEmpty(reportLaudVOList)) {
            StringBuilder builder = new StringBuilder();
            int size = reportLaudVOList.size();

            for (int i = 0; i < size; i++) {
                String string = reportLaudVOList.get(i).getLaudName();
                builder.append("");
                builder.append(string);
                if (i != size - 1) {
                    builder.append("、");
                }
            }
            builder.append("等");
            builder.append(size);
            builder.append("人点赞");

            mTvPinglunText.setText(builder.toString());

            mRlDianzan.setVisibility(View.VISIBLE);
            mView1.setVisibility(View.VISIBLE);
        } else {
            mRlDianzan.setVisibility(View.GONE);
            mView1.setVisibility(View.GONE);
        }

        mCommentAdapter.setNewData(this.dataBean.getReportCommentList());
        mImageZan.setImageResource(this.dataBean.isIsLaud() ? R.drawable.ic_dianzan_yidian : R.drawable.ic_dianzan_wei);
        // The comment count only changes when the server list is not null; otherwise it keeps the
        // "评论0" set in initView or an earlier value.
        if (this.dataBean.getReportCommentList() != null) {
            mTvPinglunCount.setText("评论" + this.dataBean.getReportCommentList().size());
        }
        // The "重新修改于" line only shows when the report has an update time, reformatted the same way
        // as the creation time.
        if (!TextUtils.isEmpty(this.dataBean.getUpdateTime())) {
            mTvUpdateTime.setVisibility(View.VISIBLE);
            String format2 = DateSelectUtils.format2format(this.dataBean.getUpdateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm");
            mTvUpdateTime.setText("重新修改于：" + format2);
        } else {
            mTvUpdateTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(beginTime)) {
            ReportDataDTO reportDataDTO = new ReportDataDTO();
            reportDataDTO.setCompanyId(SharedUtils.getCompanyId());
            reportDataDTO.setUserId(dataBean.getCreateBy());
            reportDataDTO.setStartDate(beginTime);
            reportDataDTO.setEndDate(endTime);
            mPresenter.getReportData(reportDataDTO);
        }
    }

    /**
     * Called after the server accepts a comment: it adds the comment to the list locally with the
     * current user's name, avatar and the current time, without fetching the report again.
     */
    @Override
    public void commentReport(String content) {
        UserInfo userInfo = SharedUtils.getUserInfo();
        // The new comment reads the edit box again, so it must be built before the box is cleared
        // a few lines below.
        ReadReportDetailResultBean.ReportCommentListBean bean = new ReadReportDetailResultBean.ReportCommentListBean(content, userInfo.getUserName(), mEtPinglun.getText().toString(), userInfo.getUserLogo(), TimeUtils.stampToDate(String.valueOf(System.currentTimeMillis())));
        bean.setCommentatorId(SharedUtils.getUserId());
        mCommentAdapter.addData(bean);
        mTvPinglunCount.setText("评论" + mCommentAdapter.getData().size());
        mEtPinglun.setText("");
        closeKeyboard();
        // The whole comment list, not only the new comment, is turned into ReportCommentVO objects
        // with times in "yyyy/MM/dd HH:mm" and posted, so the listener gets the full current list.
        List<LookReportResultBean.PageInfoBean.ReportCommentVO> list = new ArrayList<>();
        for (ReadReportDetailResultBean.ReportCommentListBean vo : mCommentAdapter.getData()) {
            LookReportResultBean.PageInfoBean.ReportCommentVO vo1 = new LookReportResultBean.PageInfoBean.ReportCommentVO(vo.getCommentatorId(),
                    vo.getCommentatorName(), vo.getCommentContent(),
                    DateSelectUtils.format2format(vo.getCommentTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"), vo.getCommentatorHeadUrl());

            list.add(vo1);
        }
        EventBusMode mode = new EventBusMode<>(EventBusType.REPORT_COMMENT);
        mode.setMode(list);
        mode.setTempInt(requestCode);
        EventBus.getDefault().post(mode);
    }

    /**
     * Called after the presenter reports a successful like or unlike. It flips the local state,
     * adds or removes the user's entry, changes laudNumber by one, redraws the like text, then
     * reloads from the server and posts LAUD_REPORT with the new state.
     */
    @Override
    public void laudReport() {
        dataBean.setIsLaud(!dataBean.isIsLaud());
        if (dataBean.isIsLaud()) {
            UserInfo userInfo = SharedUtils.getUserInfo();
            List<ReadReportDetailResultBean.ReportLaudListBean> reportLaudVOList = dataBean.getReportLaudVOList();
            // A report with no likes yet gets a new list holding only the current user.
            if (CollectionUtils.isEmpty(reportLaudVOList)) {
                List<ReadReportDetailResultBean.ReportLaudListBean> list = new ArrayList<>();
                list.add(new ReadReportDetailResultBean.ReportLaudListBean("", userInfo.getUserName(), TimeUtils.stampToDate(String.valueOf(System.currentTimeMillis())), userInfo.getUserLogo(), dataBean.getCompanyId()));
                dataBean.setReportLaudVOList(list);

            } else {
                reportLaudVOList.add(new ReadReportDetailResultBean.ReportLaudListBean("", userInfo.getUserName(), TimeUtils.stampToDate(String.valueOf(System.currentTimeMillis())), userInfo.getUserLogo(), dataBean.getCompanyId()));
                dataBean.setReportLaudVOList(reportLaudVOList);
            }
            dataBean.setLaudNumber(dataBean.getLaudNumber() + 1);
            mImageZan.setImageResource(R.drawable.ic_dianzan_yidian);
        } else {
            List<ReadReportDetailResultBean.ReportLaudListBean> reportLaudVOList = dataBean.getReportLaudVOList();
            if (reportLaudVOList != null && reportLaudVOList.size() != 0) {
                Iterator<ReadReportDetailResultBean.ReportLaudListBean> iterator = reportLaudVOList.iterator();
                // Entries are matched by user name and only the first match is removed; the break
                // right after list.remove stops the iterator before it could be advanced over a
                // changed list.
                while (iterator.hasNext()) {
                    ReadReportDetailResultBean.ReportLaudListBean bean = iterator.next();
                    if (TextUtils.equals(SharedUtils.getUserName(), bean.getLaudName())) {
                        reportLaudVOList.remove(bean);
                        break;
                    }
                }
            }
            dataBean.setLaudNumber(dataBean.getLaudNumber() - 1);
            mImageZan.setImageResource(R.drawable.ic_dianzan_wei);
        }
        if (dataBean.getReportLaudVOList().size() == 0) {
            mTvPinglunText.setText("");
        } else {
            // Names are joined with a separator that is "" before the first name and "、" after it,
            // the same text getReportDetail builds, for example "A、B等2人点赞".
            StringBuilder stringBuilder = new StringBuilder();
            String s = "";
            for (ReadReportDetailResultBean.ReportLaudListBean reportLaudListBean : dataBean.getReportLaudVOList()) {
                stringBuilder.append(s);
                stringBuilder.append(reportLaudListBean.getLaudName());
                s = "、";
            }
            stringBuilder.append("等").append(dataBean.getReportLaudVOList().size()).append("人点赞");
            mTvPinglunText.setText(stringBuilder.toString());

        }
        // After the local update the full detail is fetched again, so the screen is rebuilt from
        // the server's data through getReportDetail.
        getServerData();
        EventBusMode mode = new EventBusMode<>(EventBusType.LAUD_REPORT);
        mode.setMode(dataBean.isIsLaud());
        mode.setTempInt(requestCode);
        EventBus.getDefault().post(mode);
    }

    @Override
    public void deleteReport() {
        ToastUtils.show("删除成功");
        finish();
    }

    /**
     * The position is passed to the presenter so that deleteReportCommentSuccess can remove that
     * same row.
     */
    private void deleteReportComment(int position) {
        mPresenter.deleteReportComment(position, reportId, mCommentAdapter.getData().get(position).getId());
    }

    @Override
    public void deleteReportCommentSuccess(int position) {
        mCommentAdapter.remove(position);
        if (CollectionUtils.isNotEmpty(mCommentAdapter.getData())) {
            mTvPinglunCount.setText("评论" + mCommentAdapter.getData().size());
        } else {
            mTvPinglunCount.setText("评论0");
        }

    }

    /**
     * 获取当前登录人是否拥有编辑模板的权限
     */
    @Override
    public void getPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    /**
     * Called with the data rows for the custom report's day. Both lists are cleared and the toggle
     * is hidden first. With more than two rows, only the first two are shown, next to a "查看更多数据"
     * link; otherwise every row is shown and the link stays hidden. For example, three rows show
     * two plus the link.
     */
    @Override
    public void getReportDataSuccess(List<ReportData> data) {
        mReportDataAll.clear();
        mReportData.clear();
        mTvDataShow.setVisibility(View.GONE);
        mViewDataLine.setVisibility(View.GONE);
        if (CollectionUtils.isNotEmpty(data)) {
            mReportDataAll.addAll(data);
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

    /**
     * setCompoundDrawables draws a drawable within its own bounds, so the bounds are set first to
     * its minimum size; the arrow after the text then points down when collapsed and up when
     * expanded.
     */
    private void setDrawableRight(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // 设置drawable 的显示大小
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvDataShow.setCompoundDrawables(null, null, drawable, null);
    }
}
