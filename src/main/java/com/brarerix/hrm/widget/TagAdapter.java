/*
 * Holds the tag data and a set of positions to show as selected, and tells its one registered
 * listener to rebuild whenever setSelectedList or notifyDataChanged runs. Subclasses build each
 * tag view and can react to selection changes through the onSelected and unSelected hooks.
 */
package com.brarerix.hrm.widget;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout 的数据适配器：按数据生成标签 View，并记下设到布局上时预先选中的位置。
 */
public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        // The given list is kept, not copied, so later changes to it only show after
        // notifyDataChanged.
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public TagAdapter(T[] datas) {
        // The array is copied into a new list, so later writes to the array don't reach the
        // adapter.
        mTagDatas = datas == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(datas));
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * 预先选中的位置，如 setSelectedList(0) 选中第一个。
     */
    public void setSelectedList(int... poses) {
        Set<Integer> set = new HashSet<>();
        if (poses != null) {
            for (int pos : poses) {
                set.add(pos);
            }
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        // The set is replaced, not merged; a null set clears it, and the rebuild this triggers
        // marks the new positions.
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        // Returns the live set; the layout only reads it.
        return mCheckedPosList;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * 数据变了：布局按当前数据重建全部标签。
     */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * 该位置的标签被选中，view 是标签 View。
     */
    public void onSelected(int position, View view) {
    }

    /**
     * 该位置的标签取消选中。
     */
    public void unSelected(int position, View view) {
    }

    /**
     * 设到布局上时该位置是否选中；默认按 setSelectedList 给的位置。
     */
    public boolean setSelected(int position, T t) {
        return false;
    }
}
