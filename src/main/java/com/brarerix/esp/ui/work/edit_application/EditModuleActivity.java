/*
 * Lets the user choose and order which modules are shown under four menus, and sends that choice
 * to the presenter. The menus appear as tabs 0 to 3, mapped to the Center, Meeting, Work and
 * Consumer list pairs. The presenter's module list fills a shown list and an all list for each
 * menu. The current tab's pair is copied into viewModuleList and allModuleList, which back the
 * adapters. Every tap, drag, removal or search toggle edits those display lists and the statusView
 * flags, then copies them back into the current tab's pair, so tab switches and confirm see the
 * edit. Confirm turns all four shown lists into id and sort entries for editModuleCommit; on
 * success the screen closes and posts an event.
 */
package com.brarerix.esp.ui.work.edit_application;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.esp.R;
import com.brarerix.esp.adapter.WorkListAllAdapter;
import com.brarerix.esp.adapter.WorkListSearchAdapter;
import com.brarerix.esp.adapter.WorkListSelectedAdapter;
import com.brarerix.esp.adapter.WorkListTopSelectedAdapter;
import com.brarerix.esp.model.ModuleLoginModel;
import com.brarerix.esp.model.ModuleLoginResult;
import com.brarerix.esp.model.request.EditApplicationRequest;
import com.brarerix.esp.model.request.EditModel;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class EditModuleActivity extends BaseMVPActivity<EditApplicationContract.View, EditApplicationPresenter>
        implements EditApplicationContract.View ,View.OnClickListener,BaseQuickAdapter.OnItemClickListener, WorkListSelectedAdapter.OnEditClickListener{
    private NoDoubleClickTextView mTvCancel;
    private NoDoubleClickTextView mTvConfirm;
    private LinearLayout mLlTopHaveRecyclerView;
    private CommonTabLayout mTabLayout;
    private FrameLayout mFlContent;
    private TextView mTvRemoveModule;
    private TextView mTvAddModule;
    private EditText mEtSearch;
    private EditNestScrollView mNestedScrollViewEditApplication;
    private RelativeLayout mRlSet;
    /**
     * 我的常用应用
     */
    private RecyclerView mRvViewModule;
    /**
     * Lower list of every module in the current tab, backed by allModuleList; its taps arrive in
     * onItemClick.
     */
    private RecyclerView mRvAllModule;
    /**
     * 常用应用已添加的
     */

    private RecyclerView mRvTopHave;
    /**
     * 搜索框的item
     */
    private RecyclerView mRvSearch;

    /**
     * 标签列表
     */
    private ArrayList<CustomTabEntity> mTabEntities;

    /**
     * Bound to viewModuleList; after drags and deletions its data is copied back into the current
     * tab's shown list.
     */
    public WorkListSelectedAdapter viewModuleAdapter;
    public WorkListAllAdapter allModuleAdapter;
    /**
     * Built on the same viewModuleList as viewModuleAdapter, which is why every change to the
     * shown list notifies both adapters.
     */
    private WorkListTopSelectedAdapter topSelectedAdapter;
    /**
     * 搜索得到的模块列表
     */
    private WorkListSearchAdapter workListSearchAdapter;
    /**
     * 协同办公 已展示
     */
    public List<ModuleLoginModel.ModuleBean> viewModuleWorkList=new ArrayList<>();
    /**
     * 协同办公 全部模块
     */
    public List<ModuleLoginModel.ModuleBean> moduleAllWorkList =new ArrayList<>();
    /**
     * 客户管理 已展示
     */
    public List<ModuleLoginModel.ModuleBean> viewModuleConsumerList =new ArrayList<>();
    /**
     * 客户管理 全部模块
     */
    public List<ModuleLoginModel.ModuleBean> moduleAllConsumerList =new ArrayList<>();
    /**
     * 管理中台 已展示
     */
    public List<ModuleLoginModel.ModuleBean> viewModuleCenterList =new ArrayList<>();
    /**
     * 管理中台 全部模块
     */
    public List<ModuleLoginModel.ModuleBean> moduleAllCenterList=new ArrayList<>();
    /**
     * 智能会议 已展示
     */
    public List<ModuleLoginModel.ModuleBean> viewModuleMeetingList =new ArrayList<>();
    /**
     * 智能会议 全部模块
     */
    public List<ModuleLoginModel.ModuleBean> moduleAllMeetingList =new ArrayList<>();
    /**
     * 搜索结果展示
     */
    public List<ModuleLoginModel.ModuleBean> searchModuleList=new ArrayList<>();
    /**
     * 当前展示的module list(已经安装)
     */
    public List<ModuleLoginModel.ModuleBean> viewModuleList=new ArrayList<>();
    /**
     * 当前展示的所有module(全部模块可以点击添加的)
     */
    public List<ModuleLoginModel.ModuleBean> allModuleList=new ArrayList<>();
    /**
     * 记录编辑后的id 和统计 传递给后台
     */
    public List<EditModel> editList=new ArrayList<>();
    /**
     * 管理中台的menu id
     */
    private String menuIdCenter;
    /**
     * 智能会议的menu id
     */
    private String menuIdMeeting;
    /**
     * 协同办公的menu id
     */
    private String menuIdWork;
    /**
     * 客户管理的menu id
     */
    private String menuIdConsumer;

    @Override
    protected void initView() {
        // The base top bar is hidden because this screen uses mTvCancel and mTvConfirm for its
        // actions.
        getTopbarView().hideTopBar();
        mTvCancel = (NoDoubleClickTextView) findViewById(R.id.tv_cancel);
        mTvConfirm = (NoDoubleClickTextView) findViewById(R.id.tv_confirm);
        mRvTopHave = (RecyclerView) findViewById(R.id.rv_top_have);
        mLlTopHaveRecyclerView = (LinearLayout) findViewById(R.id.ll_top_have_recyclerView);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        //标签
        mTabLayout = (CommonTabLayout)findViewById(R.id.ct_commonTabLayout);
        //可以滑动的变量
        mNestedScrollViewEditApplication = (EditNestScrollView) findViewById(R.id.nestedScrollView_editApplication);
        mRvSearch = (RecyclerView) findViewById(R.id.rv_search_module);
        mFlContent = (FrameLayout) findViewById(R.id.fl_content);
        mTvRemoveModule = (TextView) findViewById(R.id.tv_remove_module);
        mTvAddModule = (TextView) findViewById(R.id.tv_add_module);
        //我的常用模块
        mRvViewModule = (RecyclerView) findViewById(R.id.rv_view_module);
        //其他模块
        mRvAllModule = (RecyclerView) findViewById(R.id.rv_all_module);
        mRlSet = (RelativeLayout) findViewById(R.id.rl_set);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_edit_module;
    }

    @Override
    protected String setTopBarTitle() {
        // Empty title, since the top bar is hidden in initView.
        return "";
    }

    @Override
    protected void initData() {
        //监听可以滚动的viewgroup变量
        mNestedScrollViewEditApplication.setBottomViewAndActionText(mLlTopHaveRecyclerView, mTvCancel);


        //搜索展示的
        mRvSearch.setLayoutManager(new LinearLayoutManager(this));
        // The search adapter starts on the empty searchModuleList; searchModuleSuccess later swaps
        // in each result list, and the empty layout shows when a search returns no rows.
        workListSearchAdapter = new WorkListSearchAdapter(searchModuleList);
        mRvSearch.setAdapter(workListSearchAdapter);
        workListSearchAdapter.setEmptyView(R.layout.app_search_no_application,mRvSearch);

        // Nested scrolling is turned off on each inner RecyclerView so the outer scroll view does
        // all the scrolling.
        mRvSearch.setNestedScrollingEnabled(false);
        //我的常用模块
        mRvTopHave = (RecyclerView) findViewById(R.id.rv_top_have);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTopHave.setLayoutManager(linearLayoutManager);
        mRvTopHave.setNestedScrollingEnabled(false);
        // A right offset of -10 pixels pulls each following item 10 pixels left, so items in the
        // horizontal row overlap; only the item at adapter position 16 keeps a zero offset.
        mRvTopHave.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != 16){
                    outRect.right = -10;
                }
            }
        });

        // The top row shows the same viewModuleList as the main shown list.
        topSelectedAdapter = new WorkListTopSelectedAdapter(viewModuleList);

        mRvTopHave.setAdapter(topSelectedAdapter);
        //已展示的
        mRvViewModule.setNestedScrollingEnabled(false);
        viewModuleAdapter = new WorkListSelectedAdapter(viewModuleList);
        // The adapter library's drag callback drives an ItemTouchHelper attached to the shown
        // list, and enableDragItem links the two so rows can be dragged to reorder; the final
        // order is saved in onItemDragEnd.
        ItemDragAndSwipeCallback callback=new ItemDragAndSwipeCallback(viewModuleAdapter);
        ItemTouchHelper itemTouchHelper=new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRvViewModule);
        viewModuleAdapter.enableDragItem(itemTouchHelper);
        mRvViewModule.setAdapter(viewModuleAdapter);
        // This empty layout shows whenever viewModuleList has no rows, for example after
        // remove-all.
        viewModuleAdapter.setEmptyView(R.layout.app_no_application,mRvViewModule);
        //下半部分的模块adapter
        mRvAllModule.setLayoutManager(new LinearLayoutManager(this));
        allModuleAdapter = new WorkListAllAdapter(allModuleList);
        mRvAllModule.setAdapter(allModuleAdapter);

        mRvAllModule.setNestedScrollingEnabled(false);
        // Requests the module list. The reply arrives in getModuleListSuccess, which notifies the
        // adapters, so they must be built before this call.
        mPresenter.getModuleList();
        // Sets the tab titles and the select listener, with tab 0 selected, so the display lists
        // start from the Center pair.
        initTabLayout();

    }

    @Override
    protected void initListener() {
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        // The search adapter and the all-module adapter both report taps to onItemClick, which
        // tells them apart by comparing the adapter reference.
        workListSearchAdapter.setOnItemClickListener(this);
        mTvRemoveModule.setOnClickListener(this);
        mTvAddModule.setOnClickListener(this);
        // Delete taps on a shown row go to editItemClick.
        viewModuleAdapter.setOnEditClickListener(this);
        allModuleAdapter.setOnItemClickListener(this);
        viewModuleAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

                if (mTabLayout.getCurrentTab()==0){
                    viewModuleCenterList.clear();
                    viewModuleCenterList.addAll(viewModuleAdapter.getData());
                }else if (mTabLayout.getCurrentTab()==1){
                    viewModuleMeetingList.clear();
                    viewModuleMeetingList.addAll(viewModuleAdapter.getData());
                }else if (mTabLayout.getCurrentTab()==2){
                    viewModuleWorkList.clear();
                    viewModuleWorkList.addAll(viewModuleAdapter.getData());
                }else if (mTabLayout.getCurrentTab()==3){
                    viewModuleConsumerList.clear();
                    viewModuleConsumerList.addAll(viewModuleAdapter.getData());
                }
            }


        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())){
                    if (mTabLayout.getCurrentTab()==0){//管理中台
                        if (!TextUtils.isEmpty(menuIdCenter)){
                            mPresenter.searchModule(menuIdCenter,mEtSearch.getText().toString().trim());
                        }
                    }else if (mTabLayout.getCurrentTab()==1){
                        if (!TextUtils.isEmpty(menuIdMeeting)){
                            mPresenter.searchModule(menuIdMeeting,mEtSearch.getText().toString().trim());
                        }
                    }else if (mTabLayout.getCurrentTab()==2){
                        if (!TextUtils.isEmpty(menuIdWork)){
                            mPresenter.searchModule(menuIdWork,mEtSearch.getText().toString().trim());
                        }
                    }else if (mTabLayout.getCurrentTab()==3){
                        if (!TextUtils.isEmpty(menuIdConsumer)){
                            mPresenter.searchModule(menuIdConsumer,mEtSearch.getText().toString().trim());
                        }
                    }
                }else {
                    mRvSearch.setVisibility(View.GONE);
                    mTabLayout.setVisibility(View.VISIBLE);
                    mRlSet.setVisibility(View.VISIBLE);
                    mRvViewModule.setVisibility(View.VISIBLE);
                    mRvAllModule.setVisibility(View.VISIBLE);
                }
            }
        });
        // The search key only closes the keyboard and consumes the event; the text watcher has
        // already started the search.
        mEtSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });
    }

    /**
     * 获取当前账号应用列表
     */
    @Override
    public void getModuleListSuccess(ModuleLoginResult moduleLoginResult) {
        // A null result leaves every list as it was.
        if (moduleLoginResult==null){
            return;
        }
        List<ModuleLoginModel> moduleList = moduleLoginResult.getModuleList();
        // Each returned menu is matched by its exact name to one of the four list pairs; null
        // entries and unknown names are skipped. A pair field is replaced only by a non-empty
        // list, so an empty one keeps the earlier value. The menu id is stored only together with
        // a non-empty all list, so a menu without one cannot be searched.
        for (ModuleLoginModel moduleLoginModel:moduleList) {
            if (moduleLoginModel!=null){
                if (moduleLoginModel.getMenuName().equals("管理中台")){
                    if (CollectionUtils.isNotEmpty(moduleLoginModel.getModuleAllList())) {
                        moduleAllCenterList = moduleLoginModel.getModuleAllList();
                        menuIdCenter = moduleLoginModel.getMenuId();
                    }
                    if (CollectionUtils.isNotEmpty(moduleLoginModel.getModuleViewList())){
                        viewModuleCenterList =moduleLoginModel.getModuleViewList();
                    }
                }
                if (moduleLoginModel.getMenuName().equals("智能会议")){
                    if (CollectionUtils.isNotEmpty(moduleLoginModel.getModuleAllList())) {
                        moduleAllMeetingList = moduleLoginModel.getModuleAllList();
                        menuIdMeeting = moduleLoginModel.getMenuId();
                    }
                    if (CollectionUtils.isNotEmpty(moduleLoginModel.getModuleViewList())){
                        viewModuleMeetingList =moduleLoginModel.getModuleViewList();
                    }
                }
                if (moduleLoginModel.getMenuName().equals("协同办公")){
                    if (CollectionUtils.isNotEmpty(moduleLoginModel.getModuleAllList())) {
                        moduleAllWorkList = moduleLoginModel.getModuleAllList();
                        menuIdWork = moduleLoginModel.getMenuId();
                    }
                    if (CollectionUtils.isNotEmpty(moduleLoginModel.getModuleViewList())){
                        viewModuleWorkList =moduleLoginModel.getModuleViewList();
                    }
                }
                if (moduleLoginModel.getMenuName().equals("客户管理")){
                    if (CollectionUtils.isNotEmpty(moduleLoginModel.getModuleAllList())) {
                        moduleAllConsumerList = moduleLoginModel.getModuleAllList();
                        menuIdConsumer = moduleLoginModel.getMenuId();
                    }
                    if (CollectionUtils.isNotEmpty(moduleLoginModel.getModuleViewList())){
                        viewModuleConsumerList =moduleLoginModel.getModuleViewList();
                    }
                }

            }
        }
        // Only the selected tab's pair is copied into the display lists; the other pairs are
        // loaded when their tab is selected.
        viewModuleList.clear();
        allModuleList.clear();
        if (mTabLayout.getCurrentTab()==0){
            viewModuleList.addAll(viewModuleCenterList);
            allModuleList.addAll(moduleAllCenterList);
        }else if (mTabLayout.getCurrentTab()==1){
            viewModuleList.addAll(viewModuleMeetingList);
            allModuleList.addAll(moduleAllMeetingList);
        }else if (mTabLayout.getCurrentTab()==2){
            viewModuleList.addAll(viewModuleWorkList);
            allModuleList.addAll(moduleAllWorkList);
        }else if (mTabLayout.getCurrentTab()==3){
            viewModuleList.addAll(viewModuleConsumerList);
            allModuleList.addAll(moduleAllConsumerList);
        }
        viewModuleAdapter.notifyDataSetChanged();
        allModuleAdapter.notifyDataSetChanged();
        topSelectedAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View view) {
        // Cancel and confirm are matched through their fields' ids; add and remove are matched
        // against the R ids directly.
        int id = view.getId();
        if (id==mTvCancel.getId()){
            // Closes without sending anything, so edits kept only in this activity's lists are
            // dropped.
            finish();
        }else  if (id==mTvConfirm.getId()){
            editList.clear();
            // Each menu's shown list adds one entry per module, with sort equal to its index;
            // counting restarts at zero in each menu. Example: Center [A,B] and Meeting [C] give
            // A:0, B:1, C:0, appended in the order Center, Meeting, Work, Consumer.
            if (CollectionUtils.isNotEmpty(viewModuleCenterList)){
                for (int i = 0; i < viewModuleCenterList.size(); i++) {
                    EditModel editModel = new EditModel();
                    editModel.setId(viewModuleCenterList.get(i).getId());
                    editModel.setSort(i);
                    editList.add(editModel);
                }
            }
            if (CollectionUtils.isNotEmpty(viewModuleMeetingList)){
                for (int i = 0; i < viewModuleMeetingList.size(); i++) {
                    EditModel editModel = new EditModel();
                    editModel.setId(viewModuleMeetingList.get(i).getId());
                    editModel.setSort(i);
                    editList.add(editModel);
                }
            }
            if (CollectionUtils.isNotEmpty(viewModuleWorkList)){
                for (int i = 0; i < viewModuleWorkList.size(); i++) {
                    EditModel editModel = new EditModel();
                    editModel.setId(viewModuleWorkList.get(i).getId());
                    editModel.setSort(i);
                    editList.add(editModel);
                }
            }
            if (CollectionUtils.isNotEmpty(viewModuleConsumerList)){
                for (int i = 0; i < viewModuleConsumerList.size(); i++) {
                    EditModel editModel = new EditModel();
                    editModel.setId(viewModuleConsumerList.get(i).getId());
                    editModel.setSort(i);
                    editList.add(editModel);
                }
            }
            // All four menus go out in one request, including tabs never opened, which carry the
            // lists from getModuleListSuccess.
            EditApplicationRequest editApplicationRequest = new EditApplicationRequest();
            editApplicationRequest.setModuleList(editList);
            mPresenter.editModuleCommit(editApplicationRequest);

        }else if (id==R.id.tv_remove_module){
            // Remove-all empties the shown list and flags every module with statusView 0 as 1, the
            // value onItemClick treats as not shown.
            viewModuleList.clear();
            for (ModuleLoginModel.ModuleBean bean:allModuleList) {
                if (bean.getStatusView()==0){
                    bean.setStatusView(1);
                }
            }
            viewModuleAdapter.notifyDataSetChanged();
            allModuleAdapter.notifyDataSetChanged();
            topSelectedAdapter.notifyDataSetChanged();

            // The current tab's shown list is emptied and its all list is rewritten from
            // allModuleList, so the new flags survive a tab switch.
            if (mTabLayout.getCurrentTab()==0){
                viewModuleCenterList.clear();
                moduleAllCenterList.clear();
                moduleAllCenterList.addAll(allModuleList);
            }else if (mTabLayout.getCurrentTab()==1){
                viewModuleMeetingList.clear();
                moduleAllMeetingList.clear();
                moduleAllMeetingList.addAll(allModuleList);
            }else if (mTabLayout.getCurrentTab()==2){
                viewModuleWorkList.clear();
                moduleAllWorkList.clear();
                moduleAllWorkList.addAll(allModuleList);
            }else if (mTabLayout.getCurrentTab()==3){
                viewModuleConsumerList.clear();
                moduleAllConsumerList.clear();
                moduleAllConsumerList.addAll(allModuleList);
            }

        }else if (id==R.id.tv_add_module){
            // Add-all makes the shown list equal to the all list, in the same order, and flags
            // every module 0. Modules that were already shown move to their all-list position.
            // Example: all [A,B,C] with shown [C] gives shown [A,B,C].
            viewModuleList.clear();
            for (ModuleLoginModel.ModuleBean bean :allModuleList){
                if (bean.getStatusView()==1){
                    bean.setStatusView(0);
                }
                viewModuleList.add(bean);
            }
            viewModuleAdapter.notifyDataSetChanged();
            allModuleAdapter.notifyDataSetChanged();
            topSelectedAdapter.notifyDataSetChanged();
            // Both display lists are mirrored into the current tab's pair.
            if (mTabLayout.getCurrentTab()==0){
                viewModuleCenterList.clear();
                viewModuleCenterList.addAll(viewModuleList);
                moduleAllCenterList.clear();
                moduleAllCenterList.addAll(allModuleList);
            }else if (mTabLayout.getCurrentTab()==1){
                viewModuleMeetingList.clear();
                viewModuleMeetingList.addAll(viewModuleList);
                moduleAllMeetingList.clear();
                moduleAllMeetingList.addAll(allModuleList);
            }else if (mTabLayout.getCurrentTab()==2){
                viewModuleWorkList.clear();
                viewModuleWorkList.addAll(viewModuleList);
                moduleAllWorkList.clear();
                moduleAllWorkList.addAll(allModuleList);
            }else if (mTabLayout.getCurrentTab()==3){
                viewModuleConsumerList.clear();
                viewModuleConsumerList.addAll(viewModuleList);
                moduleAllConsumerList.clear();
                moduleAllConsumerList.addAll(allModuleList);
            }

        }
    }

    @Override
    public void editModuleSuccess() {
        // After closing, posts an EDIT_MODULE_SUCCESS event on the default EventBus for any
        // subscriber of that type.
        finish();
        EventBusMode eventBusMode = new EventBusMode<>(EventBusType.EDIT_MODULE_SUCCESS);
        EventBus.getDefault().post(eventBusMode);
    }

    @Override
    public void searchModuleSuccess(List<ModuleLoginModel.ModuleBean> moduleBeanList) {
        // A reply that arrives after the query was cleared is ignored.
        if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())){
            return;
        }
        // A reply to a live query hides the tabs, mRlSet and both module lists and shows the
        // result list. A null list stops here and leaves the earlier rows in place.
        mRvSearch.setVisibility(View.VISIBLE);
        mTabLayout.setVisibility(View.GONE);
        mRlSet.setVisibility(View.GONE);
        mRvViewModule.setVisibility(View.GONE);
        mRvAllModule.setVisibility(View.GONE);
        if (moduleBeanList==null){
            return;
        }
        // Each result bean takes its statusView from the current tab's all-list bean with the same
        // id, so results match the shown state. Example: if B is flagged 0 in the all list, result
        // B becomes 0 whatever flag it arrived with. Results whose id is not in the all list keep
        // their own flag.
        List<ModuleLoginModel.ModuleBean> allList=new ArrayList<>();
        if (mTabLayout.getCurrentTab()==0){
            allList=moduleAllCenterList;
        }else if (mTabLayout.getCurrentTab()==1){
            allList=moduleAllMeetingList;
        }else if (mTabLayout.getCurrentTab()==2){
            allList=moduleAllWorkList;
        }else if (mTabLayout.getCurrentTab()==3){
            allList=moduleAllConsumerList;
        }
        if(CollectionUtils.isNotEmpty(allList)){
            for (ModuleLoginModel.ModuleBean bean:allList) {
                int statusView = bean.getStatusView();
                String id = bean.getId();
                for (ModuleLoginModel.ModuleBean bean2 :moduleBeanList) {
                    if (TextUtils.equals(id,bean2.getId())){
                        bean2.setStatusView(statusView);
                    }
                }
            }
        }
        // Replaces the search adapter's rows with this result list.
        workListSearchAdapter.setNewData(moduleBeanList);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (adapter==workListSearchAdapter){
            ModuleLoginModel.ModuleBean bean  = workListSearchAdapter.getData().get(position);
            String id = bean.getId();
            // These end up pointing at the current tab's own lists; for a tab outside 0 to 3 they
            // stay new empty lists.
            List<ModuleLoginModel.ModuleBean> moduleBeans=new ArrayList<>();
            List<ModuleLoginModel.ModuleBean> moduleBeanAll=new ArrayList<>();
            if (mTabLayout.getCurrentTab()==0){
                moduleBeans= viewModuleCenterList;
                moduleBeanAll=moduleAllCenterList;
            }else if (mTabLayout.getCurrentTab()==1){
                moduleBeans= viewModuleMeetingList;
                moduleBeanAll=moduleAllMeetingList;
            }else if (mTabLayout.getCurrentTab()==2){
                moduleBeans= viewModuleWorkList;
                moduleBeanAll=moduleAllWorkList;
            }else if (mTabLayout.getCurrentTab()==3){
                moduleBeans= viewModuleConsumerList;
                moduleBeanAll=moduleAllConsumerList;
            }
            // statusView 0 means the module is shown. The tap flags the result 1, removes every
            // shown entry with that id, and flags matching all-list entries 1.
            if (bean.getStatusView()==0){
                bean.setStatusView(1);
                if (CollectionUtils.isNotEmpty(moduleBeans)){
                    for (Iterator<ModuleLoginModel.ModuleBean> iterator=moduleBeans.iterator();iterator.hasNext();){
                        if (iterator.next().getId().equals(id)){
                            iterator.remove();
                        }
                    }
                }

                if (CollectionUtils.isNotEmpty(moduleBeanAll)){
                    for (ModuleLoginModel.ModuleBean bean1 :moduleBeanAll) {
                        if (bean1.getId().equals(id)){
                            bean1.setStatusView(1);
                        }
                    }
                }

            }else if (bean.getStatusView()==1){
                // Flag 1 means not shown. The tap flags the result 0, appends this result bean to
                // the end of the shown list, and flags matching all-list entries 0. Any other flag
                // changes nothing, but the lists below are still rebuilt.
                bean.setStatusView(0);
                moduleBeans.add(moduleBeans.size(),bean);
                if (CollectionUtils.isNotEmpty(moduleBeanAll)){
                    for (ModuleLoginModel.ModuleBean bean1:moduleBeanAll) {
                        if (bean1.getId().equals(id)){
                            bean1.setStatusView(0);
                        }
                    }
                }
                // sort here is the list size after appending, one past the new item's index: with
                // two modules already shown, the entry gets sort 3. Confirm clears editList and
                // rebuilds it from the shown lists.
                EditModel editModel = new EditModel();
                editModel.setId(id);
                editModel.setSort(moduleBeans.size());
                editList.add(editModel);
            }

            // The display lists are refilled from the current tab's lists.
            viewModuleList.clear();
            allModuleList.clear();
            viewModuleList.addAll(moduleBeans);
            allModuleList.addAll(moduleBeanAll);
            // moduleBeans/moduleBeanAll may be the very lists cleared below, so copy back from the current lists
            if (mTabLayout.getCurrentTab()==0){
                viewModuleCenterList.clear();
                moduleAllCenterList.clear();
                viewModuleCenterList.addAll(viewModuleList);
                moduleAllCenterList.addAll(allModuleList);
            }else if (mTabLayout.getCurrentTab()==1){
                viewModuleMeetingList.clear();
                moduleAllMeetingList.clear();
                viewModuleMeetingList.addAll(viewModuleList);
                moduleAllMeetingList.addAll(allModuleList);
            }else if (mTabLayout.getCurrentTab()==2){
                viewModuleWorkList.clear();
                moduleAllWorkList.clear();
                viewModuleWorkList.addAll(viewModuleList);
                moduleAllWorkList.addAll(allModuleList);
            }else if (mTabLayout.getCurrentTab()==3){
                viewModuleConsumerList.clear();
                moduleAllConsumerList.clear();
                viewModuleConsumerList.addAll(viewModuleList);
                moduleAllConsumerList.addAll(allModuleList);
            }

            viewModuleAdapter.notifyDataSetChanged();
            allModuleAdapter.notifyDataSetChanged();
            topSelectedAdapter.notifyDataSetChanged();
            // Only the tapped result row is redrawn, to show its new flag.
            workListSearchAdapter.notifyItemChanged(position);

        }else if (adapter==allModuleAdapter){
            // A tap in the all list toggles the same flag, but works on viewModuleList directly.
            // Flag 0 becomes 1 and removes shown entries with that id; flag 1 becomes 0 and
            // appends the model. Example: shown [A,B], tapping C with flag 1 gives shown [A,B,C].
            ModuleLoginModel.ModuleBean model = allModuleAdapter.getData().get(position);
            if (model.getStatusView()==0){
                model.setStatusView(1);
                String id = model.getId();
                for (Iterator<ModuleLoginModel.ModuleBean> iterator=viewModuleList.iterator();iterator.hasNext();){
                    if (iterator.next().getId().equals(id)){
                        iterator.remove();
                    }
                }


            }else if (model.getStatusView()==1){
                model.setStatusView(0);
                viewModuleList.add(viewModuleList.size(),model);
            }
            allModuleAdapter.notifyDataSetChanged();
            viewModuleAdapter.notifyDataSetChanged();
            topSelectedAdapter.notifyDataSetChanged();
            // The adapters' data is then copied into the current tab's pair, keeping it in step
            // for tab switches and confirm.
            if (mTabLayout.getCurrentTab()==0){
                viewModuleCenterList.clear();
                moduleAllCenterList.clear();
                viewModuleCenterList.addAll(viewModuleAdapter.getData());
                moduleAllCenterList.addAll(allModuleAdapter.getData());
            }else if (mTabLayout.getCurrentTab()==1){
                viewModuleMeetingList.clear();
                moduleAllMeetingList.clear();
                viewModuleMeetingList.addAll(viewModuleAdapter.getData());
                moduleAllMeetingList.addAll(allModuleAdapter.getData());
            }else if (mTabLayout.getCurrentTab()==2){
                viewModuleWorkList.clear();
                moduleAllWorkList.clear();
                viewModuleWorkList.addAll(viewModuleAdapter.getData());
                moduleAllWorkList.addAll(allModuleAdapter.getData());
            }else if (mTabLayout.getCurrentTab()==3){
                viewModuleConsumerList.clear();
                moduleAllConsumerList.clear();
                viewModuleConsumerList.addAll(viewModuleAdapter.getData());
                moduleAllConsumerList.addAll(allModuleAdapter.getData());
            }
        }
    }

    /**
     * 初始化tablayout
     */
    private void initTabLayout() {
        // The order of these four tabs fixes the index mapping used everywhere: 0 Center, 1
        // Meeting, 2 Work, 3 Consumer. The titles match the menu names checked in
        // getModuleListSuccess.
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("管理中台", 0, 0));
        mTabEntities.add(new TabEntity("智能会议", 0, 0));
        mTabEntities.add(new TabEntity("协同办公", 0, 0));
        mTabEntities.add(new TabEntity("客户管理", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs reloads the display lists from the chosen pair, which already
                // holds earlier edits because each change is copied back. Reselecting a tab does
                // nothing.
                viewModuleList.clear();
                allModuleList.clear();
                if (position==0){
                    viewModuleList.addAll(viewModuleCenterList);
                    allModuleList.addAll(moduleAllCenterList);
                }else if (position==1){
                    viewModuleList.addAll(viewModuleMeetingList);
                    allModuleList.addAll(moduleAllMeetingList);

                }else if (position==2){
                    viewModuleList.addAll(viewModuleWorkList);
                    allModuleList.addAll(moduleAllWorkList);
                }else if (position==3){
                    viewModuleList.addAll(viewModuleConsumerList);
                    allModuleList.addAll(moduleAllConsumerList);
                }
                viewModuleAdapter.notifyDataSetChanged();
                allModuleAdapter.notifyDataSetChanged();
                topSelectedAdapter.notifyDataSetChanged();

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }


    @Override
    public void editItemClick(ModuleLoginModel.ModuleBean model, int position) {
        // The id comes from viewModuleList at position; the model argument is not read. Every
        // all-list entry with that id is flagged 1, then the row at position is removed. Example:
        // shown [A,B,C], deleting position 1 removes B and flags B as not shown.
        String id = viewModuleList.get(position).getId();
        for (Iterator<ModuleLoginModel.ModuleBean> iterator = allModuleList.iterator(); iterator.hasNext(); ) {
            ModuleLoginModel.ModuleBean next = iterator.next();
            if (next.getId().equals(id)){
                next.setStatusView(1);
            }
        }
        viewModuleList.remove(position);
        allModuleAdapter.notifyDataSetChanged();
        viewModuleAdapter.notifyDataSetChanged();
        topSelectedAdapter.notifyDataSetChanged();
        // The changed lists are mirrored into the current tab's pair, as in the other edit paths.
        if (mTabLayout.getCurrentTab()==0){
            viewModuleCenterList.clear();
            viewModuleCenterList.addAll(viewModuleAdapter.getData());
            moduleAllCenterList.clear();
            moduleAllCenterList.addAll(allModuleAdapter.getData());
        }else if (mTabLayout.getCurrentTab()==1){
            viewModuleMeetingList.clear();
            viewModuleMeetingList.addAll(viewModuleAdapter.getData());
            moduleAllMeetingList.clear();
            moduleAllMeetingList.addAll(allModuleAdapter.getData());
        }else if (mTabLayout.getCurrentTab()==2){
            viewModuleWorkList.clear();
            viewModuleWorkList.addAll(viewModuleAdapter.getData());
            moduleAllWorkList.clear();
            moduleAllWorkList.addAll(allModuleAdapter.getData());
        }else if (mTabLayout.getCurrentTab()==3){
            viewModuleConsumerList.clear();
            viewModuleConsumerList.addAll(viewModuleAdapter.getData());
            moduleAllConsumerList.clear();
            moduleAllConsumerList.addAll(allModuleAdapter.getData());
        }
    }
}
