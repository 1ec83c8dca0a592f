/*
 * Read-only profile summary with activity counts, filled by Gson: a status flag, the person's
 * name, age, height, gender, location and photo, then counts named intsend, shortlist, msgsent and
 * msgrec. Every count is a String, so arithmetic on it needs parsing first, and status is a
 * Boolean object that can be null.
 */
package com.weldelin.user.parinayam.Pojo;

import com.google.gson.annotations.SerializedName;

public class Home {
    private Boolean status;
    private String name;
    private String age;
    private String height;
    private String gender;
    private String location;
    private String photo;
    /**
     * profile_status and request_count carry no annotation and keep snake_case names, so their
     * getters are getProfile_status and getRequest_count.
     */
    private String profile_status;
    private String request_count;
    @SerializedName("intsend_count")
    private String intsendCount;
    @SerializedName("shortlist_count")
    private String shortlistCount;
    @SerializedName("msgsent_count")
    private String msgsentCount;
    @SerializedName("msgrec_count")
    private String msgrecCount;

    public Boolean getStatus() {
        return status;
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

    public String getGender() {
        return gender;
    }

    public String getLocation() {
        return location;
    }

    public String getPhoto() {
        return photo;
    }

    public String getProfile_status() {
        return profile_status;
    }

    public String getRequest_count() {
        return request_count;
    }

    public String getIntsendCount() {
        return intsendCount;
    }

    public String getShortlistCount() {
        return shortlistCount;
    }

    public String getMsgsentCount() {
        return msgsentCount;
    }

    public String getMsgrecCount() {
        return msgrecCount;
    }
}
