/*
 * One photo entry: id, photo and a status kept as a String, not a Boolean.
 */
package com.weldelin.user.parinayam.Pojo;

public class Photosub {
    private String id;
    private String photo;
    private String status;

    public String getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getStatus() {
        return status;
    }
}
