/*
 * Hosts three child pages in a view pager kept in step with a tab bar, and shows an unread-message
 * badge. It also backs a list of followed-firm rows. Tapping a row's more button asks the
 * presenter for the firm's team status, offers follow or unfollow plus set-as-customer and
 * set-as-clue choices in a bottom dialog, then opens a team-pick dialog that posts the conversion.
 * mClickPos, collectType, mCustomerList and mClueList carry state from that status reply to the
 * dialog callbacks, so they must be set before onSelected runs. EventBus messages reset paging or
 * drop a firm that was deleted elsewhere.
 */
package com.brarerix.common.firm.firm_message;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.base.widget.DragBadgeView;
import com.brarerix.base.widget.NoScrollViewPager;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_detail.FirmDetailActivity;
import com.brarerix.common.firm.firm_dynamic.FirmDynamicFragment;
import com.brarerix.common.firm.firm_message.dynamic_remind.DynamicRemindActivity;
import com.brarerix.common.firm.firm_my.collcet_fragment.CollectFragment;
import com.brarerix.common.firm.firm_search.SearchFirmActivity;
import com.brarerix.common.firm.firm_search.SearchFirmFragment;
import com.brarerix.common.model.request.firm.ConvertFriendToCustomerOrClueDTO;
import com.brarerix.common.model.request.firm.FirmCancelCollectDTO;
import com.brarerix.common.model.request.firm.FirmMessageListDTO;
import com.brarerix.common.model.request.firm.FirmTeamDTO;
import com.brarerix.common.model.result.firm.FirmDetailVO;
import com.brarerix.common.model.result.firm.FirmMessageListVO;
import com.brarerix.common.model.result.firm.FirmTeamVO;
import com.brarerix.common.model.result.firm.TeamBean;
import com.brarerix.common.widget.FirmTeamSelectDialog;
import com.brarerix.mvp.BaseMVPFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirmMessageFragment extends BaseMVPFragment<FirmMessageContract.View, FirmMessagePresenter> implements FirmMessageContract.View, BaseQuickAdapter.OnItemChildClickListener, BottomDialog.OnListener, View.OnClickListener {

    /**
     * One-based page index; page 1 means the next result replaces the list instead of being
     * appended.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    private FirmMessageAdapter mAdapter;
    private List<FirmMessageListVO.ListBean> mList = new ArrayList<>();
    /**
     * Adapter position of the row the pending dialog or request targets; every later callback
     * indexes mList and the adapter with it.
     */
    private int mClickPos;
    /**
     * Follow state from the last team-status reply, where 0 means not followed; it decides whether
     * dialog choice 0 follows or unfollows.
     */
    private int collectType;
    /**
     * Teams the firm has not yet been converted to a customer for, rebuilt on each team-status
     * reply.
     */
    private List<TeamBean> mCustomerList = new ArrayList<>();
    /**
     * Teams the firm has not yet been converted to a clue for, rebuilt alongside mCustomerList.
     */
    private List<TeamBean> mClueList = new ArrayList<>();
    private int mCreatedCount;
    private DragBadgeView mDragBadgeNum;
    private LinearLayout mLlSearch;
    private ImageView mMessageIv;
    private CommonTabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    private FirmDynamicFragment firmDynamicFragment;
    private CollectFragment collectFragment;
    private SearchFirmFragment searchFirmFragment;
    /**
     * Last unread count passed to updateMsg, kept so a count that arrives before the view exists
     * can be applied later.
     */
    private int msgCount;

    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_firm_message;
    }

    @Override
    public void initBundle() {
        super.initBundle();
        mCreatedCount++;
    }

    @Override
    protected void initView(View view) {
        mLlSearch = view.findViewById(R.id.ll_firm_search);
        mTabLayout = view.findViewById(R.id.tab_layout);
        mViewPager = view.findViewById(R.id.view_pager);
        mMessageIv = view.findViewById(R.id.app_social_msg);
        mDragBadgeNum = view.findViewById(R.id.draweeView_msg_num);
        // Applies any count stored by an updateMsg call made before the badge view was found.
        updateMsg(msgCount);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration is needed for getReceiver to get REFRESH_FIRM_COLLECT and FIRM_DELETE
        // events.
        EventBus.getDefault().register(this);
        initTabLayout();
    }

    private void initTabLayout() {
        String[] mTitles = {"资讯", "关注","找公司"};
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTabLayout.setTabData(mTabEntities);

        List<Fragment> fragmentList = new ArrayList<>();
         firmDynamicFragment = new FirmDynamicFragment();
        collectFragment = new CollectFragment();
        searchFirmFragment = new SearchFirmFragment();
        fragmentList.add(firmDynamicFragment);
        fragmentList.add(collectFragment);
        fragmentList.add(searchFirmFragment);

        // With a limit equal to the page count (3), all child fragments stay alive, so switching
        // tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        // Child fragments are managed by getChildFragmentManager, so their lifecycle follows this
        // fragment; positions map straight to fragmentList order.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }
            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        mViewPager.setCurrentItem(0);
        mTabLayout.setCurrentTab(0);
        mTabLayout.notifyDataSetChanged();
    }

    private void initAdapter() {
        mAdapter = new FirmMessageAdapter();

        View mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_firm_collect_view, null);
        TextView tvTitle = mEmptyView.findViewById(R.id.tv_title);
        TextView tvRemark = mEmptyView.findViewById(R.id.tv_remark);
        tvTitle.setText("您关注的企业暂无动态");
        tvRemark.setText("去关注更多企业获得动态、服务、产品等更新提醒");
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
        // Usable height is the value from getHasVirtualKey minus status bar, navigation bar and
        // 100dp; the title's top margin is 125/634 of it, e.g. 1268px gives 1268 * 125 / 634 =
        // 250px, and multiplying before dividing keeps integer precision.
        int screenHeight = DensityUtils.getHasVirtualKey(getActivity()) - DensityUtils.getStatusBarHeight(getActivity()) - DensityUtils.getNavigationBarHeight(getActivity()) - DensityUtils.dpToPx(getActivity(),100.0F);
        layoutParams.topMargin = screenHeight * 125 / 634;
        tvTitle.setLayoutParams(layoutParams);
        mEmptyView.findViewById(R.id.tv_de_collect).setOnClickListener(v -> {
            startActivity(SearchFirmActivity.class);
        });

        mAdapter.setEmptyView(mEmptyView);
    }

    @Override
    protected void initListener() {
        mLlSearch.setOnClickListener(this);
        mMessageIv.setOnClickListener(this);

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false jumps straight to the page with no scroll animation.
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar highlighting the page the pager actually shows when the page
                // changes without a tab tap.
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void jumptoDetail(int position) {
        Intent intent = new Intent();
        // The firm id is sent as a string by concatenating with an empty string.
        intent.putExtra("firm_id",""+mList.get(position).getFirmId());
        intent.putExtra("firm_detail_type",1);
        FirmMessageListVO.ListBean.SecondaryMenuChildDetailVOBean secondaryMenuChildDetailVO = mList.get(position).getSecondaryMenuChildDetailVO();
        // The detail screen is opened only when the row has both a secondary menu detail and a
        // menu child; otherwise a tap does nothing.
        if (secondaryMenuChildDetailVO != null) {
            FirmMessageListVO.ListBean.SecondaryMenuChildDetailVOBean.MenuChildBean menuChild = secondaryMenuChildDetailVO.getMenuChild();
            if (menuChild != null) {
                intent.putExtra("firm_product_id", menuChild.getProductId());
                intent.putExtra("firm_menu_id", String.valueOf("" + menuChild.getMenuId()));
                intent.putExtra("firm_menu_child_id", String.valueOf("" + menuChild.getMenuChildId()));
                startActivityForResult(intent, FirmDetailActivity.class,0);
            }
        }
    }

    /**
     * Fills the list request with the current page number and the page size of 10.
     */
    private void requestList(boolean isShowProgress) {
        FirmMessageListDTO firmMessageListDTO = new FirmMessageListDTO();
        firmMessageListDTO.setPageNum(mPage);
        firmMessageListDTO.setPageSize(mPageSize);
    }

    @Override
    public void requestListSuccess(FirmMessageListVO result) {
        // A null reply leaves the current rows untouched.
        if (result == null) {
            return;
        }
        // On page 1 the old rows are cleared first, so a refresh replaces them; later pages
        // append.
        if (mPage == 1) {
            mList.clear();
        }
        // An empty or null page adds nothing, but the adapter is still refreshed so a cleared
        // first page shows the empty view.
        if (CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.rl_more) {
            // Guards the mList lookup below when there are no rows.
            if (mList.size() == 0) {
                return;
            }
            // Stored before the request so requestTeamSuccess and the dialog callbacks know which
            // row they act on.
            mClickPos = position;
            FirmTeamDTO firmTeamDTO = new FirmTeamDTO();
            firmTeamDTO.setFirmId("" + mList.get(position).getFirmId());
            mPresenter.requestTeam(firmTeamDTO);
        } else if (view.getId() == R.id.rl_delete) {
            mAdapter.remove(position);
        } else if (view.getId() == R.id.cl) {
            jumptoDetail(position);
        }
    }

    @Override
    public void requestTeamSuccess(FirmTeamVO firmTeamVO) {
        // A firm marked deleted (1) is removed from the list and no dialog is shown.
        if (firmTeamVO.getIsDeleted() == 1) {
            mAdapter.remove(mClickPos);
            ToastUtils.show("该企业已不存在");
            return;
        }
        List<String> items = new ArrayList<>();
        collectType = firmTeamVO.getIsAttention();
        // Choice 0 in the dialog is always the follow toggle: follow when isAttention is 0,
        // unfollow otherwise.
        if (collectType == 0) {
            items.add("+关注");
        } else {//取消搜藏
            items.add("取消关注");
        }

        // Fresh lists on each reply stop teams from an earlier row leaking into this row's dialog.
        mCustomerList = new ArrayList<>();
        mClueList = new ArrayList<>();
        // With no team status entries only the follow toggle is offered.
        if (firmTeamVO == null || firmTeamVO.getStatusList() == null || firmTeamVO.getStatusList().size() == 0) {
            String[] temp = new String[items.size()];
            items.toArray(temp);
            new BottomDialog.Builder(getActivity(), false).setList(temp).setListener(this).show();
            return;
        }

        // A team with a 0 flag has not been converted yet, so it goes into the list for that
        // conversion; one team can be in both lists.
        for (TeamBean teamBean : firmTeamVO.getStatusList()) {
            if (teamBean.getIsConvertCustomer() == 0) {
                mCustomerList.add(teamBean);
            }
            if (teamBean.getIsConvertClue() == 0) {
                mClueList.add(teamBean);
            }
        }

        // Each conversion choice appears only if at least one team can still take it, so choices
        // shift position; onSelected relies on this order.
        if (mCustomerList.size() != 0) {
            items.add("设为客户");
        }

        if (mClueList.size() != 0) {
            items.add("设为线索");
        }

        String[] temp = new String[items.size()];
        items.toArray(temp);
        new BottomDialog.Builder(getActivity(), false).setList(temp).setListener(this).show();

    }

    @Override
    public void onSelected(Dialog dialog, int index, String text) {
        dialog.dismiss();
        // Index 0 is the follow toggle; index 1 is set-as-customer when mCustomerList is not
        // empty, otherwise set-as-clue; index 2 exists only when both lists are non-empty and is
        // always set-as-clue. E.g. no customer teams and two clue teams give a two-choice list,
        // and index 1 opens the clue dialog.
        switch (index) {
            case 0:
                FirmCancelCollectDTO firmCancelCollectDTO = new FirmCancelCollectDTO();
                firmCancelCollectDTO.setFirmId("" + mList.get(mClickPos).getFirmId());
                if (collectType == 0) {
                    mPresenter.requestAddCollect(firmCancelCollectDTO);
                } else {
                    mPresenter.requestCancelCollect(firmCancelCollectDTO);
                }
                break;
            case 1:
                if (mCustomerList.size() != 0) {
                    setTeamDialog(0, "选择客户所属团队", mCustomerList);
                } else {
                    setTeamDialog(1, "选择联系人所属团队", mClueList);
                }
                break;
            case 2:
                setTeamDialog(1, "选择联系人所属团队", mClueList);
                break;
        }
    }

    private void setTeamDialog(int type, String title, List<TeamBean> mCustomerList) {
        FirmTeamSelectDialog dialog = new FirmTeamSelectDialog(getActivity(), title);
        dialog.setList(mCustomerList);
        // Runs when the user confirms teams; it reads mList at mClickPos at that moment, so the
        // row must still be at that position.
        dialog.setCallback(firmTeamBeans -> {
            FirmMessageListVO.ListBean bean = mList.get(mClickPos);
            ConvertFriendToCustomerOrClueDTO mTransCustomer = new ConvertFriendToCustomerOrClueDTO();
            mTransCustomer.setFirmId("" + bean.getFirmId());
            mTransCustomer.setTeamName(bean.getFirmName());
            mTransCustomer.setPhone(bean.getContactPhone());

            List<Long> teamIdList = new ArrayList<>();
            for (TeamBean teamBean : firmTeamBeans) {
                // Teams with an empty id are skipped; a non-numeric id makes Long.parseLong throw
                // NumberFormatException.
                if (!TextUtils.isEmpty(teamBean.getTeamId())) {
                    teamIdList.add(Long.parseLong(teamBean.getTeamId()));
                }
            }
            mTransCustomer.setTeamIdList(teamIdList);
            // Type 0 sends scope 2 through setAsCustomer and type 1 sends scope 1 through
            // setAsClue; any other type sends nothing.
            if (type == 0) {
                mTransCustomer.setScope(2);
                mPresenter.setAsCustomer(mTransCustomer);
            } else if (type == 1) {
                mTransCustomer.setScope(1);
                mPresenter.setAsClue(mTransCustomer);
            }
        });
        dialog.show();
    }

    @Override
    public void setAsCustomerSuccess() {
        ToastNewUtils.show("设为客户成功");
    }

    @Override
    public void setAsClueSuccess() {
        ToastNewUtils.show("设为线索成功");
    }

    @Override
    public void requestDetailSuccess(FirmDetailVO firmDetailVO) {
        if (firmDetailVO != null) {
            if (firmDetailVO.getIsDeleted() == 1) {
                ToastUtils.show("该企业已不存在");
                mAdapter.remove(mClickPos);
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("firm_bean", firmDetailVO);
            startActivity(intent, FirmDetailActivity.class);
        }
    }

    @Override
    public void requestAddCollectSuccess() {
        ToastNewUtils.show("关注成功");
        // Marks the row followed locally and redraws instead of reloading the list.
        mList.get(mClickPos).setIsAttention(1);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestCancelCollectSuccess() {
        ToastNewUtils.show("取消关注成功");
        // Unfollowing drops the row, since the list shows followed firms.
        mAdapter.remove(mClickPos);
    }

    @Override
    public void requestFailureDelete(HttpFailure httpFailure) {
        // Only the firm-deleted failure code removes the row; other failures leave the list as it
        // is.
        if (httpFailure != null && httpFailure.getCode() == HttpFailure.FIRM_DELETE) {
            mAdapter.remove(mClickPos);
        }
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Removes the first row whose firm id equals firmId and stops, so duplicates after it stay.
     */
    public void deleteItem(String firmId) {
        for (int i = 0; i < mList.size(); i++) {
            if (firmId.equals(mList.get(i).getFirmId())) {
                mAdapter.remove(i);
                break;
            }
        }
    }

    /**
     * Delivered on the main thread, so adapter changes here are made on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReceiver(EventBusMode eventBus) {
        if (eventBus.getEventBusType() == EventBusType.REFRESH_FIRM_COLLECT) {
        mPage = 1;
        requestList(false);
        } else if (eventBus.getEventBusType() == EventBusType.FIRM_DELETE) {
            // The event payload is cast to String as the firm id; a payload of another type throws
            // ClassCastException.
            deleteItem(((String) eventBus.getMode()));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_firm_search) {
            startActivity(SearchFirmActivity.class);
        } else if (v.getId() == R.id.app_social_msg) {
            startActivity(DynamicRemindActivity.class);
        }
    }

    /**
     * Stores the count first; the badge is touched only while the fragment is added, otherwise
     * initView applies the stored count later.
     */
    public void updateMsg(int msgCount) {
        this.msgCount = msgCount;
        if (isAdded()){
            updateMsgUI(msgCount);
        }
    }

    private void updateMsgUI(int msgCount) {
        // Counts of 0 or below hide the badge; positive counts show it.
        if (msgCount > 0) {
            mDragBadgeNum.setVisibility(View.VISIBLE);
        } else {
            mDragBadgeNum.setVisibility(View.GONE);
        }
        // The text is set even when hidden, so the badge is current when it is next shown.
        mDragBadgeNum.setText("" + msgCount);
    }
}
