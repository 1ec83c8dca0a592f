/*
 * Shows one member's profile: the header (id, name, age, height, place, photo) comes straight from
 * the fragment arguments, while six collapsible sections each load their details from a web API
 * only when they are opened. A single click handler routes taps to the section toggles, to message
 * and interest dialogs, to shortlisting, to the horoscope or photo album screens, or to a photo
 * request. The matrimonyId argument keys every lookup and action. The user id read from default
 * SharedPreferences is sent with the shortlist and photo requests. Each network method builds its
 * own Retrofit client, shows a progress dialog and fills TextViews from the first record of the
 * reply, turning numeric codes into labels; contact details also map country, state and city ids
 * to names from local Realm tables.
 */
package com.weldelin.user.parinayam.Fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.weldelin.user.parinayam.Dialog.InterestDialog;
import com.weldelin.user.parinayam.Dialog.MessageDialog;
import com.weldelin.user.parinayam.Interface.RetrofitInterface;
import com.weldelin.user.parinayam.Pojo.Basic;
import com.weldelin.user.parinayam.Pojo.Education;
import com.weldelin.user.parinayam.Pojo.Family;
import com.weldelin.user.parinayam.Pojo.Hobbie;
import com.weldelin.user.parinayam.Pojo.InterestSendResponse;
import com.weldelin.user.parinayam.Pojo.Location;
import com.weldelin.user.parinayam.Pojo.Partner;
import com.weldelin.user.parinayam.R;
import com.weldelin.user.parinayam.RealmObj.CountryRealm;
import com.weldelin.user.parinayam.RealmObj.StateRealm;
import com.weldelin.user.parinayam.Utils.RealmController;

