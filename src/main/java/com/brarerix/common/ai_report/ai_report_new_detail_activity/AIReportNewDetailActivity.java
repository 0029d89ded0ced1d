/*
 * Shows one AI report as horizontally swiped pages, one page per chart module, with a tab strip
 * titled by module name. Setup reads the report id and a type (default 4) from the launching
 * intent and asks the presenter to load the report. The pager is built only when the presenter
 * calls back with a non-null report. Each page is an AIReportNewDetailFragment made from the
 * report description, its own child entry and the type. Every page change posts an event bus
 * message so subscribers can close any chart popup still open.
 */
package com.brarerix.common.ai_report.ai_report_new_detail_activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.common.R;
import com.brarerix.common.ai_report.ai_report_new_detail_fragment.AIReportNewDetailFragment;
import com.brarerix.common.model.result.ai_report.AiReportDetailBean;
import com.brarerix.common.model.result.ai_report.AiReportDetailChildBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class AIReportNewDetailActivity extends BaseMVPActivity<AIReportNewDetailContract.View, AIReportNewDetailPresenter>
        implements AIReportNewDetailContract.View, View.OnClickListener {

    private ImageView mImgReturn;
    private TextView mTvTitle;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Report id taken from the intent extra "id" and passed unchanged to the presenter.
     */
    private String mAiReportId;
    private AiReportDetailBean mAiReportDetailBean;
    private AIReportNewDetailPagerFragmentAdapter mPagerAdapter;
    /**
     * Type from the intent extra "type", 4 when absent; forwarded to every page fragment.
     */
    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.common_ai_activity_detail_new;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        View viewStatus = findViewById(R.id.view_ai_status);
        mImgReturn = findViewById(R.id.img_return);
        mTvTitle = findViewById(R.id.tv_title);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);

        // The placeholder is sized to the status bar height because initData switches the top bar
        // to full screen, so content would otherwise sit under the status bar.
        ViewGroup.LayoutParams layoutParams = viewStatus.getLayoutParams();
        layoutParams.height = StatusUtils.getStatusBarHeight(this);
        viewStatus.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        StatusUtils.setNativeStatusTextColor(this, false);
        getTopbarView().fullScreen();

        mAiReportId = getIntent().getStringExtra("id");
        mType = getIntent().getIntExtra("type", 4);

        requestAiDetail();
    }

    @Override
    protected void initListener() {
        mImgReturn.setOnClickListener(this);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Sent on every page selection so subscribers can dismiss a chart popup that
                // belongs to the page being left.
                EventBusMode eventBusMode = new EventBusMode<>(EventBusType.COMMON_AI_DETAIL_CHANGE_CARD_DISMISS_CHART_POP_WINDOW);
                EventBus.getDefault().post(eventBusMode);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgReturn.getId()) {
            finish();
        }
    }

    private void requestAiDetail() {
        mPresenter.requestAiDetail(mAiReportId);
    }

    @Override
    public void requestAiDetailSuccess(AiReportDetailBean aiReportDetailBean) {
        // A null report is dropped silently: no title, no pages and no toast.
        if (aiReportDetailBean == null) {
            return;
        }
        mAiReportDetailBean = aiReportDetailBean;
        // The title is the time cycle immediately followed by the description, with no separator.
        mTvTitle.setText(String.format("%s%s", mAiReportDetailBean.getTimeCycle(), mAiReportDetailBean.getDesc()));
        initViewPager();
    }

    private void initViewPager() {
        List<AiReportDetailChildBean> aiDetailChartList = mAiReportDetailBean.getAiDetailChartList();
        // A null or empty chart list shows a toast and returns before any adapter is set, so the
        // pager and tabs stay empty.
        if (CollectionUtils.isEmpty(aiDetailChartList)) {
            ToastUtils.show("暂无AI报告可查看");
            return;
        }
        // Titles and fragments are filled in the same loop, so index i in both refers to the same
        // module and tab order matches page order.
        String[] tabTiles = new String[aiDetailChartList.size()];
        List<Fragment> childFragments = new ArrayList<>();

        for (int i = 0; i < aiDetailChartList.size(); i++) {
            AiReportDetailChildBean aiReportDetailChildBean = aiDetailChartList.get(i);
            tabTiles[i] = aiReportDetailChildBean.getModuleName();
            AIReportNewDetailFragment fragment = AIReportNewDetailFragment.newInstance(mAiReportDetailBean.getDesc(), aiReportDetailChildBean, mType);
            childFragments.add(fragment);
        }
        mPagerAdapter = new AIReportNewDetailPagerFragmentAdapter(getSupportFragmentManager(), childFragments);
        // The limit equals the page count, so every page fragment is kept alive and none is
        // rebuilt when swiping back.
        mViewPager.setOffscreenPageLimit(childFragments.size());
        // Adds a 12dp gap between neighbouring pages while swiping.
        mViewPager.setPageMargin(DensityUtils.dpToPx(this, 12));
        mViewPager.setAdapter(mPagerAdapter);
        // Tabs are bound only after the adapter is in place, taking their titles from tabTiles in
        // page order.
        mViewPager.setCurrentItem(0);

        /**与ViewPager一起使用*/
        mTabLayout.setViewPager(mViewPager, tabTiles);
    }
}
