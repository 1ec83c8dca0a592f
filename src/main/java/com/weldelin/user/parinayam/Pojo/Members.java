/*
 * Status flag, message and a list of Member entries; the flag and the list may each be null.
 */
package com.weldelin.user.parinayam.Pojo;

import java.util.List;

public class Members {
    private Boolean status;
    private String message;
    private List<Member> members;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Member> getMembers() {
        return members;
    }
}
