/*
 * Shows a paged, searchable list of report records under two tabs. The fields page, type and name
 * hold the current query, and every query goes through getData, which builds the request object
 * and hands it to the presenter. Tab changes, the Enter key, text edits and pull-to-refresh all
 * reset page to 1, while load-more increments it. The presenter answers with
 * getDataProvideListonSuccess or requestListFailure. Tapping a row opens the details screen for
 * that record's id.
 */
package com.brarerix.pes.data_provide.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.pes.R;
import com.brarerix.pes.data_provide.adapter.DataProvideAdapter;
import com.brarerix.pes.data_provide.details.DataProvideDetailsActivity;
import com.brarerix.pes.model.request.DataProvideListDTO;
import com.brarerix.pes.model.result.DataProvideVO;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DataProvideRecordFragment extends BaseMVPFragment<DataProvideRecordContract.View, DataProvideRecordPresenter> implements OnTabSelectListener
     ,View.OnKeyListener, TextWatcher,BaseQuickAdapter.OnItemClickListener,DataProvideRecordContract.View{
    private EditText mEtSearch;
    private CommonTabLayout mTabLayout;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private DataProvideAdapter mAdapter;
    /**
     * Row last opened, kept so onActivityResult knows which row to refresh.
     */
    private int position;
    /**
     * Holds the records in the order shown, so onItemClick can look up a tapped row's id here.
     */
    private List<DataProvideVO.RecordsBean>mList=new ArrayList<>();
    private int page = 1;
    /**
     * Tab filter sent to the server: "1" for the first tab, "2" for the second.
     */
    private String type = "1";
    /**
     * Search text; null or empty means no user-name filter is sent.
     */
    private String name="";


    @Override
    protected int getLayoutId() {
        return R.layout.pes_fragment_data_provide_record;
    }

    @Override
    protected void initView(View view) {
        mEtSearch = view.findViewById(R.id.et_search);
        mTabLayout = view.findViewById(R.id.tabLayout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRefreshLayout=view.findViewById(R.id.refreshLayout);
        mEtSearch.clearFocus();
        mRefreshLayout.setEnableLoadMore(true).setEnableAutoLoadMore(true).setEnableRefresh(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTabLayout();
        initRecyclerView();
    }



    @Override
    protected void initListener() {
        mTabLayout.setOnTabSelectListener(this);
        mEtSearch.setOnKeyListener(this);
        mEtSearch.addTextChangedListener(this);
        // mAdapter must already exist here; it is created in initRecyclerView.
        mAdapter.setOnItemClickListener(this);
    }

    private void initTabLayout() {
        ArrayList<CustomTabEntity> tabList = new ArrayList<>();
        tabList.add(new TabEntity("全部", 0, 0));
        tabList.add(new TabEntity("我填报的", 0, 0));
        mTabLayout.setTabData(tabList);
        mTabLayout.setCurrentTab(0);
        type = "1";
    }

    private void initRecyclerView() {
        mAdapter = new DataProvideAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getActivity(), false, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getData(false);
        });
        // 上拉加载
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getData(false);
        });
        // The first load is the only one that shows a progress dialog; refresh, paging, tab and
        // search loads run without it.
        getData(true);
    }

    private void getData(boolean isShowProgress) {
        DataProvideListDTO dto = new DataProvideListDTO();
        // Cleared search text leaves userName unset, so the server gets no name filter.
        if(!TextUtils.isEmpty(name))dto.setUserName(name);
        dto.setType(type);
        dto.setPage(page);
        // The page size of 10 fixes how many records one load-more step appends.
        dto.setPageSize(10);

        mPresenter.getDataProvideList(isShowProgress,dto);

    }

    @Override
    public void onTabSelect(int position) {
        page = 1;
        switch (position){
            case 0:
                type="1";
                getData(false);
                break;
            case 1:
                type="2";
                getData(false);
                break;
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 66 is Android's Enter key code. Pressing it reruns the current query from page 1.
        // Returning false lets the EditText still handle the key.
        if (keyCode == 66) {
            page = 1;
            getData(false);
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    @Override
    public void afterTextChanged(Editable s) {
        String s1=mEtSearch.getText().toString().trim();
        // A whitespace-only entry counts as empty, so each edit reloads page 1 with the trimmed
        // name or with no name at all.
        name=s1.isEmpty()?null:s1;
        page = 1;
        getData(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.position=position;
        Intent intent=new Intent();
        intent.putExtra("ID",mList.get(position).getId());
        startActivityForResult(intent,DataProvideDetailsActivity.class,0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
      // Only an OK result from the details screen (request 0), sent after a delete there, reaches
      // the row update below.
      if(resultCode!=Activity.RESULT_OK)return;
      switch (requestCode){
          case 0 :
              mAdapter.notifyItemChanged(position);
              break;
      }
    }

    @Override
    public void getDataProvideListonSuccess(DataProvideVO vo) {
        // Page 1 replaces the list and ends the pull-to-refresh; later pages append and end
        // load-more.
        if (page==1){
            mList.clear();
            mList.addAll(vo.getRecords());
            mAdapter.setNewData(mList);
            mRefreshLayout.finishRefresh();
        }else {
            mList.addAll(vo.getRecords());
            mAdapter.setNewData(mList);

            mRefreshLayout.finishLoadMore();
        }
        mAdapter.notifyDataSetChanged();
        // Load-more stays on only while pages remain. Example: page 2 with vo.getPages() = 2 turns
        // it off, and any later refresh back to page 1 of 2 turns it on again.
        if(page>= vo.getPages()){ mRefreshLayout.setEnableLoadMore(false);}else mRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void requestListFailure() {
        // Stops the indicators and leaves the current list unchanged. Every refresh, tab and search
        // path sets page to 1, so a page above 1 was advanced by a failed load-more and is stepped
        // back.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }
}
