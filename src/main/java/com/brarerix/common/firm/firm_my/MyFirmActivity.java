package com.brarerix.common.firm.firm_my;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.QueryAppModelCodeListener;
import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.DragBadgeView;
import com.brarerix.base.widget.TopbarView;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.address.address_book_new.model.result.MyTeamListBean;
import com.brarerix.common.firm.firm_add.AddFirmActivity;
import com.brarerix.common.firm.firm_created.FirmCreatedActivity;
import com.brarerix.common.firm.firm_manage.FirmManageActivity;
import com.brarerix.common.firm.firm_message.dynamic_remind.DynamicRemindActivity;
import com.brarerix.common.firm.firm_my.collcet_fragment.CollectFragment;
import com.brarerix.common.firm.firm_my.create_fragment.CreateFragment;
import com.brarerix.common.firm.firm_result.bean.FirmResultBean;
import com.brarerix.common.firm.firm_search.SearchFirmActivity;
import com.brarerix.common.firm.firm_search.SearchFirmFragment;
import com.brarerix.common.firm.firm_unauthenticated.FirmUnauthenticatedActivity;
import com.brarerix.common.firm.firmseeinfo.FirmSeeInfoActivity;
import com.brarerix.common.model.firm.FirmInfoBean;
import com.brarerix.common.model.request.firm.FirmMemberInfoDTO;
import com.brarerix.common.model.result.firm.FirmDetailVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Screen listing the firm accounts the user follows. It also routes to create, search, info and
 * manage pages, and checks the manage permission before opening the manage page.
 */
