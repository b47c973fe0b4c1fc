/*
 * Holds host, an int port, username, password, client id and topic as private fields.
 */
package com.lornera.kitchenscale.data.bean;

public class MqttInfoBean {
    private String host;
    private int port;
    private String username;
    private String password;
    private String clientId;
    private String topic;
}
