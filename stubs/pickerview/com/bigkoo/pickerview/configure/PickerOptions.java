// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, com.contrarywind), written from this app's calls.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** What a builder collected for its picker. */
public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public String textContentTitle = "";
    public int textColorConfirm = 0xFF057dff;
    public int textColorCancel = 0xFF057dff;
    public int textColorTitle = Color.BLACK;
    public int bgColorTitle = 0xFFf5f5f5;
    public int bgColorWheel = Color.WHITE;
    /** Sizes in sp. */
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public int dividerColor = 0xFFd5d5d5;
    public int textColorCenter = 0xFF2a2a2a;
    public int textColorOut = 0xFFa8a8a8;
    public float lineSpacingMultiplier = 1.6f;
    /**
     * None of the views here reads this flag: the wheel adds its label after every item. In the
     * library, true shows the label on the centre item only.
     */
    public boolean isCenterLabel = true;
    public boolean cancelable = true;
    public boolean isDialog = false;
    public boolean cyclic1 = false;
    public boolean cyclic2 = false;
    public boolean cyclic3 = false;
    public int option1 = 0;
    public int option2 = 0;
    public int option3 = 0;

    /** Which of year, month, day, hours, minutes, seconds the time picker shows. */
    public boolean[] type = new boolean[] {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String labelYear = "年";
    public String labelMonth = "月";
    public String labelDay = "日";
    public String labelHours = "时";
    public String labelMinutes = "分";
    public String labelSeconds = "秒";
}
