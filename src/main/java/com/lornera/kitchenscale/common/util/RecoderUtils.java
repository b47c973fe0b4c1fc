/*
 * Records microphone audio to timestamped AMR-NB files in a folder and reports progress to an
 * OnRecorderListener. startRecord configures and starts a MediaRecorder, then begins a loop on the
 * creating thread's Handler that polls peak amplitude every 100 ms. stopRecord ends the recording,
 * hands the file path and duration to the listener and returns the duration; cancelRecord stops
 * and deletes the file. The recorder field doubles as the session flag: the polling loop and
 * stopRecord do nothing once it is null. A listener must be set before stopRecord or cancelRecord,
 * since they call it without a null check.
 */
package com.lornera.kitchenscale.common.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;

import com.blankj.utilcode.util.SDCardUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;

/**
 * 录音类
 */
public class RecoderUtils {
    private final String TAG = "NetUtil";
    /**
     * Passed to setMaxDuration in milliseconds, so recording stops after 60 000 ms.
     */
    public static final int MAX_LENGTH = 1000 * 60;// 最大录音时长60秒
    private OnRecorderListener mOnRecorderListener;
    private String filePath;
    private String folderPath;
    /**
     * Bound to the constructing thread's Looper, so amplitude callbacks run on that thread, and
     * the class must be constructed on a thread that has a Looper.
     */
    private final Handler mHandler = new Handler();
    private long startTime;
    private long endTime;
    MediaRecorder mMediaRecorder;

    public RecoderUtils(Context context) {
        // Uses the first mounted SD card path reported by SDCardUtils as the root of the record
        // folder.
        this(SDCardUtils.getMountedSDCardPath().get(0) + "/kitchen/record/");
    }

    public RecoderUtils(String folderPath) {
        File file = new File(folderPath);
        // The folder is created when missing; the path must end with a separator, because file
        // names are appended to it directly.
        if (!file.exists()) {
            file.mkdirs();
        }
        this.folderPath = folderPath;
    }

    public void startRecord() {
        // 开始录音
        /* ①Initial：实例化MediaRecorder对象 */
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = sDateFormat.format(System.currentTimeMillis());
        // The name carries the start time to the second, so two recordings started within the same
        // second share one path.
        filePath = folderPath + "voice_" + date + ".amr";
        if (mMediaRecorder == null)
            mMediaRecorder = new MediaRecorder();
        try {
            /* ②setAudioSource/setVedioSource */
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 设置麦克风
            /* ②设置输出格式 */
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            /* ③设置音频文件的编码：AAC/AMR_NB/AMR_MB/Default 声音的（波形）的采样 */
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            /* ④设置输出文件的路径 */
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.setMaxDuration(MAX_LENGTH);

            // prepare must come after the source, format, encoder and output-file setters above;
            // if it fails, the recorder is released and nulled so the next start builds a new one.
            mMediaRecorder.prepare();

        } catch (IllegalStateException e) {
            Log.i(TAG, "call startAmr(File mRecAudioFile) failed!"
                    + e.getMessage());
            mMediaRecorder.release();
            mMediaRecorder = null;
            return;
        } catch (IOException e) {
            Log.i(TAG, "call startAmr(File mRecAudioFile) failed!"
                    + e.getMessage());
            mMediaRecorder.release();
            mMediaRecorder = null;
            return;
        }
        try {

            // startTime is taken only after start succeeds, and the first amplitude poll runs at
            // once rather than after 100 ms.
            mMediaRecorder.start();
            startTime = System.currentTimeMillis();
            updateMicStatus();
            Log.e(TAG, "startTime" + startTime);
        } catch (IllegalStateException e) {
            Log.i(TAG, "call startAmr(File mRecAudioFile) failed!"
                    + e.getMessage());
        }
    }

    /**
     * 停止录音
     */
    public long stopRecord() {
        // Without an active recorder the call returns 0 and the listener is not called.
        if (mMediaRecorder == null)
            return 0L;
        endTime = System.currentTimeMillis();
        try {
            mMediaRecorder.stop();
            mMediaRecorder.release();
            mMediaRecorder = null;
            mOnRecorderListener.onStop(filePath, (endTime - startTime));
            filePath = "";
        } catch (RuntimeException e) {
            if (mMediaRecorder != null) mMediaRecorder.release();
            mMediaRecorder = null;
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            filePath = "";
        }
        // Returns the elapsed wall-clock milliseconds between start and stop, even when stopping
        // failed.
        return (endTime - startTime);
    }

    /**
     * 取消录音
     */
    public void cancelRecord() {
        try {
            // The listener is notified before the recorder stops; stop failures are swallowed and
            // the file is deleted in either case.
            mOnRecorderListener.onCancle();
            mMediaRecorder.stop();
            mMediaRecorder.release();
            mMediaRecorder = null;
        } catch (RuntimeException e) {
            if (mMediaRecorder != null) mMediaRecorder.release();
            mMediaRecorder = null;
        }
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        filePath = "";
    }

    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };

    /**
     * 更新话筒状态
     */
    private void updateMicStatus() {
        if (mMediaRecorder != null) {
            int BASE = 1;
            int SPACE = 100;// 间隔取样时间
            // getMaxAmplitude returns the peak since the previous call, so each poll covers
            // roughly one 100 ms interval; with BASE 1 the level is 20·log10(peak), so a peak of
            // 1000 gives 60, and any peak of 1 or less gives 0.
            double ratio = (double) mMediaRecorder.getMaxAmplitude() / BASE;
            int db = 0;// 分贝
            if (ratio > 1)
                db = (int) (20 * Math.log10(ratio));
            if (mOnRecorderListener != null) {
                mOnRecorderListener.onUpdate(db, System.currentTimeMillis() - startTime);
            }
            // Reposting itself keeps the poll running until mMediaRecorder becomes null.
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
    }

    public void setOnRecorderListener(OnRecorderListener listener) {
        this.mOnRecorderListener = listener;
    }

    public interface OnRecorderListener {
        void onStop(String path, long time);

        void onUpdate(int volume, long recTime);

        void onCancle();
    }
}
