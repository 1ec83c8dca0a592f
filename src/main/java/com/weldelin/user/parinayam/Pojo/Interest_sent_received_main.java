/*
 * Status flag, message and a list of Member entries held in interestreceived; the flag and the
 * list may each be null.
 */
package com.weldelin.user.parinayam.Pojo;

import java.util.List;

public class Interest_sent_received_main {
    private Boolean status;
    private String message;
    private List<Member> interestreceived;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Member> getInterestreceived() {
        return interestreceived;
    }
}
