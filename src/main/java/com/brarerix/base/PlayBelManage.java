/*
 * Plays one sound resource at a time through a single MediaPlayer held by the singleton. init
 * releases any earlier player and creates a new one, startPlay plays it once or in a loop, and
 * stopPlay stops and releases it. After stopPlay, startPlay does nothing until init runs again.
 */
package com.brarerix.base;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 铃声播放（来电、挂断等提示音），全局一份。先 init 指定声音，再 startPlay，stopPlay 停止并释放。
 */
public class PlayBelManage {

    private static final PlayBelManage sInstance = new PlayBelManage();

    private MediaPlayer mMediaPlayer;

    private PlayBelManage() {
    }

    public static PlayBelManage getInstance() {
        return sInstance;
    }

    /**
     * 指定要播放的 raw 资源；正在播放的声音先停止。
     */
    public void init(Context context, int rawResId) {
        stopPlay();
        // MediaPlayer.create returns null when the resource cannot be prepared, and startPlay then
        // silently does nothing.
        mMediaPlayer = MediaPlayer.create(context, rawResId);
    }

    /**
     * 开始播放
     *
     * @param isLooping 是否循环播放
     */
    public void startPlay(boolean isLooping) {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.setLooping(isLooping);
        if (!isLooping) {
            // A single play releases itself when it completes; a looping play keeps going until
            // stopPlay is called.
            mMediaPlayer.setOnCompletionListener(mp -> stopPlay());
        }
        mMediaPlayer.start();
    }

    /**
     * 停止播放并释放
     */
    public void stopPlay() {
        if (mMediaPlayer == null) {
            return;
        }
        // isPlaying throws IllegalStateException in the player's error state; catching it here
        // lets release still run.
        try {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        mMediaPlayer.release();
        mMediaPlayer = null;
    }
}
