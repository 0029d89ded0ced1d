package com.brarerix.oa.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 *
 * 收银输入框设置小数点控制类
 *
 */
public class CashierInputFilterNew implements InputFilter {

    //小数点后保留几位数字
    private int decimal =2;

    /**
     * decimal is the maximum number of digits allowed after the separator.
     */
    public CashierInputFilterNew(int decimal)
    {
        this.decimal =decimal;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int destLength = dest.length();

        //初次输入
        if (".".equals(source.toString()) && TextUtils.isEmpty(dest.toString()))
        {
            // A "." typed into an empty field becomes "0.".
            return "0.";
        }

        //找到原字符串中"."的位置
        int dotValue = -1;
        for (int j = 0; j < destLength; j++) {
            char c = dest.charAt(j);
            // 46 is '.' and 44 is ','. The first of either counts as the separator.
            if (c == (char)46 || c == (char)44) {
                dotValue = j;
                break;
            }
        }

        // 如果存在"."(46、44)，且输入不会替换掉它
        if (dotValue >= 0 && (dotValue < dstart || dotValue >= dend)) {
            //不允许再输入"."，粘贴的内容也不能带"."
            if(source.toString().contains(".") || source.toString().contains(",") )
                return "";
            // 当前光标是否位于小数点后面
            if (dend > dotValue) {
                // l counts the decimals once the input replaces the selection. With decimal 2 and
                // dest "1.23", typing one digit gives 3 > 2, and so does pasting "34" after "1.2".
                // Input before the dot is never limited here.
                int l = destLength - dotValue - 1 + (end - start) - (dend - dstart);
                //超出小数位,不允许输入
                if (l > decimal)
                    return "";
            }
        } else if (source.toString().replaceAll("[^.,]", "").length() > 1) {
            // 粘贴的内容只能有一个小数点
            return "";
        }
        // Returning null accepts the source unchanged.
        return null;
    }
}
