/*
 * Plays one audio source at a time through a single shared static MediaPlayer, with pause, resume
 * and release controls. playSound resets an existing player or creates one, then sets the source,
 * prepares and starts it on a new background thread. isPause records whether pause stopped
 * playback, so resume only restarts a paused player. release frees the player and clears the field
 * so the next playSound builds a fresh one.
 */
package com.lornera.kitchenscale.common.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;


public class MediaManager {

    private static MediaPlayer mMediaPlayer;

    public static boolean isPause;

    /**
     * 播放语音
     */
    public static void playSound(String voicUrlPath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            //发生错误重置mediaplayer
            mMediaPlayer.setOnErrorListener((mediaPlayer, what, extra) -> {
                mMediaPlayer.reset();
                return false;
            });
        } else {
            // Reset returns the existing player to its idle state so that a new data source can be
            // set.
            mMediaPlayer.reset();
        }
        isPause = false;
        try {
            new Thread(() -> {
                try {
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mMediaPlayer.setOnCompletionListener(onCompletionListener);
                    mMediaPlayer.setDataSource(voicUrlPath);
                    // prepare blocks until the source is ready, which is why this sequence runs on
                    // a separate thread rather than the caller's.
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // On failure the toast and the completion callback are posted to the UI
                    // thread, so callers are told playback ended even when nothing played.
                    ThreadUtils.runOnUiThread(() -> {
                        ToastUtils.showShort("语音文件不存在");
                        onCompletionListener.onCompletion(mMediaPlayer);
                    });
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("语音文件不存在");
            mMediaPlayer.release();
        }
    }


    public static void pause() {
        try {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                isPause = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void resume() {
        try {
            if (mMediaPlayer != null && isPause) {
                mMediaPlayer.start();
                isPause = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void release() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
