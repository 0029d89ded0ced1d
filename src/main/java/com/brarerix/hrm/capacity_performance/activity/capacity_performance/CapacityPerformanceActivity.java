/*
 * Hosts the performance module's three tabs (assessment, reports and management) in a pager whose
 * starting page comes from the position extra. Tab selection and page changes are kept in sync.
 * Each tab choice reshapes the top bar: the reports tab hides it and tints the status bar, and the
 * assessment tab adds a filter icon. The filter options live in a static list shared with the
 * static changePerformanceFiltrateStatus. The filter screen's answer is applied to both that list
 * and the assessment fragment.
 */
package com.brarerix.hrm.capacity_performance.activity.capacity_performance;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import com.brarerix.base.model.TabEntity;
import com.brarerix.base.widget.NoScrollViewPager;
import com.brarerix.base.widget.TopbarView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.Utils;
import com.brarerix.hrm.capacity_performance.activity.filtrate.PerformanceFiltrateActivity;
import com.brarerix.hrm.capacity_performance.fragment.management.ManagementFragment;
import com.brarerix.hrm.capacity_performance.fragment.performance_check.PerformanceCheckFragment;
import com.brarerix.hrm.capacity_performance.fragment.statement.StatementFragment;
import com.brarerix.hrm.capacity_performance.model.result.PerformanceFiltrate;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CapacityPerformanceActivity extends BaseMVPActivity<CapacityPerformanceContract.View, CapacityPerformancePresenter>
        implements CapacityPerformanceContract.View, OnTabSelectListener, ViewPager.OnPageChangeListener {
    private TopbarView topbarView;

    private NoScrollViewPager viewPager;
    private CommonTabLayout tabLayout;
    /**
     * Starting tab, 0 to 2, read from the position extra; it defaults to 0, the assessment tab.
     */
    private int index;

    /**
     * Static, so every instance and the static status method share one selection state. It is
     * rebuilt each time initView runs.
     */
    private static  ArrayList<PerformanceFiltrate> filtrateArrayList;


    /**
     * Kept so that filter results from onActivityResult can reach the assessment page.
     */
    private PerformanceCheckFragment performanceCheckFragment;

    @Override
    public void getBundle() {
        super.getBundle();
        if (getIntent() != null) {
            index = getIntent().getIntExtra("position", 0);
        }
    }


    @Override
    protected String setTopBarTitle() {
        return "绩效考核";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capacity_performance;
    }

    @Override
    protected void initView() {
        // The filter screen and changePerformanceFiltrateStatus both read this list, so it must be
        // filled before either is used.
        filtrateArrayList=Utils.getPerformanceFiltrate(false);
        topbarView =getTopbarView();
        // Relies on getBundle having set index. Only a start on the assessment tab shows the
        // filter icon here.
        if (index == 0) {
            setFiltrate();
        }
        viewPager = findViewById(R.id.activity_capacity_performance_viewPager);
        tabLayout = findViewById(R.id.activity_capacity_performance_commonTabLayout);
    }

    @Override
    protected void initData() {
        initTabLayout();
    }

    @Override
    protected void initListener() {
        tabLayout.setOnTabSelectListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    private void initTabLayout() {
        List<Fragment> fragments = new ArrayList<>();

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("绩效考核", R.drawable.ic_performance_select, R.drawable.ic_performance_un_select));
        tabEntities.add(new TabEntity("报表", R.drawable.ic_statement_select, R.drawable.ic_statement_un_select));
        tabEntities.add(new TabEntity("管理", R.drawable.ic_manage_select, R.drawable.ic_manage_un_select));
        tabLayout.setTabData(tabEntities);

        //如果选中了报表隐藏标题栏
        if (index == 1) {
            topbarView.hideTopBar();
            topbarView.changeStatusBarBgColor(ContextCompat.getColor(this,R.color.colorAccent));
        }
        tabLayout.setCurrentTab(index);
        performanceCheckFragment = new PerformanceCheckFragment();
        StatementFragment statementFragment = new StatementFragment();
        ManagementFragment managementFragment = new ManagementFragment();
        fragments.add(performanceCheckFragment);
        fragments.add(statementFragment);
        fragments.add(managementFragment);
        // A limit equal to the page count keeps all three fragments loaded. Switching tabs
        // therefore does not rebuild them, and the kept assessment fragment stays usable for
        // filter results.
        viewPager.setOffscreenPageLimit(fragments.size());
        CapacityPerformanceAdapter fragmentAdapter = new CapacityPerformanceAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(index);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip in step with the page when the pager itself changes page.
        tabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTabSelect(int position) {
        //关闭TabLayout滑动效果
        viewPager.setCurrentItem(position, false);
        // The top bar title follows the selected tab's label.
        topbarView.title(tabLayout.getTitleView(position).getText().toString());
        //如果点击的是报表则隐藏标题栏
        if (1 == position) {
            topbarView.hideTopBar();
            topbarView.changeStatusBarBgColor(ContextCompat.getColor(this,R.color.colorAccent));
        } else {
            topbarView.showTopBar();
            topbarView.changeStatusBarBgColor(ContextCompat.getColor(this,R.color.white));
            //如果是选中绩效考核模块，则显示筛选
            if (position == 0) {
                setFiltrate();
                return;
            }
        }
        // Reached by the reports and management tabs, which set rightIcon(0) in place of the
        // filter icon. The assessment tab returns before this line.
        topbarView.rightIcon(0);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /*添加筛选*/
    private void setFiltrate() {
        // Opens the filter screen with a hint, a flag and the current options. Request code 1 is
        // the one onActivityResult handles.
        topbarView.rightIcon(R.drawable.ic_shaixuan).rightIcon(view -> {
            Intent intent = new Intent();
            intent.putExtra("hint", "考核周期");
            intent.putExtra("flag", true);
            intent.putParcelableArrayListExtra("list",filtrateArrayList);
            startActivityForResult(intent, PerformanceFiltrateActivity.class,1);
        });
    }

    /**
     * Marks exactly those options whose code equals id as selected and clears all the rest. For
     * example, id 3 selects the option with code 3, while an id that matches no code, such as -1
     * when no option uses it, leaves none selected. The list must already be filled by initView.
     */
    public static void changePerformanceFiltrateStatus(int id) {
        for (PerformanceFiltrate performanceFiltrate : filtrateArrayList) {
            if (performanceFiltrate.getCode().equals(id))
                performanceFiltrate.setSelect(true);
            else
                performanceFiltrate.setSelect(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results leave the filter and the selection state untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (data != null) {
                    // An id of -1, also the default when none is returned, clears the filter with
                    // a null id and the empty label. Either way the shared selection state follows
                    // the answer.
                    int id = data.getIntExtra("id", -1);
                    String content = data.getStringExtra("content");
                    if (id == -1) {
                        changePerformanceFiltrateStatus(-1);
                        performanceCheckFragment.filtrate(null, getString(R.string.empty));
                    }else{
                        changePerformanceFiltrateStatus(id);
                        performanceCheckFragment.filtrate(id, content);
                    }
                }
            }
        }
    }
}
