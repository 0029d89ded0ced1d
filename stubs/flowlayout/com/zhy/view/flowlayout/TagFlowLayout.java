// Stand-in for FlowLayout (com.zhy.view.flowlayout), written from this app's calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A FlowLayout of tag views made by a TagAdapter. A tap on a tag selects or unselects it (at most
 * max_select tags, -1 for any number; the layout attribute "max_select" is read by name) and
 * calls the adapter's onSelected/unSelected.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new LinkedHashSet<>();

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
                if ("max_select".equals(attrs.getAttributeName(i))) {
                    mSelectedMax = attrs.getAttributeIntValue(i, -1);
                }
            }
        }
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.attach(this);
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            // The tag view is added as a child itself and takes the selected state directly. The
            // library instead wraps each tag in a checkable frame whose state the tag view
            // duplicates.
            addView(tagView, tagView.getLayoutParams() != null ? tagView.getLayoutParams()
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            if (preChecked.contains(i)) {
                setChecked(i, tagView, true);
            }
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(tagView, position);
                }
            });
        }
        mSelectedView.addAll(preChecked);
    }

    private void setChecked(int position, View view, boolean checked) {
        view.setSelected(checked);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        if (checked) {
            mTagAdapter.onSelected(position, view);
        } else {
            mTagAdapter.unSelected(position, view);
        }
    }

    private void doSelect(View view, int position) {
        if (mSelectedView.contains(position)) {
            setChecked(position, view, false);
            mSelectedView.remove(position);
        } else {
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                Integer pre = mSelectedView.iterator().next();
                setChecked(pre, getChildAt(pre), false);
                mSelectedView.remove(pre);
            } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                return;
            }
            setChecked(position, view, true);
            mSelectedView.add(position);
        }
    }

}
