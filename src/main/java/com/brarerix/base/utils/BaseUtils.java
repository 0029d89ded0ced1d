/*
 * Static helpers shared across modules: text and number formatting, date display, input filters,
 * list and empty-view setup, pickers, image and WebView setup, file uploads, permission queries,
 * page navigation, map launching and IM calls. The helpers keep no mutable state of their own;
 * they read and change state held by SharedUtils, MyActivityManager and the Rong SDK singletons.
 * The three list uploads follow one path: collect local paths in order, upload them in a single
 * HttpClient request to UPLOAD_URL, then merge the results back by position. Methods that open
 * pages without a Context argument take the current activity from MyActivityManager and skip the
 * page launch when there is none.
 */
package com.brarerix.base.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarerix.PhotoActivity;
import com.brarerix.PreviewFileActivity;
import com.brarerix.base.BaseUrl;
import com.brarerix.base.QueryAppModelCodeListener;
import com.brarerix.base.R;
import com.brarerix.base.adapter.PersonMoreAdapter;
import com.brarerix.base.base.ActivityManage;
import com.brarerix.base.base.MyActivityManager;
import com.brarerix.base.callBack.OnCommonCallbackListener;
import com.brarerix.base.callBack.OnSendLocationListener;
import com.brarerix.base.callBack.OnWebViewProgressListener;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.CustomContent;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.RetrofitManager;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.ui.SelectPersonOrDepartmentActivity;
import com.brarerix.base.ui.look_attachment.LookAttachmentActivity;
import com.brarerix.base.widget.TopbarView;
import com.brarerix.ModuleSelect;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;

/**
 * 公共工具：列表、空白页、文字、图片、上传、跳转、权限、通话、地图等各模块共用的方法。
 */
public class BaseUtils {

    /**
     * 上传文件的接口
     */
    private static final String UPLOAD_URL = BaseUrl.UPLOAD_FILE;
    /**
     * 查询模块权限的接口
     */
    private static final String QUERY_MODEL_URL = BaseUrl.QUERY_TEAM_MANAGE_LIMIT;

    /*****************************资源与文字************************/

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    /**
     * Reads from the application context, so it works without an Activity.
     */
    public static String getResString(int resId) {
        return com.brarerix.base.base.BaseApplication.getApp().getString(resId);
    }

    public static List<String> getResArrayString(int resId) {
        // Wrapped in a new ArrayList because Arrays.asList is fixed-size; callers may add to or
        // remove from the result.
        return new ArrayList<>(Arrays.asList(com.brarerix.base.base.BaseApplication.getApp().getResources().getStringArray(resId)));
    }

    /**
     * 带格式参数的字符串资源，如 ("已选择%1$d人", 3) -> "已选择3人"。
     */
    public static String appendString(int resId, Object... args) {
        // args fill the resource's placeholders by String.format rules; a placeholder whose type
        // does not match its argument throws at runtime.
        return com.brarerix.base.base.BaseApplication.getApp().getString(resId, args);
    }

    /**
     * 空文本显示为 "--"
     */
    public static String getText(String text) {
        return TextUtils.isEmpty(text) ? "--" : text;
    }

