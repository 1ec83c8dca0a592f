/*
 * Read-only record of one profile's basic details, filled from JSON by Gson. @SerializedName ties
 * snake_case keys such as created_by, birth_place and about_me to camelCase fields, while
 * single-word keys like dob, star or religion share the field's own name. There are no setters, so
 * an instance holds only what the JSON carried, and a key absent from it reads back as null.
 */
package com.weldelin.user.parinayam.Pojo;

import com.google.gson.annotations.SerializedName;

public class Basic_sub {
    @SerializedName("created_by")
    private String createdBy;
    private String name;
    /**
     * dob is kept as raw text, so this class does no date parsing or format check.
     */
    private String dob;
    @SerializedName("birth_place")
    private String birthPlace;
    @SerializedName("marital_status")
    private String maritalStatus;
    /**
     * height and weight are Strings too, so units and number formats are whatever the JSON sends,
     * and arithmetic needs parsing first.
     */
    private String height;
    private String weight;
    @SerializedName("body_type")
    private String bodyType;
    private String complexion;
    @SerializedName("physical_status")
    private String physicalStatus;
    private String religion;
    private String subcaste;
    @SerializedName("mother_tongue")
    private String motherTongue;
    private String language;
    private String star;
    private String jadhakam;
    private String eating;
    private String smoking;
    private String drinking;
    @SerializedName("about_me")
    private String aboutMe;

    public String getCreatedBy() {
        return createdBy;
    }

    public String getName() {
        return name;
    }

    public String getDob() {
        return dob;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getBodyType() {
        return bodyType;
    }

    public String getComplexion() {
        return complexion;
    }

    public String getPhysicalStatus() {
        return physicalStatus;
    }

    public String getReligion() {
        return religion;
    }

    public String getSubcaste() {
        return subcaste;
    }

    public String getMotherTongue() {
        return motherTongue;
    }

    public String getLanguage() {
        return language;
    }

    public String getStar() {
        return star;
    }

    public String getJadhakam() {
        return jadhakam;
    }

    public String getEating() {
        return eating;
    }

    public String getSmoking() {
        return smoking;
    }

    public String getDrinking() {
        return drinking;
    }

    public String getAboutMe() {
        return aboutMe;
    }
}
