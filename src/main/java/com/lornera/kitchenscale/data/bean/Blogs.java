/*
 * Post model extending BaseEntity. Its text and image fields are read-only, while the counts,
 * favourite flag, position and category id also have setters and can change after the object is
 * filled.
 */
package com.lornera.kitchenscale.data.bean;

public class Blogs extends BaseEntity {
    private int id;
    /**
     * The category id is a string here, while BlogCatesBean uses an int id.
     */
    private String cateId;
    private String subject;
    private String content;
    private String img;
    private String logo;
    private String logoType;
    private String pubtime;
    /**
     * share_content, tags and pubtime stay as raw strings; nothing here parses them.
     */
    private String share_content;
    private String tags;
    /**
     * The counters are plain ints with no bounds, and their setters accept any value, including
     * negatives.
     */
    private int commentCount;
    private int favCount;
    private int viewCount;
    /**
     * fav and favCount are independent: setFav does not change favCount, so callers must update
     * both if both should change. position defaults to 0 until set.
     */
    private boolean fav;
    private int position;

    public int getId() {
        return id;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogoType() {
        return logoType;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getTags() {
        return tags;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getFavCount() {
        return favCount;
    }

    public void setFavCount(int favCount) {
        this.favCount = favCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public boolean isFav() {
        return fav;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
