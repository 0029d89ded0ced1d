/*
 * Bottom sheet dialog that shows one or two wheel pickers over string lists and reports the choice
 * through a callback. The constructor inflates the layout and places it full width at the bottom
 * of the screen. It fills wheel one from text1List and, in TWO mode, shows wheel two and fills it
 * from text2List. Pressing complete reads the current wheel positions, adds the result text to
 * resultList and passes the list with index to the callback, then dismisses. Cancel only
 * dismisses.
 */
package com.brarerix.hrm.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.brarerix.hrm.R;
import com.brarerix.hrm.listener.CommonCallBackWithIndexInterface;
import com.brarerix.hrm.utils.HrmDateUtil;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc：选择文字弹出
 */
public class SelectWheelViewTextDialog extends HrmBaseDialog {
    /**
     * ONE returns only the text on wheel one; TWO returns both wheels' texts joined with a hyphen.
     */
    public enum TextSelectType {
        ONE, TWO
    }

    /**
     * Position picked on wheel one. It is written only in ONE mode, so in TWO mode the callback
     * gets 0 unless the field was set earlier.
     */
    private int index;
    private List<String> resultList;

    public SelectWheelViewTextDialog(Context context, List<String> text1List, List<String> text2List, TextSelectType textSelectType,
                                     CommonCallBackWithIndexInterface<List<String>> backInterface, boolean selectCurrentYear) {
        super(context, R.layout.layout_okr_select_text_dialog);
        // With no callback the constructor returns right after inflating, so no window setup,
        // adapters or button listeners are attached.
        if (backInterface == null) {
            return;
        }
        resultList = new ArrayList<>();
        // 宽度为全屏
        setWidth(1.0f);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        WheelView wheelViewText1 = findViewById(R.id.text1);
        WheelView wheelViewText2 = findViewById(R.id.text2);
        setWheelView(wheelViewText1);
        setWheelView(wheelViewText2);
        wheelViewText1.setAdapter(new ArrayWheelAdapter(text1List));
        // When asked, wheel one starts on the current year if that exact string is in text1List;
        // otherwise it keeps its default position.
        if (selectCurrentYear) {
            String currentYear = HrmDateUtil.getCurrentYear(true);
            if (text1List.contains(currentYear)) {
                wheelViewText1.setCurrentItem(text1List.indexOf(currentYear));
            }
        }
        // Wheel two is made visible and filled only in TWO mode; in ONE mode its visibility is
        // whatever the layout gives it.
        if (textSelectType == TextSelectType.TWO) {
            wheelViewText2.setVisibility(View.VISIBLE);
            wheelViewText2.setAdapter(new ArrayWheelAdapter(text2List));
        }

        findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textSelectType == TextSelectType.ONE) {
                    index = wheelViewText1.getCurrentItem();
                    resultList.add(text1List.get(wheelViewText1.getCurrentItem()));
                } else if (textSelectType == TextSelectType.TWO) {
                    // For example, wheel one on "A" and wheel two on "B" gives the single entry
                    // "A-B".
                    resultList.add(text1List.get(wheelViewText1.getCurrentItem()) + "-" + text2List.get(wheelViewText2.getCurrentItem()));
                }
                backInterface.result(resultList, index);
                dismiss();
            }
        });
    }
}
