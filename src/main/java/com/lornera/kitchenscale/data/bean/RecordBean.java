/*
 * Mutable state for one voice recording in a list: its file path, length in seconds, timestamp,
 * which side it belongs to and whether it is playing. Fields have package access, so code in this
 * package can also set them without the setters.
 */
package com.lornera.kitchenscale.data.bean;

public class RecordBean {
    //录音存放路径
    String path;
    //录音时间
    int recordSecond;
    //录音时间戳
    long time;
    //是否是自己将要发送的消息
    boolean isMy;
    //男的还是女的
    boolean isMan;
    //是否正在播放
    boolean isPlaying;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    /**
     * path is not a constructor argument, so it stays null until setPath is called, and isPlaying
     * starts false.
     */
    public RecordBean(int recordSecond, long time, boolean isMy, boolean isMan) {
        this.recordSecond = recordSecond;
        this.time = time;
        this.isMy = isMy;
        this.isMan = isMan;
    }

    public int getRecordSecond() {
        return recordSecond;
    }

    public void setRecordSecond(int recordSecond) {
        this.recordSecond = recordSecond;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isMy() {
        return isMy;
    }

    public void setMy(boolean my) {
        isMy = my;
    }

    public boolean isMan() {
        return isMan;
    }

    public void setMan(boolean man) {
        isMan = man;
    }
}
