/*
 * Shows the user's followed firms as a paged list grouped by first letter, with an alphabet side
 * bar, and sends every item action through the presenter. initData registers for EventBus, builds
 * the adapter and loads page 1 with a progress dialog; after that the refresh layout drives paging
 * through mPage. Each page of results becomes AZItemEntity entries keyed by a sort letter ("#"
 * when the name is empty or the letter test fails), which are appended to mList, sorted and
 * flagged so the last item of each letter group is marked. Taps, long presses and the "more"
 * button store mClickPos, which the later callbacks (detail, team lookup, bottom dialog, team
 * selection, cancel follow) use to find the item they act on. showEmptyView switches between the
 * list and the empty view.
 */
package com.brarerix.common.address.address_book_new.my_firm_fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.common.R;
import com.brarerix.common.address.address_book_new.AddressBookActivity;
import com.brarerix.common.firm.firm_detail.FirmDetailActivity;
import com.brarerix.common.firm.firm_my.create_fragment.ValidateResult;
import com.brarerix.common.firm.firm_request.RequestFirmActivity;
import com.brarerix.common.firm.firm_result.bean.FirmEventBusBean;
import com.brarerix.common.firm.firm_search.SearchFirmActivity;
import com.brarerix.common.login.countrycode.AZItemEntity;
import com.brarerix.common.login.countrycode.AZTitleDecoration;
import com.brarerix.common.login.countrycode.AZWaveSideBarView;
import com.brarerix.common.model.request.firm.ConvertFriendToCustomerOrClueDTO;
import com.brarerix.common.model.request.firm.FirmCancelCollectDTO;
import com.brarerix.common.model.request.firm.FirmMyCollectListDTO;
import com.brarerix.common.model.request.firm.FirmTeamDTO;
import com.brarerix.common.model.result.firm.FirmDetailVO;
import com.brarerix.common.model.result.firm.FirmMyCollectListVO;
import com.brarerix.common.model.result.firm.FirmTeamVO;
import com.brarerix.common.model.result.firm.TeamBean;
import com.brarerix.common.utils.ChineseCharacterUtil;
import com.brarerix.common.widget.FirmTeamSelectDialog;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the MVP view and as the listener for the bottom option dialog, the side bar letter
 * changes and the adapter's child-view clicks.
 */
