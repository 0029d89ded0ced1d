/*
 * Shows schedule reminders one page at a time. initData binds the adapter and requests page 1, the
 * presenter posts the query, and the result comes back through requestListSuccess. A pull on the
 * list moves page forward and inserts the next page above the rows already shown. Tapping a row
 * opens the schedule screen at the time the reminder was created.
 */
package com.brarerix.esp.message.plat_schedule;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.message.ScheduleRemindDTO;
import com.brarerix.esp.model.message.ScheduleRemindListVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.schedule.home.ScheduleActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 日程提醒
 * */
public class PlatScheduleRemindActivity extends BaseMVPActivity<PlatScheduleRemindContract.View, PlatScheduleRemindPresenter> implements PlatScheduleRemindContract.View, View.OnClickListener {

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
    private List<ScheduleRemindListVO.ListBean> list=new ArrayList<>();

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
        mtvTitle.setText("日程");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        remindAdapter=new RemindAdapter();
        remindAdapter.setEmptyView(OAUtils.getEmptyView(this,mRecyclerView,"暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(remindAdapter);
        remindAdapter.setFooterView(BaseUtils.getFooterView(getContext(),mRecyclerView));


        remindAdapter.setNewData(list);
        requestList(true);
    }


    /**
     * Only the page number and a page size of 10 are sent. page == 1 becomes the refresh flag.
     */
    private void requestList(boolean showProgress){
        ScheduleRemindDTO dto=new ScheduleRemindDTO();
        dto.setPageNum(page);
        dto.setPageSize(10);
        mPresenter.requestList(page==1,showProgress,dto);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        remindAdapter.setOnItemClickListener((adapter, view, position) -> {
            ScheduleRemindListVO.ListBean bean = remindAdapter.getData().get(position);
            Intent intent=new Intent();
            // Converts createTime with the pattern yyyy-MM-dd HH:mm into a stamp and passes it to
            // the schedule screen as a string extra named time.
            intent.putExtra("time",""+ DateSelectUtils.timeToStamp(bean.getCreateTime(),"yyyy-MM-dd HH:mm"));
            startActivity(intent, ScheduleActivity.class);
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // An empty list means nothing has loaded yet, so page 1 is requested again. Otherwise
            // the next page is fetched without a progress dialog.
            if (CollectionUtils.isEmpty(list)){
                page=1;
            }else{
                page++;
            }
            requestList(false);
        });
    }

    @Override
    public void requestListSuccess(boolean refresh, ScheduleRemindListVO vo) {
        // Ends the refresh animation first, so it also stops when the response is null or empty.
        mRefreshLayout.finishRefresh();
        if (vo==null){
            return;
        }
        // For example, with pages = 2, refresh is turned off once page 2 has loaded, and it stays
        // on while page < pages.
        if(page>=vo.getPages()){
            mRefreshLayout.setEnableRefresh(false);
        }else{
            mRefreshLayout.setEnableRefresh(true);
        }
        if (CollectionUtils.isEmpty(vo.getRecords())){
            return;
        }
        // Inserts the records at the top, then scrolls to the last one inserted, for example
        // position 9 when 10 records arrive.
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
     * Each row shows the creation time, the schedule title in tv_title_hint and the schedule
     * content in tv_title.
     */
    private class RemindAdapter extends BaseQuickAdapter<ScheduleRemindListVO.ListBean, BaseViewHolder> {
        public RemindAdapter() {
            super(R.layout.app_message_item_plat_schedule_remind);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScheduleRemindListVO.ListBean item) {
            helper.setText(R.id.tv_time,item.getCreateTime());
            helper.setText(R.id.tv_title_hint,item.getScheduleTitle());
            helper.setText(R.id.tv_title,item.getScheduleContent());
        }
    }
}
