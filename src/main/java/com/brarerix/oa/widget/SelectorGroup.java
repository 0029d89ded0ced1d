/*
 * Keeps one current Selector per group tag and applies a choice strategy on click. Single mode
 * deselects the group's previous selector, then selects the clicked one. Multiple mode toggles the
 * clicked selector, and a custom ChoiceAction can replace either. onSelectorClick runs the
 * strategy first and then records the clicked selector for its group.
 */
package com.brarerix.oa.widget;

import java.util.HashMap;

/**
 * 选择组
 * <pre>
 *     设置选择模式 setChoiceMode
 *     传入TAG类型即可
 * </pre>
 */

public class SelectorGroup {

    /**
     * Bit values 1 and 2. setChoiceMode(int) accepts only exactly these, so 3 or 0 leave the mode
     * unchanged.
     */
    public static final int MODE_SINGLE_CHOICE = 1;//单选
    public static final int MODE_MULTIPLE_CHOICE = 1 << 1;//多选

    private StateListener onStateChangeListener;

    private ChoiceAction choiceMode;

    public void setChoiceMode(ChoiceAction choiceMode0) {
        choiceMode = choiceMode0;
    }

    public void setChoiceMode(int choiceMode0) {
        switch (choiceMode0) {
            case MODE_SINGLE_CHOICE:
                choiceMode = new SingleAction();
                break;
            case MODE_MULTIPLE_CHOICE:
                choiceMode = new MultipleAction();
                break;
        }
    }

    /**
     * Group tag to the latest selected or clicked selector. Deselecting does not remove the entry.
     */
    private HashMap<String, Selector> selectorMap = new HashMap<>();

    public void setStateListener(StateListener stateListener) {
        this.onStateChangeListener = stateListener;
    }

    public Selector getPreSelector(String groupTag) {
        return selectorMap.get(groupTag);
    }

    public void setSelected(boolean selected, Selector selector) {
        // Null is ignored. Only a selection is recorded in the map, but the listener hears both
        // outcomes.
        if (selector == null) return;
        if (selected) {
            selectorMap.put(selector.getGroupTag(), selector);
        }
        selector.setSelected(selected);
        if (onStateChangeListener != null) {
            onStateChangeListener.onStateChange(selector.getGroupTag(), selector.getSelectorTag(), selected);
        }
    }

    public interface StateListener {
        void onStateChange(String groupTag, String tag, boolean isCheck);
    }

    /**
     * Only the previous selector of the same group is cleared, and the listener is not told about
     * it.
     */
    private void cancelPreSelector(Selector selector) {
        Selector preSelector = getPreSelector(selector.getGroupTag());
        if (preSelector != null) {
            preSelector.setSelected(false);
        }
    }

    /**
     * The map is updated after the strategy, so SingleAction still finds the earlier selector.
     * Without a mode, the click only updates the map.
     */
    void onSelectorClick(Selector selector) {
        if (choiceMode != null) {
            choiceMode.onChoose(selector, this, onStateChangeListener);
        }
        selectorMap.put(selector.getGroupTag(), selector);
    }

    public interface ChoiceAction {
        void onChoose(Selector selector, SelectorGroup selectorGroup, StateListener onStateChangeListener);
    }

    /**
     * Forgets the previous selectors without deselecting them.
     */
    public void clear() {
        if (selectorMap != null) {
            selectorMap.clear();
        }
    }

    //单选
    private class SingleAction implements ChoiceAction {
        @Override
        public void onChoose(Selector selector, SelectorGroup selectorGroup, StateListener onStateChangeListener) {
            // Clicking the already selected one deselects it, then selects it again, and the
            // listener gets true.
            cancelPreSelector(selector);
            setSelected(true, selector);
        }
    }

    //多选
    private class MultipleAction implements ChoiceAction {
        @Override
        public void onChoose(Selector selector, SelectorGroup selectorGroup, StateListener onStateChangeListener) {
            // Flips the selector's current state, and the listener receives the new value.
            boolean isCheck = selector.isSelected();
            setSelected(!isCheck, selector);
        }
    }
}
