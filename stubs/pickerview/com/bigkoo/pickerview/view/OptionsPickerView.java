// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, com.contrarywind), written from this app's calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Up to three wheels of options. With setPicker the second and third wheels follow the first
 * (linked lists); with setNPicker the three are independent. Submit hands the three indexes to
 * the OnOptionsSelectListener.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView[] wheels = new WheelView[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        for (int i = 0; i < 3; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setTextSize(mPickerOptions.textSizeContent);
            wheel.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
            wheel.setDividerColor(mPickerOptions.dividerColor);
            wheel.setTextColorCenter(mPickerOptions.textColorCenter);
            wheel.setTextColorOut(mPickerOptions.textColorOut);
            wheel.setVisibility(View.GONE);
            wheels[i] = wheel;
            wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        wheels[0].setCyclic(mPickerOptions.cyclic1);
        wheels[1].setCyclic(mPickerOptions.cyclic2);
        wheels[2].setCyclic(mPickerOptions.cyclic3);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /** Linked wheels: the second wheel shows options2Items.get(first index), and so on. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        show(wheels[0], options1Items);
        wheels[0].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                linkSecond(index);
            }
        });
        wheels[1].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                linkThird(wheels[0].getCurrentItem(), index);
            }
        });
        applySelection();
    }

    /** Three independent wheels. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = null;
        this.options3Items = null;
        wheels[0].setOnItemSelectedListener(null);
        wheels[1].setOnItemSelectedListener(null);
        show(wheels[0], options1Items);
        show(wheels[1], options2Items);
        show(wheels[2], options3Items);
        applySelection();
    }

    private void show(WheelView wheel, List<?> items) {
        if (items == null) {
            wheel.setVisibility(View.GONE);
            return;
        }
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setVisibility(View.VISIBLE);
    }

    private void linkSecond(int first) {
        if (options2Items == null) {
            return;
        }
        int keep = wheels[1].getCurrentItem();
        List<T> second = first < options2Items.size() ? options2Items.get(first) : null;
        show(wheels[1], second);
        if (second != null) {
            wheels[1].setCurrentItem(Math.max(0, Math.min(keep, second.size() - 1)));
        }
        linkThird(first, wheels[1].getCurrentItem());
    }

    private void linkThird(int first, int second) {
        if (options3Items == null) {
            return;
        }
        int keep = wheels[2].getCurrentItem();
        List<T> third = null;
        if (first < options3Items.size() && options3Items.get(first) != null && second < options3Items.get(first).size()) {
            third = options3Items.get(first).get(second);
        }
        show(wheels[2], third);
        if (third != null) {
            wheels[2].setCurrentItem(Math.max(0, Math.min(keep, third.size() - 1)));
        }
    }

    private void applySelection() {
        wheels[0].setCurrentItem(mPickerOptions.option1);
        if (options2Items != null) {
            wheels[1].setCurrentItem(mPickerOptions.option2);
            linkSecond(mPickerOptions.option1);
            wheels[1].setCurrentItem(mPickerOptions.option2);
            linkThird(mPickerOptions.option1, mPickerOptions.option2);
            wheels[2].setCurrentItem(mPickerOptions.option3);
        } else {
            wheels[1].setCurrentItem(mPickerOptions.option2);
            wheels[2].setCurrentItem(mPickerOptions.option3);
        }
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        if (options1Items != null) {
            applySelection();
        }
    }

    @Override
    protected void returnData(View clickView) {
        if (mPickerOptions.optionsSelectListener == null) {
            return;
        }
        int o1 = wheels[0].getVisibility() == View.VISIBLE ? wheels[0].getCurrentItem() : 0;
        int o2 = wheels[1].getVisibility() == View.VISIBLE ? wheels[1].getCurrentItem() : 0;
        int o3 = wheels[2].getVisibility() == View.VISIBLE ? wheels[2].getCurrentItem() : 0;
        mPickerOptions.optionsSelectListener.onOptionsSelect(o1, o2, o3, clickView);
    }
}
