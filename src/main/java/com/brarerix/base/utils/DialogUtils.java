/*
 * Static shortcuts that build a WarnDialog, WarnContentDialog or InputDialog with chained setters
 * and show it at once. The overloads differ only in which setters they chain: a single right
 * button with showSingle, left and right buttons, content or title styling, or input limits. The
 * left button gets a null listener except in showWarningDialogCancelClick and in the overload that
 * returns the dialog. In the cancel-click variant, the right button is the one left without a
 * listener. Only one overload hands the dialog back; the rest return nothing.
 */
package com.brarerix.base.utils;

import android.content.Context;

import com.brarerix.base.InputDialog;
import com.brarerix.base.WarnContentDialog;
import com.brarerix.base.WarnDialog;

public class DialogUtils {
    /**
     * 创建一个只有确认按钮的弹框
     */
    public static void showWarningDialog(Context context, String content, String rightText) {
        // Only a right button is set, with no listener, and showSingle is chained before show.
        new WarnDialog(context)
                .setContentText(content)
                .rightText(rightText, null)
                .showSingle()
                .show();
    }

    /**
     * 创建一个只有取消按钮的弹框，设置内容长整点击效果
     */
    public static void showWarningDialog(Context context, String content, String rightText, boolean isSelected, WarnDialog.OnContentLongClickListener contentLongClickListener) {
        // isSelected and the long-click listener are passed to contentClickable; the single right
        // button still has no listener.
        new WarnDialog(context)
                .setContentText(content)
                .rightText(rightText, null)
                .contentClickable(isSelected, contentLongClickListener)
                .showSingle()
                .show();
    }

    /**
     * 创建一个只有取消按钮的弹框
     */
    public static void showWarningDialog(Context context, String content, String rightText, WarnDialog.OnSureClickListener listener) {
        // The same single right button as the plain variant, but its press goes to listener.
        new WarnDialog(context)
                .setContentText(content)
                .rightText(rightText, listener)
                .showSingle()
                .show();
    }

    /**
     * 创建一个只有取消按钮的弹框,设置是否进行返回键和外部触摸进行关闭
     */
    public static void showWarningDialog(Context context, boolean isCancellable, String content, String rightText, WarnDialog.OnSureClickListener listener) {
        WarnDialog warnDialog = new WarnDialog(context);
        // setCancelable is called on the dialog itself before the chain, so closing by the back
        // key and by an outside touch follows isCancellable.
        warnDialog.setCancelable(isCancellable);
        warnDialog.setContentText(content)
                .rightText(rightText, listener)
                .showSingle()
                .show();
    }

    /**
     * 创建一个有两个按钮的弹框
     */
    public static void showWarningDialog(Context context, String content, String rightText, String leftText, WarnDialog.OnSureClickListener listener) {
        // Two buttons: the left gets a null listener and the right reports to listener.
        new WarnDialog(context)
                .setContentText(content)
                .leftText(leftText, null)
                .rightText(rightText, listener)
                .show();
    }

    /**
     * 创建一个有两个按钮的弹框
     */
    public static void showWarningDialogCancelClick(Context context, String content, String rightText, String leftText, WarnDialog.OnCancelClickListener listener) {
        // The reverse of the overload above: listener goes to the left button and the right gets
        // none.
        new WarnDialog(context)
                .setContentText(content)
                .leftText(leftText, listener)
                .rightText(rightText, null)
                .show();
    }

    /**
     * 创建一个有两个按钮的弹框,设置内容的展示位置
     */
    public static void showWarningDialog(Context context, String content, String rightText, String leftText, int contentGravity, WarnDialog.OnSureClickListener listener) {
        // contentGravity is applied last in the chain, after both buttons are set.
        new WarnDialog(context)
                .setContentText(content)
                .leftText(leftText, null)
                .rightText(rightText, listener)
                .setContentGravity(contentGravity)
                .show();
    }

    /**
     * 创建一个有两个按钮的弹框,按钮是默认的
     */
    public static void showWarningDialog(Context context, String content, WarnDialog.OnSureClickListener listener) {
        // Fixed labels "取消" on the left and "确定" on the right; only the right button has a
        // listener.
        new WarnDialog(context)
                .setContentText(content)
                .leftText("取消", null)
                .rightText("确定", listener)
                .show();
    }

    /**
     * 创建一个有两个按钮的弹框,内容为CharSequence
     */
    public static void showWarningDialog(Context context, CharSequence content, String rightText, String leftText, WarnDialog.OnSureClickListener listener) {
        // Java picks this overload over the String one only when content's static type isn't
        // String, as with a Spanned holding styled text; a plain String argument resolves to the
        // String overload.
        new WarnDialog(context)
                .setContentText(content)
                .leftText(leftText, null)
                .rightText(rightText, listener)
                .show();
    }

    /**
     * 创建一个有两个按钮的弹框,设置内容颜色
     */
    public static void showWarningDialog(Context context, String content, int contentColor, String rightText, String leftText, WarnDialog.OnSureClickListener listener) {
        // The same two-button layout, with the content color set right after the text.
        new WarnDialog(context)
                .setContentText(content)
                .setContentColor(contentColor)
                .leftText(leftText, null)
                .rightText(rightText, listener)
                .show();
    }

    /**
     * 创建一个有两个按钮的弹框,可设置取消按钮的监听,并返回该弹框
     */
    public static WarnDialog showWarningDialog(Context context, String content, String leftText, WarnDialog.OnCancelClickListener cancelClickListener, String sureText, WarnDialog.OnSureClickListener listener) {
        // The dialog is held in a local so that it can be returned after show, giving the caller a
        // handle to it.
        WarnDialog warnDialog = new WarnDialog(context);
        warnDialog.setContentText(content)
                .leftText(leftText, cancelClickListener)
                .rightText(sureText, listener)
                .show();
        return warnDialog;
    }

