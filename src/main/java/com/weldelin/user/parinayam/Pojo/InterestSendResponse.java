/*
 * Status flag and message pair; status is a Boolean object and may be null.
 */
package com.weldelin.user.parinayam.Pojo;

public class InterestSendResponse {
    private Boolean status;
    private String message;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
