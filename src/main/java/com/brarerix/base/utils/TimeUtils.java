/*
 * Date and time helpers built on SimpleDateFormat and Calendar: converting between date strings
 * and epoch milliseconds, weekday names, zero-padded month and day strings, comparing two
 * timestamps, and a countdown written into a TextView. The countdown computes its remaining
 * seconds once; a background thread then sleeps about a second per tick and posts each text
 * through a static Handler. Each helper reports failure its own way: an exception, 0, null, an
 * empty string or -2.
 */
package com.brarerix.base.utils;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * Static state shared by all calls: remainingTime overwrites presentTime and create_time each
     * time, but it copies the remaining seconds into a local before its thread starts, so the
     * thread reads neither field.
     */
    private static long presentTime;
    private static long create_time;
    private static int curPosition;
    /**
     * new Handler() binds to the looper of the thread that first loads TimeUtils; each countdown
     * text is posted here, so the TextView changes on that thread, not on the sleeping worker.
     */
    private static Handler mHandler=new Handler();

    /**
     * resMinute is parsed, cut to a whole number, then multiplied by 60*60. For example, "2" gives
     * 7200 seconds; created 30 minutes ago, that leaves 5400 remaining seconds. "1.5" counts as 1.
     */
    public static void remainingTime(TextView mTvCode, String createTime, String resMinute, String type){
        presentTime = new Date().getTime();

        // If createTime does not match yyyy-MM-dd HH:mm:ss, the error is only printed and
        // create_time keeps its previous value, which is 0 on the very first call.
        try {
            create_time=dateToStamp(createTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Elapsed time is cut to whole seconds before the subtraction; a null or non-numeric
        // resMinute throws from Double.parseDouble, and this method does not catch it.
        final int remainingSeconds= ((int)Double.parseDouble(resMinute))*60*60-(int)((presentTime- create_time)/1000);

        if(remainingSeconds>0){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs remainingSeconds+1 ticks about one second apart. Only the last tick
                    // (i == remainingSeconds) posts the closed text.
                    for (int i=0;i<=remainingSeconds;i++){
                        // Each posted runnable reads its own copy of the remaining seconds, so a
                        // second running countdown does not change what this one shows.
                        final int pos=remainingSeconds-i;
                        curPosition=pos;

                        // Sleeping before posting makes the first update appear about a second
                        // after the call; with remainingSeconds 3 the view shows 3, 2 and 1
                        // seconds and then the closed text, so 0 is never formatted.
                        SystemClock.sleep(1000);

                        if(i>=remainingSeconds){
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mTvCode.setText("订单已关闭");
                                }
                            });
                        }else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // equals is called on type, so it must not be null; "1" gives
                                    // the trade-closing wording, "2" the auto-confirm wording, and
                                    // any other value the pay-within wording.
                                    if(type.equals("1")){
                                        mTvCode.setText("剩余"+secondToTime(pos)+"后交易关闭"
                                        );
                                    }else if(type.equals("2")){
                                        mTvCode.setText("剩余"+secondToTime(pos)+"后自动确认");
                                    }else{
                                        mTvCode.setText("请在"+ secondToTime(pos)+"内完成支付");
                                    }
                                }
                            });
                        }

                    }
                }
            }).start();
        }else{
            mTvCode.setText("订单已超时！" );
        }
    }

    /**
     * 将字符串转为时间戳
     */
    public static Long dateToStamp(String user_time) throws ParseException {
        // Building a formatter per call means callers on different threads share no formatter
        // state; text that does not match the pattern throws ParseException to the caller.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.parse(user_time).getTime();
    }

    /**
     * 将字符串转为时间戳,解析失败返回0
     */
    public static Long dateToStamp(String user_time,String pattern) {
        // An invalid pattern throws IllegalArgumentException from the constructor, which is caught
        // here too and also yields 0.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            return simpleDateFormat.parse(user_time).getTime();
        }catch (Exception e){

        }

        return 0L;
    }

    /**
     * 将时间戳转为字符串
     */
    public static String stampToDate(String cc_time){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long millis = Long.valueOf(cc_time);
        return simpleDateFormat.format(new Date(millis));
    }

    /**
     * 将时间戳转为 yyyy-MM-dd 字符串
     */
    public static String timestampToDateYMD(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * Splits the seconds by successive division and remainder: 90061 gives 1 day, 1 hour, 1 minute
     * and 1 second. 5400 is under a day, so the day part is dropped and the hours print even when
     * 0, giving 1小时30分0秒.
     */
    private static String secondToTime(long second) {
        long days = second / 86400;            // 转换天数
        second = second % 86400;            // 剩余秒数
        long hours = second / 3600;            // 转换小时
        second = second % 3600;                // 剩余秒数
        long minutes = second / 60;            // 转换分钟
        second = second % 60;                // 剩余秒数
        if (0 < days) {
            return days + "天" + hours + "小时" + minutes + "分" + second + "秒";
        } else {
            return hours + "小时" + minutes + "分" + second + "秒";
        }
    }


    public static String dateToWeek(String str) {
        if (TextUtils.isEmpty(str)){
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekDays = {"周日","周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(simpleDateFormat.parse(str));
        }catch (ParseException e){
            e.printStackTrace();
            return "";
        }

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weekDays,
        // which starts at Sunday.
        int dayIndex = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayIndex < 0)
            dayIndex = 0;

        return weekDays[dayIndex];
    }


    public static Calendar dateToCalendar(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();

        try {
            cal.setTime(simpleDateFormat.parse(str));
            return cal;
        }catch (ParseException e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将Date转为字符串
     */
    public static String dateToString(Date date,String pattern) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            return simpleDateFormat.format(date);
        }catch (Exception e){

        }

        return null;
    }

    /**
     * @Description: 把 int 月份类型转为字符串类型,小于10月的月份前面加0
     */
    public static String  intMonthToZeroTypeMonth(int i){
        // Any value below 10, including 0 and negatives, gets the prefix, so 3 gives "03" and 0
        // gives "00"; intDayToZeroTypeDay below works the same way.
        String monthName = "";
        if (i < 10) {
            monthName = "0" + i;
        } else {
            monthName = String.valueOf(i);
        }
        return monthName;
    }

    /**
     * @Description: 把 int 天类型转为字符串类型,小于10的天数前面加0
     */
    public static String  intDayToZeroTypeDay(int i){
        String monthDay = "";
        if (i < 10) {
            monthDay = "0" + i;
        } else {
            monthDay =  String.valueOf(i);
        }
        return monthDay;
    }

    public static String curDayHHMMSS(){
        try {
            // "HH" is the 24-hour clock, so 13:05:00 prints as 13:05:00.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            return simpleDateFormat.format(new Date());
        }catch (Exception e){
            return null;
        }
    }


    /**
     * 比较两个日期之间的大小
     * date1>date return 1
     * date1<=date return -1
     * date == date1 (字符串相同) return 0
     * error -2
     */
    public static int compareDoubleDate(String date,String date1){
        try {

            // Identical strings, including two nulls, return 0 before any parsing; different
            // strings that parse to the same instant fall through to -1.
            if(TextUtils.equals(date,date1)){
                return 0;
            }

          long stamp=  dateToStamp(date);
            long stamp1=  dateToStamp(date1);

            if(stamp1>stamp){
                return 1;
            }else {
                return -1;
            }

        }catch (ParseException e){
            e.printStackTrace();
        }

        return -2;
    }

}
