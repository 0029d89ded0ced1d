/*
 * Shows one menu group's modules as two lists: a drag-reorderable list of shown modules and a list
 * of every module, where each entry's statusView flag records whether it is shown. Taps on the
 * full list, the edit button on a shown item, and the remove-all and add-all buttons change the
 * shown list and the flags together. Each change then refreshes both adapters and hands both lists
 * to the host activity's notifyData, along with this page's index. The activity pushes a group
 * back through notifyData(ModuleLoginModel) after a search edit. On API 23 and up, scrolling also
 * toggles the activity's top strip.
 */
package com.brarerix.esp.ui.work.application_list;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.brarerix.esp.R;
import com.brarerix.esp.adapter.WorkListAllAdapter;
import com.brarerix.esp.adapter.WorkListSelectedAdapter;
import com.brarerix.esp.model.ModuleLoginModel;
import com.brarerix.esp.ui.work.edit_application.EditApplicationActivity;
import com.brarerix.mvp.BaseMVPFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ApplicationListFragment extends BaseMVPFragment implements View.OnClickListener, WorkListSelectedAdapter.OnEditClickListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mRvViewModule;
    private RecyclerView mRvAllModule;
    private TextView mTvRemoveModule;
    private TextView mTvAddModule;
    private NestedScrollView mScrollView;
    private EditApplicationActivity mActivity;

    public WorkListSelectedAdapter viewModuleAdapter;
    public WorkListAllAdapter allModuleAdapter;
    /**
     * Starts as an empty list and is replaced only when the model carries a non-empty list. An
     * empty model list therefore leaves edits in this separate list, and they reach the activity
     * only through notifyData.
     */
    public List<ModuleLoginModel.ModuleBean> viewModuleList = new ArrayList<>();
    public List<ModuleLoginModel.ModuleBean> moduleAllList = new ArrayList<>();
    private ModuleLoginModel loginModel;
    /**
     * Index of this page in the activity's moduleList. It is read from the arguments and passed
     * back on every notifyData call so the activity updates the right group.
     */
    private int flag;

    /**
     * Stores the model and page index under the keys that initData reads back, so the fragment
     * needs no constructor arguments.
     */
    public static ApplicationListFragment newInstance(int flag,ModuleLoginModel module) {
        Bundle args = new Bundle();
        args.putSerializable("work_module_bean", module);
        args.putInt("work_flag", flag);
        ApplicationListFragment fragment = new ApplicationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_edit_work;
    }

    @Override
    protected void initView(View view) {
        mRvViewModule = view.findViewById(R.id.rv_view_module);
        mRvAllModule = view.findViewById(R.id.rv_all_module);
        mTvRemoveModule = view.findViewById(R.id.tv_remove_module);
        mTvAddModule = view.findViewById(R.id.tv_add_module);
        mScrollView = view.findViewById(R.id.nestedScrollView_editApplication);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The cast fails unless the fragment is hosted by EditApplicationActivity, whose public
        // views and notifyData are used below.
        mActivity = (EditApplicationActivity) getActivity();
        loginModel = (ModuleLoginModel) getArguments().getSerializable("work_module_bean");
        flag = getArguments().getInt("work_flag");
        // An empty or null list from the model keeps the default empty list, so the adapters
        // always get a non-null list.
        if (CollectionUtils.isNotEmpty(loginModel.getModuleViewList())){
            viewModuleList = loginModel.getModuleViewList();
        }
        if (CollectionUtils.isNotEmpty(loginModel.getModuleAllList())){
            moduleAllList = loginModel.getModuleAllList();
        }
        // Nested scrolling is off so the surrounding NestedScrollView scrolls both lists as one
        // page instead of each list scrolling on its own.
        mRvViewModule.setNestedScrollingEnabled(false);
        viewModuleAdapter = new WorkListSelectedAdapter(viewModuleList);
        // The callback is bound to the adapter and the helper to the RecyclerView, and the adapter
        // is then given the helper so that dragging an item can start. Dragging reorders
        // viewModuleList, which is the order the activity later commits.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(viewModuleAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRvViewModule);
        viewModuleAdapter.enableDragItem(itemTouchHelper);
        mRvViewModule.setAdapter(viewModuleAdapter);
        // Shows the no-application layout in place of the list while viewModuleList is empty.
        viewModuleAdapter.setEmptyView(R.layout.app_no_application,mRvViewModule);

        mRvAllModule.setLayoutManager(new LinearLayoutManager(getActivity()));
        // statusView 0 marks a module shown in viewModuleList, 1 one that is not
        allModuleAdapter = new WorkListAllAdapter(moduleAllList);
        mRvAllModule.setAdapter(allModuleAdapter);
        mRvAllModule.setNestedScrollingEnabled(false);


    }

    @Override
    protected void initListener() {
        // The listeners use the adapters built in initData, so initData must run before this
        // method.
        mTvRemoveModule.setOnClickListener(this);
        mTvAddModule.setOnClickListener(this);
        viewModuleAdapter.setOnEditClickListener(this);
        allModuleAdapter.setOnItemClickListener(this);

        // setOnScrollChangeListener on a View exists only from API 23, so on older devices the top
        // strip is never toggled.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            mScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                Rect scrollBounds = new Rect();
                mScrollView.getHitRect(scrollBounds);
                // getLocalVisibleRect returns false once the remove button has scrolled fully out
                // of view; the strip of shown modules is then displayed in the activity's header.
                if (!mTvRemoveModule.getLocalVisibleRect(scrollBounds)) {
                    // The visibility check makes the text and size updates run only when the state
                    // changes, not on every scroll event.
                    if (mActivity.mLlTopHaveRecyclerView.getVisibility() != View.VISIBLE){
                        mActivity.mLlTopHaveRecyclerView.setVisibility(View.VISIBLE);
                        // The cancel view becomes a 16sp disabled title while the strip is shown.
                        // In the else branch it goes back to a 15sp enabled button that finishes
                        // the activity.
                        mActivity.mTvCancel.setText("\u7f16\u8f91\u5e94\u7528");
                        mActivity.mTvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        mActivity.mTvCancel.setEnabled(false);
                    }
                } else {
                    if (mActivity.mLlTopHaveRecyclerView.getVisibility() != View.GONE) {
                        mActivity.mLlTopHaveRecyclerView.setVisibility(View.GONE);
                        mActivity.mTvCancel.setText("\u53d6\u6d88");
                        mActivity.mTvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        mActivity.mTvCancel.setEnabled(true);
                    }
                }

            });
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_remove_module:
                // Remove-all empties the shown list and flags every shown entry as not shown. For
                // example, with all-list [A(0), B(1), C(0)], the shown list becomes empty and all
                // three entries hold 1.
                viewModuleList.clear();
                for (ModuleLoginModel.ModuleBean bean : moduleAllList){
                    if (bean.getStatusView()==0){
                        bean.setStatusView(1);
                    }
                }
                viewModuleAdapter.notifyDataSetChanged();
                allModuleAdapter.notifyDataSetChanged();
                mActivity.notifyData(flag,viewModuleList,moduleAllList);
                break;
            case R.id.tv_add_module:
                // Add-all rebuilds the shown list as every module in all-list order, dropping any
                // dragged order. With all-list [A(0), B(1), C(0)] and shown list [C, A], the shown
                // list becomes [A, B, C] with all flags at 0.
                viewModuleList.clear();
                for (ModuleLoginModel.ModuleBean bean : moduleAllList){
                    if (bean.getStatusView()==1){
                        bean.setStatusView(0);
                    }
                    viewModuleList.add(bean);
                }
                viewModuleAdapter.notifyDataSetChanged();
                allModuleAdapter.notifyDataSetChanged();
                mActivity.notifyData(flag,viewModuleList,moduleAllList);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the full-list adapter is registered for item clicks; the check guards against other
        // adapters.
        if (adapter==allModuleAdapter){
            ModuleLoginModel.ModuleBean bean = allModuleAdapter.getData().get(position);
            String id = bean.getId();
            // A shown entry (0) becomes 1 and every shown item with the same id is removed. A
            // hidden entry (1) becomes 0 and is appended to the end of the shown list. Any other
            // flag value changes nothing, but the refresh and the notify still run.
            if (bean.getStatusView() == 0){
                bean.setStatusView(1);
                for (Iterator<ModuleLoginModel.ModuleBean>  iterator = viewModuleList.iterator();iterator.hasNext();){
                    ModuleLoginModel.ModuleBean bean1 = iterator.next();
                    if (bean1.getId().equals(id)){
                        iterator.remove();
                    }
                }
            }else if (bean.getStatusView()==1){
                bean.setStatusView(0);
                viewModuleList.add(viewModuleList.size(),bean);
            }
            allModuleAdapter.notifyDataSetChanged();
            viewModuleAdapter.notifyDataSetChanged();
            mActivity.notifyData(flag,viewModuleList,moduleAllList);
        }
    }

    @Override
    public void editItemClick(ModuleLoginModel.ModuleBean bean, int position) {
        // The module name is taken from the list at the given position, and every full-list entry
        // with that name is flagged as not shown, so duplicate names all change together.
        String moduleName = viewModuleList.get(position).getModuleName();
        for (ModuleLoginModel.ModuleBean bean1 : moduleAllList){
            if (bean1.getModuleName().equals(moduleName)){
                bean1.setStatusView(1);
            }
        }
        // The row is removed only after the name has been read from it, because removing first
        // would shift the index.
        viewModuleList.remove(position);
        allModuleAdapter.notifyDataSetChanged();
        viewModuleAdapter.notifyDataSetChanged();
        mActivity.notifyData(flag,viewModuleList,moduleAllList);
    }

    /**
     * Called by the activity after a search result is toggled. A group whose lists are empty keeps
     * the fragment's current lists, and setNewData rebinds both adapters to whichever lists
     * remain.
     */
    public void notifyData(ModuleLoginModel module){
        if (CollectionUtils.isNotEmpty(module.getModuleViewList())){
            viewModuleList = module.getModuleViewList();
        }
        if (CollectionUtils.isNotEmpty(module.getModuleAllList())){
            moduleAllList = module.getModuleAllList();
        }
        viewModuleAdapter.setNewData(viewModuleList);
        allModuleAdapter.setNewData(moduleAllList);
    }
}
