/*
 * Hosts a read-reports tab and a write-reports tab whose fragments share one container and are
 * switched by hiding and showing them. The header controls follow the current tab: the filter icon
 * belongs to the read tab and the create-template button to the write tab. The filter icon opens a
 * filter screen with the current request bean. Its result replaces the bean, updates the icon and
 * is posted over EventBus for the read list. Launch extras can open the write tab directly or
 * preload a date-range filter into the read fragment, and template permission arrives later from
 * the presenter.
 */
package com.brarerix.oa.report.main;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.TimeUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.LookReportRequestBean;
import com.brarerix.oa.report.read.FilterReportActivity;
import com.brarerix.oa.report.read.fragment.ReadReportFragment;
import com.brarerix.oa.report.template.create_new_template.CreateNewTemplateActivity;
import com.brarerix.oa.report.write.fragment.WriteReportFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReportMainActivity extends BaseMVPActivity<ReportMainContract.View, ReportMainPresenter> implements OnTabSelectListener, View.OnClickListener, ReportMainContract.View {
    /**
     * Index 0 is the read tab and index 1 the write tab, matching the tab positions used in
     * onTabSelect.
     */
    private static final String[] title = new String[]{"看汇报", "写汇报"};
    private CommonTabLayout mCommonTabLayoutReportMain;
    private ImageView mOaActivityReportMainImgBack;
    private TextView mOaActivityReportMainTvReport;
    private TextView mOaActivityReportMainTvCompanyName;
    private ImageView mOaActivityReportMainImgSelect;
    /**
     * Holds the read fragment at index 0 and the write fragment at index 1, so a tab position
     * indexes it directly.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ReadReportFragment readReportFragment;
    private WriteReportFragment writeReportFragment;
    private FragmentManager fragmentManager;
    private NoDoubleClickTextView mTvCreateNewTemplate;
    private LookReportRequestBean requestBean = new LookReportRequestBean();//筛选时的搜索实体类
    /**
     * Appended to a bare date so a filter covers whole days, from the start of the first day to
     * the last second of the last day.
     */
    private static final String startTimeHouZhui = " 00:00:00";
    private static final String endTimeHouZhui = " 23:59:59";
    /**
     * Stays false until the presenter callback reports permission, so the create-template button
     * is hidden by default.
     */
    private boolean hasPermission = false;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_report_main;
    }

    @Override
    protected void initView() {
        // The result arrives asynchronously, so hasPermission is false until
        // queryAppModelCode(boolean) runs. That callback refreshes the button visibility when the
        // write tab is current.
        mPresenter.queryAppModelCode();
        getTopbarView().hideTopBar();
        mCommonTabLayoutReportMain = findViewById(R.id.commonTabLayout_report_main);
        mOaActivityReportMainImgBack = findViewById(R.id.oa_activity_report_main_img_back);
        mOaActivityReportMainTvReport = findViewById(R.id.oa_activity_report_main_tv_report);
        mOaActivityReportMainTvCompanyName = findViewById(R.id.oa_activity_report_main_tv_company_name);
        mOaActivityReportMainImgSelect = findViewById(R.id.oa_activity_report_main_img_select);
        mTvCreateNewTemplate = findViewById(R.id.tv_create_new_template);
    }

    @Override
    protected void initListener() {
        mOaActivityReportMainImgBack.setOnClickListener(this);
        mCommonTabLayoutReportMain.setOnTabSelectListener(this);
        mOaActivityReportMainImgSelect.setOnClickListener(this);
        mTvCreateNewTemplate.setOnClickListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initData() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity(title[0], R.drawable.ic_kanhuibao_sel, R.drawable.ic_kanhuibao_nor));
        tabEntities.add(new TabEntity(title[1], R.drawable.ic_xiehuibao_sel, R.drawable.ic_xiehuibao_nor));
        mCommonTabLayoutReportMain.setTabData(tabEntities);
        BaseUtils.setCompanyNameAndState(mOaActivityReportMainTvCompanyName);
        mOaActivityReportMainImgSelect.setImageResource(R.drawable.ic_shaixuan);
        readReportFragment = new ReadReportFragment();
        fragmentList.add(readReportFragment);
        writeReportFragment = new WriteReportFragment();
        fragmentList.add(writeReportFragment);
        fragmentManager = getSupportFragmentManager();
        requestBean.setRead(false);
        if (getIntent().getBooleanExtra("BACK_TO_WRITE_REPORT", false)) {
            mCommonTabLayoutReportMain.setCurrentTab(1);
            mOaActivityReportMainTvReport.setText(title[1]);
            mOaActivityReportMainImgSelect.setImageResource(0);
            // Because the permission query is asynchronous, hasPermission is normally still false
            // here. The later callback corrects the button, since the current tab is 1.
            mTvCreateNewTemplate.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
            mOaActivityReportMainImgSelect.setVisibility(View.GONE);
            // Both fragments are added once so that later tab switches only hide and show them.
            // Both are hidden before the write fragment is shown.
            fragmentManager.beginTransaction()
                    .add(R.id.frameLayout_report_main, fragmentList.get(0))
                    .add(R.id.frameLayout_report_main, fragmentList.get(1))
                    .hide(fragmentList.get(0))
                    .hide(fragmentList.get(1))
                    .show(fragmentList.get(1))
                    .commitAllowingStateLoss();
        } else {
            mTvCreateNewTemplate.setVisibility(View.GONE);
            mOaActivityReportMainImgSelect.setVisibility(View.VISIBLE);
            fragmentManager.beginTransaction()
                    .add(R.id.frameLayout_report_main, fragmentList.get(0))
                    .add(R.id.frameLayout_report_main, fragmentList.get(1))
                    .hide(fragmentList.get(1))
                    .show(fragmentList.get(0))
                    .commit();
            mOaActivityReportMainTvReport.setText(title[0]);
            mCommonTabLayoutReportMain.setCurrentTab(0);

            // dateToStamp can throw ParseException. If it does, setPosition is not reached and the
            // read fragment gets no preset filter.
            try {
                String curMonthString = getIntent().getStringExtra("start_time");
                String curDayString = getIntent().getStringExtra("end_time");
                // Only the start extra is checked, and the end extra is used as it comes.
                if (!TextUtils.isEmpty(curMonthString)) {
                    requestBean.setRead(null);
                    //显示出来的时间
                    requestBean.setShowBeginTime(curMonthString);
                    requestBean.setShowEndTime(curDayString);
                    //真实传递到后台的时间，需要加上时分秒
                    requestBean.setBeginTime(String.valueOf(TimeUtils.dateToStamp(curMonthString + startTimeHouZhui)));
                    requestBean.setEndTime(String.valueOf(TimeUtils.dateToStamp(curDayString + endTimeHouZhui)));
                    requestBean.setSendOrReceive("1");
                    mOaActivityReportMainImgSelect.setImageResource(R.drawable.ic_shaixuan_checked);
                    // Hands the preset filter to the read fragment and marks the filter icon as
                    // active.
                    readReportFragment.setPosition(requestBean);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTabSelect(int position) {
        mOaActivityReportMainTvReport.setText(title[position]);
        // Hiding both fragments and then showing the chosen one leaves exactly one visible,
        // whichever was shown before.
        fragmentManager.beginTransaction()
                .hide(fragmentList.get(0))
                .hide(fragmentList.get(1))
                .show(fragmentList.get(position))
                .commitAllowingStateLoss();
        // Position 0 shows the filter icon and hides the create button. Position 1 hides the icon
        // and shows the button only with permission.
        if (position == 0) {
            mTvCreateNewTemplate.setVisibility(View.GONE);
            mOaActivityReportMainImgSelect.setVisibility(View.VISIBLE);
        } else {
            mTvCreateNewTemplate.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
            mOaActivityReportMainImgSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabReselect(int position) {
        // Reselecting a tab applies the same visibility rules as selecting it.
        if (position == 1) {
            mTvCreateNewTemplate.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
            mOaActivityReportMainImgSelect.setVisibility(View.GONE);
        } else {
            mTvCreateNewTemplate.setVisibility(View.GONE);
            mOaActivityReportMainImgSelect.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mOaActivityReportMainImgSelect.getId()) {
            Intent intent = new Intent();
            intent.putExtra("bean", requestBean);
            // Request code 1 is the one onActivityResult checks before it reads the returned
            // filter.
            startActivityForResult(intent, FilterReportActivity.class, 1);
        } else if (view.getId() == mOaActivityReportMainImgBack.getId()) {
            finish();
        } else if (view.getId() == mTvCreateNewTemplate.getId()) {
            // The button is checked again here, so a tap without permission only shows a toast.
            if (hasPermission) {
                Intent intent = new Intent();
                // Always true on this path, since this branch runs only when hasPermission is set.
                intent.putExtra("permission", hasPermission);
                startActivity(intent, CreateNewTemplateActivity.class);
            } else {
                ToastUtils.show("暂无权限，请联系管理员");
            }
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        if (eventBusMode == null) {
            return;
        }
        // This event forces the read-tab header state: the create button is hidden and the filter
        // icon shown. Mode 2 shows the active filter icon, and every other value shows the plain
        // one.
        if (eventBusMode.getEventBusType() == EventBusType.SELECT_REPORT_PICTURE) {
            // The event mode must be an Integer; otherwise the cast throws.
            Integer entity = (Integer) eventBusMode.getMode();
            if (entity != null) {
                mTvCreateNewTemplate.setVisibility(View.GONE);
                mOaActivityReportMainImgSelect.setVisibility(View.VISIBLE);
                if (entity == 1) {
                    mOaActivityReportMainImgSelect.setImageResource(R.drawable.ic_shaixuan);
                } else if (entity == 2) {
                    mOaActivityReportMainImgSelect.setImageResource(R.drawable.ic_shaixuan_checked);
                } else {
                    mOaActivityReportMainImgSelect.setImageResource(R.drawable.ic_shaixuan);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The header is reset to the read-tab layout for every result, a cancelled one included.
        mTvCreateNewTemplate.setVisibility(View.GONE);
        mOaActivityReportMainImgSelect.setVisibility(View.VISIBLE);
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            //筛选完成后的回调,EventBus传递过去
            requestBean = (LookReportRequestBean) data.getSerializableExtra("bean");
            //判断有无筛选----有没有汇报类型
            if (TextUtils.isEmpty(requestBean.getReportTypeId())) {
                if (TextUtils.isEmpty(requestBean.getBeginTime()) && TextUtils.isEmpty(requestBean.getEndTime())) {
                    if (requestBean.getList() != null && requestBean.getList().size() != 0) {
                        //有人
                        mOaActivityReportMainImgSelect.setImageResource(R.drawable.ic_shaixuan_checked);
                    }
                } else {
                    mOaActivityReportMainImgSelect.setImageResource(R.drawable.ic_shaixuan_checked);
                }
            } else {
                mOaActivityReportMainImgSelect.setImageResource(R.drawable.ic_shaixuan_checked);
            }
            //通过EventBus发送筛选条件
            EventBusMode filterBean = new EventBusMode(EventBusType.FILTER__READ_REPORT_LIST);
            filterBean.setMode(requestBean);
            EventBus.getDefault().post(filterBean);
        }
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy so that other screens can refresh their pending items when
        // this one closes.
        EventBus.getDefault().post(new EventBusMode<>(EventBusType.REFRESH_WAIT_DEAL));
        super.onDestroy();
    }

    @Override
    public void queryAppModelCode(boolean hasPermission) {
        // Stores the flag and forwards it to both fragments. The create-template button is also
        // updated here when the write tab is current.
        this.hasPermission = hasPermission;
        readReportFragment.setHasPermission(hasPermission);
        writeReportFragment.setHasPermission(hasPermission);
        // Only the write tab shows the create button, so while the read tab is current its
        // visibility is left unchanged.
        if (mCommonTabLayoutReportMain.getCurrentTab() == 1) {
            mTvCreateNewTemplate.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
        }
    }


    //点击输入框以外的区域时隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press-down can hide the keyboard, and it then passes through the normal super
        // dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here, because isShouldHideInput returns false for anything
                    // that is not an EditText, null included.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /**
     * 判断触摸点是否在获取焦点的editText的范围之外
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // A null or non-EditText focus never hides the keyboard.
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The strict comparisons count edge points as outside. For example, with left 0 and
            // width 100, a touch at x 0 or x 100 hides the keyboard, while x 50 does not.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }


    /**
     * 恢复默认状态
     */
    public void clear() {
        //恢复默认状态
        requestBean.setBeginTime("");
        requestBean.setShowBeginTime("");
        requestBean.setEndTime("");
        requestBean.setShowEndTime("");
        requestBean.setSenderIdList(null);
        requestBean.setList(null);
        requestBean.setReportTypeId(null);
        // Sets the filter icon to its default-state drawable.
        mOaActivityReportMainImgSelect.setImageResource(R.drawable.ic_approval_shaixuan);
    }

    public void setSearch(LookReportRequestBean requestBean) {
        // Replaces the bean reference, so the next filter launch and later results work on this
        // object.
        this.requestBean = requestBean;
    }
}
