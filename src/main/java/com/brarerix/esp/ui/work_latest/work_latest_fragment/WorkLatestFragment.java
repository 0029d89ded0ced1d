/*
 * Runs the work screen: a top bar with company name, logo and pending-task badges, and a TabLayout
 * paired with a ViewPager holding one WorkLatestChildFragment per plate the user may see. New data
 * comes in through EventBus: getEventBusData updates the top badge, rebuilds plates through
 * generatePlateStrList, or refreshes the pending list through setRightTopWaitHandle.
 * invalidatePlate removes all tabs and child fragments and rebuilds them from mPlateList, then
 * reselects the tab whose plate equals mPlateTitle. Clicks post further EventBus events, start
 * activities, or toggle a WaitHandlePopWindow that dims the whole window while it is open.
 * initData and initListener use the views that initView looks up, so initView has to run first.
 */
package com.brarerix.esp.ui.work_latest.work_latest_fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.DragBadgeView;
import com.brarerix.base.widget.NoDoubleClickImageView;
import com.brarerix.common.join_team.join_team.JoinTeamActivity;
import com.brarerix.common.marketnew.markethome.ShopHomeActivity;
import com.brarerix.esp.AppUtil;
import com.brarerix.esp.R;
import com.brarerix.esp.model.ModuleLoginModel;
import com.brarerix.esp.ui.DataCockPitActivity;
import com.brarerix.esp.ui.work.edit_application.EditApplicationActivity;
import com.brarerix.esp.ui.work_latest.ModulePermissionBean;
import com.brarerix.esp.ui.work_latest.adapter.MyFragmentPagerAdapter;
import com.brarerix.esp.ui.work_latest.work_latest_child.WorkLatestChildFragment;
import com.brarerix.mvp.BaseMVPFragment;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 工作页
 */
public class WorkLatestFragment  extends BaseMVPFragment<WorkLatestContract.View, WorkLatestPresenter>
        implements WorkLatestContract.View, View.OnClickListener {
//    加载过没有
    public boolean isInit;

    //    绘制白色区域的顶部TopBar
    private RelativeLayout mTopBar;

    //    更多公司
    private ImageView mImgCompanyMore;
    //    待办数目
    private DragBadgeView mDragBadgeViewWorkTop;
    //    公司logo
    private SimpleDraweeView mIvCompanyLogo;
    //    公司名字
    private TextView mTvCompanyName;
    //    数据驾驶舱
    private NoDoubleClickImageView mImgDataCockpit;
    //  应用商店
    private NoDoubleClickImageView mImgAppStore;

    //  待办布局
    private RelativeLayout mRlToDo;
    //    待办数目
    private DragBadgeView mDragBadgeViewWorkTodo;
    //    修改应用
    private ImageView mImgEditApplication;
    //    图层
    private ImageView mImgTabLayer;

    //    TabLayout
    private TabLayout mTabLayout;
    //    ViewPager
    private ViewPager mViewPager;
    //    Tab对应的Fragment
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    //    FragmentPageAdapter 里面放了Tab对应的Fragment
    private MyFragmentPagerAdapter mPagerAdapter;
    //    只有拥有权限的板块才会获取
    private List<String> mPlateList = new ArrayList<>();
    //    当前展示的板块 PD:数据中心 OA:综合办公 CRM:客户管理 HRM:人事管理
    private String mPlateTitle = "PD";
    //    是否免费
    private Boolean isFree;
    //    待处理弹框
    private WaitHandlePopWindow mWaitHandleDialog;
    //    Dialog绑定的模块list
    private List<ModuleLoginModel.ModuleBean> mWaitHandleList = new ArrayList<>();

    //     布局id
    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_work_latest;
    }

    // 初始化view
    @Override
    protected void initView(View rootView) {
        //        绘制白色区域的顶部TopBar
        mTopBar = rootView.findViewById(R.id.top_bar);
        mImgCompanyMore = rootView.findViewById(R.id.img_company_more);
        mDragBadgeViewWorkTop = rootView.findViewById(R.id.dragBadgeView_work_Top);
        mIvCompanyLogo = rootView.findViewById(R.id.iv_companyLogo);
        mTvCompanyName = rootView.findViewById(R.id.tv_companty_name);
        mImgDataCockpit = rootView.findViewById(R.id.img_data_cockpit);
        mImgAppStore = rootView.findViewById(R.id.img_app_store);
        mRlToDo = rootView.findViewById(R.id.rl_to_do);
        mDragBadgeViewWorkTodo = rootView.findViewById(R.id.dragBadgeView_work_todo);
        mImgEditApplication = rootView.findViewById(R.id.img_edit_application);
        mImgTabLayer = rootView.findViewById(R.id.img_tab_layer);
        mTabLayout = rootView.findViewById(R.id.tabLayout);
        mViewPager = rootView.findViewById(R.id.viewPager);
    }

    //  初始化 数据
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Set here when data setup starts; the shown code never reads this public flag.
        isInit = true;
