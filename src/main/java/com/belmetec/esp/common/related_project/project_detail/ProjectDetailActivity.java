/*
 * Shows one project's detail screen: a collapsing header with the project and company names, and
 * two tabs holding the project's matter list and its basic information. On start it reads the
 * project id from the intent, builds both tab fragments, and asks the presenter for the details;
 * getDetailSuccess stores the result, sets the header, toggles the manage and add controls, and
 * passes the data to the basic-info tab. The manage menu opens the project editor or asks to
 * unbind, and the add button opens the create screen with the project's ids and names. Screens
 * opened with request code 0 that return RESULT_OK trigger a fresh detail request, and a
 * successful unbind closes this screen with RESULT_OK.
 */
package com.belmetec.esp.common.related_project.project_detail;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.create.BlowWhistleCreateActivity;
import com.belmetec.esp.common.project.create_project.CreateProjectActivity;
import com.belmetec.esp.common.request_model.UnBindDTO;
import com.belmetec.esp.depend.government.depend_corporation.detail.CompanyDetailActivity;
import com.belmetec.esp.depend.government.depend_corporation.detail.CompanyDetailFragmentPagerAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.base.widget.NoDoubleClickImageView;
import com.brarerix.dialog.BottomDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

public class ProjectDetailActivity extends BaseMVPActivity<ProjectDetailContract.View, ProjectDetailPresenter> implements ProjectDetailContract.View {

    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Fragment列表
     */
    private ArrayList<Fragment> fragmentList;
    private AppBarLayout mAppBarLayout;
    private CollapsingToolbarLayout mToolBarLayout;
    private Toolbar mToolbar;

