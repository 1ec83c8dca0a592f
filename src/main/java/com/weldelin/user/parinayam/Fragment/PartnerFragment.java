/*
 * Edits a user's partner-preference profile: the screen loads the saved preferences from the
 * server, lets each field be filled from a pick-list dialog, then validates the fields and posts
 * them back. Clicking a picker field goes through onClick to an opener method. The opener builds a
 * list, either fixed in code or read from the local Realm store, and shows BasicinfoDialog or
 * CountryDialog. The chosen value comes back through the basicdialog or itemselection callback,
 * which writes it into the matching EditText by a string key. Country, state and district form a
 * chain in which each picked id, kept in a field, selects the next level's list; on save, display
 * labels are turned back into the server's codes and range strings.
 */
package com.weldelin.user.parinayam.Fragment;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.weldelin.user.parinayam.Dialog.BasicinfoDialog;
import com.weldelin.user.parinayam.Dialog.CountryDialog;
import com.weldelin.user.parinayam.Interface.RetrofitInterface;
import com.weldelin.user.parinayam.Interface.RetrofitInterfacetest;
import com.weldelin.user.parinayam.Pojo.DialogItemclass;
import com.weldelin.user.parinayam.Pojo.Educations;
import com.weldelin.user.parinayam.Pojo.Items;
import com.weldelin.user.parinayam.Pojo.Partner;
import com.weldelin.user.parinayam.Pojo.Partner_sub;
import com.weldelin.user.parinayam.R;
import com.weldelin.user.parinayam.RealmObj.AreaRealm;
import com.weldelin.user.parinayam.RealmObj.CastMain;
import com.weldelin.user.parinayam.RealmObj.Caste;
import com.weldelin.user.parinayam.RealmObj.CountryMainRealm;
import com.weldelin.user.parinayam.RealmObj.CountryRealm;
import com.weldelin.user.parinayam.RealmObj.StateRealm;
import com.weldelin.user.parinayam.RealmObj.subcaste;
import com.weldelin.user.parinayam.Utils.RealmController;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The fragment is its own click listener, so a single onClick dispatches every picker field and
 * the save button by view id.
 */
public class PartnerFragment extends Fragment implements View.OnClickListener{

    Button save;
    /**
     * Text fields bound in Initialize_components; all except about_partner also get a click
     * listener that opens a picker.
     */
    EditText marital_status,age,height,physical_status,subcast,star,residing_state,residing_district,about_partner;
    /**
     * Obtained from RealmController in onCreateView; the caste, subcaste, country, state and
     * district openers query it for their lists.
     */
    private Realm realm;
    private EditText Maincaste,toage,toheight,residing_country;
    /**
     * Handed to every BasicinfoDialog the openers create; it is assigned in onCreateView, so the
     * openers depend on onCreateView having run first.
     */
    private BasicinfoDialog.basicinfodialog basicdialog;
    /**
     * Handed to every CountryDialog; like basicdialog it is assigned in onCreateView.
     */
    private CountryDialog.selection itemselection;
    /**
     * Account id read from default shared preferences under "userid" and sent with both the load
     * and the save request; it is null when that key is absent.
     */
    private String userId;
    private SharedPreferences prefs;
    /**
     * Ids of the last picked country, state and area. They start empty so residingstate and
     * residingdistrict do nothing until a pick is made, and only the itemselection callback
     * assigns them; the server pre-fill does not.
     */
    private String state_id="",area_id="",country_id="";


