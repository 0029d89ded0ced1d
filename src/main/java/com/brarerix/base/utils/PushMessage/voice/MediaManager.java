/*
 * Plays voice messages through one static MediaPlayer shared by all callers. playSound creates the
 * player on first use or resets it, so a new sound stops the current one. pause and resume track a
 * paused flag. release frees the player, so the next playSound builds a new one.
 */
package com.brarerix.base.utils.PushMessage.voice;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 语音消息的播放，同一时间只播放一条。
 */
public class MediaManager {

    private static MediaPlayer mMediaPlayer;
    private static boolean isPause;

    /**
     * 播放 path 处的声音，播完回调 onCompletionListener；正在播放的先停止。
     */
    public static void playSound(String path, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            // 出错时重置，下次可以再播
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                mMediaPlayer.reset();
                return false;
            });
        } else {
            // Resetting puts a reused player back into the idle state, which setDataSource
            // requires.
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setDataSource(path);
            // prepare is synchronous and blocks until the source is ready; on any caught failure
            // the stack trace is printed and nothing plays.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            isPause = false;
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停（界面不可见时）
     */
    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    /**
     * 继续播放暂停的声音
     */
    public static void resume() {
        // Only restarts a sound that pause stopped, not one that finished or never started.
        if (mMediaPlayer != null && isPause) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    /**
     * 释放播放器（界面销毁时）
     */
    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        isPause = false;
    }
}