    /**
     * 空文本显示为 "—"
     */
    public static void setText(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setText("—");
        } else {
            textView.setText(text);
        }
    }

    /**
     * "标题:内容" 形式的文字，冒号前灰色、冒号后深色；空文本显示 "--"。
     */
    public static void setTextColor(TextView tv, String text) {
        if (TextUtils.isEmpty(text)) {
            tv.setText("--");
            return;
        }
        // An ASCII colon wins when both kinds are present. Text with no colon is shown unchanged
        // and unstyled.
        String separator = text.contains(":") ? ":" : (text.contains("：") ? "：" : null);
        if (separator == null) {
            tv.setText(text);
            return;
        }
        int index = text.indexOf(separator);
        // Both separators are one char, so index + 1 skips past it, and the label is rebuilt with
        // an ASCII colon and two spaces. Example: "Dept：Sales" gives index 4 and the text "Dept:
        // Sales", gray over chars 0-3 and the darker color from the colon to the end.
        String finalString = text.substring(0, index) + ":  " + text.substring(index + 1);
        SpannableString spannableString = new SpannableString(finalString);
        spannableString.setSpan(new ForegroundColorSpan(0xFF909399), 0, index, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(0xFF606266), index, finalString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * 金额前加人民币符号，hasSpace 时符号后带一个空格。
     */
    public static void setMoneyText(TextView textView, boolean hasSpace, String money) {
        String price = hasSpace ? "\u00a5 " : "\u00a5";
        // An empty amount still shows the bare symbol, not the "--" used by the other text
        // helpers.
        textView.setText(TextUtils.isEmpty(money) ? price : price + money);
    }

    /**
     * 文字放不下时自动缩小，最大 maxSizeSp。
     */
    public static void adapterSizeText(TextView textView, int maxSizeSp) {
        // Sizes range from 8sp up to maxSizeSp in 1sp steps. Math.max keeps the maximum at 9 or
        // more, so it always stays above the 8sp minimum.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 8, Math.max(9, maxSizeSp), 1,
                TypedValue.COMPLEX_UNIT_SP);
    }

    /**
     * 把 content 中的关键字 keyword 标成主题色后显示在 textView 上。
     */
    public static void setDifferentTextColor(String content, String keyword, TextView textView) {
        // KeyWordUtil does the matching; this wrapper only resolves the accent color from the
        // view's context.
        int color = getColor(textView.getContext(), R.color.colorAccent);
        textView.setText(KeyWordUtil.getColorString(color, content, keyword));
    }

    /**
     * 把 text 中出现的关键字标成 color。
     */
    public static SpannableString getHighLightKeyWord(int color, String text, String keyword) {
        return KeyWordUtil.getColorString(color, text, keyword);
    }

    /**
     * 把 text 中出现的关键字标成 color（搜索结果标题）。
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        return KeyWordUtil.getColorString(color, text, keyword);
    }

    /**
     * 显示文字，其中的网址可以点击打开。
     */
    public static void setShowTextContainsUrl(Context context, TextView textView, String text) {
        // Null becomes empty before Linkify runs. LinkMovementMethod is what makes the added URL
        // spans respond to taps.
        textView.setText(text == null ? "" : text);
        Linkify.addLinks(textView, Linkify.WEB_URLS);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 筛选条件文字：展开时主题色，收起时默认色。
     */
    public static void setFilterText(TextView textView, boolean isOpen) {
        textView.setTextColor(getColor(textView.getContext(), isOpen ? R.color.colorAccent : R.color.color303133));
        // The selected state follows isOpen, so a selector drawable on the view can track the same
        // flag.
        textView.setSelected(isOpen);
    }

    /**
     * 单选筛选列表：只选中 position 这一项。
     */
    @SuppressWarnings("unchecked")
    public static void setFilterAdapterCheck(BaseQuickAdapter adapter, int position) {
        // Items that are not TypeModel are left as they are. A position outside the list clears
        // every check, and one full notify redraws all rows.
        List<Object> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            if (item instanceof TypeModel) {
                ((TypeModel) item).setChecked(i == position);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 公司名称显示在标题栏下方
     */
    public static void setCompanyNameAndState(TextView textView) {
        textView.setText(SharedUtils.getCompanyName());
    }

    /**
     * 顶部栏：标题和返回按钮的点击
     */
    public static void initTopBarView(TopbarView topbarView, String title, View.OnClickListener backListener) {
        topbarView.title(title).leftIcon(backListener);
    }

    /*****************************数字************************/

    /**
     * 比率（如 "0.856"）转百分比进度（85）
     */
    public static int calculatePercentByRate(String rate) {
        // intValue truncates: "0.856" becomes 85.6 and then 85. Blank or unparseable text counts
        // as 0.
        return toBigDecimal(rate).multiply(BigDecimal.valueOf(100)).intValue();
    }

    /**
     * 比率（如 "0.856"）转百分数文本（"85.6"），不带 "%"，去掉末尾的 0。
     */
    public static String calculatePercentByRateNoSpilt(String rate) {
        // Rounded half-up to two places before stripping: "0.856" gives 85.60 and then "85.6".
        // "0.5" gives 50.00, and toPlainString turns the stripped 5E+1 back into "50".
        return toBigDecimal(rate).multiply(BigDecimal.valueOf(100)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /**
     * current 占 total 的进度：isPercent 时为百分比（0-100），否则为千分比（0-1000）。total 为 0 时为 0。
     */
    public static int calculateProgress(boolean isPercent, String current, String total) {
        BigDecimal totalValue = toBigDecimal(total);
        // Checked first because BigDecimal.divide throws ArithmeticException on a zero divisor; a
        // blank or unparseable total also arrives here as 0.
        if (totalValue.compareTo(BigDecimal.ZERO) == 0) {
            return 0;
        }
        // Scaled before dividing and rounded down to a whole number. With current 3 and total 7,
        // 300/7 gives 42 as a percent and 3000/7 gives 428 per mille. A current above the total
        // gives more than 100 or 1000.
        return toBigDecimal(current).multiply(BigDecimal.valueOf(isPercent ? 100 : 1000))
                .divide(totalValue, 0, RoundingMode.DOWN).intValue();
    }

    /**
     * 去掉小数末尾的 0，如 "12.50" -> "12.5"，空文本为 "0"。
     */
    public static String getValueWithZero(String value) {
        // toPlainString keeps plain notation, so "100" stays "100" instead of the 1E+2 form held
        // after stripTrailingZeros.
        return toBigDecimal(value).stripTrailingZeros().toPlainString();
    }

    /**
     * 数值的文本，去掉末尾的 0，空为 "0"。
     */
    public static String getBigDecimal(BigDecimal value) {
        return value == null ? "0" : value.stripTrailingZeros().toPlainString();
    }

    /**
     * Shared parser for the number helpers. Surrounding spaces are trimmed first, and null, empty
     * or unparseable text gives zero instead of an exception.
     */
    private static BigDecimal toBigDecimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * 多人通话宫格中每格的边长（px）：人越多列越多。
     */
    public static int getItemSize(int count) {
        int width = com.brarerix.base.base.BaseApplication.getApp().getResources().getDisplayMetrics().widthPixels;
        int columns;
        // Columns grow with the count: up to 4 people use 2, 5-9 use 3, 10-16 use 4, and 17 or
        // more use 5. On a 1080 px wide screen with 6 people each cell is 1080 / 3 = 360 px;
        // integer division drops any remainder.
        if (count < 5) {
            columns = 2;
        } else if (count < 10) {
            columns = 3;
        } else if (count < 17) {
            columns = 4;
        } else {
            columns = 5;
        }
        return width / columns;
    }

    /*****************************日期************************/

    /**
     * 时间戳转文本
     */
    public static String dateToString(long time, String pattern) {
        // A new formatter per call means no SimpleDateFormat instance is shared between threads.
        // Locale.CHINA fixes the month and weekday names in patterns that use them.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * yyyy-MM-dd HH:mm:ss 文本转时间戳，解析不了时为 null。
     */
    public static Long dateToStamp(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        // DateSelectUtils.timeToDate does the parsing; a null Date from it becomes null here, so
        // callers can tell a failure from the epoch.
        Date date = DateSelectUtils.timeToDate("yyyy-MM-dd HH:mm:ss", time);
        return date == null ? null : date.getTime();
    }

    /**
     * 文本转时间戳，解析不了时为 0。
     */
    public static long dateToStamp(String time, String pattern) {
        return DateSelectUtils.timeToStamp(time, pattern);
    }

    /**
     * 时间戳的时分，如 "09:30"
     */
    public static String displayTime(long time) {
        return dateToString(time, "HH:mm");
    }

    /**
     * 时间戳的日期：今天、昨天，其余为 MM/dd（不是今年时为 yyyy/MM/dd）。
     */
    public static String displayDate(long time) {
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        if (isSameDay(target, now)) {
            return "今天";
        }
        // Moving now back one day lets Calendar handle month and year edges: on 1 March the
        // shifted day is the last day of February.
        now.add(Calendar.DAY_OF_MONTH, -1);
        if (isSameDay(target, now)) {
            return "昨天";
        }
        // A fresh Calendar is used for the year test because now has been shifted back; on 1
        // January it would already sit in the previous year.
        return dateToString(time, target.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) ? "MM/dd" : "yyyy/MM/dd");
    }

    /**
     * 文本时间（yyyy-MM-dd HH:mm:ss、yyyy/MM/dd HH:mm 等）的时分，解析不了时原样返回。
     */
    public static String displayTime(String time) {
        Date date = parseDateTime(time);
        // A null input gives "" rather than null, so the result can go straight into a TextView.
        return date == null ? (time == null ? "" : time) : displayTime(date.getTime());
    }

    /**
     * 文本时间的日期：今天、昨天，其余为 MM/dd（不是今年时为 yyyy/MM/dd），解析不了时原样返回。
     */
    public static String displayDate(String time) {
        Date date = parseDateTime(time);
        return date == null ? (time == null ? "" : time) : displayDate(date.getTime());
    }

    private static Date parseDateTime(String time) {
        // Patterns are tried in this order and the first one timeToDate accepts wins, so the
        // date-time forms are tried before the date-only ones.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm",
                "yyyy-MM-dd", "yyyy/MM/dd"};
        for (String pattern : patterns) {
            Date date = DateSelectUtils.timeToDate(pattern, time);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    /**
     * 时间戳的消息时间显示，同 displayDateToSecond。
     */
    public static String displayDate(long time, String pattern) {
        return displayDateToSecond(time, pattern);
    }

    /**
     * 文本时间的日期显示：今天显示时分，昨天显示 "昨天"，其余按 MM/dd（不是今年时为 yyyy/MM/dd）。
     */
    public static String displayDate(String time, String pattern) {
        // pattern is used only to parse the text; the display format is chosen by
        // displayDateToSecond from how far the date is from today.
        Date date = DateSelectUtils.timeToDate(pattern, time);
        if (date == null) {
            return time == null ? "" : time;
        }
        return displayDateToSecond(date.getTime(), pattern);
    }

    /**
     * 消息时间：今天显示时分，昨天显示 "昨天 HH:mm"，今年显示 MM/dd HH:mm，更早显示 yyyy/MM/dd HH:mm。
     */
    public static String displayDateToSecond(long time, String pattern) {
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        if (isSameDay(target, now)) {
            return dateToString(time, "HH:mm");
        }
        // Yesterday gets its own Calendar so now stays on today for the year comparison below.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        if (isSameDay(target, yesterday)) {
            return "昨天 " + dateToString(time, "HH:mm");
        }
        if (target.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return dateToString(time, "MM/dd HH:mm");
        }
        return dateToString(time, "yyyy/MM/dd HH:mm");
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        // Year plus day-of-year identifies a calendar day in the default time zone.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 秒数显示为 mm:ss，如 75 -> "01:15"。
     */
    public static String formatTime(long seconds) {
        // Minutes are not wrapped into hours, so 3700 seconds gives "61:40".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 选择时间，并与另一个时间比较：isStart 时选中的不能晚于 compareTime，否则不能早于它；不符合时提示并不写入。
     */
    public static void selectTimeCompare(Context context, TextView textView, String compareTime, String pattern, boolean isStart) {
        // Opens the picker in non-dialog mode; the chosen text is written to textView only after
        // the order check passes.
        DateSelectUtils.selectDate(context, false, pattern, date -> {
            if (!TextUtils.isEmpty(compareTime)) {
                double hours = DateSelectUtils.getHours(date, compareTime, pattern);
                // The sign of getHours decides: a negative value rejects a start time, a positive
                // value rejects an end time, and zero passes either way.
                if (isStart ? hours < 0 : hours > 0) {
                    ToastUtils.show(isStart ? "开始时间不能晚于结束时间" : "结束时间不能早于开始时间");
                    return;
                }
            }
            textView.setText(date);
        });
    }

    /**
     * 选择时间，并与另一个时间比较：isStart 时选中的不能晚于 compareTime，否则不能早于它；不符合时提示并不回调。
     */
    public static void selectTimeCompare(Context context, String compareTime, String pattern, boolean isDialog, boolean isStart,
                                         DateSelectUtils.OnSelectDateListener listener) {
        DateSelectUtils.selectDate(context, isDialog, pattern, date -> {
            // A rejected pick shows a toast inside isOutOfOrder and never reaches listener.
            if (isOutOfOrder(date, compareTime, pattern, isStart)) {
                return;
            }
            listener.onSelect(date);
        });
    }

    /**
     * 在弹窗之上选择时间，比较规则同 selectTimeCompare。
     */
    public static void selectTimePopupWindowCompare(Context context, String compareTime, String pattern, boolean isDialog,
                                                    boolean isStart, DateSelectUtils.OnSelectDateListener listener) {
        DateSelectUtils.selectDateOnPopupWindow(context, isDialog, pattern, date -> {
            if (isOutOfOrder(date, compareTime, pattern, isStart)) {
                return;
            }
            listener.onSelect(date);
        });
    }

    private static boolean isOutOfOrder(String date, String compareTime, String pattern, boolean isStart) {
        // A blank or unparseable compareTime leaves nothing to compare against, so any pick is
        // accepted.
        if (TextUtils.isEmpty(compareTime) || DateSelectUtils.timeToDate(pattern, compareTime) == null) {
            return false;
        }
        double hours = DateSelectUtils.getHours(date, compareTime, pattern);
        if (isStart ? hours < 0 : hours > 0) {
            ToastUtils.show(isStart ? "开始时间不能晚于结束时间" : "结束时间不能早于开始时间");
            return true;
        }
        return false;
    }

    /*****************************校验************************/

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean verifyPhoneNum(String phone) {
        // String.matches must match the whole text, so eleven digits starting with 1 pass, while a
        // twelve-digit or spaced number fails.
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * 登录密码：6-20 位，同时含字母和数字
     */
    public static boolean verifyPassWord(String password) {
        // The two lookaheads require at least one letter and one digit, and the class 0x21-0x7E
        // allows only printable ASCII without the space. "abc123" passes; "abcdef" and "abc 123"
        // fail.
        return password != null && password.matches("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{6,20}$");
    }

    /**
     * 修改密码时的校验，规则同 verifyPassWord，不符合时提示。
     */
    public static boolean checkPassWord(String password) {
        boolean verify = verifyPassWord(password);
        if (!verify) {
            ToastUtils.show("密码为6-20位字母和数字的组合");
        }
        return verify;
    }

    public static boolean isEmail(String email) {
        // Requires a dot-separated domain ending in at least two letters; null is rejected before
        // matching.
        return email != null && email.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    }

    /**
     * 是否全是汉字
     */
    public static boolean isChinese(String text) {
        // The + needs at least one character, so an empty string is false, as is any text
        // containing a digit, a letter or punctuation.
        return text != null && text.matches("[\\u4e00-\\u9fa5]+");
    }

    /**
     * 文件名是否是图片
     */
    public static boolean isImg(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        // Locale.ROOT keeps the lower-casing independent of the device language, so ".JPG" and
        // ".Png" match as well.
        String name = fileName.toLowerCase(Locale.ROOT);
        return name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".gif")
                || name.endsWith(".bmp") || name.endsWith(".webp");
    }

    /**
     * 是否安装了某个应用
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not found, and that
            // exception is what produces the false answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 权限列表中是否有 code
     */
    public static boolean isContainPermission(String code, List<QueryAppModelCodeResult> list) {
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        for (QueryAppModelCodeResult result : list) {
            // TextUtils.equals treats two nulls as equal, so a null code matches an entry whose
            // code is null.
            if (TextUtils.equals(code, result.getCode())) {
                return true;
            }
        }
        return false;
    }

    /*****************************输入框************************/

    /**
     * 多行输入框放在可滚动布局中时，让输入框自己先滚动。
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void fixEditTextScrollBug(EditText editText) {
        editText.setOnTouchListener((view, motionEvent) -> {
            // Only a field that can actually scroll stops the parent from intercepting; a field
            // that cannot scroll leaves the gesture to the parent.
            if (editText.canScrollVertically(1) || editText.canScrollVertically(-1)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // The lock is released on ACTION_UP so the next gesture outside the field can
                    // scroll the parent again.
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false keeps the EditText's own touch handling, such as cursor placement
            // and selection.
            return false;
        });
    }

    /**
     * 输入时在 tv 上显示 "已输入/上限"
     */
    public static void changeTextWithInput(EditText editText, TextView tv, int maxLength) {
        // Counters usually sit on multi-line fields, so the scroll fix is installed along with the
        // counter.
        fixEditTextScrollBug(editText);
        editText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Counts the chars of the whole text, and only after the first edit; any initial
                // text is not shown as counted until then.
                tv.setText(s.length() + "/" + maxLength);
            }
        });
    }

    /**
     * 失去焦点时把金额整理为两位小数
     */
    public static void setFocusListener(EditText editText) {
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            // Runs only on losing focus and only for non-blank text; StringUtils.keep2No does the
            // two-decimal formatting.
            if (!hasFocus && !TextUtils.isEmpty(editText.getText().toString().trim())) {
                editText.setText(StringUtils.keep2No(editText.getText().toString().trim()));
                // setText puts the cursor at the start, so it is moved back to the end.
                editText.setSelection(editText.length());
            }
        });
    }

    public static void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 禁止输入空格
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        // addFilter keeps existing filters such as a length limit. Returning null accepts the
        // input as typed; otherwise the input with its spaces removed replaces it.
        addFilter(editText, (source, start, end, dest, dstart, dend) -> source.toString().contains(" ")
                ? source.toString().replace(" ", "") : null);
    }

    /**
     * 禁止输入特殊字符（只允许汉字、字母、数字）
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        addFilter(editText, (source, start, end, dest, dstart, dend) -> {
            // Only the inserted range [start, end) is inspected. Returning null when nothing was
            // removed keeps the input and its spans unchanged.
            String text = source.subSequence(start, end).toString();
            String kept = text.replaceAll("[^\\u4e00-\\u9fa5A-Za-z0-9]", "");
            return kept.equals(text) ? null : kept;
        });
    }

    /**
     * 禁止输入 forbidChars 中的字符，并限制最大长度。
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText, String forbidChars, int maxLength) {
        // An empty forbidChars disables the filtering. setFilters here replaces any filters
        // already on the field with just this filter and the length limit.
        InputFilter forbid = (source, start, end, dest, dstart, dend) -> {
            if (TextUtils.isEmpty(forbidChars)) {
                return null;
            }
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (forbidChars.indexOf(c) < 0) {
                    kept.append(c);
                }
            }
            // A shorter result means something was dropped: with forbidChars "#%" and the input
            // "a#b", the result is "ab".
            return kept.length() == end - start ? null : kept.toString();
        };
        editText.setFilters(new InputFilter[]{forbid, new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * 只允许输入汉字，最多 maxLength 个。
     */
    public static void setEditTextInputChinese(EditText editText, int maxLength) {
        InputFilter chinese = (source, start, end, dest, dstart, dend) -> {
            String text = source.subSequence(start, end).toString();
            String kept = text.replaceAll("[^\\u4e00-\\u9fa5]", "");
            return kept.equals(text) ? null : kept;
        };
        editText.setFilters(new InputFilter[]{chinese, new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * 只允许输入数字和 X（身份证号），最多 maxLength 个。
     */
    public static void initEditTextNumberAndX(EditText editText, int maxLength) {
        InputFilter numberAndX = (source, start, end, dest, dstart, dend) -> {
            String text = source.subSequence(start, end).toString();
            // Lower-case x is turned into X. The input "x" is kept as "X", which differs from the
            // typed text, so "X" is inserted instead.
            String kept = text.toUpperCase(Locale.ROOT).replaceAll("[^0-9X]", "");
            return kept.equals(text) ? null : kept;
        };
        // Filters run in array order, so the length limit counts text that has already been
        // cleaned.
        editText.setFilters(new InputFilter[]{numberAndX, new InputFilter.LengthFilter(maxLength)});
    }

    private static void addFilter(EditText editText, InputFilter filter) {
        InputFilter[] old = editText.getFilters();
        // The new filter goes last, after the existing ones; the array is copied because
        // setFilters takes the whole set at once.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }

    /*****************************列表与空白页************************/

    public static void initRecyclerView(Context context, RecyclerView recyclerView) {
        // RecyclerView.VERTICAL is 1, matching the orientation codes of the overload below.
        initRecyclerView(context, recyclerView, RecyclerView.VERTICAL);
    }

    /**
     * @param orientation 0 横向，1 纵向
     */
    public static void initRecyclerView(Context context, RecyclerView recyclerView, int orientation) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, false));
    }

    public static void initGridLayoutManager(Context context, RecyclerView recyclerView, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
    }

    /**
     * 从右往左排的网格
     */
    public static void initRtlGridLayoutManager(Context context, RecyclerView recyclerView, int spanCount) {
        // GridLayoutManager rejects a span count below 1 with IllegalArgumentException, so 0 or
        // less becomes a single column. isLayoutRTL returning true lays rows out from the right
        // whatever the view's own direction.
        recyclerView.setLayoutManager(new GridLayoutManager(context, Math.max(1, spanCount)) {
            @Override
            protected boolean isLayoutRTL() {
                return true;
            }
        });
    }

    /**
     * 空白页，flag 为 false 时背景为浅灰。
     */
    public static View getEmptyView(Context context, boolean flag) {
        return getEmptyView(context, flag, null);
    }

    /**
     * 空白页，str 为提示文字，flag 为 false 时背景为浅灰。
     */
    public static View getEmptyView(Context context, boolean flag, String str) {
        // Inflated without a parent, so the layout root's layout_ attributes are not applied and
        // the adapter or caller decides the size.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null);
        if (!flag) {
            view.setBackgroundColor(0xFFF8F8F8);
        }
        // A blank str keeps the message already in the layout.
        if (!TextUtils.isEmpty(str)) {
            TextView tvMessage = view.findViewById(R.id.tv_message);
            tvMessage.setText(str);
        }
        return view;
    }

    /**
     * 空白页，背景为 bgColor（颜色值），str 为提示文字。
     */
    public static View getEmptyView(Context context, int bgColor, String str) {
        // Builds the text version with the default background, then overrides it with bgColor,
        // which is a color value, not a resource id.
        View view = getEmptyView(context, true, str);
        view.setBackgroundColor(bgColor);
        return view;
    }

    /**
     * 带图片的空白页
     */
    public static View getBaseEmptyView(Context context, int imageResId, String message) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_utils_empty_image_view, null);
        ImageView image = view.findViewById(R.id.base_utils_empty_image);
        image.setImageResource(imageResId);
        TextView tvMessage = view.findViewById(R.id.base_utils_empty_message);
        tvMessage.setText(message);
        return view;
    }

    /**
     * 列表底部 "没有更多了"
     */
    public static View getFooterView(Context context, RecyclerView recyclerView) {
        return getFooterView(context, recyclerView, true);
    }

    /**
     * 列表底部 "没有更多了"，flag 为 false 时背景为浅灰。
     */
    public static View getFooterView(Context context, RecyclerView recyclerView, boolean flag) {
        // Inflated against the RecyclerView's parent with attachToRoot false, so the root's layout
        // params are resolved without adding the view anywhere.
        View view = LayoutInflater.from(context).inflate(R.layout.base_utils_footer_view, (ViewGroup) recyclerView.getParent(), false);
        if (!flag) {
            view.setBackgroundColor(0xFFF8F8F8);
        }
        return view;
    }

    /**
     * 列表底部 "没有更多了"，背景为 bgColorResId。
     */
    public static View getFooterView(Context context, RecyclerView recyclerView, int bgColorResId) {
        View view = getFooterView(context, recyclerView, true);
        // Here the argument is a color resource id resolved through getColor, unlike the color
        // value that getEmptyView takes.
        view.setBackgroundColor(getColor(context, bgColorResId));
        return view;
    }

    /**
     * 人员网格：可编辑时显示前 showSize 人和 "添加" 格，超过时前 showSize 人加 "更多" 格；
     * 只读时人数超过 showSize + 1 才显示 "更多" 格。
     */
    public static void setPersonMoreAdapter(PersonMoreAdapter adapter, List<PersonOrDepartmentBean> list) {
        List<PersonOrDepartmentBean> showList = new ArrayList<>();
        // A null list counts as empty, so an editable grid still shows its add cell.
        List<PersonOrDepartmentBean> data = list == null ? new ArrayList<>() : list;
        int showSize = adapter.getShowSize();
        // Editing needs a spare cell for the add button, so the read-only view can show one more
        // person before collapsing. With showSize 4: editable with 5 people gives 4 people plus
        // "more" (size 5); read-only with 5 shows all 5; read-only with 6 gives 4 plus "more";
        // editable with 3 gives 3 plus the add cell.
        boolean isMore = adapter.isCanEdit() ? data.size() > showSize : data.size() > showSize + 1;
        if (isMore) {
            showList.addAll(data.subList(0, showSize));
            PersonOrDepartmentBean more = new PersonOrDepartmentBean();
            more.setMore(true);
            more.setSize(data.size());
            showList.add(more);
        } else {
            showList.addAll(data);
            if (adapter.isCanEdit()) {
                PersonOrDepartmentBean empty = new PersonOrDepartmentBean();
                empty.setEmpty(true);
                showList.add(empty);
            }
        }
        // setNewData receives the built copy; the caller's list is left unmodified.
        adapter.setNewData(showList);
    }

    /*****************************选择框************************/

    /**
     * 单列滚轮选择
     */
    public static OptionsPickerView showTypeDialog(Context context, List<? extends TypeModel> list, OnOptionsSelectListener listener) {
        OptionsPickerView<TypeModel> options = new OptionsPickerBuilder(context, listener)
                .setTitleBgColor(0xFFFFFFFF)
                .setCancelColor(getColor(context, R.color.color999))
                .setSubmitColor(getColor(context, R.color.colorAccent))
                .setTitleText("")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTextColorCenter(getColor(context, R.color.color333))
                .setContentTextSize(17)
                .setOutSideCancelable(true)
                .setLineSpacingMultiplier(2.2f)
                .isCenterLabel(false)
                .build();
        // setPicker needs a List<TypeModel>, so the wildcard list is copied into a new ArrayList.
        options.setPicker(new ArrayList<>(list));
        options.show();
        // Shown at once and returned so the caller can dismiss it or change the selection.
        return options;
    }

    /**
     * 底部选项列表，点选后回调选项的位置。
     */
    public static void showBottomDialog(Context context, String[] items, OnCommonCallbackListener<Integer> listener) {
        // which is the index into items; the cancel button has a null listener and just dismisses
        // the dialog.
        new AlertDialog.Builder(context)
                .setItems(items, (dialog, which) -> listener.onCommonCallback(which))
                .setNegativeButton("取消", null)
                .show();
    }

    /*****************************图片与网页************************/

    /**
     * 选中图片的本地路径：有压缩图用压缩图，其次裁剪图，否则原图。
     */
    public static String getImgPath(LocalMedia media) {
        // A flag alone is not enough: an empty compressed or cut path falls through, so the order
        // is compressed, then cut, then original.
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        return media.getPath();
    }

    /**
     * 圆角图片
     */
    public static Bitmap bitmapRound(Bitmap bitmap, int radius) {
        // ARGB_8888 has an alpha channel, so the clipped corners come out transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        // SRC_IN draws the source bitmap only where the rounded rectangle already put pixels,
        // which cuts the corners off. The input bitmap is left as it is.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * 加载网络图片为圆角（radiusDp）
     */
    public static void loadImageWithCornerRadius(Context context, ImageView imageView, String url, int radiusDp) {
        // Glide's RoundedCorners takes pixels, so the dp radius goes through DensityUtils first.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(context, radiusDp))))
                .into(imageView);
    }

    /**
     * 本地视频的首帧作为封面
     */
    public static void loadVideoThumb(ImageView imageView, String path) {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // Decoding a frame can be slow, so it runs on a new thread; MINI_KIND asks for the
            // small thumbnail size.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
            if (bitmap != null) {
                // Views must be touched on the main thread, so the bitmap is posted to a Handler
                // bound to the main looper. A null thumbnail leaves the ImageView as it was.
                handler.post(() -> imageView.setImageBitmap(bitmap));
            }
        }).start();
    }

    /**
     * 显示富文本（HTML），图片按屏幕宽度缩放。
     */
    public static void loadRichTextWithImage(Context context, WebView webView, String html) {
        // The fragment is wrapped in a full page whose viewport and CSS cap images at the view
        // width, keep their proportions and wrap long words. Null html gives an empty body.
        String content = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + "<style>img{max-width:100% !important;height:auto !important;}body{word-wrap:break-word;}</style>"
                + "</head><body>" + (html == null ? "" : html) + "</body></html>";
        // There is no base URL, so relative links or image paths in the HTML have nothing to
        // resolve against.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    public static void initWebView(WebView webView, String url, OnWebViewProgressListener listener) {
        initWebView(webView, url, null, null, listener);
    }

    /**
     * 网页：开启 JS，jsInterface 不为空时以 jsName 注入，加载进度回调给 listener。
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public static void initWebView(WebView webView, String url, Object jsInterface, String jsName, OnWebViewProgressListener listener) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // The interface is added only when both the object and a non-empty name are given.
        if (jsInterface != null && !TextUtils.isEmpty(jsName)) {
            webView.addJavascriptInterface(jsInterface, jsName);
        }
        // A plain WebViewClient makes clicked links load inside this WebView instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (listener != null) {
                    listener.progress(newProgress);
                }
            }
        });
        // An empty url applies the settings without loading anything, so the caller can load
        // content later.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * 网页，另在网页中打开的电话链接交给系统拨号。
     */
    public static void initWebViewNew(Activity activity, WebView webView, String url, OnWebViewProgressListener listener) {
        // Order matters: initWebView installs a plain client and the one set here replaces it. If
        // the two steps were swapped, the tel: handling would be lost.
        initWebView(webView, url, listener);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                if (link != null && link.startsWith("tel:")) {
                    // ACTION_DIAL opens the dialer with the number filled in rather than placing
                    // the call. Returning true stops the WebView from loading the tel: link
                    // itself.
                    activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(link)));
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 带 js 接口的网页：https 中不加载 http 脚本，其他站点的链接交给系统浏览器打开，不带接口。
     */
    public static void keepBridgeToOwnSite(Activity activity, WebView webView, String url) {
        // Must run after initWebView, because it replaces that method's mixed-content setting and
        // WebViewClient.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Links on the same host as url stay in the WebView. For links such as tel: the
                // host is null, which never equals a real host, so they go to openInBrowser.
                if (TextUtils.equals(Uri.parse(link).getHost(), Uri.parse(url).getHost())) {
                    return false;
                }
                openInBrowser(activity, link);
                return true;
            }
        });
    }

    /**
     * 用系统浏览器打开网页。
     */
    public static void openInBrowser(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // Any failure, such as no app able to open the link, is logged and otherwise ignored.
            e.printStackTrace();
        }
    }

    /**
     * 网址中参数的值，如 ("a.html?id=3&type=1", "type") -> "1"，没有时为 ""。
     */
    public static String getUrlValue(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return "";
        }
        // Pattern.quote makes regex characters in key literal, and the leading [?&] stops "type"
        // from matching inside "subtype". The value ends at the next & or #, is not URL-decoded,
        // and only the first occurrence counts.
        Matcher matcher = Pattern.compile("[?&]" + Pattern.quote(key) + "=([^&#]*)").matcher(url);
        return matcher.find() ? matcher.group(1) : "";
    }

    /**
     * 删除拍照等中转用的图片文件
     */
    public static void deletePic(Context context) {
        File dir = new File(FileUtils.getFilePath(FileType.IMG));
        // listFiles returns null when the directory is missing or unreadable. Only plain files are
        // deleted; subfolders stay, and failed deletes are ignored.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /*****************************上传************************/

    /**
     * 上传图片：本地图片上传后换成返回的结果，网上的原样保留，顺序不变；全都不是本地的时不发请求。
     */
    public static void uploadImage(Context context, String netTag, List<ImageResultModel> list,
                                   OnCommonCallbackListener<List<ImageResultModel>> listener) {
        List<String> paths = new ArrayList<>();
        List<ImageResultModel> images = new ArrayList<>();
        for (ImageResultModel item : list) {
            if (TextUtils.isEmpty(item.getAbsolutePath())) {
                // 选图列表里的“添加”格子没有路径
                continue;
            }
            images.add(item);
            // images keeps network and local items in their original order, while paths holds only
            // the local ones in that same order; the merge below relies on that matching order.
            if (isLocalPath(item.getAbsolutePath())) {
                paths.add(item.getAbsolutePath());
            }
        }
        // With nothing to upload, the listener is called at once on the caller's thread, with the
        // add cells already removed.
        if (paths.isEmpty()) {
            listener.onCommonCallback(images);
            return;
        }
        // The anonymous TypeToken subclass keeps the full generic type
        // Response<List<ImageResultModel>> at runtime, which the parser needs to build typed list
        // items.
        HttpClient.<List<ImageResultModel>>request(netTag, new TypeToken<Response<List<ImageResultModel>>>() {
        }.getType(), (request, response) -> {
            List<ImageResultModel> uploaded = response.getData() == null ? new ArrayList<>() : response.getData();
            List<ImageResultModel> result = new ArrayList<>();
            // index walks the uploaded results in step with the local items: for [net A, local B,
            // local C] and results [B2, C2], the output is [A, B2, C2]. When the server returns
            // fewer results than files, the local items without a result are left out.
            int index = 0;
            for (ImageResultModel item : images) {
                if (isLocalPath(item.getAbsolutePath())) {
                    if (index < uploaded.size()) {
                        result.add(uploaded.get(index));
                    }
                    index++;
                } else {
                    result.add(item);
                }
            }
            listener.onCommonCallback(result);
        }).url(UPLOAD_URL).showProgress(context).param("fileType", "DOCUMENT").uploadFile(paths);
    }

    /**
     * 上传附件：本地附件上传后换成返回的结果，网上的原样保留，顺序不变；表单的“添加”项不是附件，不带出。
     *
     * @param type 附件所属的业务类型
     */
    public static void uploadAttachment(Context context, String netTag, int type, List<AttachmentFileModel> all,
                                        OnCommonCallbackListener<List<AttachmentFileModel>> listener) {
        List<AttachmentFileModel> list = new ArrayList<>();
        for (AttachmentFileModel item : all) {
            // Boolean.TRUE.equals treats a null flag as "not an add item".
            if (!Boolean.TRUE.equals(item.getAdd())) {
                list.add(item);
            }
        }
        List<String> paths = new ArrayList<>();
        for (AttachmentFileModel item : list) {
            // An item counts as local when it is flagged so or when its path is not an http(s)
            // address. The merge repeats the same test, so both loops pick the same items.
            if (Boolean.TRUE.equals(item.isLocal()) || isLocalPath(item.getAbsolutePath())) {
                paths.add(item.getAbsolutePath());
            }
        }
        if (paths.isEmpty()) {
            // On the no-upload path a copy without the add items is returned, not the caller's
            // list.
            listener.onCommonCallback(new ArrayList<>(list));
            return;
        }
        HttpClient.<List<AttachmentFileModel>>request(netTag, new TypeToken<Response<List<AttachmentFileModel>>>() {
        }.getType(), (request, response) -> {
            List<AttachmentFileModel> uploaded = response.getData() == null ? new ArrayList<>() : response.getData();
            List<AttachmentFileModel> result = new ArrayList<>();
            int index = 0;
            for (AttachmentFileModel item : list) {
                if (Boolean.TRUE.equals(item.isLocal()) || isLocalPath(item.getAbsolutePath())) {
                    if (index < uploaded.size()) {
                        result.add(uploaded.get(index));
                    }
                    index++;
                } else {
                    result.add(item);
                }
            }
            listener.onCommonCallback(result);
        }).url(UPLOAD_URL).showProgress(context).param("fileType", "DOCUMENT").param("type", type).uploadFile(paths);
    }

    /**
     * 上传文件：本地文件上传后换成返回的结果，网上的原样保留，顺序不变。
     *
     * @param fileType 文件类型，如 DOCUMENT、AVATAR
     */
    public static void uploadFileList(Context context, String netTag, String fileType, List<FileModel> list,
                                      OnCommonCallbackListener<List<FileModel>> listener) {
        // Unlike the image and attachment uploads, no items are filtered out here, so every item
        // comes back, either uploaded or unchanged.
        List<String> paths = new ArrayList<>();
        for (FileModel item : list) {
            if (isLocalPath(item.getAbsolutePath())) {
                paths.add(item.getAbsolutePath());
            }
        }
        if (paths.isEmpty()) {
            listener.onCommonCallback(new ArrayList<>(list));
            return;
        }
        HttpClient.<List<FileModel>>request(netTag, new TypeToken<Response<List<FileModel>>>() {
        }.getType(), (request, response) -> {
            List<FileModel> uploaded = response.getData() == null ? new ArrayList<>() : response.getData();
            List<FileModel> result = new ArrayList<>();
            int index = 0;
            for (FileModel item : list) {
                if (isLocalPath(item.getAbsolutePath())) {
                    if (index < uploaded.size()) {
                        result.add(uploaded.get(index));
                    }
                    index++;
                } else {
                    result.add(item);
                }
            }
            listener.onCommonCallback(result);
        }).url(UPLOAD_URL).showProgress(context).param("fileType", fileType).uploadFile(paths);
    }

    /**
     * 上传一个文件，回调返回的结果（没有返回时为 null）。
     */
    public static void uploadSingleFile(Context context, String netTag, String fileType, FileModel fileModel,
                                        OnCommonCallbackListener<FileModel> listener) {
        List<FileModel> list = new ArrayList<>();
        list.add(fileModel);
        // An empty or null result list, for example when the server sends no data, is passed on as
        // null.
        uploadFileList(context, netTag, fileType, list,
                result -> listener.onCommonCallback(CollectionUtils.isEmpty(result) ? null : result.get(0)));
    }

    private static boolean isLocalPath(String path) {
        return !TextUtils.isEmpty(path) && !path.startsWith("http://") && !path.startsWith("https://");
    }

    /*****************************权限与模块************************/

    /**
     * 申请相机权限，被拒绝时提示。
     */
    public static void rxPermissions(Activity activity) {
        // RxPermissions shows the system request if needed and emits one Boolean. Only a denial is
        // acted on, with a toast; nothing is called back when the permission is granted.
        new RxPermissions(activity)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (!granted) {
                            ToastUtils.show(activity.getString(R.string.picture_camera));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 查询当前团队对这些模块编码的权限，回调有权限的模块。
     */
    public static void queryAppModelCode(String netTag, QueryAppModelCodeRequest request, QueryAppModelCodeListener listener) {
        // Fills teamId on the caller's own request object, taking the company id from SharedUtils
        // when it is blank.
        if (TextUtils.isEmpty(request.getTeamId())) {
            request.setTeamId(SharedUtils.getCompanyId());
        }
        HttpClient.<List<QueryAppModelCodeResult>>request(netTag, new TypeToken<Response<List<QueryAppModelCodeResult>>>() {
        }.getType(), (req, response) -> {
            List<QueryAppModelCodeResult> data = response.getData();
            // A null data field becomes an empty list, so this listener never receives null.
            listener.queryAppModelCodeSuccess(data == null ? new ArrayList<>() : data);
        }).url(QUERY_MODEL_URL).post(request);
    }

    /**
     * 同 queryAppModelCode，回调有权限的模块编码。request 为空时查询全部模块。
     */
    public static void queryAppModelCodeReturnListString(String netTag, QueryAppModelCodeRequest request,
                                                         OnCommonCallbackListener<List<String>> listener) {
        // A null request is replaced by a new one, whose blank teamId is then filled with the
        // company id inside queryAppModelCode.
        queryAppModelCode(netTag, request == null ? new QueryAppModelCodeRequest() : request, resultList -> {
            List<String> codes = new ArrayList<>();
            for (QueryAppModelCodeResult result : resultList) {
                // Codes keep the server's order, and duplicates are not removed.
                codes.add(result.getCode());
            }
            listener.onCommonCallback(codes);
        });
    }

    /**
     * 查询某个团队的管理权限
     */
    public static void queryTeamManagePermission(String netTag, String teamId, QueryAppModelCodeListener listener) {
        QueryAppModelCodeRequest request = new QueryAppModelCodeRequest();
        // A blank teamId still falls back to the company id inside queryAppModelCode.
        request.setTeamId(teamId);
        queryAppModelCode(netTag, request, listener);
    }

    /*****************************跳转************************/

    /**
     * 用户资料页
     */
    public static void jump2SingleChatUserInfoActivity(Context context, String userId) {
        jump2SingleChatUserInfoActivity(context, userId, (Long) null);
    }

    /**
     * 用户资料页，teamId 为空时不传。
     */
    public static void jump2SingleChatUserInfoActivity(Context context, String userId, Long teamId) {
        Intent intent = userInfoIntent(context, userId);
        // teamId goes into the intent as a Long here but as a String in the overload with
        // fromPageType, so the receiving page has to read the type the caller used.
        if (teamId != null) {
            intent.putExtra("teamId", teamId);
        }
        context.startActivity(intent);
    }

    public static void jump2SingleChatUserInfoActivity(Context context, Long userId, Long teamId) {
        // String.valueOf turns a null userId into the text "null".
        jump2SingleChatUserInfoActivity(context, String.valueOf(userId), teamId);
    }

    /**
     * 用户资料页，并标明从哪个页面进入。
     */
    public static void jump2SingleChatUserInfoActivity(Context context, String userId, Object teamId, String fromPageType) {
        Intent intent = userInfoIntent(context, userId);
        if (teamId != null) {
            intent.putExtra("teamId", String.valueOf(teamId));
        }
        intent.putExtra("from_page_type", fromPageType);
        context.startActivity(intent);
    }

    private static Intent userInfoIntent(Context context, String userId) {
        Intent intent = new Intent();
        // The target is named by class name and resolved at run time in this app's package.
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity throws.
        intent.setClassName(context, "com.brarerix.common.user_info.userinfo.UserInfoActivity");
        intent.putExtra("user_id", userId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * 单聊
     */
    public static void jump2SingleChat(Context context, String userId, String userName, String headUrl) {
        // A chat with the logged-in user's own id is refused with a toast before any intent is
        // built.
        if (TextUtils.equals(userId, SharedUtils.getUserId())) {
            ToastUtils.show("不能和自己聊天");
            return;
        }
        Intent intent = new Intent(context, ModuleSelect.selectSingleChatActivity());
        intent.putExtra("id", userId);
        intent.putExtra("name", userName);
        intent.putExtra("path", headUrl);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 查看图片
     */
    public static void jump2PhotoActivity(Activity activity, ArrayList<String> images, int position) {
        Intent intent = new Intent(activity, PhotoActivity.class);
        intent.putStringArrayListExtra("image_list", images);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    /**
     * 预览文档（在当前界面之上打开）
     */
    public static void jump2DocumentPreview(String url, String fileName, Long fileSize) {
        // Starts from whichever activity MyActivityManager reports as current; with none, or with
        // an empty url, nothing happens.
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Image file names go to the photo viewer as a one-item list; all other files go to
        // PreviewFileActivity.
        if (isImg(fileName)) {
            ArrayList<String> images = new ArrayList<>();
            images.add(url);
            jump2PhotoActivity(activity, images, 0);
            return;
        }
        Intent intent = new Intent(activity, PreviewFileActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", fileName);
        // A null size is sent as 0.
        intent.putExtra("size", fileSize == null ? 0L : fileSize);
        activity.startActivity(intent);
    }

    public static void jump2DocumentPreview(String url, String fileName, long fileSize) {
        // Boxing is what selects the Long overload; passing the primitive would pick this same
        // method again and recurse without end.
        jump2DocumentPreview(url, fileName, Long.valueOf(fileSize));
    }

    public static void jump2DocumentPreview(AttachmentFileModel model) {
        jump2DocumentPreview(model.getAbsolutePath(), model.getOriginalFileName(), model.getFileSize());
    }

    /**
     * 查看一个附件：图片用看图页，其他文件用文件预览页。
     */
    public static void checkAccessory(Activity activity, String fileName, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (isImg(fileName)) {
            ArrayList<String> images = new ArrayList<>();
            images.add(url);
            jump2PhotoActivity(activity, images, 0);
            return;
        }
        // Unlike jump2DocumentPreview, no size extra is sent.
        Intent intent = new Intent(activity, PreviewFileActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", fileName);
        activity.startActivity(intent);
    }

    /**
     * 查看附件列表（JSON 文本，FileModel 列表）
     */
    public static void jumpToLookAttachmentActivity(Activity activity, String listJson) {
        Intent intent = new Intent(activity, LookAttachmentActivity.class);
        intent.putExtra("list", listJson);
        activity.startActivity(intent);
    }

    /**
     * 查看全部人员或部门（只读或可编辑），列表以 JSON 传过去。
     */
    public static void jumpToAllPersonOrDepartmentActivity(Activity activity, String title, boolean isCanEdit,
                                                           List<PersonOrDepartmentBean> list) {
        activity.startActivity(allPersonIntent(activity, title, 0, isCanEdit, list));
    }

    /**
     * 查看全部人员或部门，列表已放在 SelectPersonOrDepartmentTon 中（sourceCode 为 1）。
     */
    public static void jumpToAllPersonOrDepartmentActivity(Activity activity, int sourceCode, String title, boolean isCanEdit) {
        Intent intent = allPersonIntent(activity, title, 0, isCanEdit, null);
        // No list extra is sent here; source_code tells the page where to read the list from.
        intent.putExtra("source_code", sourceCode);
        activity.startActivity(intent);
    }

    /**
     * 编辑全部人员或部门，编辑后的列表（JSON，"list"）以 requestCode 返回。
     */
    public static void jumpToAllPersonOrDepartmentActivity(Activity activity, String title, boolean isCanEdit,
                                                           List<PersonOrDepartmentBean> list, int requestCode) {
        activity.startActivityForResult(allPersonIntent(activity, title, 0, isCanEdit, list), requestCode);
    }

    /**
     * 编辑全部人员或部门，列表已放在 SelectPersonOrDepartmentTon 中；type 为添加时用的选择方式。
     */
    public static void jumpToAllPersonOrDepartmentActivity(Activity activity, String title, int type, boolean isCanEdit,
                                                           int requestCode) {
        Intent intent = allPersonIntent(activity, title, type, isCanEdit, null);
        intent.putExtra("source_code", 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 编辑全部人员或部门，列表以 JSON 传过去；type 为添加时用的选择方式。
     */
    public static void jumpToAllPersonOrDepartmentActivity(Activity activity, String title, int type, boolean isCanEdit,
                                                           List<PersonOrDepartmentBean> list, int requestCode) {
        activity.startActivityForResult(allPersonIntent(activity, title, type, isCanEdit, list), requestCode);
    }

    /**
     * 编辑某个团队的全部人员，列表已放在 SelectPersonOrDepartmentTon 中。
     */
    public static void jumpToAllPersonOrDepartmentActivity(Activity activity, String title, int type, boolean isCanEdit,
                                                           String teamId, int requestCode) {
        Intent intent = allPersonIntent(activity, title, type, isCanEdit, null);
        intent.putExtra("source_code", 1);
        intent.putExtra("teamId", teamId);
        activity.startActivityForResult(intent, requestCode);
    }

    private static Intent allPersonIntent(Activity activity, String title, int type, boolean isCanEdit,
                                          List<PersonOrDepartmentBean> list) {
        Intent intent = new Intent(activity, SelectPersonOrDepartmentActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("is_can_edit", isCanEdit);
        if (list != null) {
            // The list travels as one JSON string under "list", and only when one is given.
            intent.putExtra("list", GsonUtils.toString(list));
        }
        return intent;
    }

    /**
     * 选择人员（本团队），结果以 SELECT_PERSON 事件带着 requestCode 返回。
     *
     * @param pageMode 选择方式
     * @param selectId 已选中的人员 id
     */
    public static void selectPersons(Context context, String title, String teamId, int pageMode,
                                     ArrayList<String> selectId, int requestCode) {
        selectPersons(context, title, teamId, null, pageMode, selectId, requestCode, false);
    }

    /**
     * 选择人员，enabled 为组织架构页的 "enabled" 参数。
     */
    public static void selectPersons(Context context, String title, String teamId, int pageMode,
                                     ArrayList<String> selectId, int requestCode, boolean enabled) {
        selectPersons(context, title, teamId, null, pageMode, selectId, requestCode, enabled);
    }

    /**
     * 选择人员，从 deptId 部门开始。
     */
    public static void selectPersons(Context context, String title, String teamId, String deptId, int pageMode,
                                     ArrayList<String> selectId, int requestCode) {
        selectPersons(context, title, teamId, deptId, pageMode, selectId, requestCode, false);
    }

    private static void selectPersons(Context context, String title, String teamId, String deptId, int pageMode,
                                      ArrayList<String> selectId, int requestCode, boolean enabled) {
        // 3、5、9 多选，其余（浏览、管理及 2、4 单选）在组织架构页，同 OAUtils.selectApproveAndRecipient
        Intent intent = new Intent(context, pageMode == 3 || pageMode == 5 || pageMode == 9
                ? ModuleSelect.selectOrganizationActivity() : ModuleSelect.selectSingleOrganizationActivity());
        intent.putExtra("title", title);
        intent.putExtra("teamId", teamId);
        if (!TextUtils.isEmpty(deptId)) {
            intent.putExtra("id", deptId);
        }
        intent.putExtra("page_mode", pageMode);
        // A null selection is sent as an empty list, so the page never reads null.
        intent.putStringArrayListExtra("select_id", selectId == null ? new ArrayList<>() : selectId);
        // request_code travels as an extra while the page is opened with plain startActivity, so
        // no onActivityResult follows.
        intent.putExtra("request_code", requestCode);
        intent.putExtra("enabled", enabled);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * intent 中的整数参数，没有时为 0。
     */
    public static int getIntentInt(Intent intent, String key) {
        // A null intent gives the default instead of throwing.
        return intent == null ? 0 : intent.getIntExtra(key, 0);
    }

    /**
     * intent 中的文本参数，没有时为 ""。
     */
    public static String getIntentString(Intent intent, String key) {
        String value = intent == null ? null : intent.getStringExtra(key);
        return value == null ? "" : value;
    }

    /**
     * 从当前界面打开 clazz，结果以 requestCode 返回当前界面。
     */
    public static void startActivityForResult(int requestCode, Bundle extras, Class<?> clazz) {
        // The result arrives in the current activity's onActivityResult, not in the caller's.
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 登录失效时退出：退出 IM，清除登录信息（保留用户头像列表），关闭所有界面，打开登录页。
     */
    public static void exitApp() {
        // Captured before ActivityManage.onExit closes the activities, so it can still be used to
        // start the login page.
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        RongIMClient.getInstance().logout();
        SharedUtils.clearInfoWithoutUserInfoList();
        SharedUtils.saveFirstLogin(true);
        ActivityManage.onExit();
        if (activity != null) {
            Intent intent = new Intent();
            intent.setClassName(activity, "com.brarerix.common.login.passwordloginfirst.PassWordLoginFirstActivity");
            // NEW_TASK with CLEAR_TASK starts login as the root of a fresh task, so Back cannot
            // return to pages from the old session. With no current activity, the session is still
            // cleared but no login page opens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }

    /*****************************地图************************/

    public static void goToBaiduMap(Context context, double lat, double lng, String address) {
        // Baidu takes the bd09 coordinates as given (coord_type=bd09ll); only the other two apps
        // need conversion. The address is URL-encoded so characters such as | and & cannot break
        // the URI.
        openMap(context, "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + encode(address)
                + "&coord_type=bd09ll&mode=driving");
    }

    public static void goToGaodeMap(Context context, double lat, double lng, String address) {
        // gcj[0] is latitude and gcj[1] longitude, in the order bd09ToGcj02 returns them.
        double[] gcj = bd09ToGcj02(lat, lng);
        openMap(context, "androidamap://route?sourceApplication=" + context.getPackageName() + "&dlat=" + gcj[0]
                + "&dlon=" + gcj[1] + "&dname=" + encode(address) + "&dev=0&t=0");
    }

    public static void goToTencentMap(Context context, double lat, double lng, String address) {
        double[] gcj = bd09ToGcj02(lat, lng);
        openMap(context, "qqmap://map/routeplan?type=drive&to=" + encode(address) + "&tocoord=" + gcj[0] + "," + gcj[1]);
    }

    /**
     * 用已安装的地图应用导航到某地：依次尝试百度、高德、腾讯，都没有时提示。
     */
    public static void goToLocationMap(Context context, double lat, double lng, String address) {
        // Checks run in a fixed order, so when several map apps are installed Baidu wins, then
        // Gaode, then Tencent.
        if (isInstalled(context, "com.baidu.BaiduMap")) {
            goToBaiduMap(context, lat, lng, address);
        } else if (isInstalled(context, "com.autonavi.minimap")) {
            goToGaodeMap(context, lat, lng, address);
        } else if (isInstalled(context, "com.tencent.map")) {
            goToTencentMap(context, lat, lng, address);
        } else {
            ToastUtils.show("请先安装地图应用");
        }
    }

    private static void openMap(Context context, String uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            // Thrown when no installed app handles the URI scheme; the user sees the same toast as
            // when no map app is installed.
            ToastUtils.show("请先安装地图应用");
        }
    }

    private static String encode(String text) {
        try {
            // null becomes "" before encoding. Every Java platform supports UTF-8, so the catch
            // branch is not taken in practice.
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * 百度坐标（bd09）转国测局坐标（gcj02），返回 {lat, lng}
     */
    private static double[] bd09ToGcj02(double lat, double lng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = lng - 0.0065;
        double y = lat - 0.006;
        // Shifts the point by fixed offsets, converts it to a radius z and an angle theta with
        // small sine and cosine corrections, then converts back; sin gives latitude and cos gives
        // longitude, matching the {lat, lng} order.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    /*****************************消息与通话************************/

    /**
     * 收到消息的提示音
     */
    public static void playMessageVoice(Context context) {
        try {
            // Uses the device's default notification sound. getRingtone can return null, and
            // RuntimeExceptions from playing are logged so a sound failure does not escape this
            // method.
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            android.media.Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
            if (ringtone != null) {
                ringtone.play();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送位置消息，extra 为 customContent 的 JSON。
     */
    public static void sendLocation(CustomContent customContent, String targetId, Conversation.ConversationType type,
                                    double lat, double lng, String poi, Uri imageUri, OnSendLocationListener listener) {
        LocationMessage locationMessage = LocationMessage.obtain(lat, lng, poi, imageUri);
        // customContent is serialized with GsonUtils into the message's extra field, where the
        // receiving side can read it back.
        locationMessage.setExtra(GsonUtils.toString(customContent));
        Message message = Message.obtain(targetId, type, locationMessage);
        // "[位置]" is passed as the push content and null as the push data. onAttached is ignored;
        // only the final outcome reaches listener, with a null error code reported as "".
        RongIMClient.getInstance().sendMessage(message, "[位置]", null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                listener.onSuccess(message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                listener.onFailure(message, errorCode == null ? "" : errorCode.getMessage());
            }
        });
    }

    /**
     * 发起单人音视频通话
     */
    public static void sendCallSingle(String targetId, RongCallCommon.CallMediaType mediaType, String extra) {
        List<String> userIds = new ArrayList<>();
        userIds.add(targetId);
        // In a private call the conversation id and the only invitee are the same targetId.
        RongCallClient.getInstance().startCall(Conversation.ConversationType.PRIVATE, targetId, userIds, null, mediaType, extra);
    }

    /**
     * 发起群组音视频通话，返回通话 id（发起失败为 null）。
     */
    public static String sendCallGroup(String groupId, List<String> userIds, RongCallCommon.CallMediaType mediaType, String extra) {
        // Returns whatever startCall returns as the call id.
        return RongCallClient.getInstance().startCall(Conversation.ConversationType.GROUP, groupId, userIds, null, mediaType, extra);
    }

    /**
     * 邀请更多人加入通话
     */
    public static void addParticipants(String callId, ArrayList<String> userIds) {
        RongCallClient.getInstance().addParticipants(callId, userIds, null);
    }

    /**
     * 接听（true）或挂断（false）
     */
    public static void setCallStatus(boolean isAnswer, String callId) {
        if (isAnswer) {
            RongCallClient.getInstance().acceptCall(callId);
        } else {
            RongCallClient.getInstance().hangUpCall(callId);
        }
    }

    /**
     * 切换免提，返回切换后的状态，并更新按钮的图标（level 1 为开）和文字。
     */
    public static boolean hf(Context context, boolean isHf, ImageView icon, TextView title) {
        boolean open = !isHf;
        // The caller stores the returned value and passes it back as isHf on the next tap. Image
        // level 1 shows the on state and 0 the off state.
        RongCallClient.getInstance().setEnableSpeakerphone(open);
        icon.setImageLevel(open ? 1 : 0);
        title.setText(open ? "关闭免提" : "免提");
        return open;
    }

    /**
     * 切换静音，返回切换后的状态，并更新按钮的图标和文字。
     */
    public static boolean mute(Context context, boolean isMute, ImageView icon, TextView title) {
        boolean mute = !isMute;
        // Mute is applied through AudioManager's microphone mute, not through the call client.
        muteType(context, mute);
        icon.setImageLevel(mute ? 1 : 0);
        title.setText(mute ? "取消静音" : "静音");
        return mute;
    }

    /**
     * 麦克风静音
     */
    public static void muteType(Context context, boolean isMute) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Sets the device-wide microphone state; a null AudioManager is skipped.
            audioManager.setMicrophoneMute(isMute);
        }
    }

    /**
     * 切换摄像头开关，返回切换后是否关闭，并更新按钮的图标和文字。
     */
    public static boolean camera(Context context, boolean isCloseCamera, ImageView icon, TextView title) {
        boolean close = !isCloseCamera;
        // close being true turns local video off. Level 1 shows the closed state, and the label
        // offers the opposite action.
        RongCallClient.getInstance().setEnableLocalVideo(!close);
        icon.setImageLevel(close ? 1 : 0);
        title.setText(close ? "打开摄像头" : "关闭摄像头");
        return close;
    }
}
