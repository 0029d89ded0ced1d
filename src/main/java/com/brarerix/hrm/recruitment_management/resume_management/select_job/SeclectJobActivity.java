/*
 * Shows a paged, searchable list of open jobs in which one entry can be ticked, then posts that
 * choice on EventBus as a SeclectJobDTO and finishes. Every load goes through requestList, which
 * fills requestDTO from the page counter and the search box and asks the presenter. The presenter
 * answers through requestPositionListSuccess, which refills mList, the list the adapter shows.
 * Pull-to-refresh, load-more, typing in the search box, a successful close and a successful edit
 * each reset or advance page before calling requestList. Each row's icon opens a bottom sheet to
 * share, close or edit that job.
 */
package com.brarerix.hrm.recruitment_management.resume_management.select_job;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.BaseDialog;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.base.widget.ClearEditText;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.PageEmployJobDTO;
import com.brarerix.hrm.model.SeclectJobDTO;
import com.brarerix.hrm.model.recruit.PositionManagerVO;
import com.brarerix.hrm.recruitment_management.position.PositionOpenActivity;
import com.brarerix.hrm.recruitment_management.resume_management.SharePositionActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 选择职务
 */

public class SeclectJobActivity extends BaseMVPActivity<SeclectJobContract.View, SeclectJobPresenter>
        implements SeclectJobContract.View, TextView.OnEditorActionListener, OnRefreshLoadMoreListener {


    /**
     * Reused request object; requestList overwrites page number, status, size and keyword before
     * each call, so no field from an earlier search lingers.
     */
    private PageEmployJobDTO requestDTO = new PageEmployJobDTO();
    /**
     * Sheet entries; their index order must match cases 0 (share), 1 (close) and 2 (edit) in the
     * child-click switch.
     */
    private static final String[] ARRAYS = {"分享", "关闭", "编辑"};

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;

    private SeclectJobAdapter mAdapter;
    private ClearEditText mEtSearch;

    /**
     * 1-based page counter shared by search, requestList and requestPositionListSuccess; page 1
     * means the list is replaced rather than appended.
     */
    private int page = 1;
    /**
     * Copied from the launching intent in initData; when 1 the first page gets a leading all-jobs
     * entry, and the value is echoed back in the posted SeclectJobDTO.
     */
    private int flag = 1;


    // flag 为 1 时列表首项带“全部职务”
    public static void start(Context context, int flag) {
        Intent intent = new Intent(context, SeclectJobActivity.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_seclect_job_layout;
    }

    @Override
    protected void initView() {

        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        mEtSearch = findViewById(R.id.ll_employee_search);

        // Scans all rows and keeps the last checked one, though item clicks allow at most one. If
        // none is checked, the DTO is still posted with no job or flag set. Nothing is posted and
        // the screen stays open when the list is empty.
        getTopbarView().rightText("确定", v -> {
            List<PositionManagerVO.ListEntity> data = mAdapter.getData();
            if (CollectionUtils.isNotEmpty(data)) {

                SeclectJobDTO dto = new SeclectJobDTO();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isChecked()) {
                        dto.setJobId(data.get(i).getId());
                        dto.setJobname(data.get(i).getName());
                        dto.setFlag(flag);
                    }
                }
                EventBus.getDefault().post(dto);

                finish();

            }
        });

    }


    @Override
    protected void initData() {
        // Read before initRecyclerView because the adapter is built with flag; a missing extra
        // keeps the default of 1.
        flag = getIntent().getIntExtra("flag", flag);
        initRecyclerView();
        // Only this first load shows a progress indicator; every later call passes false.
        requestList(true);
    }

    /**
     * Backing rows for the adapter; it is handed over once in initRecyclerView and afterwards
     * cleared or extended in place, followed by notifyDataSetChanged.
     */
    private List<PositionManagerVO.ListEntity> mList = new ArrayList<>();

    private void initRecyclerView() {

        mAdapter = new SeclectJobAdapter(flag);
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.hrm_layout_empty_view, mRefreshLayout, false));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

    }

    @Override
    protected void initListener() {


        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);


        mEtSearch.setOnEditorActionListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Every edit restarts from page 1 without a progress indicator, so the list
                // follows the box as the user types; clearing the box reloads the unfiltered list.
                page = 1;
                requestList(false);

            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<PositionManagerVO.ListEntity> data = mAdapter.getData();

                PositionManagerVO.ListEntity listEntity = data.get(position);
                // Single-choice toggle: picking an unchecked row clears all others first, and
                // picking the checked row unchecks it, so zero or one row is ever checked.
                if (!listEntity.isChecked()) {

                    for (PositionManagerVO.ListEntity entity : data) {
                        entity.setChecked(false);
                    }

                    listEntity.setChecked(true);
                } else {
                    listEntity.setChecked(false);
                }

                // A full redraw, since up to two rows change state.
                mAdapter.notifyDataSetChanged();

            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.imageview) {

                    BottomDialog.Builder builder = new BottomDialog.Builder(SeclectJobActivity.this, false);
                    builder.setCancel("取消");
                    builder.setList(ARRAYS);
                    builder.setListener(new BottomDialog.OnListener() {
                        @Override
                        public void onSelected(Dialog dialog, int positions, String text) {

                            switch (positions) {
                                case 0:
                                    //分享
                                    SharePositionActivity.start(getContext(), mAdapter.getItem(position));
                                    break;
                                case 1:


                                    //关闭

                                    DialogUtils.showWarningDialog(SeclectJobActivity.this.getContext(), "确定关闭该职务吗?", "确定", "取消", new WarnDialog.OnSureClickListener() {
                                        @Override
                                        public void onRightClick() {


                                            // Status "2" is set on the local row before the
                                            // request; this row is not updated on screen, and
                                            // requestSaveSuccess reloads the list from page 1
                                            // instead.
                                            PositionManagerVO.ListEntity listEntity = mAdapter.getItem(position);

                                            listEntity.setStatus("2");
                                            mPresenter.saveStatus(true, listEntity, position);


                                        }
                                    });


                                    break;
                                case 2:
                                    //编辑


                                    Intent intent = new Intent();
                                    // Request code 0 is the one onActivityResult checks to reload
                                    // after an edit.
                                    intent.putExtra("source_code", 1);
                                    intent.putExtra("id", mAdapter.getItem(position).getId());

                                    startActivityForResult(intent, PositionOpenActivity.class, 0);


                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onCancel(Dialog dialog) {

                        }
                    }).setGravity(Gravity.BOTTOM)//弹出方向
                            .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)//动画效果
                            .show();

                }

            }
        });


    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        search(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        search(true);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The search key only hides the keyboard; the query itself has already been sent by the
        // text watcher.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            closeKeyboard();

            return true;
        }
        return false;
    }


    /**
     * refresh true restarts at page 1 and false moves to the next page, e.g. page 2 becomes 3;
     * requestList then derives the refresh flag from page == 1.
     */
    public void search(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page = page + 1;
        }

        requestList(false);
    }


    private void requestList(boolean isProgress) {

        requestDTO.setPageNum("" + page);
        requestDTO.setStatus("1");
        //每页 12 条
        requestDTO.setPageSize("12");

        // Trimmed keyword, e.g. "  dev " becomes "dev"; blank input sends null so the search is
        // unfiltered.
        if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            requestDTO.setKeyword(mEtSearch.getText().toString().trim());
        } else {
            requestDTO.setKeyword(null);
        }

        // page == 1 tells the success callback to clear mList before appending.
        mPresenter.requestPositionList(page == 1, isProgress, requestDTO);
    }


    @Override
    public void requestPositionListSuccess(boolean refresh, PositionManagerVO data) {

        // Both indicators are stopped first so they end even when data is null.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);

        if (data == null) {
            return;
        }

        if (refresh) {
            mList.clear();
        }

        if (CollectionUtils.isNotEmpty(data.getList())) {

            // The all-jobs entry has a null id and is added ahead of the rows only when the first
            // page has rows.
            if (page == 1 &&  flag == 1) {
                PositionManagerVO.ListEntity entity = new PositionManagerVO.ListEntity();
                entity.setName("全部职务");
                entity.setId(null);
                mList.add(entity);
            }

            mList.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();


        // With 3 pages in total, loading page 3 disables load-more, while page 2 keeps it enabled.
        if (page >= data.getPages()) {
            //数据全部加载完毕
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            //还有更多数据
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * 修改状态成功的回调
     */
    @Override
    public void requestSaveSuccess(PositionManagerVO.ListEntity data, int position) {

        ToastNewUtils.show("操作成功");
        // Reloads from page 1 after the save; requests always ask for status "1".
        page = 1;
        requestList(false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored and cause no reload.
        if (RESULT_OK != resultCode) return;

        if (requestCode == 0) {
            page = 1;
            requestList(false);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "选择职务";
    }
}
