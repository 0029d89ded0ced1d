/*
 * Limits an amount field to digits and at most one dot, at most two decimal places, no digit typed
 * after a lone 0, and a value no greater than MAX_VALUE. filter returns an empty string to drop
 * typed text, the replaced slice of dest to cancel the edit, or the source to accept it unchanged.
 */
package com.brarerix.oa.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *
 * 收银输入框设置小数点控制类
 *
 */
public class CashierInputFilter implements InputFilter{
    Pattern mPattern;

    private static final String POINTER = ".";
    private static final String ZERO = "0";
    private static final int POINTER_LENGTH = 2 ;
    private static final Double MAX_VALUE = 100000000000000000000D;//最大支持的金额  100000000000000000000

    public CashierInputFilter() {
        // The star lets any run of digits and dots match, so several dots pass this check and are
        // caught by later branches.
        mPattern = Pattern.compile("([0-9]|\\.)*");//控制只能输入数字和"."
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        //验证非数字或者.的键入
        Matcher matcher = mPattern.matcher(source);
        if(destText.contains(POINTER)){//如果带小数点
            if (!matcher.matches()){
                return "";
            }else {
                if(sourceText.contains(POINTER)){  //已经存在小数点的情况下，只能输入0-9数字
                    return "";
                }
                // Rejects input that would end more than two places past the dot. For example,
                // with dest "12.3" the dot is at 2; pasting "45" at 4 gives 4 - 2 + 2 - 1 = 3 > 2.
                if (((dstart - destText.indexOf(POINTER) + sourceText.length() - 1) > POINTER_LENGTH)) {  //判断小数点位数
                    // Returning the slice of dest being replaced leaves the text as it was, so the
                    // whole edit is cancelled, not trimmed.
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {//不存在小数点，不允许第一个是0或者.
            if (!matcher.matches()){  //如果输入非数字或者小数点，返回空
                return "";
            }else if (sourceText.indexOf(POINTER) != sourceText.lastIndexOf(POINTER)) {  //粘贴的内容只能有一个小数点
                return "";
            }else if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {  //没有小数点的情况下，只能输入小数点一次，且不能为第一位
                return "";
            }else if (!POINTER.equals(source.toString()) && ZERO.equals(destText)){  //数字的话不能够为0开头
                return "";
            }
        }
        //验证输入金额的大小
        if(Double.parseDouble(destText + sourceText) > MAX_VALUE){
            return dest.subSequence(dstart, dend);
        }
        return sourceText;
    }

}
