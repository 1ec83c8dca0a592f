/*
 * Status flag and message pair; status is a Boolean object, so it may be null as well as true or
 * false.
 */
package com.weldelin.user.parinayam.Pojo;

public class Educations {
    private Boolean status;
    private String message;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
