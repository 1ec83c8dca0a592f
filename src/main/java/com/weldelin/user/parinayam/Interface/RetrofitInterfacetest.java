/*
 * Declares the write endpoints for registration, the profile edit screens and horoscope upload, as
 * a second Retrofit interface next to RetrofitInterface. Each form-encoded method posts one form
 * whose keys come from its @Field names. The five save endpoints here return Educations, and
 * registration returns RegisterMain. horoscope_add is the only multipart method: a text part for
 * the user id followed by any number of prebuilt file parts, the way SendhoroscopesFragment builds
 * them.
 */
package com.weldelin.user.parinayam.Interface;

import com.weldelin.user.parinayam.Pojo.Educations;
import com.weldelin.user.parinayam.Pojo.InterestSendResponse;
import com.weldelin.user.parinayam.Pojo.RegisterMain;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Created with Retrofit.create just like RetrofitInterface; because both use relative paths, they
 * can share one Retrofit instance and base URL.
 */
public interface RetrofitInterfacetest {

    /**
     * Thirty-two fields, identified by email rather than a userid. Location goes both as names
     * (country_living, residing_state, residing_city) and as ids (country_id, state_id, area_id),
     * so callers supply both sets.
     */
    @FormUrlEncoded
    @POST("regestration")
    Call<RegisterMain> regestration(@Field("email") String email,
                                    @Field("password") String password,
                                    @Field("created_by") String createdBy,
                                    @Field("name") String name,
                                    @Field("gender") String gender,
                                    @Field("dob") String dob,
                                    @Field("marital_status") String maritalStatus,
                                    @Field("religion") String religion,
                                    @Field("subcaste") String subcaste,
                                    @Field("mother_tongue") String motherTongue,
                                    @Field("country_living") String countryLiving,
                                    @Field("mobile") String mobile,
                                    @Field("about_me") String aboutMe,
                                    @Field("about_partner") String aboutPartner,
                                    @Field("height") String height,
                                    @Field("physical_status") String physicalStatus,
                                    @Field("residing_state") String residingState,
                                    @Field("residing_city") String residingCity,
                                    @Field("citizenship") String citizenship,
                                    @Field("gothra") String gothra,
                                    @Field("rassi") String rassi,
                                    @Field("star") String star,
                                    @Field("jadhakam") String jadhakam,
                                    @Field("country_id") String countryId,
                                    @Field("state_id") String stateId,
                                    @Field("area_id") String areaId,
                                    @Field("education") String education,
                                    @Field("employed_in") String employedIn,
                                    @Field("parents_no") String parentsNo,
                                    @Field("family_value") String familyValue,
                                    @Field("family_type") String familyType,
                                    @Field("family_status") String familyStatus);

    /**
     * Twelve partner-preference fields for the member named by userid; age and height each travel
     * as a single string, so any range format is left to the caller.
     */
    @FormUrlEncoded
    @POST("partner_add")
    Call<Educations> partner_add(@Field("userid") String userid,
                                 @Field("marital_status") String maritalStatus,
                                 @Field("age") String age,
                                 @Field("height") String height,
                                 @Field("physical_status") String physicalStatus,
                                 @Field("subcaste") String subcaste,
                                 @Field("caste") String caste,
                                 @Field("star") String star,
                                 @Field("state") String state,
                                 @Field("district") String district,
                                 @Field("country") String country,
                                 @Field("about_partner") String aboutPartner);

    /**
     * Twenty-one basic-profile fields; several keys, such as dob, religion, star and jadhakam, are
     * the same names registration sends, so the same values can feed both calls.
     */
    @FormUrlEncoded
    @POST("basicinfo_add")
    Call<Educations> basicinfo_add(@Field("userid") String userid,
                                   @Field("created_by") String createdBy,
                                   @Field("name") String name,
                                   @Field("dob") String dob,
                                   @Field("marital_status") String maritalStatus,
                                   @Field("birth_place") String birthPlace,
                                   @Field("height") String height,
                                   @Field("weight") String weight,
                                   @Field("body_type") String bodyType,
                                   @Field("complexion") String complexion,
                                   @Field("physical_status") String physicalStatus,
                                   @Field("religion") String religion,
                                   @Field("subcaste") String subcaste,
                                   @Field("mother_tongue") String motherTongue,
                                   @Field("language") String language,
                                   @Field("star") String star,
                                   @Field("jadhakam") String jadhakam,
                                   @Field("eating") String eating,
                                   @Field("smoking") String smoking,
                                   @Field("drinking") String drinking,
                                   @Field("about_me") String aboutMe);

    /**
     * Eighteen fields that mix names and ids as registration does (residing_state next to
     * state_id), plus address details, the mobile number and the pincode.
     */
    @FormUrlEncoded
    @POST("location_add")
    Call<Educations> location_add(@Field("userid") String userid,
                                  @Field("country_living") String countryLiving,
                                  @Field("residing_state") String residingState,
                                  @Field("residing_city") String residingCity,
                                  @Field("district") String district,
                                  @Field("country_id") String countryId,
                                  @Field("state_id") String stateId,
                                  @Field("area_id") String areaId,
                                  @Field("taluk") String taluk,
                                  @Field("village") String village,
                                  @Field("landline_no") String landlineNo,
                                  @Field("house_name") String houseName,
                                  @Field("locality") String locality,
                                  @Field("mobile") String mobile,
                                  @Field("post_office") String postOffice,
                                  @Field("land_mark") String landMark,
                                  @Field("location") String location,
                                  @Field("pincode") String pincode);

    /**
     * Seventeen fields; the four after userid use the same keys as registration, and brothers and
     * sisters go as strings, so any counts are formatted by the caller.
     */
    @FormUrlEncoded
    @POST("familyinfo_add")
    Call<Educations> familyinfo_add(@Field("userid") String userid,
                                    @Field("parents_no") String parentsNo,
                                    @Field("family_value") String familyValue,
                                    @Field("family_type") String familyType,
                                    @Field("family_status") String familyStatus,
                                    @Field("family_origin") String familyOrigin,
                                    @Field("father_name") String fatherName,
                                    @Field("father_fname") String fatherFname,
                                    @Field("father_occupation") String fatherOccupation,
                                    @Field("mother_name") String motherName,
                                    @Field("mother_fname") String motherFname,
                                    @Field("mother_occupation") String motherOccupation,
                                    @Field("brothers") String brothers,
                                    @Field("sisters") String sisters,
                                    @Field("siblings_details") String siblingsDetails,
                                    @Field("pradesika_sabha") String pradesikaSabha,
                                    @Field("about_family") String aboutFamily);

    /**
     * All hobbies travel in a single string field; how several are joined is left to the caller.
     */
    @FormUrlEncoded
    @POST("hobbies_add")
    Call<Educations> hobbies_add(@Field("userid") String userid,
                                 @Field("hobbies") String hobbies);

    @Multipart
    @POST("horoscope_add")
    Call<InterestSendResponse> horoscope_add(@Part("userid") RequestBody userid,
                                             @Part List<MultipartBody.Part> files);
}