    /**
     * 创建一个有标题，内容区以及一个按钮的弹框
     */
    public static void showWarningDialog(Context context, String title, String content, String rightText) {
        // Uses WarnContentDialog, which has a title. This four-String signature differs from the
        // three-String WarnDialog overload only in argument count, so one extra string switches
        // the dialog type.
        new WarnContentDialog(context)
                .setTitle(title)
                .setContent(content)
                .rightText(rightText, null)
                .showSingle()
                .show();
    }

    /**
     * 创建一个有标题，内容区以及一个按钮的弹框,设置内容高度
     */
    public static void showWarningDialog(Context context, String title, String content, int contentHeight, String rightText) {
        // contentHeight goes to setContentHeight before the single right button is set.
        new WarnContentDialog(context)
                .setTitle(title)
                .setContent(content)
                .setContentHeight(contentHeight)
                .rightText(rightText, null)
                .showSingle()
                .show();
    }

    /**
     * 创建一个有标题，内容区以及两个按钮的弹框
     */
    public static void showWarningDialog(Context context, String title, String content, String rightText, String leftText, WarnContentDialog.OnSureClickListener listener) {
        // A two-button WarnContentDialog in which the left button has no listener.
        new WarnContentDialog(context)
                .setTitle(title)
                .setContent(content)
                .leftText(leftText, null)
                .rightText(rightText, listener)
                .show();
    }

    /**
     * 创建一个有标题，内容区以及两个按钮的弹框并设置标题的颜色
     */
    public static void showWarningDialog(Context context, String title, int titleColor, String content, String rightText, String leftText, WarnContentDialog.OnSureClickListener listener) {
        // Adds setTitleColor right after the title text.
        new WarnContentDialog(context)
                .setTitle(title)
                .setTitleColor(titleColor)
                .setContent(content)
                .leftText(leftText, null)
                .rightText(rightText, listener)
                .show();
    }

    /**
     * 创建一个有标题，内容区以及两个按钮的弹框并设置标题和右侧按钮的颜色
     */
    public static void showWarningDialog(Context context, String title, int titleColor, String content, String rightText, String leftText, int rightColor, WarnContentDialog.OnSureClickListener listener) {
        // Also colors the right button; setRightColor comes after rightText in the chain.
        new WarnContentDialog(context)
                .setTitle(title)
                .setTitleColor(titleColor)
                .setContent(content)
                .leftText(leftText, null)
                .rightText(rightText, listener)
                .setRightColor(rightColor)
                .show();
    }


    /**
     * 创建一个有输入框和两个按钮的弹框
     */
    public static void showInputDialog(Context context, String title, String rightText, String leftText, InputDialog.OnSureClickListener listener) {
        // No input length or input type is set here, so InputDialog's own defaults apply.
        new InputDialog(context)
                .setTitle(title)
                .leftText(leftText, null)
                .rightText(rightText, listener)
                .show();
    }

    /**
     * 创建一个有输入框和两个按钮的弹框,设置输入文本的位数
     */
    public static void showInputDialog(Context context, String title, String rightText, String leftText, int inputCount, InputDialog.OnSureClickListener listener) {
        // inputCount goes to setInputLength, which is called after both buttons are set.
        new InputDialog(context)
                .setTitle(title)
                .leftText(leftText, null)
                .rightText(rightText, listener)
                .setInputLength(inputCount)
                .show();
    }

    /**
     * 创建一个有输入框和两个按钮的弹框,设置是否为密码输入
     */
    public static void showInputDialog(Context context, String title, String contentText, boolean isPwdPassWord, String rightText, String leftText, InputDialog.OnSureClickListener listener) {
        // contentText and the password flag are set before the buttons; the left button gets no
        // listener.
        new InputDialog(context)
                .setTitle(title)
                .setContentText(contentText)
                .setInputTypePwd(isPwdPassWord)
                .leftText(leftText, null)
                .rightText(rightText, listener)
                .show();
    }

    /**
     * 创建一个有输入框和两个按钮的弹框,设置不能输入内容，设置输入文本的位数
     */
    public static void showInputDialog(Context context, String title, String rightText, String leftText, int inputCount, String regExp, InputDialog.OnSureClickListener listener) {
        // forbidInput is the first call in the chain and receives both regExp and inputCount.
        new InputDialog(context)
                .forbidInput(regExp, inputCount)
                .setTitle(title)
                .leftText(leftText, null)
                .rightText(rightText, listener)
                .show();
    }

    /**
     * 创建一个有输入框和两个按钮的弹框,设置标题颜色
     */
    public static void showInputDialog(Context context, String title, int textColor, String rightText, String leftText, InputDialog.OnSureClickListener listener) {
        // Differs from the basic input overload only by the title color.
        new InputDialog(context)
                .setTitle(title)
                .setTitleColor(textColor)
                .leftText(leftText, null)
                .rightText(rightText, listener)
                .show();
    }

    /**
     * 创建一个有输入框和两个按钮的弹框
     */
    public static void showInputDialog(Context context, String title, String hileText, String clickText, String rightText,
                                       String leftText, int length, InputDialog.OnSureClickListener listener) {
        // hileText goes to setHintText, clickText goes to setToastText and length goes to
        // setInputLength, in that order around the button setup.
        new InputDialog(context)
                .setTitle(title)
                .setHintText(hileText)
                .setToastText(clickText)
                .leftText(leftText, null)
                .rightText(rightText, listener)
                .setInputLength(length)
                .show();
    }
}
