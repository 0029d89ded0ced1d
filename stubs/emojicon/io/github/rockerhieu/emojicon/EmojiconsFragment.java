// Stand-in for emojicon (io.github.rockerhieu.emojicon), written from this app's calls.
package io.github.rockerhieu.emojicon;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

/**
 * An emoji keyboard: a grid of emoji (the emoticons block U+1F600 to U+1F64F) and a backspace
 * key, built in code. A tapped emoji goes to the activity (or parent fragment) that implements
 * EmojiconGridFragment.OnEmojiconClickedListener, the backspace key to the one that implements
 * OnEmojiconBackspaceClickedListener.
 */
public class EmojiconsFragment extends Fragment {

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    private static final String USE_SYSTEM_DEFAULT_KEY = "useSystemDefaults";

    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        EmojiconsFragment fragment = new EmojiconsFragment();
        Bundle bundle = new Bundle();
        // The flag is stored, but onCreateView never reads it, so the grid always shows the emoji
        // as the font draws them. In the library, false makes the emoji come from its bundled
        // images instead.
        bundle.putBoolean(USE_SYSTEM_DEFAULT_KEY, useSystemDefault);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** Puts the emoji into the text field in place of the selection. */
    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        Editable text = editText.getText();
        if (start < 0) {
            text.append(emojicon.getEmoji());
        } else {
            text.replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0, emojicon.getEmoji().length());
        }
    }

    /** Deletes like the keyboard's delete key. */
    public static void backspace(EditText editText) {
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    private <L> L listener(Class<L> type) {
        if (type.isInstance(getParentFragment())) {
            return type.cast(getParentFragment());
        }
        if (type.isInstance(getActivity())) {
            return type.cast(getActivity());
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        final List<Emojicon> emojis = new ArrayList<>();
        for (int cp = 0x1F600; cp <= 0x1F64F; cp++) {
            emojis.add(Emojicon.fromCodePoint(cp));
        }
        float d = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojis.size();
            }

            @Override
            public Object getItem(int position) {
                return emojis.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                int pad = Math.round(6 * parent.getResources().getDisplayMetrics().density);
                tv.setPadding(0, pad, 0, pad);
                tv.setText(emojis.get(position).getEmoji());
                return tv;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            EmojiconGridFragment.OnEmojiconClickedListener l = listener(EmojiconGridFragment.OnEmojiconClickedListener.class);
            if (l != null) {
                l.onEmojiconClicked(emojis.get(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        TextView backspace = new TextView(context);
        backspace.setText("\u232B");
        backspace.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        backspace.setGravity(Gravity.CENTER);
        int pad = Math.round(12 * d);
        backspace.setPadding(pad, Math.round(6 * d), pad, Math.round(6 * d));
        // A tap sends one call, and holding the key does not repeat it as the library's backspace
        // key does.
        backspace.setOnClickListener(v -> {
            OnEmojiconBackspaceClickedListener l = listener(OnEmojiconBackspaceClickedListener.class);
            if (l != null) {
                l.onEmojiconBackspaceClicked(v);
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.END;
        root.addView(backspace, lp);
        return root;
    }
}
