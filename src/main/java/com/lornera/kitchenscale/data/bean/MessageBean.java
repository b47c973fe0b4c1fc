/*
 * Message record with an id, subject, content, URL, creation time and an int read flag.
 */
package com.lornera.kitchenscale.data.bean;

public class MessageBean {
    private int id;
    /**
     * type has no getter, so it cannot be read through this class.
     */
    private int type;
    private String subject;
    private String content;
    private String url;
    private String createtime;
    private int isRead;

    public int getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getIsRead() {
        return isRead;
    }

    /**
     * The read flag is the only field that can change after the object is built.
     */
    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
