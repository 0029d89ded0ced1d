/*
 * Applies color, size and bold spans to text, either returning a SpannableString or replacing a
 * TextView's text with a spanned copy. Spans go at fixed positions (first character, last
 * character, first two characters), at the first "*", or on each match of a caller-supplied regex.
 * The TextView variants read the text through toString, so any spans already on it are dropped
 * when the text is replaced.
 */
package com.brarerix.base.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.regex.Matcher;

public class SpannableStringUtils {
    public static SpannableString setTextHeadRed(String str) {
        //SpannableString对象
        SpannableString spannableString = new SpannableString(str);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff0000"));
        // Math.min keeps the span end within the text, so an empty string gets an empty span
        // instead of an exception. SPAN_INCLUSIVE_EXCLUSIVE extends the color to text later
        // inserted at the start.
        spannableString.setSpan(colorSpan, 0, Math.min(1, str.length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // AbsoluteSizeSpan with dip set to true sizes the whole string at 14 density-independent
        // pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static void setTextEndRed(TextView typefaceTextView) {

        SpannableString spannableString = new SpannableString(typefaceTextView.getText().toString());

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#EB4F6A"));

        // The span covers only the last character, from length-1 to length. An empty text gives a
        // start of -1, which setSpan rejects with an exception.
        spannableString.setSpan(colorSpan, typefaceTextView.getText().toString().length() - 1, typefaceTextView.getText().toString().length(),

                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        typefaceTextView.setText(spannableString);
    }

    public static void setTextHeadRed(TextView typefaceTextView) {
        SpannableString spannableString = new SpannableString(typefaceTextView.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff0000"));
        // Unlike the String overload, the end is fixed at 1, so the text needs at least one
        // character.
        spannableString.setSpan(colorSpan, 0, 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        typefaceTextView.setText(spannableString);
    }

    /*在标题后面标记*/
    public static void setTextHeadRedAfter(TextView typefaceTextView) {
        if (typefaceTextView == null) {
            return;
        }
        String seryName = typefaceTextView.getText().toString();
        // Only the first "*" is colored; for "Name*", index is 4 and the span covers 4 to 5. A
        // null view, empty text or text without "*" leaves the view unchanged.
        if (!TextUtils.isEmpty(seryName) && seryName.contains("*")) {
            int index = seryName.indexOf("*");
            SpannableString spannableString = new SpannableString(seryName);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff0000"));
            spannableString.setSpan(colorSpan, index, index + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            typefaceTextView.setText(spannableString);
        }
    }


    /**
     * 设置不同颜色
     * @param context
     */
    public static void setTextDifferColor(TextView context, String str, String regex) {// str含有*的字符串
     // The regex is compiled on every call and treated as a regular expression, so a literal
     // asterisk must be passed as "\\*". A bare "*" makes Pattern.compile throw
     // PatternSyntaxException.
     java.util.regex.Pattern pattern = java.util.regex.Pattern.compile(regex);// '*'string转pattern
        SpannableString spannableString = new SpannableString(str);
        Matcher matcher = pattern.matcher(spannableString);// 利用matcher方法，用pattern匹配spannable
        // Each match found by the loop gets its own color span, so every occurrence is colored,
        // not just the first.
        while(matcher.find()) {// 匹配寻找「*」，并设置颜色
            int start = matcher.start();// 开始
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5078b9")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        context.setText(spannableString);
    }

    /**
     * Uses the same matching as the TextView overload but with a different fixed color, and
     * returns the spanned string instead of setting it.
     */
    public static SpannableString setTextDifferColor( String str, String regex) {// str含有*的字符串
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile(regex);// '*'string转pattern
        SpannableString spannableString = new SpannableString(str);
        Matcher matcher = pattern.matcher(spannableString);// 利用matcher方法，用pattern匹配spannable
        while(matcher.find()) {// 匹配寻找「*」，并设置颜色
            int start = matcher.start();// 开始
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#328CFF")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    /*前两个字符设为黑色粗体*/
    public static SpannableString getTextHeadBlackBold(String str) {
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#303133"));
        // Both spans cover indexes 0 to 2, so the string needs at least two characters or setSpan
        // throws.
        spannableString.setSpan(colorSpan, 0, 2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }



}
