/*
 * Mutable user profile with a getter and setter for each field except bmr. MallActivity reads
 * nickname, sex and logo from it to build its shop-login parameters. Measurements such as height,
 * weight and family count are stored as strings rather than numbers, so any arithmetic on them
 * needs parsing first.
 */
package com.lornera.kitchenscale.data.bean;

public class UserInfo {
    private String nickname;
    private String birthday;
    /**
     * Kept as text, like weight and familyCount, so its format and unit are whatever the setter
     * was given.
     */
    private String height;
    private String weight;
    private String familyCount;
    private String sports;
    private String logo;
    private String mobile;
    /**
     * Passed as-is into the appLogin parameters that MallActivity builds.
     */
    private int sex;
    /**
     * Read-only: this is the one field without a setter, so it stays 0.0 unless it is filled
     * reflectively.
     */
    private double bmr;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getFamilyCount() {
        return familyCount;
    }

    public void setFamilyCount(String familyCount) {
        this.familyCount = familyCount;
    }

    public String getSports() {
        return sports;
    }

    public void setSports(String sports) {
        this.sports = sports;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public double getBmr() {
        return bmr;
    }
}