    /**
     * Views must be looked up before listeners are attached, so the order of the first calls
     * matters. partner_edit only enqueues the load; its response arrives later on the main thread,
     * after the rest of this method has run and the callbacks exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profie_edit__partner_preference, container, false);
        realm= RealmController.with(getActivity()).getRealm();
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        userId= prefs.getString("userid", null);
        Initialize_components(rootView);
        Setonclick_listeners();
        partner_edit();
        // Pre-fills Maincaste with the first caste name of the first stored CastMain record, so at
        // least one such record is expected. If the server later returns a non-empty caste,
        // partner_edit replaces this default.
        final RealmResults<CastMain> castdat=realm.where(CastMain.class).findAll();
        for(int i=0;i<castdat.get(0).getCasteobj().size();i++){
            Maincaste.setText(castdat.get(0).getCasteobj().get(0).getName());
        }
        // Receives a pick from CountryDialog, where type is the key the opener put in the bundle.
        // Picking a higher level clears the lower levels' texts, so a newly chosen country never
        // shows a district that belongs to the previous country's state.
        itemselection=new CountryDialog.selection() {
            @Override
            public void selection(String selectionvalue, String id,String type) {
                if(type.equalsIgnoreCase("country")){
                    residing_country.setText(selectionvalue);
                    residing_state.setText("");
                    residing_district.setText("");
                    country_id=id;
                }
                else if(type.equalsIgnoreCase("state")){
                    residing_state.setText(selectionvalue);
                    residing_district.setText("");
                    state_id=id;
                }
                else if(type.equalsIgnoreCase("area")){
                    residing_district.setText(selectionvalue);
                    area_id=id;
                }
            }
        };
        // Receives a pick from BasicinfoDialog and routes it by the key each opener stored under
        // "key". For example, key "fromage" with info "25" sets the age field to 25, while an
        // unrecognised key is ignored.
        basicdialog=new BasicinfoDialog.basicinfodialog() {
            @Override
            public void basicinfo(String info, String key) {
                if (key.equalsIgnoreCase("marital")) {
                        marital_status.setText(info);
                } else if (key.equalsIgnoreCase("fromage")) {
                    age.setText(info);
                } else if (key.equalsIgnoreCase("toage")) {
                    toage.setText(info);
                } else if (key.equalsIgnoreCase("fromheight")) {
                    height.setText(info);
                } else if (key.equalsIgnoreCase("toheight")) {
                    toheight.setText(info);
                } else if (key.equalsIgnoreCase("physical")) {
                    physical_status.setText(info);
                } else if (key.equalsIgnoreCase("caste")) {
                    Maincaste.setText(info);
                } else if (key.equalsIgnoreCase("subcaste")) {
                    subcast.setText(info);
                } else if (key.equalsIgnoreCase("star")) {
                    star.setText(info);
                }
            }
        };
        return rootView;
    }

    /**
     * about_partner gets no listener here, so it is the one field that is typed rather than
     * picked.
     */
    private void Setonclick_listeners() {
        marital_status.setOnClickListener(this);
        age.setOnClickListener(this);
        toage.setOnClickListener(this);
        height.setOnClickListener(this);
        toheight.setOnClickListener(this);
        physical_status.setOnClickListener(this);
        subcast.setOnClickListener(this);
        Maincaste.setOnClickListener(this);
        star.setOnClickListener(this);
        residing_country.setOnClickListener(this);
        residing_state.setOnClickListener(this);
        residing_district.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    private void Initialize_components(View rootView) {
        marital_status=(EditText)rootView.findViewById(R.id.marital_status);
        age=(EditText)rootView.findViewById(R.id.age);
        toage=(EditText)rootView.findViewById(R.id.toage);
        height=(EditText)rootView.findViewById(R.id.Height);
        toheight=(EditText)rootView.findViewById(R.id.toHeight);
        physical_status=(EditText)rootView.findViewById(R.id.Physical_status);
        subcast=(EditText)rootView.findViewById(R.id.Subcast);
        Maincaste=(EditText)rootView.findViewById(R.id.Maincaste);
        star=(EditText)rootView.findViewById(R.id.Star);
        residing_country=(EditText)rootView.findViewById(R.id.Residing_country);
        residing_state=(EditText)rootView.findViewById(R.id.Residing_state);
        residing_district=(EditText)rootView.findViewById(R.id.Residing_district);
        about_partner=(EditText)rootView.findViewById(R.id.about_partner);
        save = (Button) rootView.findViewById(R.id.save);
    }

    /**
     * Each case calls the opener or the save method for that view; any other id falls through
     * without action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.marital_status: {
                maritalstatus();
                break;
            }
            case R.id.age: {
                fromageval();
                break;
            }
            case R.id.toage: {
                toageval();
                break;
            }
            case R.id.Height: {
                fromheightval();
                break;
            }
            case R.id.toHeight: {
                toheightval();
                break;
            }
            case R.id.Physical_status: {
                physicalstatus();
                break;
            }
            case R.id.Subcast: {
                subcaste();
                break;
            }
            case R.id.Maincaste: {
                maincaste();
                break;
            }
            case R.id.Star: {
                starval();
                break;
            }
            case R.id.Residing_country: {
                residingcountry();
                break;
            }
            case R.id.Residing_state: {
                residingstate();
                break;
            }
            case R.id.Residing_district: {
                residingdistrict();
                break;
            }
            case R.id.save: {
                sendPreferenceDetails();
                break;
            }
        }
    }

    /**
     * Nothing is sent unless valid() finds every field filled; in that case it has already flagged
     * the first empty field.
     */
    private void sendPreferenceDetails() {
        if(valid()){
            // Maps display labels back to server codes, the reverse of the mapping in
            // partner_edit. For example, "Divorced" becomes "2" and "Physically Challenged"
            // becomes "1". A label outside these lists leaves the code as an empty string.
            String maritalcode="";
            String physicalcode="";
            if(marital_status.getText().toString().equalsIgnoreCase("Doesn't matter")){
                maritalcode="0";
            }
            else if(marital_status.getText().toString().equalsIgnoreCase("Widow / Widower")){
                maritalcode="1";
            }
            else if(marital_status.getText().toString().equalsIgnoreCase("Divorced")){
                maritalcode="2";
            }
            else if(marital_status.getText().toString().equalsIgnoreCase("Separated")){
                maritalcode="3";
            }
            else if(marital_status.getText().toString().equalsIgnoreCase("Never Married")){
                maritalcode="4";
            }
            if(physical_status.getText().toString().equalsIgnoreCase("Normal")){
                physicalcode="0";
            }
            else if(physical_status.getText().toString().equalsIgnoreCase("Physically Challenged")){
                physicalcode="1";
            }
            // The progress dialog stays up while the request runs, and every branch of both
            // callbacks dismisses it.
            final ProgressDialog dialog=new ProgressDialog(getActivity());
            dialog.setMessage("Loading.");
            dialog.show();
            // Ranges are sent in the same "<from> To <to>" form that partner_edit splits on load.
            // Ages 25 and 30 give "25 To 30", and heights keep their full labels, such as "5ft -
            // 152cm To 6ft - 182cm".
            String agerange=age.getText().toString()+" To "+toage.getText().toString();
            String heightrange=height.getText().toString()+" To "+toheight.getText().toString();
            // A fresh Retrofit client with Gson body conversion is built for each request.
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://matrimony.example/api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();
            RetrofitInterfacetest service = retrofit.create(RetrofitInterfacetest.class);
            // Caste, subcaste, star, state, district and country are sent as their displayed
            // names; country_id, state_id and area_id are not part of this request.
            Call<Educations> call = service.partner_add(userId,maritalcode,agerange,heightrange,physicalcode,subcast.getText().toString(),Maincaste.getText().toString(),star.getText().toString(),
                    residing_state.getText().toString(),residing_district.getText().toString(),residing_country.getText().toString(),about_partner.getText().toString());
            // enqueue runs the call off the main thread and delivers onResponse or onFailure back
            // on the main thread, which is why the views and toasts can be used directly.
            call.enqueue(new Callback<Educations>() {
                @Override
                public void onResponse(Call<Educations> call, Response<Educations> response) {
                    dialog.dismiss();
                    if(response.isSuccessful()) {
                        // An HTTP success can still carry status false. In that case only the
                        // server message is shown and the screen stays open for correction. On
                        // true, the message is shown and this screen pops itself off the back
                        // stack.
                        if (response.body().getStatus()) {
                            // getActivity and getFragmentManager are checked because the fragment
                            // may have been detached while the request was in flight.
                            if (getActivity()!=null)
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                            if (getFragmentManager()!=null)
                                getFragmentManager().popBackStackImmediate();
                        } else if (getActivity()!=null) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                    else {
                        // Reached for a non-2xx HTTP reply; the user sees a generic retry message
                        // instead of a server message.
                        dialog.dismiss();
                        if (getActivity()!=null)
                            Toast.makeText(getActivity(), "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(Call<Educations> call, Throwable t) {
                    // Reached on a network error or when the body cannot be converted.
                    dialog.dismiss();
                    if (getActivity()!=null)
                        Toast.makeText(getActivity(), "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Checks fields in screen order and stops at the first empty one, sets an error on it and
     * returns false, so each tap flags at most one field. For example, with marital status filled
     * but age empty, only age is flagged. It returns true only when all thirteen fields are
     * non-empty, and it does not compare the from and to values of a range.
     */
    private boolean valid() {
        if(marital_status.getText().toString().length()==0){
            marital_status.setError("Please select marital status");
        }
        else if(age.getText().toString().length()==0) {
            age.setError("Please select starting age");
        }
        else if(toage.getText().toString().length()==0) {
            toage.setError("Please select ending age");
        }
        else if(height.getText().toString().length()==0) {
            height.setError("Please select starting height");
        }
        else if(toheight.getText().toString().length()==0) {
            toheight.setError("Please select ending height");
        }
        else if(physical_status.getText().toString().length()==0) {
            physical_status.setError("Please select physical status");
        }
        else if(Maincaste.getText().toString().length()==0) {
            Maincaste.setError("Please select caste");
        }
        else if(subcast.getText().toString().length()==0) {
            subcast.setError("Please select subcaste");
        }
        else if(star.getText().toString().length()==0) {
            star.setError("Please select star");
        }
        else if(residing_country.getText().toString().length()==0) {
            residing_country.setError("Please select country");
        }
        else if(residing_state.getText().toString().length()==0) {
            residing_state.setError("Please select state");
        }
        else if(residing_district.getText().toString().length()==0) {
            residing_district.setError("Please select district");
        }
        else if(about_partner.getText().toString().length()==0) {
            about_partner.setError("Please enter about partner");
        }
        else {
            return true;
        }
        return false;
    }

    /**
     * Each BasicinfoDialog opener follows the same steps: create the dialog, attach basicdialog,
     * build the list, put the key and list in the bundle, and show it with tag "dialog". These
     * five labels must match the ones in sendPreferenceDetails and partner_edit, ignoring case,
     * for the codes 0 to 4 to round-trip.
     */
    private void maritalstatus() {
        Bundle bundle=new Bundle();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        BasicinfoDialog baseFragment = BasicinfoDialog.newInstance();
        baseFragment.setbasicInfo(basicdialog);
        ArrayList<String> list=new ArrayList<>();
        list.add("Doesn't matter");
        list.add("Widow / Widower");
        list.add("Divorced");
        list.add("Separated");
        list.add("Never Married");
        bundle.putString("key","marital");
        bundle.putStringArrayList("listValue",list);
        baseFragment.setArguments(bundle);
        baseFragment.show(ft, "dialog");
    }

    /**
     * Offers 63 ages, from 18 to 80 inclusive, as strings.
     */
    private void fromageval() {
        Bundle bundle=new Bundle();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        BasicinfoDialog baseFragment = BasicinfoDialog.newInstance();
        baseFragment.setbasicInfo(basicdialog);
        ArrayList<String> list=new ArrayList<>();
        for(int i=18;i<=80;i++){
            list.add(Integer.toString(i));
        }
        bundle.putString("key","fromage");
        bundle.putStringArrayList("listValue",list);
        baseFragment.setArguments(bundle);
        baseFragment.show(ft, "dialog");
    }

    /**
     * Offers the same 18 to 80 list as fromageval; only the key differs, so the pick lands in
     * toage.
     */
    private void toageval() {
        Bundle bundle=new Bundle();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        BasicinfoDialog baseFragment = BasicinfoDialog.newInstance();
        baseFragment.setbasicInfo(basicdialog);
        ArrayList<String> list=new ArrayList<>();
        for(int i=18;i<=80;i++){
            list.add(Integer.toString(i));
        }
        bundle.putString("key","toage");
        bundle.putStringArrayList("listValue",list);
        baseFragment.setArguments(bundle);
        baseFragment.show(ft, "dialog");
    }

    /**
     * Offers 38 labels from "4ft - 121cm" to "Above 7ft". The chosen label itself, not a number,
     * is later placed in the range string.
     */
    private void fromheightval() {
        Bundle bundle=new Bundle();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        BasicinfoDialog baseFragment = BasicinfoDialog.newInstance();
        baseFragment.setbasicInfo(basicdialog);
        ArrayList<String> list=new ArrayList<>();
        list.add("4ft - 121cm");
        list.add("4ft 1in - 124cm");
        list.add("4ft 2in - 127cm");
        list.add("4ft 3in - 129cm");
        list.add("4ft 4in - 132cm");
        list.add("4ft 5in - 134cm");
        list.add("4ft 6in - 137cm");
        list.add("4ft 7in - 139cm");
        list.add("4ft 8in - 142cm");
        list.add("4ft 9in - 144cm");
        list.add("4ft 10in - 147cm");
        list.add("4ft 11in - 149cm");
        list.add("5ft - 152cm");
        list.add("5ft 1in - 154cm");
        list.add("5ft 2in- 157cm");
        list.add("5ft 3in- 160cm");
        list.add("5ft 4in- 162cm");
        list.add("5ft 5in- 165cm");
        list.add("5ft 6in- 167cm");
        list.add("5ft 7in- 170cm");
        list.add("5ft 8in- 172cm");
        list.add("5ft 9in- 175cm");
        list.add("5ft 10in- 177cm");
        list.add("5ft 11in- 180cm");
        list.add("6ft - 182cm");
        list.add("6ft 1in - 185cm");
        list.add("6ft 2in- 187cm");
        list.add("6ft 3in- 190cm");
        list.add("6ft 4in- 193cm");
        list.add("6ft 5in- 195cm");
        list.add("6ft 6in- 198cm");
        list.add("6ft 7in- 200cm");
        list.add("6ft 8in- 203cm");
        list.add("6ft 9in- 205cm");
        list.add("6ft 10in- 208cm");
        list.add("6ft 11in- 210cm");
        list.add("7ft - 213cm");
        list.add("Above 7ft");

        bundle.putString("key","fromheight");
        bundle.putStringArrayList("listValue",list);
        baseFragment.setArguments(bundle);
        baseFragment.show(ft, "dialog");
    }
    /**
     * Offers the same 38 labels as fromheightval under key "toheight", so the pick fills toheight.
     */
    private void toheightval() {
        Bundle bundle=new Bundle();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        BasicinfoDialog baseFragment = BasicinfoDialog.newInstance();
        baseFragment.setbasicInfo(basicdialog);
        ArrayList<String> list=new ArrayList<>();
        list.add("4ft - 121cm");
        list.add("4ft 1in - 124cm");
        list.add("4ft 2in - 127cm");
        list.add("4ft 3in - 129cm");
        list.add("4ft 4in - 132cm");
        list.add("4ft 5in - 134cm");
        list.add("4ft 6in - 137cm");
        list.add("4ft 7in - 139cm");
        list.add("4ft 8in - 142cm");
        list.add("4ft 9in - 144cm");
        list.add("4ft 10in - 147cm");
        list.add("4ft 11in - 149cm");
        list.add("5ft - 152cm");
        list.add("5ft 1in - 154cm");
        list.add("5ft 2in- 157cm");
        list.add("5ft 3in- 160cm");
        list.add("5ft 4in- 162cm");
        list.add("5ft 5in- 165cm");
        list.add("5ft 6in- 167cm");
        list.add("5ft 7in- 170cm");
        list.add("5ft 8in- 172cm");
        list.add("5ft 9in- 175cm");
        list.add("5ft 10in- 177cm");
        list.add("5ft 11in- 180cm");
        list.add("6ft - 182cm");
        list.add("6ft 1in - 185cm");
        list.add("6ft 2in- 187cm");
        list.add("6ft 3in- 190cm");
        list.add("6ft 4in- 193cm");
        list.add("6ft 5in- 195cm");
        list.add("6ft 6in- 198cm");
        list.add("6ft 7in- 200cm");
        list.add("6ft 8in- 203cm");
        list.add("6ft 9in- 205cm");
        list.add("6ft 10in- 208cm");
        list.add("6ft 11in- 210cm");
        list.add("7ft - 213cm");
        list.add("Above 7ft");

        bundle.putString("key","toheight");
        bundle.putStringArrayList("listValue",list);
        baseFragment.setArguments(bundle);
        baseFragment.show(ft, "dialog");
    }

    /**
     * These two labels correspond to codes 0 and 1 in sendPreferenceDetails and partner_edit.
     */
    private void physicalstatus() {
        Bundle bundle=new Bundle();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        BasicinfoDialog baseFragment = BasicinfoDialog.newInstance();
        baseFragment.setbasicInfo(basicdialog);
        ArrayList<String> list=new ArrayList<>();
        list.add("Normal");
        list.add("Physically Challenged");
        bundle.putString("key","physical");
        bundle.putStringArrayList("listValue",list);
        baseFragment.setArguments(bundle);
        baseFragment.show(ft, "dialog");
    }

    /**
     * Does nothing while Maincaste is empty. Otherwise it finds the stored Caste record whose name
     * equals the Maincaste text, which must exist, and lists the names of its sub-entries. The
     * dialog opens only when that list is non-empty.
     */
    private void subcaste() {
        if(Maincaste.getText().toString().length()!=0){
            System.out.println("Maincaste.getText().toString()"+Maincaste.getText().toString());
            Bundle bundle=new Bundle();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            BasicinfoDialog baseFragment = BasicinfoDialog.newInstance();
            baseFragment.setbasicInfo(basicdialog);
            ArrayList<String> list=new ArrayList<>();
            RealmResults<Caste> subcastlist=realm.where(Caste.class).equalTo("name",Maincaste.getText().toString()).findAll();
            for(int i=0;i<subcastlist.get(0).getCaseObj().size();i++){
                list.add(subcastlist.get(0).getCaseObj().get(i).getName());
            }
            System.out.println("subcastlist..."+subcastlist.size());
            if(list.size()>0) {
                bundle.putString("key", "subcaste");
                bundle.putStringArrayList("listValue", list);
                baseFragment.setArguments(bundle);
                baseFragment.show(ft, "dialog");
            }
        }
    }

    /**
     * Lists every caste name of the first stored CastMain record, the same source onCreateView
     * uses for the default caste.
     */
    private void maincaste() {
        Bundle bundle=new Bundle();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        BasicinfoDialog baseFragment = BasicinfoDialog.newInstance();
        baseFragment.setbasicInfo(basicdialog);
        ArrayList<String> list=new ArrayList<>();
        RealmResults<CastMain> castdat=realm.where(CastMain.class).findAll();
        for(int i=0;i<castdat.get(0).getCasteobj().size();i++){
            list.add(castdat.get(0).getCasteobj().get(i).getName());
        }
        bundle.putString("key","caste");
        bundle.putStringArrayList("listValue",list);
        baseFragment.setArguments(bundle);
        baseFragment.show(ft, "dialog");
    }

    /**
     * Offers 27 star names; the chosen name is sent exactly as shown.
     */
    private void starval() {
        Bundle bundle=new Bundle();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        BasicinfoDialog baseFragment = BasicinfoDialog.newInstance();
        baseFragment.setbasicInfo(basicdialog);
        ArrayList<String> list=new ArrayList<>();
        list.add("Aswathi");
        list.add("Bharani");
        list.add("Karthika");
        list.add("Rohini");
        list.add("Makeeryam");
        list.add("Thiruvathira");
        list.add("Punartham");
        list.add("Pooyyam");
        list.add("Aayilyam");
        list.add("Makam");
        list.add("Pooram");
        list.add("Uthram");
        list.add("Atham");
        list.add("Chithira");
        list.add("Chothi");
        list.add("Visakam");
        list.add("Anizham");
        list.add("Trikketta");
        list.add("Moolam");
        list.add("Pooraadam");
        list.add("Uthradam");
        list.add("Thiruvonam");
        list.add("Avittam");
        list.add("Chathayam");
        list.add("Pooruruttathi");
        list.add("Uthrattathi");
        list.add("Revathi");
        bundle.putString("key","star");
        bundle.putStringArrayList("listValue",list);
        baseFragment.setArguments(bundle);
        baseFragment.show(ft, "dialog");
    }

    /**
     * Copies the id and name of each country in the first stored CountryMainRealm record into
     * Items inside a DialogItemclass. That object is passed as a Serializable extra under
     * "itemvalues", and the picked id comes back through itemselection as country_id.
     */
    private void residingcountry() {
        Bundle bundle=new Bundle();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        CountryDialog baseFragment = CountryDialog.newInstance();
        baseFragment.setSelectionval(itemselection);
        RealmResults<CountryMainRealm> countrydata=realm.where(CountryMainRealm.class).findAll();
        DialogItemclass countrlist=new DialogItemclass();
        for(int i=0;i<countrydata.get(0).getCountry().size();i++){
            Items country=new Items();
            country.setId(countrydata.get(0).getCountry().get(i).getId());
            country.setName(countrydata.get(0).getCountry().get(i).getName());
            countrlist.getItemcalss().add(country);
        }
        bundle.putSerializable("itemvalues", countrlist);
        bundle.putString("key","country");
        baseFragment.setArguments(bundle);
        baseFragment.show(ft, "dialog");
    }

    /**
     * Works only after a country has been picked in the dialog, because country_id is set nowhere
     * else; a country shown from the server pre-fill alone leaves it empty. It then loads the
     * CountryRealm with that id and shows its states only when the first state has a non-empty
     * name; otherwise nothing opens.
     */
    private void residingstate() {
        if(country_id!="" && country_id.length()>0){
            Bundle bundle=new Bundle();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            CountryDialog baseFragment = CountryDialog.newInstance();
            baseFragment.setSelectionval(itemselection);
            RealmResults<CountryRealm> country=realm.where(CountryRealm.class).equalTo("id",country_id).findAll();
            if(country.get(0).getStates().size()>0 && country.get(0).getStates().get(0).getName()!=null &&
                    country.get(0).getStates().get(0).getName()!="" && country.get(0).getStates().get(0).getName().length()>0){
                System.out.println("stae size...."+country.get(0).getStates().size());
                DialogItemclass statelist=new DialogItemclass();
                for(int i=0;i<country.get(0).getStates().size();i++){
                    Items state=new Items();
                    state.setId(country.get(0).getStates().get(i).getId());
                    state.setName(country.get(0).getStates().get(i).getName());
                    statelist.getItemcalss().add(state);
                }
                bundle.putSerializable("itemvalues", statelist);
                bundle.putString("key","state");
                baseFragment.setArguments(bundle);
                baseFragment.show(ft, "dialog");
            }
        }
    }
    /**
     * Follows the same steps as residingstate one level down. It needs state_id from a state pick,
     * loads the StateRealm with that id and lists its areas when the first area name is non-empty;
     * the picked area id comes back as area_id.
     */
    private void residingdistrict() {
        if(state_id!=null && state_id!="" && state_id.length()>0){
            Bundle bundle=new Bundle();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            CountryDialog baseFragment = CountryDialog.newInstance();
            baseFragment.setSelectionval(itemselection);
            RealmResults<StateRealm> state=realm.where(StateRealm.class).equalTo("id",state_id).findAll();
            if(state.get(0).getArea().size()>0 && state.get(0).getArea().get(0).getName()!=null && state.get(0).getArea().get(0).getName()!=""
                    && state.get(0).getArea().get(0).getName().length()>0){
                DialogItemclass arealist=new DialogItemclass();
                for(int i=0;i<state.get(0).getArea().size();i++){
                    Items area=new Items();
                    area.setId(state.get(0).getArea().get(i).getId());
                    area.setName(state.get(0).getArea().get(i).getName());
                    arealist.getItemcalss().add(area);
                }
                bundle.putSerializable("itemvalues",arealist);
                bundle.putString("key","area");
                baseFragment.setArguments(bundle);
                baseFragment.show(ft, "dialog");
            }
        }
    }
    /**
     * Loads the saved preferences for userId and fills the fields. Because the response arrives
     * asynchronously, any field it sets overwrites whatever was chosen on screen before the reply
     * came.
     */
    private void partner_edit() {
        final ProgressDialog dialog=new ProgressDialog(getActivity());
        dialog.setMessage("please wait");
        dialog.show();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://matrimony.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        RetrofitInterface service = retrofit.create(RetrofitInterface.class);
        Call<Partner> call = service.partner(userId);
        call.enqueue(new Callback<Partner>() {
            @Override
            public void onResponse(Call<Partner> call, Response<Partner> response) {
                // Only the first partner entry is read. An unsuccessful reply or an empty list
                // just closes the progress dialog and leaves the fields at their defaults.
                if(response.isSuccessful() && !response.body().getPartner().isEmpty()){
                    dialog.dismiss();
                    // Codes 0 to 4 become labels, the reverse of sendPreferenceDetails; an unknown
                    // code leaves marital_status unchanged.
                    if(response.body().getPartner().get(0).getMaritalStatus()!=null){
                        if(response.body().getPartner().get(0).getMaritalStatus().equalsIgnoreCase("0")){
                            marital_status.setText("Doesn't matter");
                        }
                        else if(response.body().getPartner().get(0).getMaritalStatus().equalsIgnoreCase("1")){
                            marital_status.setText("Widow / Widower");
                        }
                        else if(response.body().getPartner().get(0).getMaritalStatus().equalsIgnoreCase("2")){
                            marital_status.setText("Divorced");
                        }
                        else if(response.body().getPartner().get(0).getMaritalStatus().equalsIgnoreCase("3")){
                            marital_status.setText("Separated");
                        }
                        else if(response.body().getPartner().get(0).getMaritalStatus().equalsIgnoreCase("4")){
                            marital_status.setText("Never Married");
                        }
                    }
                    // Ranges are stored as "<from> To <to>"
                    if(response.body().getPartner().get(0).getAge()!=null) {
                        // For example, "25 To 30" splits into "25 " and " 30", and these are
                        // trimmed into age and toage. The capitalised separator is tried first and
                        // lowercase "to" is accepted as well; a value containing neither leaves
                        // both fields as they were.
                        if (response.body().getPartner().get(0).getAge().contains("To")) {
                            String[] agerange = response.body().getPartner().get(0).getAge().split("To");
                            age.setText(agerange[0].trim());
                            toage.setText(agerange[1].trim());
                        } else if (response.body().getPartner().get(0).getAge().contains("to")) {
                            String[] agerange = response.body().getPartner().get(0).getAge().split("to");
                            age.setText(agerange[0].trim());
                            toage.setText(agerange[1].trim());
                        }
                    }
                    if(response.body().getPartner().get(0).getHeight()!=null) {
                        // Heights use the same split. For example, "5ft - 152cm To 6ft - 182cm"
                        // fills height with "5ft - 152cm" and toheight with "6ft - 182cm".
                        if (response.body().getPartner().get(0).getHeight().contains("To")) {
                            String[] heightrange = response.body().getPartner().get(0).getHeight().split("To");
                            height.setText(heightrange[0].trim());
                            toheight.setText(heightrange[1].trim());
                        } else if (response.body().getPartner().get(0).getHeight().contains("to")) {
                            String[] heightrange = response.body().getPartner().get(0).getHeight().split("to");
                            height.setText(heightrange[0].trim());
                            toheight.setText(heightrange[1].trim());
                        }
                    }
                    // Code 0 shows "Normal" and code 1 shows "Physically Challenged"; any other
                    // code leaves the field unchanged.
                    if(response.body().getPartner().get(0).getPhysicalStatus()!=null){
                        if(response.body().getPartner().get(0).getPhysicalStatus().equalsIgnoreCase("0")){
                            physical_status.setText("Normal");
                        }
                        else if(response.body().getPartner().get(0).getPhysicalStatus().equalsIgnoreCase("1")){
                            physical_status.setText("Physically Challenged");
                        }
                    }
                    // A missing or empty caste keeps the Realm default set in onCreateView.
                    if(response.body().getPartner().get(0).getCaste()!=null && response.body().getPartner().get(0).getCaste().length()!=0){
                        Maincaste.setText(response.body().getPartner().get(0).getCaste());
                    }
                    // These values are written as received, as display names. country_id, state_id
                    // and area_id are not set here, so the state and district pickers stay closed
                    // until new picks are made.
                    subcast.setText(response.body().getPartner().get(0).getSubcaste());
                    star.setText(response.body().getPartner().get(0).getStar());
                    residing_state.setText(response.body().getPartner().get(0).getState());
                    residing_district.setText(response.body().getPartner().get(0).getDistrict());
                    about_partner.setText(response.body().getPartner().get(0).getAboutPartner());
                    residing_country.setText(response.body().getPartner().get(0).getCountry());
                }
                else {
                    dialog.dismiss();
                }
            }
            @Override
            public void onFailure(Call<Partner> call, Throwable t) {
                // The progress dialog is closed and a retry message is shown if the fragment is
                // still attached; the fields keep their defaults.
                dialog.dismiss();
                if (getActivity()!=null)
                    Toast.makeText(getActivity(),	"There is some problem.Please try again", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });
    }

}
