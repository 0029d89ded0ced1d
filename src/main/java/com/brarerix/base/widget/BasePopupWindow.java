/*
 * Base for popups. Each constructor inflates a layout, builds a focusable PopupWindow around it,
 * calls the subclass hooks initView, initListener and initData in that order, and shows the window
 * at once. The form without a size creates a full-screen window with a tinted background, shown
 * centred. The sized forms use a transparent background and show either as a drop-down under an
 * anchor or at the bottom of a parent. Any dismissal of the window is passed on to an optional
 * OnWindowDismiss callback.
 */
package com.brarerix.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.brarerix.base.R;

/**
 * 提供给外部使用的实现PopupWindow的基类
 * 层级最高
 */
public abstract class BasePopupWindow {
    //需要展示的View本身
    public View contentView;
    public Context context;
    public PopupWindow window;

    /**
     * The hooks run inside this constructor, before the subclass constructor body and before
     * subclass field initializers, so they can rely only on contentView, window and context.
     * context is assigned after createView, which takes it as a parameter, and before the hooks.
     */
    public BasePopupWindow(Context context, int resource, View v) {
        createView(context, resource);
        this.context = context;
        initView();
        initListener();
        initData();
        showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    /**
     * w and h size the window in pixels; it drops down below v, moved by xOff and yOff.
     */
    public BasePopupWindow(Context context, int resource, int w, int h, View v, int xOff, int yOff) {
        createView(context, resource, w, h);
        this.context = context;
        initView();
        initListener();
        initData();
        showAsDropDown(v, xOff, yOff);
    }

    public BasePopupWindow(Context context, int resource, int w, int h, View v, int xOff, int yOff, int extraA, int extraB) {
        createView(context, resource, w, h);
        this.context = context;
        initView();
        initListener();
        initData();
        showAsDropDown(v, xOff, yOff);
    }

    /**
     * 以默认的方式弹出PopupWindow,试用与占满全屏、显示在底部
     *
     * @param context
     * @param resource
     * @param w
     * @param h
     * @param v
     * @param xOff
     * @param yOff
     */
    public BasePopupWindow(Context context, int resource, int w, int h, View v, int xOff, int yOff, int mode) {
        createView(context, resource, w, h);
        this.context = context;
        initView();
        initListener();
        initData();
        // Ends by showing the window with Gravity.BOTTOM relative to the window that v belongs to.
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 获取手机屏幕的高度
     *
     * @return
     */
    public static int getScreenHeight(Context context) {
        // Pixel height from the current display metrics; the full-screen window uses it together
        // with getScreenWidth.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 创建自定义布局的View
     *
     * @param context
     * @param resource
     * @param w
     * @param h
     */
    private void createView(Context context, int resource, int w, int h) {
        contentView = LayoutInflater.from(context).inflate(resource, null, false);
        // The true argument makes the window focusable, so it receives key events such as Back
        // while it is shown.
        window = new PopupWindow(contentView, w, h, true);
        //设置PopupWindow背景色为透明，以至于可以显示出尖尖的角
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Lets a touch outside the window dismiss it, which runs onDismissListener.
        window.setOutsideTouchable(true);
        window.setOnDismissListener(this::onDismissListener);
    }

    /**
     * 创建满屏的View
     *
     * @param context
     * @param resource
     */
    private void createView(Context context, int resource) {
        contentView = LayoutInflater.from(context).inflate(resource, null, false);
        // A screen-sized window with a translucent colour dims everything behind the content.
        window = new PopupWindow(contentView, getScreenWidth(context), getScreenHeight(context), true);
        // Context.getColor exists only from API 23; older versions use the Resources method
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setBackgroundDrawable(new ColorDrawable(context.getColor(R.color.color_30black)));
        } else {
            window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.color_30black)));
        }
        window.setOutsideTouchable(true);
        window.setOutsideTouchable(true);
        window.setOnDismissListener(this::onDismissListener);
    }

    /**
     * Replaces the background that createView set.
     */
    public void setBackGround(Drawable drawable) {
        window.setBackgroundDrawable(drawable);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            window.showAsDropDown(anchor, xoff, yoff);
        } else {
            window.showAsDropDown(anchor, xoff, yoff);
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        // gravity and x, y place the window relative to the window that contains parent.
        window.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        window.dismiss();
    }

    /**
     * Registered as the PopupWindow's dismiss listener, so it runs however the window closes,
     * including through dismiss().
     */
    public void onDismissListener() {
        if (onWindowDismiss != null) {
            onWindowDismiss.OnWindowDismiss();
        }
    }

    public interface OnWindowDismiss {
        void OnWindowDismiss();
    }

    /**
     * 初始化PopupWindow存在的事件监听
     */
    protected abstract void initListener();

    /**
     * 初始化PopupWindow当中内容
     */
    protected abstract void initData();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    //window消失的回调函数，方便在window消失的时候做一些事情
    private OnWindowDismiss onWindowDismiss;

    /**
     * 初始化window消失时候调用的接口
     *
     * @param onWindowDismiss
     */
    public void setOnWindowDissmissListener(OnWindowDismiss onWindowDismiss) {
        // Can be set after construction; the window is already showing, and the callback fires
        // when it is next dismissed.
        this.onWindowDismiss = onWindowDismiss;
    }
}
