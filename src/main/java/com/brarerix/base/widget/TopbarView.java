/*
 * Custom top bar made of a status bar spacer, a title, a left icon area and several right-side
 * slots: text, two icons and a count badge. The layout is inflated into this FrameLayout at
 * construction and the child views are looked up once. Each public method then sets text, color,
 * image, listener or visibility on those children and returns this, so calls can be chained.
 * Full-screen state is read from the visibility of the spacer and the bar container.
 */
package com.brarerix.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.R;
import com.brarerix.base.utils.StatusUtils;

public class TopbarView extends FrameLayout {

    private View topbarView;
    private View clTopbar;
    private View statusBar;
    private RelativeLayout rlLeft;
    private ImageView imgTopLeft;
    private TextView tvTitle;
    private NoDoubleClickTextView tvRigtht;
    private ImageView imgRight;
    private ImageView imgFirstRight;
    private DragBadgeView mDvMsg;

    /**
     * Only this two-argument constructor exists, the one used when the view is inflated from a
     * layout.
     */
    public TopbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, inflate returns the root, so topbarView is this view itself.
        topbarView = LayoutInflater.from(context).inflate(R.layout.topbar_layout, this, true);
        clTopbar = topbarView.findViewById(R.id.cl_topbar);
        // rlLeft is the container that receives the left click listener; imgTopLeft only carries
        // the image.
        rlLeft = topbarView.findViewById(R.id.img_top_left);
        imgTopLeft = topbarView.findViewById(R.id.img_left);
        tvTitle = topbarView.findViewById(R.id.tv_top_title);
        tvRigtht = topbarView.findViewById(R.id.tv_top_right);
        imgRight = topbarView.findViewById(R.id.img_top_right);
        imgFirstRight = topbarView.findViewById(R.id.img_top_first_right);
        statusBar = topbarView.findViewById(R.id.statusBar);
        mDvMsg = topbarView.findViewById(R.id.dv_msg);

        // The spacer's height is set to the status bar height, so the bar content starts below the
        // status bar.
        int statusBarHeight = StatusUtils.getStatusBarHeight(context);
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = statusBarHeight;
        statusBar.setLayoutParams(params);
    }

    public TopbarView title(String title) {
        tvTitle.setText(title);
        return this;
    }

    public TopbarView titleSize(int size) {
        tvTitle.setTextSize(size);
        return this;
    }

    public TopbarView titleColor(int color) {
        tvTitle.setTextColor(color);
        return this;
    }

    public TopbarView leftIcon(int resId) {
        imgTopLeft.setImageResource(resId);
        return this;
    }

    /**
     * Makes the left container visible before attaching the listener.
     */
    public TopbarView leftIcon(OnClickListener listener) {
        if (rlLeft.getVisibility() != VISIBLE) {
            rlLeft.setVisibility(VISIBLE);
        }
        rlLeft.setOnClickListener(listener);
        return this;
    }

    /**
     * Also makes the text visible; hideRightText later changes only its visibility, and the
     * listener stays set.
     */
    public TopbarView rightText(String title, OnClickListener listener) {
        tvRigtht.setText(title);
        tvRigtht.setVisibility(VISIBLE);
        tvRigtht.setOnClickListener(listener);
        return this;
    }

    public TopbarView rightText(String title, int color, OnClickListener listener) {
        tvRigtht.setText(title);
        tvRigtht.setTextColor(color);
        tvRigtht.setVisibility(VISIBLE);
        tvRigtht.setOnClickListener(listener);
        return this;
    }

    public TopbarView hideRightText() {
        tvRigtht.setVisibility(GONE);
        return this;
    }

    public TopbarView rightIcon(OnClickListener listener) {
        if (imgRight.getVisibility() != VISIBLE) {
            imgRight.setVisibility(VISIBLE);
        }
        imgRight.setOnClickListener(listener);
        return this;
    }

    /**
     * A count of 0 hides the badge; any other value, negative ones included, is shown as its
     * decimal text.
     */
    public TopbarView rightMsg(int count) {
        if (count == 0) {
            mDvMsg.setVisibility(GONE);
        } else {
            mDvMsg.setVisibility(VISIBLE);
            mDvMsg.setText(String.valueOf(count));
        }
        return this;
    }

    public TopbarView rightFirstIcon(OnClickListener listener) {
        if (imgFirstRight.getVisibility() != VISIBLE) {
            imgFirstRight.setVisibility(VISIBLE);
        }
        imgFirstRight.setOnClickListener(listener);
        return this;
    }

    /**
     * 显示toolbar
     */
    public TopbarView showTopBar() {
        clTopbar.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 隐藏toolbar
     */
    public TopbarView hideTopBar() {
        clTopbar.setVisibility(GONE);
        return this;
    }

    /**
     * 隐藏状态栏
     */
    public TopbarView hideStatusBar() {
        statusBar.setVisibility(GONE);
        return this;
    }

    /**
     * 设置全屏
     */
    public TopbarView fullScreen() {
        // Hides both parts; isFullScreen is true only when both are GONE, so hideStatusBar on its
        // own does not count.
        hideStatusBar();
        hideTopBar();
        return this;
    }

    /**
     * 取消全屏
     */
    public TopbarView cancelFullScreen() {
        // Same effect as showStatusAndTopBar.
        showTopBar();
        statusBar.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 是否全屏
     */
    public boolean isFullScreen() {
        return statusBar.getVisibility() == GONE && clTopbar.getVisibility() == GONE;
    }

    /**
     * 显示状态栏，并且显示toolbar
     */
    public TopbarView showStatusAndTopBar() {
        showTopBar();
        statusBar.setVisibility(VISIBLE);
        return this;
    }

    public TopbarView changeStatusBarBgColor(int color) {
        statusBar.setBackgroundColor(color);
        return this;
    }

    /**
     * Resource id 0 hides the right icon instead of setting an image.
     */
    public TopbarView rightIcon(int resId) {
        if (resId == 0) {
            imgRight.setVisibility(GONE);
        } else {
            imgRight.setImageResource(resId);
            if (imgRight.getVisibility() != VISIBLE) {
                imgRight.setVisibility(VISIBLE);
            }
        }
        return this;
    }

    /**
     * Unlike rightIcon(int), there is no check for 0: the view is made visible whatever the id.
     */
    public TopbarView rightFirstIcon(int resId) {
        if (imgFirstRight.getVisibility() != VISIBLE) {
            imgFirstRight.setVisibility(VISIBLE);
        }
        imgFirstRight.setImageResource(resId);
        return this;
    }

    /**
     * Hides only the image; rlLeft keeps its visibility and click listener, so the left area can
     * still take taps.
     */
    public TopbarView hideLeftIcon() {
        imgTopLeft.setVisibility(GONE);
        return this;
    }

    /**
     * Colors this FrameLayout itself, because topbarView is the inflate root;
     * changeStatusBarBgColor colors only the spacer.
     */
    public TopbarView setTopbarViewBgColor(int color) {
        topbarView.setBackgroundColor(color);
        return this;
    }

}
