/*
 * Shows the modules in a vertical list and keeps parent and child check states in step when either
 * is tapped. A parent tap arrives after the module adapter has already flipped the parent state;
 * the fragment then sets every child of that module to match and refreshes the nested list. A
 * child tap arrives after the item adapter has flipped that child; the fragment recomputes the
 * parent state through ShopHomeUtils and redraws the whole list. getmCurrentSelectVipGrade derives
 * its value from the checked children each time it is called.
 */
package com.brarerix.common.marketnew.markethome.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.CollectionUtils;
import com.brarerix.common.R;
import com.brarerix.common.marketnew.markethome.ShopHomeUtils;
import com.brarerix.common.marketnew.markethome.bean.ShopItemBean;
import com.brarerix.common.marketnew.markethome.bean.ShopModuleBean;
import com.brarerix.mvp.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

public class CategaryFragment extends BaseMVPFragment<CategaryContract.View, CategaryPresenter> implements CategaryContract.View {
    private List<ShopModuleBean> mList = new ArrayList<>();
    private ModuleAdapter mAdapter;
    /**
     * Takes its value from the first checked child with a positive pay value, and is recomputed on
     * every call to getmCurrentSelectVipGrade.
     */
    private int mCurrentSelectVipGrade;

    /**
     * mAdapter is created in initView, so this must run after the view is built. Afterwards mList
     * and the adapter share the list that was passed in.
     */
    public void setData(List<ShopModuleBean> list) {
        this.mList = list;
        mAdapter.setNewData(list);
        mCurrentSelectVipGrade = 0;
    }

    public List<ShopModuleBean> getList() {
        return mList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_shop_home_fragment;
    }

    @Override
    protected void initView(View view) {
        mCategaryRV = view.findViewById(R.id.rv_categary);
        mCategaryRV.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ModuleAdapter(mList);
        mCategaryRV.setFocusableInTouchMode(false);
        mCategaryRV.setAdapter(mAdapter);
        // 设置监听事件
        mAdapter.setOnModuleCheckedChangedListener(new ModuleAdapter.OnModuleCheckedChangedListener() {
            @Override
            public void onParentChanged(boolean checked, RecyclerView rvModuleList, ShopModuleBean shopModuleBean, int position) {
                parentCheckChanged(checked, rvModuleList, shopModuleBean.getId(), position);
            }

            @Override
            public void onChildChanged(boolean checked, int position, ShopModuleBean shopModuleBean, ShopItemBean shopItemBean) {
                childCheckChanged(checked, position, shopModuleBean, shopItemBean);
            }
        });
    }
    /**
     * 父项改变回调事件
     *
     * @param checked      打开或者是关闭
     * @param rvModuleList 列表
     * @param position     位置
     */
    private void parentCheckChanged(boolean checked, RecyclerView rvModuleList, Long moduleId, int position) {
        if (CollectionUtils.isEmpty(mAdapter.getData())) {
            return;
        }
        // Returns early when the adapter holds no modules, so the position lookup in updateChild
        // never runs on an empty list.
        updateChild(checked, rvModuleList, position);
    }

    /**
     * 父项点击时子项的状态处理
     *
     * @param checked      展开打开或者是关闭
     * @param rvModuleList 列表
     * @param position     位置
     */
    private void updateChild(boolean checked, RecyclerView rvModuleList, int position) {
        // 获取点击父项所在行的所有子项数据
        ShopModuleBean shopModuleBeans = mAdapter.getData().get(position);
        // 改变选中状态并勾选
        if (checked) {
            // Checking writes 1 and unchecking writes 0 onto every child of the tapped module. A
            // module with no children returns before any refresh.
            List<ShopItemBean> children = shopModuleBeans.getChildren();
            if (CollectionUtils.isEmpty(children)) {
                return;
            }
            for (ShopItemBean shopItemBean : children) {
                shopItemBean.setIsOn(1);
            }
        } else {
            // 改变选中状态并取消勾选
            List<ShopItemBean> children = shopModuleBeans.getChildren();
            if (CollectionUtils.isEmpty(children)) {
                return;
            }
            for (ShopItemBean shopItemBean : children) {
                shopItemBean.setIsOn(0);
            }
        }
        // 重置子项的列表选中状态
        if (rvModuleList.getAdapter() != null){
            rvModuleList.getAdapter().notifyDataSetChanged();
        }

        // 确切的父项状态已经在子项中处理好了
    }
    /**
     * 子项状态改变的回调
     *
     * @param checked         选中还是不选中
     * @param position        位置
     * @param shopModuleBean  当前子项的所属模块
     * @param shopItemBean    选中或者不选子项的数据
     */
    private void childCheckChanged(boolean checked, int position, ShopModuleBean shopModuleBean, ShopItemBean shopItemBean) {
        // 数据已经重置好,此处只需要触发更改
        List<ShopModuleBean> shopModuleBeans = mAdapter.getData();

        printShopBean(shopModuleBean);
        if (CollectionUtils.isEmpty(shopModuleBeans)) {
            return;
        }
        // 检查所有的状态是否准确
        ShopHomeUtils.setCbStatus(shopModuleBean);

        // 刷新所有的数据列表
        mAdapter.notifyDataSetChanged();
    }
    private void printShopBean(ShopModuleBean shopModuleBean) {
        List<ShopItemBean> children = shopModuleBean.getChildren();
        if (CollectionUtils.isEmpty(children)) {
            return;
        }
        for (int i = 0; i < children.size(); i++) {

        }
    }
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Walks the modules in list order and stops at the first child that is both checked and has a
     * positive pay value, storing that value.
     */
    private void updateComboViewData() {
        //统计选中的商品信息
        if (CollectionUtils.isEmpty(mList)) {
            return;
        }

        for (ShopModuleBean moduleBean : mList) {
            //如果子项是空的
            List<ShopItemBean> itemBeanList = moduleBean.getChildren();
            if (CollectionUtils.isEmpty(itemBeanList)) {
                continue;
            }

            //子项不为空，找到第一个选中的收费子项，取其等级
            for (ShopItemBean item : itemBeanList) {
                Integer isOn = item.getIsOn();
                if (item.getIsPayModule() > 0) {
                    if (isOn != null && isOn == 1) {
                        mCurrentSelectVipGrade = item.getIsPayModule();
                        return;
                    }
                }
            }
            // A module that has children but no match resets the value to 0 before the next module
            // is scanned; a module without children leaves it unchanged.
            mCurrentSelectVipGrade = 0;

        }
    }

    /**
     * Recomputes before returning, so the value reflects the check flags at the moment of the
     * call; for example, it is 0 when no paid child is checked.
     */
    public int getmCurrentSelectVipGrade(){
        updateComboViewData();
        return mCurrentSelectVipGrade;
    }

    private RecyclerView mCategaryRV;
}
