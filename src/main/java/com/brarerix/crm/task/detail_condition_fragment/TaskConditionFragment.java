/*
 * Displays a task's activity history as a paged list of groups. Each group has a date label and
 * its own nested list of entries, and an entry may hold text lines and images. initListener wires
 * pull-to-refresh and load-more to requestList, which builds a CommonTaskConditionDTO from the
 * current page and hands it to the presenter. The presenter answers through requestListSuccess,
 * which merges the page into mList, or through requestListFailure, which rolls the page back.
 * mList is the one list the outer adapter displays, so both callbacks change it in place and then
 * notify the adapter.
 */
package com.brarerix.crm.task.detail_condition_fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.RecyclerUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.request.task.CommonTaskConditionDTO;
import com.brarerix.crm.model.result.task.TaskConditionVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * @description: 任务详情-动态页面列表
 */

public class TaskConditionFragment extends BaseMVPFragment<TaskConditionContract.View, TaskConditionPresenter> implements TaskConditionContract.View {


    private RecyclerView mRvCondition;

    /**
     * Handed to the adapter in initData and afterwards only mutated, never reassigned, so
     * notifyDataSetChanged reflects the clear and addAll calls made on it.
     */
    private List<TaskConditionVO.ListBean> mList = new ArrayList<>();
    private ConditionAdapter mAdapter;
    private String taskId;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * One-based number of the last page requested; load-more moves it forward before the request,
     * and a failed request moves it back.
     */
    public int page = 1;
    private int pageSize = 10;


    /**
     * The task id travels in the arguments under task_id, which initData reads back; a fragment
     * created any other way has null arguments, and initData would throw.
     */
    public static TaskConditionFragment newInstance(String taskId) {

        Bundle args = new Bundle();
        args.putString("task_id", taskId);
        TaskConditionFragment fragment = new TaskConditionFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.crm_fragment_condition;
    }

