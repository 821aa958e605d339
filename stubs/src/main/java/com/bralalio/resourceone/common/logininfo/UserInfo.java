/* Stand-in for the ResourceOne platform's com.bralalio.resourceone.common.logininfo.UserInfo: the
   login of the current user. */
package com.bralalio.resourceone.common.logininfo;

public class UserInfo {
    private String userID;

    public UserInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }
}
