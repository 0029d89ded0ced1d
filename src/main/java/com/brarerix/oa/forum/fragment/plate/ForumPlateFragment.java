/*
 * Shows a paged, searchable and filterable list of forum sections, and lets the user act on each
 * one according to module permission codes. initData asks for the permission codes and then loads
 * page 1. Search text, filterData, pull-to-refresh and a RESULT_OK return from any started screen
 * all reload from page 1, while load-more asks for the next page. The replies reach
 * requestDataSuccess or requestDataFailure, which share mPage with requestData to keep the page
 * counter right. The row menu sends delete, close or open requests through the presenter, and
 * their success edits the row held in mActionItem in place instead of reloading.
 */
package com.brarerix.oa.forum.fragment.plate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.oa.R;
import com.brarerix.oa.forum.filter.ForumFilterBean;
import com.brarerix.oa.forum.plate_create.ForumPlateCreateActivity;
import com.brarerix.oa.forum.post.ForumPostActivity;
import com.brarerix.oa.model.request.ForumDataDTO;
import com.brarerix.oa.model.result.ForumPlateDataVO;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ForumPlateFragment extends BaseMVPFragment<ForumPlateContract.View, ForumPlatePresenter>
        implements ForumPlateContract.View {

    private RecyclerView mRvData;
    private ForumPlateAdapter mAdapter;
    /**
     * Indexed by adapter position in the click handlers, so it must stay in step with the rows
     * shown.
     */
    List<ForumPlateDataVO.ListItem> mData = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    private BaseEditTextCanClear mEtSearch;
    private String mSearchContent;
    private ForumFilterBean mFilterBean;
    private ImageView mIvCreate;
    /**
     * Page last requested, starting at 1. requestData moves it before the call and
     * requestDataFailure moves it back, so it names the page the list has loaded through.
     */
    private int mPage = 1;
    /**
     * The row a delete or close/open request was sent for. deleteOrClosePlateSuccess edits this
     * row, so it must be set before the request is sent.
     */
    private ForumPlateDataVO.ListItem mActionItem;
    /**
     * Holds the E1, D1 and C1 codes the server granted, which decide the options in the row menu.
     * It is empty until the permission query answers, and while it is empty, row child clicks do
     * nothing.
     */
    private List<String> mModelCodeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.oa_fragment_forum;
    }

    @Override
    protected void initView(View view) {
        mEtSearch = view.findViewById(R.id.et_search);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRvData = view.findViewById(R.id.recycler_view);
        mIvCreate = view.findViewById(R.id.iv_create);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mEtSearch.hintText("搜索帖子标题")
                .setOnEtContentListener(content -> {
                    mSearchContent = content;
                    requestData(true);
                });
        // requestDataSuccess and deleteOrClosePlateSuccess change mData and then only notify the
        // adapter, so the list handed to the adapter here must be the one it shows.
        mData = new ArrayList<>();
        BaseUtils.initRecyclerView(getContext(), mRvData);
        mAdapter = new ForumPlateAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRvData));
        mRvData.setAdapter(mAdapter);
        mAdapter.setNewData(mData);

        // Both requests go out together, and their replies may arrive in either order.
        requestAppModelCode();
        requestData(true);
    }

    private void requestAppModelCode() {
        List<String> list = new ArrayList<>();
        list.add("OA-M17-P2");
        QueryAppModelCodeRequest request = new QueryAppModelCodeRequest(list);
        BaseUtils.queryAppModelCode(getNetTag(), request, codeList -> {
            // Reset on each reply so a repeated query does not pile up codes. An empty reply
            // leaves the menu with no options and leaves the create button as it was.
            mModelCodeList = new ArrayList<>();
            if (CollectionUtils.isEmpty(codeList)) {
                return;
            }
            for (QueryAppModelCodeResult result : codeList) {
                if (TextUtils.equals(result.getCode(), "OA-M17-P2-A1")) {
                    mIvCreate.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(result.getCode(), "OA-M17-P2-E1")
                        || TextUtils.equals(result.getCode(), "OA-M17-P2-D1")
                        || TextUtils.equals(result.getCode(), "OA-M17-P2-C1")) {
                    mModelCodeList.add(result.getCode());
                }
            }
            // Any one of the three codes is enough to turn on the adapter's permission flag.
            if (CollectionUtils.isNotEmpty(mModelCodeList)) {
                mAdapter.setHavePermission(true);
            }
        });
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
            }
        });

        mAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Skips clicks when there are no rows, and clicks at a position one past the last row,
            // which has no item in mData.
            if (CollectionUtils.isEmpty(mAdapter.getData()) || position == mData.size()) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("id", mData.get(position).getSectionId());
            intent.putExtra("name", mData.get(position).getForumName());
            // Request code 1 is shared by every screen started here, so onActivityResult reloads
            // from page 1 whichever of them returns RESULT_OK.
            startActivityForResult(intent, ForumPostActivity.class, 1);
        });
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            ForumPlateDataVO.ListItem item = mData.get(position);
            if (item == null) {
                return;
            }
            if (CollectionUtils.isEmpty(mModelCodeList)) {
                return;
            }
            // Options are added in the fixed order edit, close-or-open, delete, but only those
            // granted. For example, with only C1 and D1 granted the list has two entries, and
            // index 0 is close or open.
            List<String> list = new ArrayList<>();
            if (mModelCodeList.contains("OA-M17-P2-E1")) {
                list.add("编辑板块");
            }
            if (mModelCodeList.contains("OA-M17-P2-C1")) {
                if (item.getIsClose() == 0) {
                    list.add("关闭板块");
                } else {
                    list.add("开启板块");
                }
            }
            if (mModelCodeList.contains("OA-M17-P2-D1")) {
                list.add("删除板块");
            }
            new BottomDialog.Builder(getActivity(), false)
                    .setCancel("取消")
                    .setList(list)
                    .setListener(new BottomDialog.OnListener() {
                        @Override
                        public void onSelected(Dialog dialog, int i, String string) {
                            // The options shown depend on permissions, so map by label rather than index
                            String option = list.get(i);
                            if ("编辑板块".equals(option)) {
                                Intent intent = new Intent();
                                intent.putExtra("type", 1);
                                intent.putExtra("bean", (Serializable) item);
                                startActivityForResult(intent, ForumPlateCreateActivity.class, 1);
                            } else if ("关闭板块".equals(option) || "开启板块".equals(option)) {
                                // The current state is read again here, so one option both closes
                                // an open section (type 2, after a warning) and opens a closed one
                                // (type 3, at once).
                                if (item.getIsClose() == 0) {
                                    String message;
                                    // An empty post title picks the shorter warning; otherwise the
                                    // warning text that mentions existing posts is shown.
                                    if (TextUtils.isEmpty(item.getPostTitle())) {
                                        message = "确认关闭该版块吗？";
                                    } else {
                                        message = "当前板块下已创建帖子，确认关闭该版块吗？";
                                    }
                                    DialogUtils.showWarningDialog(getContext(),
                                            message,
                                            () -> {
                                                // mActionItem is set only once the user confirms,
                                                // just before sending, so a cancelled dialog leaves
                                                // the previous target as it was.
                                                mActionItem = item;
                                                mPresenter.deleteOrClosePlate(item.getSectionId(), 2);
                                            });
                                } else {
                                    mActionItem = item;
                                    mPresenter.deleteOrClosePlate(item.getSectionId(), 3);
                                }
                            } else {
                                // Any other label can only be the delete option, since the list
                                // holds no other strings.
                                String message;
                                if (TextUtils.isEmpty(item.getPostTitle())) {
                                    message = "确认删除该版块吗？";
                                } else {
                                    message = "当前板块下已创建帖子，确认删除该版块吗？";
                                }
                                DialogUtils.showWarningDialog(getContext(),
                                        message,
                                        () -> {
                                            mActionItem = item;
                                            mPresenter.deleteOrClosePlate(item.getSectionId(), 1);
                                        });
                            }
                        }

                        @Override
                        public void onCancel(Dialog dialog) {

                        }
                    })
                    .show();
        });
        mIvCreate.setOnClickListener(view -> {
            Intent intent = new Intent();
            startActivityForResult(intent, ForumPlateCreateActivity.class, 1);
        });
    }

    /**
     * Keeping the filter in mFilterBean makes later searches, refreshes and load-mores reuse it.
     */
    public void filterData(ForumFilterBean bean) {
        mFilterBean = bean;
        requestData(true);
    }

    private void requestData(boolean refresh) {
        if (refresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        ForumDataDTO dto = new ForumDataDTO();
        dto.setPageNum(mPage);
        // Ten rows a page. The totalPages value in the reply decides when load-more stops.
        dto.setPageSize(10);
        dto.setKeyWords(mSearchContent);
        dto.setTeamId(SharedUtils.getCompanyId());
        if (mFilterBean != null) {
            if (CollectionUtils.isNotEmpty(mFilterBean.getStateList())) {
                // Example: with entries [no-id unchecked, "0" checked, "1" checked], isClose ends
                // as 1. If the no-id entry comes first and is checked, the loop stops before any
                // id is read and isClose stays unset.
                for (TypeModel model : mFilterBean.getStateList()) {
                    // A checked entry without a dictionary id stands for all states
                    if (TextUtils.isEmpty(model.getDictionaryId()) && model.isChecked()) {
                        break;
                    } else if (model.isChecked()) {
                        // Each checked entry overwrites isClose, so the last checked one wins. A
                        // non-numeric id makes parseInt throw NumberFormatException.
                        dto.setIsClose(Integer.parseInt(model.getDictionaryId()));
                    }
                }
            }
            dto.setBeginTime(mFilterBean.getStartDate());
            dto.setEndTime(mFilterBean.getEndDate());
        } else {
            // With no filter chosen yet, the request asks for isClose 0.
            dto.setIsClose(0);
        }
        mPresenter.requestData(dto, mRefreshLayout);
    }

    @Override
    public void requestDataSuccess(ForumPlateDataVO data) {
        // Page 1 replaces the list; later pages append to it.
        if (mPage == 1) {
            mData.clear();
        }
        if (data != null && !CollectionUtils.isEmpty(data.getList())) {
            mData.addAll(data.getList());
            mAdapter.notifyDataSetChanged();
            // Example: with totalPages 3, page 2 leaves load-more on and page 3 turns it off.
            if (mPage < data.getTotalPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            } else {
                mRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            // An empty page still needs a notify so that a list cleared for page 1 is redrawn as
            // empty.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestDataFailure() {
        // Page 1 is never rolled back. For a failed load of page 3, mPage returns to 2, so the
        // next load-more asks for page 3 again.
        if (mPage == 1) {
            return;
        }
        mPage--;
    }

    // type: 1 deleted, 2 closed, otherwise opened
    @Override
    public void deleteOrClosePlateSuccess(int type) {
        // Changes the row object held in mActionItem, so the list updates without a reload. remove
        // takes out the first element equal to it.
        if (type == 1) {
            mData.remove(mActionItem);
            ToastUtils.show("删除成功");
        } else if (type == 2) {
            mActionItem.setIsClose(1);
            ToastUtils.show("关闭成功");
        } else {
            mActionItem.setIsClose(0);
            ToastUtils.show("开启成功");
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return reloads; cancelling the started screen keeps the list as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                requestData(true);
                break;
            default:
                break;
        }
    }
}
