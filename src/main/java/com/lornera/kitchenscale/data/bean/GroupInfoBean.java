/*
 * Group details: a name, a QR code string and a list of users, each with a nickname and a logo.
 */
package com.lornera.kitchenscale.data.bean;

import java.util.List;

public class GroupInfoBean {
    private String name;
    private String qrCode;
    private List<GroupUser> users;

    public String getName() {
        return name;
    }

    public String getQrCode() {
        return qrCode;
    }

    /**
     * Returns null when no users were set.
     */
    public List<GroupUser> getUsers() {
        return users;
    }

    public static class GroupUser {
        /**
         * userId has no getter, so only the nickname and logo are readable.
         */
        private String userId;
        private String nickname;
        private String logo;

        public String getNickname() {
            return nickname;
        }

        public String getLogo() {
            return logo;
        }
    }
}
