/*
 * Status and message pair; here status is a String, not a Boolean.
 */
package com.weldelin.user.parinayam.Pojo;

public class RegisterItem {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
