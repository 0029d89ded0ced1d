/*
 * Static helpers for CRM screens that keep no state between calls and act only on the views and
 * values passed in. They fill TextViews with placeholders, two-tone label text or a currency
 * prefix. They attach EditText listeners for non-CJK filtering, a length counter, reformatting on
 * blur and touch handling inside a scrolling parent. They also convert a GCJ-02 coordinate to
 * Baidu's BD-09, inflate empty and footer views and start FollowDetailActivity. The
 * List<TypeModel> that querySelectType hands to its listener is the type showTypeDialog takes, so
 * one call's result can go straight to the other.
 */
package com.brarerix.crm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.crm.follow.follow_detail.FollowDetailActivity;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.utils.DateUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.commons.collections.CollectionUtils;

public class CRMUtils {

    /**
     * 只能输入汉字
     */
    public static void stringFilter(EditText editText, String str) throws PatternSyntaxException {
        // Null or empty input returns at once and leaves the view untouched.
        if (TextUtils.isEmpty(str)) return;
        // 清除掉所有非汉字字符
        String regEx = "[^\u4e00-\u9fa5]";
        // The negated class matches every character outside U+4E00 to U+9FA5, so replaceAll strips
        // each one; for example, "ab中1" becomes "中".
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        String value = m.replaceAll("").trim();
        // setText fires any TextWatcher on the view again. Writing back only when something was
        // removed means the repeat call sees an unchanged string and stops instead of looping.
        if (!str.equals(value)) {
            editText.setText(value);
            editText.setSelection(value.length());
        }
    }

