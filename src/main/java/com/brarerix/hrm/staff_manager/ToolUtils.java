/*
 * Static helpers that read and write TextView text by view id in a given Activity, plus a
 * required-field check that shows a toast.
 */
package com.brarerix.hrm.staff_manager;

import android.app.Activity;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;

public class ToolUtils {

    public static String getText(Activity mActivity, int tv_id){
        TextView mTextView=mActivity.findViewById(tv_id);
        String s=mTextView.getText().toString().trim();
        return s;
    }

    /**
     * Returns the trimmed text, or shows msg as a toast and returns "" when the trimmed text is
     * empty, so "   " counts as empty.
     */
    public static String mustEnter(Activity mActivity, int tv_id, String msg){
        String s=getText( mActivity,  tv_id);
        if (s.isEmpty()){
            ToastUtils.show(msg);
            return "";
        }else{
            return s;
        }

    }

    public static TextView setText(Activity mActivity, int tv_id, String s){
        TextView mTextView=mActivity.findViewById(tv_id);
        // null is shown as empty text.
        if (s==null){s="";}
        mTextView.setText(s);
        return mTextView;
    }


}