import io.realm.Realm;
import io.realm.RealmResults;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PartnerprofileFragment extends Fragment implements View.OnClickListener {
    /**
     * Base address for every Retrofit instance built in this class. Retrofit requires a base URL
     * that ends in a slash so that relative endpoint paths resolve under the api path.
     */
    private static final String BASE_URL = "https://matrimony.example/api/";
    //Components
    private RelativeLayout lbasic,leducation,lfamily,lpartner,lhobbies,lcontact;
    private ImageView icon1,icon2,icon3,icon4,icon5,icon6;
    /**
     * Header views, filled once by view_profile from the fragment arguments with no network call.
     */
    private TextView tvid,tvname,tvage,tvheight,tvlocation;
    /**
     * Value views for the six sections, grouped in the same order as the lookups in
     * initialize_components. Each is written only by the matching get method's success callback,
     * so it keeps its layout text until its section is first opened.
     */
    private TextView profile_created,name,gender,dob,birth_place,marital_status,height,body_type,tv_complexion,
            physical_status,relegion,sub_caste,mother_toung,languages,star,suddha_jathakam,eating_habit,smoking_habit,
            drinking_habit,about_me,levelof_education,highest_education,colleage,employedin,levelof_employment,
            company_working,occupation,occupation_detail,income,parents_contact,family_value,family_type,
            family_status,family_origin,fathers_name,fathers_address,fathers_occupation,mothers_name,mothers_address,
            mothers_occupation,no_brothers,no_sisters,sibling_indetail,pradeshika_sabha,about_myfamily,hobbies,
            partner_marital_status,partner_age,partner_height,partner_physical_status,partner_subcast,partner_star,
            partner_state,partner_district,about_partner,housename,locality,postoffice,country_living,residing_state,
            residing_city,location,landmark,village,taluk,mobile,land_line;
    /**
     * The ll*details layouts are the collapsible section bodies whose visibility onClick toggles;
     * the four rl* layouts are action buttons for message, interest, shortlist and horoscope.
     */
    private LinearLayout llBasicdetails,llEducationoccupation,llFamilydetails,llPartnerpreference,llHobbiesinterest,
            llContactdetails,rlMessagesent,rlInterestsent,rlShortlist,rlHoroscope;
    /**
     * Shows the thumbnail loaded by Glide and also acts as the button for the photo album or a
     * photo request, depending on photostatus.
     */
    private ImageView profile_pic;
    /**
     * Scrolled to its bottom by getContactDetails when contact data arrives.
     */
    private ScrollView scroll;
    //Variables
    private String matrimonyId,photo,proname,age,proheight,prolocation,userid;
    /**
     * Chooses what a tap on the photo does: false opens the album screen directly, true asks
     * whether to send a photo request. It defaults to false when the argument is missing.
     */
    private boolean photostatus;
    /**
     * Used only by getContactDetails to turn country, state and city ids into names.
     */
    private Realm realm;
    /**
     * Read only once, in onCreateView, to get the logged-in user id.
     */
    private SharedPreferences prefs;



    /**
     * Builds the screen in a fixed order. Views are bound first, because view_profile and
     * setup_listener both write into them. The arguments are read next, so the header has values
     * to show. Realm and the user id are fetched before listeners go on, so no click can reach a
     * network method while userid or realm is still unset.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_partner_profile,container,false);
        initialize_components(view);
        if(getArguments()!=null){
            // With no arguments bundle, every header value stays null and photostatus stays false,
            // so a photo tap opens the album and all requests carry a null id.
            matrimonyId=getArguments().getString("matrimonyId",null);
            photo=getArguments().getString("photo",null);
            proname=getArguments().getString("name",null);
            age=getArguments().getString("age",null);
            proheight=getArguments().getString("height",null);
            prolocation=getArguments().getString("location",null);
            photostatus=getArguments().getBoolean("photostatus",false);

        }
        // Obtained here so it is ready before getContactDetails can run its Realm queries.
        realm=RealmController.with(getActivity()).getRealm();
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Null when no "userid" entry has been stored; the value is passed unchanged to the
        // shortlist and photo requests.
        userid=prefs.getString("userid",null);
        view_profile();
        setup_listener();

        return view;
    }

    /**
     * Registers this fragment as the single listener for eleven views: four action buttons, the
     * photo and six section headers. onClick tells them apart by view id.
     */
    private void setup_listener() {
        rlMessagesent.setOnClickListener(this);
        rlInterestsent.setOnClickListener(this);
        rlShortlist.setOnClickListener(this);
        rlHoroscope.setOnClickListener(this);
        profile_pic.setOnClickListener(this);
        lbasic.setOnClickListener(this);
        leducation.setOnClickListener(this);
        lfamily.setOnClickListener(this);
        lpartner.setOnClickListener(this);
        lhobbies.setOnClickListener(this);
        lcontact.setOnClickListener(this);

    }

    /**
     * Binds every field to its view in the inflated layout. Each cast must match the widget type
     * declared in the layout, or a ClassCastException is thrown. An id not present in this layout
     * gives null, and the first use of that field then fails.
     */
    private void initialize_components(View view){
        //Components
        lbasic=(RelativeLayout)view.findViewById(R.id.Lbasic_details);
        leducation=(RelativeLayout)view.findViewById(R.id.L_education);
        lfamily=(RelativeLayout)view.findViewById(R.id.L_family);
        lpartner=(RelativeLayout)view.findViewById(R.id.L_partner);
        lhobbies=(RelativeLayout)view.findViewById(R.id.L_hobbies);
        lcontact=(RelativeLayout)view.findViewById(R.id.L_contact);
        rlMessagesent=(LinearLayout)view.findViewById(R.id.rlMessagesent);
        rlInterestsent=(LinearLayout)view.findViewById(R.id.rlInterestsent);
        rlShortlist=(LinearLayout)view.findViewById(R.id.rlShortlist);
        rlHoroscope = (LinearLayout)view.findViewById(R.id.rlHoroscope);
        llBasicdetails = (LinearLayout)view.findViewById(R.id.llBasicdetails);
        llEducationoccupation = (LinearLayout)view.findViewById(R.id.llEducationoccupation);
        llFamilydetails = (LinearLayout)view.findViewById(R.id.llFamilydetails);
        llHobbiesinterest = (LinearLayout)view.findViewById(R.id.llHobbiesinterest);
        llPartnerpreference = (LinearLayout)view.findViewById(R.id.llPartnerpreference);
        llContactdetails = (LinearLayout)view.findViewById(R.id.llContactdetails);
        icon1=(ImageView)view.findViewById(R.id.icon1);
        icon2=(ImageView)view.findViewById(R.id.icon2);
        icon3=(ImageView)view.findViewById(R.id.icon3);
        icon4=(ImageView)view.findViewById(R.id.icon4);
        icon5=(ImageView)view.findViewById(R.id.icon5);
        icon6=(ImageView)view.findViewById(R.id.icon6);
        tvid=(TextView)view.findViewById(R.id.tvId);
        tvname=(TextView)view.findViewById(R.id.tvName);
        tvage=(TextView)view.findViewById(R.id.tvAge);
        tvheight=(TextView)view.findViewById(R.id.tvHeight);
        tvlocation=(TextView)view.findViewById(R.id.tvPlace);
        profile_pic=(ImageView)view.findViewById(R.id.pro_pic);

        //Basic Details
        profile_created=(TextView)view.findViewById(R.id.tvprofile_create);
        name=(TextView)view.findViewById(R.id.tvuser_name);
        gender=(TextView)view.findViewById(R.id.tvuser_gender);
        dob=(TextView)view.findViewById(R.id.tvuser_dob);
        birth_place=(TextView)view.findViewById(R.id.tvbirth_place);
        marital_status=(TextView)view.findViewById(R.id.tvmarital_status);
        height=(TextView)view.findViewById(R.id.tvuser_height);
        body_type=(TextView)view.findViewById(R.id.tvbody_type);
        tv_complexion=(TextView)view.findViewById(R.id.tvcomplexion);
        physical_status=(TextView)view.findViewById(R.id.tvphysical_status);
        relegion=(TextView)view.findViewById(R.id.tvreligion);
        sub_caste=(TextView)view.findViewById(R.id.tvsub_caste);
        mother_toung=(TextView)view.findViewById(R.id.tvmother_tongue);
        languages=(TextView)view.findViewById(R.id.tvlanguages_known);
        star=(TextView)view.findViewById(R.id.tvstar);
        suddha_jathakam=(TextView)view.findViewById(R.id.tvsuddha_jadhagam);
        eating_habit=(TextView)view.findViewById(R.id.tveating_habits);
        smoking_habit=(TextView)view.findViewById(R.id.tvsmoking_habits);
        drinking_habit=(TextView)view.findViewById(R.id.tvdrinking_habits);
        about_me=(TextView)view.findViewById(R.id.tvabout_me);

        //Education Details
        levelof_education=(TextView)view.findViewById(R.id.tvlevel_education);
        highest_education=(TextView)view.findViewById(R.id.tvhighest_Education);
        colleage=(TextView)view.findViewById(R.id.tvcollege_institution);
        employedin=(TextView)view.findViewById(R.id.tvemployed_in);
        levelof_employment=(TextView)view.findViewById(R.id.tvlevel_employement);
        company_working=(TextView)view.findViewById(R.id.tvcompany_current_working);
        occupation=(TextView)view.findViewById(R.id.tvoccupation);
        occupation_detail=(TextView)view.findViewById(R.id.tvoccupation_detail);
        income=(TextView)view.findViewById(R.id.tvincome);

        //Family Details
        parents_contact=(TextView)view.findViewById(R.id.tvparent_contact);
        family_value=(TextView)view.findViewById(R.id.tvfamily_value);
        family_type=(TextView)view.findViewById(R.id.tvfamily_type);
        family_status=(TextView)view.findViewById(R.id.tvfamily_status);
        family_origin=(TextView)view.findViewById(R.id.tvfamily_origin);
        fathers_name=(TextView)view.findViewById(R.id.tvfather_name);
        fathers_address=(TextView)view.findViewById(R.id.tvfamily_address);
        fathers_occupation=(TextView)view.findViewById(R.id.tvfather_occupation);
        mothers_name=(TextView)view.findViewById(R.id.tvmother_name);
        mothers_address=(TextView)view.findViewById(R.id.tvmother_family_address);
        mothers_occupation=(TextView)view.findViewById(R.id.tvmother_occupation);
        no_brothers=(TextView)view.findViewById(R.id.tvno_brothers);
        no_sisters=(TextView)view.findViewById(R.id.tvno_sisters);
        sibling_indetail=(TextView)view.findViewById(R.id.tvsiblings_detail);
        pradeshika_sabha=(TextView)view.findViewById(R.id.tvpradesika_sabha);
        about_myfamily=(TextView)view.findViewById(R.id.tvabout_family);

        //Hobbies Interested
        hobbies=(TextView)view.findViewById(R.id.tvhobbies);

        //Partner Preferences
        partner_marital_status=(TextView)view.findViewById(R.id.tvpartner_marital_status);
        partner_age=(TextView)view.findViewById(R.id.tvpartner_age);
        partner_height=(TextView)view.findViewById(R.id.tvpartner_height);
        partner_physical_status=(TextView)view.findViewById(R.id.tvpartner_physical_status);
        partner_subcast=(TextView)view.findViewById(R.id.tvpartner_subcast);
        partner_star=(TextView)view.findViewById(R.id.tvpartner_star);
        partner_state=(TextView)view.findViewById(R.id.tvpartner_state);
        partner_district=(TextView)view.findViewById(R.id.tvpartner_district);
        about_partner=(TextView)view.findViewById(R.id.tvabout_partner);

        //Contact Details
        housename=(TextView)view.findViewById(R.id.tvhouse_name);
        locality=(TextView)view.findViewById(R.id.tvlocality);
        postoffice=(TextView)view.findViewById(R.id.tvpost_office);
        country_living=(TextView)view.findViewById(R.id.tvcountry_living);
        residing_state=(TextView)view.findViewById(R.id.tvresiding_state);
        residing_city=(TextView)view.findViewById(R.id.tvresiding_city);
        location=(TextView)view.findViewById(R.id.tvlocation);
        landmark=(TextView)view.findViewById(R.id.tvland_mark);
        village=(TextView)view.findViewById(R.id.tvvillage);
        taluk=(TextView)view.findViewById(R.id.tvthaluk);
        mobile=(TextView)view.findViewById(R.id.tvmobile_number);
        land_line=(TextView)view.findViewById(R.id.tvlandline_number);
        scroll=(ScrollView)view.findViewById(R.id.scroll);

    }

    /**
     * Fills the header only from the argument values, so it shows immediately with no request.
     */
    private void view_profile(){
        tvid.setText(matrimonyId);
        tvname.setText(proname);
        tvage.setText(age);
        tvheight.setText(proheight);
        tvlocation.setText(prolocation);
        // Glide needs a live context, so the image load is skipped when the fragment is no longer
        // attached; override(80, 80) asks Glide to decode the image at 80 by 80 pixels for the
        // thumbnail.
        if (getActivity()!=null)
            Glide.with(getActivity()).load(photo).override(80, 80).into(profile_pic);



    }
    @Override
    public void onClick(View view) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Dispatches on the id of the tapped view. An id with no case does nothing.
        switch (view.getId()) {
            case R.id.rlMessagesent:
                // The dialogs get the profile id under the key "matrimonyId", while the horoscope
                // and album screens below use "matrimonialId"; each receiver must read its own
                // key.
                Bundle mbundle = new Bundle();
                mbundle.putString("matrimonyId",matrimonyId);
                MessageDialog messageDialog = MessageDialog.newInstance();
                messageDialog.setArguments(mbundle);
                // Shown with an empty tag, so the tag cannot be used to find this dialog later.
                messageDialog.show(getFragmentManager(),"");
                break;
            case R.id.rlInterestsent:
                Bundle nbundle = new Bundle();
                nbundle.putString("matrimonyId",matrimonyId);
                InterestDialog interestDialog = InterestDialog.newInstance();
                interestDialog.setArguments(nbundle);
                interestDialog.show(getFragmentManager(),"");
                break;
            case R.id.rlShortlist:
                // Shortlisting needs no confirmation and goes straight to the server.
                sendShortlist();
                break;
            case R.id.rlHoroscope:
                Horoscopeview horoscopeview = new Horoscopeview();
                Bundle horobundle = new Bundle();
                horobundle.putString("matrimonialId",matrimonyId);
                horoscopeview.setArguments(horobundle);
                // Replaces whatever is in fl_container with the horoscope screen; the back-stack
                // entry lets Back return to this profile.
                getFragmentManager().beginTransaction().replace(R.id.fl_container,horoscopeview).addToBackStack("").commit();
                break;

            case R.id.pro_pic:
                // With photostatus false the album opens straight away; with it true the user is
                // first asked whether to send a photo request.
                if (!photostatus){
                    ImageAlbumFragment imageAlbumFragment = new ImageAlbumFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("matrimonialId",matrimonyId);
                    imageAlbumFragment.setArguments(bundle);
                    getFragmentManager().beginTransaction().replace(R.id.fl_container, imageAlbumFragment).addToBackStack("").commit();
                }else {
                    // Confirmation dialog for the photo request. OK sends the request, and Cancel
                    // only closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                    builder.setTitle("Request Photo");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog is passed on so that sendPhotoRequest closes it after the
                            // server replies, not at the moment OK is tapped.
                            sendPhotoRequest(dialog);
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }
                break;

            case R.id.icon7:
                // Uses the transaction begun at the top of onClick to show ImageviewFragment in
                // the shared container, with a back-stack entry.
                transaction.replace(R.id.fl_container, new ImageviewFragment());
                transaction.addToBackStack("");
                transaction.commit();
                break;
            // Each section header toggles its body. A visible body is hidden with no request. A
            // hidden body is shown and its data fetched again, so every reopen sends a fresh
            // request and overwrites the fields.
            case R.id.Lbasic_details:
                if(llBasicdetails.getVisibility()==View.VISIBLE) {
                    llBasicdetails.setVisibility(View.GONE);
                }else {
                    llBasicdetails.setVisibility(View.VISIBLE);
                    // The body becomes visible before the request returns, so it first shows
                    // whatever text its views already hold.
                    getBasicDetails();

                }
                break;

            case R.id.L_education:
                if(llEducationoccupation.getVisibility()==View.VISIBLE) {
                    llEducationoccupation.setVisibility(View.GONE);
                }else {
                    llEducationoccupation.setVisibility(View.VISIBLE);
                    getEducationoccupation();
                }
                break;

            case R.id.L_family:
                if(llFamilydetails.getVisibility()==View.VISIBLE) {
                    llFamilydetails.setVisibility(View.GONE);
                }else {
                    llFamilydetails.setVisibility(View.VISIBLE);
                    getFamilyDetails();

                }
                break;
            case R.id.L_partner:
                if(llPartnerpreference.getVisibility()==View.VISIBLE) {
                    llPartnerpreference.setVisibility(View.GONE);
                }else {
                    llPartnerpreference.setVisibility(View.VISIBLE);
                    getPartnerpreference();

                }
                break;
            case R.id.L_hobbies:
                if(llHobbiesinterest.getVisibility()==View.VISIBLE) {
                    llHobbiesinterest.setVisibility(View.GONE);
                }else {
                    llHobbiesinterest.setVisibility(View.VISIBLE);
                    getHobbiesInterest();
                }
                break;
            case R.id.L_contact:
                if(llContactdetails.getVisibility()==View.VISIBLE) {
                    llContactdetails.setVisibility(View.GONE);
                }else {
                    llContactdetails.setVisibility(View.VISIBLE);
                    getContactDetails();
                }
                break;
        }
    }

    /**
     * Sends a photo request from userid to matrimonyId, then closes the confirmation dialog once a
     * reply arrives. A progress dialog covers the wait. The call runs asynchronously through
     * enqueue, and Retrofit delivers the callbacks on the main thread on Android, so the views and
     * dialogs can be touched there directly.
     */
    private void sendPhotoRequest(final DialogInterface dialog){
        final ProgressDialog dialog1 = new ProgressDialog(getActivity());
        dialog1.setMessage("Please wait");
        dialog1.show();
        // Each request builds a fresh OkHttp client and Retrofit instance with a Gson converter;
        // none is shared between calls or methods.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterface retrofitInterface = retrofit.create(RetrofitInterface.class);
        // The third argument is a fixed request type sent with the sender and target ids.
        Call<InterestSendResponse> sendphotorequest = retrofitInterface.request_sent(userid,matrimonyId,"Photo Password Request");
        sendphotorequest.enqueue(new Callback<InterestSendResponse>() {
            @Override
            public void onResponse(Call<InterestSendResponse> call, Response<InterestSendResponse> response) {
                dialog1.dismiss();
                // Only a 2xx reply reaches the branches. Any other HTTP status removes the
                // progress dialog but leaves the confirmation dialog open and shows no message.
                if (response.isSuccessful()){
                    Boolean status = response.body().getStatus();
                    // The server status only picks a branch; both branches show the server's
                    // message and close the confirmation dialog.
                    if (status){
                        // The toast is skipped if the fragment was detached while the request was
                        // in flight.
                        if (getActivity()!=null)
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }else {
                        if (getActivity()!=null)
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                }
            }

            @Override
            public void onFailure(Call<InterestSendResponse> call, Throwable t) {
                // On a network failure both the progress dialog and the confirmation dialog close.
                dialog1.dismiss();
                if (getActivity()!=null)
                    Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }
        });
    }

    /**
     * Loads the contact section. Raw values are shown first, and the country, state and city ids
     * are then replaced by names where local Realm data has a match. The progress dialog is
     * dismissed as the first step of either callback, so it never outlives the request.
     */
    private void getContactDetails(){
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterface retrofitInterface = retrofit.create(RetrofitInterface.class);
        // The endpoint is keyed only by the profile id; the user id is not sent.
        Call<Location> reqlocation = retrofitInterface.location(matrimonyId);
        reqlocation.enqueue(new Callback<Location>() {
            @Override
            public void onResponse(Call<Location> call, Response<Location> response) {
                dialog.dismiss();
                // An empty location list leaves every contact field unchanged. Only the first
                // record is used, and any further records are ignored.
                if (response.isSuccessful() && !response.body().getLocation().isEmpty()){
                    // Scrolls the ScrollView to its bottom as the contact fields are filled.
                    scroll.fullScroll(View.FOCUS_DOWN);
                    housename.setText(response.body().getLocation().get(0).getHouseName());
                    locality.setText(response.body().getLocation().get(0).getLocality());
                    postoffice.setText(response.body().getLocation().get(0).getPostOffice());
                    // The country, state and city views first get the raw ids; the Realm lookups
                    // below overwrite them only when a match is found.
                    country_living.setText(response.body().getLocation().get(0).getCountryId());
                    residing_state.setText(response.body().getLocation().get(0).getStateId());
                    residing_city.setText(response.body().getLocation().get(0).getCity());
                    location.setText(response.body().getLocation().get(0).getLocation());
                    landmark.setText(response.body().getLocation().get(0).getLandMark());
                    village.setText(response.body().getLocation().get(0).getVillage());
                    taluk.setText(response.body().getLocation().get(0).getTaluk());
                    mobile.setText(response.body().getLocation().get(0).getMobile());
                    land_line.setText(response.body().getLocation().get(0).getLandlineNo());
                    // Replace the stored ids with names from the local Realm tables
                    if(response.body().getLocation().get(0).getCountryId() != null && !response.body().getLocation().get(0).getCountryId().isEmpty()){
                        // Looks the country id up in the local CountryRealm table and shows the
                        // name of the first match; an id with no match stays as it is.
                        RealmResults<CountryRealm> realmResults = realm.where(CountryRealm.class)
                                .equalTo("id",response.body().getLocation().get(0).getCountryId()).findAll();
                        // With no matching country the view keeps the raw id set above.
                        if (!realmResults.isEmpty())
                            country_living.setText(realmResults.get(0).getName());
                        // The state lookup is nested inside the country check, so a record with an
                        // empty country id keeps its raw state and city ids even if the state id
                        // is valid.
                        if(response.body().getLocation().get(0).getStateId() != null && !response.body().getLocation().get(0).getStateId().isEmpty()){
                            // Queries StateRealm by the state id; the first match supplies both
                            // the state name and the list of areas searched for the city.
                            RealmResults<StateRealm> realmResults1 = realm.where(StateRealm.class)
                                    .equalTo("id",response.body().getLocation().get(0).getStateId()).findAll();
                            if (!realmResults1.isEmpty())
                                residing_state.setText(realmResults1.get(0).getName());
                            // The city lookup runs only when a state was found, because the city
                            // id is resolved against that state's areas.
                            if(!realmResults1.isEmpty() && response.body().getLocation().get(0).getCity() != null && !response.body().getLocation().get(0).getCity().isEmpty()){
                                // Scans every area of the first matching state. Ids are compared
                                // ignoring case, and every match overwrites the view, so with
                                // duplicate ids the last match wins. With no match the raw city id
                                // stays.
                                for(int tmp = 0;tmp < realmResults1.get(0).getArea().size();tmp++){
                                    if(realmResults1.get(0).getArea().get(tmp).getId().equalsIgnoreCase(response.body().getLocation().get(0).getCity())){
                                        residing_city.setText(realmResults1.get(0).getArea().get(tmp).getName());
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Location> call, Throwable t) {
                dialog.dismiss();
                if (getActivity()!=null)
                    Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Loads the partner preference section from the first record of the reply. The marital and
     * physical status codes become labels, and the remaining fields are copied as they come.
     */
    private void getPartnerpreference(){
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterface retrofitInterface = retrofit.create(RetrofitInterface.class);
        Call<Partner> reqpartner = retrofitInterface.partner(matrimonyId);
        reqpartner.enqueue(new Callback<Partner>() {
            @Override
            public void onResponse(Call<Partner> call, Response<Partner> response) {
                dialog.dismiss();
                // A failed status or an empty partner list leaves the section's views unchanged.
                if (response.isSuccessful() && !response.body().getPartner().isEmpty()) {
                    // The codes run from "0" to "4"; for example "0" shows "Doesn't matter" and
                    // "4" shows "Never Married". A null or any other code, such as "5" or "",
                    // matches no branch and keeps the view's current text.
                    if (response.body().getPartner().get(0).getMaritalStatus() != null){
                        if (response.body().getPartner().get(0).getMaritalStatus().equalsIgnoreCase("0")){
                            partner_marital_status.setText("Doesn't matter");
                        }else if(response.body().getPartner().get(0).getMaritalStatus().equalsIgnoreCase("1")){
                            partner_marital_status.setText("Widow / Widower");
                        }else if(response.body().getPartner().get(0).getMaritalStatus().equalsIgnoreCase("2")){
                            partner_marital_status.setText("Divorced");
                        }else if(response.body().getPartner().get(0).getMaritalStatus().equalsIgnoreCase("3")){
                            partner_marital_status.setText("Separated");
                        }else if(response.body().getPartner().get(0).getMaritalStatus().equalsIgnoreCase("4")){
                            partner_marital_status.setText("Never Married");
                        }
                    }

                    // Age and height are shown exactly as the server sends them, with no
                    // formatting or units added.
                    partner_age.setText(response.body().getPartner().get(0).getAge());
                    partner_height.setText(response.body().getPartner().get(0).getHeight());
                    // Only "0" (Normal) and "1" (Physically Challenged) are mapped; anything else
                    // leaves the view as it was.
                    if (response.body().getPartner().get(0).getPhysicalStatus() != null){
                        if (response.body().getPartner().get(0).getPhysicalStatus().equalsIgnoreCase("0")){
                            partner_physical_status.setText("Normal");
                        }else if (response.body().getPartner().get(0).getPhysicalStatus().equalsIgnoreCase("1")){
                            partner_physical_status.setText("Physically Challenged");
                        }
                    }
                    // Subcaste, star, state and district are shown as the server sends them; no
                    // Realm lookup is done for this state and district, unlike in the contact
                    // section.
                    partner_subcast.setText(response.body().getPartner().get(0).getSubcaste());
                    partner_star.setText(response.body().getPartner().get(0).getStar());
                    partner_state.setText(response.body().getPartner().get(0).getState());
                    partner_district.setText(response.body().getPartner().get(0).getDistrict());
                    about_partner.setText(response.body().getPartner().get(0).getAboutPartner());
                }
            }

            @Override
            public void onFailure(Call<Partner> call, Throwable t) {
                dialog.dismiss();
                if (getActivity()!=null)
                    Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the hobbies section, which is a single text field taken from the first hobby record.
     */
    private void getHobbiesInterest(){
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterface retrofitInterface = retrofit.create(RetrofitInterface.class);
        Call<Hobbie> reqhobbie = retrofitInterface.hobbie(matrimonyId);
        reqhobbie.enqueue(new Callback<Hobbie>() {
            @Override
            public void onResponse(Call<Hobbie> call, Response<Hobbie> response) {
                dialog.dismiss();
                // An empty hobby list or an unsuccessful reply leaves the hobbies text unchanged.
                if (response.isSuccessful() && !response.body().getHobby().isEmpty()) {
                    hobbies.setText(response.body().getHobby().get(0).getHobbies());
                }
            }

            @Override
            public void onFailure(Call<Hobbie> call, Throwable t) {
                dialog.dismiss();
                if (getActivity()!=null)
                    Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the family section from the first record of the reply. Three coded fields (value, type
     * and status) become labels, and the other fields are copied as they come.
     */
    private void getFamilyDetails(){
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterface retrofitInterface = retrofit.create(RetrofitInterface.class);
        Call<Family> reqfamily = retrofitInterface.family(matrimonyId);
        reqfamily.enqueue(new Callback<Family>() {
            @Override
            public void onResponse(Call<Family> call, Response<Family> response) {
                dialog.dismiss();
                if (response.isSuccessful() && !response.body().getFamily().isEmpty()) {

                    // The parents' contact number is shown as received.
                    parents_contact.setText(response.body().getFamily().get(0).getParentsNo());
                    // Family value codes map "0" to "3", from "Orthodox" to "Liberal"; for example
                    // "2" shows "Moderate". A code outside that range keeps the view's current
                    // text.
                    if (response.body().getFamily().get(0).getFamilyValue() != null && response.body().getFamily().get(0).getFamilyValue() != ""){
                        if (response.body().getFamily().get(0).getFamilyValue().equalsIgnoreCase("0")){
                            family_value.setText("Orthodox");
                        }else if(response.body().getFamily().get(0).getFamilyValue().equalsIgnoreCase("1")){
                            family_value.setText("Traditional");
                        }else if(response.body().getFamily().get(0).getFamilyValue().equalsIgnoreCase("2")){
                            family_value.setText("Moderate");
                        }else if(response.body().getFamily().get(0).getFamilyValue().equalsIgnoreCase("3")){
                            family_value.setText("Liberal");
                        }
                    }
                    // Only "0" (Joint family) and "1" (Nuclear family) are mapped.
                    if (response.body().getFamily().get(0).getFamilyType() != null && response.body().getFamily().get(0).getFamilyType() != ""){
                        if (response.body().getFamily().get(0).getFamilyType().equalsIgnoreCase("0")){
                            family_type.setText("Joint family");
                        }else if(response.body().getFamily().get(0).getFamilyType().equalsIgnoreCase("1")){
                            family_type.setText("Nuclear family");
                        }
                    }
                    // Five status levels are mapped, "0" to "4" from "Lower" to "Upper"; for
                    // example "3" shows "Upper middle".
                    if(response.body().getFamily().get(0).getFamilyStatus() != null && response.body().getFamily().get(0).getFamilyStatus() != ""){
                        if (response.body().getFamily().get(0).getFamilyStatus().equalsIgnoreCase("0")){
                            family_status.setText("Lower");
                        }else if(response.body().getFamily().get(0).getFamilyStatus().equalsIgnoreCase("1")){
                            family_status.setText("Lower middle");
                        }else if(response.body().getFamily().get(0).getFamilyStatus().equalsIgnoreCase("2")){
                            family_status.setText("Middle");
                        }else if(response.body().getFamily().get(0).getFamilyStatus().equalsIgnoreCase("3")){
                            family_status.setText("Upper middle");
                        }else if(response.body().getFamily().get(0).getFamilyStatus().equalsIgnoreCase("4")){
                            family_status.setText("Upper");
                        }
                    }
                    // The remaining family fields, including the sibling counts, are copied as
                    // strings with no conversion.
                    family_origin.setText(response.body().getFamily().get(0).getFamilyOrigin());
                    fathers_name.setText(response.body().getFamily().get(0).getFatherName());
                    // The father's and mother's address views are filled from the getFatherFname
                    // and getMotherFname fields of the record.
                    fathers_address.setText(response.body().getFamily().get(0).getFatherFname());
                    fathers_occupation.setText(response.body().getFamily().get(0).getFatherOccupation());
                    mothers_name.setText(response.body().getFamily().get(0).getMotherName());
                    mothers_address.setText(response.body().getFamily().get(0).getMotherFname());
                    mothers_occupation.setText(response.body().getFamily().get(0).getMotherOccupation());
                    no_brothers.setText(response.body().getFamily().get(0).getBrothers());
                    no_sisters.setText(response.body().getFamily().get(0).getSisters());
                    sibling_indetail.setText(response.body().getFamily().get(0).getSiblingsDetails());
                    pradeshika_sabha.setText(response.body().getFamily().get(0).getPradesikaSabha());
                    about_myfamily.setText(response.body().getFamily().get(0).getAboutFamily());
                }
            }

            @Override
            public void onFailure(Call<Family> call, Throwable t) {
                dialog.dismiss();
                if (getActivity()!=null)
                    Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the education and occupation section from the first record of the reply. Only the
     * employment sector is decoded; every other field is shown as received.
     */
    private void getEducationoccupation(){
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterface retrofitInterface = retrofit.create(RetrofitInterface.class);
        Call<Education> reqeducation = retrofitInterface.education(matrimonyId);
        reqeducation.enqueue(new Callback<Education>() {
            @Override
            public void onResponse(Call<Education> call, Response<Education> response) {
                dialog.dismiss();
                // An unsuccessful reply or an empty education list leaves the section unchanged.
                if (response.isSuccessful() && !response.body().getEducation().isEmpty()){

                    levelof_education.setText(response.body().getEducation().get(0).getQualificationLevel());
                    highest_education.setText(response.body().getEducation().get(0).getEducation());
                    colleage.setText(response.body().getEducation().get(0).getCollege());
                    // Sector codes "0" to "6" map to labels; for example "2" shows "PSU" and "5"
                    // shows "Kazhakam". Any other value leaves the view's current text.
                    if(response.body().getEducation().get(0).getEmployedIn() != null && response.body().getEducation().get(0).getEmployedIn() != ""){
                        if (response.body().getEducation().get(0).getEmployedIn().equalsIgnoreCase("0")){
                            employedin.setText("State");
                        }else if (response.body().getEducation().get(0).getEmployedIn().equalsIgnoreCase("1")){
                            employedin.setText("Central");
                        }else if(response.body().getEducation().get(0).getEmployedIn().equalsIgnoreCase("2")) {
                            employedin.setText("PSU");
                        }else if(response.body().getEducation().get(0).getEmployedIn().equalsIgnoreCase("3")){
                            employedin.setText("Private");
                        }else if(response.body().getEducation().get(0).getEmployedIn().equalsIgnoreCase("4")){
                            employedin.setText("Self Employed");
                        }else if(response.body().getEducation().get(0).getEmployedIn().equalsIgnoreCase("5")){
                            employedin.setText("Kazhakam");
                        }else if(response.body().getEducation().get(0).getEmployedIn().equalsIgnoreCase("6")){
                            employedin.setText("Other");
                        }
                    }
                    // Employment level, company, occupation, occupation details and income are all
                    // shown as received, with no formatting.
                    levelof_employment.setText(response.body().getEducation().get(0).getLevelOfEmployement());
                    company_working.setText(response.body().getEducation().get(0).getCompany());
                    occupation.setText(response.body().getEducation().get(0).getOccupation());
                    occupation_detail.setText(response.body().getEducation().get(0).getOccupDetails());
                    income.setText(response.body().getEducation().get(0).getIncome());

                }

            }

            @Override
            public void onFailure(Call<Education> call, Throwable t) {
                dialog.dismiss();
                if (getActivity()!=null)
                    Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the basic details section from the first record of the reply. Eight coded fields
     * (marital status, body type, complexion, physical status, jadhakam, eating, smoking and
     * drinking) are turned into labels, and the rest are copied as they come.
     */
    private void getBasicDetails(){
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterface retrofitInterface = retrofit.create(RetrofitInterface.class);
        Call<Basic> reqbasic = retrofitInterface.basicProfile(matrimonyId);
        reqbasic.enqueue(new Callback<Basic>() {
            @Override
            public void onResponse(Call<Basic> call, Response<Basic> response) {
                dialog.dismiss();
                // An unsuccessful reply or an empty basic list leaves every field in the section
                // unchanged.
                if (response.isSuccessful() && !response.body().getBasic().isEmpty()){
                    // The creator, name, date of birth, birth place and height values are shown
                    // exactly as received.
                    profile_created.setText(response.body().getBasic().get(0).getCreatedBy());
                    name.setText(response.body().getBasic().get(0).getName());
                    dob.setText(response.body().getBasic().get(0).getDob());
                    birth_place.setText(response.body().getBasic().get(0).getBirthPlace());
                    height.setText(response.body().getBasic().get(0).getHeight());
                    // Here "0" means "Unmarried", unlike the partner section, where "0" means
                    // "Doesn't matter". Codes "1" to "3" match in both sections, for example "2"
                    // shows "Divorced".
                    if(response.body().getBasic().get(0).getMaritalStatus() != null && response.body().getBasic().get(0).getMaritalStatus() != ""){
                        if (response.body().getBasic().get(0).getMaritalStatus().equalsIgnoreCase("0")){
                            marital_status.setText("Unmarried");
                        }else if(response.body().getBasic().get(0).getMaritalStatus().equalsIgnoreCase("1")){
                            marital_status.setText("Widow / Widower");
                        }else if(response.body().getBasic().get(0).getMaritalStatus().equalsIgnoreCase("2")){
                            marital_status.setText("Divorced");
                        }else if(response.body().getBasic().get(0).getMaritalStatus().equalsIgnoreCase("3")){
                            marital_status.setText("Separated");
                        }
                    }
                    // Body type codes "0" to "3" map from "Slim" to "Heavy"; for example "1" shows
                    // "Athletic".
                    if (response.body().getBasic().get(0).getBodyType() != null && response.body().getBasic().get(0).getBodyType()!= ""){
                        if(response.body().getBasic().get(0).getBodyType().equalsIgnoreCase("0")) {
                            body_type.setText("Slim");
                        }else if(response.body().getBasic().get(0).getBodyType().equalsIgnoreCase("1")){
                            body_type.setText("Athletic");
                        }else if(response.body().getBasic().get(0).getBodyType().equalsIgnoreCase("2")){
                            body_type.setText("Average");
                        }else if(response.body().getBasic().get(0).getBodyType().equalsIgnoreCase("3")){
                            body_type.setText("Heavy");
                        }
                    }
                    // Five complexion codes are mapped, "0" (Very Fair) through "4" (Dark); for
                    // example "3" shows "Wheatish brown".
                    if(response.body().getBasic().get(0).getComplexion() != null && response.body().getBasic().get(0).getComplexion() != ""){
                        if (response.body().getBasic().get(0).getComplexion().equalsIgnoreCase("0")){
                            tv_complexion.setText("Very Fair");
                        }else if(response.body().getBasic().get(0).getComplexion().equalsIgnoreCase("1")){
                            tv_complexion.setText("Fair");
                        }else if(response.body().getBasic().get(0).getComplexion().equalsIgnoreCase("2")){
                            tv_complexion.setText("Medium");
                        }else if(response.body().getBasic().get(0).getComplexion().equalsIgnoreCase("3")){
                            tv_complexion.setText("Wheatish brown");
                        }else if(response.body().getBasic().get(0).getComplexion().equalsIgnoreCase("4")){
                            tv_complexion.setText("Dark");
                        }
                    }
                    // Only "0" and "1" are mapped, the same as for partner physical status.
                    if(response.body().getBasic().get(0).getPhysicalStatus() != null && response.body().getBasic().get(0).getPhysicalStatus() != ""){
                        if (response.body().getBasic().get(0).getPhysicalStatus().equalsIgnoreCase("0")){
                            physical_status.setText("Normal");
                        }else if(response.body().getBasic().get(0).getPhysicalStatus().equalsIgnoreCase("1")){
                            physical_status.setText("Physically Challenged");
                        }
                    }
                    // Religion, subcaste, mother tongue, languages and star are shown as the
                    // server sends them.
                    relegion.setText(response.body().getBasic().get(0).getReligion());
                    sub_caste.setText(response.body().getBasic().get(0).getSubcaste());
                    mother_toung.setText(response.body().getBasic().get(0).getMotherTongue());
                    languages.setText(response.body().getBasic().get(0).getLanguage());
                    star.setText(response.body().getBasic().get(0).getStar());
                    // "0" shows "Yes", "1" shows "No" and "2" shows the third label; any other
                    // value leaves the view unchanged.
                    if (response.body().getBasic().get(0).getJadhakam() != null && response.body().getBasic().get(0).getJadhakam() != ""){
                        if (response.body().getBasic().get(0).getJadhakam().equalsIgnoreCase("0")){
                            suddha_jathakam.setText("Yes");
                        }else if(response.body().getBasic().get(0).getJadhakam().equalsIgnoreCase("1")){
                            suddha_jathakam.setText("No");
                        }else if(response.body().getBasic().get(0).getJadhakam().equalsIgnoreCase("2")){
                            suddha_jathakam.setText("Don't No");
                        }
                    }
                    // Eating codes "0" to "3"; for example "2" shows "Eggetarian" and "3" shows
                    // "Vegan".
                    if(response.body().getBasic().get(0).getEating() != null && response.body().getBasic().get(0).getEating() != ""){
                        if (response.body().getBasic().get(0).getEating().equalsIgnoreCase("0")){
                            eating_habit.setText("Vegetarian");
                        }else if(response.body().getBasic().get(0).getEating().equalsIgnoreCase("1")){
                            eating_habit.setText("Non vegetarian");
                        }else if(response.body().getBasic().get(0).getEating().equalsIgnoreCase("2")){
                            eating_habit.setText("Eggetarian");
                        }else if(response.body().getBasic().get(0).getEating().equalsIgnoreCase("3")){
                            eating_habit.setText("Vegan");
                        }
                    }
                    // Smoking codes "0" to "2" run from non-smoker to regular smoker; for example
                    // "1" shows "Light / Social smoker".
                    if (response.body().getBasic().get(0).getSmoking() != null && response.body().getBasic().get(0).getSmoking() != ""){
                        if (response.body().getBasic().get(0).getSmoking().equalsIgnoreCase("0")){
                            smoking_habit.setText("Non-smoker");
                        }else if(response.body().getBasic().get(0).getSmoking().equalsIgnoreCase("1")){
                            smoking_habit.setText("Light / Social smoker");
                        }else if(response.body().getBasic().get(0).getSmoking().equalsIgnoreCase("2")){
                            smoking_habit.setText("Regular Smoker");
                        }
                    }
                    // Drinking codes follow the same three-level scheme as smoking; for example
                    // "2" shows "Regular drinker".
                    if (response.body().getBasic().get(0).getDrinking() != null && response.body().getBasic().get(0).getDrinking() != ""){
                        if (response.body().getBasic().get(0).getDrinking().equalsIgnoreCase("0")){
                            drinking_habit.setText("Non-drinker");
                        }else if(response.body().getBasic().get(0).getDrinking().equalsIgnoreCase("1")){
                            drinking_habit.setText("Light / Social drinker");
                        }else if(response.body().getBasic().get(0).getDrinking().equalsIgnoreCase("2")){
                            drinking_habit.setText("Regular drinker");
                        }
                    }
                    // The free-text about-me field is shown last, as received.
                    about_me.setText(response.body().getBasic().get(0).getAboutMe());

                }

            }

            @Override
            public void onFailure(Call<Basic> call, Throwable t) {
                dialog.dismiss();
                if (getActivity()!=null)
                    Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adds the viewed profile to the user's shortlist on the server and shows the server's reply
     * as a toast. No confirmation is asked, and repeated taps send repeated requests.
     */
    private void sendShortlist() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterface retrofitInterface = retrofit.create(RetrofitInterface.class);
        // Sends both the logged-in user id and the profile id; a null userid from preferences is
        // sent as it is.
        Call<InterestSendResponse> sendshortlist = retrofitInterface.shortlist_sent(userid,matrimonyId);
        sendshortlist.enqueue(new Callback<InterestSendResponse>() {
            @Override
            public void onResponse(Call<InterestSendResponse> call, Response<InterestSendResponse> response) {
                dialog.dismiss();
                // A non-2xx reply only removes the progress dialog and shows nothing to the user.
                if (response.isSuccessful()){
                    Boolean status = response.body().getStatus();
                    if (status){
                        // The toast on a reply also requires the fragment to be visible, so the
                        // server message is dropped if the user has navigated to another screen;
                        // the failure toast below checks only that the fragment is attached.
                        if (getActivity()!=null && isVisible())
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }else {
                        if (getActivity()!=null && isVisible())
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<InterestSendResponse> call, Throwable t) {
                // Any network or conversion failure gives the same generic message used by every
                // request in this class.
                dialog.dismiss();
                if (getActivity()!=null)
                    Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
