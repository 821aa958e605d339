package com.bralalio.resourceone.service;

import java.io.Serializable;

/**
 * The user a service runs for; it travels in the stored service and process context as __userLogin.
 */
public class UserLogin implements Serializable {

    private String userUuid;
    private String userName;

    public UserLogin() {
    }

    public UserLogin(String userUuid, String userName) {
        this.userUuid = userUuid;
        this.userName = userName;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
