/*
 * Loads the module groups through the presenter and shows one ApplicationListFragment page per
 * group, with tabs and a horizontal strip of the current page's shown modules. Groups whose menu
 * code is "PD" are kept aside in numCenterList and get no page. Fragments report each edit through
 * notifyData, which writes the lists into moduleList at the page index. Typing runs a search
 * scoped to the current page's menu id, and toggling a result updates that page's group and
 * fragment. Confirm sends the id and in-group order of every shown module; on success the screen
 * finishes and an EDIT_MODULE_SUCCESS event is posted.
 */
package com.brarerix.esp.ui.work.edit_application;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.esp.R;
import com.brarerix.esp.adapter.WorkListSearchAdapter;
import com.brarerix.esp.adapter.WorkListTopSelectedAdapter;
import com.brarerix.esp.model.ModuleLoginModel;
import com.brarerix.esp.model.ModuleLoginResult;
import com.brarerix.esp.model.request.EditApplicationRequest;
import com.brarerix.esp.model.request.EditModel;
import com.brarerix.esp.ui.work.application_list.ApplicationListFragment;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class EditApplicationActivity extends BaseMVPActivity<EditApplicationContract.View, EditApplicationPresenter> implements EditApplicationContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Public because each fragment changes its text, size and enabled state while scrolling.
     */
    public NoDoubleClickTextView mTvCancel;
    private NoDoubleClickTextView mTvConfirm;
    private RecyclerView mRvTopHave;
    /**
     * Public because each fragment shows or hides this strip depending on its scroll position.
     */
    public LinearLayout mLlTopHaveRecyclerView;
    private EditText mEtSearch;
    private RecyclerView mRvSearch;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Groups shown as pages. An index here equals the ViewPager page index, the fragmentList
     * index, and the flag passed to the fragment.
     */
    public List<ModuleLoginModel> moduleList = new ArrayList<>();
    /**
     * Groups with menu code "PD". They have no page but are still included in the commit request.
     */
    public List<ModuleLoginModel> numCenterList = new ArrayList<>();
    /**
     * Initial data for the search adapter; searchModuleSuccess replaces it through setNewData.
     */
    public List<ModuleLoginModel.ModuleBean> searchModuleList = new ArrayList<>();
    /**
     * Initial data for the top strip; it is replaced by the current page's shown list on load and
     * on each page change.
     */
    public List<ModuleLoginModel.ModuleBean> viewModuleList = new ArrayList<>();
    private WorkListSearchAdapter workListSearchAdapter;
    private WorkListTopSelectedAdapter topSelectedAdapter;
    private MyPagerAdapter pagerAdapter;

    /**
     * Built in initViewPager in the same order as moduleList; onItemClick casts its entries to
     * ApplicationListFragment by current page index.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mRvTopHave = findViewById(R.id.rv_top_have);
        mLlTopHaveRecyclerView = findViewById(R.id.ll_top_have_recyclerView);
        mEtSearch = findViewById(R.id.et_search);
        mRvSearch = findViewById(R.id.rv_search_module);
        mTabLayout = findViewById(R.id.ct_slidingTabLayout);
        mViewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {
        mRvSearch.setLayoutManager(new LinearLayoutManager(this));
        workListSearchAdapter = new WorkListSearchAdapter(searchModuleList);
        mRvSearch.setAdapter(workListSearchAdapter);
        workListSearchAdapter.setEmptyView(  R.layout.app_search_no_application,mRvSearch);
        mRvSearch.setNestedScrollingEnabled(false);

        mRvTopHave = findViewById(R.id.rv_top_have);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTopHave.setLayoutManager(layoutManager);
        mRvTopHave.setNestedScrollingEnabled(false);
        mRvTopHave.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A negative right offset pulls the next item 10 pixels left, so items overlap.
                // The item at adapter position 16 keeps its normal offset.
                int position = parent.getChildAdapterPosition(view);
                if(position != 16){
                    outRect.right = -10;
                }

            }
        });
        topSelectedAdapter = new WorkListTopSelectedAdapter(viewModuleList);
        mRvTopHave.setAdapter(topSelectedAdapter);

        // The reply arrives in getModuleListSuccess, which builds the pager and fills the strip.
        mPresenter.getModuleList();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_work_activity_edit_application_coordinator_layout;
    }

    @Override
    protected void initListener() {
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        workListSearchAdapter.setOnItemClickListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A blank or whitespace-only query hides the search results and shows the tabs and
                // pager again.
                if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())){
                    mRvSearch.setVisibility(View.GONE);
                    mTabLayout.setVisibility(View.VISIBLE);
                    mViewPager.setVisibility(View.VISIBLE);
                }else {
                   // Every non-blank edit starts a search under the current page's menu id.
                   // Nothing is sent until the groups have loaded, and results appear through
                   // searchModuleSuccess.
                   if (CollectionUtils.isNotEmpty(moduleList)){
                       String menuId = moduleList.get(mViewPager.getCurrentItem()).getMenuId();
                       mPresenter.searchModule(menuId,mEtSearch.getText().toString().trim());
                   }

                }
            }
        });
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search key only closes the keyboard and consumes the action, since searching
            // already runs on each text change.
            if (actionId== EditorInfo.IME_ACTION_SEARCH){
                closeKeyboard();
                return true;
            }
            return false;
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (CollectionUtils.isNotEmpty(moduleList)){
                    // The strip is refilled from the pager's current item rather than from the tab
                    // position passed in.
                    topSelectedAdapter.setNewData(moduleList.get(mViewPager.getCurrentItem()).getModuleViewList());
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The strip also follows pages reached by swiping.
                if (CollectionUtils.isNotEmpty(moduleList)){
                    topSelectedAdapter.setNewData(moduleList.get(position).getModuleViewList());
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Cancel leaves without sending anything, so all edits made on the pages are dropped.
        if (v.getId()==mTvCancel.getId()){
            finish();
        }else if (v.getId()==mTvConfirm.getId()){
            // If no page groups have loaded, nothing is sent, even when numCenterList holds
            // groups.
            if (CollectionUtils.isEmpty(moduleList)){
                return;
            }
            List<EditModel> listModule = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(numCenterList)){
                // Sort is the index within its own group, so it restarts at 0 for each group. For
                // example, group X shown [a, b] and group Y shown [c] give (a,0), (b,1), (c,0).
                // The numCenterList groups come first, then the page groups.
                for (int i=0;i<numCenterList.size();i++){
                    List<ModuleLoginModel.ModuleBean> moduleViewList = numCenterList.get(i).getModuleViewList();
                    if (CollectionUtils.isEmpty(moduleViewList)){
                        continue;
                    }
                    for (int j=0;j<moduleViewList.size();j++){
                        EditModel editModel = new EditModel();
                        editModel.setId(moduleViewList.get(j).getId());
                        editModel.setSort(j);
                        listModule.add(editModel);
                    }
                }
            }
            // Shown lists here hold any edits the fragments reported through notifyData, including
            // dragged order.
            for (int i=0;i<moduleList.size();i++){
                List<ModuleLoginModel.ModuleBean> moduleViewList = moduleList.get(i).getModuleViewList();
                if (CollectionUtils.isEmpty(moduleViewList)){
                    continue;
                }
                for (int j=0;j<moduleViewList.size();j++){
                    EditModel editModel = new EditModel();
                    editModel.setId(moduleViewList.get(j).getId());
                    editModel.setSort(j);
                    listModule.add(editModel);
                }
            }
            EditApplicationRequest body = new EditApplicationRequest();
            body.setModuleList(listModule);
            // A successful commit reaches editModuleSuccess through the presenter.
            mPresenter.editModuleCommit(body);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter==workListSearchAdapter){
            // Empty defaults stand in when no groups have loaded, so the toggle below still runs
            // on the search result itself.
            List<ModuleLoginModel.ModuleBean> moduleViewList = new ArrayList<>();
            List<ModuleLoginModel.ModuleBean> moduleAllList = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(moduleList)){
                moduleViewList = moduleList.get(mViewPager.getCurrentItem()).getModuleViewList();
                moduleAllList = moduleList.get(mViewPager.getCurrentItem()).getModuleAllList();
            }
            ModuleLoginModel.ModuleBean bean = workListSearchAdapter.getData().get(position);
            String id = bean.getId();
            // Mirrors the fragment's toggle for the current page's group. Going from 0 to 1
            // removes shown items with the same id; going from 1 to 0 appends the search result
            // bean to the end of the shown list. In both cases, every full-list entry with that id
            // takes the same flag, so the page's full list stays in step.
            if (bean.getStatusView() == 0){
                bean.setStatusView(1);
                if (CollectionUtils.isNotEmpty(moduleViewList)){
                    for (Iterator<ModuleLoginModel.ModuleBean> iterator = moduleViewList.iterator();iterator.hasNext();){
                        ModuleLoginModel.ModuleBean bean1 = iterator.next();
                        if (bean1.getId().equals(id)){
                            iterator.remove();
                        }
                    }
                }
                if (CollectionUtils.isNotEmpty(moduleAllList)){
                    for (ModuleLoginModel.ModuleBean bean2 : moduleAllList){
                        if (bean2.getId().equals(id)){
                            bean2.setStatusView(1);
                        }
                    }
                }
            }else if (bean.getStatusView()==1){
               bean.setStatusView(0);
               moduleViewList.add(moduleViewList.size(),bean);
               if (CollectionUtils.isNotEmpty(moduleAllList)){
                   for (ModuleLoginModel.ModuleBean bean2 : moduleAllList){
                       if (bean2.getId().equals(id)){
                           bean2.setStatusView(0);
                       }
                   }
               }
            }

            if (CollectionUtils.isNotEmpty(moduleList)){
                // Writes the edited lists back into the current group so that confirm and later
                // searches see them.
                moduleList.get(mViewPager.getCurrentItem()).setModuleViewList(moduleViewList);
                moduleList.get(mViewPager.getCurrentItem()).setModuleAllList(moduleAllList);
            }
            // Refreshes the tapped result row and the strip, then has the current page's fragment
            // rebind its adapters to the group's lists.
            workListSearchAdapter.notifyItemChanged(position);
            topSelectedAdapter.notifyDataSetChanged();
            ModuleLoginModel moduleLoginModel = moduleList.get(mViewPager.getCurrentItem());
            ApplicationListFragment applicationListFragment = (ApplicationListFragment) fragmentList.get(mViewPager.getCurrentItem());
            applicationListFragment.notifyData(moduleLoginModel);

        }
    }
    /**
     * Creates one fragment per group and passes its index as the fragment's flag; a null entry is
     * given an empty model. Tab titles are collected in the same order so that tab i matches page
     * i.
     */
    private void initViewPager(List<ModuleLoginModel> moduleLoginModelList) {
        String[] stringTitles = new String[moduleLoginModelList.size()];
        ModuleLoginModel moduleLoginModel;
        for (int i=0;i<moduleLoginModelList.size();i++){
            moduleLoginModel = new ModuleLoginModel();
            if (moduleLoginModelList.get(i)!=null){
               moduleLoginModel = moduleLoginModelList.get(i);
            }
            ApplicationListFragment applicationListFragment = ApplicationListFragment.newInstance(i,moduleLoginModel);
            fragmentList.add(applicationListFragment);
            stringTitles[i] = moduleLoginModelList.get(i).getMenuName();
        }
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList);
        // keep every page alive so each fragment's edits stay in place
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);

        // Binds the tabs to the pager using the titles built above, so tab and page selection
        // follow each other.
        mTabLayout.setViewPager(mViewPager, stringTitles);
    }

    /**
     * Serves the prebuilt fragments by position from the shared list, without creating new ones.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> mFragment) {
            super(fm);
            this.fragmentList = mFragment;
        }

        @Override
        public Fragment getItem(int position) {

            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    protected String setTopBarTitle() {
        // The top bar is hidden in initView, so no title is needed.
        return "";
    }


    @Override
    public void getModuleListSuccess(ModuleLoginResult result) {
       // A null or empty reply leaves the pager unbuilt and moduleList as it was, so confirm and
       // search do nothing.
       if (result==null){
           return;
       }
       if (CollectionUtils.isEmpty(result.getModuleList())){
           return;
       }
       // Fresh lists are used so a repeated load does not add to the previous groups.
       moduleList =  new ArrayList<>();
       numCenterList = new ArrayList<>();
       for (ModuleLoginModel model : result.getModuleList()){
           if (TextUtils.equals(model.getMenuCode(),"PD")){
               numCenterList.add(model);
           }else {
               moduleList.add(model);
           }
       }
       initViewPager(moduleList);
       if (CollectionUtils.isNotEmpty(moduleList)){
           // The strip starts with page 0's shown modules, because initViewPager has just selected
           // page 0.
           topSelectedAdapter.setNewData(moduleList.get(mViewPager.getCurrentItem()).getModuleViewList());
       }
    }

    @Override
    public void editModuleSuccess() {
       // Other screens can listen for this event after the edit screen closes.
       finish();
       EventBusMode eventBusType = new EventBusMode(EventBusType.EDIT_MODULE_SUCCESS);
       EventBus.getDefault().post(eventBusType);
    }

    @Override
    public void searchModuleSuccess(List<ModuleLoginModel.ModuleBean> moduleBeanList) {
        // A reply that arrives after the query was cleared is ignored.
        if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())){
            return;
        }
        // Results are shown and the tabs hidden even for a null reply; in that case the previous
        // results stay in the adapter.
        mRvSearch.setVisibility(View.VISIBLE);
        mTabLayout.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        if (moduleBeanList==null){
            return;
        }
        // Each search result takes the statusView of every full-list module with the same id, in
        // every group, so results show the editing state rather than the server's. For example, if
        // module "m1" is flagged 0 on page 2, a result with id "m1" gets 0. When an id appears in
        // several groups, the last group checked wins.
        if (CollectionUtils.isNotEmpty(moduleList)){
            for (int i=0;i<moduleList.size();i++){
                List<ModuleLoginModel.ModuleBean> moduleAllList = moduleList.get(i).getModuleAllList();
                if (CollectionUtils.isNotEmpty(moduleAllList)){
                    for (int j = 0;j<moduleAllList.size();j++){
                        ModuleLoginModel.ModuleBean moduleBean = moduleAllList.get(j);
                        int statusView = moduleBean.getStatusView();
                        String id = moduleBean.getId();
                        for (int loc=0;loc<moduleBeanList.size();loc++){
                            ModuleLoginModel.ModuleBean bean = moduleBeanList.get(loc);
                            if (TextUtils.equals(id,bean.getId())){
                                bean.setStatusView(statusView);
                            }
                        }
                    }
                }

            }
        }

        workListSearchAdapter.setNewData(moduleBeanList);
    }
   /**
    * Called by each fragment with its page index after every edit. It stores that page's lists in
    * moduleList and is ignored until the groups have loaded.
    */
   public void notifyData(int flag,List<ModuleLoginModel.ModuleBean> viewModuleList,List<ModuleLoginModel.ModuleBean> moduleAllList){
        if (CollectionUtils.isEmpty(moduleList)){
            return;
        }
        moduleList.get(flag).setModuleViewList(viewModuleList);
        moduleList.get(flag).setModuleAllList(moduleAllList);
   }
}
