/*
 * Backs the personal tab: it shows the signed-in user's name, avatar, department, job and five
 * relation counts, a grid of module shortcuts, a banner and badge counters, and routes taps to
 * other screens. Data arrives through presenter callbacks and through EventBus events, which the
 * fragment registers for in initView. requestDataInDay runs on every resume, and when the tab
 * becomes visible after init. It either fills placeholders from stored user info when no company
 * is set, or asks the presenter for fresh data. The check-update grid item starts a chain:
 * presenter version request, compareVersion, UpdateDialog, storage permission, then
 * ApkDownloadService, whose progress events feed the dialog.
 */
package com.brarerix.esp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brarerix.FontUtils;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.QueryAppModelCodeListener;
import com.brarerix.base.base.web_view.BaseWebViewActivity;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.model.UserInfo;
import com.brarerix.base.model.UserInfoResult;
import com.brarerix.base.model.WebViewShareBean;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.DragBadgeView;
import com.brarerix.base.widget.NoDoubleClickConstraintLayout;
import com.brarerix.common.address.address_book_new.AddressBookActivity;
import com.brarerix.common.address.address_book_new.model.result.MyTeamListBean;
import com.brarerix.common.address.team_manager.TeamManagerActivity;
import com.brarerix.common.business_card.my_business_card.MyBusinessCardActivity;
import com.brarerix.common.firm.firm_detail.FirmDetailActivity;
import com.brarerix.common.firm.firm_my.MyFirmActivity;
import com.brarerix.common.firm.firm_result.bean.FirmResultBean;
import com.brarerix.common.model.result.QueryVersionVo;
import com.brarerix.communicate.RongIMUtils;
import com.brarerix.esp.AppUtil;
import com.brarerix.esp.R;
import com.brarerix.esp.circle.mymoment.MyMomentActivity;
import com.brarerix.esp.message.social_connection_new.SocialConnectionActivity;
import com.brarerix.esp.model.ModuleLoginModel;
import com.brarerix.esp.model.Result.MineBannerData;
import com.brarerix.esp.ui.ApkDownloadService;
import com.brarerix.esp.ui.home.HomeActivity;
import com.brarerix.esp.ui.home.UpdateDialog;
import com.brarerix.esp.ui.mine.advertisement_detail.AdvertisementDetailActivity;
import com.brarerix.esp.ui.mine.collects.collect.CollectActivity;
import com.brarerix.esp.ui.mine.visitors.VisitorsActivity;
import com.brarerix.esp.ui.setting.SettingActivity;
import com.brarerix.esp.ui.setting.myinformation.MyInformationActivity;
import com.brarerix.hrm.recruitment_management.enterprise_recruitment.EnterpriseRecruitmentActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the MVP view for MinePresenter, as the single click listener for the areas wired in
 * initListener, and as the listener for app module code queries.
 */
public class MineFragment extends BaseMVPFragment<MineContract.View, MinePresenter> implements MineContract.View, View.OnClickListener, QueryAppModelCodeListener {
    public static final String TAG = MineFragment.class.getSimpleName();

