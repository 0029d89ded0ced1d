/*
 * Lets the user pick one offer or interview template and returns it to the calling screen. The
 * caller opens it through start with a flag and a request code. Flag 1 loads offer templates and
 * flag 2 interview templates through the presenter, and the reply fills the adapter. Tapping rows
 * keeps at most one item checked. Save returns the checked item under "data" with RESULT_OK and
 * closes the screen.
 */
package com.brarerix.hrm.recruitment_management.resume_management;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.recruit.OfferTemplateVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectTemplateActivity extends BaseMVPActivity<SelectTemplateContract.View, SelectTemplatePresenter> implements SelectTemplateContract.View {
    private RecyclerView recyclerView;
   /**
    * context must be an Activity, since the result returns to its onActivityResult under
    * requestCode; any other Context throws ClassCastException here.
    */
   public static void start(Context context,int flag,int requestCode){
       Intent intent = new Intent(context,SelectTemplateActivity.class);
       intent.putExtra("flag",flag);
       ((Activity)context).startActivityForResult(intent,requestCode);
    }
    @Override
    protected String setTopBarTitle() {
        return "选择模板";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_seclect_template_layout;
    }
    private SmartRefreshLayout mRefreshLayout;
    private SelectTemplateAdapter mAdapter;
    @Override
    protected void initView() {
        mRefreshLayout=findViewById(R.id.smartRefreshLayout);
        recyclerView=findViewById(R.id.recyclerView);
        // The list is read when Save is tapped, so mAdapter only needs to exist by then. If
        // nothing is checked, Save does nothing and the screen stays open.
        getTopbarView().rightText("保存", v -> {
                List<OfferTemplateVO> list = mAdapter.getData();
                if(CollectionUtils.isNotEmpty(list)){
                    for (int i = 0; i <list.size() ; i++) {
                        if(list.get(i).isChecked()){
                            Intent intent=new Intent();
                            intent.putExtra("data",list.get(i));
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    }
                }
        });
    }
    /**
     * Defaults to 1 (offer templates) when the caller passes no flag; a value other than 1 or 2
     * loads nothing.
     */
    private int flag=1;
    @Override
    protected void initData() {
        flag=getIntent().getIntExtra("flag",1);
        // Pull-to-refresh and load-more are both off; the list loads only once, in this method.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mAdapter = new SelectTemplateAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        if (flag == 1) {
            mPresenter.requestOffer(true);
        } else if (flag == 2) {
            mPresenter.requestInterview(true);
        }
    }

    @Override
    protected void initListener() {
          mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
              @Override
              public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<OfferTemplateVO> list = mAdapter.getData();
                  OfferTemplateVO vo = list.get(position);
                    // Checking an item first unchecks all the others, and tapping the checked item
                    // unchecks it. For example, with B checked, tapping A leaves only A checked,
                    // and tapping A again leaves none.
                    if(!vo.isChecked()){
                      for (OfferTemplateVO item:list) {
                          item.setChecked(false);
                      }
                     vo.setChecked(true);
                  }else {
                        vo.setChecked(false);
                    }
                    mAdapter.notifyDataSetChanged();
              }
          });
    }

    @Override
    public void requestListSuccess(List<OfferTemplateVO> list) {
      // A null reply keeps the current rows; a non-null list replaces them.
      if(list!=null){
          mAdapter.setNewData(list);
      }
    }
}
