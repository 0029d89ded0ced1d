// Stand-in for emojicon (io.github.rockerhieu.emojicon), written from this app's calls.
package io.github.rockerhieu.emojicon;

import android.support.v4.app.Fragment;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

/** Holds the listener an activity implements to get the emoji tapped in an EmojiconsFragment. */
public class EmojiconGridFragment extends Fragment {

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