    private TextView mTvMineName;
    private TextView mTvMineDepartment;
    private TextView mTvMineJob;
    private TextView mTvMyTeamNum;
    private TextView mTvMyFriendsNum;
    private SimpleDraweeView mImgMineHead;
    private ImageView mIvSetting;
    private LinearLayout mRlMineHead;
    private RelativeLayout mRlMinePersonalBusinessCard;
    private LinearLayout mLlMineMyTeam;
    private LinearLayout mLlMineMyGroup;
    private LinearLayout mLlMineFriends;
    private LinearLayout mLlMineCollection;
    private ConstraintLayout mLlMineGallery;
    private ConstraintLayout mLlWhoSeeMe;
    private LinearLayout mLlGovCompanyCircle;
    private LinearLayout mLlTeamManage;
    private ConstraintLayout mClSocialConnect;
    private ConstraintLayout mClFirm;
    private RelativeLayout mLlCircleHome;
    private NoDoubleClickConstraintLayout mClEnterpriseEmployment;
    private NoDoubleClickConstraintLayout mClJingDong;
    /**
     * Last count passed to getDbNum; it stays null until then, and onClick adds it to the business
     * card intent only when it is non-null.
     */
    private Long numBusinessCard;
    private TextView mTvNumMineCard;
    private Banner mBanner;
    private ImageView mImgSeparator;
    private ImageView mImgPlatIntroduce;
    /**
     * Current team cached by getCurrentFirmIdSuccess; when present, its avatar is passed to the
     * team manager screen.
     */
    private MyTeamListBean tempBean;
    private LinearLayout mLlMineCustomer;
    private LinearLayout mLlMineCompany;
    private TextView mTvMyCustomerNum;
    private TextView mTvMyGroupNum;
    private TextView mTvMyCompanyNum;
    private DragBadgeView mDvFirmNum;
    private DragBadgeView mDvSocialNum;
    /**
     * Badge counts stored by getEventBusData; onClick forwards them as extras so the opened screen
     * receives the number the badge shows.
     */
    private int firmMsg;
    private int socialMsg;
    private DragBadgeView mDvCircleNum;
    private int circleMsg;
    private DragBadgeView mDvVisitorNum;
    private int visitorsNum;
    private boolean isVisible;
    private SimpleDraweeView mLogoDrawee;
    private TextView mCompanyNameTv;
    private RelativeLayout mLayoutBanner;
    private String mBannerTitle;
    /**
     * Filled by requestBannerDataSuccess; an empty mJingDongUrl hides that entry and makes its
     * click return early.
     */
    private String mJingDongUrl;
    private String mZcUrl;
    private String mZcLogoUrl;
    /**
     * Set by getFirmInfoSuccess; until then it keeps its default 0, which selects the first branch
     * in initBanner and onBannerFirstTabClicked.
     */
    private int mAuthentationStatus;
    private String mFirmId;
    private String mShareDesc;
    private RecyclerView mRvExecuteModule;
    private ExecuteModuleAdapter mModuleAdapter;
    /**
     * Backing list for the module grid; the same instance is handed to the adapter, and
     * getDependModuleList clears and refills it, so item click positions index into it directly.
     */
    private List<ModuleLoginModel.ModuleBean> mModuleList = new ArrayList<>();
    private UpdateDialog mVersionUpdateDialog;
    /**
     * Latest version response; compareVersion reads it, and it is passed to the dialog and the
     * download service, so it must be set before either runs.
     */
    private QueryVersionVo mVersionInfo;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only when the tab becomes visible and isInit is true, because requestDataInDay
        // writes to views that are found in initView.
        if (isVisibleToUser && isInit) {
            requestDataInDay();
        }
    }

    /**
     * 比较服务器是否推送新版本
     */
    private void compareVersion() {
        // A null response, an empty state or state "0" all end in the toast without any version
        // comparison.
        if (mVersionInfo == null || TextUtils.isEmpty(mVersionInfo.getState()) || TextUtils.equals("0", mVersionInfo.getState())) {
            ToastUtils.show("暂未推送新版本");
            return;
        }
        String appVersionName = AppUtils.getAppVersionName();
        String pushVersion = mVersionInfo.getPushVersion();
        // An empty pushed version, or one whose text equals the installed version name, ends in
        // the toast; only differing names reach the numeric comparison.
        if (!TextUtils.isEmpty(pushVersion) && !TextUtils.equals(pushVersion, appVersionName)) {
            // Versions are compared segment by segment as numbers, e.g. "1.10.0" is higher than
            // "1.9.0". Only the leading digits of each segment count; a missing segment counts as 0.
            // An equal or higher local version counts as up to date. Only a strictly greater pushed
            // version opens the dialog.
            if (compareVersionName(appVersionName, pushVersion) >= 0) {
                ToastUtils.show("暂未推送新版本");
            } else {
                showUpdateDialog();
            }
        } else {
            ToastUtils.show("暂未推送新版本");
        }
    }

    /**
     * Returns negative when local is lower, zero when equal and positive when higher. Segments are
     * compared as digit strings, so no segment can overflow an int. Example: local "2.03b" and
     * pushed "2.3": segment 1 becomes "03", then "3" on both sides, the result is 0, and no dialog
     * is shown.
     */
    private static int compareVersionName(String local, String pushed) {
        String[] l = local.split("\\.");
        String[] p = pushed.split("\\.");
        for (int i = 0; i < Math.max(l.length, p.length); i++) {
            // A segment is cut at its first non-digit and stripped of leading zeros, so "0"
            // becomes "" just like a missing segment, and "1.0" equals "1".
            String a = i < l.length ? l[i].replaceAll("\\D.*", "").replaceFirst("^0+", "") : "";
            String b = i < p.length ? p[i].replaceAll("\\D.*", "").replaceFirst("^0+", "") : "";
            // With leading zeros gone, more digits means a larger number; at equal length,
            // character order matches numeric order.
            int c = a.length() != b.length() ? a.length() - b.length() : a.compareTo(b);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * 显示更新弹框
     */
    private void showUpdateDialog() {
        // The host activity must be a BaseMVPActivity for this cast. The callbacks read
        // mVersionUpdateDialog, which is assigned before show(), so they can dismiss the dialog.
        mVersionUpdateDialog = new UpdateDialog((BaseMVPActivity) _mActivity, mVersionInfo, new UpdateDialog.OnUpdateClickListener() {
            @Override
            public void onCloseApp() {
                // Closing finishes the host activity, not only the dialog.
                mVersionUpdateDialog.dismiss();
                _mActivity.finish();
            }

            @Override
            public void onUpdate() {
                // When AppUtils reports the download service as running, the tap does nothing, so
                // repeated taps do not start the permission and download path again.
                if (!AppUtils.isServiceRunning(_mActivity, "ApkDownloadService")) {
                    requestStoragePermission();
                }
            }

            @Override
            public void onInstall() {
                // The cast requires a HomeActivity host; once the fragment is detached
                // getActivity() returns null, and that case is skipped.
                HomeActivity homeActivity = (HomeActivity) getActivity();
                if (homeActivity != null) {
                    homeActivity.requestInstallPermission();
                }
            }
        });
        mVersionUpdateDialog.show();
    }

    /**
     * 动态获取存储权限
     */
    public void requestStoragePermission() {
        // If storage is already granted, the download starts at once. Otherwise it starts only
        // from the onGranted callback, and an empty granted list stops it; no denial callback is
        // set here.
        if (AndPermission.hasPermissions(this, Permission.Group.STORAGE)) {
            startDownloadApkService();
        } else {
            AndPermission.with(this).runtime().permission(Permission.Group.STORAGE).onGranted(data -> {
                if (CollectionUtils.isEmpty(data)) {
                    return;
                }
                startDownloadApkService();
            }).start();
        }
    }

    /**
     * @desc 开启下载APK服务
     */
    private void startDownloadApkService() {
        Intent intent = new Intent(_mActivity, ApkDownloadService.class);
        // The service receives the whole version response under "bean"; this path is reached only
        // through compareVersion, which has already checked mVersionInfo for null.
        intent.putExtra("bean", mVersionInfo);
       // From Android O on, a service started while the app may be in the background must be
       // started as a foreground service.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            _mActivity.startForegroundService(intent);
        } else {
            _mActivity.startService(intent);
        }
    }

    /**
     * @desc 获取模块依赖列表
     */
    private void getDependModuleList() {
        // Clearing first means a rebuild after MESSAGE_NOTICE does not duplicate the seven fixed
        // entries.
        mModuleList.clear();
        // Each entry carries the business code used by AppUtil.jump2FunctionModel and the display
        // name; list order is grid order.
        ModuleLoginModel.ModuleBean moduleBean1 = new ModuleLoginModel.ModuleBean();
        moduleBean1.setBusinessCode("CM-M1");
        moduleBean1.setModuleName("日程");
        mModuleList.add(moduleBean1);

        ModuleLoginModel.ModuleBean moduleBean3 = new ModuleLoginModel.ModuleBean();
        moduleBean3.setBusinessCode("OA-M9");
        moduleBean3.setModuleName("会议");
        mModuleList.add(moduleBean3);

        ModuleLoginModel.ModuleBean moduleBean4 = new ModuleLoginModel.ModuleBean();
        moduleBean4.setBusinessCode("CM-M3");
        moduleBean4.setModuleName("任务");
        mModuleList.add(moduleBean4);

        ModuleLoginModel.ModuleBean moduleBean5 = new ModuleLoginModel.ModuleBean();
        moduleBean5.setBusinessCode("OA-M6");
        moduleBean5.setModuleName("简报");
        mModuleList.add(moduleBean5);

        ModuleLoginModel.ModuleBean moduleBean6 = new ModuleLoginModel.ModuleBean();
        moduleBean6.setBusinessCode("CM-M7");
        moduleBean6.setModuleName("工作动态");
        mModuleList.add(moduleBean6);

        ModuleLoginModel.ModuleBean moduleBean7 = new ModuleLoginModel.ModuleBean();
        moduleBean7.setBusinessCode("ESP-HELP");
        moduleBean7.setModuleName("帮助");
        mModuleList.add(moduleBean7);

        ModuleLoginModel.ModuleBean moduleBean8 = new ModuleLoginModel.ModuleBean();
        // The item click handler catches this code and starts a version check instead of a module
        // jump.
        moduleBean8.setBusinessCode("ESP-CHECK-UPDATE");
        moduleBean8.setModuleName("检查更新");
        mModuleList.add(moduleBean8);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_mine;
    }

    @Override
    protected void initView(View view) {
        // Registration happens before the views are bound, but events reach getEventBusData only
        // after initView returns, and by then every view below is set.
        EventBus.getDefault().register(this);
        mIvSetting = (ImageView) view.findViewById(R.id.iv_setting);
        mTvMineName = (TextView) view.findViewById(R.id.tv_mine_name);
        mImgMineHead = (SimpleDraweeView) view.findViewById(R.id.img_head);
        mRlMineHead = (LinearLayout) view.findViewById(R.id.rl_mine_head);
        mTvMineDepartment = (TextView) view.findViewById(R.id.tv_mine_department);
        mTvMineJob = (TextView) view.findViewById(R.id.tv_mine_job);
        mBanner = view.findViewById(R.id.banner);
        // The view with id tv1 is the separator image between department and job;
        // requestUserInfoSuccess toggles it.
        mImgSeparator = view.findViewById(R.id.tv1);
        mTvNumMineCard = (TextView) view.findViewById(R.id.tv_num_mine_card);
        mRlMinePersonalBusinessCard = (RelativeLayout) view.findViewById(R.id.rl_mine_personal_business_card);
        mTvMyTeamNum = (TextView) view.findViewById(R.id.tv_my_team_num);
        mLlMineMyTeam = (LinearLayout) view.findViewById(R.id.ll_mine_my_team);
        mTvMyGroupNum = (TextView) view.findViewById(R.id.tv_my_group_num);
        mLlMineMyGroup = (LinearLayout) view.findViewById(R.id.ll_mine_my_group);
        mTvMyFriendsNum = (TextView) view.findViewById(R.id.tv_my_friends_num);
        mLlMineFriends = (LinearLayout) view.findViewById(R.id.ll_mine_friends);
        mTvMyCustomerNum = (TextView) view.findViewById(R.id.tv_my_customer_num);
        mLlMineCustomer = (LinearLayout) view.findViewById(R.id.ll_mine_customer);
        mTvMyCompanyNum = (TextView) view.findViewById(R.id.tv_my_company_num);
        mLlMineCompany = (LinearLayout) view.findViewById(R.id.ll_mine_company);
        mLlMineCollection = (LinearLayout) view.findViewById(R.id.ll_mine_collection);
        mLlMineGallery = (ConstraintLayout) view.findViewById(R.id.ll_mine_gallery);
        mLlWhoSeeMe = (ConstraintLayout) view.findViewById(R.id.ll_who_see_me);
        mLlTeamManage = (LinearLayout) view.findViewById(R.id.ll_team_manage);
        mLlGovCompanyCircle = (LinearLayout) view.findViewById(R.id.ll_gov_company_circle);
        mImgPlatIntroduce = (ImageView) view.findViewById(R.id.img_plat_introduce);
        mClFirm = (ConstraintLayout) view.findViewById(R.id.ll_firm);
        mClSocialConnect = (ConstraintLayout) view.findViewById(R.id.cl_social_connect);
        mClEnterpriseEmployment = (NoDoubleClickConstraintLayout) view.findViewById(R.id.cl_enterprise_employment);
        mClJingDong = (NoDoubleClickConstraintLayout) view.findViewById(R.id.cl_jingdong);
        mLlCircleHome = (RelativeLayout) view.findViewById(R.id.ll_circle);
        mDvFirmNum = (DragBadgeView) view.findViewById(R.id.dv_firm_num);
        mDvSocialNum = (DragBadgeView) view.findViewById(R.id.dv_social_num);
        mDvCircleNum = (DragBadgeView) view.findViewById(R.id.dv_circle_num);
        mDvVisitorNum = (DragBadgeView) view.findViewById(R.id.dv_who_see_num);
        mLogoDrawee = view.findViewById(R.id.iv_logo);
        mCompanyNameTv = view.findViewById(R.id.tv_company_name);
        mLayoutBanner = view.findViewById(R.id.layout_banner);
        mRvExecuteModule = view.findViewById(R.id.rv_execute_module);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        List<String> list = new ArrayList<>();
        list.add("SO");
        getDependModuleList();
        mModuleAdapter = new ExecuteModuleAdapter();
        // Four columns, so the seven modules fill one full row and three cells of a second row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        mRvExecuteModule.setLayoutManager(gridLayoutManager);
        mRvExecuteModule.setAdapter(mModuleAdapter);
        mModuleAdapter.setNewData(mModuleList);

        mModuleAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Position maps straight into mModuleList, which holds while the adapter and this list
            // are the same instance.
            ModuleLoginModel.ModuleBean bean = mModuleList.get(position);
            if (TextUtils.equals("ESP-CHECK-UPDATE", bean.getBusinessCode())) {
                requestLatestVersion();
            } else {
                AppUtil.jump2FunctionModel(bean.getBusinessCode(), bean.getModuleName());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume updates the header and counts after returning from the
        // screens this fragment opens.
        requestDataInDay();
    }


    private void requestDataInDay() {
        try {
            // No company id, or id "0", means the header uses cached user info and all five counts
            // show 0 without any presenter call.
            if (TextUtils.isEmpty(SharedUtils.getCompanyId()) || TextUtils.equals("0", SharedUtils.getCompanyId())) {
                UserInfo userInfo = SharedUtils.getUserInfo();
                mTvMineName.setText(userInfo.getUserName());
                FrescoUtil.loadImage(mImgMineHead, userInfo.getUserLogo());
                // INVISIBLE hides job, department and separator while keeping their space in the
                // layout.
                mTvMineJob.setVisibility(View.INVISIBLE);
                mTvMineDepartment.setVisibility(View.INVISIBLE);
                mImgSeparator.setVisibility(View.INVISIBLE);
                mTvMyTeamNum.setText("0");
                mTvMyFriendsNum.setText("0");
                mTvMyGroupNum.setText("0");
                mTvMyCustomerNum.setText("0");
                mTvMyCompanyNum.setText("0");
                FontUtils.setNumText(_mActivity, mTvMyTeamNum);
                FontUtils.setNumText(_mActivity, mTvMyFriendsNum);
                FontUtils.setNumText(_mActivity, mTvMyGroupNum);
                FontUtils.setNumText(_mActivity, mTvMyCustomerNum);
                FontUtils.setNumText(_mActivity, mTvMyCompanyNum);
            } else {
                // With a company set, the header and counts are refreshed through the presenter
                // instead of from local data.
                requestUserInfo();
                mPresenter.getCurrentFirmId();
                mPresenter.queryUserRelatedNum();
            }
        } catch (Exception e) {
            // Any exception from the refresh is printed and swallowed, leaving whatever was
            // already set on the views.
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        // Every tappable area shares this fragment as its listener; onClick tells them apart by
        // view id.
        mIvSetting.setOnClickListener(this);
        mRlMineHead.setOnClickListener(this);
        mRlMinePersonalBusinessCard.setOnClickListener(this);
        mLlMineMyTeam.setOnClickListener(this);
        mLlMineFriends.setOnClickListener(this);
        mLlMineMyGroup.setOnClickListener(this);
        mLlMineCustomer.setOnClickListener(this);
        mLlMineCompany.setOnClickListener(this);
        mLlMineCollection.setOnClickListener(this);
        mLlMineGallery.setOnClickListener(this);
        mLlWhoSeeMe.setOnClickListener(this);
        mLlTeamManage.setOnClickListener(this);
        mLlGovCompanyCircle.setOnClickListener(this);
        mClFirm.setOnClickListener(this);
        mClSocialConnect.setOnClickListener(this);
        mClEnterpriseEmployment.setOnClickListener(this);
        mClJingDong.setOnClickListener(this);
        mLlCircleHome.setOnClickListener(this);
        mLayoutBanner.setOnClickListener(this);
        mImgPlatIntroduce.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One shared Intent serves the branches that only add extras; the other branches ignore
        // it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.img_plat_introduce://平台介绍
                startActivity(AdvertisementDetailActivity.class);
                break;
            case R.id.rl_mine_head:
                startActivity(MyInformationActivity.class);
                break;
            case R.id.iv_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.rl_mine_personal_business_card:
                if (numBusinessCard != null) {
                    intent.putExtra("num", numBusinessCard);
                }
                startActivity(intent, MyBusinessCardActivity.class);
                break;
            case R.id.ll_mine_my_team:
                // Relation cards open the address book on a tab index: 0 team, 1 friends, 2
                // groups, 3 companies.
                jumpAddressActivity(0);
                break;
            case R.id.ll_mine_friends:
                jumpAddressActivity(1);
                break;
            case R.id.ll_mine_my_group:
                jumpAddressActivity(2);
                break;
            case R.id.ll_mine_company:
                jumpAddressActivity(3);
                break;
            case R.id.ll_mine_collection:
                startActivity(CollectActivity.class);
                break;
            case R.id.ll_mine_gallery://我的朋友圈
                Intent intentToMyMoment = new Intent(getContext(), MyMomentActivity.class);
                // Without a stored user id the tap does nothing; the id is read with
                // Long.parseLong, so it must be numeric.
                if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
                    intentToMyMoment.putExtra("circle_comment_id", Long.parseLong(SharedUtils.getUserId()));
                    startActivity(intentToMyMoment);
                }
                break;
            case R.id.ll_who_see_me:
                intent.putExtra("visitors_num", visitorsNum);
                startActivity(intent, VisitorsActivity.class);
                break;
            case R.id.ll_team_manage:
                // The screen is not opened here; queryIsHaveAuthByModuleCodeSuccess opens it when
                // the presenter answers true for "TM".
                mPresenter.queryIsHaveAuthByModuleCode("TM");

                break;
            case R.id.ll_gov_company_circle:
                startActivity(SocialConnectionActivity.class);
                break;

            case R.id.ll_firm:
                intent.putExtra("msg_num", firmMsg);
                startActivity(intent, MyFirmActivity.class);
                break;
            case R.id.cl_social_connect:
                intent.putExtra("msg_num", socialMsg);
                startActivity(intent, SocialConnectionActivity.class);
                break;
            case R.id.cl_enterprise_employment:
                startActivity(intent, EnterpriseRecruitmentActivity.class);
                break;
            case R.id.cl_jingdong:
                // Returns early when banner data supplied no URL, so the web view does not open on
                // an empty address.
                if (TextUtils.isEmpty(mJingDongUrl)) {
                    return;
                }
                intent.putExtra("url", mJingDongUrl);
                intent.putExtra("title", "京东金融");
                intent.putExtra("type", 4);
                startActivity(intent, BaseWebViewActivity.class);
                break;
            case R.id.layout_banner:
                mZcUrl = "http://www.office-portal.example/h5/wisdom/";
                if (TextUtils.isEmpty(mZcUrl)) {
                    return;
                }
                // The share bean bundles the description, logo and title stored by
                // requestBannerDataSuccess with the URL, so sharing from the web view uses them.
                WebViewShareBean webViewShareBean = new WebViewShareBean();
                webViewShareBean.setContent(mShareDesc);
                webViewShareBean.setIdType(3);
                webViewShareBean.setLogo(mZcLogoUrl);
                webViewShareBean.setTitle(mBannerTitle);
                webViewShareBean.setUrl(mZcUrl);
                intent.putExtra("url", mZcUrl);
                intent.putExtra("title", mBannerTitle);
                intent.putExtra("type", 1);
                intent.putExtra("bean", webViewShareBean);
                startActivity(intent, BaseWebViewActivity.class);
                break;
            default:
                break;
        }
    }

    private void jumpAddressActivity(int position) {
        Intent intent = new Intent();
        // The position becomes the current_position extra that selects the address book tab.
        intent.putExtra("current_position", position);
        startActivity(intent, AddressBookActivity.class);
    }


    private void requestUserInfo() {
        mPresenter.requestUserInfo();
    }

    @Override
    public void requestUserInfoSuccess(UserInfoResult result) {
        // The stored user info object is filled from the response and saved back at the end of
        // this branch, so later SharedUtils reads see the new fields.
        UserInfo userInfo = SharedUtils.getUserInfo();
        if (result != null && result.getUserInfo() != null) {
            UserInfoResult.UserInfoVOBean mUserInfo = result.getUserInfo();
            userInfo.setUserLogo(mUserInfo.getUserHeadUrl());
            userInfo.setPhoneNum(mUserInfo.getUserPhone());
            userInfo.setPhonePrefix(mUserInfo.getPhonePrefix());
            userInfo.setUserGender(mUserInfo.getUserGender());
            userInfo.setUserName(mUserInfo.getUserName());
            userInfo.setUserEmail(mUserInfo.getUserEmail());
            userInfo.setUserGender(mUserInfo.getUserGender());
            userInfo.setEditServiceSpecialist(result.isEditServiceSpecialist());
            mTvMineName.setText(mUserInfo.getUserName());
            FrescoUtil.loadImage(mImgMineHead, mUserInfo.getUserHeadUrl());
            // The messaging token from the response is used to connect the chat server on each
            // successful refresh.
            RongIMUtils.connectRcServer(mUserInfo.getRongCloudToken());
            UserInfoResult.TeamUserInfo bean = result.getTeamUserInfo();
            if (bean != null) {
                SharedUtils.saveDepartmentId(bean.getMasterDeptId());
                // Falls back to the team name only when the main department name is empty and team
                // info exists; otherwise the department name is stored even if empty.
                if (TextUtils.isEmpty(bean.getMasterDeptName()) && (result.getTeamInfo() != null)) {
                    SharedUtils.saveDepartmentName(result.getTeamInfo().getTeamName());
                } else {
                    SharedUtils.saveDepartmentName(bean.getMasterDeptName());
                }
                SharedUtils.saveDepartmentName(SharedUtils.getDepartmentName());
            } else {
                // No team member data clears the stored department id and name.
                SharedUtils.saveDepartmentId("");
                SharedUtils.saveDepartmentName("");
            }
            String departmentName = SharedUtils.getDepartmentName();
            // An empty department hides mImgSeparator. The department view keeps its current
            // visibility, and only its text is cleared.
            if (TextUtils.isEmpty(departmentName)) {
                mImgSeparator.setVisibility(View.GONE);
                mTvMineDepartment.setText("");
            } else {
                mTvMineDepartment.setVisibility(View.VISIBLE);
                mTvMineDepartment.setText(departmentName);
            }
            String employeeJob = null;
            if (bean != null) {
                employeeJob = bean.getEmployeeJob();
            }
            // An empty job clears the text and the cached job and hides the separator. Example:
            // department "Sales" with no job leaves the department visible and the separator
            // hidden; it shows again only when both have text.
            if (TextUtils.isEmpty(employeeJob)) {
                mTvMineJob.setText("");
                mImgSeparator.setVisibility(View.GONE);
                userInfo.setUserJob("");
            } else {
                mTvMineJob.setVisibility(View.VISIBLE);
                mTvMineJob.setText(employeeJob);
                userInfo.setUserJob(employeeJob);
            }
            //判断是否显示间隔符
            if (!TextUtils.isEmpty(employeeJob) && !TextUtils.isEmpty(departmentName)) {
                mImgSeparator.setVisibility(View.VISIBLE);
            }
            String departmentId = null;
            if (bean != null) {
                departmentId = bean.getMasterDeptId();
                SharedUtils.saveIsLawManager(bean.isLawManager());
            }
            SharedUtils.saveDepartmentId(departmentId);
            SharedUtils.saveUserInfo(userInfo);
        } else {
            // Without user data in the response, the header falls back to cached name and avatar
            // and hides job, department and separator, as on the no-company path.
            mTvMineName.setText(userInfo.getUserName());
            FrescoUtil.loadImage(mImgMineHead, userInfo.getUserLogo());
            mTvMineJob.setVisibility(View.INVISIBLE);
            mTvMineDepartment.setVisibility(View.INVISIBLE);
            mImgSeparator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void getFirmInfoSuccess(FirmResultBean firmBean) {
        if (firmBean != null) {
            // Stores status and firm id for the banner logic; a null bean keeps earlier values.
            mAuthentationStatus = firmBean.getStatus();
            mFirmId = String.valueOf(firmBean.getFirmId());
        }
    }

    @Override
    public void getFirmInfoFail() {

    }

    @Override
    public void getDbNum(Long num) {
        numBusinessCard = num;
        // The count is broadcast as BUSINESS_CARD_REFRESH_NUM before the badge changes, so other
        // subscribers get the same value.
        EventBusMode mode = new EventBusMode(EventBusType.BUSINESS_CARD_REFRESH_NUM);
        mode.setMode(numBusinessCard);
        EventBus.getDefault().post(mode);
        // Null is checked before the Long is unboxed. A null or zero count hides the badge;
        // otherwise it shows with a plus sign, e.g. 5 becomes "+5".
        if ((num != null) && (num != 0L)) {
            mTvNumMineCard.setVisibility(View.VISIBLE);
            String numText = "+" + num;
            mTvNumMineCard.setText(numText);
        } else {
            mTvNumMineCard.setVisibility(View.GONE);
        }

    }

    @Override
    public void getCompanyPeopleCount(int count) {
        // A fixed locale keeps the digit format independent of the device locale.
        mTvMyTeamNum.setText(String.format(Locale.CHINA, "%d", count));
        FontUtils.DIN_Alternate_Bold(_mActivity, mTvMyTeamNum);
    }

    @Override
    public void getGroupCount(int cont) {
        mTvMyGroupNum.setText(String.format(Locale.CHINA, "%d", cont));
        FontUtils.DIN_Alternate_Bold(_mActivity, mTvMyGroupNum);
    }

    @Override
    public void queryUserRelatedNumSuccess(Map<String, Integer> map) {
        // A null map keeps the previous counts.
        if (map == null) {
            return;
        }
        // Keys "1" to "5" hold team, friends, groups, customers and companies, and a missing key
        // shows 0. Example: {"1":12,"3":4} gives team 12, groups 4 and 0 for the others.
        Integer teamNum = map.get("1");
        mTvMyTeamNum.setText(teamNum == null ? "0" : String.valueOf(teamNum));
        Integer friendsNum = map.get("2");
        mTvMyFriendsNum.setText(friendsNum == null ? "0" : String.valueOf(friendsNum));
        Integer groupNum = map.get("3");
        mTvMyGroupNum.setText(groupNum == null ? "0" : String.valueOf(groupNum));
        Integer customerNum = map.get("4");
        mTvMyCustomerNum.setText(customerNum == null ? "0" : String.valueOf(customerNum));
        Integer companyNum = map.get("5");
        mTvMyCompanyNum.setText(companyNum == null ? "0" : String.valueOf(companyNum));
        FontUtils.setNumText(_mActivity, mTvMyTeamNum);
        FontUtils.setNumText(_mActivity, mTvMyFriendsNum);
        FontUtils.setNumText(_mActivity, mTvMyGroupNum);
        FontUtils.setNumText(_mActivity, mTvMyCustomerNum);
        FontUtils.setNumText(_mActivity, mTvMyCompanyNum);
    }

    @Override
    public void queryIsHaveAuthByModuleCodeSuccess(String moduleCode, Boolean data) {
        // A null or false answer shows the insufficient-permission toast for any module code; a
        // true answer acts only for "TM".
        if (data != null && data) {
            if ("TM".equals(moduleCode)) {
                Intent intent = new Intent();
                intent.putExtra("teamId", SharedUtils.getCompanyId());
                intent.putExtra("title", SharedUtils.getCompanyName());
                // The avatar extra depends on getCurrentFirmIdSuccess having run; before that it
                // is left out.
                if (tempBean != null) {
                    intent.putExtra("uri", tempBean.getAvatar());
                }
                startActivity(intent, TeamManagerActivity.class);
            }
        } else {
            ToastUtils.show("权限不足");
        }
    }

    /**
     * @desc 获取当前公司信息success
     */
    @Override
    public void getCurrentFirmIdSuccess(MyTeamListBean data) {
        // Only caches the team; nothing is redrawn here.
        tempBean = data;
    }

    /**
     * Picks one of two local drawables by mAuthentationStatus. 0 hides the logo and company name;
     * any other value shows them from data, which must then be non-null. The loader casts each
     * path to Integer because the list holds drawable resource ids.
     */
    private void initBanner(MyTeamListBean data) {
        List<Integer> images = new ArrayList<>();
        //审核未通过，则不显示头像跟公司名字
        if (mAuthentationStatus == 0) {
            images.add(R.drawable.ic_app_mine_find_new);
            mLogoDrawee.setVisibility(View.GONE);
            mCompanyNameTv.setVisibility(View.GONE);
        } else {
            images.add(R.drawable.ic_app_mine_find_new_new);
            mLogoDrawee.setVisibility(View.VISIBLE);
            FrescoUtil.loadImage(mLogoDrawee, data.getAvatar());
            mCompanyNameTv.setVisibility(View.VISIBLE);
            mCompanyNameTv.setText(data.getName());
        }
        mBanner.setImages(images)
                .setBannerStyle(1)
                .setBannerAnimation(Transformer.Default)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        imageView.setImageResource((Integer) path);
                    }
                })
                .setDelayTime(5000)
                .isAutoPlay(false)
                .setIndicatorGravity(6)
                .start();
    }

    /**
     * Same banner configuration as initBanner(data), but started with an empty image list.
     */
    private void initBanner() {
        List<Integer> images = new ArrayList<>();
        mBanner.setImages(images)
                .setBannerStyle(1)
                .setBannerAnimation(Transformer.Default)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        imageView.setImageResource((Integer) path);
                    }
                })
                .setDelayTime(5000)
                .isAutoPlay(false)
                .setIndicatorGravity(6)
                .start();
    }

    /**
     * With status 0 this opens MineDetailActivity; otherwise the firm detail screen opens only
     * when a firm id is stored.
     */
    private void onBannerFirstTabClicked(MyTeamListBean data) {
        if (mAuthentationStatus == 0) {
            startActivity(MineDetailActivity.class);
        } else {
            Intent intent = new Intent(getContext(), FirmDetailActivity.class);
            if (!TextUtils.isEmpty(mFirmId)) {
                intent.putExtra("firm_id", mFirmId);
                startActivity(intent);
            }
        }
    }

    @Override
    public void getEventBusData(EventBusMode messageEvent) {
        // The base class handles the event first; a null event is ignored here.
        super.getEventBusData(messageEvent);
        if (messageEvent == null) {
            return;
        }
        switch (messageEvent.getEventBusType()) {
            // CREATE_TEAM has no break, so it reloads the current team and then also refreshes the
            // counts like the cases below it.
            case CREATE_TEAM:
                mPresenter.getCurrentFirmId();
            case QUIT_COMPANY:
            case REFRESH_ADDRESS_BOOK_TITLE_TEAM_GROUP_COUNT:
            case CHANGE_TEAM:
            case EXIT_GROUP:
            case CHAT_LIST:
                mPresenter.queryUserRelatedNum();
                break;
            case BUSINESS_CARD:
                // Reloads the business card count through the presenter.
                mPresenter.getDbNum();
                break;
            case FIRM_MSG_NUM:
                // Each badge event stores its count for onClick. A count above 0 shows the badge
                // with the number; 0 or less hides it.
                firmMsg = messageEvent.getTempInt();
                if (firmMsg > 0) {
                    mDvFirmNum.setVisibility(View.VISIBLE);
                    mDvFirmNum.setText(String.valueOf(firmMsg));
                } else {
                    mDvFirmNum.setVisibility(View.GONE);
                }
                break;
            case CIRCLE_MSG_NUM:
                circleMsg = messageEvent.getTempInt();
                if (circleMsg > 0) {
                    mDvCircleNum.setVisibility(View.VISIBLE);
                    mDvCircleNum.setText(String.valueOf(circleMsg));
                } else {
                    mDvCircleNum.setVisibility(View.GONE);
                }
                break;
            case SOCIAL_MSG_NUM:
                socialMsg = messageEvent.getTempInt();
                if (socialMsg > 0) {
                    mDvSocialNum.setVisibility(View.VISIBLE);
                    mDvSocialNum.setText(String.valueOf(socialMsg));
                } else {
                    mDvSocialNum.setVisibility(View.GONE);
                }
                break;
            case VISITORS_NUM:
                visitorsNum = messageEvent.getTempInt();
                // The visitor badge gets its text even when it is then hidden, unlike the other
                // badges.
                mDvVisitorNum.setText(String.valueOf(visitorsNum));
                if (visitorsNum > 0) {
                    mDvVisitorNum.setVisibility(View.VISIBLE);
                } else {
                    mDvVisitorNum.setVisibility(View.GONE);
                }
                break;
            case MESSAGE_NOTICE:
                // Rebuilds the fixed module list, hands the same list back to the adapter, then
                // reloads the current team.
                getDependModuleList();
                mModuleAdapter.setNewData(mModuleList);
                mPresenter.getCurrentFirmId();
                break;
            case ESP_DOWNLOAD_APK_PROGRESS:
                int precent = messageEvent.getTempInt();
                // Progress and success events are ignored unless the dialog exists and is showing.
                if (mVersionUpdateDialog != null && mVersionUpdateDialog.isShowing()) {
                    mVersionUpdateDialog.updateProgress(precent);
                }
                break;
            case ESP_DOWNLOAD_APK_SUCCESS:
                if (mVersionUpdateDialog != null && mVersionUpdateDialog.isShowing()) {
                    mVersionUpdateDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void requestLatestVersionSuccess(QueryVersionVo versionInfo) {
        // The response is stored before compareVersion, which reads it from the field.
        mVersionInfo = versionInfo;
        compareVersion();
    }

    private void requestLatestVersion() {
        mPresenter.requestLatestVersion();
    }

    /**
     * @desc 获取Banner区域数据
     */
    @Override
    public void requestBannerDataSuccess(MineBannerData bean) {
        // A null bean leaves all banner fields and views unchanged.
        if (bean != null) {
            mJingDongUrl = bean.getJdUrl();
            mZcUrl = bean.getZcUrl();
            mBannerTitle = bean.getName();
            // INVISIBLE hides the entry while keeping its space when no URL came back.
            if (TextUtils.isEmpty(mJingDongUrl)) {
                mClJingDong.setVisibility(View.INVISIBLE);
            } else {
                mClJingDong.setVisibility(View.VISIBLE);
            }
            mZcLogoUrl = (bean.getSharePicUrl());
            mShareDesc = bean.getMsg();
            FrescoUtil.loadImage(mLogoDrawee, bean.getPicUrl());
            mCompanyNameTv.setText(bean.getName());
            List<String> list = new ArrayList<>();
            // The banner is rebuilt only when an advertising image URL exists; this loader uses
            // Glide because the paths here are URL strings, not resource ids.
            if (!TextUtils.isEmpty(bean.getAdvertisingLogoUrl())) {
                list.add(bean.getAdvertisingLogoUrl());
                mBanner.setImages(list)
                        .setBannerStyle(1)
                        .setBannerAnimation(Transformer.Default)
                        .setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                Glide.with(context).load(path).into(imageView);
                            }
                        })
                        .setDelayTime(5000)
                        .isAutoPlay(false)
                        .setIndicatorGravity(6)
                        .start();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The service is stopped whenever a dialog was created in this view, even one already
        // dismissed; the dialog is then dismissed if still showing, so it does not outlive the
        // view.
        if (mVersionUpdateDialog != null) {//退出应用时停止下载服务
            Intent intent = new Intent(_mActivity, ApkDownloadService.class);
            _mActivity.stopService(intent);
        }
        if (mVersionUpdateDialog != null && mVersionUpdateDialog.isShowing()) {
            mVersionUpdateDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void queryAppModelCodeSuccess(List<QueryAppModelCodeResult> data) {
        // A null or empty list leaves all four flags as they were.
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        // Flags are only set to true here and never reset, so a later response lacking a code
        // keeps the earlier grant.
        for (QueryAppModelCodeResult authority : data) {
            if (TextUtils.equals(authority.getCode(), "SO-M1")) {
                socialPermission = true;
            }
            //商号
            if (TextUtils.equals(authority.getCode(), "SO-M3")) {
                firmPermission = true;
            }
            // The single code SO-M4 sets both the gallery and the dynamic flags.
            if (TextUtils.equals(authority.getCode(), "SO-M4")) {
                galleryPermission = true;
                dynamicPermission = true;
            }
        }
    }

    /**
     * Permission flags default to false until queryAppModelCodeSuccess sets them.
     */
    private boolean socialPermission;
    private boolean firmPermission;
    private boolean dynamicPermission;
    private boolean galleryPermission;

}
