/*
 * Lists requests to join groups, each with agree and ignore buttons. initData asks the presenter
 * for page pageNum. getDataSuccess replaces the rows for page 1, or appends them after 500 ms for
 * later pages, and turns load-more on or off against the total page count. Tapping agree or ignore
 * builds an operation request from that row and sends it. clickStatusSuccess then redraws only
 * that row with the new status, and after an agree it also shows the current user's name as
 * auditor.
 */
package com.brarerix.esp.message.group_inform;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.GroupInfoVO;
import com.brarerix.esp.model.Result.GroupInformOperationRequest;
import com.brarerix.esp.model.Result.GroupInformResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * @Description: (入驻群通知)
 */
public class GroupInformActivity extends BaseMVPActivity<GroupInformContract.View, GroupInformPresenter> implements GroupInformContract.View {

    private RecyclerView recyclerView;
    private GroupInformAdapter groupInformAdapter;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Page index sent to the presenter. A value of 1 makes getDataSuccess replace the rows instead
     * of appending.
     */
    private int pageNum = 1;//请求下标

    /**
     * Initial list handed to the adapter when it is built.
     */
    private List<GroupInformResult> adapterList=new ArrayList<>();

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.app_group_inform);
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.app_activity_group_inform_RecyclerView);
        smartRefreshLayout = findViewById(R.id.app_activity_group_inform_smartRefreshLayout);

        BaseUtils.initRecyclerView(getContext(),recyclerView);
        groupInformAdapter = new GroupInformAdapter(R.layout.app_item_group_inform, adapterList);
        // The empty layout is inflated with the refresh layout as parent and appears while the
        // adapter has no rows.
        groupInformAdapter.setEmptyView(R.layout.empty_documents,smartRefreshLayout);
        recyclerView.setAdapter(groupInformAdapter);

    }

    @Override
    protected void initData() {
        mPresenter.getData(pageNum, smartRefreshLayout);
    }

    @Override
    protected void initListener() {
      // Fires only for child views the adapter registers with addOnClickListener, here agree and
      // ignore.
      groupInformAdapter.setOnItemChildClickListener((adapter, view, position) -> {
          int id = view.getId();
          GroupInformResult GroupInformResult =groupInformAdapter.getData().get(position);
          GroupInformOperationRequest groupInformOperationRequest=new GroupInformOperationRequest();
          groupInformOperationRequest.setGroupId(GroupInformResult.getGroupId());
          groupInformOperationRequest.setJoinId(GroupInformResult.getId());
          groupInformOperationRequest.setMemberId(GroupInformResult.getMemberId());
          // Status 1 means agree and 2 means ignore, the same codes the adapter maps to "approved"
          // and "ignored".
          if (id == R.id.app_item_group_inform_agree) {//同意
              groupInformOperationRequest.setAuditStatus(1);
          }
          if (id == R.id.app_item_group_inform_ignore) {//忽略
              groupInformOperationRequest.setAuditStatus(2);
          }
          // The position travels with the request so the success callback can update the same row.
          mPresenter.clickStatus(position, groupInformOperationRequest);
      });
    }

    @Override
    public void getDataSuccess(GroupInfoVO groupInfoVO) {
        // A null or empty result adjusts the background and stops load-more, leaving any rows
        // already shown in place.
        if (groupInfoVO == null || CollectionUtils.isEmpty(groupInfoVO.getList())) {
            setEmptyBg();
            smartRefreshLayout.setEnableLoadMore(false);
            return;
        }
        if (pageNum == 1) {
            groupInformAdapter.setNewData(groupInfoVO.getList());
            // A total of 0 or 1 pages means this page holds everything.
            if (groupInfoVO.getPages() == 1 || groupInfoVO.getPages() == 0) {//没有更多数据
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // Example: with 3 pages in total, page 2 is appended with load-more left on. Page 3 is
            // appended and load-more is turned off.
            new Handler().postDelayed(() -> {
                if (pageNum != groupInfoVO.getPages()) {
                    groupInformAdapter.addData(groupInfoVO.getList());
                } else {
                    groupInformAdapter.addData(groupInfoVO.getList());
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }, 500);
        }
    }

    @Override
    public void clickStatusSuccess(int position,int auditStatus) {
        // The position must still point at the row that was clicked. setData then replaces and
        // redraws only that row.
        GroupInformResult obj = groupInformAdapter.getData().get(position);
        obj.setAuditStatus(auditStatus);
        if (auditStatus == 1){//同意
            obj.setAuditorName(SharedUtils.getUserName());
        }
        groupInformAdapter.setData(position,obj);

    }

    /**
     * White page when the adapter is empty, otherwise the grey list background.
     */
    private void setEmptyBg() {//没有数据，但还是要占满整个屏幕，所以设置背景(smartRefreshLayout的背景就是整个页面的底色)
        if (CollectionUtils.isEmpty(groupInformAdapter.getData())) {
            smartRefreshLayout.setBackgroundResource(R.color.white);
        } else {
            smartRefreshLayout.setBackgroundResource(R.color.color_f8);
        }

    }
    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_group_inform;
    }
}
