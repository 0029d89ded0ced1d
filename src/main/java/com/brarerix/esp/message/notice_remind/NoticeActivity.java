/*
 * Lists briefing reminders a page at a time and opens the announcement detail for a tapped item.
 * initData sets up the adapter and asks for page 1. Each later pull-down asks for the page after
 * the last one received. NoticePresenter posts the request and hands the page back to
 * requestListSuccess. New records are inserted at the top of the list, so pulling down reveals
 * further pages above what is already shown. Refreshing is switched off once the last page has
 * arrived.
 */
package com.brarerix.esp.message.notice_remind;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.PageVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.message.NoticeRemindDTO;
import com.brarerix.esp.model.message.NoticeRemindVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.announcement.announcementDetail.AnnounceDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class NoticeActivity extends BaseMVPActivity<NoticeContract.View, NoticePresenter> implements NoticeContract.View, View.OnClickListener {

    private ImageView mImgBack;
    private TextView mTvTitle;
    private TextView mTvCompanyName;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Page number sent in the next request; the refresh listener sets it from loadedPage.
     */
    private int page = 1;
    // Last page that arrived; a pull asks for the one after it, so a failed page is asked again.
    private int loadedPage = 0;
    /**
     * Number of records asked for in every request.
     */
    private int pageSize = 10;
    /**
     * Handed to the adapter through setNewData, and read by the click handler and the refresh
     * listener.
     */
    private List<NoticeRemindVO.ListBean> list = new ArrayList<>();
    private RemindAdapter remindAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.app_message_activity_join_team_remind;
    }

    @Override
    protected void initView() {

        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {

        getTopbarView().hideTopBar();
        mTvTitle.setText("简报");

        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        remindAdapter = new RemindAdapter();
        // Shown while the adapter has no items, for example when page 1 returns no records.
        remindAdapter.setEmptyView(OAUtils.getEmptyView(this, mRecyclerView,"暂无简报提醒"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(remindAdapter);

        remindAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));

        remindAdapter.setNewData(list);

        //请求简报列表
        requestList(true);
    }

    /**
     * 请求简报列表
     * @param isShowProgress
     */
    private void requestList(boolean isShowProgress) {
        // Only the page number and page size are set here.
        NoticeRemindDTO customerListDTO = new NoticeRemindDTO();
        customerListDTO.setPageNo(page);
        customerListDTO.setPageSize(pageSize);
        // isShowProgress is true only for the first load from initData; refresh pulls pass false.
        mPresenter.requestList(mRefreshLayout, isShowProgress, customerListDTO);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);

        // Passes the tapped record's notice id to AnnounceDetailActivity under the "id" extra.
        remindAdapter.setOnItemClickListener((adapter, view, position) -> {

            Intent intent = new Intent();
            intent.putExtra("id", list.get(position).getNoticeId());
            startActivity(intent, AnnounceDetailActivity.class);
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // With nothing loaded yet, start over at page 1. Otherwise ask for loadedPage + 1, for
            // example 3 after pages 1 and 2 have arrived.
            if (CollectionUtils.isEmpty(list)) {
                page = 1;
            } else {
                page = loadedPage + 1;
            }
            requestList(false);
        });
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only the back image registers this listener, so any click closes the screen.
        finish();
    }

    @Override
    public void requestListSuccess(PageVO<NoticeRemindVO.ListBean> listBeanPageVO) {
        // A null page leaves loadedPage unchanged, so the next pull asks for the same page again.
        if (listBeanPageVO == null) return;
        loadedPage = page;

        // With pages = 3, loading page 3 disables the pull, since no page 4 exists. Pages 1 and 2
        // keep it enabled.
        if (page >= listBeanPageVO.getPages()) {
            mRefreshLayout.setEnableRefresh(false);
        }else {
            mRefreshLayout.setEnableRefresh(true);
        }

        // An empty page still updates loadedPage and the refresh state above, but adds nothing.
        if (CollectionUtils.isEmpty(listBeanPageVO.getRecords())) return;
        // Prepending puts each newly fetched page on top: once page 1 is shown, page 2 goes in
        // front of it.
        remindAdapter.addData(0, listBeanPageVO.getRecords());

        if (listBeanPageVO.getRecords().size() <= 0) return;
        // Scrolls to the last record just inserted, for example position 9 for a page of 10. The
        // view then sits just above the items that were already there.
        mRecyclerView.scrollToPosition(listBeanPageVO.getRecords().size() - 1);
    }

    private class RemindAdapter extends BaseQuickAdapter<NoticeRemindVO.ListBean, BaseViewHolder> {
        public RemindAdapter() {
            super(R.layout.app_message_item_notice_remind);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeRemindVO.ListBean bean) {
            //隐藏附件栏
            helper.setGone(R.id.ll_attachment,false);

            helper.setText(R.id.tv_time,bean.getCreateTime());
            helper.setText(R.id.tv_title,bean.getNoticeTitle());

            // A null or empty remark shows "--".
            if(TextUtils.isEmpty(bean.getNoticeContentRemark())){
                helper.setText(R.id.tv_content,"--");
            }else{
                helper.setText(R.id.tv_content,!TextUtils.isEmpty(bean.getNoticeContentRemark())?bean.getNoticeContentRemark():"--");
            }

        }
    }
}
