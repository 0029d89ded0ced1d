/*
 * Shows one company's detail screen and lets its service commissioner act on it. `initData` reads
 * the company id from the intent extra "id" and asks the presenter for the company info.
 * `requestDetailSuccess` then fills the header and label list, rebuilds the four tabs and sets
 * which buttons show. The selected tab index `pos`, the loaded `mDetailVO` and
 * `isServiceCommissioner` are shared by the click handlers. Those handlers start creation, edit or
 * authentication screens. Results from those screens either reload the detail or refresh the log
 * tab, and a confirmed unbind closes the screen with RESULT_OK.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.create.BlowWhistleCreateActivity;
import com.belmetec.esp.blow_whistle.create.BlowWhistleGovCreateActivity;
import com.belmetec.esp.common.attach_log.CreateLogActivity;
import com.belmetec.esp.common.attach_log.LogListFragment;
import com.belmetec.esp.common.request_model.UnBindDTO;
import com.belmetec.esp.depend.government.depend_corporation.detail.fragment.CompanyDetail.DetailFragment;
import com.belmetec.esp.depend.government.depend_corporation.detail.fragment.CompanyMatter.CompanyMatterFragment;
import com.belmetec.esp.depend.government.depend_corporation.detail.fragment.fill_team_info.FillTeamInfoActivity;
import com.belmetec.esp.depend.government.depend_corporation.detail.fragment.manage.ManageFragment;
import com.belmetec.esp.depend.government.depend_corporation.model.result.TeamInfoVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.base.widget.NoDoubleClickImageView;
import com.brarerix.common.create_team.CreateTeamNewActivity;
import com.brarerix.common.firm.firm_search.FirmLabelAdapter;
import com.brarerix.dialog.BottomDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CompanyDetailActivity extends BaseMVPActivity<CompanyDetailContract.View, CompanyDetailPresenter> implements CompanyDetailContract.View {
    private  NoDoubleClickImageView mIvCreateMatter;
    private Toolbar                 mToolbar;
    private CollapsingToolbarLayout mToolBarLayout;
    private RecyclerView            mRvLabel;
    private AppBarLayout            mAppBarLayout;
    private SlidingTabLayout        mTabLayout;
    private ViewPager               mViewPager;
    private TextView                mTvTitle;
    private SimpleDraweeView      mIvLogo;
    private TextView                mManage;
    private TextView                mTvFirmName;
    /**
     * Assigned only in `requestDetailSuccess`, where a null response is swapped for an empty
     * `TeamInfoVO`, so it is non-null once the first load succeeds; the click handlers and
     * `ManageFragment` read it.
     */
    private TeamInfoVO              mDetailVO;
    /**
     * Sent as a string as "teamId" to most screens, but parsed to a long for log creation, so it
     * must be numeric there.
     */
    private String                  mFirmId;
    /**
     * Replaced on every `initTabLayout`; `onActivityResult` uses it to refresh the log list after
     * a log is created.
     */
    private LogListFragment         logListFragment;
    private ImageView               mIvCertification;
    private TextView                mBtnAuthentication;
    private FirmLabelAdapter   mLabelAdapter;
    /**
     * Reused across loads and cleared each time; it holds at most one entry, the industry name.
     */
    private final List<String> mLabelList = new ArrayList<>();
    /**
     * 企业认证状态(0 未认证,1 已认证)
     */
    private int teamAuthenticationStatus;
    /**
     * 是否是服务专员
     */
    private boolean isServiceCommissioner;
    /**
     * Index of the selected tab, where 0 is the company requests tab and 1 is the commissioner log
     * tab; it decides what the floating create button does and whether it shows.
     */
    private int pos = 0;

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_company_detail;
    }

    @Override
    protected void initView() {
        mToolbar = findViewById(R.id.toolbar);
        mToolBarLayout = findViewById(R.id.tool_bar_layout);
        mRvLabel = findViewById(R.id.recycler_view_label);
        mAppBarLayout = findViewById(R.id.appBarLayout);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.view_pager);
        mTvTitle = findViewById(R.id.tv_title);
        mManage = findViewById(R.id.tv_manage);
        mTvFirmName = findViewById(R.id.tv_firm_name);
        mIvLogo = findViewById(R.id.iv_logo);
        mIvCreateMatter = findViewById(R.id.iv_create_matter);
        mIvCertification = findViewById(R.id.iv_certification);
        mBtnAuthentication = findViewById(R.id.btn_authentication);
    }

    @Override
    protected void initData() {
        // The screen draws under the status bar, which is why `setToolBarLayout` pads the toolbar
        // by the status bar height.
        getTopbarView().fullScreen();
        StatusUtils.changeStatusTextColor(this, false);
        setToolBarLayout();
        // Must be read before `requestDetail` below, which sends it to the presenter.
        mFirmId = getIntent().getStringExtra("id");
        mLabelAdapter = new FirmLabelAdapter();
        // Row direction with wrapping lets the labels flow onto extra lines instead of scrolling
        // sideways.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        mRvLabel.setLayoutManager(layoutManager);
        mRvLabel.setAdapter(mLabelAdapter);
        requestDetail();
}
    public String getCompanyId(){
        return  mFirmId;
    }
    public String getCompanyName(){
        // Reads the displayed name, so it is an empty string until the detail has loaded.
        return  mTvFirmName.getText().toString().trim();
    }
    private void setToolBarLayout() {
        // Posted so the toolbar's layout params exist; the height becomes the status bar height
        // plus 45dp, with the same top padding so content sits below the status bar.
        mToolbar.post(() -> {
            mToolbar.setPadding(0, DensityUtils.getStatusBarHeight(this), 0, 0);
            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) mToolbar.getLayoutParams();
            layoutParams.height = DensityUtils.getStatusBarHeight(this) + DensityUtils.dpToPx(this, 45);
            mToolbar.setLayoutParams(layoutParams);
        });
        mToolBarLayout.setCollapsedTitleGravity(Gravity.CENTER);
        mToolBarLayout.setExpandedTitleGravity(Gravity.START | Gravity.BOTTOM);
        mToolBarLayout.setExpandedTitleColor(Color.WHITE);
        mToolBarLayout.setCollapsedTitleTextColor(BaseUtils.getColor(this, R.color.colorAccent));
    }

    @Override
    protected void initListener() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        // The toolbar starts fully transparent over the expanded header; `mutate` keeps the alpha
        // change from spreading to other users of the same drawable.
        mToolbar.getBackground().mutate().setAlpha(0);
        int statusBarHeight = DensityUtils.getStatusBarHeight(this);
        int dpToPx = DensityUtils.dpToPx(this, 245 - 40);
        // Scroll distance over which the toolbar fades in: 205dp minus the status bar height.
        int contentScrim = dpToPx - statusBarHeight;
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // While the header is still partly expanded, alpha scales with the scroll; e.g. with
            // `contentScrim` 360px and `verticalOffset` -180, alpha is 180*255/360 = 127.
            if (verticalOffset > -contentScrim) {
                mTvTitle.setVisibility(View.GONE);
                mToolbar.getBackground().mutate().setAlpha((-verticalOffset) * 255 / contentScrim);
                mTabLayout.setBackgroundColor(Color.WHITE);
            } else {
                // Fully collapsed: opaque toolbar, title shown, and the tab strip gets the
                // rounded-top background.
                mToolbar.getBackground().mutate().setAlpha(255);
                mTvTitle.setVisibility(View.VISIBLE);
                mTabLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_bg_white_top_12));
            }
        });

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only `pos` is updated here; the pager itself is switched by the tab layout.
                pos = position;
                changeShowButton(pos);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mIvCreateMatter.setOnClickListener(v -> {
            //吐槽
            if(pos==0){
                Intent intent = new Intent();
                intent.putExtra("teamId", mFirmId);
                intent.putExtra("team_name",  mDetailVO.getTeamName());
                intent.putExtra("source_code", 1);
                intent.putExtra("create_code",1);
                startActivity(intent, BlowWhistleGovCreateActivity.class);
            }else  if(pos==1){
                Intent intent = new Intent();
                // A long here, unlike the string "teamId" used for tab 0.
                intent.putExtra("teamId", Long.parseLong(mFirmId));
                intent.putExtra("team_name", mTvFirmName.getText().toString().trim());
                startActivityForResult (intent, CreateLogActivity.class,2);
            }

        });
        mBtnAuthentication.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("team_name", mDetailVO.getTeamName());
            intent.putExtra("teamId", mFirmId);
            // Request code 1 makes `onActivityResult` reload the detail on RESULT_OK.
            startActivityForResult(intent, FillTeamInfoActivity.class, 1);
        });
        mManage.setOnClickListener(v -> {
            LogUtils.e("收起","管理");
            showManageDialog();
        });
    }

    private void showManageDialog() {
        String[] data = new String[]{"编辑企业", "解绑企业"};
        // Option 0 edits the company; option 1 asks to unbind it.
        new BottomDialog(this, data, position -> {
            if (position == 0) {
                // True only when the status is non-null and equals 1; null counts as not
                // authenticated.
                boolean teamAuthenticationStatus = mDetailVO.getTeamAuthenticationStatus() != null && mDetailVO.getTeamAuthenticationStatus() == 1;
                Intent intent = new Intent();
                intent.putExtra("source_code", 1);
                intent.putExtra("flag", teamAuthenticationStatus);
                intent.putExtra("teamId", mFirmId);
                intent.putExtra("type", 2);
                // Request code 0 reloads the detail on RESULT_OK.
                startActivityForResult(intent, CreateTeamNewActivity.class, 0);
            } else {
                unBind();
            }
        }).show();
    }

    private void showCreateMatterDialog() {
        String[] data = new String[]{"新建诉求"};
        new BottomDialog(this, data, position -> {
            Intent intent = new Intent();
            intent.putExtra("teamId", mFirmId);
            intent.putExtra("team_name",  mDetailVO.getTeamName());
            intent.putExtra("source_code", 1);
            if (position == 0) {
                intent.putExtra("create_code",1);
            } else {
               if( mDetailVO.isHaveAuth()){
                   intent.putExtra("create_code",3);
               }else{
                   intent.putExtra("create_code",2);
               }
            }
            startActivity(intent, BlowWhistleCreateActivity.class);
        }).show();
    }

    /**
     * The create button shows only on tabs 0 and 1, and only for a service commissioner.
     */
    private void changeShowButton(Integer pos) {
        if (pos == 0 || pos == 1) {
            mIvCreateMatter.setVisibility(isServiceCommissioner ? View.VISIBLE:View.GONE);
        } else {
            mIvCreateMatter.setVisibility(View.GONE);
        }
    }

    private void requestDetail() {
        mPresenter.requestDetail(mFirmId);
    }

    @Override
    public void requestDetailSuccess(TeamInfoVO detailVO) {
        // A null payload becomes an empty object, so the getters below and the later click
        // handlers never see null.
        if (detailVO == null) {
            detailVO = new TeamInfoVO();
        }
        this.mDetailVO = detailVO;
        mTvFirmName.setText(detailVO.getTeamName());
        mTvTitle.setText(detailVO.getTeamName());
        FrescoUtil.loadImage(mIvLogo, detailVO.getTeamLogo());
        mLabelList.clear();
        // Only a non-empty industry name becomes a label, so the list may be empty.
        if (!TextUtils.isEmpty( detailVO.getIndustryName()))mLabelList.add(   detailVO.getIndustryName());
        mLabelAdapter.setNewData(mLabelList);
        isServiceCommissioner = detailVO.isServiceCommissioner();
        // The tabs are rebuilt on every load, and `initTabLayout` hides the create button.
        // `changeShowButton` must run after it to restore the button for the kept tab.
        initTabLayout();
        changeShowButton(pos);
        // A null status is treated as 0.
        teamAuthenticationStatus = detailVO.getTeamAuthenticationStatus()==null?0:detailVO.getTeamAuthenticationStatus();
        setTeamStatus();
        // A non-commissioner loses the manage entry and the create button whatever tab is
        // selected.
        if(detailVO.isServiceCommissioner()){
            mManage.setVisibility(View.VISIBLE);
        }else{
            mManage.setVisibility(View.GONE);
            mIvCreateMatter.setVisibility(View.GONE);
        }
    }

    private void setTeamStatus() {
        // The badge shows only for status 1. The authentication button shows only for a
        // commissioner with status 0; any other value, e.g. 2, hides both.
        if (teamAuthenticationStatus == 1) {
            mIvCertification.setVisibility(View.VISIBLE);
        } else {
            mIvCertification.setVisibility(View.GONE);
        }
        if (isServiceCommissioner) {
            if (teamAuthenticationStatus == 0) {
                mBtnAuthentication.setVisibility(View.VISIBLE);
            } else {
                mBtnAuthentication.setVisibility(View.GONE);
            }
        } else {
            mBtnAuthentication.setVisibility(View.GONE);
        }
    }

    private void initTabLayout() {
        // The local `pos` shadows the field and keeps the currently selected tab across reloads; a
        // negative index falls back to tab 0.
        int pos = 0;
        if (mTabLayout.getCurrentTab() >= 0) {
            pos = mTabLayout.getCurrentTab();
        }
        logListFragment=new LogListFragment();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new CompanyMatterFragment());
        fragments.add(logListFragment);
        // Gets the detail object loaded at the time of this rebuild, so each reload hands it fresh
        // data.
        fragments.add(ManageFragment.newInstance( mDetailVO));
        fragments.add(new DetailFragment());

        // A limit equal to the page count keeps all four fragments alive, so `logListFragment`
        // stays usable for refreshes.
        mViewPager.setOffscreenPageLimit(fragments.size());
        CompanyDetailFragmentPagerAdapter adapter = new CompanyDetailFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // The titles must stay in the same order as the fragments added above.
        mTabLayout.setViewPager(mViewPager, new String[]{"企业诉求", "专员日志","关联信息","基本信息" });
        mTabLayout.setCurrentTab(pos);
        mViewPager.setCurrentItem(pos);
        // Syncs the field with the restored tab so the create button acts on the right page.
        this.pos = pos;
        // Hidden unconditionally; `requestDetailSuccess` sets the right visibility right after
        // this returns.
        mIvCreateMatter.setVisibility(View.GONE);

    }
    @Override
    protected  void  onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Only RESULT_OK counts. Codes 0 (edit) and 1 (authentication) reload the whole detail,
        // and code 2 (new log) only refreshes the log list.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                requestDetail();
            }
            if (requestCode == 1) {
                requestDetail();
            }
            if(requestCode==2){
                if(logListFragment!=null){
                    logListFragment.requestData(true);
                }
            }
        }

    }
    /**
     * 解绑企业
     */
    private void unBind() {
        // Nothing is sent until the user confirms; the user id is read from shared storage and
        // parsed to a long.
        DialogUtils.showWarningDialog(this, "确认解绑企业", "确认不再关联该企业需进行解绑吗？", "确定", "取消", () -> {
            UnBindDTO unBindDTO = new UnBindDTO();
            unBindDTO.setId(mFirmId);
            unBindDTO.setUnBoundType(0);
            unBindDTO.setUserId(Long.parseLong(SharedUtils.getUserId()));
            mPresenter.unBind(unBindDTO);
        });
    }

    @Override
    public void unBindSuccess() {
        // RESULT_OK tells the screen that opened this one that the company was unbound.
        setResult(RESULT_OK);
        finish();
    }

}
