/*
 * Shows one employee's home page: a header with name, status tag, hire date, avatar and profile
 * completion, above two tabbed fragments for the personnel file and the growth record. The user id
 * comes from the intent, and getData asks the presenter for both the detail and the growth
 * records. The success callbacks rebroadcast the results on EventBus under HRM_ROSTER_DETAIL,
 * HRM_ATTENDANCE_DETAIL, HRM_HOLIDAY_DETAIL and HRM_GROWTH_RECORD rather than calling the
 * fragments directly. The loaded bean and its trial status drive the 更多 action sheet, whose items
 * open the make-formal, transfer, leave and edit screens or send an invite. A GroupEvent reloads
 * everything and marks the result OK.
 */
package com.brarerix.hrm.staff_manager.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.BaseDialog;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.hrm.R;
import com.brarerix.hrm.RosterConstant;
import com.brarerix.hrm.event.GroupEvent;
import com.brarerix.hrm.model.DetailDTO;
import com.brarerix.hrm.model.StaffInfoVO;
import com.brarerix.hrm.model.StaffInfoVONew;
import com.brarerix.hrm.model.UserGrowthRecord;
import com.brarerix.hrm.staff_manager.ToolUtils;
import com.brarerix.hrm.staff_manager.edit.EditStaffInfoActivity;
import com.brarerix.hrm.staff_manager.fragment.StaffDetailFragment;
import com.brarerix.hrm.staff_manager.fragment.StaffGrowthFragment;
import com.brarerix.hrm.staff_manager.leave.StaffLeaveActionActivity;
import com.brarerix.hrm.staff_manager.move.StaffMovePositionActivity;
import com.brarerix.hrm.staff_manager.turning.StaffTurningFormalActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StaffInfoDetailActivity extends BaseMVPActivity<StaffDetailContract.View, StaffDetailPresenter> implements OnTabSelectListener, StaffDetailContract.View ,BottomDialog.OnListener{

    private int currentTab;
    /**
     * Tab titles, personnel file then growth record, in the same order as the fragments added in
     * initListener, since the adapter reads both lists by the same index.
     */
    private final String[] mTitles = {"人事档案", "成长记录"};
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private DetailViewPagerAdapter pagerAdapter;
    private String userId;
    private List<StaffInfoVO.StaffGrowthVOSBean> staffGrowthVOS;
    private FrameLayout mFlProgress;
    private ProgressBar mPbInfo;
    /**
     * Profile completion percentage parsed from the bean; it is read later by the deferred marker
     * placement in updateProgress.
     */
    private int pro;
    /**
     * Current completion marker, kept so the next load can remove it before adding a new one.
     */
    private ImageView imageView;
    /**
     * True only when the loaded employee's status is TRIAL; it decides whether the menu starts
     * with the make-formal item, which shifts every later index by one.
     */
    private boolean isOfficial;
    /**
     * Last loaded detail; it stays null until requestListSuccess runs, and both the menu and its
     * actions depend on it.
     */
    private StaffInfoVONew bean;

    @Override
    public void getBundle() {
        // The key must match what the launching screen puts in the intent; a missing extra leaves
        // userId null, and the null is passed to every request unchanged.
        userId = getIntent().getStringExtra("user_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_employee_detail_layout;
    }

    @Override
    protected void initView() {
        getTopbarView().rightText("更多", (view -> {
            String[] status;
            // Before the first load finishes there is nothing to act on, so tapping 更多 does
            // nothing.
            if (bean == null) {
                return;
            }
            // Staff on probation get the extra "make formal" action
            if (isOfficial) {
                status = new String[]{"办理转正", "发起调岗", "办理离职", "编辑个人档案", "邀请完善个人档案"};
            }else {
                status = new String[]{ "发起调岗", "办理离职", "编辑个人档案", "邀请完善个人档案"};
            }
            new BottomDialog.Builder(this, false)
                    .setCancel("取消")
                    .setList(status)
                    .setListener(this)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                    .show();

        }));
        tabLayout = (SlidingTabLayout) findViewById(R.id.employee_detail_tab);
        viewPager = (ViewPager) findViewById(R.id.employee_detail_viewpager);
        mFlProgress = (FrameLayout) findViewById(R.id.fl_progress);
        mPbInfo = (ProgressBar) findViewById(R.id.pb_info_done);
    }

    @Override
    protected String setTopBarTitle() {
        return "员工主页";
    }

    @Override
    protected void initData() {
        // The requests are started before subscribing to GroupEvent; the subscription only matters
        // for later group changes, not for this initial load.
        getData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        tabLayout.setOnTabSelectListener(this);
        mFragments.add(new StaffDetailFragment());
        mFragments.add(new StaffGrowthFragment());

        pagerAdapter = new DetailViewPagerAdapter(getSupportFragmentManager());
        // A limit equal to the page count keeps both fragments alive once they are built, so
        // neither is destroyed when switching tabs.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.setOnPageChangeListener(new SearchPageListener());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onTabSelect(int position) {
        // currentTab is updated both from tab taps here and from page swipes in
        // SearchPageListener.
        currentTab = position;
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onCancel(Dialog dialog) {
        
    }

    @Override
    public void onSelected(Dialog dialog, int position, String text) {
        // Positions map to the arrays built in initView, for example with isOfficial position 1 is
        // transfer, while without it position 0 is. Exceptions thrown while building or launching
        // an intent are printed and swallowed, so a tap in the dialog cannot crash the screen.
        try {
            Intent intent = new Intent();
            intent.putExtra("user_id", bean.getUserId());
            if (isOfficial) {
                if (position == 0) {
                    // Only the make-formal screen gets TYPE 1, and it is started through setClass
                    // instead of the two-argument startActivity helper.
                    intent.putExtra("TYPE", 1);
                    intent.setClass(getContext(),StaffTurningFormalActivity.class);
                    startActivity(intent);
                }else if (position == 1) {
                    // The transfer screen receives the whole bean and the leave screen only the
                    // name; every target gets user_id taken from the bean.
                    intent.putExtra("bean", bean);
                    startActivity(intent,StaffMovePositionActivity.class);
                }else if (position == 2) {
                    intent.putExtra("name",bean.getUserName());
                    startActivity(intent,StaffLeaveActionActivity.class);
                }else if (position == 3) {
                    startActivity(intent, EditStaffInfoActivity.class);
                }else if (position == 4) {
                    DialogUtils.showWarningDialog(this, "确认邀请员工完善个人档案？", "员工将收到人事通知的消息推送", "确认", "取消", () -> {
                        // The invite is sent only after the warning dialog is confirmed, and it
                        // uses the intent's userId rather than the bean's.
                        mPresenter.requestInvite(userId);
                    });
                }
            }else {
                if (position == 0) {
                    intent.putExtra("bean", bean);
                    startActivity(intent,StaffMovePositionActivity.class);
                }else if (position == 1) {
                    intent.putExtra("name",bean.getUserName());
                    startActivity(intent,StaffLeaveActionActivity.class);
                }else if (position == 2) {
                    startActivity(intent, EditStaffInfoActivity.class);
                }else if (position == 3) {
                    DialogUtils.showWarningDialog(this, "确认邀请员工完善个人档案？", "员工将收到人事通知的消息推送", "确认", "取消", () -> {
                        mPresenter.requestInvite(userId);
                    });
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    private class SearchPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentTab = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void requestListSuccess(StaffInfoVONew bean) {
        // Attendance and holiday data travel as separate raw-typed events, so each subscriber
        // receives only its own slice of the detail.
        EventBusMode<StaffInfoVONew> busMode = new EventBusMode<>(EventBusType.HRM_ROSTER_DETAIL);
        busMode.setMode(bean);
        EventBus.getDefault().post(busMode);
        EventBusMode busMode2 = new EventBusMode<>(EventBusType.HRM_ATTENDANCE_DETAIL);
        busMode2.setMode(bean.getAttendanceInfo());
        EventBus.getDefault().post(busMode2);
        EventBusMode busMode3 = new EventBusMode<>(EventBusType.HRM_HOLIDAY_DETAIL);
        busMode3.setMode(bean.getHolidayList());
        EventBus.getDefault().post(busMode3);
        // Stored here so the menu can use it; the header code below reads from the same object.
        this.bean = bean;
        TextView employeer = (TextView) findViewById(R.id.tv_employeer);
        employeer.setText(this.bean.getUserName());
        if (bean.getUserBasicInfo() != null) {
            // The hire date arrives as yyyy-MM-dd HH:mm:ss and is shown as date only; an empty
            // date leaves just the label, and null basic info leaves the previous text untouched.
            if (TextUtils.isEmpty(bean.getUserBasicInfo().getEmployeeHiredate())) {
                ToolUtils.setText(this, R.id.tv_date_end, "入职日期：");
            }else {
                ToolUtils.setText(this, R.id.tv_date_end, "入职日期："+ DateSelectUtils.format2format(bean.getUserBasicInfo().getEmployeeHiredate(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));
            }
        }
        // Reset on every load, so a reload after a status change drops the make-formal item.
        isOfficial = false;
        if (bean.getEmployeeStatus() != null) {
            // Status codes are compared to the enum: FORMAL and TRIAL get their own tags, and any
            // other code or a null status shows the no-status icon.
            if (bean.getEmployeeStatus() == RosterConstant.EmployStatusEnum.FORMAL.getCode()) {
                employeer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_formal_tag, 0);
            }else if (bean.getEmployeeStatus() == RosterConstant.EmployStatusEnum.TRIAL.getCode()) {
                isOfficial = true;
                employeer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_probation_tag, 0);
            }else {
                employeer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_no_status, 0);
            }
        }else {
            employeer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_no_status, 0);
        }
        FrescoUtil.loadImage((SimpleDraweeView) findViewById(R.id.sdv_avatar), this.bean.getUserHeadUrl());
        if (TextUtils.isEmpty(this.bean.getDataCompletion())) {
            pro = 0;
        }else {
            // Completion arrives as a percent string, so "85%" becomes 85; an empty or null string
            // counts as 0.
            pro = Integer.parseInt(this.bean.getDataCompletion().replace("%", ""));
        }
        mPbInfo.setProgress(pro);
        ToolUtils.setText(this, R.id.tv_pro, pro + "%");
        // The marker must be placed again after pro changes, because its position is computed from
        // pro.
        updateProgress();
    }

    // Places a marker over the progress bar at the completion percentage
    private void updateProgress() {
        // Without removing the previous marker, every reload would add another one to the frame.
        if (imageView != null) {
            mFlProgress.removeView(imageView);
        }
        imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.ic_step_on);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The marker is a 10dp square; the same width is used below to centre it on the progress
        // point.
        params.width = ScreenUtils.dip2px(this, 10);
        params.height = params.width;
        imageView.setLayoutParams(params);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(params.width, params.height);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        // Deferred with a Handler post, so mPbInfo.getWidth() is read after the current message
        // finishes instead of immediately.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // The left edge is pro percent of the bar width minus half the marker, which
                // centres the marker on the progress point: pro 60, bar 500px and marker 30px give
                // 300 - 15 = 285. params.width / 2 is integer division.
                layoutParams.leftMargin = (int) (0.01 * pro * mPbInfo.getWidth() - params.width / 2);
                mFlProgress.addView(imageView, layoutParams);
            }
        });
    }

    @Override
    public void requestInviteSuccess() {
        // Invite success only shows a toast saying the notice was sent; the screen is not
        // reloaded.
        ToastUtils.show("邀请完善通知已发出");
    }

    @Override
    public void requestGrowthRecordSuccess(List<UserGrowthRecord> list) {
        // Growth records are passed on through EventBus rather than to a fragment reference.
        EventBusMode<List<UserGrowthRecord>> mode = new EventBusMode<>(EventBusType.HRM_GROWTH_RECORD);
        mode.setMode(list);
        EventBus.getDefault().post(mode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSeachKey(GroupEvent event) {
        // RESULT_OK tells the launching screen that this employee's data changed, and then the
        // page reloads.
        setResult(Activity.RESULT_OK);
        getData();
    }

    private void getData() {
        DetailDTO dto = new DetailDTO();
        dto.setId(userId);
        // Both requests are issued back to back, and each success callback posts its own events,
        // so neither depends on the other finishing first.
        mPresenter.requestInfo(userId);
        mPresenter.requestGrowthRecord(userId);
    }

    private void refreshData(int position) {
        if (position == 0) {
            getData();
        }else {
            mPresenter.requestGrowthRecord(userId);
        }
    }

    /**
     * Serves the pre-built fragments from mFragments instead of creating new ones; titles and
     * fragments share indexes, so both lists must change together.
     */
    private class DetailViewPagerAdapter extends FragmentPagerAdapter {

        public DetailViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