    @Override
    protected void initView(View view) {
        mRvCondition = view.findViewById(R.id.rv_condition);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        taskId = getArguments().getString("task_id");
        mAdapter = new ConditionAdapter();
        mRvCondition.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty-state view with the no-activity text shows whenever mList has no groups.
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), "暂无动态"));
        mRvCondition.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                requestList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(true, false);
            }
        });
        // The first load runs as a refresh without a progress dialog; it relies on initData having
        // already set taskId and the adapter.
        requestList(true, false);
    }

    /**
     * Page and page size come from the fields, so callers set page first. The team id is added
     * only when a company id is stored, and Long.parseLong throws NumberFormatException if that
     * stored value is not numeric.
     */
    public void requestList(boolean isRefresh, boolean showProgress) {
        CommonTaskConditionDTO dto = new CommonTaskConditionDTO();
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        dto.setTaskId(taskId);
        dto.setPage(page);
        dto.setPageSize(pageSize);
        mPresenter.requestList(mRefreshLayout, isRefresh, showProgress, dto);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, TaskConditionVO data) {
        // A null payload changes nothing, not even the load-more state.
        if (data == null) return;
        if (isRefresh) mList.clear();
        if (CollectionUtils.isNotEmpty(data.getList())) {
            List<TaskConditionVO.ListBean> list = new ArrayList<>();
            for (TaskConditionVO.ListBean bean : data.getList()) {
                // Groups with no entries are dropped before appending: a page of three groups
                // where one group has an empty entry list adds two rows.
                if (CollectionUtils.isEmpty(bean.getTaskDynamicVOS())) {
                    continue;
                }
                list.add(bean);
            }
            mList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        // Load-more stays on only while pages remain. With 3 pages, page 2 keeps it enabled and
        // page 3 turns it off; a response with 0 pages turns it off on page 1.
        if (page >= data.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        // Any failure, on refresh or on load-more, undoes the page step and empties the whole
        // list, so the empty view shows until the next successful load.
        if (page > 1) page--;
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Binds one dated group; its entries appear in an inner RecyclerView that gets a fresh
     * ChildAdapter each time the row is bound.
     */
    private class ConditionAdapter extends BaseQuickAdapter<TaskConditionVO.ListBean, BaseViewHolder> {
        public ConditionAdapter() {
            super(R.layout.crm_item_condition);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskConditionVO.ListBean item) {
            // view_top is shown on every row except the first, and view_bottom on every row except
            // the last, with the last index taken from mList.
            helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);
            helper.setGone(R.id.view_bottom, helper.getAdapterPosition() != mList.size() - 1);
            TextView tvTopDate = helper.getView(R.id.tv_top_date);
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            CRMUtils.setText(tvTopDate, item.getTaskDynamicTimeScroll());
            ChildAdapter adapter = new ChildAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setNewData(item.getTaskDynamicVOS());
        }
    }

    /**
     * Binds one entry: avatar, author name, job, time and a fixed task type label, followed by
     * optional text and image lists that are hidden when the entry has none.
     */
    private class ChildAdapter extends BaseQuickAdapter<TaskConditionVO.ListBean.TaskDynamicVOSBean, BaseViewHolder> {
        public ChildAdapter() {
            super(R.layout.crm_task_item_child_task_condition);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskConditionVO.ListBean.TaskDynamicVOSBean item) {
            SimpleDraweeView img = helper.getView(R.id.img_head);
            FrescoUtil.loadImage(img, item.getCreateUserHeadUrl());
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvType = helper.getView(R.id.tv_type);
            TextView tvJob = helper.getView(R.id.tv_job);
            RecyclerView rvContent = helper.getView(R.id.rv_content);
            RecyclerView rvImage = helper.getView(R.id.rv_image);
            TextView tvTime = helper.getView(R.id.tv_time);
            CRMUtils.setText(tvName, item.getCreateUserName());
            CRMUtils.setText(tvType, "任务");
            CRMUtils.setText(tvJob, item.getCreateUserJob());
            CRMUtils.setText(tvTime, item.getCreateTime());
            if (CollectionUtils.isNotEmpty(item.getTaskDynamicContent())) {
                rvContent.setVisibility(View.VISIBLE);
                ContentAdapter adapter = new ContentAdapter();
                rvContent.setLayoutManager(new LinearLayoutManager(mContext));
                rvContent.setAdapter(adapter);
                adapter.setNewData(item.getTaskDynamicContent());
            } else {
                rvContent.setVisibility(View.GONE);
            }
            if (CollectionUtils.isNotEmpty(item.getImages())) {
                rvImage.setVisibility(View.VISIBLE);
                ImageAdapter adapter = new ImageAdapter();
                // Tapping an image opens the photo viewer over all of this entry's image paths,
                // starting at the tapped position.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    ArrayList<String> list = new ArrayList<>();
                    for (ImageResultModel model : item.getImages()) {
                        list.add(model.getAbsolutePath());
                    }
                    BaseUtils.jump2PhotoActivity(getActivity(), list, position);
                });
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvImage.setLayoutManager(layoutManager);
                // Recycled rows keep their decorations, so the horizontal spacing is added only
                // once; adding it on every rebind would stack the gaps.
                if (rvImage.getItemDecorationCount() == 0) {
                    RecyclerUtils.AddHDecoration(mContext, rvImage, R.drawable.shape_recycler_space_h10);
                }
                rvImage.setAdapter(adapter);
                adapter.setNewData(item.getImages());
            } else {
                rvImage.setVisibility(View.GONE);
            }
        }
    }

    private class ImageAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {
        public ImageAdapter() {
            super(R.layout.crm_task_item_child_task_condition_image81);

        }

        @Override
        protected void convert(BaseViewHolder helper, ImageResultModel item) {
            SimpleDraweeView image = helper.getView(R.id.image);
            FrescoUtil.loadImage(image, item.getAbsolutePath());
        }
    }

    /**
     * Each string is one text line of an entry and goes through CRMUtils.setTextColor rather than
     * plain setText.
     */
    private class ContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ContentAdapter() {
            super(R.layout.crm_task_item_child_condition_content);

        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tvContent = helper.getView(R.id.tv_content);
            CRMUtils.setTextColor(tvContent, item);
        }
    }
}
