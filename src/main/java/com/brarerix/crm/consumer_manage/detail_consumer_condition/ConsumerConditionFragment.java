/*
 * Shows a customer's paged activity feed and lets the user post a quick follow-up note. The feed
 * is made of dated groups, and each group holds a nested list of entries. The customer id arrives
 * in the fragment arguments, and the feed is built over mList. initListener sends the first page
 * request and wires pull-to-refresh and load-more, which reset or advance page before calling
 * requestList. The presenter answers through requestListSuccess or requestListFailure, which edit
 * mList in place and switch load-more on or off against the reported page count. A saved note
 * clears the field and reloads from page one, and tapping an entry opens a detail screen chosen by
 * its dynamic type.
 */
package com.brarerix.crm.consumer_manage.detail_consumer_condition;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.ModuleSelect;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.consumer_manage.cooperation_person.CooperationPersonActivity;
import com.brarerix.crm.consumer_manage.shift_consumer_detail.ShiftConsumerDetailActivity;
import com.brarerix.crm.contacts.contacts_detail.ContactsDetailActivity;
import com.brarerix.crm.follow.follow_detail.FollowDetailActivity;
import com.brarerix.crm.model.request.consumer_manage.AddFastFollowDTO;
import com.brarerix.crm.model.request.consumer_manage.ConsumerConditionListDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerConditionVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ConsumerConditionFragment extends BaseMVPFragment<ConsumerConditionContract.View, ConsumerConditionPresenter> implements ConsumerConditionContract.View {
    private NoDoubleClickTextView mBtnSave;
    private EditText mEtFastFollow;
    private RecyclerView mRvCondition;
    private SmartRefreshLayout mRefreshLayout;
    private ConditionAdapter mAdapter;
    /**
     * Backing list of date groups for the outer adapter. It is handed over in initData and after
     * that only changed in place, so every change must be followed by a notify call.
     */
    private List<ConsumerConditionVO.ListBean> mList = new ArrayList<>();
    /**
     * This is the 1-based page of the latest request. Load-more raises it before asking and
     * requestListFailure lowers it again, so a failed load-more retries the same page next time.
     */
    public int page = 1;
    private int pageSize = 10;
    /**
     * Host activity, set by a cast in initData. Its loaded customer record fills the extras for
     * the cooperation screen, and its startActivityForResult helper opens follow details.
     */
    private ConsumerDetailActivity mActivity;
    private String businessId;

    /**
     * Stores the customer id under consumer_id, which initData reads back into businessId. A
     * fragment built without these arguments has nothing for initData to read.
     */
    public static ConsumerConditionFragment newInstance(String consumer_id) {
        Bundle bundle = new Bundle();
        bundle.putString("consumer_id", consumer_id);
        ConsumerConditionFragment fragment = new ConsumerConditionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.consumer_fragment_condition;
    }

    @Override
    protected void initView(android.view.View contentView) {
        mRvCondition = (RecyclerView) contentView.findViewById(R.id.rv_condition);
        mRefreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.refreshLayout);
        mEtFastFollow = (EditText) contentView.findViewById(R.id.et_fast_follow);
        mBtnSave = (NoDoubleClickTextView) contentView.findViewById(R.id.btn_save);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The cast requires the host to be ConsumerDetailActivity; any other host throws
        // ClassCastException here.
        mActivity = (ConsumerDetailActivity) getActivity();
        businessId = getArguments().getString("consumer_id");
        mAdapter = new ConditionAdapter();
        mRvCondition.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view appears whenever mList holds no groups.
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), "暂无动态"));
        mAdapter.addFooterView(CRMUtils.getFooterView(getContext(), mRvCondition, true));
        mRvCondition.setAdapter(mAdapter);
        // mList itself becomes the adapter data. The update paths below edit this list and call
        // notify rather than passing new data.
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advance before requesting; requestListFailure undoes this if the load fails.
                page++;
                requestList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and requestListSuccess then clears mList before
                // adding.
                page = 1;
                requestList(true, false);
            }
        });

        requestList(true, false);
        // Save starts hidden; the watcher below shows it only while the field holds text.
        mBtnSave.setVisibility(android.view.View.GONE);
        mEtFastFollow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    mBtnSave.setVisibility(android.view.View.VISIBLE);
                } else {
                    mBtnSave.setVisibility(android.view.View.GONE);
                }
            }
        });
        mBtnSave.setOnClickListener(view -> {
            // Text that is present but trims to nothing shows a toast and sends nothing. For
            // example, three spaces have length 3 but trim to an empty string.
            if (mEtFastFollow.length() > 0) {
                String content = mEtFastFollow.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("跟进内容不能全部为空格");
                    return;
                }
            }
            AddFastFollowDTO dto = new AddFastFollowDTO();
            dto.setCustomerId(businessId);
            // The trimmed text is sent, together with the customer id from the fragment arguments.
            dto.setShortcutFollowContent(mEtFastFollow.getText().toString().trim());
            mPresenter.addFastFollow(dto);
        });
    }

    /**
     * Builds the query from the stored session ids, the customer id and the current paging.
     * refresh tells the success callback whether to clear mList, and showProgress tells the
     * presenter whether to show a progress dialog.
     */
    public void requestList(boolean refresh, boolean showProgress) {
        ConsumerConditionListDTO dto = new ConsumerConditionListDTO();
        // Stored ids are set only when non-empty. They must be numeric strings, because
        // Long.parseLong throws on anything else.
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            dto.setUserId(Long.parseLong(SharedUtils.getUserId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        // The business code marks this as a customer feed, and lately is set to false for this
        // screen.
        dto.setBusinessCode(TypeCode.CONDITION_PRESENTER_CONSUMER);
        dto.setBusinessId(businessId);
        dto.setPage(page);
        dto.setPageSize(pageSize);
        dto.setLately(false);
        mPresenter.requestList(mRefreshLayout, refresh, showProgress, dto);
    }

    @Override
    public void requestListSuccess(boolean refresh, ConsumerConditionVO vo) {
        // A null payload changes nothing, not even the load-more switch.
        if (vo == null) {
            return;
        }
        // Refresh replaces the list; load-more appends to it.
        if (refresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(vo.getList())) {
            // Groups whose entry list is null or empty are dropped. For example, a reply of 10
            // groups with 2 empty ones adds only 8 rows.
            List<ConsumerConditionVO.ListBean> nonEmptyGroups = new ArrayList<>();
            for (ConsumerConditionVO.ListBean bean : vo.getList()) {
                if (CollectionUtils.isEmpty(bean.getDynamicVOS())) {
                    continue;
                }
                nonEmptyGroups.add(bean);
            }
            mList.addAll(nonEmptyGroups);
        }
        mAdapter.notifyDataSetChanged();
        // Load-more stays on only while pages remain. With getPages() of 3, pages 1 and 2 enable
        // it and page 3 disables it. A reported count of 0 disables it on page 1.
        if (page >= vo.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        // A failed load-more keeps the loaded entries and steps the page back for the next try.
        if (page > 1) {
            page--;
            return;
        }
        // A failed first-page load clears the list, so the empty view appears instead of earlier
        // entries.
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addFastFollowSuccess() {
        // After a saved note the keyboard closes and the input is cleared. The feed then reloads
        // from page 1 with a progress dialog so the new entry can show.
        closeKeyboard();
        mEtFastFollow.setText("");
        page = 1;
        requestList(true, true);
    }

    /**
     * Binds one date group per row: the group's date label above a nested RecyclerView of its
     * entries.
     */
    private class ConditionAdapter extends BaseQuickAdapter<ConsumerConditionVO.ListBean, BaseViewHolder> {
        public ConditionAdapter() {
            super(R.layout.crm_item_condition);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsumerConditionVO.ListBean item) {
            helper.setBackgroundColor(R.id.content, mContext.getResources().getColor(R.color.colorF8));
            // The top and bottom connector views depend on position. view_top keys on the first
            // adapter row, and view_bottom on the last row of mList.
            helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);
            helper.setGone(R.id.view_bottom, helper.getAdapterPosition() != mList.size() - 1);
            TextView tv_top_date = (TextView) helper.getView(R.id.tv_top_date);
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
            CRMUtils.setText(tv_top_date, item.getDynamicScroll());
            // A new child adapter and new listeners are built on every bind. The listeners
            // therefore read entries from that adapter's own data.
            ChildAdapter adapter = new ChildAdapter();
            adapter.setOnItemClickListener((adapter1, view, itemPosition) -> {
                ConsumerConditionVO.ListBean.DynamicVOSBean bean = adapter.getData().get(itemPosition);
                jumpToDetail(bean, false);
            });
            adapter.setOnItemChildClickListener((adapter1, view, itemPosition) -> {
                int id = view.getId();
                ConsumerConditionVO.ListBean.DynamicVOSBean bean = adapter.getData().get(itemPosition);
                // An avatar tap opens the user's chat profile using joinUser turned into a string.
                // Taps on the comment count or the arrow open the detail with position set to
                // true.
                if (id == R.id.img_head) {
                    BaseUtils.jump2SingleChatUserInfoActivity(mContext, bean.getJoinUser() + "");
                } else if (id == R.id.tv_comment_no || id == R.id.img_right) {
                    jumpToDetail(bean, true);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setNewData(item.getDynamicVOS());
        }
    }

    /**
     * Binds a single feed entry. Next-follow entries show their next follow time and their own
     * colour set, and all other entries show their creation time.
     */
    private class ChildAdapter extends BaseQuickAdapter<ConsumerConditionVO.ListBean.DynamicVOSBean, BaseViewHolder> {
        public ChildAdapter() {
            super(R.layout.consumer_item_child_consumer_condition);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsumerConditionVO.ListBean.DynamicVOSBean item) {
            ConstraintLayout cl = (ConstraintLayout) helper.getView(R.id.cl);
            SimpleDraweeView imgHead = (SimpleDraweeView) helper.getView(R.id.img_head);
            // Registered child views send their taps to the item-child listener set in
            // ConditionAdapter.convert.
            helper.addOnClickListener(R.id.img_head);
            FrescoUtil.loadImage(imgHead, item.getUserHeadUrl());
            TextView tvName = (TextView) helper.getView(R.id.tv_name);
            TextView tvType = (TextView) helper.getView(R.id.tv_type);
            TextView tvJob = (TextView) helper.getView(R.id.tv_job);
            TextView tvContent = (TextView) helper.getView(R.id.tv_content);
            TextView tvTime = (TextView) helper.getView(R.id.tv_time);
            CRMUtils.setText(tvName, item.getUserName());
            CRMUtils.setText(tvType, item.getDynamicKeywords());
            CRMUtils.setText(tvJob, item.getUserJob());
            CRMUtils.setText(tvContent, item.getContent());
            if (item.getDynamicType() == TypeCode.CONDITION_TYPE_NEXT_FOLLOW) {
                CRMUtils.setText(tvTime, item.getNextFollowTime());
                cl.setBackgroundResource(R.drawable.shape_bg_condition_next_follow);
                tvType.setBackgroundResource(R.drawable.shape_bg_next_follow);
                tvType.setTextColor(mContext.getResources().getColor(R.color.color19C2BA));
            } else {
                CRMUtils.setText(tvTime, item.getCreateTime());
                cl.setBackgroundResource(R.drawable.shape_bg_consumer_condition);
                tvType.setBackgroundResource(R.drawable.shape_bg_filter_check);
                tvType.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            }
            helper.addOnClickListener(R.id.tv_comment_no);
            helper.addOnClickListener(R.id.img_right);
            TextView tvCommentNo = (TextView) helper.getView(R.id.tv_comment_no);
            // Comment counts appear only for follow and next-follow entries. A null or empty
            // comment list shows 0, otherwise the list size is shown, so 4 comments show 4.
            if (item.getDynamicType() == TypeCode.CONDITION_TYPE_NEXT_FOLLOW || item.getDynamicType() == TypeCode.CONDITION_TYPE_FOLLOW) {
                tvCommentNo.setVisibility(android.view.View.VISIBLE);
                List<Object> commentList = item.getCommentList();
                if (CollectionUtils.isEmpty(commentList)) {
                    tvCommentNo.setText("0");
                } else {
                    tvCommentNo.setText(String.valueOf(commentList.size()));
                }
            } else {
                tvCommentNo.setVisibility(android.view.View.GONE);
            }
        }
    }

    /**
     * Opens the screen that matches an entry's type. Every target gets the entry's business id,
     * business code, dynamic id and dynamic type, and follow details also get isPosition as
     * position. Types not listed do nothing.
     */
    private void jumpToDetail(ConsumerConditionVO.ListBean.DynamicVOSBean bean, boolean isPosition) {
        Intent intent = new Intent();
        intent.putExtra("follow_business_id", bean.getBusinessId());
        intent.putExtra("follow_business_code", bean.getBusinessCode());
        intent.putExtra("follow_condition_id", bean.getDynamicId());
        intent.putExtra("follow_condition_code", bean.getDynamicType());
        switch (bean.getDynamicType()) {
            // 跟进详情
            case TypeCode.CONDITION_TYPE_FOLLOW:
            case TypeCode.CONDITION_TYPE_NEXT_FOLLOW:
                intent.putExtra("source_code", 1);
                intent.putExtra("position", isPosition);
                // Follow details start through the host activity with request code 10012, so the
                // result returns there.
                mActivity.startActivityForResult(intent, FollowDetailActivity.class, 10012);
                break;
            // 联系人详情
            case TypeCode.CONDITION_TYPE_CONTACT:
                intent.putExtra("contact_id", bean.getDynamicId());
                intent.putExtra("consumer_id", bean.getBusinessId());
                startActivity(intent, ContactsDetailActivity.class);
                break;
            // 签到详情
            case TypeCode.CONDITION_TYPE_SIGN_IN_FIELD:
                try {
                    intent.putExtra("id", bean.getDynamicId());
                    // ModuleSelect resolves the sign-in detail class. Any exception while
                    // resolving or starting it is only printed, and the tap then has no effect.
                    startActivity(intent, ModuleSelect.selectSignInFieldDetail());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 协作人
            case TypeCode.CONDITION_TYPE_ADD_COOPERATION:
                intent.setClass(getContext(), CooperationPersonActivity.class);
                // Cooperation extras come from the host activity's result record rather than from
                // the entry, so that record must already be loaded. Request code 33001 sends the
                // result back to the host activity.
                intent.putExtra("consumer_id", mActivity.result.getCustomerId());
                intent.putExtra("name", mActivity.result.getCreateByDesc());
                intent.putExtra("url", mActivity.result.getUserHeadUrl());
                getActivity().startActivityForResult(intent, 33001);
                break;
            // 转移客户详情
            case TypeCode.CONDITION_TYPE_SHIFT_CONSUMER:
                // Fixed label texts go out as the name and title extras for the shift-customer
                // screen.
                intent.putExtra("name", "姓名");
                intent.putExtra("title", "备注信息");
                startActivity(intent, ShiftConsumerDetailActivity.class);
                break;
            default:
                break;
        }
    }
}
