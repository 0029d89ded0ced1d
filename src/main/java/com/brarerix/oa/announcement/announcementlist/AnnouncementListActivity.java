/*
 * Shows a paged, searchable and filterable list of announcements with swipe-to-delete and
 * tap-to-open. The search keyword, the read filter (isAll plus isRead), the class id and pageNum
 * live in fields, and every change resets or advances pageNum and passes all of them to the
 * presenter's checkNoticeList. The answer comes back through checkSuccess, which rebuilds the
 * filter banner from the label fields and then either replaces or appends the adapter data. The
 * create button and the delete menu stay off until queryAppModelCodeSuccess reports the matching
 * permission codes.
 */
package com.brarerix.oa.announcement.announcementlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.QueryAppModelCodeListener;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.PageUtil;
import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.announcement.announcementCreate.AnnouncementCreateActivity;
import com.brarerix.oa.announcement.announcementDetail.AnnounceDetailActivity;
import com.brarerix.oa.announcement.announcementfiltrate.AnnouncementFiltrateActivity;
import com.brarerix.oa.model.result.AnnouncementClassifyResult;
import com.brarerix.oa.model.result.NoticeList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class AnnouncementListActivity extends BaseMVPActivity<AnnouncementListContract.View, AnnouncementListPresenter>
        implements AnnouncementListContract.View, View.OnClickListener, TextWatcher, QueryAppModelCodeListener,
        OnItemMenuClickListener, OnItemClickListener, SwipeMenuCreator, OnRefreshLoadMoreListener {

    private EditText search;
    private ImageView back, rightTop, createImageView, filterDelete;
    private TextView filterText;
    private RelativeLayout filterLayout;
    private AnnouncementListAdapter announcementAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Owned by the adapter once initView passes it in, so rows are read through
     * announcementAdapter.getData() afterwards.
     */
    private List<NoticeList> announcementList = new ArrayList<>();//公告列表
    /**
     * Page sent with the next request: 1 after any filter, search, refresh or create change, and
     * incremented by onLoadMore.
     */
    private int pageNum = 1;
    private String searchContent;
    /**
     * Banner labels for the chosen read state and class; checkSuccess builds the banner text only
     * from these and searchContent.
     */
    private String readStatusContent;
    private String classifyContent;
    /**
     * Set true only in checkSuccess, when a keyword is the sole active condition; onClick uses it
     * to decide whether to clear the search box.
     */
    private boolean isSearch;
    private boolean isRead;
    private Long noticeClassifyId;
    /**
     * When true the read filter is left out of the request and isRead is ignored; when false
     * isRead picks read (true) or unread (false) items.
     */
    private boolean isAll = true;
    private String title;
    /**
     * Comes from the "flag" extra; when true both the back button and the back key open the home
     * screen instead of just finishing.
     */
    private boolean isMessage;
    /**
     * Turned on by the permission query; onCreateMenu adds the delete item only when this is set.
     */
    private boolean canDelete = false;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            isMessage = intent.getBooleanExtra("flag", false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_announcement_list;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initData() {
        mPresenter.checkNoticeList(isAll, smartRefreshLayout, pageNum, isRead, searchContent, noticeClassifyId);
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        back = findViewById(R.id.img_back);
        TextView titleView = findViewById(R.id.tv_title_top);
        TextView companyNameView = findViewById(R.id.tv_company_name);
        rightTop = findViewById(R.id.img_right_top);
        search = findViewById(R.id.oa_activity_announcement_list_search);
        filterText = findViewById(R.id.oa_activity_announcement_list_filter_text);
        filterDelete = findViewById(R.id.oa_activity_announcement_list_filter_delete);
        filterLayout = findViewById(R.id.oa_activity_announcement_list_filter);
        SwipeRecyclerView recyclerView = findViewById(R.id.oa_activity_announcement_list_swipeRecyclerView);
        smartRefreshLayout = findViewById(R.id.oa_activity_announcement_list_smartRefreshLayout);
        createImageView = findViewById(R.id.include_createImageView);
        titleView.setText(title);
        // Stays hidden unless queryAppModelCodeSuccess finds the create permission code.
        createImageView.setVisibility(View.GONE);
        rightTop.setVisibility(View.VISIBLE);
        rightTop.setImageResource(R.drawable.ic_approval_shaixuan);
        BaseUtils.setCompanyNameAndState(companyNameView);
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        announcementAdapter = new AnnouncementListAdapter(announcementList);
        recyclerView.setSwipeMenuCreator(this);
        recyclerView.setOnItemMenuClickListener(this);
        recyclerView.setOnItemClickListener(this);
        announcementAdapter.setEmptyView(R.layout.empty_documents, smartRefreshLayout);
        announcementAdapter.setFooterView(BaseUtils.getFooterView(this, recyclerView));
        recyclerView.setAdapter(announcementAdapter);
        // Asks for the permissions under this module code; the answer arrives in
        // queryAppModelCodeSuccess.
        ArrayList<String> codes = new ArrayList<>();
        codes.add("OA-M6-P25");
        BaseUtils.queryAppModelCode(getNetTag(), new QueryAppModelCodeRequest(codes), this);
    }

    @Override
    protected void initListener() {
        search.addTextChangedListener(this);
        back.setOnClickListener(this);
        rightTop.setOnClickListener(this);
        createImageView.setOnClickListener(this);
        filterDelete.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable)) {
            searchContent = null;
            isSearch = false;
        } else {
            searchContent = editable.toString();
        }
        pageNum = 1;
        mPresenter.checkNoticeList(isAll, smartRefreshLayout, pageNum, isRead, searchContent, noticeClassifyId);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == back.getId()) {
            if (isMessage) {
                jumpToHome();
            } else {
                finish();
            }
        } else if (view.getId() == rightTop.getId()) {
            // The filter screen gets the current read state and class id, the id sent as a string;
            // its answer returns under request code 1.
            Intent intent = new Intent(this, AnnouncementFiltrateActivity.class);
            intent.putExtra("is_all", isAll);
            intent.putExtra("is_read", isRead);
            if (noticeClassifyId != null) {
                intent.putExtra("notice_id", noticeClassifyId + "");
            }
            startActivityForResult(intent, 1);
        } else if (view.getId() == createImageView.getId()) {
            startActivityForResult(AnnouncementCreateActivity.class, 2);
        } else if (view.getId() == filterDelete.getId()) {
            // Clears every filter and, only when a keyword search was active, the search box too,
            // then reloads page 1 with read filtering off.
            filterLayout.setVisibility(View.GONE);
            isAll = true;
            readStatusContent = null;
            classifyContent = null;
            noticeClassifyId = null;
            if (isSearch) {
                //清空搜索条件
                searchContent = null;
                search.getText().clear();
                isSearch = false;
            }
            isRead = false;
            pageNum = 1;
            mPresenter.checkNoticeList(isAll, smartRefreshLayout, pageNum, false, searchContent, noticeClassifyId);
        }
    }

    @Override
    public void checkSuccess(PageUtil pageUtil) {
        if (TextUtils.isEmpty(readStatusContent)) {//没有筛选"是否已读"条件时
            if (TextUtils.isEmpty(classifyContent)) {//没有筛选"全部分类"条件时
                if (TextUtils.isEmpty(searchContent)) {//没有搜索时
                    filterLayout.setVisibility(View.GONE);
                } else {//有搜索时
                    // Only this branch, a keyword with no read or class filter, marks the screen
                    // as searching.
                    isSearch = true;
                    filterLayout.setVisibility(View.VISIBLE);
                    String s = "搜索结果：" + pageUtil.getTotalCount() + "条";
                    filterText.setText(s);
                }
            } else {
                filterLayout.setVisibility(View.VISIBLE);
                String s = "已选择：" + classifyContent;
                filterText.setText(s);
            }
        } else {//筛选"是否已读"时(1、已读/未读；2、搜索时；3、两个都有时；)
            filterLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(classifyContent)) {//没有筛选"全部分类"
                if (TextUtils.isEmpty(searchContent)) {//没有搜索时
                    String s = "已选择：" + readStatusContent;
                    filterText.setText(s);
                } else {
                    String s = "已选择：" + readStatusContent + "\n搜索结果：共" + pageUtil.getTotalCount() + "条";
                    filterText.setText(s);
                }
            } else {//有"全部分类"条件时
                if (TextUtils.isEmpty(searchContent)) {//没有搜索时
                    String s = "已选择：" + readStatusContent + "、" + classifyContent;
                    filterText.setText(s);
                } else {
                    String s = "已选择：" + readStatusContent + "、" + classifyContent + "\n搜索结果：共" + pageUtil.getTotalCount() + "条";
                    filterText.setText(s);
                }
            }
        }
        // Page 1 replaces the list. Load-more is turned off when there is at most one page.
        if (pageNum == 1) {
            announcementAdapter.setNewData(pageUtil.getList());
            smartRefreshLayout.setEnableLoadMore(pageUtil.getTotalPages() > 1);
        } else {
            // Later pages are appended after a 500 ms delay. When pageNum has reached totalPages
            // load-more is switched off; for example, with 3 pages the second load-more makes
            // pageNum 3, so that page is appended and loading stops.
            new Handler().postDelayed(() -> {
                if (pageNum == pageUtil.getTotalPages()) {
                    announcementAdapter.addData(pageUtil.getList());
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    announcementAdapter.addData(pageUtil.getList());
                }
            }, 500);
        }
    }

    @Override
    public void delSuccess(int delPosition) {
        announcementAdapter.remove(delPosition);
        if (CollectionUtils.isEmpty(announcementAdapter.getData())) {//列表为空后刷新
            pageNum = 1;
            mPresenter.checkNoticeList(isAll, smartRefreshLayout, pageNum, isRead, searchContent, noticeClassifyId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1://筛选回调刷新
                    if (data == null) return;
                    AnnouncementClassifyResult deputyBean = (AnnouncementClassifyResult) data.getSerializableExtra("deputy_bean");//已读状态
                    AnnouncementClassifyResult bean = (AnnouncementClassifyResult) data.getSerializableExtra("bean");//公告分类
                    // No read choice means all states. Deputy id 1 selects read items only, id 2
                    // unread only, and a null id all states; the label is still taken from the
                    // bean's name in each case.
                    if (deputyBean == null) {//没有选择是否已读时
                        readStatusContent = null;
                        isAll = true;
                        isRead = false;
                    } else {
                        Long id = deputyBean.getId();
                        if (id == null) {//已读/未读都不选的时候
                            isAll = true;
                            isRead = false;
                        } else if (id == 1) {
                            isAll = false;
                            isRead = true;
                        } else if (id == 2) {
                            isAll = false;
                            isRead = false;
                        }
                        readStatusContent = deputyBean.getNoticeClassifyName();
                    }
                    if (bean == null) {
                        noticeClassifyId = null;
                        classifyContent = null;
                    } else {
                        // A null class bean clears both the class id and its label so the request
                        // and the banner agree.
                        noticeClassifyId = bean.getId();
                        classifyContent = bean.getNoticeClassifyName();
                    }
                    pageNum = 1;
                    mPresenter.checkNoticeList(isAll, smartRefreshLayout, pageNum, isRead, searchContent, noticeClassifyId);
                    break;
                case 2://创建公告回调刷新
                    // After creating an announcement every filter and the keyword are reset, so
                    // page 1 is loaded unfiltered.
                    if (filterLayout.getVisibility() == View.VISIBLE) {
                        filterLayout.setVisibility(View.GONE);
                    }
                    pageNum = 1;
                    isAll = true;
                    isRead = false;
                    searchContent = null;
                    search.getText().clear();
                    noticeClassifyId = null;
                    readStatusContent = null;
                    classifyContent = null;
                    mPresenter.checkNoticeList(isAll, smartRefreshLayout, pageNum, isRead, searchContent, noticeClassifyId);
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && isMessage) {
            jumpToHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void jumpToHome() {
        // Any exception from starting the home screen is printed and the current screen stays
        // open.
        try {
            startActivity(ModuleSelect.selectHomeActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void queryAppModelCodeSuccess(List<QueryAppModelCodeResult> result) {
        if (CollectionUtils.isEmpty(result)) return;
        for (QueryAppModelCodeResult item : result) {
            if (TextUtils.equals(item.getCode(), "OA-M6-P25-A1")) {
                createImageView.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(item.getCode(), "OA-M6-P25-D1")) {
                canDelete = true;
            }
        }

    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        int position = menuBridge.getPosition();
        if (position != 0) {
            position -= 1;
        }
        switch (position) {
            case 0:
                DialogUtils.showWarningDialog(getContext(),
                        getString(R.string.oa_schedule_delete_announcement),
                        getString(R.string.cancel), () -> {
                        }, getString(R.string.sure), (WarnDialog.OnSureClickListener) () -> {
                            // The row is looked up by the adapter position captured at swipe time,
                            // when the user confirms; a null item sends no request.
                            NoticeList item = announcementAdapter.getItem(adapterPosition);
                            if (item != null) {
                                long id = item.getId();
                                mPresenter.delNotice(id, adapterPosition);
                            }

                        });
                break;
        }
        menuBridge.closeMenu();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        List<NoticeList> data = announcementAdapter.getData();
        if (position == data.size()) return;//footview
        if (CollectionUtils.isEmpty(data)) return;
        NoticeList noticeList = data.get(position);
        if (noticeList == null) return;
        //跳转到公告详情页面
        Intent intent = new Intent();
        intent.putExtra("id", noticeList.getId());
        startActivity(intent, AnnounceDetailActivity.class);
        //修改当前item已读/未读状态
        if (!noticeList.isReadStatus()) {
            noticeList.setReadStatus(true);
            announcementAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
        if (CollectionUtils.isNotEmpty(announcementAdapter.getData()) && canDelete) {
            SwipeMenuItem addItem = new SwipeMenuItem(getContext())
                    .setImage(R.drawable.ic_delete_rv)
                    .setWidth(getResources().getDimensionPixelOffset(R.dimen.x70))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(addItem); // 添加一个按钮到右侧菜单。
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNum++;
        mPresenter.checkNoticeList(isAll, smartRefreshLayout, pageNum, isRead, searchContent, noticeClassifyId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        mPresenter.checkNoticeList(isAll, smartRefreshLayout, pageNum, isRead, searchContent, noticeClassifyId);
    }
}
