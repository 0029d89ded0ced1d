/*
 * Static helpers for common Android chores: keyboard show and hide, double-press exit, input
 * format checks, number formatting and asset reading, package and device info, APK install,
 * hashing, Base64 and a running-service lookup. The methods are independent of one another, and
 * the only shared state is mExitTime, which doubleClickExit reads and writes across calls.
 * getVersionName and getVersionCode both go through getPackageInfo. The Base64 pair both take the
 * input text as UTF-8 bytes. doubleClickExit, doubleToString and isLegalId show a toast as a side
 * effect, so callers get user feedback along with the return value.
 */
package com.brarerix.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;

import com.brarerix.base.base.BaseApplication;
import com.hjq.toast.ToastUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class AppUtils {
    /**
     * Time in milliseconds of the press that opened the current two-second window; 0 means no
     * press yet, so the first call counts as a first press.
     */
    private static long mExitTime = 0;

    /**
     * 双击退出提醒
     */
    public static boolean doubleClickExit() {
        // A press more than 2000 ms after the recorded one restarts the window and returns false;
        // a press inside it returns true without moving the window. Example: presses at 10000,
        // 11500 and 14000 give false, true, false, since 11500 - 10000 = 1500 but 14000 - 10000 =
        // 4000.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            mExitTime = System.currentTimeMillis();
            ToastUtils.show("再按一次退出");
            return false;
        }
        return true;
    }

    /**
     * 取消焦点,隐藏键盘
     */
    public static void hideSoftInput(View view) {
        // Focus is cleared first so the view no longer holds input before the keyboard is asked to
        // hide.
        view.clearFocus();
        //隐藏软件盘
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide request is sent only while the input method manager reports an active view;
        // otherwise nothing happens.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
    }

    /**
     * 隐藏键盘
     *
     * @param activity 页面
     */
    public static void hideSoftInput(Activity activity) {
        View currentFocus = activity.getCurrentFocus();
        // With no focused view, a new unattached View stands in so that hideSoftInput(View) still
        // gets a non-null view to call clearFocus and getWindowToken on.
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        hideSoftInput(currentFocus);
    }

    /**
     * 显示键盘
     *
     * @param view
     */
    public static void showKeyBoard(View view) {
        InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // Focus is requested first so that the view passed to showSoftInput is the focused
            // one.
            view.requestFocus();
            inputManager.showSoftInput(view, 0);
        }
    }

    /**
     * 功能描述：判断输入的密码格式是否符合金额[由字母或数字构成]，符合要求返回true,不符合返回false
     *
     * @param str
     * @return
     */
    public static boolean isPassword(String str) {
        // Returns true for a string that holds at least one ASCII letter or digit and is 6 to 20
        // characters long; either a letter or a digit is enough, and other characters are allowed.
        // Example: "abc!!!" passes, "!!!!!!" fails for having no letter or digit, and "a1" fails
        // on length.
        Pattern letterPattern = Pattern.compile("[a-zA-Z]");
        Pattern digitPattern = Pattern.compile("[0-9]");


        //输入的字符中是否包含字母
        boolean isHasLetter = letterPattern.matcher(str).find();
        //输入的字符中是否包含数字
        boolean isHasNumber = digitPattern.matcher(str).find();
        if (!isHasLetter && !isHasNumber) {
            return false;
        }

        int length = str.length();
        return length >= 6 && length <= 20;
    }

    /**
     * 格式化小数点，四舍五入，保留两位
     *
     * @param primitiveData ：原始数据
     */
    public static String doubleToString(String primitiveData) {
        // The value is parsed as a BigDecimal, rounded half-up to two places and then passed
        // through double, so trailing zeros drop. "2.345" gives "2.35", "1.5" gives "1.5" and "3"
        // gives "3.0". Unparsable input shows a toast and is returned unchanged.
        String RoundFormatResult = "";
        try {
            BigDecimal bigDecimal = new BigDecimal(primitiveData);
            RoundFormatResult = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "";
        } catch (Exception e) {
            ToastUtils.show("保留小数出现异常，请查看后台数据源是否是可解析成小数的String类型");
            return primitiveData;
        }

        return RoundFormatResult;
    }

    /**
     * 获取assets目录下的json
     *
     * @param context  上下文
     * @param fileName 需要读取的文件名
     */
    public static String getAssetsJson(Context context, String fileName) {
        // Lines are appended without their line breaks, so the result is the file's text joined
        // into one line. On IOException the text read so far, possibly "", is returned, and
        // try-with-resources closes the reader either way.
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        //通过管理器打开文件并读取
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 拨打电话（跳转到拨号界面，用户手动点击拨打）
     *
     * @param phoneNum 电话号码
     */
    public static void callPhone(Context context, String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user must place the
        // call. Nothing is started for a null or empty number.
        if (!TextUtils.isEmpty(phoneNum))
            context.startActivity(new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + phoneNum)));
    }

    /**
     * 身份证号校验规则
     */
    public static boolean isLegalId(String id) {
        if (TextUtils.isEmpty(id)) {
            ToastUtils.show("请输入身份证号");
            return false;
        }
        // Upper-casing first lets a trailing lowercase x pass. The accepted forms are 15 digits,
        // or 17 digits followed by a digit or X, and only this format is checked. Each failing
        // path shows a toast before returning false.
        if (id.toUpperCase().matches("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)"))
            return true;
        else {
            ToastUtils.show("身份证号格式错误");
            return false;
        }
    }


    /**
     * Describe:获取当前版本名称
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * Describe:获取当前版本号
     */
    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        // Returns null when the package lookup throws.
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }

    /**
     * Describe:通过uri打开apk安装界面
     */
    public static void openAPK(String uriString, Context context) {
        //下载的apk的path
        Uri uri = Uri.parse(uriString);
        File file = new File(uri.getPath());
        String filePath = file.getAbsolutePath();

        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK allows the install screen to be started from a non-activity context.
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String authority = context.getPackageName() + ".fileprovider";
        Uri uriForFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//android 7.0
            uriForFile = FileProvider.getUriForFile(context, authority, new File(filePath));//进行授权
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uriForFile = Uri.fromFile(file);
        }
        //自动跳转到apk安装界面
        installIntent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        context.startActivity(installIntent);
    }

    /**
     * Describe:获取当前App的版本名称
     */
    public static String getAppVersionName() {
        try {
            PackageInfo pi;

            // Uses the application from BaseApplication, so no Context argument is needed. Returns
            // "" when the package isn't found.
            PackageManager pm = BaseApplication.getApp().getPackageManager();
            pi = pm.getPackageInfo(BaseApplication.getApp().getPackageName(), 0);

            return pi == null ? null : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Describe:设备是否有sim卡
     */
    public static boolean haveSim(Context context) {
        TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only ABSENT and UNKNOWN count as having no SIM; other states, such as locked or ready,
        // count as present.
        int simState = phoneManager.getSimState();
        return !(simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_UNKNOWN);
    }

    /**
     * Describe:获取设备IMEI
     */
    public static String getIMEI(Context context) {
        String imei = "";
        try {
            TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getImei(int) is looked up by reflection and called for slot 0. Any failure,
            // including the method not existing on the running platform level, yields "".
            Method method = phoneManager.getClass().getMethod("getImei", int.class);
            imei = (String) method.invoke(phoneManager, 0);
        } catch (Exception e) {
            e.printStackTrace();
            //在设备不支持已IMEI形式获取，设置为空  如平板
            imei = "";
        }
        return imei;
    }

    /**
     * Describe:Android Id：默认值在恢复出厂设置之后会改变
     */
    public static String getAndroidId(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Describe:获取当前的系统语言
     */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Describe:获取系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Describe:获取系统型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * Describe:获取设备品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * Describe: 返回http User-Agent.
     */
    public static String getUserAgent() {
        String userAgent = "";
        // The default WebView user agent is preferred on API 17 and up, with the http.agent system
        // property as the fallback; a null result becomes "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(BaseApplication.getApp());
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        if (userAgent == null) userAgent = "";
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c > 31 && c < 127) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Describe:MD5加密
     */
    public static String md5(String string) {
        // Null or empty input gives "" rather than a hash.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes("UTF-8"));
            // MD5 yields 16 bytes, so the result is 32 lowercase hex characters; for example, byte
            // -1 becomes "ff" and byte 5 becomes "05".
            StringBuilder result = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // 取字节的无符号值，转为两位十六进制
                int temp = b & 0xff;
                if (temp < 0x10) {
                    result.append("0");
                }
                result.append(Integer.toHexString(temp));
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

    }

    /**
     * Describe:Base64编码
     */
    public static String encodeToString(String message) {
        try {
            byte[] data = message.getBytes("UTF-8");
            // Base64.DEFAULT wraps long output into lines and ends it with a newline, so the
            // result is not a single bare token.
            return Base64.encodeToString(data, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Describe:Base64解码
     */
    public static String decodeToString(String message) {
        try {
            byte[] data = Base64.decode(message.getBytes("UTF-8"), Base64.DEFAULT);
            // The decoded bytes become text through the platform default charset, which is UTF-8
            // on Android, matching the UTF-8 bytes that encodeToString encodes.
            return new String(data);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Describe:判断服务是否开启
     */
    public static Boolean isServiceRunning(Context context, String ServiceName) {
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 100 running services are scanned, and ServiceName must be the fully qualified
        // class name. From Android 8.0, third-party apps get only their own services back from
        // this call.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(100);
        for (int i = 0; i < runningService.size(); i++) {
            if (ServiceName.equals(runningService.get(i).service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
