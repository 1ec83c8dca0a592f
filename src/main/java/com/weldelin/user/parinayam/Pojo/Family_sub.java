/*
 * Read-only record of a profile's family details, filled by Gson from JSON with snake_case keys.
 * Each multi-word field carries a @SerializedName naming its key, such as father_occupation or
 * about_family, while brothers and sisters map by their own names. With no setters, an instance
 * only reflects what the JSON held.
 */
package com.weldelin.user.parinayam.Pojo;

import com.google.gson.annotations.SerializedName;

public class Family_sub {
    @SerializedName("parents_no")
    private String parentsNo;
    @SerializedName("family_value")
    private String familyValue;
    @SerializedName("family_type")
    private String familyType;
    @SerializedName("family_status")
    private String familyStatus;
    @SerializedName("family_origin")
    private String familyOrigin;
    @SerializedName("father_name")
    private String fatherName;
    @SerializedName("father_fname")
    private String fatherFname;
    @SerializedName("father_occupation")
    private String fatherOccupation;
    @SerializedName("mother_name")
    private String motherName;
    @SerializedName("mother_fname")
    private String motherFname;
    @SerializedName("mother_occupation")
    private String motherOccupation;
    /**
     * brothers, sisters and parents_no are text, not ints, so a reader must parse them and cope
     * with null or non-numeric values; a missing key gives null, not zero.
     */
    private String brothers;
    private String sisters;
    @SerializedName("siblings_details")
    private String siblingsDetails;
    @SerializedName("pradesika_sabha")
    private String pradesikaSabha;
    @SerializedName("about_family")
    private String aboutFamily;

    public String getParentsNo() {
        return parentsNo;
    }

    public String getFamilyValue() {
        return familyValue;
    }

    public String getFamilyType() {
        return familyType;
    }

    public String getFamilyStatus() {
        return familyStatus;
    }

    public String getFamilyOrigin() {
        return familyOrigin;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getFatherFname() {
        return fatherFname;
    }

    public String getFatherOccupation() {
        return fatherOccupation;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getMotherFname() {
        return motherFname;
    }

    public String getMotherOccupation() {
        return motherOccupation;
    }

    public String getBrothers() {
        return brothers;
    }

    public String getSisters() {
        return sisters;
    }

    public String getSiblingsDetails() {
        return siblingsDetails;
    }

    public String getPradesikaSabha() {
        return pradesikaSabha;
    }

    public String getAboutFamily() {
        return aboutFamily;
    }
}
