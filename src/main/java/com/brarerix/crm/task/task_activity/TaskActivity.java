/*
 * Hosts the task list as seven status tabs, each a TaskFragment, with a title checkbox that opens
 * a popup to switch between common and follow tasks. Filter state (category id, urgency ids and
 * date range) lives in this activity's fields. It is sent to FilterActivity, replaced from its
 * result and exposed through public getters. After a type switch, a filter result or a new intent,
 * every fragment is asked to reload, with true passed to one page and false to the rest. The
 * current task type is derived from the title text, not stored.
 */
package com.brarerix.crm.task.task_activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.crm.ActivityCode;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.task.create_common_task.CreateCommonTaskActivity;
import com.brarerix.crm.task.create_follow_task.CreateFollowTaskActivity;
import com.brarerix.crm.task.filter_activity.FilterActivity;
import com.brarerix.crm.task.task_fragment.TaskFragment;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends BaseMVPActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private View topBar;
    private ImageView mImgBack;
    public CheckBox checkTitle;
    private TextView mTvCompanyName;
    private ImageView mImgRightTop;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ImageView mImgAdd;
    /**
     * Titles and fragments are paired by index, so both lists must keep the same length and order.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<TaskFragment> mFragments = new ArrayList<>();
    private TaskTypePopWindow typeWindow;
    /**
     * These filter fields are null when unset, and a type switch resets all four to null.
     */
    private String sortId;
    /**
     * Starts empty but becomes null after a type switch, so getUrgencyList can return null.
     */
    private ArrayList<Integer> urgencyList = new ArrayList<>();
    private String startTime;
    private String endTime;

    @Override
    protected int getLayoutId() {
        return R.layout.crm_task_activity_task;
    }

    @Override
    protected void initView() {
        topBar = findViewById(R.id.task_topBar);
        mImgBack = findViewById(R.id.img_back);
        checkTitle = findViewById(R.id.check_title);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mImgRightTop = findViewById(R.id.img_right_top);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        mImgAdd = findViewById(R.id.img_add);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        // commonOrFollow compares against this exact text, so the screen starts on common tasks.
        checkTitle.setText("普通任务");

        initViewPager();
    }

    private void initViewPager() {
        mTitleList.add("全部");
        mTitleList.add("未开始");
        mTitleList.add("进行中");
        mTitleList.add("已完成");
        mTitleList.add("未完成");
        mTitleList.add("已超时");
        mTitleList.add("已取消");

        mFragments.add(TaskFragment.newInstance(TypeCode.TASK_STATUS_ALL));
        mFragments.add(TaskFragment.newInstance(TypeCode.TASK_STATUS_UN_START));
        mFragments.add(TaskFragment.newInstance(TypeCode.TASK_STATUS_GOING));
        mFragments.add(TaskFragment.newInstance(TypeCode.TASK_STATUS_COMPLETED));
        mFragments.add(TaskFragment.newInstance(TypeCode.TASK_STATUS_UN_COMPLETE));
        mFragments.add(TaskFragment.newInstance(TypeCode.TASK_STATUS_OVER_TIME));
        mFragments.add(TaskFragment.newInstance(TypeCode.TASK_STATUS_CANCELED));

        TaskPagerAdapter adapter = new TaskPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // Keeping every page alive lets the reload loops reach fragments that are not visible.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mImgRightTop.setOnClickListener(this);
        mImgAdd.setOnClickListener(this);
        checkTitle.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The popup is built on the first toggle and reused; its callback is fixed at that point.
        if (typeWindow == null) {
            typeWindow = new TaskTypePopWindow(this, integer -> {
                // Unchecking the title re-enters onCheckedChanged with false, which dismisses the
                // popup if it is still showing; a null type stops here without touching the
                // filters.
                checkTitle.setChecked(false);
                if (integer != null) {
                    if (integer == 0) {
                        checkTitle.setText("普通任务");
                    } else {
                        checkTitle.setText("跟进任务");
                    }
                    // Switching type drops all filters before the reload.
                    sortId = null;
                    urgencyList = null;
                    startTime = null;
                    endTime = null;
                    for (int i = 0, length = mFragments.size(); i < length; i++) {
                        if (i == mViewPager.getCurrentItem()) {
                            mFragments.get(i).requestList(true);
                        } else {
                            mFragments.get(i).requestList(false);
                        }
                    }
                }
            });
        }
        // The isShowing checks keep a repeated toggle from showing or dismissing the popup twice.
        if (b && !typeWindow.isShowing()) {
            typeWindow.showAsDropDown(topBar, 0, 0);
        } else if (!b && typeWindow.isShowing()) {
            typeWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgBack.getId()) {
            finish();
        } else if (v.getId() ==  mImgRightTop.getId()) {
            Intent intent = new Intent();
            intent.putExtra("task_check_id", sortId);
            // FilterActivity iterates this list without a null check, so a null left by a type
            // switch is replaced with an empty list before it is sent.
            if (urgencyList == null) {
                urgencyList = new ArrayList<>();
            }
            intent.putExtra("task_urgency_level_id", urgencyList);
            intent.putExtra("task_start_time", startTime);
            intent.putExtra("task_end_time", endTime);
            // FilterActivity picks its category list from this 0 or 1 value.
            intent.putExtra("task_type", commonOrFollow());
            startActivityForResult(intent, FilterActivity.class, ActivityCode.REQUEST_CODE_TASK_FILTER);
        } else if (v.getId() == checkTitle.getId()) {

        } else if (v.getId() == mImgAdd.getId()) {// 新增任务
            Intent intent = new Intent();
            intent.putExtra("task_jump_source", 1);
            if (commonOrFollow() == 0) {
                startActivity(intent, CreateCommonTaskActivity.class);
            } else {
                startActivity(intent, CreateFollowTaskActivity.class);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen, for example one closed by its delete icon, leaves the fields
        // and the lists untouched.
        if (resultCode != RESULT_OK) return;
        // 过滤数据返回
        if (requestCode == ActivityCode.REQUEST_CODE_TASK_FILTER) {
            sortId = data.getStringExtra("task_check_id");
            urgencyList = data.getIntegerArrayListExtra("task_urgency_level_id");
            startTime = data.getStringExtra("task_start_time");
            endTime = data.getStringExtra("task_end_time");
        }
        // Runs for any OK result, not only the filter request code.
        for (int i = 0, length = mFragments.size(); i < length; i++) {
            if (i == mViewPager.getCurrentItem()) {
                mFragments.get(i).requestList(true);
            } else {
                mFragments.get(i).requestList(false);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads a string extra under "task_type", and only this exact text moves the pager back to
        // the first tab.
        String createTask = intent.getStringExtra("task_type");
        if (TextUtils.equals(createTask, "创建成功")) {
            if (mViewPager.getCurrentItem() != 0) {
                mViewPager.setCurrentItem(0);
            }
        }
        // Unlike the other reloads, the first page always gets true here, whichever tab is
        // showing.
        for (int i = 0, length = mFragments.size(); i < length; i++) {
            if (i == 0) {
                mFragments.get(0).requestList(true);
            } else {
                mFragments.get(i).requestList(false);
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    private class TaskPagerAdapter extends FragmentPagerAdapter {

        public TaskPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }
    }

    /**
     * @return 0 for a common task, 1 for a follow task
     */
    public int commonOrFollow() {
        // Any title text other than the common label counts as follow, including the text set when
        // the popup reports type 1.
        if (TextUtils.equals(checkTitle.getText().toString(), "普通任务")) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Public read access to the filter state last set by onActivityResult or reset by a type
     * switch.
     */
    public String getSortId() {
        return sortId;
    }

    public List<Integer> getUrgencyList() {
        return urgencyList;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
