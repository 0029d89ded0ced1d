// Stand-in for emojicon (io.github.rockerhieu.emojicon), written from this app's calls.
package io.github.rockerhieu.emojicon.emoji;

import java.io.Serializable;

/** One emoji: its text. */
public class Emojicon implements Serializable {

    private static final long serialVersionUID = 1L;

    private String emoji;

    private Emojicon() {
    }

    public static Emojicon fromCodePoint(int codePoint) {
        Emojicon emoji = new Emojicon();
        emoji.emoji = new String(Character.toChars(codePoint));
        return emoji;
    }

    public String getEmoji() {
        return emoji;
    }

}
