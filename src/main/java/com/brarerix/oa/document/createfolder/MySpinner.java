/*
 * A spinner that reports every item the user picks from its list through an OnItemClick callback,
 * including a pick of the item already shown. A plain Spinner does not report that repeated pick.
 * Every constructor ends in init, which installs the hook through reflection on framework members.
 * If the lookup fails, the error is printed and no picks are reported.
 */
package com.brarerix.oa.document.createfolder;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MySpinner extends AppCompatSpinner {
    private OnItemClick onItemClick;

    public MySpinner(Context context,
                     AttributeSet attrs,
                     int defStyleAttr,
                     int defStyleRes,
                     Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, defStyleRes, popupTheme);
        init();
    }

    public MySpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
        init();
    }

    public MySpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MySpinner(Context context, int mode) {
        super(context, mode);
        init();
    }

    public MySpinner(Context context) {
        super(context);
        init();
    }

    // Hooks the hidden item-click listener and resets the old selection so that
    // clicking the already selected item is reported as well.
    private void init() {
        try {
            Method setOnItemClickListenerInt = Spinner.class.getDeclaredMethod("setOnItemClickListenerInt", OnItemClickListener.class);
            setOnItemClickListenerInt.setAccessible(true);
            // Runs on each pick, with position being the picked row's index. onItemClick must be
            // set through setOnItemClick before the first pick.
            setOnItemClickListenerInt.invoke(this, (OnItemClickListener) (parent, view, position, id) -> {
                try {
                    Field mOldSelectedPosition = AdapterView.class.getDeclaredField("mOldSelectedPosition");
                    mOldSelectedPosition.setAccessible(true);
                    // -1 differs from every real position, so the next selection counts as a
                    // change even when it repeats the current one.
                    mOldSelectedPosition.setInt(this, -1);
                    onItemClick.onClick(position);
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            });
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }


    /**
     * Only one callback is kept, so each call replaces the previous one.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onClick(int index);
    }
}
