/*
 * Shows a label next to a marker image that flags the field as required. The text, the text colour
 * and whether the marker shows come from attributes. The colour falls back to a resource colour,
 * and the marker is shown by default. setMust and setText change these later.
 */
package com.brarerix.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.R;

public class BaseMustTextView extends LinearLayout {

    private String mText;
    private int mTextColor;
    private boolean mMust;

    private TextView mTvName;
    private ImageView mIvMust;


    public BaseMustTextView(Context context) {
        this(context, null);
    }

    public BaseMustTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMustTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BaseMustTextView, defStyleAttr, 0);
        mText = typedArray.getString(R.styleable.BaseMustTextView_must_tv_text);
        mTextColor = typedArray.getColor(R.styleable.BaseMustTextView_must_tv_text_color, ContextCompat.getColor(context, R.color.color202224));
        // Defaults to true, so the marker shows unless the attribute turns it off.
        mMust = typedArray.getBoolean(R.styleable.BaseMustTextView_must_tv_text_must, true);
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {
        View view  = LayoutInflater.from(context).inflate(R.layout.base_must_text_view, this, true);
        mTvName = view.findViewById(R.id.tv_name);
        mIvMust = view.findViewById(R.id.iv_must);

        mTvName.setText(mText);
        mTvName.setTextColor(mTextColor);

        // Goes through setMust, so the first state and later changes follow the same visibility
        // rule.
        setMust(mMust);
    }


    public void setMust(boolean must){
        this.mMust = must;
        if (must) {
            mIvMust.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so the label does not shift
            // when the flag changes.
            mIvMust.setVisibility(View.INVISIBLE);
        }
    }

    public void setText(String text){
        mTvName.setText(text);
    }
}