    private TextView mTvTitle;
    private TextView mManage;
    private TextView mTvProjectName;
    private TextView mTvCompanyName;
    /**
     * Null until the first detail request succeeds; the company link and the create dialog check
     * it before use.
     */
    private ProjectDetailVO mDetailBean;
    private NoDoubleClickImageView mIvAdd;
    /**
     * Read from the intent extra "id" and reused for the matter tab, the detail reload, editing
     * and unbinding.
     */
    private String mProjectId;


    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_project_detail;
    }

    @Override
    protected void initView() {
        mToolbar = findViewById(R.id.toolbar);
        mToolBarLayout = findViewById(R.id.tool_bar_layout);
        mAppBarLayout = findViewById(R.id.appBarLayout);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.view_pager);
        mTvTitle = findViewById(R.id.tv_title);
        mManage = findViewById(R.id.tv_manage);
        mTvProjectName = findViewById(R.id.tv_project_name);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mIvAdd = findViewById(R.id.iv_add);
    }

    @Override
    protected void initData() {
        getTopbarView().fullScreen();
        StatusUtils.changeStatusTextColor(this, false);

        setToolBarLayout();

        // Must be read before initTabLayout, which passes it to the matter fragment, and before
        // the detail request.
        mProjectId = getIntent().getStringExtra("id");

        initTabLayout();

        mPresenter.requestDetail(mProjectId);

    }

    @Override
    protected void initListener() {

        mIvAdd.setOnClickListener(v -> {
            showCreateMatterDialog();
        });

        mToolbar.setNavigationOnClickListener(v -> finish());

        // The toolbar starts fully transparent over the expanded header; mutate keeps this alpha
        // change from reaching other users of the same drawable.
        mToolbar.getBackground().mutate().setAlpha(0);
        // Scroll distance over which the toolbar fades in: 195dp less the status bar height, e.g.
        // 585px minus 72px gives 513px on a 3x screen.
        int maxOffset = -DensityUtils.getStatusBarHeight(this)+DensityUtils.dpToPx(this,195);

        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset is zero when fully expanded and grows negative while collapsing; this
            // branch covers offsets before the full fade distance is reached.
            if (verticalOffset > -maxOffset) {
                //折叠距离越大，背景越不透明
                mTvTitle.setVisibility(View.GONE);
                // Alpha grows linearly with scroll, e.g. offset -256 with maxOffset 513 gives
                // 255*256/513 = 127 in integer math.
                mToolbar.getBackground().mutate().setAlpha(255 * -verticalOffset / maxOffset);
                mTabLayout.setBackgroundColor(Color.WHITE);
            } else {
                //完全折叠，背景不透明
                mToolbar.getBackground().mutate().setAlpha(255);
                mTvTitle.setVisibility(View.VISIBLE);
                // Past the fade distance the tab strip takes a drawable background in place of
                // plain white.
                mTabLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_bg_white_top_12));
            }
        });

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mManage.setOnClickListener(v -> {
            showManageDialog();
        });

        mTvCompanyName.setOnClickListener(v -> {
            // Before the details load there is no company id to pass, so the tap does nothing.
            if (mDetailBean == null) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("id", mDetailBean.getBindCompanyId());
            startActivity(intent, CompanyDetailActivity.class);
        });
    }

    private void showCreateMatterDialog() {
        // The dialog offers a single option, so the selected position is 0 on each pick.
        String[] list = new String[]{"新建诉求"};
        BottomDialog bottomDialog = new BottomDialog(this, list, position -> {
            if (mDetailBean == null) {
                // Taps made before the details arrive only show a toast, because the extras below
                // come from mDetailBean.
                ToastUtils.show("暂未查询到项目详情");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("teamId", mDetailBean.getBindCompanyId());
            intent.putExtra("team_name", mDetailBean.getBindCompanyName());
            intent.putExtra("project_id", mProjectId);
            intent.putExtra("project_name", mDetailBean.getProjectName());
            intent.putExtra("source_code", 2);
            if (position == 0) {
                intent.putExtra("create_code", 1);
            } else if (position == 1 && mDetailBean.isHaveAuth()) {
                intent.putExtra("create_code", 3);
            } else if (position == 1) {
                intent.putExtra("create_code", 2);
            }
            // Request code 0 makes a RESULT_OK return reload the details in onActivityResult.
            startActivityForResult(intent, BlowWhistleCreateActivity.class, 0);

        });
        bottomDialog.show();
    }

    private void setToolBarLayout() {
        // Posted so it runs after the toolbar is attached and has layout params; the toolbar grows
        // by the status bar height, and the top padding keeps its content below the status bar.
        mToolbar.post(() -> {
            mToolbar.setPadding(0, DensityUtils.getStatusBarHeight(this), 0, 0);
            CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) mToolbar.getLayoutParams();
            lp.height = DensityUtils.getStatusBarHeight(this) + DensityUtils.dpToPx(this, 45);
            mToolbar.setLayoutParams(lp);
        });

        //设置title的位置和颜色
        mToolBarLayout.setCollapsedTitleGravity(Gravity.CENTER);
        mToolBarLayout.setExpandedTitleGravity(Gravity.BOTTOM | Gravity.START);

        mToolBarLayout.setExpandedTitleColor(Color.WHITE);
        mToolBarLayout.setCollapsedTitleTextColor(BaseUtils.getColor(this, R.color.colorAccent));
    }

    private void showManageDialog() {
        String[] list = new String[]{"编辑项目", "解绑项目"};
        // Position 0 opens the editor; every other position goes to the unbind confirmation.
        BottomDialog bottomDialog = new BottomDialog(this, list, position -> {
            if (position == 0) {
                Intent intent = new Intent();
                intent.putExtra("source_code", 1);
                intent.putExtra("id", mProjectId);
                // Request code 0 is shared with the create screen, so a saved edit also triggers a
                // reload.
                startActivityForResult(intent, CreateProjectActivity.class, 0);
            } else {
                unBind();
            }

        });
        bottomDialog.show();
    }


    private void initTabLayout() {
        int currentTab = 0;
        // Keeps the tab already selected when the value is valid, and falls back to the first tab
        // otherwise.
        if (mTabLayout.getCurrentTab() >= 0) {
            currentTab = mTabLayout.getCurrentTab();
        }
        fragmentList = new ArrayList<>();
        fragmentList.add(ProjectMatterFragment.newInstance(mProjectId));
        fragmentList.add(new ProjectBasicInfFragment());
        // A limit equal to the page count keeps both fragments alive, so the basic-info tab is
        // still there when details arrive.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        CompanyDetailFragmentPagerAdapter fragmentPagerAdapter = new CompanyDetailFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(fragmentPagerAdapter);
        // The titles follow fragmentList order: matter list first, basic information second.
        String[] tabs = new String[]{"项目诉求", "基本信息"};
        mTabLayout.setViewPager(mViewPager, tabs);
        mTabLayout.setCurrentTab(currentTab);
        mViewPager.setCurrentItem(currentTab);

    }

    @Override
    public void getDetailSuccess(ProjectDetailVO data) {
        if (data == null) {
            return;
        }
        mDetailBean = data;
        BaseUtils.setText(mTvProjectName, data.getProjectName());
        BaseUtils.setText(mTvCompanyName, data.getBindCompanyName());
        // Only an isAssociate value of 1 shows the manage entry; any other value hides it.
        if (data.getIsAssociate()==1){
            mManage.setVisibility(View.VISIBLE);
        }else {
            mManage.setVisibility(View.GONE);
        }

        if (data.isServiceCommissioner()){
            mIvAdd.setVisibility(View.VISIBLE);
        } else {
            mIvAdd.setVisibility(View.GONE);
        }
        // Index 1 is the basic-info fragment because initTabLayout adds it second.
        ProjectBasicInfFragment fragment = (ProjectBasicInfFragment) fragmentList.get(1);
        // After recreation the pager shows the restored instance rather than the one built in initTabLayout.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof ProjectBasicInfFragment) {
                fragment = (ProjectBasicInfFragment) f;
            }
        }
        fragment.setDetail(data);
    }

    private void unBind() {
        // The unbind request is sent only after the user confirms the warning dialog.
        DialogUtils.showWarningDialog(this,
                "确认解绑项目",
                "确认不再关联该项目需进行解绑吗？",
                "确定",
                "取消",
                () -> {
                    UnBindDTO unBindDTO = new UnBindDTO();
                    unBindDTO.setId(mProjectId);
                    // Unbind type 1 is sent with the project id and the user id, which is parsed
                    // to a long from the stored user id.
                    unBindDTO.setUnBoundType(1);
                    unBindDTO.setUserId(Long.parseLong(SharedUtils.getUserId()));
                    mPresenter.unBind(unBindDTO);
                });

    }

    @Override
    public void unBindSuccess() {
        // Reports RESULT_OK to the starting screen before closing.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the current details unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
                mPresenter.requestDetail(mProjectId);
                break;
        }

    }

    @Override
    protected String setTopBarTitle() {
        return "项目详情";
    }
}
