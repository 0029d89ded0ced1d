/*
 * Shows one group of people tied to a task, either principals, executors or copy recipients, as a
 * five-column avatar grid. initData checks the "taker_detail", "executor_detail" and "copy_detail"
 * extras in that order and uses the first non-empty one. It parses that JSON with GsonUtils, puts
 * the count in the top bar title, and maps each bean to a TakerAdapterBean holding a name and
 * avatar URL. headAdapter is created in initView, so initData and initListener depend on initView
 * having run first.
 */
package com.brarerix.oa.task;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.task.TaskDetailVO;
import com.brarerix.oa.task.create_task.TakerAdapterBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责人、执行人、抄送人
 */
public class TakerDetailActivity extends BaseMVPActivity<BaseView, BasePresenterImpl<BaseView>> implements BaseView, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mRvHead;
    private HeadAdapter headAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_task_complete_recycler;
    }

    @Override
    protected String setTopBarTitle() {
        // No title is given at creation; initData sets the real one through getTopbarView().title
        // once it knows which group and how many.
        return null;
    }

    @Override
    protected void initView() {
        mRvHead = findViewById(R.id.rv_head);
        headAdapter = new HeadAdapter();

        mRvHead.setLayoutManager(new GridLayoutManager(this, 5));
        mRvHead.setAdapter(headAdapter);
    }

    @Override
    protected void initData() {
        String takerDetail = getIntent().getStringExtra("taker_detail");
        String executorDetail = getIntent().getStringExtra("executor_detail");
        String copyDetail = getIntent().getStringExtra("copy_detail");
        // All three bean types are reduced to the same TakerAdapterBean shape, so one adapter and
        // one item layout serve every group.
        List<TakerAdapterBean> entityList = new ArrayList<>();
        if (!TextUtils.isEmpty(takerDetail)) {
            List<TaskDetailVO.MissionPrincipalsBean> takerBeanList = GsonUtils.toList(takerDetail, TaskDetailVO.MissionPrincipalsBean.class);
            // Example: a "taker_detail" array with two entries gives the title "负责人 (2)". Any
            // executor or copy extras are then ignored.
            getTopbarView().title("负责人 (" + takerBeanList.size() + ")");
            for (TaskDetailVO.MissionPrincipalsBean takerBean : takerBeanList) {
                entityList.add(new TakerAdapterBean(takerBean.getMissionPrincipalName(), takerBean.getHeadUrl()));
            }
        } else if (!TextUtils.isEmpty(executorDetail)) {
            List<TaskDetailVO.MissionExecutorsBean> takerBeanList = GsonUtils.toList(executorDetail, TaskDetailVO.MissionExecutorsBean.class);
            getTopbarView().title("执行人 (" + takerBeanList.size() + ")");
            for (TaskDetailVO.MissionExecutorsBean takerBean : takerBeanList) {
                entityList.add(new TakerAdapterBean(takerBean.getMissionExecutorName(), takerBean.getHeadUrl()));
            }
        } else {
            List<TaskDetailVO.MissionCopiesBean> takerBeanList = GsonUtils.toList(copyDetail, TaskDetailVO.MissionCopiesBean.class);
            getTopbarView().title("抄送人 (" + takerBeanList.size() + ")");
            for (TaskDetailVO.MissionCopiesBean takerBean : takerBeanList) {
                entityList.add(new TakerAdapterBean(takerBean.getMissionCopyName(), takerBean.getHeadUrl()));
            }
        }
        headAdapter.setNewData(entityList);
    }

    @Override
    protected void initListener() {
        headAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes headAdapter's list in the order initData built it, which follows the
        // order of the parsed JSON array.
        BaseUtils.jump2SingleChatUserInfoActivity(this, String.valueOf(headAdapter.getData().get(position).getUserId()));
    }

    private class HeadAdapter extends BaseQuickAdapter<TakerAdapterBean, BaseViewHolder> {
        public HeadAdapter() {
            super(R.layout.oa_task_item_complete_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, TakerAdapterBean item) {
            // A null item skips binding, so a recycled view keeps its previous avatar and name.
            if (item == null) {
                return;
            }
            FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.img_head), item.getIconUrl());
            helper.setText(R.id.tv_name, item.getUserName());

        }
    }
}
