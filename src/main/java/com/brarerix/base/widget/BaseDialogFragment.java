package com.brarerix.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Hosts a {@link BaseDialog} in a DialogFragment, so the dialog is closed with its activity and
 * not leaked. Dialogs are put together with a subclass of {@link Builder}: the content view is
 * inflated at once, so the subclass can look up and wire its views in its constructor, and
 * {@link Builder#show()} opens it.
 */
public class BaseDialogFragment extends DialogFragment {

    private static final String TAG = "BaseDialogFragment";

    private BaseDialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment restored by the system has lost its builder; it closes instead of showing an
        // empty dialog.
        if (mDialog == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return mDialog != null ? mDialog : super.onCreateDialog(savedInstanceState);
    }

    /**
     * Builds a dialog. B is the subclass itself, so the setters chain in the subclass's type.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        private final FragmentActivity mActivity;
        private View mContentView;
        private int mAnimStyle;
        private int mGravity = Gravity.CENTER;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mCanceledOnTouchOutside = true;

        private BaseDialog mDialog;
        private BaseDialogFragment mFragment;

        public Builder(FragmentActivity activity) {
            mActivity = activity;
        }

        public Context getContext() {
            return mActivity;
        }

        public B setContentView(@LayoutRes int layoutId) {
            return setContentView(LayoutInflater.from(mActivity).inflate(layoutId, new FrameLayout(mActivity), false));
        }

        public B setContentView(View view) {
            mContentView = view;
            return (B) this;
        }

        /**
         * A view of the content, or null before a content view is set.
         */
        public <V extends View> V findViewById(@IdRes int id) {
            return mContentView == null ? null : (V) mContentView.findViewById(id);
        }

        /**
         * One of {@link BaseDialog.AnimStyle}, or a window animation style.
         */
        public B setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setWidth(int width) {
            mWidth = width;
            return (B) this;
        }

        public B setHeight(int height) {
            mHeight = height;
            return (B) this;
        }

        /**
         * Whether a tap outside the dialog closes it.
         */
        public B setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mCanceledOnTouchOutside = canceledOnTouchOutside;
            return (B) this;
        }

        /**
         * The dialog, or null before {@link #show()}.
         */
        public BaseDialog getDialog() {
            return mDialog;
        }

        /**
         * Builds the dialog from the settings made so far, without showing it; the builder's
         * dismiss() closes it afterwards.
         */
        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(mActivity);
            if (mContentView != null) {
                if (mContentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mContentView.getParent()).removeView(mContentView);
                }
                dialog.setContentView(mContentView);
            }
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(mWidth, mHeight);
                window.setGravity(mGravity);
                if (mAnimStyle != 0) {
                    window.setWindowAnimations(mAnimStyle);
                }
            }
            mDialog = dialog;
            return dialog;
        }

        /**
         * Shows the dialog in a fragment of the activity and returns it.
         */
        public BaseDialog show() {
            if (mDialog == null) {
                create();
            }
            if (mActivity.isFinishing()) {
                return mDialog;
            }
            mFragment = new BaseDialogFragment();
            mFragment.mDialog = mDialog;
            mFragment.show(mActivity.getSupportFragmentManager(), TAG);
            return mDialog;
        }

        public void dismiss() {
            if (mFragment != null && mFragment.isAdded()) {
                mFragment.dismissAllowingStateLoss();
            } else if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }
}
