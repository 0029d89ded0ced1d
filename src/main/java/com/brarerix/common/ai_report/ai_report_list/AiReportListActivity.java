/*
 * Shows the AI report screen: a search box, a filter button and tabs, each backed by a report list
 * fragment. initData asks the server which of the CRM and HRM modules are enabled, and the reply
 * decides which tabs initTabLayout builds into mFragments. Text typed in the search box and filter
 * choices returned from the filter screen are both pushed to every fragment in mFragments. The
 * filter model is kept here and sent back to the filter screen each time it opens.
 */
package com.brarerix.common.ai_report.ai_report_list;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.ai_report.ai_report_list_filter.AiReportListFilterActivity;
import com.brarerix.common.ai_report.ai_report_list_fragment.AiReportListFragment;
import com.brarerix.common.data_home.checkdata.CheckDataActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class AiReportListActivity extends BaseMVPActivity implements View.OnClickListener {
    private ImageView mImgBack, mImgRightTop, mImgRightData;
    private TextView mTvTitleTop, mTvCompanyName;
    private EditText mEtSearch;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Current filter choices. It starts empty, is handed to the filter screen on each open and is
     * replaced by whatever bean that screen returns.
     */
    private AiReportFilterIntentModel mFilterIntentModel=new AiReportFilterIntentModel();
    /**
     * Empty until the module query answers, so search text entered before then reaches no
     * fragment. initTabLayout replaces it with a new list.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.common_ai_report_list_activity;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvTitleTop = (TextView) findViewById(R.id.tv_title_top);
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mImgRightTop = (ImageView) findViewById(R.id.img_right_top);
        mImgRightData = (ImageView) findViewById(R.id.img_right_in);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mTabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);//添加广播接收
        getTopbarView().hideTopBar();
        mTvTitleTop.setText("AI报告");
        mTvCompanyName.setText(SharedUtils.getCompanyName());
        mImgRightTop.setVisibility(View.VISIBLE);
        mImgRightData.setVisibility(View.VISIBLE);
        mImgRightData.setImageResource(R.drawable.ic_data_logo);
        // The tabs are built only from this query's callback, so the pager has no adapter until it
        // answers.
        requestAppModelCode();
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mImgRightTop.setOnClickListener(this);
        mImgRightData.setOnClickListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change to the text, including clearing it, runs search on every tab
                // fragment with the full current text, so all tabs are narrowed by the same
                // keyword.
                for (Fragment fragment : mFragments) {
                    AiReportListFragment aiReportFragment = (AiReportListFragment) fragment;
                    if (aiReportFragment != null) {
                        aiReportFragment.search(s.toString());
                    }
                }
            }
        });
        // The search key only hides the keyboard and consumes the action. The search itself has
        // already run as the text changed.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == mImgBack.getId()) {
            finish();
        } else if (v.getId() == mImgRightTop.getId()) {
            Intent intent = new Intent();
            // Passes the current filter so the filter screen can show earlier choices. Request
            // code 0 is what onActivityResult matches to read the result.
            intent.putExtra("bean", mFilterIntentModel);
            startActivityForResult(intent, AiReportListFilterActivity.class, 0);
        } else if (v.getId() == mImgRightData.getId()) {
            Intent intent = new Intent();
            // These flags reuse an existing CheckDataActivity on the back stack and close the
            // screens above it, instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent, CheckDataActivity.class);
        }
    }

    private void requestAppModelCode() {
        List<String> list = new ArrayList<>();
        list.add("CRM");
        list.add("HRM");
        // Asks which of the CRM and HRM modules are available. The result list goes straight into
        // initTabLayout.
        BaseUtils.queryAppModelCode(getNetTag(), new QueryAppModelCodeRequest(list), queryAppModelCodeResult -> initTabLayout(queryAppModelCodeResult));
    }

    /**
     * 配置tabLayout
     *
     * @param queryAppModelCodeResult
     */
    private void initTabLayout(List<QueryAppModelCodeResult> queryAppModelCodeResult) {
        boolean isCRM = false;
        boolean isHRM = false;
        // A null or empty reply leaves both flags false, which gives just the two fixed tabs.
        if (CollectionUtils.isNotEmpty(queryAppModelCodeResult)) {
            for (QueryAppModelCodeResult result : queryAppModelCodeResult) {
                String code = result.getCode();
                // A substring match is used, so any code containing CRM or HRM counts, and a
                // single code can set both flags.
                if (!TextUtils.isEmpty(code) && code.contains("CRM")) {//CRM
                    isCRM = true;
                }
                if (!TextUtils.isEmpty(code) && code.contains("HRM")) {//HRM
                    isHRM = true;
                }
            }
        }
        List<String> tabTitles = new ArrayList<>();
        // A fresh list replaces the field. The adapter below reads the field on each call, so it
        // sees this list.
        mFragments = new ArrayList<>();
        tabTitles.add("综合报告");
        // Tab order and the type number given to each fragment: comprehensive 4, work 1, sales 2,
        // personnel 3. For example, a reply with only a CRM code yields three tabs with types 4, 1
        // and 2.
        AiReportListFragment comprehensiveFragment = AiReportListFragment.newInstance(4);
        mFragments.add(comprehensiveFragment);
        tabTitles.add("工作报告");
        AiReportListFragment workFragment = AiReportListFragment.newInstance(1);
        mFragments.add(workFragment);
        if (isCRM) {
            tabTitles.add("销售报告");
            AiReportListFragment salesFragment = AiReportListFragment.newInstance(2);
            mFragments.add(salesFragment);
        }
        if (isHRM) {
            tabTitles.add("人事报告");
            AiReportListFragment hrmFragment = AiReportListFragment.newInstance(3);
            mFragments.add(hrmFragment);
        }
        // Titles and fragments are added in pairs, so the two line up by index for the tab layout.
        String[] titleArray = tabTitles.toArray(new String[mFragments.size()]);
        // A limit equal to the page count keeps every page's view in memory, instead of destroying
        // pages far from the current one.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int i) {
                return mFragments.get(i);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        mTabLayout.setViewPager(mViewPager, titleArray);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen returns early and keeps the current filter.
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 0:
                // Replaces the stored filter with the returned bean and applies it to every tab
                // fragment, so all tabs share one filter.
                mFilterIntentModel = (AiReportFilterIntentModel) data.getSerializableExtra("bean");
                for (Fragment fragment : mFragments) {
                    AiReportListFragment aiReportFragment = (AiReportListFragment) fragment;
                    if (aiReportFragment != null) {
                        aiReportFragment.filter(mFilterIntentModel);
                    }
                }
                break;
        }
    }
}
