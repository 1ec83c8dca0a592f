/*
 * Read-only set of partner preferences filled from JSON by Gson, covering personal, community and
 * place criteria plus free text under about_partner. Only marital_status, physical_status and
 * about_partner need @SerializedName; the other fields match their keys by name. Every value is a
 * String with no setters, and an absent key reads back as null.
 */
package com.weldelin.user.parinayam.Pojo;

import com.google.gson.annotations.SerializedName;

public class Partner_sub {
    @SerializedName("marital_status")
    private String maritalStatus;
    private String age;
    private String height;
    @SerializedName("physical_status")
    private String physicalStatus;
    private String subcaste;
    private String caste;
    private String star;
    /**
     * state, district and country are plain Strings here, unlike the country_id and state_id ids
     * in Location_sub.
     */
    private String state;
    private String district;
    private String country;
    @SerializedName("about_partner")
    private String aboutPartner;

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getPhysicalStatus() {
        return physicalStatus;
    }

    public String getSubcaste() {
        return subcaste;
    }

    public String getCaste() {
        return caste;
    }

    public String getStar() {
        return star;
    }

    public String getState() {
        return state;
    }

    public String getDistrict() {
        return district;
    }

    public String getCountry() {
        return country;
    }

    public String getAboutPartner() {
        return aboutPartner;
    }
}
