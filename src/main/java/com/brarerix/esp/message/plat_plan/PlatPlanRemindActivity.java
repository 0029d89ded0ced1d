/*
 * Shows plan reminders one page at a time. initData binds the adapter and requests page 1, the
 * presenter posts the query, and the page comes back through requestListSuccess. A pull on the
 * list does not reload it: it moves page forward and fetches the next page, whose records are
 * inserted above the ones already shown. page is the only state carried from one request to the
 * next, and tapping a row opens that reminder's plan detail screen.
 */
package com.brarerix.esp.message.plat_plan;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.TypeCode;
import com.brarerix.base.model.PageVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.plan.work_plan_detail.WorkPlanDetailActivity;
import com.brarerix.esp.R;
import com.brarerix.esp.model.message.CRMMsgRemindDTO;
import com.brarerix.esp.model.message.CRMMsgRemindVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 计划提醒
 * */
public class PlatPlanRemindActivity extends BaseMVPActivity<PlatPlanRemindContract.View, PlatPlanRemindPresenter> implements PlatPlanRemindContract.View, View.OnClickListener {

    private ImageView mImgBack;
    private TextView mtvTitle;
    private RemindAdapter remindAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView mTvCompanyName;

    /**
     * Page to request next. It starts at 1 and the refresh listener either resets it to 1 or
     * increments it.
     */
    private int page=1;
    private int pageSize=10;
    /**
     * Handed to the adapter in initData. The refresh listener checks whether it is empty to choose
     * between page 1 and the next page.
     */
    private List<CRMMsgRemindVO.ListBean> list=new ArrayList<>();

    @Override
    protected void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mtvTitle = (TextView) findViewById(R.id.tv_title);
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        mtvTitle.setText("计划");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        remindAdapter=new RemindAdapter();
        remindAdapter.setEmptyView(OAUtils.getEmptyView(this,mRecyclerView,"暂无计划提醒"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(remindAdapter);
        remindAdapter.setFooterView(BaseUtils.getFooterView(getContext(),mRecyclerView));


        // Attaches list before the first request. This initial load is the only call that passes
        // showProgress as true.
        remindAdapter.setNewData(list);
        requestList(true);
    }


    /**
     * Builds the query from the current page, a page size of 10, the company and user ids from
     * SharedUtils and the plan-message type. page == 1 is passed on as the refresh flag.
     */
    private void requestList(boolean showProgress){
        CRMMsgRemindDTO dto=new CRMMsgRemindDTO();
        dto.setPage(page);
        dto.setPageSize(pageSize);
        dto.setTeamId(SharedUtils.getCompanyId());
        dto.setUserId(SharedUtils.getUserId());
        dto.setMsgType(TypeCode.CRM_MESSAGE_PUSH_PLAT_PLAN);
        mPresenter.requestList(page==1,showProgress,dto);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        remindAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent=new Intent();
            // The row's msgJoinId is sent to the detail screen as plan_id, and the screen is
            // started for a result with request code 0.
            intent.putExtra("plan_id",remindAdapter.getData().get(position).getMsgJoinId());
            startActivityForResult(intent, WorkPlanDetailActivity.class,0);
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // An empty list means nothing has loaded yet, so page 1 is asked for again. Otherwise
            // the next page is fetched, for example page 2 after page 1 has loaded.
            if (CollectionUtils.isEmpty(list)){
                page=1;
            }else{
                page++;
            }
            requestList(false);
        });
    }

    @Override
    public void requestListSuccess(boolean refresh, PageVO<CRMMsgRemindVO.ListBean> vo) {
        // The refresh animation is stopped before any check, so it also ends when the response has
        // no data.
        mRefreshLayout.finishRefresh();
        if (vo==null){
            return;
        }
        // Pulling stays enabled only while more pages remain. For example, with pages = 3, loading
        // page 3 gives page >= pages and turns refresh off.
        if(page>=vo.getPages()){
            mRefreshLayout.setEnableRefresh(false);
        }else{
            mRefreshLayout.setEnableRefresh(true);
        }
        if (CollectionUtils.isEmpty(vo.getRecords())){
            return;
        }
        // Each new page goes in at index 0, above the rows already shown. The list then scrolls to
        // the last inserted record, for example position 9 for 10 records.
        remindAdapter.addData(0,vo.getRecords());
        if(vo.getRecords().size()<=0) return;//判断数据是否为空
        mRecyclerView.scrollToPosition(vo.getRecords().size()-1);//跳转位置（索引值）
    }





    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_message_activity_join_team_remind;
    }


    @Override
    protected String setTopBarTitle() {
        // 返回需要在导航栏显示的内容
        return null;
    }
    /**
     * Fills each row of the plan reminder item layout with the reminder's creation time and title.
     */
    private class RemindAdapter extends BaseQuickAdapter<CRMMsgRemindVO.ListBean, BaseViewHolder> {
        public RemindAdapter() {
            super(R.layout.app_message_item_plat_plan_remind);
        }

        @Override
        protected void convert(BaseViewHolder helper, CRMMsgRemindVO.ListBean item) {
            helper.setText(R.id.tv_time,item.getCreateTime());
            helper.setText(R.id.tv_title,item.getMsgTitle());
        }
    }
}
