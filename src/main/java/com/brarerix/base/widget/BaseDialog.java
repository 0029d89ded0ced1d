package com.brarerix.base.widget;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;

import com.brarerix.base.R;

/**
 * The dialog that {@link BaseDialogFragment.Builder} builds and shows: a title-less dialog on a
 * transparent window, so the content layout draws its own card. Its size, gravity and window
 * animation come from the builder.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context, R.style.NoTtileDialog);
    }

    /**
     * Window animations for {@link BaseDialogFragment.Builder#setAnimStyle(int)}.
     */
    public interface AnimStyle {
        /**
         * Slides in from and out to the bottom edge.
         */
        int BOTTOM = R.style.BottomAnimStyle;
        /**
         * Fades in and out, as iOS alerts do.
         */
        int IOS = R.style.IOSAnimStyle;
    }
}
