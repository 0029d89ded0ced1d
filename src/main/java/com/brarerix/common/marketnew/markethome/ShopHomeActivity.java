/*
 * Shows the app-market home screen: a tab strip and a pager for the free and professional combos,
 * an industry header, and a fragment of module checkboxes. initData builds the tabs and the
 * fragment, then asks the presenter for home data. onHomeSuccess stores the model, derives
 * mUserType from the second combo's open status, relabels a tab and installs the pager adapter.
 * The deploy button goes through a confirm dialog to deploy(), which collects the checked modules
 * and either calls the presenter or shows the upgrade dialog; onDeploySuccess then picks a
 * follow-up dialog. Picking another industry comes back through onActivityResult and reloads the
 * fragment's modules.
 */
package com.brarerix.common.marketnew.markethome;

import android.content.Intent;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.Constant;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.base.widget.NoScrollViewPager;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.marketnew.chooseindustry.ChooseIndustryActivity;
import com.brarerix.common.marketnew.configure.ConfigActivity;
import com.brarerix.common.marketnew.dialog.ConfirmDialog;
import com.brarerix.common.marketnew.dialog.DoubleButtonDialogs;
import com.brarerix.common.marketnew.dialog.SinleButtonDialog;
import com.brarerix.common.marketnew.markethome.bean.ShopHomeBean;
import com.brarerix.common.marketnew.markethome.bean.ShopItemBean;
import com.brarerix.common.marketnew.markethome.bean.ShopModuleBean;
import com.brarerix.common.marketnew.markethome.fragment.CategaryFragment;
import com.brarerix.common.marketnew.markethome.userStatus.params.DeployDunctionParam;
import com.brarerix.common.marketnew.markethome.viewhelper.FreeViewHelper;
import com.brarerix.common.marketnew.markethome.viewhelper.ProfessionViewHelper;
import com.brarerix.common.marketnew.markethome.viewhelper.ViewHelper;
import com.brarerix.common.marketnew.memeber.MemberActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class ShopHomeActivity extends BaseMVPActivity<ShopHomeContract.View, ShopHomePresenter> implements ShopHomeContract.View, View.OnClickListener {
    private static final String TAG = "ShopHomeActivity";
    private NoScrollViewPager mViewPager;
    private ImageView mBackIv;
    private ImageView mPhoneIv, mContactorIv;
    private TextView mTitleTv;
    private TextView mIndstryTv, mCompanyTv;
    private ImageView mChooseImg;
    private NoDoubleClickButton mDeployBtn;
    private CommonTabLayout mVsersionTablayout;
    private CategaryFragment mProfessionFragment;
    /**
     * Last home response. It is null until onHomeSuccess runs, and deploy() and both purchase
     * dialogs check for that.
     */
    private ShopHomeBean mModel;
    private ConstraintLayout mIndustryCl;
    /**
     * Open status of the professional combo at index 1, or 0 when that status is not positive.
     * Types 1 and 3 are handled alike after a deploy and when the pager is tapped.
     */
    private int mUserType;
    /**
     * Tab labels. Each index matches the pager page and the combo index used in onHomeSuccess.
     */
    private String[] mTabs = {"免费版", "专业版"};
    private ArrayList<CustomTabEntity> mVersionTabEntities;
    /**
     * Pre-sales number from the server. When it is empty, the phone icon dials the constant
     * customer service number instead.
     */
    private String mPhoneNumber;
    /**
     * Created by informWorkFragmentRefresh; onDestroy clears its pending posts.
     */
    private Handler mHandler;


    /**
     * Solution id sent to the industry selection, deploy and config screens. It is replaced by the
     * chosen industry's id when selection returns.
     */
    private Long mIndustryComboId;
    /**
     * Industry number from the home data or from the selection result; it is -1 when that result
     * carries none.
     */
    private int mIndustryId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_home;
    }

    @Override
    protected void initView() {
        // The layout's own header views are used instead of the base top bar, so the base bar is
        // hidden.
        getTopbarView().hideTopBar();
        mBackIv = findViewById(R.id.img_back);

        mPhoneIv = findViewById(R.id.img_right_in);
        mContactorIv = findViewById(R.id.img_right_top);

        mPhoneIv.setVisibility(View.VISIBLE);
        mPhoneIv.setImageResource(R.drawable.ic_phone_black);
        mContactorIv.setVisibility(View.VISIBLE);
        mContactorIv.setImageResource(R.drawable.ic_contractor);

        mCompanyTv = findViewById(R.id.tv_company_name);

        BaseUtils.setCompanyNameAndState(mCompanyTv);

        mTitleTv = findViewById(R.id.tv_title_top);
        mTitleTv.setText("应用商城");
        mViewPager = findViewById(R.id.vp_user_status);
        mVsersionTablayout = findViewById(R.id.tabLayout_version);
        mDeployBtn = findViewById(R.id.btn_deploy);
        mChooseImg = findViewById(R.id.img_choose_industry);
        mIndstryTv = findViewById(R.id.tv_industry);
        mIndustryCl = findViewById(R.id.cl_industry);
    }

    @Override
    protected void initData() {
        // Tabs and the fragment must exist before the request, because onHomeSuccess relabels a
        // tab entry and passes modules to mProfessionFragment.
        initTabLayout();
        addFragment();
        mPresenter.requestHomeData(SharedUtils.getCompanyId());
        // Both the pager and the tab strip start on the free page at index 0.
        mViewPager.setCurrentItem(0, false);
        mVsersionTablayout.setCurrentTab(0);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected String setTopBarTitle() {
        return "应用商城";
    }


    private void initTabLayout() {
        mVersionTabEntities = new ArrayList<>();
        for (int i = 0; i < mTabs.length; i++) {
            // Each tab starts with its plain label; updateTabs later replaces one entry with a
            // suffix that marks it as opened.
            mVersionTabEntities.add(new TabEntity(mTabs[i], 0, 0));
        }
        mVsersionTablayout.setTabData(mVersionTabEntities);
        mVsersionTablayout.setCurrentTab(0);

    }


    @Override
    protected void initListener() {
        mBackIv.setOnClickListener(this);
        mDeployBtn.setOnClickListener(this);
        mVsersionTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager to the same index without animation.
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mChooseImg.setOnClickListener(this);
        mPhoneIv.setOnClickListener(this);
        mContactorIv.setOnClickListener(this);
        mIndustryCl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by id. The choose icon and the whole industry row both open industry
        // selection.
        if (mBackIv.getId() == view.getId()) {
            finish();
        } else if (mDeployBtn.getId() == view.getId()) {
            showConfirmDialog();
        } else if (mChooseImg.getId() == view.getId() || mIndustryCl.getId() == view.getId()) {
            chooseIndustry();
        } else if (mPhoneIv.getId() == view.getId()) {
            if (TextUtils.isEmpty(mPhoneNumber)) {
                CommonUtils.jumpToDial(this, Constant.CUSTOMER_SERVICE_PHONE_NO);
            } else {
                CommonUtils.jumpToDial(this, mPhoneNumber);
            }
        } else if (mContactorIv.getId() == view.getId()) {
            startActivity(MemberActivity.class);
        }
    }

    private void chooseIndustry() {
        Intent intent = new Intent(ShopHomeActivity.this, ChooseIndustryActivity.class);
        intent.putExtra("industry_combbio_id", mIndustryComboId);
        // Request code 10 is the one onActivityResult checks before reading the chosen industry.
        startActivityForResult(intent, 10);
    }

    private void setmIndstryTv(String industryName) {
        // The given industry name is shown followed by a fixed suffix.
        mIndstryTv.setText(industryName + "行业解决方案");
    }

    @Override
    public void onHomeSuccess(final ShopHomeBean model) {
        KLog.d("onHomeSuccess");

        // A null model leaves every field, the tabs and the pager unchanged.
        if (model != null) {
            mModel = model;
            setmIndstryTv(model.getIndustryName());
            mIndustryComboId = model.getSolutionId();
            mIndustryId = model.getIndustryId();
            mPhoneNumber = model.getPreSalesTelephone();
            // setmUserStatus must run before updateTabs and before ProfessionViewHelper is built,
            // because both read mUserType.
            setmUserStatus(model);
            updateTabs();

            List<ShopModuleBean> modules = model.getComboModuleForProfession();
            if (!CollectionUtils.isEmpty(modules)) {
                // ShopHomeUtils sets the module checkbox states before the fragment receives the
                // list. An empty or null list keeps the fragment's current data.
                ShopHomeUtils.setCbStatus(modules);
                mProfessionFragment.setData(modules);
            }
            // the pager needs both the free (index 0) and the professional (index 1) combo
            if (!CollectionUtils.isEmpty(model.getComboVO()) && model.getComboVO().size() > 1) {
                // Page 0 shows the free combo image. Page 1 shows the professional combo image
                // with its open status text and the current user type.
                List<ViewHelper> ads = new ArrayList<>();
                ads.add(new FreeViewHelper(ShopHomeActivity.this, model.getComboVO().get(0).getAppDisplayImage()));
                ShopHomeBean.ComboVOBean comboVO = model.getComboVO().get(1);
                ads.add(new ProfessionViewHelper(ShopHomeActivity.this,mUserType, comboVO.getAppDisplayImage(),comboVO.getOpenStatusDesc()));
                SimplePagerAdapter adapter = new SimplePagerAdapter(ads);
                mViewPager.setAdapter(adapter);
                // Tapping page 0 does nothing. On page 1, user types 0, 1 and 3 open the config
                // screen for that combo without the selected modules, and any other type goes to
                // the app home. The size check keeps position inside the combo list.
                adapter.setItemClickListener((v, position) -> {
                    if (position == 0) {
                        return;
                    }
                    if (mUserType == 0 || mUserType == 1 || mUserType == 3) {
                        if (position <= model.getComboVO().size() - 1) {
                            ShopHomeBean.ComboVOBean comboVOBeanProffesion = model.getComboVO().get(position);
                            jumpToConfigNoParam(comboVOBeanProffesion.getId(), comboVOBeanProffesion.getGrade());
                        }
                    } else {
                        jump2HomeActivity();
                    }


                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops the delayed refresh so it cannot fire after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDeploySuccess(int preUserType, int maxSelectGrade) {
        // The refresh is posted in every case, before a dialog is chosen. For example, preUserType
        // 0 with maxSelectGrade 2 shows the upgrade dialog, 3 shows the recommend dialog, and 2
        // falls to the free dialog.
        informWorkFragmentRefresh();
        if (preUserType == 0) {//从未开通过任何版本
            if (maxSelectGrade == 0) {//版本免费版
                showFreeDiloag();
            } else {//版本付费版
                showForceDialog();
            }
        } else if (preUserType == 1 || preUserType == 3) {
            showRecommendDialog();
        } else {
            showFreeDiloag();
        }
    }

    /**
     * A positive open status on the second combo is kept as mUserType, and zero or negative
     * becomes 0. With fewer than two combos, mUserType keeps its previous value.
     */
    private void setmUserStatus(ShopHomeBean model) {
        if (model == null) return;
        List<ShopHomeBean.ComboVOBean> comboVOBeans = model.getComboVO();
        if (CollectionUtils.isEmpty(comboVOBeans) || comboVOBeans.size() <= 1) return;
        ShopHomeBean.ComboVOBean comboVOBean = comboVOBeans.get(1);
        if (comboVOBean.getOpenStatus() > 0) {
            mUserType = comboVOBean.getOpenStatus();
            KLog.d("mUserType = " + mUserType);
        } else {
            mUserType = 0;
            KLog.d("mUserType = 0");
        }
    }


    /**
     * Adds the module fragment into rl_content. initData commits it before the home request so
     * that the success callbacks can fill it.
     */
    private void addFragment() {
        mProfessionFragment = new CategaryFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rl_content, mProfessionFragment);
        transaction.commit();
    }

    /**
     * The opened tab is position 1 when mUserType is positive, else 0. For example, mUserType 3
     * relabels the professional tab, and only that one entry is replaced.
     */
    private void updateTabs() {
        int position = 0;
        if (mUserType > 0) {
            position = 1;
        }
        mVersionTabEntities.set(position, new TabEntity(mTabs[position] + "(已开通)", 0, 0));
        mVsersionTablayout.setTabData(mVersionTabEntities);
    }

    /**
     * Returns the fragment's current selected VIP grade, or 0 when there is no fragment; deploy()
     * treats 0 as the free version.
     */
    private int getMaxSelectedGrade() {
        int maxGrade = 0;
        if (mProfessionFragment != null) {
            maxGrade = mProfessionFragment.getmCurrentSelectVipGrade();
        }
        return maxGrade;
    }


    /**
     * 点击部署开始部署
     */
    private void deploy() {
        // Nothing is deployed before the home data has arrived.
        if (mModel == null) {
            return;
        }
        KLog.d("mUserType = " + mUserType);
        List<Long> ids = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        // ids and codes are filled in step, parent entry first, so each index pairs one id with
        // one code.
        getSelectedItems(ids, codes, mProfessionFragment);
        int maxGrade = getMaxSelectedGrade();
        // The int industry number is widened to long by formatting it as text and parsing it back.
        DeployDunctionParam param = new DeployDunctionParam(codes, ids, mIndustryComboId, Long.parseLong("" + mIndustryId));
        // A user with nothing opened (type 0) may deploy only free modules; a paid grade shows the
        // upgrade dialog without calling the server. Any other type deploys directly.
        if (mUserType == 0) {
            if (maxGrade == 0) {//免费版
                mPresenter.deployDunction(mUserType, maxGrade, param);
            } else {//专业版
                showForceDialog();
            }
        } else {
            mPresenter.deployDunction(mUserType, maxGrade, param);
        }
    }


    /**
     * 通知工作台刷新页面
     */
    private void informWorkFragmentRefresh() {
        // Each call creates a new Handler. Only the latest one is kept in mHandler for onDestroy
        // to clear.
        mHandler = new Handler();
        // After 500 ms, a REFRESH_MODULE_INFO event is posted on the default EventBus for
        // subscribers that reload module info.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 发出EventBus消息
                EventBusMode<Object> objectEventBusMode = new EventBusMode<>(EventBusType.REFRESH_MODULE_INFO);
                EventBus.getDefault().post(objectEventBusMode);
            }
        }, 500);

    }

    /**
     * 展示免费版对话框
     */
    private void showFreeDiloag() {
        SinleButtonDialog dialog = new SinleButtonDialog(ShopHomeActivity.this);
        // The button goes to the app home, which also finishes this activity, and then closes the
        // dialog.
        dialog.setButton("去查看", v -> {
            jump2HomeActivity();
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 强制升级付费版对话框
     */
    private void showForceDialog() {
        // Uses the professional combo at index 1, falling back to id 0 and grade 0 when the model
        // or that combo is missing.
        Long comboId = 0L;
        int grade = 0;
        if (mModel != null) {
            List<ShopHomeBean.ComboVOBean> list = mModel.getComboVO();
            if (!CollectionUtils.isEmpty(list) && list.size() > 1) {
                comboId = list.get(1).getId();
                grade = list.get(1).getGrade();
            }
        }
        DoubleButtonDialogs dialogs = new DoubleButtonDialogs(ShopHomeActivity.this);
        // Effectively final copies so the button lambdas can capture them.
        Long finalComboId = comboId;
        int finalGrade = grade;
        dialogs.setmContentTv("您配置的功能模块中包含专业版的功能 ，若想使用该功能需升级为专业版。");
        dialogs.setLeftButton("稍后购买", v -> {
            if (dialogs.isShowing()) {
                dialogs.dismiss();
            }
        });
        dialogs.setRightButton("立即购买", v -> {
            // Buying opens the config screen with the modules currently selected in the fragment.
            jumpToConfigWithParam(finalComboId, finalGrade);
            if (dialogs.isShowing()) {
                dialogs.dismiss();
            }
        });
        dialogs.show();
    }

    /**
     * 推荐购买对话框
     */
    private void showRecommendDialog() {
        // Same combo lookup as showForceDialog: the combo at index 1, otherwise 0 and 0.
        Long comboId = 0L;
        int grade = 0;
        if (mModel != null) {
            List<ShopHomeBean.ComboVOBean> list = mModel.getComboVO();
            if (!CollectionUtils.isEmpty(list) && list.size() > 1) {
                comboId = list.get(1).getId();
                grade = list.get(1).getGrade();
            }
        }
        DoubleButtonDialogs dialogs = new DoubleButtonDialogs(ShopHomeActivity.this);
        Long finalComboId = comboId;
        int finalGrade = grade;
        dialogs.setLeftButton("立即购买", (v) -> {
            jumpToConfigWithParam(finalComboId, finalGrade);
            dialogs.dismiss();
        });
        dialogs.setRightButton("去查看", (v) -> {
            dialogs.dismiss();
            jump2HomeActivity();
        });

        dialogs.show();
    }


    /**
     * Opens the config screen for one combo without any module selection; the pager's page 1 tap
     * uses it.
     */
    private void jumpToConfigNoParam(Long comboid, int grade) {
        Intent intent = new Intent(ShopHomeActivity.this, ConfigActivity.class);
        intent.putExtra("commobid", comboid);
        intent.putExtra("industry_number", mIndustryId);
        intent.putExtra("membergrade", grade);
        intent.putExtra("industry_combbio_id", mIndustryComboId);
        intent.putExtra("ext_member_type", 1);
        KLog.d("COMBBO_ID = " + comboid + ",INDUSTRY_ID = " + mIndustryComboId + ",MEMBER_GRADE = " + grade);
        startActivity(intent);
    }


    /**
     * Like jumpToConfigNoParam, but it also passes the selected module codes and ids. The ids are
     * turned into strings because both extras are string array lists.
     */
    private void jumpToConfigWithParam(Long comboid, int grade) {
        Intent intent = new Intent(ShopHomeActivity.this, ConfigActivity.class);
        intent.putExtra("commobid", comboid);
        List<Long> ids = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        getSelectedItems(ids, codes, mProfessionFragment);
        List<String> idsStr = longList2StrList(ids);
        intent.putStringArrayListExtra("member_codes", (ArrayList<String>) codes);
        intent.putStringArrayListExtra("memeber_ids", (ArrayList<String>) idsStr);
        intent.putExtra("industry_number", mIndustryId);
        intent.putExtra("industry_combbio_id", mIndustryComboId);
        intent.putExtra("membergrade", grade);
        intent.putExtra("ext_member_type", 1);
        startActivity(intent);
    }


    /**
     * 展示确认对话框
     */
    private void showConfirmDialog() {
        // Confirming runs deploy() and then closes the dialog; cancelling only closes it. Both
        // buttons pass null as their text.
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setLeftButton(null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
            }
        })
                .setRightButton(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deploy();
                        if (confirmDialog.isShowing()) {
                            confirmDialog.dismiss();
                        }
                    }
                });
        confirmDialog.show();
    }


    /**
     * Each id is converted by string concatenation, so a null element becomes the text null. A
     * null or empty input gives an empty list.
     */
    private ArrayList<String> longList2StrList(List<Long> longs) {
        ArrayList<String> strs = new ArrayList<>();
        if (!CollectionUtils.isEmpty(longs)) {
            for (Long l : longs) {
                strs.add("" + l);
            }
        }
        return strs;
    }


    /**
     * 跳转到应用首页
     */
    private void jump2HomeActivity() {
        // If startActivity throws, the error is printed and finish() is skipped, so the user stays
        // on this screen.
        try {
            startActivity(ModuleSelect.selectHomeActivity());
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取选择的列表
     */
    private void getSelectedItems(List<Long> ids, List<String> codes, CategaryFragment fragment) {
        // For each module, its own code and id are added once, just before its first switched-on
        // child, followed by every switched-on child. For example, module A with a1 off and a2, a3
        // on gives codes A, a2, a3. A module with no child switched on adds nothing.
        if (fragment != null) {
            List<ShopModuleBean> models = fragment.getList();
            if (!CollectionUtils.isEmpty(models)) {
                for (ShopModuleBean model : models) {
                    String parentModuleCode = model.getModuleCode();
                    Long parentModuleId = model.getModuleId();
                    List<ShopItemBean> items = model.getChildren();
                    boolean added = false;
                    if (!CollectionUtils.isEmpty(items)) {
                        for (ShopItemBean item : items) {
                            // isOn is a boxed value, so null counts as off.
                            if (item.getIsOn() != null && item.getIsOn() == 1) {
                                if (!added) {
                                    codes.add(parentModuleCode);
                                    ids.add(parentModuleId);
                                    added = true;
                                    KLog.d("添加parentModuleCode = " + parentModuleCode + ",parentModuleId = " + parentModuleId);
                                }
                                codes.add(item.getModuleCode());
                                ids.add(item.getModuleId());
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onIndustrySuccess(List<ShopModuleBean> list) {
        // Handled the same way as the profession modules in onHomeSuccess: checkbox states are set
        // first, and an empty result keeps the current list.
        if (!CollectionUtils.isEmpty(list)) {
            ShopHomeUtils.setCbStatus(list);
            mProfessionFragment.setData(list);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the industry selection request (10) that ends with RESULT_OK is handled.
        if (resultCode == RESULT_OK && requestCode == 10) {
            // Missing extras default to -1 for both ids.
            mIndustryComboId = data.getLongExtra("industry_id", -1);
            mIndustryId = data.getIntExtra("industry_number", -1);
            String industryName = data.getStringExtra("industry_name");
            KLog.d("mIndustryComboId = " + mIndustryComboId + "mIndustryId = " + mIndustryId + "industryName = " + industryName);
            setmIndstryTv(industryName);
            // Modules are requested only when a combo id came back.
            if (mIndustryComboId != -1L) {
                mPresenter.requestIndustryModule(mIndustryComboId);
            }
        }
    }
}
