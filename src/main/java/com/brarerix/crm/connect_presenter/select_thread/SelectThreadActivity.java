/*
 * Shows a searchable, paged list of threads fetched through SelectThreadPresenter, lets the user
 * tick at most one, and then acts on that row according to the source_code extra. initData reads
 * the code and loads page one with a progress indicator. Typing, pull-to-refresh and load-more
 * each build a request from the current search text and page, and the presenter reports back to
 * requestListSuccess, which replaces or appends rows. The selection lives in each row's check
 * flag, which the save button reads.
 */
package com.brarerix.crm.connect_presenter.select_thread;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.brarerix.crm.model.request.thread.SelectThreadListDTO;
import com.brarerix.crm.model.result.thread.SelectThreadListVO;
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

public class SelectThreadActivity extends BaseMVPActivity<SelectThreadContract.View,SelectThreadPresenter> implements SelectThreadContract.View {
    private EditText mEtSearch;
    private ThreadAdapter mAdapter;
    private List<SelectThreadListVO.ListBean> mList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 1-based page number. It is incremented before a load-more request and reset to 1 on refresh
     * or search, so during a request it names the page being fetched.
     */
    private int page = 1;// 当前第几页
    private int pageSize = 10;// 每页数量


    /**
     * Read in initData and defaulting to 2 when the extra is absent. initListener decides from it
     * whether a save button exists and what it does, so initData must run before initListener,
     * which also uses mAdapter.
     */
    private int sourceCode;// 来源类型

    @Override
    protected String setTopBarTitle() {
        return "选择线索";
    }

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
        sourceCode = getIntent().getIntExtra("source_code",2);
        mAdapter = new ThreadAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this,"暂无线索"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // requestListSuccess changes mList itself and then only calls notifyDataSetChanged, so
        // this is the list the adapter is meant to show.
        mAdapter.setNewData(mList);

        // The first load resets the list and shows a progress indicator; every later load passes
        // false for the indicator.
        requestList(true,true);
    }

    @Override
    protected void initListener() {
       // With source code 6 no save button is added, so the screen only browses and ticks rows.
       if(sourceCode != 6){
           getTopbarView().rightText("保存", view -> {
               SelectThreadListVO.ListBean bean = null;
               // Takes the first checked row; the child-click handler keeps at most one row
               // checked.
               for (SelectThreadListVO.ListBean listBean : mAdapter.getData()) {
                   if(listBean.isCheck()){
                       bean = listBean;
                       break;
                   }
               }
               if(bean == null){
                   //没选线索
                   ToastUtils.show("请选择线索后保存");
               }else{
                   Intent intent = new Intent();
                   if(sourceCode == 2){
                       //直接添加任务
                       intent.putExtra("task_business_code", TypeCode.CONDITION_PRESENTER_THREAD);
                       intent.putExtra("thread_list",bean);
                       startActivity(intent, CreateCommonTaskActivity.class);
                   }else if(sourceCode == 3){
                       //直接添加跟进任务
                       intent.putExtra("task_business_code", TypeCode.CONDITION_PRESENTER_THREAD);
                       intent.putExtra("thread_list",bean);
                       startActivity(intent, CreateFollowTaskActivity.class);
                   }else if(sourceCode == 1){
                       //返回选中的线索
                       intent.putExtra("thread_list",bean);
                       // -1 is the value of Activity.RESULT_OK, and the caller receives the chosen
                       // row under thread_list.
                       setResult(-1,intent);
                       finish();
                   }else if(sourceCode == 4){
                       //平台端创建任务
                       try{
                           // CLEAR_TOP together with SINGLE_TOP reuses an instance of the target
                           // that is already in the task, clearing the activities above it,
                           // instead of creating a new one.
                           intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                           //目标id
                           intent.putExtra("id", bean.getClueId());
                           //目标名称
                           intent.putExtra("name", bean.getClueName());
                           //目标类型：线索
                           intent.putExtra("type", "CRM-M3");
                           // The target class comes from ModuleSelect. Any exception from
                           // resolving or starting it is only printed, and this screen stays open.
                           startActivity(intent, ModuleSelect.selectPlatCreateTask());
                       }catch (Exception e){
                           e.printStackTrace();
                       }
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
                // Each edit restarts from page 1 and replaces the rows with the results for the
                // new text, with no progress indicator.
                page = 1;
                requestList(true,false);
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Tapping the checked row unchecks it, so the list can end with nothing selected.
            // Tapping another row first clears every flag, keeping the selection single. It then
            // redraws the whole list because the previously checked row may be anywhere in it.
            if(mAdapter.getData().get(position).isCheck()){
                mAdapter.getData().get(position).setCheck(false);
                mAdapter.notifyItemChanged(position);
            }else{
                for (SelectThreadListVO.ListBean bean : mAdapter.getData()) {
                    bean.setCheck(false);
                }
                mAdapter.getData().get(position).setCheck(true);
                mAdapter.notifyDataSetChanged();
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request, so requestListSuccess has to undo it when the
                // result is null.
                page ++;
                requestList(false,false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(true,false);
            }
        });
    }

    private void requestList(boolean reset, boolean showProgress){
        SelectThreadListDTO dto = new SelectThreadListDTO();
        // The team id is sent only when a company id is stored. Long.parseLong throws
        // NumberFormatException if that id is not a decimal number.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        dto.setClueName(mEtSearch.getText().toString());
        dto.setType(1);
        dto.setPageNum(page);
        dto.setPageSize(pageSize);
        mPresenter.requestList(mRefreshLayout,reset,showProgress,dto);
    }

    @Override
    public void requestListSuccess(boolean refresh,SelectThreadListVO vo) {
        // A null result leaves the list and the load-more state as they were, and a load more
        // gives its page back.
        if(vo == null) {
            if(!refresh)
                page--;
            return;
        }
        // A refresh replaces the rows, while a load-more appends the new page after the existing
        // ones.
        if(refresh)
            mList.clear();
        if(CollectionUtils.isNotEmpty(vo.getList()))
            mList.addAll(vo.getList());
        mAdapter.notifyDataSetChanged();

        // Load-more stays enabled only while pages remain. With 3 pages, it is on after page 2 and
        // turned off after page 3.
        if(page >= vo.getPages()){
            mRefreshLayout.setEnableLoadMore(false);
        }else{
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Binds each row's name, clue id and joined user name, plus a checkbox image drawn from the
     * row's check flag. Only the checkbox is registered for child clicks, so taps elsewhere on the
     * row leave the selection unchanged.
     */
    private class ThreadAdapter extends BaseQuickAdapter<SelectThreadListVO.ListBean,BaseViewHolder> {
        public ThreadAdapter() {
            super(R.layout.thread_item_select_thread);
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectThreadListVO.ListBean item) {
            TextView mTvThreadName = helper.getView(R.id.tv_thread_name);
            TextView mTvSystemNo = helper.getView(R.id.tv_system_no);
            TextView mTvBelongPersonName = helper.getView(R.id.tv_belong_person_name);
            CRMUtils.setText(mTvThreadName,item.getClueName());
            CRMUtils.setText(mTvSystemNo,item.getClueId());
            CRMUtils.setText(mTvBelongPersonName,item.getJoinUserName());

            ImageView mImgCheck = helper.getView(R.id.img_check);
            if(item.isCheck()){
                mImgCheck.setImageResource(R.drawable.ic_checkbox_checked);
            }else{
                mImgCheck.setImageResource(R.drawable.ic_checkbox_uncheck);
            }
            helper.addOnClickListener(R.id.img_check);
        }

    }
}
