/*
 * Read-only address and contact record filled from JSON by Gson; six fields carry @SerializedName
 * for snake_case keys and the rest use their own names. Place data mixes ids for country and state
 * with plain text for the other place fields, and phone numbers are Strings, so leading zeros or a
 * plus sign survive.
 */
package com.weldelin.user.parinayam.Pojo;

import com.google.gson.annotations.SerializedName;

public class Location_sub {
    @SerializedName("house_name")
    private String houseName;
    private String locality;
    @SerializedName("post_office")
    private String postOffice;
    /**
     * An id, not a name; matching it to a CountryItem or CountryRealm id is left to the code that
     * reads it.
     */
    @SerializedName("country_id")
    private String countryId;
    @SerializedName("state_id")
    private String stateId;
    private String city;
    private String location;
    @SerializedName("land_mark")
    private String landMark;
    private String village;
    private String taluk;
    private String mobile;
    @SerializedName("landline_no")
    private String landlineNo;

    public String getHouseName() {
        return houseName;
    }

    public String getLocality() {
        return locality;
    }

    public String getPostOffice() {
        return postOffice;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getStateId() {
        return stateId;
    }

    public String getCity() {
        return city;
    }

    public String getLocation() {
        return location;
    }

    public String getLandMark() {
        return landMark;
    }

    public String getVillage() {
        return village;
    }

    public String getTaluk() {
        return taluk;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLandlineNo() {
        return landlineNo;
    }
}