    /**
     * Splits at ASCII colons, or at full-width ones only if none are ASCII, and rebuilds the text
     * with an ASCII colon and two spaces after the first piece. The first piece is grey, and the
     * rest, from the colon on, is darker. For example, "Name：Tom" becomes "Name:  Tom:", then
     * "Name:  Tom", with index 4. Empty text shows "--", and text without a colon is shown plain.
     */
    public static void setTextColor(TextView tv, String text) {
        if (TextUtils.isEmpty(text)) {
            tv.setText("--");
            return;
        }
        String[] stringColor;
        if (text.contains(":")) {
            stringColor = text.split(":");
        } else if (text.contains("：")) {
            stringColor = text.split("：");
        } else {
            tv.setText(text);
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < stringColor.length; i++) {
            builder.append(stringColor[i]);
            if (i == 0) {
                builder.append(":  ");
            } else {
                builder.append(":");
            }
        }
        // Cuts the separator appended after the last piece: a lone ":" when there were several
        // pieces, or one of the two spaces when split left only one (for example, "Name:" becomes
        // "Name: ").
        String finalString = builder.toString().substring(0, builder.toString().length() - 1);
        int index = finalString.indexOf(":");
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#909399"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#606266"));
        SpannableString spannableString = new SpannableString(finalString);
        spannableString.setSpan(foregroundColorSpan1, 0, index, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // If the text starts with a colon, the first piece is empty, index is 0 and the grey span
        // covers nothing.
        spannableString.setSpan(foregroundColorSpan2, index, finalString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * 百度坐标*/

    public static LatLng GCJ2BD(LatLng latLng) {
        // This is the GCJ-02 to BD-09 conversion. The point is taken in polar form, with the
        // radius nudged by a sine of the latitude and the angle by a cosine of the longitude. It
        // is then shifted by 0.0065 in longitude and 0.006 in latitude.
        double x = latLng.longitude, y = latLng.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        // LatLng takes latitude first, the reverse of the x/y order used above.
        return new LatLng(bd_lat, bd_lon);
    }

    /**
     * Shows the length against maxLength; for example, 12 characters with a maxLength of 200 reads
     * "12/200". maxLength is only displayed, not enforced. tv changes only from afterTextChanged,
     * so before the first edit it keeps its previous text.
     */
    public static void changeTextWithInput(EditText editText, TextView tv, int maxLength) {
        // A view holds one OnTouchListener, so this replaces any already set on editText.
        fixEditTextScrollBug(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tv.setText(s.length() + "/" + maxLength);
            }
        });
    }


    public static void fixEditTextScrollBug(EditText editText) {
        editText.setOnTouchListener((view, motionEvent) -> {
            // 解决scrollview中嵌套edittext导致的scrollview不能上下滑动的bug
            if (editText.canScrollVertically(1) || editText.canScrollVertically(-1)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Releasing on ACTION_UP lets the parent intercept the next gesture again.
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false leaves the event unconsumed, so the EditText's own caret, selection
            // and scrolling handling still runs.
            return false;
        });
    }


    /**
     * 保留两位小数focus
     */
    public static void setFocusListener(EditText tv) {
        tv.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // Acts only on losing focus with non-empty trimmed text. The result of
                // StringUtils.keep2No replaces the text, and the caret moves to the end.
                if (!TextUtils.isEmpty(tv.getText().toString().trim())) {
                    tv.setText(StringUtils.keep2No(tv.getText().toString().trim()));
                    tv.setSelection(tv.length());
                }
            }
        });
    }

    /**
     * 查询所有相应type
     */
    public static void querySelectType(Context mContext, String url, String typeNo, final OnQueryAllTypeListener onUploadAttachmentListener) {
        HttpClient.request(url, new TypeToken<Response<List<TypeModel>>>() {
        }.getType(), (request, response) -> {
            // A null response or empty data still reaches the listener as a new empty list, so
            // whenever this callback runs the list is non-null.
            if (response != null && !CollectionUtils.isEmpty(response.getData())) {
                onUploadAttachmentListener.onSuccess(response.getData());
            } else {
                onUploadAttachmentListener.onSuccess(new ArrayList<>());
            }
        }).url("https://api.example/api-crm-base/v1/crm/dictionary/queryByTeamIdAndDictionaryType").showProgress(mContext).get(SharedUtils.getCompanyId(), typeNo);
    }

    public static OptionsPickerView showTypeDialog(Context mContext, List<TypeModel> pickerTypeModels, OnOptionsSelectListener listener) {
        // A null or empty list shows a toast and returns null without building a picker, so
        // callers must check the result.
        if (CollectionUtils.isEmpty(pickerTypeModels)) {
            ToastUtils.show("暂无选项");
            return null;
        }
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(mContext, listener);
        //选项选择器
        optionsPickerBuilder.setTitleBgColor(Color.WHITE)
                .setDividerColor(mContext.getResources().getColor(R.color.colorEEE))
                .setCancelColor(mContext.getResources().getColor(R.color.color999))
                .setSubmitColor(mContext.getResources().getColor(R.color.colorAccent))
                .setTitleText("")
                .setCancelText("取消")
                .setTextColorCenter(mContext.getResources().getColor(R.color.color333))
                .setContentTextSize(17)
                .setSubmitText("确定")
                .setOutSideCancelable(true)
                .setLineSpacingMultiplier(2.2f)
                .isCenterLabel(false)
                .build();
        OptionsPickerView mOptionsPickerView = optionsPickerBuilder.build();
        mOptionsPickerView.setPicker(pickerTypeModels);
        mOptionsPickerView.findViewById(R.id.rv_topbar).setBackgroundResource(R.drawable.shape_bg_picker_title);
        mOptionsPickerView.show();
        return mOptionsPickerView;
    }

    public interface OnQueryAllTypeListener {
        void onSuccess(List<TypeModel> pickerTypeModels);
    }


    /**
     * Null or empty shows an em dash, whereas setTextColor uses "--" for the same case.
     */
    public static void setText(TextView textView, String str) {
        if (TextUtils.isEmpty(str))
            textView.setText("—");
        else
            textView.setText(str);
    }


    public static void setNumberText(TextView textView, String str) {
        if (TextUtils.isEmpty(str))
            textView.setText("0");
        else
            textView.setText(str);
    }

    public static void setMoneyText(TextView textView, boolean hasSpace, String str) {
        String price = "\uffe5";
        if (hasSpace)
            price = "\uffe5 ";
        // Html.fromHtml(String, int) exists only from API 24, hence the check. Below that level
        // the full-width yen U+FFE5 is used, and from API 24 on the symbol comes from parsing the
        // entity text, so the glyph can differ by API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            price = Html.fromHtml("&yen", Html.FROM_HTML_MODE_LEGACY).toString();
            if (hasSpace)
                price = Html.fromHtml("&yen", Html.FROM_HTML_MODE_LEGACY).toString() + " ";
        }

        // Empty str shows the symbol alone; otherwise str follows the symbol and the optional
        // space.
        if (TextUtils.isEmpty(str))
            textView.setText(price);
        else
            textView.setText(price + str);
    }

    public interface OnUploadAttachmentListener {
        void onSuccess(List<AttachmentFileModel> attachmentFileModelList);
    }

    public interface OnUploadImageListener {
        void onSuccess(List<ImageResultModel> imageResultModelList);
    }


    public static void setTimeText(TextView textView, String str, String oldType, String newType) {
        // Converts str from the oldType pattern to the newType pattern, then goes through setText
        // so an empty conversion result also shows the dash.
        if (!TextUtils.isEmpty(str))
            setText(textView, DateUtils.format2format(str, oldType, newType));
        else {
            textView.setText("—");
        }
    }

    public static View getEmptyView(Context mContext) {
        // A null root means the layout's root layout_ attributes are not applied, and the view
        // comes back unattached.
        return LayoutInflater.from(mContext).inflate(R.layout.crm_layout_empty_view, null);
    }

    public static View getEmptyView(Context mContext, String str) {
        return getEmptyView(mContext, true, str);
    }

    public static View getEmptyView(Context mContext, boolean flag, String str) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.crm_layout_empty_view, null);
        // When flag is false, the view's background becomes a solid #F8F8F8.
        if (!flag)
            view.setBackgroundColor(Color.parseColor("#F8F8F8"));
        TextView tv = view.findViewById(R.id.tv_message);
        tv.setText(str);
        return view;
    }

    public static View getFooterView(Context mContext, RecyclerView recyclerView, boolean flag) {
        // The RecyclerView's parent is passed only so the root's layout params are resolved.
        // attachToRoot false leaves the view for the caller to add. The parent must be a
        // ViewGroup, or the cast throws.
        View view = LayoutInflater.from(mContext).inflate(R.layout.crm_layout_footer_view, (ViewGroup) recyclerView.getParent(), false);
        if (!flag)
            view.setBackgroundColor(Color.parseColor("#F8F8F8"));
        return view;
    }


    public static void changeBackgroundColor(View view, String colorStr) {
        try {
            // A null background, a drawable that is not a GradientDrawable or an unparsable colour
            // string throws. The exception is caught and printed, and the view keeps its colour.
            GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
            gradientDrawable.setColor(Color.parseColor(colorStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跟进详情跳转
     */
    public static void startFollowDetailActivity(Context context, Integer source_code, String follow_business_id, int follow_business_code, String follow_condition_id, Integer follow_condition_code, boolean isShowCondition) {
        Intent intent = new Intent(context, FollowDetailActivity.class);
        // Integer arguments match putExtra(String, Serializable) without unboxing, so a null
        // source_code or follow_condition_code is stored instead of throwing.
        intent.putExtra("source_code", source_code);
        // isShowCondition is stored under the key "position".
        intent.putExtra("position", isShowCondition);
        intent.putExtra("follow_business_id", follow_business_id);
        intent.putExtra("follow_business_code", follow_business_code);
        intent.putExtra("follow_condition_id", follow_condition_id);
        intent.putExtra("follow_condition_code", follow_condition_code);
        context.startActivity(intent);
    }

    /**
     * Same extras as the overload above except "position", which is left out, so the receiver
     * falls back to its own default for that key.
     */
    public static void startFollowDetailActivity(Context context, Integer source_code, String follow_business_id, int follow_business_code, String follow_condition_id, Integer follow_condition_code) {
        Intent intent = new Intent(context, FollowDetailActivity.class);
        intent.putExtra("source_code", source_code);
        intent.putExtra("follow_business_id", follow_business_id);
        intent.putExtra("follow_business_code", follow_business_code);
        intent.putExtra("follow_condition_id", follow_condition_id);
        intent.putExtra("follow_condition_code", follow_condition_code);
        context.startActivity(intent);
    }


}