public class MyEnterpriseFragment extends BaseMVPFragment<MyEnterpriseContract.View, MyEnterprisePresenter>
        implements MyEnterpriseContract.View, BottomDialog.OnListener, AZWaveSideBarView.OnLetterChangeListener, MyEnterpriseAdapterSort.OnItemChildListener {


    private SmartRefreshLayout mRefreshLayout;
    private AZWaveSideBarView mSideBar;
    private View mEmptyView;

    private RecyclerView mRecyclerView;

    private MyEnterpriseAdapterSort mAdapter;
    //页码
    private int mPage = 1;
    /**
     * Every request sends this page size together with mPage.
     */
    private int mPageSize = 10;

    /**
     * Holds the sorted rows the adapter shows. initAdapter replaces it with the same new list it
     * hands to the adapter, so removals here are what the adapter displays.
     */
    private List<AZItemEntity<FirmMyCollectListVO.ListBean>> mList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_enterprise;
    }

    @Override
    protected void initView(View mRootView) {
        mRefreshLayout = mRootView.findViewById(R.id.refreshLayout);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mSideBar = mRootView.findViewById(R.id.sideBar);
        mEmptyView = mRootView.findViewById(R.id.view_empty);

        //侧边栏
        List<String> arrSlide = Arrays.asList(getContext().getResources().getStringArray(R.array.slide_bar_value_list_no_collect));
        // The side bar letters come from the string-array resource, and onLetterChange receives
        // the letter the user picks.
        mSideBar.setLetters(arrSlide);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering here lets getReceiver take REFRESH_FIRM_COLLECT and FIRM_DELETE events on
        // the main thread.
        EventBus.getDefault().register(this);
        initAdapter();
        // Only this first load passes true to show a progress dialog; refresh, load-more and event
        // reloads pass false.
        requestList(true);
    }

    @Override
    protected void initListener() {

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before requesting, so requestListSuccess sees mPage != 1 and
                // appends instead of clearing.
                mPage = mPage + 1;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes requestListSuccess clear mList before adding the new
                // results.
                mPage = 1;
                requestList(false);
            }
        });

        mSideBar.setOnLetterChangeListener(this);

        mAdapter.setmClickListener(new MyEnterpriseAdapterSort.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position is stored so requestDetailSuccess or requestFailureDelete can
                // remove this row if the firm turns out to be deleted.
                mClickPos = position;
                mPresenter.requestDetail(mList.get(position).getValue().getFirmId());
            }

            @Override
            public void onLongClick(int position) {
                // Guards against a long press arriving while the list is empty.
                if (mList.size() == 0){
                    return;
                }
                mClickPos = position;
                FirmTeamDTO teamDTO = new FirmTeamDTO();
                teamDTO.setFirmId(mList.get(position).getValue().getFirmId());
                mPresenter.requestTeam(teamDTO);
            }
        });
    }

    /**
     * Index into mList shared by every click path and every later callback; each of them reads it
     * after the network reply or the dialog choice.
     */
    private int mClickPos;

    private void initAdapter() {
        // A fresh list is created before the adapter, so the fragment and the adapter start with
        // the same reference.
        mList = new ArrayList<>();
        mAdapter = new MyEnterpriseAdapterSort(mList, this, getContext());

        TextView textView = mEmptyView.findViewById(R.id.tv_title);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        //（所有高度减去状态栏减去虚拟键盘减去固定尺寸减去下边距）X下边距/总高度
        params.topMargin = (DensityUtils.getHasVirtualKey(getActivity()) - DensityUtils.getStatusBarHeight(getActivity())
                - DensityUtils.getNavigationBarHeight(getActivity()) - DensityUtils.dpToPx(getActivity(), 140)) * 125 / 634;
        textView.setLayoutParams(params);

        //搜索公司
        TextView tvDeCollect= mEmptyView.findViewById(R.id.tv_de_collect);
        // The empty state offers a shortcut to the firm search screen.
        tvDeCollect.setOnClickListener(v -> startActivity(SearchFirmActivity.class));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The decoration draws the letter group headers above the rows, using these sizes and
        // colours.
        AZTitleDecoration.TitleAttributes attributes = new AZTitleDecoration.TitleAttributes(getContext());//AZ标签的属性
        attributes.setItemHeight(30);//AZ标签的高度，根据需求而定
        attributes.setTextPadding(16);//文本距左边框的距离
        attributes.setTextSize(14);//AZ标签字体大小
        attributes.setTextColor(Color.parseColor("#909399"));//AZ标签字体颜色
        attributes.setBackgroundColor(Color.parseColor("#F4F5F6"));//AZ标签背景色
        mRecyclerView.addItemDecoration(new AZTitleDecoration(attributes));

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setDataList(mList);
    }

    private void requestList(boolean isShowDialog) {
        FirmMyCollectListDTO params = new FirmMyCollectListDTO();
        // The body carries only paging fields: the page number and the page size.
        params.setPageNum(mPage);
        params.setPageSize(mPageSize);
        mPresenter.requestList(mRefreshLayout, isShowDialog, params);
    }

    @Override
    public void requestListSuccess(FirmMyCollectListVO firmMyCollectListVO) {
        // A null response leaves mList untouched, but showEmptyView below still runs.
        if (firmMyCollectListVO != null) {
            if (mPage == 1) {
                mList.clear();
            }
            // A non-empty response appends this page's items to mList. An empty response
            // keeps the current items, unless page 1 was requested, in which case the list was
            // already cleared above.
            if (CollectionUtils.isNotEmpty(firmMyCollectListVO.getList())) {
                mList.addAll(setData(firmMyCollectListVO.getList()));
                // Sorting has to come before setViewLine, because the last-in-group flags depend
                // on each row's neighbour after sorting.
                Collections.sort(mList, new EnterpriseLettersComparator());
                // The adapter is handed the current list reference after sorting.
                mAdapter.setDataList(mList);

                // Recomputes the group-end flags across the whole list, since the new rows can
                // change which row ends each group.
                setViewLine();

                mAdapter.notifyDataSetChanged();
            }
        }
        // Runs whatever the response, so clearing page 1 with no results shows the empty view.
        showEmptyView();
    }

    private void showEmptyView() {
        // The visibility checks skip setVisibility calls when the state already matches.
        if (CollectionUtils.isEmpty(mList)) {
            if (mRecyclerView.getVisibility() != View.GONE) {
                mRecyclerView.setVisibility(View.GONE);
            }
            if (mEmptyView.getVisibility() != View.VISIBLE) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mRecyclerView.getVisibility() != View.VISIBLE) {
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            if (mEmptyView.getVisibility() != View.GONE) {
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * for循环遍历数据，为实体类AZItemEntity对应的属性赋值
     *
     * @param dataList
     * @return
     */
    private List<AZItemEntity<FirmMyCollectListVO.ListBean>> setData(List<FirmMyCollectListVO.ListBean> dataList) {
        // Builds one entity per firm. The key is whatever ChineseCharacterUtil.getUpperCase
        // returns for the name's first character, and it is kept only if it is exactly one ASCII
        // letter. For example, "apple" gives "A", while an empty name, or a result such as a digit
        // or more than one character, gives "#".
        List<AZItemEntity<FirmMyCollectListVO.ListBean>> list = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            AZItemEntity<FirmMyCollectListVO.ListBean> entity = new AZItemEntity<>();
            entity.setValue(dataList.get(i));
            String letters
                    = TextUtils.isEmpty(dataList.get(i).getFirmName()) ?
                    "#" : ChineseCharacterUtil.getUpperCase(dataList.get(i).getFirmName().substring(0, 1), false);
            KLog.d("letters = " + letters);
            //正则表达式，判断首字母是否是英文字母
            if (letters.matches("[a-zA-Z]")) {
                entity.setSortLetters(letters.toUpperCase());
            } else {
                entity.setSortLetters("#");
            }
            list.add(entity);
        }
        return list;
    }

    private void setViewLine() {
        // Flags the row that ends each letter group by comparing it with the next row. For letters
        // A, A, B the flags are false, true, true, and the final row is always true.
        for (int i = 0; i < mList.size(); i++) {
            //最后一位
            if (i == mList.size() - 1) {
                mList.get(i).getValue().setLast(true);
            } else if (mList.get(i).getSortLetters().equals(mList.get(i + 1).getSortLetters())) {
                //相同
                mList.get(i).getValue().setLast(false);
            } else {
                //不同
                mList.get(i).getValue().setLast(true);
            }
        }
    }

    @Override
    public void requestTeamSuccess(FirmTeamVO firmTeamVO) {
        // A firm flagged as deleted is removed at the stored position and the list and empty state
        // are refreshed; no option dialog opens.
        if (firmTeamVO != null && firmTeamVO.getIsDeleted() == 1) {
            ToastUtils.show("该公司已不存在");
            mList.remove(mClickPos);
            setViewLine();
            mAdapter.notifyDataSetChanged();
            showEmptyView();
            return;
        }

        // The option order sets the index onSelected receives: 0 is always cancel follow, then
        // "设为客户" if any team can still convert to a customer, then "设为线索" if any team can still
        // convert to a clue.
        List<String> stringList = new ArrayList<>();
        stringList.add("取消关注");
        // Both lists are rebuilt on every lookup, and onSelected and setTeamDialog read them after
        // the user chooses.
        mCustomerList = new ArrayList<>();
        mClueList = new ArrayList<>();
        if (firmTeamVO != null && firmTeamVO.getStatusList() != null && firmTeamVO.getStatusList().size() != 0) {
            //是否已转换成客户 0未 1已
            //转换类型 1,转为线索,2转为客户
            for (TeamBean bean: firmTeamVO.getStatusList()){
                // One team can appear in both lists when it has converted to neither a customer
                // nor a clue.
                if (bean.getIsConvertCustomer() == 0){
                    mCustomerList.add(bean);
                }
                if (bean.getIsConvertClue() == 0){
                    mClueList.add(bean);
                }
            }

            if (mCustomerList.size() != 0){
                stringList.add("设为客户");
            }
            if (mClueList.size() != 0){
                stringList.add("设为线索");
            }
        }

        String[] strings = new String[stringList.size()];
        stringList.toArray(strings);

        new BottomDialog.Builder(getActivity(), false)
                .setList(strings)
                .setListener(this)
                .show();
    }

    @Override
    public void onSelected(Dialog dialog, int index, String text) {
        dialog.dismiss();
        // Index 1 means customer only when mCustomerList is not empty. Otherwise only the clue
        // option was added, so index 1 means clue. Index 2 exists only when both lists have teams.
        switch (index) {
            case 0:
                // Cancel follow uses the stored row; the success callback removes that same
                // position.
                FirmMyCollectListVO.ListBean bean = mList.get(mClickPos).getValue();
                if (bean != null) {
                    FirmCancelCollectDTO params = new FirmCancelCollectDTO();
                    params.setFirmId(bean.getFirmId());
                    mPresenter.requestCancelCollect(params);
                }
                break;
            case 1:
                //如果有客户列表，则弹窗选择客户，否则弹窗选择线索
                if (mCustomerList.size() != 0){
                    //客户
                    setTeamDialog(0, "选择客户所属团队", mCustomerList);
                }else {
                    //1线索
                    setTeamDialog(1, "选择联系人所属团队", mClueList);
                }
                break;
            case 2:
                //1线索
                setTeamDialog(1, "选择联系人所属团队", mClueList);
                break;
        }
    }


    /**
     * Teams still eligible for customer or clue conversion, filled by requestTeamSuccess.
     */
    private List<TeamBean> mCustomerList = new ArrayList<>();
    private List<TeamBean> mClueList = new ArrayList<>();

    /**
     *
     * @param scope 0客户 1线索
     */
    private void setTeamDialog(int scope, String content, List<TeamBean> list){
        // Local scope 0 becomes request scope 2 and calls setAsCustomer; local scope 1 becomes
        // request scope 1 and calls setAsClue. The firm is taken from mClickPos when the user
        // confirms the selection.
        FirmTeamSelectDialog dialog = new FirmTeamSelectDialog(getActivity(), content);
        dialog.setList(list);
        dialog.setCallback(listString -> {
            FirmMyCollectListVO.ListBean bean = mList.get(mClickPos).getValue();

            ConvertFriendToCustomerOrClueDTO dto = new ConvertFriendToCustomerOrClueDTO();
            // The firm id is sent as a string and the firm name goes in the team name field.
            dto.setFirmId("" + bean.getFirmId());
            dto.setTeamName(bean.getFirmName());
            dto.setPhone(bean.getContactPhone());

            List<Long> longList = new ArrayList<>();
            for (TeamBean team: listString){
                // Teams with an empty id are skipped. Every other id must parse as a long, because
                // Long.parseLong throws on anything non-numeric.
                if (!TextUtils.isEmpty(team.getTeamId())) {
                    longList.add(Long.parseLong(team.getTeamId()));
                }
            }
            dto.setTeamIdList(longList);

            if (scope == 0){
                //2客户
                dto.setScope(2);
                mPresenter.setAsCustomer(dto);
            }else if (scope == 1){
                //1线索
                dto.setScope(1);
                mPresenter.setAsClue(dto);
            }
        });
        dialog.show();
    }

    @Override
    public void setAsCustomerSuccess() {
        // The list is left unchanged after a conversion; only a toast confirms it.
        ToastNewUtils.show("设为客户成功");
    }

    @Override
    public void setAsClueSuccess() {
        ToastNewUtils.show("设为线索成功");
    }

    @Override
    public void requestDetailSuccess(FirmDetailVO firmDetailVO) {
        if (firmDetailVO != null) {
            // A deleted firm is handled the same way as in requestTeamSuccess: the row is removed
            // and no detail screen opens.
            if (firmDetailVO.getIsDeleted() == 1){
                ToastUtils.show("该公司已不存在");
                mList.remove(mClickPos);
                setViewLine();
                mAdapter.notifyDataSetChanged();
                showEmptyView();
                return;
            }

            Intent intent = new Intent();
            // The detail screen gets the whole detail object under the key "firm_bean".
            intent.putExtra("firm_bean", firmDetailVO);
            startActivity(intent, FirmDetailActivity.class);
        }
    }

    @Override
    public void requestFailureDelete(HttpFailure httpFailure) {
        // Only the firm-deleted failure code removes the stored row; any other failure leaves the
        // list as it is.
        if (httpFailure != null && httpFailure.getCode() == HttpFailure.FIRM_DELETE){
            mList.remove(mClickPos);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestCancelCollectSuccess() {
        ToastNewUtils.show("取消关注成功");
        // The row is removed locally instead of reloading, and a MESSAGE event is posted for other
        // EventBus subscribers.
        mList.remove(mClickPos);
        mAdapter.notifyDataSetChanged();
        EventBusMode eventBusMode = new EventBusMode<>(EventBusType.MESSAGE);
        EventBus.getDefault().post(eventBusMode);
        //显示空视图
        showEmptyView();
    }



    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReceiver(EventBusMode dataBus) {
        // After a firm is followed elsewhere, the list reloads from page 1 without a dialog.
        if (dataBus.getEventBusType() == EventBusType.REFRESH_FIRM_COLLECT) {
            //关注公司后列表刷新
            mPage = 1;
            requestList(false);
        } else if (dataBus.getEventBusType() == EventBusType.FIRM_DELETE) {
            //删除
            deleteItem((String) dataBus.getMode());
        }

    }


    /**
     * 删除某一项
     *
     * @param employId
     */
    public void deleteItem(String employId) {
        // Removes only the first row whose firm id matches, then stops. employId must be non-null,
        // because equals is called on it.
        for (int i = 0; i < mList.size(); i++) {
            if (employId.equals(mList.get(i).getValue().getFirmId())) {
                mList.remove(i);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }


    /**
     * Base-class event hook. Only REFRESH_FIRM_COMPANY is handled; it updates the certification
     * status of one row.
     */
    @Override
    public void getEventBusData(EventBusMode mode) {
        if (mode == null) {
            return;
        }
        switch (mode.getEventBusType()) {
            case REFRESH_FIRM_COMPANY:
                refreshData((FirmEventBusBean) mode.getMode());
                break;
            default:
                break;
        }
    }

    private void refreshData(FirmEventBusBean busBean) {
        KLog.d("busBean = " + busBean);
        if (CollectionUtils.isNotEmpty(mList)) {
            for (AZItemEntity<FirmMyCollectListVO.ListBean> data : mList) {
                // Firm ids are stored as strings and parsed to long to compare with the event's
                // id, so a non-numeric id would throw. Only the first match is updated, after
                // which the method returns.
                if (Long.parseLong(data.getValue().getFirmId()) == busBean.getFirmId()) {
                    data.getValue().setIsAttestation(busBean.getStatus());
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }


    @Override
    public void onLetterChange(String letter) {
        if (mAdapter == null) {
            return;
        }
        //该字母首次出现的位置
        int position = mAdapter.getSortLettersFirstPosition(letter);
        if (position != -1) {
            RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
            // With a zero offset the group's first row sits at the top of the list.
            if (manager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
            } else if (manager != null) {
                manager.scrollToPosition(position);
            }
        }
    }

    @Override
    public void onItemChild(View view, int position) {
        // The "more" button starts the same team lookup as a long press.
        if (view.getId() == R.id.rl_more) {
            if (mList.size() == 0){
                return;
            }
            mClickPos = position;
            FirmTeamDTO teamDTO = new FirmTeamDTO();
            teamDTO.setFirmId(mList.get(position).getValue().getFirmId());
            mPresenter.requestTeam(teamDTO);
        } else if (view.getId() == R.id.tv_de_certification) {
            // Certification is allowed only when validateTeam accepts the firm name. Its search id
            // is then passed to the request screen along with -1L, and the host activity is cast
            // to AddressBookActivity.
            ValidateResult validateResult = RequestFirmActivity.validateTeam(mList.get(position).getValue().getFirmName());
            if (!validateResult.isValidate()) {
                ToastUtils.show("您目前不在该团队，无法提交认证，请先创建或加入团队");
                return;
            }

            FirmMyCollectListVO.ListBean bean = mList.get(position).getValue();
            startActivity(RequestFirmActivity.startRequestFirm(getContext(), bean.getFirmId(),
                    bean.getLogo(),
                    bean.getIsAttestation(), bean.getFirmName(), -1L, validateResult.getmSearchId(), (AddressBookActivity) getActivity()));
        }
    }

}
