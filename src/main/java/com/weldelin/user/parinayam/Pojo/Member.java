/*
 * Read-only card data for one member: an id, name, age, height, location and photo, plus message
 * and date strings. Members and Interest_sent_received_main both carry lists of it.
 */
package com.weldelin.user.parinayam.Pojo;

public class Member {
    private String matri_id;
    private String name;
    private String age;
    private String height;
    private String location;
    private String photo;
    private String message;
    private String date;
    /**
     * Unlike the String fields, photostatus is a Boolean object, so it can be null as well as true
     * or false.
     */
    private Boolean photostatus;

    public String getMatri_id() {
        return matri_id;
    }

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getLocation() {
        return location;
    }

    public String getPhoto() {
        return photo;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public Boolean getPhotostatus() {
        return photostatus;
    }
}
