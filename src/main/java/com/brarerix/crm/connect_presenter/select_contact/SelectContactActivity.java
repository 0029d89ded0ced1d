/*
 * Lists contacts page by page from the server, filtered by the search text and by a scope derived
 * from source_code, and lets the user tick at most one. requestList builds the query and the
 * presenter posts it. requestListSuccess then writes into mList, which is also the adapter's data,
 * and refreshes the view. The Save action sends the ticked contact onward in a way that depends on
 * the code: a creation screen for codes 2, 3 and 4, a result to the caller for 6, or a platform
 * task screen for 7. Code 5 hides the checkboxes and the Save button, which leaves browsing and
 * the detail screen.
 */
package com.brarerix.crm.connect_presenter.select_contact;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.ModuleSelect;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.contacts.contacts_detail.ContactsDetailActivity;
import com.brarerix.crm.follow.create_new_follow.CreateNewFollowActivity;
import com.brarerix.crm.model.request.contact.SelectContactListDTO;
import com.brarerix.crm.model.result.contact.SelectContactListVO;
import com.brarerix.crm.task.create_common_task.CreateCommonTaskActivity;
import com.brarerix.crm.task.create_follow_task.CreateFollowTaskActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectContactActivity extends BaseMVPActivity<SelectContactContract.View, SelectContactPresenter> implements SelectContactContract.View {
    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private ContactAdapter mAdapter;
    /**
     * This is the same list the adapter displays, because it is passed to setNewData.
     * requestListSuccess clears and extends it in place, then notifies the adapter.
     */
    private List<SelectContactListVO.ListBean> mList = new ArrayList<>();
    /**
     * page is the 1-based page most recently requested. Refresh and search reset it to 1, and load
     * more increments it before the request. pageSize stays fixed at 10.
     */
    private int page = 1, pageSize = 10;
    private int sourceCode;
    /**
     * Sent only as the customer filter for codes 4, 5 and 6. Other codes ignore it.
     */
    private String consumerId;

    @Override
    protected int getLayoutId() {
        return R.layout.consumer_activity_select_consumer;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        sourceCode = getIntent().getIntExtra("source_code", 2);
        consumerId = getIntent().getStringExtra("consumer_id");
        mAdapter = new ContactAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无联系人"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        // The first load shows a progress dialog. Later refreshes and searches rely on the refresh
        // layout's own indicator.
        requestList(true, true);
    }

    @Override
    protected void initListener() {
        if (sourceCode != 5) {
            getTopbarView().rightText("保存", view -> {
                // Takes the first checked row. The checkbox handler keeps at most one row checked,
                // so this is the only one.
                SelectContactListVO.ListBean bean = null;
                for (SelectContactListVO.ListBean b : mAdapter.getData()) {
                    if (b.isCheck()) {
                        bean = b;
                        break;
                    }
                }
                if (bean == null) {
                    ToastUtils.show("请选择联系人后保存");
                    return;
                }
                Intent intent = new Intent();
                // A code not handled here, such as 1, passes the empty-selection check and then
                // does nothing.
                if (sourceCode == 2) {
                    intent.putExtra("task_business_code", TypeCode.CONDITION_PRESENTER_CONTACTS);
                    intent.putExtra("contact_list", bean);
                    startActivity(intent, CreateCommonTaskActivity.class);
                } else if (sourceCode == 3) {
                    intent.putExtra("task_business_code", TypeCode.CONDITION_PRESENTER_CONTACTS);
                    intent.putExtra("contact_list", bean);
                    startActivity(intent, CreateFollowTaskActivity.class);
                } else if (sourceCode == 4) {
                    intent.putExtra("source_code", sourceCode);
                    intent.putExtra("contact_list", bean);
                    startActivity(intent, CreateNewFollowActivity.class);
                } else if (sourceCode == 6) {
                    intent.putExtra("contact_list", bean);
                    // Code 6 hands the contact back to the activity that started this screen for a
                    // result, then closes.
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (sourceCode == 7) {
                    try {
                        // If the target activity is already in the back stack, CLEAR_TOP with
                        // SINGLE_TOP removes the activities above it and delivers this intent to
                        // the existing instance instead of creating a new one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("id", bean.getContactsId());
                        intent.putExtra("name", bean.getContactsName());
                        intent.putExtra("type", "CRM-M2");
                        startActivity(intent, ModuleSelect.selectPlatCreateTask());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change restarts at page 1 and sends a fresh request, so each
                // keystroke triggers a search.
                page = 1;
                requestList(true, false);
            }
        });
        // Tapping anywhere on a row except the checkbox opens the contact's detail screen,
        // whatever the selection state.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("contact_id", mAdapter.getData().get(position).getContactsId());
            startActivity(intent, ContactsDetailActivity.class);
        });
        // Tapping a checked box clears only that row. Tapping an unchecked box clears every row
        // first and then checks it, so at most one row is ever checked. That second path needs a
        // full refresh because a different row may have lost its tick.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mAdapter.getData().get(position).isCheck()) {
                mAdapter.getData().get(position).setCheck(false);
                mAdapter.notifyItemChanged(position);
            } else {
                for (SelectContactListVO.ListBean b : mAdapter.getData()) {
                    b.setCheck(false);
                }
                mAdapter.getData().get(position).setCheck(true);
                mAdapter.notifyDataSetChanged();
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(true, false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request. If the response data is null, requestListSuccess
                // rolls it back.
                page++;
                requestList(false, false);
            }
        });

    }


    /**
     * 请求列表
     *
     * @param refresh      是否清空已有数据
     * @param showProgress 是否显示加载框
     */
    private void requestList(boolean refresh, boolean showProgress) {
        // User and team ids are added only when stored values exist. The search text is sent as
        // typed and can match a name or a phone number.
        SelectContactListDTO dto = new SelectContactListDTO();
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            dto.setUserId(Long.parseLong(SharedUtils.getUserId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        dto.setContactsNameOrPhone(mEtSearch.getText().toString());
        // Codes 2 and 3 search the user's own contacts, and codes 4 to 6 search the given
        // customer's contacts. Code 7 and any other value set no scope.
        if (sourceCode == 2 || sourceCode == 3) {
            dto.setContactsScope(TypeCode.CONTACT_TYPE_MY);
        } else if (sourceCode == 4 || sourceCode == 5 || sourceCode == 6) {
            dto.setContactsScope(TypeCode.CONTACT_TYPE_CONSUMER);
            dto.setCustomerId(consumerId);
        }
        dto.setPage(page);
        dto.setPageSize(pageSize);
        mPresenter.requestList(mRefreshLayout, refresh, showProgress, dto);
    }

    @Override
    public void requestListSuccess(boolean refresh, SelectContactListVO vo) {
        // Both indicators are stopped because the same callback serves refresh and load more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A null payload leaves the list and the load-more state unchanged, and a load more gives
        // its page back.
        if (vo == null) {
            if (!refresh) {
                page--;
            }
            return;
        }
        // A refresh replaces the list. A load more appends the new page after the rows already
        // shown.
        if (refresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(vo.getList())) {
            mList.addAll(vo.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load more stays enabled until the current page reaches the total page count. For
        // example, with 3 pages, loading page 3 turns it off. With 0 pages, the first page already
        // turns it off.
        if (page >= vo.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "选择联系人";
    }

    private class ContactAdapter extends BaseQuickAdapter<SelectContactListVO.ListBean, BaseViewHolder> {

        public ContactAdapter() {
            super(R.layout.contact_item_select_contact);
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectContactListVO.ListBean item) {
            TextView tvName = helper.getView(R.id.tv_contact_name);
            TextView tvCall = helper.getView(R.id.tv_call);
            TextView tvJob = helper.getView(R.id.tv_job);
            TextView tvPhone = helper.getView(R.id.tv_phone);
            CRMUtils.setText(tvName, item.getContactsName());
            // Only the three listed codes set the salutation text. Other values clear it.
            switch (item.getContactsCalled()) {
                case 10001: //未知
                    CRMUtils.setText(tvCall, "未知");
                    break;
                case 10002://先生
                    CRMUtils.setText(tvCall, "先生");
                    break;
                case 10003://女士
                    CRMUtils.setText(tvCall, "女士");
                    break;
                default:
                    tvCall.setText("");
                    break;
            }
            CRMUtils.setText(tvJob, item.getContactsPosition());
            CRMUtils.setText(tvPhone, item.getContactsPhone());
            ImageView imgCheck = helper.getView(R.id.img_check);
            // In code 5 nothing can be selected, so the checkbox is hidden.
            imgCheck.setVisibility(sourceCode == 5 ? View.GONE : View.VISIBLE);
            if (item.isCheck()) {
                imgCheck.setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                imgCheck.setImageResource(R.drawable.ic_checkbox_uncheck);
            }
            // Registering the checkbox as a child view sends its taps to the child-click handler,
            // which toggles the selection, rather than to the row handler that opens details.
            helper.addOnClickListener(R.id.img_check);
        }
    }
}
