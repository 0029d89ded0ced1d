/*
 * A FrameLayout that belongs to a named group and passes its own clicks to that group's
 * SelectorGroup. The group, not this view, decides the selected state. Clicks do nothing until
 * setSelectorGroup is called, and setSelectorTag sets the id the group can read back.
 */
package com.brarerix.oa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 选择组中的一个可选项。属于 groupTag 这一组，自身标识为 selectorTag；
 * 点击时交给所属的 SelectorGroup 按单选/多选处理选中状态。
 */
public class Selector extends FrameLayout {

    private String groupTag;
    private String selectorTag;
    private SelectorGroup selectorGroup;

    public Selector(Context context) {
        this(context, null);
    }

    public Selector(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The group is looked up at click time, so clicks before setSelectorGroup are ignored.
        // Calling setOnClickListener elsewhere would replace this listener, and the group would
        // stop hearing clicks.
        setOnClickListener(v -> {
            if (selectorGroup != null) {
                selectorGroup.onSelectorClick(this);
            }
        });
    }

    /**
     * 加入选择组
     */
    public Selector setSelectorGroup(String groupTag, SelectorGroup selectorGroup) {
        this.groupTag = groupTag;
        this.selectorGroup = selectorGroup;
        return this;
    }

    public String getGroupTag() {
        return groupTag;
    }

    public String getSelectorTag() {
        return selectorTag;
    }

    public Selector setSelectorTag(String selectorTag) {
        this.selectorTag = selectorTag;
        return this;
    }
}
