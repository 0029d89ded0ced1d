/*
 * Shows the people attached to a task as a grid of avatars and names, five per row, built from one
 * JSON list passed in the launching intent. initData reads six extras and uses the first non-empty
 * one in a fixed order. The first three are parsed as TaskDetailTakerBean and mapped to
 * TakerAdapterBean; the other three are parsed straight as TakerAdapterBean. The chosen extra also
 * sets the top bar title with the parsed count, and tapping an avatar opens that entry's user-info
 * screen.
 */
package com.brarerix.common.task.task_detail.base_info;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.task.TaskDetailTakerBean;
import com.brarerix.common.task.task_create.TakerAdapterBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.mvp.BaseView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 任务详情人员列表
 */

public class PersonListDetailActivity extends BaseMVPActivity<BaseView, BasePresenterImpl<BaseView>> implements BaseView, BaseQuickAdapter.OnItemClickListener {

    /**
     * Created in initView and filled in initData, so initData relies on initView having run first.
     */
    private HeadAdapter headAdapter;
    private RecyclerView mRvHead;

    @Override
    protected int getLayoutId() {
        return R.layout.common_task_person_list_detail;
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
        // The if/else chain below takes the first non-empty extra in the order read here, so when
        // a caller passes two, the earlier one wins, e.g. taker_detail over complete_person.
        String taskDetail = getIntent().getStringExtra("taker_detail");
        String executorDetail = getIntent().getStringExtra("executor_detail");
        String copyDetail = getIntent().getStringExtra("copy_detail");
        String completePerson = getIntent().getStringExtra("complete_person");
        String unCompletePerson = getIntent().getStringExtra("un_complete_person");
        String planParticipantList = getIntent().getStringExtra("plan_participant_list");


        List<TakerAdapterBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(taskDetail)) {
            List<TaskDetailTakerBean> detailList = GsonUtils.toList(taskDetail, TaskDetailTakerBean.class);
            // The count is the parsed list size, taken before null entries are skipped, so a list
            // like [a, null, b] shows 3 in the title while only two avatars appear.
            getTopbarView().title("负责人 (" + detailList.size() + ")");
            for (TaskDetailTakerBean taskDetailTakerBean : detailList) {
                if (taskDetailTakerBean == null) {
                    continue;
                }
                // Each entry is converted to TakerAdapterBean (name, head URL, id) so all six
                // sources feed one adapter type.
                list.add(new TakerAdapterBean(taskDetailTakerBean.getUserName(), taskDetailTakerBean.getUserHeadUrl(), taskDetailTakerBean.getId()));
            }
        } else if (!TextUtils.isEmpty(executorDetail)) {
            List<TaskDetailTakerBean> executorList = GsonUtils.toList(executorDetail, TaskDetailTakerBean.class);
            getTopbarView().title("执行人 (" + executorList.size() + ")");
            for (TaskDetailTakerBean taskDetailTakerBean : executorList) {
                if (taskDetailTakerBean == null) {
                    continue;
                }
                list.add(new TakerAdapterBean(taskDetailTakerBean.getUserName(), taskDetailTakerBean.getUserHeadUrl(), taskDetailTakerBean.getId()));
            }
        } else if (!TextUtils.isEmpty(copyDetail)) {
            List<TaskDetailTakerBean> copyList = GsonUtils.toList(copyDetail, TaskDetailTakerBean.class);
            getTopbarView().title("抄送人 (" + copyList.size() + ")");
            for (TaskDetailTakerBean taskDetailTakerBean : copyList) {
                if (taskDetailTakerBean == null) {
                    continue;
                }
                list.add(new TakerAdapterBean(taskDetailTakerBean.getUserName(), taskDetailTakerBean.getUserHeadUrl(), taskDetailTakerBean.getId()));
            }
        } else if(!TextUtils.isEmpty(completePerson)){
            // These lists are already TakerAdapterBean and are added as parsed, null entries
            // included; convert and onItemClick return early on null.
            List<TakerAdapterBean> adapterBeanList = GsonUtils.toList(completePerson,TakerAdapterBean.class);
            getTopbarView().title("已完成 (" + adapterBeanList.size() + ")");
            list.addAll(adapterBeanList);
        } else if(!TextUtils.isEmpty(unCompletePerson)){
            List<TakerAdapterBean> adapterBeanList = GsonUtils.toList(unCompletePerson,TakerAdapterBean.class);
            getTopbarView().title("未完成 (" + adapterBeanList.size() + ")");
            list.addAll(adapterBeanList);
        }else{
            // Fallback when none of the five earlier extras is set; it reads
            // plan_participant_list.
            List<TakerAdapterBean> adapterBeanList = GsonUtils.toList(planParticipantList,TakerAdapterBean.class);
            getTopbarView().title("参与人 (" + adapterBeanList.size() + ")");
            list.addAll(adapterBeanList);
        }
        // setNewData replaces any previous rows with the merged list.
        headAdapter.setNewData(list);
    }

    @Override
    protected void initListener() {
        headAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which is the list set in initData.
        TakerAdapterBean item = headAdapter.getData().get(position);
        if (item == null) {
            return;
        }
        // The user id is turned into a string for the user-info screen.
        BaseUtils.jump2SingleChatUserInfoActivity(PersonListDetailActivity.this, String.valueOf(item.getUserId()));
    }

    @Override
    protected String setTopBarTitle() {
        // No fixed title here; initData sets it through getTopbarView once the list and its size
        // are known.
        return null;
    }

    private class HeadAdapter extends BaseQuickAdapter<TakerAdapterBean, BaseViewHolder> {

        public HeadAdapter() {
            super(R.layout.common_task_item_person_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, TakerAdapterBean item) {
            // Guards against null entries from the JSON lists that were added without filtering.
            if (item == null) {
                return;
            }
            SimpleDraweeView draweeView = helper.getView(R.id.img_head);
            FrescoUtil.loadImage(draweeView, item.getIconUrl());
            helper.setText(R.id.tv_name, item.getUserName());
        }
    }
}
