/*
 * Read-only record of one person's education and work details, filled from JSON by Gson. The
 * @SerializedName annotations tie keys such as qualification_level, employed_in,
 * level_of_employment, occup_details and income_type to camelCase fields, and the rest use their
 * own names. Every value is a String with no setters, so income arrives as unparsed text and an
 * absent key reads back as null.
 */
package com.weldelin.user.parinayam.Pojo;

import com.google.gson.annotations.SerializedName;

public class Education_sub {
    @SerializedName("qualification_level")
    private String qualificationLevel;
    private String education;
    private String college;
    @SerializedName("employed_in")
    private String employedIn;
    @SerializedName("level_of_employment")
    private String levelOfEmployement;
    private String company;
    private String occupation;
    @SerializedName("occup_details")
    private String occupDetails;
    private String income;
    @SerializedName("income_type")
    private String incomeType;

    public String getQualificationLevel() {
        return qualificationLevel;
    }

    public String getEducation() {
        return education;
    }

    public String getCollege() {
        return college;
    }

    public String getEmployedIn() {
        return employedIn;
    }

    public String getLevelOfEmployement() {
        return levelOfEmployement;
    }

    public String getCompany() {
        return company;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getOccupDetails() {
        return occupDetails;
    }

    public String getIncome() {
        return income;
    }

    public String getIncomeType() {
        return incomeType;
    }
}
