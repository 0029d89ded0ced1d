// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, com.contrarywind), written from this app's calls.
package com.bigkoo.pickerview.adapter;

import java.util.List;

/** The items of one wheel. */
public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public Object getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    public int getItemsCount() {
        return items.size();
    }

    public int indexOf(Object o) {
        return items.indexOf(o);
    }
}
