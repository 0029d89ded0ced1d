package com.brarerix.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The chat input. Besides plain text it holds @-mentions: each one is inserted with
 * {@link #addAtSpan(String, String, long)} and remembers the member's id, and
 * {@link #getUserIdString()} lists the ids of the mentions still in the text. Editing inside a
 * mention turns it back into plain text.
 */
public class MsgEditText extends AppCompatEditText {

    private static final int AT_COLOR = Color.parseColor("#328CFF");

    public MsgEditText(Context context) {
        super(context);
        init();
    }

    public MsgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MsgEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A mention whose text no longer reads "@name" was edited, so it no longer counts.
                for (AtSpan span : s.getSpans(0, s.length(), AtSpan.class)) {
                    int spanStart = s.getSpanStart(span);
                    int spanEnd = s.getSpanEnd(span);
                    if (spanStart < 0 || spanEnd > s.length()
                            || !span.label.contentEquals(s.subSequence(spanStart, spanEnd))) {
                        s.removeSpan(span);
                    }
                }
            }
        });
    }

    /**
     * Inserts mask + name and a space at the cursor as a mention of the member with this id.
     */
    public void addAtSpan(String mask, String name, long id) {
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        String label = (mask == null ? "" : mask) + (name == null ? "" : name);
        int start = Math.max(getSelectionStart(), 0);
        editable.insert(start, label + " ");
        editable.setSpan(new AtSpan(label, id), start, start + label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + label.length() + 1);
    }

    /**
     * The ids of the members mentioned in the text, in text order and each once, joined by
     * commas; an empty string when there is none.
     */
    public String getUserIdString() {
        Editable editable = getText();
        if (editable == null) {
            return "";
        }
        AtSpan[] spans = editable.getSpans(0, editable.length(), AtSpan.class);
        Arrays.sort(spans, (a, b) -> editable.getSpanStart(a) - editable.getSpanStart(b));
        Set<String> ids = new LinkedHashSet<>();
        for (AtSpan span : spans) {
            ids.add(String.valueOf(span.userId));
        }
        StringBuilder builder = new StringBuilder();
        for (String id : ids) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(id);
        }
        return builder.toString();
    }

    /**
     * Colours a mention and carries the mentioned member's id.
     */
    private static class AtSpan extends ForegroundColorSpan {
        private final String label;
        private final long userId;

        AtSpan(String label, long userId) {
            super(AT_COLOR);
            this.label = label;
            this.userId = userId;
        }
    }
}
