/*
 * Rebuilds all of its children from a TagAdapter, one TagView wrapper per adapter position, so a
 * child's index equals its data position. Selection lives both in mSelectedView and in each
 * wrapper's checked state; setChildChecked, setChildUnChecked and doSelect keep the two in step
 * and forward each change to the adapter's hooks. The adapter calls back into onChanged, which
 * wipes the views and the selection and rebuilds them from the adapter's preselected positions.
 */
package com.brarerix.hrm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 标签流式布局：按 TagAdapter 生成标签，每个标签包在一个 TagView 里。点一个标签选中/取消它，
 * 最多选 setMaxSelectCount 个：-1（默认）不限，0 不可选，1 时点另一个标签会把选中移过去；
 * 已选满时再点未选的标签不选中。每次点击先处理选中，再回调 OnSelectListener（选中变化时）
 * 和 OnTagClickListener。
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    /**
     * Insertion-ordered, so with a limit of 1 the iterator's first element is the one selected
     * tag.
     */
    private final Set<Integer> mSelectedView = new LinkedHashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // The attribute is matched by its name alone, whatever its namespace.
                if ("max_select".equals(attrs.getAttributeName(i))) {
                    mSelectedMax = attrs.getAttributeIntValue(i, -1);
                }
            }
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // This layout becomes the adapter's only listener, so setSelectedList on the adapter
        // rebuilds this layout.
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    /**
     * 最多可选几个；已选的多于它时清空已选。
     */
    public void setMaxSelectCount(int count) {
        // A negative count never clears; otherwise an over-full selection is cleared completely
        // rather than trimmed. Example: {1,4,6} with a count of 2 leaves nothing selected.
        if (count >= 0 && mSelectedView.size() > count) {
            // Iterates over a copy because setChildUnChecked removes from mSelectedView.
            for (Integer position : new HashSet<>(mSelectedView)) {
                // Child index equals position because changeAdapter adds one wrapper per position,
                // in order.
                View child = getChildAt(position);
                if (child instanceof TagView) {
                    setChildUnChecked(position, (TagView) child);
                }
            }
            mSelectedView.clear();
        }
        mSelectedMax = count;
    }

    /**
     * 当前选中的位置（副本）。
     */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        mSelectedView.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            TagView tagViewContainer = new TagView(getContext());
            // The tag view takes its pressed and checked states from the wrapper, so its selectors
            // follow the selection.
            tagView.setDuplicateParentStateEnabled(true);
            if (tagView.getLayoutParams() != null) {
                // The tag's own params, margins included, move to the wrapper, because FlowLayout
                // positions the wrapper; the tag itself then fills the wrapper.
                tagViewContainer.setLayoutParams(tagView.getLayoutParams());
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tagViewContainer.setLayoutParams(lp);
            }
            tagView.setLayoutParams(new FrameLayoutParams());
            tagViewContainer.addView(tagView);
            addView(tagViewContainer);

            // A position is preselected when it is in the adapter's set or when setSelected
            // returns true; onSelected is called for it during the build.
            if (preChecked.contains(i) || adapter.setSelected(i, adapter.getItem(i))) {
                setChildChecked(i, tagViewContainer);
                mSelectedView.add(i);
            }
            final int position = i;
            tagViewContainer.setOnClickListener(v -> {
                // Selection is applied before the tag click listener runs, and the listener's
                // return value is not used.
                doSelect(tagViewContainer, position);
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(tagViewContainer, position, TagFlowLayout.this);
                }
            });
        }
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    private void setChildChecked(int position, TagView view) {
        view.setChecked(true);
        mTagAdapter.onSelected(position, view.getTagView());
    }

    /**
     * 取消该位置标签的选中。
     */
    public void setChildUnChecked(int position, TagView view) {
        if (view == null) {
            return;
        }
        view.setChecked(false);
        // Unlike setChildChecked, this also removes the position from mSelectedView.
        mSelectedView.remove(position);
        mTagAdapter.unSelected(position, view.getTagView());
    }

    private void doSelect(TagView child, int position) {
        if (!child.isChecked()) {
            // A limit of 0 allows no new selection, but a checked tag can still be unchecked.
            if (mSelectedMax == 0) {
                return;
            }
            // Example with a limit of 1 and {2} selected: tapping 4 unchecks 2 and checks 4, and
            // the listener gets {4}.
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                Integer pre = mSelectedView.iterator().next();
                View preView = getChildAt(pre);
                if (preView instanceof TagView) {
                    setChildUnChecked(pre, (TagView) preView);
                }
                mSelectedView.remove(pre);
            } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                return;
            }
            setChildChecked(position, child);
            mSelectedView.add(position);
        } else {
            setChildUnChecked(position, child);
        }
        if (mOnSelectListener != null) {
            // The listener gets a copy, so it can't change the layout's selection.
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }

    private static class FrameLayoutParams extends android.widget.FrameLayout.LayoutParams {
        FrameLayoutParams() {
            super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