//        绑定eventBus
        EventBus.getDefault().register(this);
        //        将公司名字显示为团队名字
        if (TextUtils.isEmpty(SharedUtils.getCompanyId()) || TextUtils.equals(SharedUtils.getCompanyId(), "0")) {
            //        toolbar 无公司
            mTvCompanyName.setText(getString(R.string.app_work_no_team));
        } else {
            // A company id that is empty or "0" counts as having no team; onClick uses the same
            // test twice.
            mTvCompanyName.setText(SharedUtils.getCompanyName());
        }

        // The badge inside the to-do layout only shows the count and cannot be dragged away.
        mDragBadgeViewWorkTodo.setDragEnable(false);
//        默认板块
        mPlateList.add("PD");
        mPlateList.add("OA");
        mPlateList.add("CRM");
        mPlateList.add("HRM");
        // Builds the four default tabs with "PD" selected, before any permission event arrives; a
        // later permission map may replace this list.
        invalidatePlate();
    }

    //      初始化监听事件
    @Override
    protected void initListener() {
        // All six listeners are method references to the same onClick. No listener is set on the
        // logo here, although onClick has a branch for it.
        mImgCompanyMore.setOnClickListener(this::onClick);
//    公司名字 同样是打开侧滑菜单
        mTvCompanyName.setOnClickListener(this::onClick);
        mImgDataCockpit.setOnClickListener(this::onClick);
        mImgAppStore.setOnClickListener(this::onClick);
        mRlToDo.setOnClickListener(this::onClick);
        mImgEditApplication.setOnClickListener(this::onClick);
    }

    //    初始化点击事件
    @Override
    public void onClick(View v) {
        // isTeam is true when the user has no company, that is when the id is empty or "0".
        int id = v.getId();
//        有没有加入公司
        boolean isTeam = TextUtils.equals(SharedUtils.getCompanyId(), "0") || TextUtils.isEmpty(SharedUtils.getCompanyId());
//        添加公司点击事件
        if (id == mTvCompanyName.getId() && isTeam) {
            // With no company, tapping the name posts a user-info refresh instead of opening the
            // drawer. This branch must come first because the name id also matches the next
            // branch.
            EventBusMode eventBusMode = new EventBusMode(EventBusType.WORK_LATEST_REFRESH_USER_INFO);
            EventBus.getDefault().post(eventBusMode);
        } else if (id == mImgCompanyMore.getId() || id == mTvCompanyName.getId() || id == mIvCompanyLogo.getId()) {
//            打开侧边栏
            EventBusMode eventBusMode = new EventBusMode(EventBusType.OPEN_DRAWER_LAYOUT);
            // Reached for the more arrow, for the logo, and for the name once the user has a
            // company.
            EventBus.getDefault().post(eventBusMode);
        } else if (id == mImgDataCockpit.getId()) {
//            数据驾驶舱的点击事件
            startActivity(DataCockPitActivity.class);
        } else if (id == mImgAppStore.getId()) {
            // The store icon is only visible when the last permission event reported VIP access.
            startActivity(ShopHomeActivity.class);
        } else if (id == mRlToDo.getId()) {
//            待处理列表
            showWaitHandleDialog();
        } else if (id == mImgEditApplication.getId()) {
//            编辑应用
            if (TextUtils.isEmpty(SharedUtils.getCompanyId()) || TextUtils.equals(SharedUtils.getCompanyId(), "0")) {
                // Editing applications needs a company; without one, the dialog offers a way to
                // JoinTeamActivity.
                showAddTeamDialog();
            } else {
                startActivity(EditApplicationActivity.class);
            }
        }

    }

    //    加入或创建团体弹框
    private void showAddTeamDialog() {
        // The first callback is empty. The confirm callback opens JoinTeamActivity.
        DialogUtils.showWarningDialog(getContext(), "请先加入团队或创建公司后使用更多功能?", "稍后", () -> {
        }, "立即前往", (WarnDialog.OnSureClickListener) () -> startActivity(JoinTeamActivity.class));

    }


    //    待处理PopupWindow
    private void showWaitHandleDialog() {
        // The popup is built once and then reused. The lambda reads the isFree field when an item
        // is clicked, so it sees the latest permission event.
        if (mWaitHandleDialog == null) {
            WaitHandlePopWindow.OnClickWaitHandleListener listener = bean -> {
                AppUtil.jump2FunctionModel(
                        bean.getBusinessCode(),
                        bean.getModuleName(), bean.getBacklogNum(), isFree, bean.getIsPayModule());

            };
            // The listener forwards the tapped module's business code, name, backlog count and pay
            // flag to AppUtil.jump2FunctionModel.
            mWaitHandleDialog = new WaitHandlePopWindow(getContext(), listener);
//            消失时恢复透明度
            mWaitHandleDialog.setOnDismissListener(() -> backgroundAlpha(1f));
        }
//        绑定数据
        mWaitHandleDialog.setModuleList(mWaitHandleList);

        // Tapping the to-do area again while the popup is open closes it.
        if (mWaitHandleDialog.isShowing()) {
            mWaitHandleDialog.dismiss();
        } else {
            // The popup hangs below mTopBar, shifted 170dp to the right. At a density of 2 that is
            // 340 px.
            int xOffOrset = DensityUtils.dpToPx(getContext(), 170);
            mWaitHandleDialog.showAsDropDown(mTopBar, xOffOrset, 0);
//            显示阴影
            backgroundAlpha(0.7f);
        }
    }


    //   变为半透明 设置屏幕透明度 点击阴影消失
    public void backgroundAlpha(float ba) {
        // The alpha applies to the whole activity window, so 0.7 dims everything behind the popup.
        // This needs the fragment to be attached, or getActivity() returns null.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = ba;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 刷新顶部View小红点的数目，名称，logo
     *
     * @param size           个数
     * @param companyName    名字
     * @param companyLogoUrl logo路径
     */
    public void refreshTopView(int size, String companyName,
                               String companyLogoUrl) {
        // size is the number of companies. Zero shows the no-team text and hides the more arrow,
        // the top badge and the to-do area.
        if (size == 0) {
             // 没有公司的时候
            mTvCompanyName.setText(getString(R.string.app_work_no_team));
            mImgCompanyMore.setVisibility(View.GONE);
            mDragBadgeViewWorkTop.setVisibility(View.GONE);
            mRlToDo.setVisibility(View.GONE);
            mIvCompanyLogo.setVisibility(View.VISIBLE);
        } else {
            mTvCompanyName.setText(companyName);
            FrescoUtil.loadImage(mIvCompanyLogo, companyLogoUrl);
//            右上角小红点隐藏
            mDragBadgeViewWorkTop.setVisibility(View.GONE);
            // With one company the logo is shown; with two or more the logo is swapped for the
            // more arrow that opens the drawer.
            if (size > 1) {
//                添加更多公司点击按钮
                mImgCompanyMore.setVisibility(View.VISIBLE);
                mIvCompanyLogo.setVisibility(View.GONE);
            } else {
                mImgCompanyMore.setVisibility(View.GONE);
                mIvCompanyLogo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        // The base class handles the event first; the switch then covers only the three
        // work-screen types.
        super.getEventBusData(eventBusMode);
        switch (eventBusMode.getEventBusType()) {
//            获取右边待办任务的个数
            case WORK_LATEST_OTHER_TEAM_WAIT_HANDLE_NUM:
                // A count of 0 or less hides the badge; 5 shows "5".
                int waitHandleNum = eventBusMode.getTempInt();
                if (waitHandleNum <= 0) {
                    mDragBadgeViewWorkTop.setVisibility(View.GONE);
                } else {
                    mDragBadgeViewWorkTop.setVisibility(View.VISIBLE);
                    mDragBadgeViewWorkTop.setText(String.valueOf(waitHandleNum));
                }
                break;
            case WORK_LATEST_PLATE_PERMISSION_MAP:

//               刷新Tab
                Map<String, Boolean> map = (Map<String, Boolean>) eventBusMode.getMode();
                // The cast is unchecked; a null or empty map is replaced with defaults inside
                // generatePlateStrList.
                generatePlateStrList(map);
                break;
            case WORK_LATEST_RIGHT_WAIT_HANDLE_LIST:
                // The cast assumes this event always carries a ModulePermissionBean. isFree is
                // kept for later popup clicks.
                ModulePermissionBean modulePermissionBean = (ModulePermissionBean) eventBusMode.getMode();
                List<ModuleLoginModel.ModuleBean> list = modulePermissionBean.getWaitHandleList();
                Boolean hasVip = modulePermissionBean.getHasVipPermission();
                isFree = modulePermissionBean.getFree();
                setRightTopWaitHandle(list);

                // A null VIP flag counts as no VIP, which hides the store icon.
                if (hasVip != null && hasVip) {
                    mImgAppStore.setVisibility(View.VISIBLE);
                } else {
                    mImgAppStore.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 根据权限来获取对应版块
     *
     * @param map 板块权限
     */
    private void generatePlateStrList(Map<String, Boolean> map) {
        // A missing or empty permission map falls back to all four plates enabled.
        if (map == null || map.isEmpty()) {
            map = new HashMap<>();
            map.put("PD", true);
            map.put("OA", true);
            map.put("CRM", true);
            map.put("HRM", true);
        }

        // Saves the code of the plate now shown, read from the selected tab position, so
        // invalidatePlate can reselect the same plate. No selection (-1) counts as position 0.
        int position = mTabLayout.getSelectedTabPosition() == -1 ? 0 : mTabLayout.getSelectedTabPosition();
        if (CollectionUtils.isNotEmpty(mPlateList)) {
            mPlateTitle = mPlateList.get(position);
        }
      // 来区分板块
        Boolean pdPermission = map.get("PD");
        // A null value means the key is absent, and it is treated the same as false.
        Boolean oaPermission = map.get("OA");
        Boolean crmPermission = map.get("CRM");
        Boolean hrmPermission = map.get("HRM");

        //获取所有有权限模块 然后将板块设置上去
        List<String> tempPlateList = new ArrayList<>();
        //板块有权限的话按顺序添加到list中
        //        数据中心
        if (pdPermission != null && pdPermission) {
            // Plates are added in the fixed order PD, OA, CRM, HRM, whatever order the map
            // iterates in.
            tempPlateList.add("PD");
        }
//        综合办公
        if (oaPermission != null && oaPermission) {
            tempPlateList.add("OA");
        }
//        crm
        if (crmPermission != null && crmPermission) {
            tempPlateList.add("CRM");
        }
//        人事
        if (hrmPermission != null && hrmPermission) {
            tempPlateList.add("HRM");
        }
        // 如果板块没变，就什么都不用干了... 如果切换了团队  进行刷新
        if (mPlateList.size() == tempPlateList.size()) {
            // Counts how many current plates appear in the new list. Equal sizes and a full count
            // mean the same set, so the method returns early and skips the rebuild, unless the
            // application flags a team switch through isHomeCheckTeam.
            int size = 0;
            for (int i = 0; i < mPlateList.size(); i++) {
                if (tempPlateList.contains(mPlateList.get(i))) {
                    size++;
                }
            }
            if (size == mPlateList.size() && !BaseApplication.getBaseApplication().isHomeCheckTeam()) {
                return;
            }
        }
        mPlateList.clear();
        mPlateList.addAll(tempPlateList);
        // Four tabs scroll; three or fewer share the width. The layer image is hidden in both
        // cases.
        if (tempPlateList.size() > 3) {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            mImgTabLayer.setVisibility(View.GONE);
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            mImgTabLayer.setVisibility(View.GONE);
        }
        // Clears the team-switch flag, so a later identical permission map does not trigger
        // another rebuild.
        BaseApplication.getBaseApplication().setHomeCheckTeam(false);
        invalidatePlate();
    }

    // 重建板块
    private void invalidatePlate() {
//        Tab清零
        if (mTabLayout.getTabCount() > 0) {
            // Clearing the listeners keeps the layer listener added below from piling up across
            // rebuilds.
            mTabLayout.clearOnTabSelectedListeners();
            mTabLayout.removeAllTabs();
        }

        if (!mFragments.isEmpty()) {
            // The old child fragments are removed at once, before the new instances are created.
            // Allowing state loss lets this run even after the activity state has been saved.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (Fragment fragment : mFragments) {
                transaction.remove(fragment);
            }
            transaction.commitNowAllowingStateLoss();
        }
        //   Fragment清零
        mFragments.clear();

        // stringList supplies the adapter's page titles. customViews keeps each tab's view so it
        // can be attached again after setupWithViewPager.
        List<String> stringList = new ArrayList<>();
        List<View> customViews = new ArrayList<>();


//        currentPlate在TabLayout中的位置
        int position = 0;
        // Each index i gets a fragment, a tab and a custom view for the same plate. position
        // becomes the index of mPlateTitle, or stays 0 if that plate is gone.
        for (int i = 0; i < mPlateList.size(); i++) {

//            遍历获取所有的fragment
            mFragments.add(WorkLatestChildFragment.newInstance(mPlateList.get(i)));
//             获取tab
            TabLayout.Tab tab = mTabLayout.newTab();
            // Inflated without a parent; the tab takes the view through setCustomView.
            View customView = LayoutInflater.from(getContext()).inflate(R.layout.app_work_latest_item_tab, null);
            TextView textView = customView.findViewById(R.id.tv_tab);
            String currentPlate = mPlateList.get(i);
            // Turns each plate code into its tab label; the same text goes to the adapter title
            // and to the tab view.
            switch (currentPlate) {
                case "OA":
                    stringList.add("综合办公");
                    textView.setText("综合办公");
                    break;
                case "CRM":
                    stringList.add("客户管理");
                    textView.setText("客户管理");
                    break;
                case "PD":
                    stringList.add("数字中心");
                    textView.setText("数字中心");
                    break;
                case "HRM":
                    stringList.add("人事管理");
                    textView.setText("人事管理");
                    break;
            }
//            设置view和文本
            tab.setCustomView(customView);
            customViews.add(customView);
            mTabLayout.addTab(tab);
            // For example, a saved "CRM" with a new list [PD, CRM] gives position 1.
            if (TextUtils.equals(mPlateTitle, currentPlate))
                position = i;
        }

//        适配器
        mPagerAdapter = null;
        // The adapter uses the child fragment manager, the same manager the old fragments were
        // removed from.
        mPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(),
                mFragments, stringList);
        mViewPager.setAdapter(mPagerAdapter);
        // Setting the offscreen limit to the page count keeps every plate's page alive while
        // switching tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
//          tab会动态变化 tab的name被加到viewpager中
        mTabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager rebuilds the tabs from the adapter titles and drops the custom views,
        // so they are attached again by index.
        for (int i = 0; i < customViews.size(); i++) {
            TabLayout.Tab linkedTab = mTabLayout.getTabAt(i);
            if (linkedTab != null) {
                linkedTab.setCustomView(customViews.get(i));
            }
        }

        // With more than four plates, the layer image is shown while a tab at index 4 or lower is
        // selected, and hidden beyond that.
        if (mPlateList.size() > 4) {
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (mTabLayout.getSelectedTabPosition() > 4) {
                        mImgTabLayer.setVisibility(View.GONE);
                    } else {
                        mImgTabLayer.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
//        选择对应位置的TAB 这里的位置是 对应 fragment和板块的
        TabLayout.Tab selectedTab = mTabLayout.getTabAt(position);
        // Selecting the tab also moves the ViewPager, so the plate shown before the rebuild stays
        // in view.
        if (selectedTab != null) {
            selectedTab.select();
        }
    }

    //  设置待处理个数及绑定对应模块的list 首页待处理任务的数量
    private void setRightTopWaitHandle(List<ModuleLoginModel.ModuleBean> moduleList) {
        // Cleared first so modules from an earlier event drop out. A null or empty list hides the
        // to-do area and posts no event.
        mWaitHandleList.clear();
        if (CollectionUtils.isEmpty(moduleList)) {
            mRlToDo.setVisibility(View.GONE);
        } else {
            int totalNum = 0;
            for (ModuleLoginModel.ModuleBean moduleBean : moduleList) {
                // Only modules with a backlog above 0 are counted and listed. Backlogs 3, 0 and 2
                // give a total of 5 and two listed modules.
                int moduleWaitHandleSize = moduleBean.getBacklogNum();
                if (moduleWaitHandleSize > 0) {
                    totalNum = totalNum + moduleWaitHandleSize;
                    mWaitHandleList.add(moduleBean);
                }
            }
            if (totalNum > 0) {
                mRlToDo.setVisibility(View.VISIBLE);
                mDragBadgeViewWorkTodo.setText(String.valueOf(totalNum));
            } else {
                mRlToDo.setVisibility(View.GONE);
            }
//            刷新待办
            if (mWaitHandleDialog != null) {
                // An open or cached popup gets the new list straight away.
                mWaitHandleDialog.setModuleList(mWaitHandleList);
            }
//            广播首页展示新消息
            EventBusMode eventBusMode = new EventBusMode(EventBusType.WORK_LATEST_LEFT_BOTTOM_WAIT_HANDLE);
            // The total is broadcast even when it is 0, so the bottom badge elsewhere can clear
            // itself.
            eventBusMode.setTempInt(totalNum);
            EventBus.getDefault().post(eventBusMode);
        }

    }

}
