/*
 * Read-only comment record with two ids, author details, a parent name, text, a creation time and
 * a logo.
 */
package com.lornera.kitchenscale.data.bean;

public class CommtentBean {
    private int id;
    /**
     * commentId is separate from id; both are ints, while userId is a string.
     */
    private int commentId;
    private String userId;
    private String nickname;
    private String parentName;
    private String content;
    /**
     * createtime stays as text; no date parsing happens here.
     */
    private String createtime;
    private String logo;

    public int getId() {
        return id;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getParentName() {
        return parentName;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getLogo() {
        return logo;
    }
}
