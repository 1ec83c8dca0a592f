/*
 * Declares the JSON endpoints the fragments call through Retrofit, each path relative to the base
 * URL the caller configures. The two lookups caste and country are plain GETs without parameters.
 * Every other method is a form-encoded POST whose @Field names are the exact keys sent, and most
 * of them start with the signed-in member's "userid". Responses are parsed by the Retrofit
 * instance's converter (Gson in the fragments shown) into the listed Pojo types. The five member
 * lists and search share Members, and photo deletion and the send-style actions share
 * InterestSendResponse.
 */
package com.weldelin.user.parinayam.Interface;

import com.weldelin.user.parinayam.Pojo.Basic;
import com.weldelin.user.parinayam.Pojo.CountryMain;
import com.weldelin.user.parinayam.Pojo.Education;
import com.weldelin.user.parinayam.Pojo.Educations;
import com.weldelin.user.parinayam.Pojo.Family;
import com.weldelin.user.parinayam.Pojo.Hobbie;
import com.weldelin.user.parinayam.Pojo.Home;
import com.weldelin.user.parinayam.Pojo.Horoscopesmain;
import com.weldelin.user.parinayam.Pojo.InterestSendResponse;
import com.weldelin.user.parinayam.Pojo.Interest_sent_received_main;
import com.weldelin.user.parinayam.Pojo.Location;
import com.weldelin.user.parinayam.Pojo.Login;
import com.weldelin.user.parinayam.Pojo.MainCast;
import com.weldelin.user.parinayam.Pojo.Members;
import com.weldelin.user.parinayam.Pojo.Partner;
import com.weldelin.user.parinayam.Pojo.PhotosMain;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Retrofit.create builds an implementation at runtime; each method returns a new Call, which can
 * be executed or enqueued only once.
 */
public interface RetrofitInterface {

    @GET("caste")
    Call<MainCast> caste();

    @GET("country")
    Call<CountryMain> country();

    @FormUrlEncoded
    @POST("login")
    Call<Login> login(@Field("email") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("home_view")
    Call<Home> home_view(@Field("userid") String userid);

    /**
     * The page goes out as a string form field, so callers pass a page number as text, such as
     * "1".
     */
    @FormUrlEncoded
    @POST("receive_interest")
    Call<Interest_sent_received_main> receive_interest(@Field("userid") String userid, @Field("page") String page);

    @FormUrlEncoded
    @POST("horoscope_view")
    Call<Horoscopesmain> horoscope_view(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("viewImageFile")
    Call<PhotosMain> viewImageFile(@Field("userid") String userid);

    /**
     * Unlike the other POSTs here, this one is keyed by photo_id rather than by the member's id.
     */
    @FormUrlEncoded
    @POST("profile_photo_delete")
    Call<InterestSendResponse> profile_photo_delete(@Field("photo_id") String photoId);

    @FormUrlEncoded
    @POST("partner")
    Call<Partner> partner(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("basicProfile")
    Call<Basic> basicProfile(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("location")
    Call<Location> location(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("family")
    Call<Family> family(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("hobbie")
    Call<Hobbie> hobbie(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("education")
    Call<Education> education(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("education_edit")
    Call<Educations> education_edit(@Field("userid") String userid,
                                    @Field("education") String education,
                                    @Field("college") String college,
                                    @Field("employed_in") String employedIn,
                                    @Field("occupation") String occupation,
                                    @Field("occup_details") String occupDetails,
                                    @Field("income_type") String incomeType,
                                    @Field("income_currency") String incomeCurrency,
                                    @Field("income") String income,
                                    @Field("qualification_level") String qualificationLevel,
                                    @Field("level_of_employment") String levelOfEmployment,
                                    @Field("company") String company);

    /**
     * The caller chooses request_type, so the same two member ids can be sent with different
     * types.
     */
    @FormUrlEncoded
    @POST("request_sent")
    Call<InterestSendResponse> request_sent(@Field("userid") String userid,
                                            @Field("matrimony_id") String matrimonyId,
                                            @Field("request_type") String requestType);

    @FormUrlEncoded
    @POST("shortlist_sent")
    Call<InterestSendResponse> shortlist_sent(@Field("userid") String userid,
                                              @Field("matrimony_id") String matrimonyId);

    @FormUrlEncoded
    @POST("message_sent")
    Call<InterestSendResponse> message_sent(@Field("userid") String userid,
                                            @Field("matrimony_id") String matrimonyId,
                                            @Field("message") String message);

    @FormUrlEncoded
    @POST("interest_sent")
    Call<InterestSendResponse> interest_sent(@Field("userid") String userid,
                                             @Field("matrimony_id") String matrimonyId);

    /**
     * inbox_view and outbox_view return the same Members type, which lets InboxFragment pick
     * either one with a single flag.
     */
    @FormUrlEncoded
    @POST("inbox_view")
    Call<Members> inbox_view(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("outbox_view")
    Call<Members> outbox_view(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("shortlist_view")
    Call<Members> shortlist_view(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("interestsent_view")
    Call<Members> interestsent_view(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("request_receive")
    Call<Members> request_receive(@Field("userid") String userid);

    /**
     * Eleven fields; ProfilesearchesFragment passes "" for any of the ten filters it was not
     * given, so each filter key has a value.
     */
    @FormUrlEncoded
    @POST("search")
    Call<Members> search(@Field("userid") String userid,
                         @Field("keyword") String keyword,
                         @Field("profileid") String profileid,
                         @Field("fromage") String fromage,
                         @Field("toage") String toage,
                         @Field("education") String education,
                         @Field("country") String country,
                         @Field("state") String state,
                         @Field("location") String location,
                         @Field("employed") String employed,
                         @Field("physical") String physical);
}
