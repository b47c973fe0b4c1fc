/*
 * Describes one voice message, the element type of the list returned by ApiService.voiceList: its
 * ids, source, audio url, device and user ids, user logo, read state and creation time, plus a
 * length and a playing flag. Each field has a plain getter and setter and starts at null, 0 or
 * false.
 */
package com.lornera.kitchenscale.data.bean;

public class VoiceBean {
    private String voiceId;
    private String voiceSource;
    private String url;
    private String deviceId;
    private String userClientId;
    private String userLogo;
    /**
     * voiceRead is an int, not a boolean; nothing here gives meaning to its values.
     */
    private int voiceRead;
    /**
     * The creation time is kept as text, so any sorting or date math needs parsing first.
     */
    private String createtime;
    /**
     * These last two fields have package access, unlike the private ones above, so code in this
     * package can read and write them without the accessors.
     */
    int voiceSec;
    boolean isPlaying;

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public int getVoiceRead() {
        return voiceRead;
    }

    public void setVoiceRead(int voiceRead) {
        this.voiceRead = voiceRead;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserClientId() {
        return userClientId;
    }

    public void setUserClientId(String userClientId) {
        this.userClientId = userClientId;
    }

    public String getVoiceSource() {
        return voiceSource;
    }

    public void setVoiceSource(String voiceSource) {
        this.voiceSource = voiceSource;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getVoiceSec() {
        return voiceSec;
    }

    public void setVoiceSec(int voiceSec) {
        this.voiceSec = voiceSec;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
