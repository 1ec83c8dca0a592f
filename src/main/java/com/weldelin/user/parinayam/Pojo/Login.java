/*
 * Status flag, message and a userid String; the flag is a Boolean object and may be null.
 */
package com.weldelin.user.parinayam.Pojo;

public class Login {
    private Boolean status;
    private String message;
    private String userid;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUserid() {
        return userid;
    }
}