public class MyFirmActivity extends BaseMVPActivity<MyFirmContract.View, MyFirmPresenter>
        implements MyFirmContract.View, View.OnClickListener, CreateFragment.CallBackDelete, QueryAppModelCodeListener {
    private TopbarView           topbarView;
    private CommonTabLayout      mTabLayout;
    private ViewPager            mViewPager;
    private ImageView            mIvAddFirm;
    private EditText             mEtSearch;
    private ImageView            mMessageIv;
    private DragBadgeView        mDragBadgeNum;
    private SearchFirmFragment   mSearchFirmFragment;//搜索政企号
    private CollectFragment      mCollectFragment;//收藏的政企号
    private CreateFragment       mCreateFragment;//我创建的政企号


    @Override
    protected int getLayoutId() {
        return R.layout.common_firm_activity_my_firm;
    }

    @Override
    protected void initView() {
        // Registered here so FIRM_MSG_NUM events reach getEventBusData and keep msgNum current.
        EventBus.getDefault().register(this);
        topbarView = getTopbarView();
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        mIvAddFirm = findViewById(R.id.include_createImageView);
        mEtSearch = findViewById(R.id.et_search);
        mMessageIv = findViewById(R.id.app_circle_msg);
        mDragBadgeNum = findViewById(R.id.draweeView_msg_num);
    }

    @Override
    protected void initData() {
        // The count defaults to 0 when the extra is absent, so the badge is shown only for a
        // positive count.
        msgNum = getIntent().getIntExtra("msg_num", 0);
        if (msgNum > 0) {
            mDragBadgeNum.setVisibility(View.VISIBLE);
            mDragBadgeNum.setText(String.valueOf(msgNum));
        } else {
            mDragBadgeNum.setVisibility(View.GONE);
        }

        mEtSearch.clearFocus();
        final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // The tab list and the fragment list must stay in the same order: tab position and pager
        // position are mirrored by the two listeners below.
        tabEntities.add(new TabEntity("关注", 0, 0));

        mTabLayout.setTabData(tabEntities);

        ArrayList<Fragment> fragments = new ArrayList<>();
        mCollectFragment = CollectFragment.newInstance(msgNum);

        fragments.add(mCollectFragment);

        // The limit equals the page count, so every page stays alive when it is off screen.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new MyFirmAdapter(getSupportFragmentManager(), fragments));
        mViewPager.setCurrentItem(0);

        mTabLayout.setCurrentTab(0);
        mTabLayout.notifyDataSetChanged();
    }


    //校验用户是否具有企业管理中企业号操作的权限
    private void checkManageFirm() {
        ArrayList<String> codeList = new ArrayList<>();
        codeList.add("TM-M4");
        // The result arrives in queryAppModelCodeSuccess, and the sub-code TM-M4-P2 is the one
        // actually checked there.
        BaseUtils.queryAppModelCode(getNetTag(), new QueryAppModelCodeRequest(codeList), this);
    }

    @Override
    protected void initListener() {
        mMessageIv.setOnClickListener(this);
        mIvAddFirm.setOnClickListener(this);

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false switches without animation, and onPageSelected then sets the same
                // tab back, which is harmless.
                mViewPager.setCurrentItem(position, false);

                if (mTabLayout.getCurrentTab() == 0) {
                    mCollectFragment.searchText = mEtSearch.getText().toString().trim();
                    // The page is reset to 1 so the request for the current search text starts
                    // from the first page.
                    mCollectFragment.mPage = 1;
                    mCollectFragment.requestList(false);
                } else if (mTabLayout.getCurrentTab() == 1) {
                    mSearchFirmFragment.searchText = mEtSearch.getText().toString().trim();
                    mSearchFirmFragment.mPage = 1;
                    mSearchFirmFragment.requestList(false);
                } else if (mTabLayout.getCurrentTab() == 2) {
                    mCreateFragment.searchText = mEtSearch.getText().toString().trim();
                    mCreateFragment.mPage = 1;
                    mCreateFragment.requestList(false);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This runs on every edit, so each keystroke sends a fresh first-page request for
                // the visible tab.
                if (mTabLayout.getCurrentTab() == 0) {
                    mCollectFragment.searchText = mEtSearch.getText().toString().trim();
                    mCollectFragment.mPage = 1;
                    mCollectFragment.requestList(false);
                } else if (mTabLayout.getCurrentTab() == 1) {
                    mSearchFirmFragment.searchText = mEtSearch.getText().toString().trim();
                    mSearchFirmFragment.mPage = 1;
                    mSearchFirmFragment.requestList(false);
                } else if (mTabLayout.getCurrentTab() == 2) {
                    mCreateFragment.searchText = mEtSearch.getText().toString().trim();
                    mCreateFragment.mPage = 1;
                    mCreateFragment.requestList(false);
                }
            }
        });

        mEtSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                closeKeyboard();
            }
            // Returning false leaves the key event unconsumed, so the EditText still gets its
            // default Enter handling after the keyboard closes.
            return false;
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == mIvAddFirm.getId()) {
            Intent intent = new Intent();
            intent.putExtra("intent_flag", 0); //0必须是新建
            // Request code 0 must match the "create" branch in onActivityResult.
            startActivityForResult(intent, AddFirmActivity.class, 0);
        } else if (v.getId() == mMessageIv.getId()) {
            startActivity(DynamicRemindActivity.class);
        } else if (v.getId() == R.id.rl_search_firm) {
            startActivity(new Intent(this, SearchFirmActivity.class));
        } else if (v.getId() == R.id.rl_info_firm) {
            Intent intent = new Intent();
            // This sends the latest count, which may have been updated by FIRM_MSG_NUM events
            // since the screen opened.
            intent.putExtra("msg_num", msgNum);
            startActivity(intent, FirmSeeInfoActivity.class);
        } else if (v.getId() == R.id.rl_manage_firm) {
            //校验用户是否拥有权限
            checkManageFirm();
        } else if (v.getId() == R.id.rl_created_firm) {
            startActivity(new Intent(this, FirmCreatedActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK carries changes. Cancelled or failed results return before data is read,
        // since data may then be null.
        if (resultCode != RESULT_OK) {//数据无改变
            return;
        }
        if (requestCode == 0) { //创建企业号
            // Fragments are null-checked because only the ones created in initData exist on this
            // screen.
            if (null != mCreateFragment) {
                mCreateFragment.refresh();
            }
        } else if (requestCode == 1) { //修改企业号
            // This branch expects the result Intent to carry a FirmInfoBean under "firm_bean".
            FirmInfoBean bean = (FirmInfoBean) data.getSerializableExtra("firm_bean");
            if (null != mCreateFragment) {
                mCreateFragment.update(bean);
            }
            if (null != mCollectFragment) {
                mCollectFragment.update(bean);
            }
        }

    }

    @Override
    public void onDeleteClick(String id) { //删除创建绑定的企业号
        if (null != mCollectFragment) {
            mCollectFragment.deleteItem(id);
        }
    }


    @Override
    protected String setTopBarTitle() {
        return "政企号";
    }

    /**
     * 判断权限列表中是否包含指定权限
     */
    private boolean isHavePermission(List<QueryAppModelCodeResult> list, String code) {
        // This is an exact, case-sensitive match on the code. The list must not be null: callers
        // check for emptiness first.
        for (QueryAppModelCodeResult bean : list) {
            if (TextUtils.equals(bean.getCode(), code)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void queryAppModelCodeSuccess(List<QueryAppModelCodeResult> list) {
        // An empty result is treated the same as a missing TM-M4-P2 code.
        if (CollectionUtils.isEmpty(list) || !isHavePermission(list, "TM-M4-P2")) { //无权限
            ToastUtils.show("你没有管理" + SharedUtils.getCompanyName() + "的权限");
            return;
        }
        //有权限，则请求
        for (QueryAppModelCodeResult bean : list) {
            if (TextUtils.equals(bean.getCode(), "TM-M4-P2")) {//校验权限判断政企号管理权限，
                List<MyTeamListBean> teamList = CommonUtils.getMyTeamList();
                // Each matching permission entry scans the team list. When no team id equals the
                // current company id, nothing is requested and no message is shown.
                if (CollectionUtils.isNotEmpty(teamList)) {
                    for (MyTeamListBean teamListBean : teamList) {
                        if (TextUtils.equals(SharedUtils.getCompanyId(), teamListBean.getId())) {//只处理当前选中的团队
                            // This is stored before the request so that getFirmInfoSuccess can
                            // read the team avatar when the reply arrives.
                            tempBean = teamListBean;
                            //查询当前团队的政企号信息
                            mPresenter.getFirmInfo(teamListBean.getId());
                        }
                    }
                } else {
                    ToastUtils.show("没有可以管理的团队");
                }
            }
        }
    }

    /**
     * This holds the team chosen in queryAppModelCodeSuccess. getFirmInfoSuccess dereferences it,
     * so it must be set before getFirmInfo is called.
     */
    private MyTeamListBean tempBean;

    @Override
    public void getTeamInfoSuccess(FirmResultBean resultBean) {
        if (resultBean == null) {
            return;
        }
        Intent intent = new Intent();
        FirmInfoBean bean = new FirmInfoBean();
        // Status 2 opens the edit page (intent_flag 1). Any other status opens the unauthenticated
        // page.
        if (resultBean.getStatus() == 2) {//政企号已认证
            intent.putExtra("intent_flag", 1);//1是编辑
            intent.putExtra("firm_bean", bean);
            startActivity(intent, AddFirmActivity.class);
        } else {
            intent.putExtra("firm_bean", bean);
            startActivity(intent, FirmUnauthenticatedActivity.class);
        }
    }

    @Override
    public void getFirmInfoSuccess(FirmResultBean resultBean) {
        if (resultBean == null) {
            return;
        }
        // Any non-zero status means a firm exists and opens the manage page. Status 0 builds a new
        // bean from the current company.
        if (resultBean.getStatus() != 0) {//政企号已创建
            Intent intent = new Intent(this, FirmManageActivity.class);
            intent.putExtra("url", tempBean.getAvatar());
            // The firm id is sent as a String, so a null id becomes the text "null".
            intent.putExtra("firm_id", String.valueOf(resultBean.getFirmId()));
            startActivity(intent);
        } else {//跳政企号未认证页面
            FirmInfoBean bean = new FirmInfoBean();
            bean.setFirmName(SharedUtils.getCompanyName());
            if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
                // Long.parseLong throws NumberFormatException for a non-numeric company id. Only
                // the empty case is skipped.
                bean.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
            }
            bean.setIsAttestation(0);//设置为未认证
            bean.setLogo(tempBean.getAvatar());//设置当前对象的头像数据
            Intent intent = new Intent();
            intent.putExtra("firm_bean", bean);
            startActivity(intent, FirmUnauthenticatedActivity.class);
        }

    }

    @Override
    public void requestDetailSuccess(FirmDetailVO firmDetailVO) {
        // A null detail is treated as "no firm yet", and a bean is prefilled from the current
        // company.
        if (firmDetailVO == null) {
            FirmInfoBean bean = new FirmInfoBean();
            bean.setFirmName(SharedUtils.getCompanyName());
            if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
                bean.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
            }
            bean.setIsAttestation(0);

            Intent intent = new Intent();
            intent.putExtra("firm_bean", bean);
            startActivity(intent, FirmUnauthenticatedActivity.class);
        } else {
            FirmInfoBean bean = new FirmInfoBean();
            bean.setIsAttestation(firmDetailVO.getIsAttestation());
            bean.setFirmId(firmDetailVO.getFirmId());
            bean.setFirmName(firmDetailVO.getFirmName());
            if (!TextUtils.isEmpty(firmDetailVO.getIndustryId())) {
                // Integer.valueOf throws if the id is non-empty but not numeric.
                bean.setIndustryId(Integer.valueOf(firmDetailVO.getIndustryId()));
            }
            bean.setIndustryIdName(firmDetailVO.getIndustryIdName());
            bean.setFirmLabel(firmDetailVO.getFirmLabel());
            bean.setDetailedAddress(firmDetailVO.getDetailedAddress());
            bean.setDetailedAddressDesc(firmDetailVO.getDetailedAddressDesc());
            bean.setLatX(firmDetailVO.getLatX());
            bean.setLatY(firmDetailVO.getLatY());
            bean.setLogo(firmDetailVO.getLogo());
            bean.setBriefIntroduction(firmDetailVO.getBriefIntroduction());
            bean.setLegalPerson(firmDetailVO.getLegalPerson());
            bean.setRegisteredCapital(firmDetailVO.getRegisteredCapital());
            bean.setEstablishedTime(firmDetailVO.getEstablishedTime());
            bean.setEstablishedDate(firmDetailVO.getEstablishedDate());
            bean.setOfficialAddress(firmDetailVO.getOfficialAddress());
            bean.setEmail(firmDetailVO.getEmail());
            bean.setShowMembers(firmDetailVO.getShowMembers());
            bean.setShowMemberJob(firmDetailVO.getShowMemberJob());
            bean.setShowMemberPhone(firmDetailVO.getShowMemberPhone());
            if (firmDetailVO.getTeamId() != null) {
                // A null team id leaves teamId unset, but an empty string would make
                // Long.parseLong throw.
                bean.setTeamId(Long.parseLong(firmDetailVO.getTeamId()));
            }
            List<FirmDetailVO.FirmMember> teamMemberList = firmDetailVO.getFirmMemberList();
            List<FirmMemberInfoDTO> newList = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(teamMemberList)) {
                for (FirmDetailVO.FirmMember bean1 : teamMemberList) {
                    FirmMemberInfoDTO bean2 = new FirmMemberInfoDTO();
                    bean2.setUserHeadUrl(bean1.getUserHeadUrl());
                    bean2.setUserName(bean1.getUserName());
                    bean2.setUserPhone(bean1.getUserPhone());
                    // The member's employee job becomes userJob on the DTO.
                    bean2.setUserJob(bean1.getEmployeeJob());
                    // Null numeric ids leave the matching DTO fields unset rather than turning
                    // them into the text "null".
                    if (bean1.getFirmId() != null) {
                        bean2.setFirmId(String.valueOf(bean1.getFirmId()));
                    }
                    if (bean1.getMemberId() != null) {
                        bean2.setMemberId(String.valueOf(bean1.getMemberId()));
                    }
                    if (bean1.getUserId() != null) {
                        bean2.setUserId(String.valueOf(bean1.getUserId()));
                    }
                    if (bean1.getTeamId() != null) {
                        bean2.setTeamId(String.valueOf(bean1.getTeamId()));
                    }
                    newList.add(bean2);
                }
            }

            bean.setFirmMemberList(newList);
            bean.setContactPhone(firmDetailVO.getContactPhone());
            bean.setFirmScale(firmDetailVO.getFirmScale());
            bean.setFirmScaleName(firmDetailVO.getFirmScaleName());
            bean.setRegion(firmDetailVO.getRegion());

            Intent intent = new Intent();
            // Only isAttestation 2 opens edit mode. Every other value, including incomplete data,
            // goes to the unauthenticated page.
            if (firmDetailVO.getIsAttestation() == 2) {  //数据已认证，跳数据修改页面
                intent.putExtra("intent_flag", 1);//1是编辑
                intent.putExtra("firm_bean", bean);
                startActivity(intent, AddFirmActivity.class);
            } else { //数据未认证 或者信息不完善
                intent.putExtra("firm_bean", bean);
                startActivity(intent, FirmUnauthenticatedActivity.class);
            }


        }
    }

    /**
     * Only this stored count changes on events. The badge text set in initData is not refreshed
     * from here.
     */
    private int msgNum;

    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);
        if (mode == null) {
            return;
        }
        if (mode.getEventBusType() == EventBusType.FIRM_MSG_NUM) {//收到政企号消息提醒
            msgNum = mode.getTempInt();
        }
    }
}
