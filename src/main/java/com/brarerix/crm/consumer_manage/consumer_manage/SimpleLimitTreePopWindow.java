/*
 * Offers the same one-level-at-a-time organization checkbox tree as a full-screen pop-up. Here the
 * tree is parsed from a JSON file bundled in the app assets when each window is created, and KLog
 * records the flattened node list and every selection. Tapping a row opens its children, and the
 * back button returns to the level that holds their parent. A checkbox toggle sets the whole
 * subtree and re-derives each ancestor before all checked ids go to the listener. Each instance
 * parses its own copy of the tree, so checked state does not carry over between windows.
 */
package com.brarerix.crm.consumer_manage.consumer_manage;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.base.BasePopWindow;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.RecyclerUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.crm.R;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SimpleLimitTreePopWindow extends BasePopWindow implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    private View clContent;
    private ImageView mImgBack;//返回按钮
    private RecyclerView mRvDepartment;

    /**
     * Field initializers run before the constructor body, so the tree is already loaded when
     * getAllList runs there. The file is read through the application context, not the context
     * passed to the constructor.
     */
    private List<LimitTreeBean> mList =  GsonUtils.toList(AppUtils.getAssetsJson(BaseApplication.getApp(), "limit_tree.json"), LimitTreeBean.class);
    private TreeAdapter mTreeAdapter;
    private List<LimitTreeBean> mAllList = new ArrayList<>();//所有节点
    /**
     * Cleared and refilled on every toggle; the listener is handed this same instance each time.
     */
    private List<Long> mCheckIdList = new ArrayList<>();//保存选中的
    //监听选中的组织ID集合
    public interface OnCheckedListener {
        void onCheck(List<Long> ints);
    }

    private OnCheckedListener listener;
    public SimpleLimitTreePopWindow(Context context, List<LimitTreeBean> list, OnCheckedListener listener) {
        super(context, R.layout.crm_popwindow_consumer_limit_tree);
        this.listener = listener;
        // Indexes every parsed node so that back navigation can look up a parent by id.
        getAllList(mList);
        // Logs the flattened tree as JSON at verbose level.
        KLog.v(GsonUtils.toString(mAllList));

        clContent = contentView.findViewById(R.id.cl_content);
        mImgBack = (ImageView) contentView.findViewById(R.id.img_back);
        mRvDepartment = (RecyclerView) contentView.findViewById(R.id.rv_department);

        clContent.setOnClickListener(this);
        mImgBack.setOnClickListener(this);


        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        int statusBarHeight = StatusUtils.getStatusBarHeight(context);
        // Screen height plus status bar height lets the backdrop reach over the status bar; on API
        // 24 and above, showAsDropDown replaces this value.
        setHeight(getScreenHeight(context) + statusBarHeight);
        setFocusable(true);
        setOutsideTouchable(true);
        // Alpha 0x80 in this ARGB value makes the backdrop half-transparent black.
        setBackgroundDrawable(new ColorDrawable(0x80000000));


        // The window opens on the root level, so there is nothing to go back to yet.
        mImgBack.setVisibility(View.GONE);
        mTreeAdapter = new TreeAdapter();
        mTreeAdapter.setOnItemChildClickListener(this);
        mTreeAdapter.setOnItemClickListener(this);
        RecyclerUtils.AddVDecoration(context, mRvDepartment, R.drawable.shape_space_recycler1);
        mRvDepartment.setLayoutManager(new LinearLayoutManager(context));
        mRvDepartment.setAdapter(mTreeAdapter);
        mTreeAdapter.setNewData(mList);



    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // On API 24 and above, the height becomes the plain screen height, without the status bar,
        // just before the window is shown.
        if (Build.VERSION.SDK_INT >= 24) {//7.0以上
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels ;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the backdrop container dismisses the window.
        if (id == clContent.getId()) {
            dismiss();
        } else if(id == mImgBack.getId()){
            //获取被点击的父节点bean
            List<LimitTreeBean> data = mTreeAdapter.getData();
            // Every row on screen has the same parent, so the first row's parent id is enough; the
            // shown list must not be empty.
            LimitTreeBean limitTreeBean = data.get(0);
            Long organizationPid = limitTreeBean.getOrganizationPid();
            LimitTreeBean beanParent = getParentBean(organizationPid);
            // Finds the sibling list that holds the parent. Example: root [A], A holds B, and B
            // holds [C, D]. While [C, D] is shown, the parent id resolves to B, and A's child list
            // containing B is displayed.
            List<LimitTreeBean> parentList = getParentList(mList, beanParent);
            mTreeAdapter.setNewData(parentList);
            // Only the exact root list instance counts as the top level, so the back button hides
            // only there.
            if(parentList == mList){
                mImgBack.setVisibility(View.GONE);
            }
        }
    }

    private void getAllList(List<LimitTreeBean> list) {
        // Pre-order walk that stops at a null or empty child list.
        if(CollectionUtils.isEmpty(list)) return;
        for(LimitTreeBean bean : list){
            mAllList.add(bean);
            getAllList(bean.getChildrenOrganizations());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<LimitTreeBean> data = mTreeAdapter.getData();
        // position refers to the level currently shown, not to the flattened tree.
        LimitTreeBean limitTreeBean = data.get(position);
        //点击的时候首先取反
        limitTreeBean.setChecked(!limitTreeBean.isChecked());
        // Only the tapped row is redrawn; other levels pick up changed flags when they are bound
        // again after navigation.
        mTreeAdapter.notifyItemChanged(position);
        //该条目的选中状态
        boolean checked = limitTreeBean.isChecked();
        //设置所有子节点的状态，不选中全部不选中，选中则全部选中
        setChildStatus(limitTreeBean.getChildrenOrganizations(),checked);
        //向上递归父节点，上级节点的几个子节点同时选中，才把上级选中
        setParentStatus(mList,limitTreeBean.getOrganizationPid());
        //遍历所有被选中的组织的id
        mCheckIdList.clear();
        // The whole parsed tree is scanned, not just the visible level, so selections made on
        // other levels are included.
        getCheckedOrganizationId(mList);
        // Logs the current selection at verbose level before it is reported.
        KLog.v(GsonUtils.toString(mCheckIdList));
        // listener must be non-null; it receives the complete selection after every toggle.
        listener.onCheck(mCheckIdList);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<LimitTreeBean> data = mTreeAdapter.getData();
        LimitTreeBean bean = data.get(position);
        List<LimitTreeBean> childrenOrganizations = bean.getChildrenOrganizations();

        // Leaf taps are ignored; only a node with children opens a deeper level and shows the back
        // button.
        if(CollectionUtils.isNotEmpty(childrenOrganizations)){
            mImgBack.setVisibility(View.VISIBLE);
            mTreeAdapter.setNewData(childrenOrganizations);
        }
    }

    //子节点被全选的时候，就设置父节点为选中，否则不选中
    private void setParentStatus(List<LimitTreeBean> list, Long organizationPid) {
        //递归结束
        if(organizationPid==null||organizationPid== 0 || CollectionUtils.isEmpty(list)) return;
        // Looks for the parent by id in this subtree. A match has its flag rebuilt from its direct
        // children, and the walk then restarts at the root with the next parent id. Example:
        // checking both C and D under B sets B true, and A is then recomputed from its own
        // children.
        for(LimitTreeBean bean : list){
            // Calls equals on each node's id, so no node may have a null organization id.
            if(bean.getOrganizationId().equals(organizationPid)){
                boolean flag = true;
                List<LimitTreeBean> childrenOrganizations = bean.getChildrenOrganizations();
                for (LimitTreeBean beanTemp : childrenOrganizations){
                    if(!beanTemp.isChecked()){
                        flag = false;
                        break;
                    }
                }
                // The parent's flag is replaced in both directions: true only if every direct
                // child is checked, otherwise false.
                bean.setChecked(flag);
                //递归
                setParentStatus(mList,bean.getOrganizationPid());
                // Stops scanning this level's remaining siblings once the parent has been updated.
                return;
            }else{
                // Descends into this node's children; a return from that deeper call does not stop
                // this loop.
                setParentStatus(bean.getChildrenOrganizations(),organizationPid);
            }
        }
    }

    //设置所有子节点的状态
    private void setChildStatus(List<LimitTreeBean> list, boolean checked) {
        // A null or empty child list ends the recursion at leaves.
        if(CollectionUtils.isEmpty(list)) return;
        for(LimitTreeBean bean : list){
            //每个节点都设置为传入的状态
            bean.setChecked(checked);
            //子节点递归
            setChildStatus(bean.getChildrenOrganizations(),checked);
        }
    }


    //返回父节点对应的集合
    private List<LimitTreeBean> getParentList(List<LimitTreeBean> list,LimitTreeBean bean) {
        //包含这个节点
        if(list.contains(bean)){
            // contains relies on LimitTreeBean's inherited identity equals, so only the same
            // instance matches.
            return list;
        }else{
            for(LimitTreeBean beanTemp : list){
                List<LimitTreeBean> limitTreeBeans = beanTemp.getChildrenOrganizations();
                if(CollectionUtils.isNotEmpty(limitTreeBeans)){
                    List<LimitTreeBean> result = getParentList(limitTreeBeans,bean);
                    // An empty result signals not found in that branch, and the search continues
                    // with the next sibling.
                    if(!result.isEmpty()){
                        return result;
                    }
                }
            }
        }
        // Returned when neither this list nor any list below it holds the node.
        return new ArrayList<>();
    }

    //返回父节点的BEAN
    private LimitTreeBean getParentBean(Long organizationPid) {
        // Linear search over the flattened nodes; it returns the first id match, or null if none
        // matches.
        for(LimitTreeBean bean : mAllList){
            if(bean.getOrganizationId().equals(organizationPid)){
                return bean;
            }
        }
        return null;
    }

    //递归遍历，测底保存所有被选中的Id集合
    private void getCheckedOrganizationId(List<LimitTreeBean> list) {
        // list must be non-null; it is either the root or a child list already checked as
        // non-empty.
        for(LimitTreeBean bean : list){
                if(bean.isChecked()){
                    mCheckIdList.add(bean.getOrganizationId());
                }
                List<LimitTreeBean> limitTreeBeans = bean.getChildrenOrganizations();
                if(CollectionUtils.isNotEmpty(limitTreeBeans)){
                    getCheckedOrganizationId(limitTreeBeans);
                }
            //递归直到最底层
        }
    }

    /**
     * Renders one tree level, drawing each node's name and a checkbox icon chosen from its checked
     * flag.
     */
    private class TreeAdapter extends BaseQuickAdapter<LimitTreeBean, BaseViewHolder> {
        public TreeAdapter() {
            super(R.layout.consumer_item_popwindow_limit_tree);
        }

        @Override
        protected void convert(BaseViewHolder helper, LimitTreeBean item) {
            helper.setText(R.id.tv_department_name, item.getOrganizationName());
            if (item.isChecked()) {
                helper.setImageResource(R.id.img_check, R.drawable.ic_checkbox_checked);
            } else {
                helper.setImageResource(R.id.img_check, R.drawable.ic_checkbox_uncheck);
            }

            // Routes checkbox taps to onItemChildClick for toggling, while the rest of the row
            // goes to onItemClick for drilling down.
            helper.addOnClickListener(R.id.img_check);


        }
    }


}
