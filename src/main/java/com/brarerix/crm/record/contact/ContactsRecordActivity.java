/*
 * Shows a paged, searchable list of contacts fetched from the server for a time window, a set of
 * user ids and a type flag taken from the launching intent. initView binds the views, and initData
 * reads the extras, builds the date label and query bounds, then calls initRecyclerView, which
 * creates the adapter and fires the first request. initListener attaches listeners to that
 * adapter, so it must run after initData. Every reload goes through requestList, which sends the
 * current page, search text and filters to the presenter, and the presenter answers through
 * requestListSuccess or requestListFailure. The fields page and contactsList are the state shared
 * between those calls.
 */
package com.brarerix.crm.record.contact;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.contacts.contacts_detail.ContactsDetailActivity;
import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.ContactAddRecordVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Filename:    ContactsRecordActivity.java
 * Description: 新增相关联系人
 */
public class ContactsRecordActivity extends BaseMVPActivity<ContactsRecordContact.View, ContactsRecordPresenter>
        implements ContactsRecordContact.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener{
    private ImageView mImgBack,                                                                         //返回键
            mImgRightTop;                                                                               //快捷操作键
    private TextView mTvTitleTop,                                                                       //标题名称
            mTvCompanyName,                                                                             //公司名称
            mTvNumber,                                                                                  //新增联系人数量
            mTvTime;                                                                                    //查询时间
    private EditText mEtSearch;                                                                         //模糊搜索框
    private RecyclerView mRecyclerView;                                                                 //相关联系人列表
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Handed to the adapter once in initRecyclerView and afterwards only cleared or appended to in
     * place, followed by notifyDataSetChanged; the field itself is never reassigned.
     */
    private List<ContactAddRecordVO.ListEntity> contactsList = new ArrayList<>();
    private ContactsRecordAdapter mAdapter;                                                             //相关联系人的适配器
    /**
     * One-based number of the page to request. Refresh, search and returning from the detail
     * screen reset it to 1, load-more increments it, and a failed request rolls it back.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * User ids sent as the query's user filter; initData replaces this list with the one passed in
     * the intent.
     */
    private List<String> createByList = new ArrayList<>();
    /**
     * Query bounds in "yyyy-MM-dd HH:mm:ss" form, built in initData.
     */
    private String start;
    private String end;
    private int flag;                                                                                   //传递查询新增联系人相关标记
    /**
     * Prefix for the count label, shown as the title followed by the total in parentheses.
     */
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.record_activity_record;
    }

    @Override
    protected void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvTitleTop = (TextView) findViewById(R.id.tv_title_top);
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mImgRightTop = (ImageView) findViewById(R.id.img_right_top);
        mTvNumber = (TextView) findViewById(R.id.tv_number);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mEtSearch.setHint("搜索联系人姓名,电话,关联公司名称");
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        mTvTitleTop.setText("相关联系人");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        // Unchecked cast: the extra is expected to be a serialized list of strings.
        createByList = (List<String>) getIntent().getSerializableExtra("department_user_list");
        title        = getIntent().getStringExtra("title");
        flag         = getIntent().getIntExtra("flag", 0);
        String startTime = getIntent().getStringExtra("start_time");
        String endTime   = getIntent().getStringExtra("end_time");
        // Without both dates the query falls back to the whole current month, from its first day
        // to its last.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            String currentTime = DateSelectUtils.getCurrDate("yyyy-MM-dd");
            startTime = DateSelectUtils.getFirstDayOfMonth(currentTime, "yyyy-MM-dd", "yyyy-MM-dd");
            endTime   = DateSelectUtils.getLastDayOfMonth(currentTime, "yyyy-MM-dd", "yyyy-MM-dd");
        }
        String startDateStr = DateSelectUtils.format2format(startTime, "yyyy-MM-dd", "MM/dd");
        String endDateStr   = DateSelectUtils.format2format(endTime, "yyyy-MM-dd", "MM/dd");
        // When both ends are the same day the label shows a single MM/dd; otherwise the two are
        // joined with a dash, in the form "MM/dd-MM/dd".
        if (TextUtils.equals(startTime, endTime)) {
            mTvTime.setText(startDateStr);
        } else {
            mTvTime.setText(String.format("%s-%s", startDateStr, endDateStr));
        }
        // Padding the dates to the start and end of the day makes the end date inclusive, so a
        // one-day range still covers the full day.
        start = startTime + " 00:00:00";
        end   = endTime + " 23:59:59";
        // Creates mAdapter and sends the first request, so initListener depends on this having
        // run.
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit restarts from page 1 and requests at once without the progress dialog;
                // the first-page flag then makes the success callback clear the old rows.
                page = 1;
                requestList(false);
            }
        });

        // The search key only hides the keyboard, because the text watcher has already sent the
        // query; returning true consumes the action.
        mEtSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mImgBack.getId()) {
            finish();
        }
    }

    private void initRecyclerView() {
        mAdapter = new ContactsRecordAdapter();
        // The empty view appears when contactsList has no rows; the footer is added beneath the
        // list.
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, false, "暂无相关联系人"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(contactsList);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                requestList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestList(false);
            }
        });
        // The initial load is the only request that shows the progress dialog.
        requestList(true);
    }

    /**
     * Builds the request body from the current fields and passes page == 1 as the first-page flag,
     * which comes back unchanged in requestListSuccess.
     */
    private void requestList(boolean isShowProgress) {
        AddRecordDTO addRecordDTO = new AddRecordDTO();
        addRecordDTO.setPageNum(page);
        addRecordDTO.setPageSize(pageSize);
        addRecordDTO.setTeamId(SharedUtils.getCompanyId());
        addRecordDTO.setQueryTimeStart(start);
        addRecordDTO.setQueryTimeEnd(end);
        addRecordDTO.setType(flag);
        addRecordDTO.setUserIds(createByList);
        // Blank or whitespace-only search text leaves the title filter unset, so every contact in
        // the window is listed.
        if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            addRecordDTO.setTitle(mEtSearch.getText().toString().trim());
        }
        mPresenter.requestList(page == 1, isShowProgress, addRecordDTO);
    }

    @Override
    public void requestListSuccess(boolean isFirstPage, ContactAddRecordVO result) {
        // Both finish calls run before the null check, so the refresh and load-more indicators
        // stop even when no data came back.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (result == null) {
            return;
        }
        // A first-page result replaces the list; later pages are appended.
        if (isFirstPage) {
            contactsList.clear();
        }
        mTvNumber.setText(title + "(" +result.getPageTotal() + ")");
        if (CollectionUtils.isNotEmpty(result.getList())) {
            contactsList.addAll(result.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load-more is turned off once the current page reaches the page count. For example, with
        // 3 pages, receiving page 3 disables it, while page 2 keeps it on.
        if (page >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again.
        // For example, a failed page 3 leaves page at 2; page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("source_code", 2);
        intent.putExtra("contact_id", mAdapter.getData().get(position).getContactsId());
        intent.putExtra("consumer_id", mAdapter.getData().get(position).getCustomerId());
        // Request code 9111 is matched in onActivityResult to reload the list when the detail
        // screen returns RESULT_OK.
        startActivityForResult(intent, ContactsDetailActivity.class, 9111);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_phone) {
            // Only the phone icon, registered as a child click view in the adapter, starts a call.
            requestCallPermission(mAdapter.getItem(position));
        }
    }

    /**
     * 拨打客户电话
     * @param listEntity                                                                                前台获得的数据实体
     */
    private void requestCallPermission(ContactAddRecordVO.ListEntity listEntity) {
        // A missing row or an empty number shows a toast instead of asking for the permission.
        if (listEntity == null || TextUtils.isEmpty(listEntity.getContactsPhone())) {
            ToastUtils.show("暂无电话");
            return;
        }
        // Requests CALL_PHONE at runtime; the number reaches callPhone only from the granted
        // callback with a non-empty permission list.
        AndPermission.with(ContactsRecordActivity.this)
                .runtime()
                .permission("android.permission.CALL_PHONE")
                .onGranted((List<String> permissions) -> {if(permissions.size() >0){callPhone(listEntity.getContactsPhone());}else{ToastUtils.show("拨号权限被拒绝");}})
                .start();
    }

    /**
     * 目的为了跳转点击电话图标拨打电话的
     * @param phone                                                                                     客户电话
     */
    private void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 9111) {
            page = 1;
            requestList(false);
        }
    }

    @Override
    protected String setTopBarTitle() {
        // Empty because this screen hides the shared top bar and sets its own title in initData.
        return "";
    }
}
