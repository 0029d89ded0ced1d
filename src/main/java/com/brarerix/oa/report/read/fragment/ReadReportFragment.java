/*
 * Shows a paged, searchable list of reports under three tabs. Every tab switch, search edit and
 * filter change mutates or replaces one shared request and reloads from page 1. All loads go
 * through getServerData, which stamps the page number on requestBean and hands it to the
 * presenter. The presenter answers through pageReadReport, which replaces or appends rows and
 * decides whether load-more stays on. Likes, reads and comment counts changed in the detail
 * screens come back as EventBus events and patch the row stored in currentResultCode. The host
 * activity is cast to ReportMainActivity, and setPosition must run before initData for its tab and
 * request to take effect.
 */
package com.brarerix.oa.report.read.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.PageUtil;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.LaudReportRequest;
import com.brarerix.oa.model.request.LookReportRequestBean;
import com.brarerix.oa.model.result.LookReportResultBean;
import com.brarerix.oa.report.adapter.ReadReportAdapter;
import com.brarerix.oa.report.main.ReportMainActivity;
import com.brarerix.oa.report.read.detail.ReadReportDetailActivity;
import com.brarerix.oa.report.read.detail_new.ReadReportDetailNewActivity;
import com.brarerix.oa.report.read.likecomment.LikeCommentListActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class ReadReportFragment extends BaseMVPFragment<ReadReportContract.View, ReadReportPresenter>
        implements ReadReportContract.View, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener, OnTabSelectListener, View.OnKeyListener, TextWatcher {
    /**
     * 1-based page of the most recent request: reset to 1 on refresh, incremented on load-more,
     * and compared with the total page count in pageReadReport.
     */
    private int page = 1;
    private ReadReportAdapter mAdapter;
    private TextView mTvMsgCount;
    private SmartRefreshLayout mRefreshLayout;
    private ImageView mDeleteIv;
    private CommonTabLayout mTabLayout;
    /**
     * Query sent with every load. Tabs, search text and the delete button edit it in place, while
     * the filter event and setPosition replace the whole object.
     */
    private LookReportRequestBean requestBean = new LookReportRequestBean();
    private EditText mEtSearch;
    /**
     * Adapter position of the last row opened, -1 until a row is tapped; event handlers patch a
     * row only when the event's tempInt equals this value.
     */
    private int currentResultCode = -1;
    /**
     * Tab selected when initData runs; stays 0 unless setPosition sets it to 2 first.
     */
    private int tabPosition = 0;
    private View headerView;
    private SimpleDraweeView mIvMsgHead1;
    private SimpleDraweeView mIvMsgHead2;
    private SimpleDraweeView mIvMsgHead3;
    private SimpleDraweeView mIvMsgHead4;
    private SimpleDraweeView mIvMsgHead5;
    private LinearLayout mLlMsgCount;
    private RelativeLayout mFilterRl;
    private TextView mFilterTextTv;
    /**
     * Only read by onItemClick, which forwards it to the detail screen as the "permission" extra.
     */
    private boolean hasPermission = false;


    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.oa_fragment_read_report;
    }

    @Override
    protected void initView(android.view.View view) {
        // Registers with the default EventBus before the first load, so events posted while a
        // request is in flight can still reach this fragment.
        EventBus.getDefault().register(this);
        mEtSearch = view.findViewById(R.id.et_search);
        mTabLayout = view.findViewById(R.id.tabLayout);
        mFilterTextTv = view.findViewById(R.id.tv_filter_text);
        mDeleteIv = view.findViewById(R.id.iv_delete);
        mFilterRl = view.findViewById(R.id.rl_filter);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ReadReportAdapter();
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(OAUtils.getEmptyView(_mActivity,false, getResources().getString(R.string.base_empty_no_data)));
        // Inflated once and kept, so pageReadReport can remove and re-add the same header instance
        // on every response; attach is false, so the parent only supplies layout params.
        headerView = getLayoutInflater().inflate(R.layout.oa_item_read_report_header, (ViewGroup) recyclerView.getParent(), false);
        mIvMsgHead1 = headerView.findViewById(R.id.iv_msg_head_1);
        mIvMsgHead2 = headerView.findViewById(R.id.iv_msg_head_2);
        mIvMsgHead3 = headerView.findViewById(R.id.iv_msg_head_3);
        mIvMsgHead4 = headerView.findViewById(R.id.iv_msg_head_4);
        mIvMsgHead5 = headerView.findViewById(R.id.iv_msg_head_5);
        mTvMsgCount = headerView.findViewById(R.id.tv_msg_count);
        mLlMsgCount = headerView.findViewById(R.id.ll_msg_count);
        //添加底部 item
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), recyclerView));

        mEtSearch.clearFocus();
        // Starts with refresh and auto load-more enabled; pageReadReport later switches load-more
        // per response.
        mRefreshLayout.setEnableLoadMore(true).setEnableAutoLoadMore(true).setEnableRefresh(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("未读", 0, 0));
        mTabEntities.add(new TabEntity("发给我的", 0, 0));
        mTabEntities.add(new TabEntity("我发出的", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(tabPosition);
        // Tab 0 starts from a fresh request limited to unread reports. Otherwise the request
        // injected by setPosition is kept, and its report type sets the filter label. Type ids "1"
        // to "3" map to their labels, an empty id maps to the all-types label, and any other id
        // leaves the label empty.
        if (tabPosition == 0) {//默认加载未读数据
            requestBean = new LookReportRequestBean();
            requestBean.setRead(false);
        } else {
            String reportTypeId = requestBean.getReportTypeId();
            String typeName = "";
            if (TextUtils.isEmpty(reportTypeId)) {
                typeName = "全部汇报";
            } else if (reportTypeId.equals("1")) {
                typeName = "日报";
            } else if (reportTypeId.equals("2")) {
                typeName = "周报";
            } else if (reportTypeId.equals("3")) {
                typeName = "月报";
            }
            mFilterRl.setVisibility(View.VISIBLE);
            typeName = typeName + "";
            mFilterTextTv.setVisibility(View.VISIBLE);
            mFilterTextTv.setText(typeName);
        }
        // The first load always starts at page 1 and shows the progress dialog.
        getServerData(true, true);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemChildClickListener(this);
        mLlMsgCount.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mDeleteIv.setOnClickListener(this);
        mTabLayout.setOnTabSelectListener(this);
        mEtSearch.setOnKeyListener(this);
        mEtSearch.addTextChangedListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        // The like request asks for the opposite of the row's current state. The row itself
        // changes only when the server call succeeds and laudReport(position) runs.
        if (mAdapter.equals(adapter)) {
            if (view.getId() == R.id.ll_zan) {
                LookReportResultBean.PageInfoBean pageInfoBean = mAdapter.getData().get(position);
                LaudReportRequest requestBean = new LaudReportRequest();
                requestBean.setLaud(!pageInfoBean.isLaud());
                requestBean.setReportId(pageInfoBean.getId());
                mPresenter.laudReport(requestBean, position);
            } else if (view.getId() == R.id.iv_photo) {
                LookReportResultBean.PageInfoBean pageInfoBean = mAdapter.getData().get(position);
                // Opens the author's profile, keyed by the row's createBy value as a string.
                BaseUtils.jump2SingleChatUserInfoActivity(getActivity(), String.valueOf(pageInfoBean.getCreateBy()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_msg_count) {
            mLlMsgCount.setVisibility(View.GONE);//点击后消失
            // The message bar is hidden before the like/comment list opens with request code 1,
            // and it stays hidden until a later response carries a report message.
            startActivityForResult(new Intent(), LikeCommentListActivity.class, 1);
        } else if (id == R.id.iv_delete) {
            // Clears the people, sender, time and type filters but keeps the tab's read and
            // send/receive fields and the search name. It then resets the host's filter state,
            // reloads page 1, and posts SELECT_REPORT_PICTURE with mode 1.
            mFilterRl.setVisibility(View.GONE);
            requestBean.setList(null);
            requestBean.setSenderIdList(null);
            requestBean.setBeginTime("");
            requestBean.setShowBeginTime("");
            requestBean.setEndTime("");
            requestBean.setShowEndTime("");
            requestBean.setReportTypeId(null);
            ((ReportMainActivity)getActivity()).clear();
            getServerData(true, true);

            EventBusMode<Integer> eventBusMode = new EventBusMode<>(EventBusType.SELECT_REPORT_PICTURE);
            eventBusMode.setMode(1);
            EventBus.getDefault().post(eventBusMode);
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        // The position is recorded before navigating, so like, comment and read events coming back
        // from the detail screen patch this row.
        currentResultCode = position;
        LookReportResultBean.PageInfoBean pageInfoBean = mAdapter.getData().get(position);
        if (pageInfoBean != null) {
            Intent intent;
            // Report type 4 opens ReadReportDetailActivity; every other type opens
            // ReadReportDetailNewActivity.
            if (pageInfoBean.getReportTypeId() == 4) {
                intent = new Intent(getContext(), ReadReportDetailActivity.class);
            } else {
                intent = new Intent(getContext(), ReadReportDetailNewActivity.class);
            }
            intent.putExtra("reportId", String.valueOf(pageInfoBean.getId()));
            intent.putExtra("permission", hasPermission);
            intent.putExtra("position", position);
            Boolean flag = requestBean.getRead();
            // The "flag" extra is added only when the request carries a read filter. Tab 0 sets it
            // to false; tabs 1 and 2 set it to null.
            if (flag!=null){
                intent.putExtra("flag", flag);
            }
            startActivity(intent);
        }
    }

    @Override
    public void pageReadReport(LookReportResultBean bean) {
        // The header is removed and load-more is disabled before the null checks. A null bean or
        // null page info therefore leaves the list with no header and no further paging.
        mAdapter.removeHeaderView(headerView);
        mRefreshLayout.setEnableLoadMore(false);
        if (bean == null) {
            return;
        }
        //头部分显示
        LookReportResultBean.ReportMessageBean reportMessage = bean.getReportMessage();
        if (reportMessage != null) {
            // The header is re-added only when the response carries a report message, and the bar
            // shows that message's count.
            mAdapter.setHeaderView(headerView);
            mLlMsgCount.setVisibility(View.VISIBLE);
            mTvMsgCount.setText(reportMessage.getNumber() + "条消息");
            //设置最新消息头像
            List<String> headList = reportMessage.getHeadUrlList();
            setHeadList(headList);
        } else {
            mLlMsgCount.setVisibility(View.GONE);
        }

        PageUtil<LookReportResultBean.PageInfoBean> pageInfo = bean.getPageInfo();
        if (pageInfo == null) {
            return;
        }

        // Load-more stays on while the current page is below the total page count. For
        // example, page 2 of 3 keeps it on, and page 3 of 3 turns it off.
        mRefreshLayout.setEnableLoadMore(pageInfo.getTotalPages() > page);
        List<LookReportResultBean.PageInfoBean> list = pageInfo.getList();
        // Page 1 replaces the whole list. A later page is appended unless every one of its items
        // is already present, judged by the item class's equals, so a repeated page is not added
        // twice.
        if (page == 1) {
            mAdapter.setNewData(list);
        } else {
            if (list != null && !mAdapter.getData().containsAll(list)) {
                mAdapter.addData(list);
            }
        }
    }

    /**
     * 最新消息头像
     */
    private void setHeadList(List<String> headList) {
        // Shows one avatar per URL for up to five URLs and hides the unused slots. For example,
        // three URLs show heads 1 to 3 and hide 4 and 5, while eight URLs still show only the
        // first five. A null or empty list hides the whole message bar.
        if (CollectionUtils.isNotEmpty(headList)) {
            int size = headList.size();
            if (size == 1) {
                mIvMsgHead1.setVisibility(View.VISIBLE);
                mIvMsgHead2.setVisibility(View.GONE);
                mIvMsgHead3.setVisibility(View.GONE);
                mIvMsgHead4.setVisibility(View.GONE);
                mIvMsgHead5.setVisibility(View.GONE);
                FrescoUtil.loadImage(mIvMsgHead1, headList.get(0));
            } else if (size == 2) {
                mIvMsgHead1.setVisibility(View.VISIBLE);
                mIvMsgHead2.setVisibility(View.VISIBLE);
                mIvMsgHead3.setVisibility(View.GONE);
                mIvMsgHead4.setVisibility(View.GONE);
                mIvMsgHead5.setVisibility(View.GONE);
                FrescoUtil.loadImage(mIvMsgHead1, headList.get(0));
                FrescoUtil.loadImage(mIvMsgHead2, headList.get(1));
            } else if (size == 3) {
                mIvMsgHead1.setVisibility(View.VISIBLE);
                mIvMsgHead2.setVisibility(View.VISIBLE);
                mIvMsgHead3.setVisibility(View.VISIBLE);
                mIvMsgHead4.setVisibility(View.GONE);
                mIvMsgHead5.setVisibility(View.GONE);
                FrescoUtil.loadImage(mIvMsgHead1, headList.get(0));
                FrescoUtil.loadImage(mIvMsgHead2, headList.get(1));
                FrescoUtil.loadImage(mIvMsgHead3, headList.get(2));
            } else if (size == 4) {
                mIvMsgHead1.setVisibility(View.VISIBLE);
                mIvMsgHead2.setVisibility(View.VISIBLE);
                mIvMsgHead3.setVisibility(View.VISIBLE);
                mIvMsgHead4.setVisibility(View.VISIBLE);
                mIvMsgHead5.setVisibility(View.GONE);
                FrescoUtil.loadImage(mIvMsgHead1, headList.get(0));
                FrescoUtil.loadImage(mIvMsgHead2, headList.get(1));
                FrescoUtil.loadImage(mIvMsgHead3, headList.get(2));
                FrescoUtil.loadImage(mIvMsgHead4, headList.get(3));
            } else if (size >= 5) {
                mIvMsgHead1.setVisibility(View.VISIBLE);
                mIvMsgHead2.setVisibility(View.VISIBLE);
                mIvMsgHead3.setVisibility(View.VISIBLE);
                mIvMsgHead4.setVisibility(View.VISIBLE);
                mIvMsgHead5.setVisibility(View.VISIBLE);
                FrescoUtil.loadImage(mIvMsgHead1, headList.get(0));
                FrescoUtil.loadImage(mIvMsgHead2, headList.get(1));
                FrescoUtil.loadImage(mIvMsgHead3, headList.get(2));
                FrescoUtil.loadImage(mIvMsgHead4, headList.get(3));
                FrescoUtil.loadImage(mIvMsgHead5, headList.get(4));
            }
        } else {
            mLlMsgCount.setVisibility(View.GONE);
        }

    }


    @Override
    public void laudReport(int position) {
        // Runs only after the server accepted the like. It flips the row's state and moves the
        // count by one: an unliked row with 3 likes becomes liked with 4. An out-of-range
        // position, for example after the list was reloaded meanwhile, is caught and printed, and
        // the list is left unchanged.
        try {
            mAdapter.getData().get(position).setLaud(!mAdapter.getData().get(position).isLaud());
            if (mAdapter.getData().get(position).isLaud()) {
                mAdapter.getData().get(position).setLaudNumber(mAdapter.getData().get(position).getLaudNumber() + 1);
            } else {
                mAdapter.getData().get(position).setLaudNumber(mAdapter.getData().get(position).getLaudNumber() - 1);
            }
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 1 without the progress dialog.
        getServerData(true, false);
    }

    private void getServerData(boolean isRefresh, boolean showProgress) {
        // The page counter changes before the request is sent. A refresh sends page 1, and a
        // load-more after page 2 sends page 3.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        requestBean.setPageNo(page);
        // The refresh layout travels with the request to the presenter, which passes it to
        // HttpClient.
        mPresenter.pageReadReport(requestBean, mRefreshLayout, showProgress);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more requests the next page, and pageReadReport appends it.
        getServerData(false, false);
    }

    public LookReportRequestBean getRequestBean() {
        // Returns the live request object, so the host sees and can change the same instance this
        // fragment sends.
        return requestBean;
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onTabSelect(int position) {
        // Tab 0 drops the send/receive filter and asks for unread reports. Tab 1 uses
        // sendOrReceive "2" with no read filter. Tab 2 uses "1", also clears the people and sender
        // lists, and hides the header. The time and type filters survive tab switches. Each case
        // reloads page 1 with the progress dialog.
        switch (position) {
            case 0:
                requestBean.setSendOrReceive(null);
                headerView.setVisibility(View.VISIBLE);
                mFilterTextTv.setVisibility(View.VISIBLE);
                requestBean.setRead(false);
                getServerData(true, true);
                break;
            case 1:
                requestBean.setSendOrReceive("2");
                headerView.setVisibility(View.VISIBLE);
                mFilterTextTv.setVisibility(View.VISIBLE);
                requestBean.setRead(null);
                getServerData(true, true);
                break;
            case 2:
                requestBean.setSendOrReceive("1");
                headerView.setVisibility(View.GONE);
                mFilterTextTv.setVisibility(View.VISIBLE);
                requestBean.setList(null);
                requestBean.setSenderIdList(null);
                requestBean.setRead(null);
                getServerData(true, true);
                break;
        }
        ((ReportMainActivity) getActivity()).setSearch(requestBean);
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        if (eventBusMode != null) {
            switch (eventBusMode.getEventBusType()) {
                // A plain refresh event reloads page 1 quietly and keeps all filters.
                case REFRESH_READ_REPORT_LIST://刷新数据
                    getServerData(true, false);
                    break;
                case REFRESH_READ_REPORT_LIST2:
                    // Reloads only while the list is limited to unread reports, so the report just
                    // read can drop out. The row at the stored position is also marked read and
                    // redrawn if it matches the event.
                    if (requestBean.getRead() != null && !requestBean.getRead()) {
                        getServerData(true, false);
                    }
                    if (eventBusMode.getTempInt() == currentResultCode) {
                        mAdapter.getData().get(currentResultCode).setRead(true);
                        mAdapter.setData(currentResultCode, mAdapter.getData().get(currentResultCode));
                    }
                    break;
                case LAUD_REPORT://点赞
                    if (eventBusMode.getTempInt() == currentResultCode) {
                        LookReportResultBean.PageInfoBean infoBean = mAdapter.getData().get(currentResultCode);
                        // The event's mode carries the new like state as a Boolean. The count
                        // moves by one in that direction, as in laudReport, and the row is
                        // redrawn.
                        Boolean isLaud = (Boolean) eventBusMode.getMode();
                        if (isLaud) {
                            infoBean.setLaudNumber(infoBean.getLaudNumber() + 1);
                        } else {
                            infoBean.setLaudNumber(infoBean.getLaudNumber() - 1);
                        }
                        infoBean.setLaud(isLaud);
                        mAdapter.setData(currentResultCode, infoBean);
                    }
                    break;
                case REPORT_COMMENT://评论
                    if (eventBusMode.getTempInt() == currentResultCode) {
                        LookReportResultBean.PageInfoBean infoBean = mAdapter.getData().get(currentResultCode);
                        // The event's mode carries the report's comment list, and its size becomes
                        // the row's comment count. A null list makes the method return without
                        // updating the row.
                        List list = (List) eventBusMode.getMode();
                        if (list == null) {
                            return;
                        }
                        infoBean.setCommentNumber(list.size());
                        mAdapter.setData(currentResultCode, infoBean);
                    }
                    break;
                case FILTER__READ_REPORT_LIST://查询
                    // Replaces the request with the filter screen's object and reloads before
                    // building the label.
                    requestBean = (LookReportRequestBean) eventBusMode.getMode();
                    getServerData(true, false);
                    String name = "";
                    boolean isName = false;
                    // Builds the filter label from selected user names joined by "、", then "的",
                    // then the type label. For example, users A and B with type "2" give "A、B的"
                    // followed by the type-2 label. With no users, only the type label is shown.
                    if (requestBean.getList() != null) {
                        StringBuilder builder = new StringBuilder();
                        String sp = "";
                        for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : requestBean.getList()) {
                            builder.append(sp).append(queryTeamOrgEmpTreeResult.getUserName());
                            sp = "、";
                        }
                        name = builder.toString();
                        isName = true;
                    }
                    if (!TextUtils.isEmpty(requestBean.getBeginTime())) {
                        isName = true;
                    }
                    if (!TextUtils.isEmpty(requestBean.getEndTime())) {
                        isName = true;
                    }
                    String typeName = "";

                    String reportTypeId = requestBean.getReportTypeId();

                    if (TextUtils.isEmpty(reportTypeId)) {
                        typeName = "全部汇报";
                    } else if (reportTypeId.equals("1")) {
                        typeName = "日报";
                        isName = true;
                    } else if (reportTypeId.equals("2")) {
                        typeName = "周报";
                        isName = true;
                    } else if (reportTypeId.equals("3")) {
                        typeName = "月报";
                        isName = true;
                    }
                    if (!name.equals("")) {
                        name = name + "的";
                    }
                    // The filter row shows only when users, a begin time, an end time, or a type
                    // id "1" to "3" is set. An empty or unknown type id alone keeps it hidden.
                    mFilterRl.setVisibility(isName ? View.VISIBLE : View.GONE);
                    name = name + typeName;

                    mFilterTextTv.setVisibility(View.VISIBLE);
                    mFilterTextTv.setText(name);
                    break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every text change reloads page 1 quietly. Blank or whitespace-only input sends a null
        // user name, so clearing the box removes the name filter instead of sending an empty
        // string.
        String search = mEtSearch.getText().toString().trim();
        requestBean.setUserName(search.isEmpty() ? null : search);
        getServerData(true, false);
    }

    @Override
    public boolean onKey(android.view.View v, int keyCode, KeyEvent event) {
        // Enter reloads page 1. Returning false lets the EditText handle the key as well.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            getServerData(true, false);
            page = 1;
        }
        return false;
    }

    /**
     * Must be called before initData to take effect. It selects tab 2 and keeps the given request
     * by reference, and that request's report type then sets the initial filter label.
     */
    public void setPosition(LookReportRequestBean requestBean) {
        tabPosition = 2;//默认选中我发出的
        this.requestBean = requestBean;
    }
}
