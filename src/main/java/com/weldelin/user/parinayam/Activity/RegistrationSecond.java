/*
 * Runs the second step of a registration flow. It collects profile details, checks that the
 * required ones are filled, and posts them through Retrofit together with the values the first
 * step passed in its intent extras. onCreate binds the views and reads those extras, including
 * values this screen returned earlier under the same keys. It then fills the three spinners and
 * wires click listeners that open CountryDialog or BasicinfoDialog pickers. Those pickers report
 * back through the itemselection and basicdialog callbacks, which write the text fields and the
 * country, state and area ids. The register button runs Valid() and then sendValuesServer().
 * onBackPressed hands every current value back as a RESULT_OK result.
 */
package com.weldelin.user.parinayam.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.weldelin.user.parinayam.Dialog.BasicinfoDialog;
import com.weldelin.user.parinayam.Dialog.CountryDialog;
import com.weldelin.user.parinayam.Interface.RetrofitInterfacetest;
import com.weldelin.user.parinayam.Pojo.DialogItemclass;
import com.weldelin.user.parinayam.Pojo.Items;
import com.weldelin.user.parinayam.Pojo.RegisterMain;
import com.weldelin.user.parinayam.R;
import com.weldelin.user.parinayam.RealmObj.CountryMainRealm;
import com.weldelin.user.parinayam.RealmObj.CountryRealm;
import com.weldelin.user.parinayam.RealmObj.StateRealm;
import com.weldelin.user.parinayam.Utils.RealmController;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RegistrationSecond extends AppCompatActivity implements View.OnClickListener{
    /**
     * Realm instance from RealmController, read by the country, state, city and citizenship
     * pickers; it is assigned first in onCreate, before any picker can be clicked.
     */
    private Realm realm;
    /**
     * Most of these fields act as pickers: a click opens a dialog whose choice is written into the
     * text. Only about, aboutpartner, parent_contact and gothra get no click listener and take
     * typed text.
     */
    private EditText heigh_education,about,aboutpartner,residing_state,residing_city,gothra,
    employedin,parent_contact,family_value,family_status,star,rassi,citizenship,height,country_livin;
    private Button btn;
    /**
     * physical_status, family_type and dosham are filled from fixed arrays in onCreate; their
     * selected label or position is what gets mapped and sent.
     */
    private Spinner physical_status,family_type,dosham,Residing_city;
    /**
     * Ids of the current location and citizenship picks. An empty id means nothing is picked: an
     * empty country_id keeps the state picker shut, and an empty state_id keeps the city picker
     * shut.
     */
    private String country_id="",state_id="",area_id="",citizen_id="";
    /**
     * Values from the first step's extras, passed on to the server as they are, except sex and
     * marital, which sendValuesServer turns into numeric codes.
     */
    private String email,password,profile_created,bgname,sex,dateofbirth,marital,relegion,subcaste,mothertoung,countryliv,country_code,mobile;
    /**
     * Callbacks handed to every CountryDialog and BasicinfoDialog this screen opens; each one
     * routes a pick to a field by its key.
     */
    private CountryDialog.selection itemselection;
    private BasicinfoDialog.basicinfodialog basicdialog;
    /**
     * Of these, only physical_status1, family_type1 and dosham1 are assigned, from the extras;
     * they carry the saved spinner labels. The empty default makes the spinner restore below skip
     * when no extras came in.
     */
    private String  about1="",aboutpartner1="",height1="",physical_status1="",country_livin1="",
            residing_state1="",residing_city1="",citizenship1="",heigh_education1="",employedin1="",parent_contact1="",family_value1=""
            ,family_type1="",family_status1="",star1="",rassi1="",gothra1="",dosham1="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration2);
        // Must be set before the listeners below run, because every location picker queries this
        // Realm.
        realm= RealmController.with(this).getRealm();
        about=(EditText)findViewById(R.id.aboutme);
        aboutpartner=(EditText)findViewById(R.id.aboutmypartner);
        height=(EditText)findViewById(R.id.spinnerheight);
        physical_status=(Spinner)findViewById(R.id.spinnerPhysicastatus);
        heigh_education=(EditText)findViewById(R.id.spinnerHeigheducation);
        employedin=(EditText)findViewById(R.id.spinner_employedin);
        parent_contact=(EditText)findViewById(R.id.parents_contact);
        family_value=(EditText)findViewById(R.id.spinner_familyvalue);
        family_type=(Spinner)findViewById(R.id.spinner_familytype);
        family_status=(EditText)findViewById(R.id.spinner_familystatus);
        star=(EditText)findViewById(R.id.spinner_star);
        rassi=(EditText)findViewById(R.id.spinner_rassi);
        gothra=(EditText)findViewById(R.id.parents_gothra);
        dosham=(Spinner)findViewById(R.id.spinner_dosham);
        citizenship=(EditText)findViewById(R.id.spinnerCityzenship);
        residing_state=(EditText)findViewById(R.id.spinnerResidingstate);
        residing_city=(EditText)findViewById(R.id.spinnerResidingcity);
        btn=(Button)findViewById(R.id.button_register);
        country_livin=(EditText)findViewById(R.id.spinnerliving);
        // These seven fields share the activity's onClick, which picks the dialog by view id; the
        // other picker fields get their own anonymous listeners further down.
        height.setOnClickListener(this);
        heigh_education.setOnClickListener(this);
        employedin.setOnClickListener(this);
        star.setOnClickListener(this);
        rassi.setOnClickListener(this);
        family_value.setOnClickListener(this);
        family_status.setOnClickListener(this);




        // One extras bundle carries both the first step's values and any field values saved by
        // onBackPressed; each key read here matches a key written there.
        if(getIntent()!=null&&getIntent().getExtras()!=null){
            profile_created=getIntent().getExtras().getString("profile");
            bgname=getIntent().getExtras().getString("BGnames");
            sex=getIntent().getExtras().getString("sex");
            marital=getIntent().getExtras().getString("maritalstatus");
            relegion=getIntent().getExtras().getString("relegion");
            subcaste=getIntent().getExtras().getString("subcaste");
            mothertoung=getIntent().getExtras().getString("mothertoung");
            countryliv=getIntent().getExtras().getString("countryliving");
            country_code=getIntent().getExtras().getString("countrycode");
            mobile=getIntent().getExtras().getString("mobilenumber");
            email=getIntent().getExtras().getString("emailid");
            password=getIntent().getExtras().getString("password");
            dateofbirth=getIntent().getExtras().getString("date");
            about.setText(getIntent().getExtras().getString("about"));
            aboutpartner.setText(getIntent().getExtras().getString("aboutpartner"));
            height.setText(getIntent().getExtras().getString("height"));
            country_livin.setText(getIntent().getExtras().getString("country_livin"));
            physical_status1=getIntent().getExtras().getString("physical_status");
            residing_state.setText(getIntent().getExtras().getString("residing_state"));
            residing_city.setText(getIntent().getExtras().getString("residing_city"));
            citizenship.setText(getIntent().getExtras().getString("citizenship"));
            // The ids of the refilled country, state and city come back with their names; without
            // them the location would be sent with empty ids.
            country_id=getIntent().getExtras().getString("country_id","");
            state_id=getIntent().getExtras().getString("state_id","");
            area_id=getIntent().getExtras().getString("area_id","");
            heigh_education.setText(getIntent().getExtras().getString("heigh_education"));
            employedin.setText(getIntent().getExtras().getString("employedin"));
            parent_contact.setText(getIntent().getExtras().getString("parent_contact"));
            family_value.setText(getIntent().getExtras().getString("family_value"));
            family_type1=getIntent().getExtras().getString("family_type");
            family_status.setText(getIntent().getExtras().getString("family_status"));
            star.setText(getIntent().getExtras().getString("star"));
            rassi.setText(getIntent().getExtras().getString("rassi"));
            gothra.setText(getIntent().getExtras().getString("gothra"));
            dosham1=getIntent().getExtras().getString("dosham");

            // Maps a saved label back to a spinner position: "Normal" gives 0, and any other
            // non-empty label gives 1.
            if(physical_status1.toString().length()!=0){
                if(physical_status1.toString().equals("Normal")){
                    physical_status.setSelection(0);
                }else{
                    physical_status.setSelection(1);
                }
            }


        }



        // The array order fixes the positions used by the restore code and the labels
        // sendValuesServer maps: "Normal" is sent as "0", "Physically Challenged" as "1".
        String []ph={"Normal","Physically Challenged"};
        ArrayAdapter<String>physicalStatusAdapter=new ArrayAdapter<>(RegistrationSecond.this,android.R.layout.simple_spinner_item,ph);
        physicalStatusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        physical_status.setAdapter(physicalStatusAdapter);
        // For example, a saved "Physically Challenged" selects position 1, which is sent as "1" on
        // register; with an empty saved label the spinner stays at position 0.
        if(physical_status1.toString().length()!=0){
            if(physical_status1.toString().equals("Normal")){
                physical_status.setSelection(0);
            }else{
                physical_status.setSelection(1);
            }
        }
        // "Joint family" is sent as "0" and "Nuclear family" as "1"; these labels must stay in
        // step with the mapping in sendValuesServer.
        String []familyTypes={"Joint family","Nuclear family"};
        ArrayAdapter<String>familyTypeAdapter=new ArrayAdapter<>(RegistrationSecond.this,android.R.layout.simple_spinner_item,familyTypes);
        familyTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        family_type.setAdapter(familyTypeAdapter);
        // A saved "Joint family" selects 0, and any other non-empty label selects 1.
        if(family_type1.toString().length()!=0){
            if(family_type1.toString().equals("Joint family")){
                family_type.setSelection(0);
            }else{
                family_type.setSelection(1);
            }
        }

        // The position, not the label, is sent for dosham, so reordering this array changes the
        // codes the server receives.
        String []dsh={"No","Yes","Don't Know"};
        ArrayAdapter<String>doshadapter=new ArrayAdapter<>(RegistrationSecond.this,android.R.layout.simple_spinner_item,dsh);
        doshadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dosham.setAdapter(doshadapter);
        // "No" restores to 0 and "Yes" to 1; any other non-empty label, including "Don't Know",
        // falls to position 2.
        if(dosham1.toString().length()!=0){
            if(dosham1.toString().equals("No")){
                dosham.setSelection(0);
            }else if (dosham1.toString().equals("Yes"))
            {
                dosham.setSelection(1);
            }else{
                dosham.setSelection(2);
            }
        }


        // One callback serves all four CountryDialog pickers. The key matches the "key" string the
        // picker put in its bundle ("country", "state", "area" or "citizen"), and a key that
        // matches no branch changes nothing.
        itemselection = new CountryDialog.selection() {
            @Override
            public void selection(String vals, String id,String key) {
                // Picking a country clears the state and city with their ids, and picking a state
                // clears the city, so no place of an earlier pick is kept or sent.
                if(key.equalsIgnoreCase("country")){
                    country_livin.setText(vals);
                    residing_state.setText("");
                    residing_city.setText("");
                    residing_state.setHint("Select state");
                    residing_city.setHint("Select city");
                    country_id=id;
                    state_id="";
                    area_id="";
                }else if (key.equalsIgnoreCase("state")){
                    residing_state.setText(vals);
                    residing_city.setText("");
                    residing_city.setHint("Select city");

                    state_id=id;
                    area_id="";
                }else if (key.equalsIgnoreCase("area")){
                    residing_city.setText(vals);
                    area_id=id;
                }
                else if (key.equalsIgnoreCase("citizen")){
                    citizenship.setText(vals);
                    citizen_id=id;
                }
            }
        };

        // Shared by the seven BasicinfoDialog pickers. Each key matches the "key" its picker
        // method puts in the bundle, and the chosen label is written verbatim; labels for
        // employed, family status and family value are turned into codes later in
        // sendValuesServer.
        basicdialog=new BasicinfoDialog.basicinfodialog() {
            @Override
            public void basicinfo(String value, String key) {
              if (key.equalsIgnoreCase("height")){
                    height.setText(value);

                }else  if (key.equalsIgnoreCase("education")){
                    heigh_education.setText(value);

                }
              else  if (key.equalsIgnoreCase("employed")){
                    employedin.setText(value);

                }
              else  if (key.equalsIgnoreCase("star")){
                    star.setText(value);

                }
              else  if (key.equalsIgnoreCase("rassi")){
                    rassi.setText(value);

                }
              else  if (key.equalsIgnoreCase("familystatus")){
                    family_status.setText(value);

                }
              else  if (key.equalsIgnoreCase("familyvalue")){
                    family_value.setText(value);

                }
            }
        };



        // The city picker opens only once a state is chosen, because the area list is read from
        // that state's StateRealm record.
        residing_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(state_id!=null&&state_id!=""&&state_id.length()>0){
                    Bundle bundle=new Bundle();
                    FragmentManager manager=getSupportFragmentManager();
                    FragmentTransaction transaction=manager.beginTransaction();
                    CountryDialog dialog=CountryDialog.newInstance();
                    dialog.setSelectionval(itemselection);

                    // Looks up the state by the id the state picker stored; only the first match
                    // is read.
                    RealmResults<StateRealm>realmResults=realm.where(StateRealm.class).equalTo("id",state_id).findAll();
                    // A dialog opens only if the state has at least one area and the first area's
                    // name is non-empty. For example, a state with no areas opens nothing, the
                    // city stays empty, and Valid() then blocks registration with "Select Your
                    // Residing city".
                    if(realmResults.get(0).getArea().size()>0&&realmResults.get(0).getArea().get(0).getName()!=null&&realmResults.get(0).getArea().get(0).getName()!=""&&realmResults.get(0).getArea().get(0).getName().length()>0){

                        DialogItemclass items = new DialogItemclass();
                        // Each area becomes an Items entry with its id and name; the chosen id
                        // comes back through itemselection as area_id.
                        for(int i=0;i<realmResults.get(0).getArea().size();i++) {
                            Items item=new Items();
                            item.setId(realmResults.get(0).getArea().get(i).getId());
                            item.setName(realmResults.get(0).getArea().get(i).getName());
                            items.getItemcalss().add(item);
                        }
                        // The list travels to the dialog as a Serializable under "itemvalues", and
                        // the "area" key routes the pick to the city branch of itemselection.
                        bundle.putSerializable("itemvalues",items);
                        bundle.putString("key","area");
                        dialog.setArguments(bundle);
                        dialog.show(transaction,"dialog");
                    }

                }
            }
        });

        // The state picker is gated on country_id, which is set by a country pick or restored from
        // the extras.
        residing_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(country_id!=""&&country_id.length()>0){
                    Bundle bundle=new Bundle();
                    FragmentManager manager=getSupportFragmentManager();
                    FragmentTransaction transaction=manager.beginTransaction();
                    CountryDialog dialog=CountryDialog.newInstance();
                    dialog.setSelectionval(itemselection);

                    // Reads the chosen country by id and builds its states into the list, in the
                    // same way the city picker builds areas.
                    RealmResults<CountryRealm>realmResults=realm.where(CountryRealm.class).equalTo("id",country_id).findAll();
                    // Opens only when the country has states and the first state has a non-empty
                    // name; otherwise the click does nothing.
                    if(realmResults.get(0).getStates().size()>0&&realmResults.get(0).getStates().get(0).getName()!=null&&realmResults.get(0).getStates().get(0).getName()!=""&&realmResults.get(0).getStates().get(0).getName().length()>0){
                        System.out.println("stae size...."+realmResults.get(0).getStates().size());
                        DialogItemclass items = new DialogItemclass();
                        for(int i=0;i<realmResults.get(0).getStates().size();i++) {
                            Items item=new Items();
                            item.setId(realmResults.get(0).getStates().get(i).getId());
                            item.setName(realmResults.get(0).getStates().get(i).getName());
                            items.getItemcalss().add(item);
                        }
                        bundle.putSerializable("itemvalues",items);
                        bundle.putString("key","state");
                        dialog.setArguments(bundle);
                        dialog.show(transaction,"dialog");
                    }

                }
            }
        });

        // The country picker lists the countries of the first CountryMainRealm row, and the
        // "country" key makes a pick reset state, city and their ids.
        country_livin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                FragmentManager manager=getSupportFragmentManager();
                FragmentTransaction transaction=manager.beginTransaction();
                CountryDialog dialog=CountryDialog.newInstance();
                dialog.setSelectionval(itemselection);

                // All CountryMainRealm rows are fetched, but only the first row's country list is
                // shown.
                RealmResults<CountryMainRealm>realmResults= realm.where(CountryMainRealm.class).findAll();
                DialogItemclass items = new DialogItemclass();
                for(int i=0;i<realmResults.get(0).getCountry().size();i++) {
                    Items item=new Items();
                    item.setId(realmResults.get(0).getCountry().get(i).getId());
                    item.setName(realmResults.get(0).getCountry().get(i).getName());
                    items.getItemcalss().add(item);
                }
                bundle.putSerializable("itemvalues",items);
                bundle.putString("key","country");
                dialog.setArguments(bundle);
                dialog.show(transaction,"dialog");
            }
        });

        // Uses the same first-row country list as the country picker, but under the key "citizen",
        // so a pick sets only citizenship and citizen_id.
        citizenship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                FragmentManager manager=getSupportFragmentManager();
                FragmentTransaction transaction=manager.beginTransaction();
                CountryDialog dialog=CountryDialog.newInstance();
                dialog.setSelectionval(itemselection);

                RealmResults<CountryMainRealm> realmResults= realm.where(CountryMainRealm.class).findAll();
                DialogItemclass items = new DialogItemclass();
                for(int i=0;i<realmResults.get(0).getCountry().size();i++) {
                    Items item=new Items();
                    item.setId(realmResults.get(0).getCountry().get(i).getId());
                    item.setName(realmResults.get(0).getCountry().get(i).getName());
                    items.getItemcalss().add(item);
                }
                bundle.putSerializable("itemvalues",items);
                bundle.putString("key","citizen");
                dialog.setArguments(bundle);
                dialog.show(transaction,"dialog");
            }
        });


        // Valid() stops at the first missing field and shows one message, so the request is sent
        // only when every checked field is filled.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Valid()){
                    sendValuesServer();
                }
            }
        });

    }

    /**
     * Shows a progress dialog, turns the picked labels into the numeric codes the server takes,
     * builds a Retrofit service and enqueues the registration call; the result is handled later in
     * the callback.
     */
    private void sendValuesServer() {
        // Declared final so both callbacks can dismiss it; it is dismissed on a response and on a
        // failure alike.
        final  ProgressDialog pDialog = new ProgressDialog(RegistrationSecond.this);
        pDialog.setMessage("Loading");
        pDialog.show();
        // Male becomes "0" and Female becomes "1"; any other value leaves sex1 empty and sends an
        // empty string.
        String sex1="";
        if(sex.equalsIgnoreCase("Male")){
            sex1="0";
        }else if(sex.equalsIgnoreCase("Female")){
            sex1="1";
        }

        // The labels must match the strings the first step puts in "maritalstatus". For example,
        // "Divorced" is sent as "2", and an unknown label is sent as "".
        String marital1="";
        if(marital.equalsIgnoreCase("Unmarried")){
            marital1="0";
        }else if(marital.equalsIgnoreCase("Widow/Widower")){
            marital1="1";
        }else if(marital.equalsIgnoreCase("Divorced")){
            marital1="2";
        }else if(marital.equalsIgnoreCase("Separated")){
            marital1="3";
        }

        // Compares against the spinner's current label, so the mapping follows the ph array order
        // set up in onCreate.
        String physicalStatus="";
        if(physical_status.getSelectedItem().toString().equalsIgnoreCase("Normal")){
            physicalStatus="0";
        }else if(physical_status.getSelectedItem().toString().equalsIgnoreCase("Physically Challenged")){
            physicalStatus="1";
        }

        // Height is sent as the picked label itself, such as "5ft 4in- 162cm", with no conversion.
        String heightValue=height.getText().toString();

        // Matches the familyvalue() list order: Orthodox "0", Traditional "1", Moderate "2",
        // Liberal "3". Text matching none of them sends "".
        String value="";
        if(family_value.getText().toString().equalsIgnoreCase("Orthodox")){
            value="0";
        }else if(family_value.getText().toString().equalsIgnoreCase("Traditional")){
            value="1";
        }else  if(family_value.getText().toString().equalsIgnoreCase("Moderate")){
            value="2";
        }else if(family_value.getText().toString().equalsIgnoreCase("Liberal")){
            value="3";
        }


        // Mapped from the spinner label, so it is always "0" or "1" while the adapter holds those
        // two labels.
        String family="";
        if(family_type.getSelectedItem().toString().equalsIgnoreCase("Joint family")){
            family="0";
        }else if(family_type.getSelectedItem().toString().equalsIgnoreCase("Nuclear family")){
            family="1";
        }

        // These labels must match familystatus(). "Upper middle" is sent as "3" and "Upper" as "4".
        String familystatus="";
        if(family_status.getText().toString().equalsIgnoreCase("Lower")){
            familystatus="0";
        }else if(family_status.getText().toString().equalsIgnoreCase("Lower middle")){
            familystatus="1";
        }
        else if(family_status.getText().toString().equalsIgnoreCase("Middle")){
            familystatus="2";
        }
        else if(family_status.getText().toString().equalsIgnoreCase("Upper middle")){
            familystatus="3";
        }
        else if(family_status.getText().toString().equalsIgnoreCase("Upper")){
            familystatus="4";
        }

        // These labels must match employed(). State→"0", Central→"1", PSU→"2", Private→"3",
        // Self Employed→"4", Kazhakam→"5", Other→"6", as education.java reads them back.
        String occupation="";
        if(employedin.getText().toString().equalsIgnoreCase("State")){
            occupation="0";
        }else if(employedin.getText().toString().equalsIgnoreCase("Central")){
            occupation="1";
        }else if(employedin.getText().toString().equalsIgnoreCase("PSU")){
            occupation="2";
        }else if(employedin.getText().toString().equalsIgnoreCase("Private")){
            occupation="3";
        }
        else if(employedin.getText().toString().equalsIgnoreCase("Self Employed")){
            occupation="4";
        }
        else if(employedin.getText().toString().equalsIgnoreCase("Kazhakam")){
            occupation="5";
        }
        else if(employedin.getText().toString().equalsIgnoreCase("Other")){
            occupation="6";
        }

        // Connect and write time out after 10 seconds and read after 30; a new client and Retrofit
        // instance are built for every call.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);


        // The Gson converter turns the response body into RegisterMain, which onResponse reads
        // through getRegister().
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://registry.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        RetrofitInterfacetest service = retrofit.create(RetrofitInterfacetest.class);


        // Arguments are positional, so their order must match the regestration parameters in
        // RetrofitInterfacetest. The text fields send what the user sees, country_id, state_id and
        // area_id send the ids from the pickers, and the dosham position fills the jadhakam slot
        // with the suddha jadhakam code the profile screens read: no dosham "0", Yes "1", Don't
        // Know "2".
        // citizen_id is not among the arguments.
        Call<RegisterMain> call = service.regestration(email,password,profile_created,bgname,sex1,dateofbirth,marital1,relegion,subcaste,mothertoung,country_livin.getText().toString(),mobile,about.getText().toString(),aboutpartner.getText().toString(),
                heightValue,physicalStatus,residing_state.getText().toString(),residing_city.getText().toString(),citizenship.getText().toString(),gothra.getText().toString(),rassi.getText().toString(),star.getText().toString(),String.valueOf(dosham.getSelectedItemPosition()),country_id,state_id,area_id,heigh_education.getText().toString(),occupation,parent_contact.getText().toString(),value,family,familystatus);
        // enqueue runs the request off the main thread; Retrofit on Android delivers these
        // callbacks on the main thread, so they can touch views and dialogs.
        call.enqueue(new Callback<RegisterMain>() {
            @Override
            public void onResponse(Call<RegisterMain> call, Response<RegisterMain> response) {
                pDialog.dismiss();
                System.out.println("respone..........."+response.message());
                // A non-2xx response logs the message and shows the same toast as a failed request.
                // The progress dialog has already been dismissed.
                if(response.isSuccessful()){
                    // Success is decided by the status text of the first register entry, compared
                    // without regard to case, not by the HTTP status alone.
                    if(response.body().getRegister().get(0).getStatus().equalsIgnoreCase("Success")){
                        Toast.makeText(RegistrationSecond.this,response.body().getRegister().get(0).getMessage(), Toast.LENGTH_SHORT).show();
                        // Closes the first step's activity through its static context field, then
                        // shows the confirmation dialog, whose OK button closes this screen and
                        // opens Login.
                        RegistrationFirst.context.finish();
                        Confirmation_box();

                    }else {
                        // On a rejected registration the server's message is shown, and the screen
                        // stays open so the user can edit the fields and press register again.
                        Toast.makeText(RegistrationSecond.this,response.body().getRegister().get(0).getMessage()+".move  backspace to make the changes",Toast.LENGTH_SHORT).show();
                    }

                }else {
                    System.out.println("not successsssss"+response.message());
                    Toast.makeText(RegistrationSecond.this,"There is some problem.please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RegisterMain> call, Throwable t) {
                // Runs when no response arrives or the body cannot be converted; the user sees the
                // same generic toast as for a non-2xx response.
                t.printStackTrace();
                pDialog.dismiss();
                Toast.makeText(RegistrationSecond.this,"There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out of it: OK finishes this activity
     * and opens Login.
     */
    private void Confirmation_box(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Confirmation email has been sent your email.Please verify.\nLogin will be active after the approval from admin.")
                .setTitle("Confirmation")
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                RegistrationSecond.this.finish();
                                Intent intent=new Intent(RegistrationSecond.this,Login.class);
                                startActivity(intent);
                            }
                        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Checks the fields in a fixed order and reports only the first empty one. Typed fields get an
     * inline error and picker fields get a toast. It returns true only when every check passes;
     * dosham is not checked.
     */
    private boolean Valid() {
        if(about.getText().toString().length()==0){
            about.setError("Write something");
        }else if (aboutpartner.getText().toString().length()==0){
            aboutpartner.setError("Write something");
        }else if (height.getText().toString().length()==0){
            Toast.makeText(getApplicationContext(),"Select Height",Toast.LENGTH_LONG).show();
        }else if (physical_status.getSelectedItem().toString().length()==0){
            Toast.makeText(getApplicationContext(),"Select Physical status",Toast.LENGTH_LONG).show();
        }
        else if (country_livin.getText().toString().length()==0){
            Toast.makeText(getApplicationContext(),"Select Country",Toast.LENGTH_LONG).show();
        }else if (residing_state.getText().toString().length()==0){
            Toast.makeText(getApplicationContext(),"Select Your Residing state",Toast.LENGTH_LONG).show();
        }else if (residing_city.getText().toString().length()==0){
            Toast.makeText(getApplicationContext(),"Select Your Residing city",Toast.LENGTH_LONG).show();
        }else if (citizenship.getText().toString().length()==0){
            Toast.makeText(getApplicationContext(),"Select Your Cityzenship",Toast.LENGTH_LONG).show();
        }else if (heigh_education.getText().toString().length()==0){
            Toast.makeText(getApplicationContext(),"Select Your Heigher education",Toast.LENGTH_LONG).show();
        }else if(employedin.getText().toString().length()==0){
            Toast.makeText(getApplicationContext(),"Select your job",Toast.LENGTH_SHORT).show();
        }else if (parent_contact.getText().toString().length()==0){
            // Only emptiness is checked here; the parent contact is sent as typed.
            parent_contact.setError("Enter Contact Number of Parent");
        }
        else if (family_value.getText().toString().length()==0){
            Toast.makeText(getApplicationContext(),"Select family value",Toast.LENGTH_SHORT).show();
        }
        else if (family_type.getSelectedItem().toString().length()==0){
            Toast.makeText(getApplicationContext(),"Select Family Type",Toast.LENGTH_SHORT).show();
        }else if (family_status.getText().toString().length()==0){
            Toast.makeText(getApplicationContext(),"Select Family Status",Toast.LENGTH_SHORT).show();
        }else if (star.getText().toString().length()==0){
            Toast.makeText(getApplicationContext(),"Select your Star",Toast.LENGTH_SHORT).show();
        }else if (rassi.getText().toString().length()==0){
            Toast.makeText(getApplicationContext(),"Select your Rassi",Toast.LENGTH_SHORT).show();
        }else if (gothra.getText().toString().length()==0){
            gothra.setError("Select your Gothra");
        }else {
            return true;
        }
        return false;
    }

    /**
     * Handles only the seven fields registered with this activity as their listener; any other
     * view id falls through and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.spinnerHeigheducation:
                setEducation();

                break;
            case R.id.spinner_employedin:
                employed();

                break;
            case R.id.spinner_familystatus:
                familystatus();

                break;
            case R.id.spinner_familyvalue:
                familyvalue();

                break;
            case R.id.spinner_rassi:
                rassi();

                break;
            case R.id.spinner_star:
                stars();

                break;
            case R.id.spinnerheight:
                setHeight();

                break;

        }
    }

    /**
     * Each picker method builds a new BasicinfoDialog, attaches basicdialog, and passes the labels
     * under "listValue" with a key that routes the pick. These five labels must match the
     * familystatus mapping in sendValuesServer, or the server gets "".
     */
    private void familystatus() {
        Bundle bundle=new Bundle();
        FragmentManager manager=getSupportFragmentManager();
        FragmentTransaction transaction=manager.beginTransaction();
        BasicinfoDialog dialog=BasicinfoDialog.newInstance();
        dialog.setbasicInfo(basicdialog);
        ArrayList<String>statusList= new ArrayList<>();
        statusList.add("Lower");
        statusList.add("Lower middle");
        statusList.add("Middle");
        statusList.add("Upper middle");
        statusList.add("Upper");
        bundle.putString("key","familystatus");
        bundle.putStringArrayList("listValue",statusList);
        dialog.setArguments(bundle);
        dialog.show(transaction,"dialog");

    }

    /**
     * Labels map in list order to codes "0" to "3" in sendValuesServer; a new label here also
     * needs a matching branch there.
     */
    private void familyvalue() {
        Bundle bundle=new Bundle();
        FragmentManager manager=getSupportFragmentManager();
        FragmentTransaction transaction=manager.beginTransaction();
        BasicinfoDialog dialog=BasicinfoDialog.newInstance();
        dialog.setbasicInfo(basicdialog);
        ArrayList<String>valueList= new ArrayList<>();
        valueList.add("Orthodox");
        valueList.add("Traditional");
        valueList.add("Moderate");
        valueList.add("Liberal");
        bundle.putString("key","familyvalue");
        bundle.putStringArrayList("listValue",valueList);
        dialog.setArguments(bundle);
        dialog.show(transaction,"dialog");

    }

    /**
     * The chosen rassi label is sent to the server verbatim, with no code mapping, and it is also
     * what onBackPressed saves.
     */
    private void rassi() {
        Bundle bundle=new Bundle();
        FragmentManager manager=getSupportFragmentManager();
        FragmentTransaction transaction=manager.beginTransaction();
        BasicinfoDialog dialog=BasicinfoDialog.newInstance();
        dialog.setbasicInfo(basicdialog);
        ArrayList<String>rassiList= new ArrayList<>();
        rassiList.add("Dhanu(Saggitarius)");
        rassiList.add("Kanya Rashi(Virgo)");
        rassiList.add("Kark Rashi(Cancer)");
        rassiList.add("Kumbha(Aquarius)");
        rassiList.add("Makar(Capricorn)");
        rassiList.add("Meen(Pisces)");
        rassiList.add("Mesh(Aries)");
        rassiList.add("Mithun(Gemini)");
        rassiList.add("Simha(Leo)");
        rassiList.add("Tula(Libra)");
        rassiList.add("Vrishchik(Scorpio)");
        bundle.putString("key","rassi");
        bundle.putStringArrayList("listValue",rassiList);
        dialog.setArguments(bundle);
        dialog.show(transaction,"dialog");

    }

    /**
     * Holds 27 star names in order, sent as the picked text; the key "star" routes the pick into
     * the star field.
     */
    private void stars() {
        Bundle bundle=new Bundle();
        FragmentManager manager=getSupportFragmentManager();
        FragmentTransaction transaction=manager.beginTransaction();
        BasicinfoDialog dialog=BasicinfoDialog.newInstance();
        dialog.setbasicInfo(basicdialog);
        ArrayList<String>starList= new ArrayList<>();
        starList.add("Aswathi");
        starList.add("Bharani");
        starList.add("Karthika");
        starList.add("Rohini");
        starList.add("Makeeryam");
        starList.add("Thiruvathira");
        starList.add("Punartham");
        starList.add("Pooyyam");
        starList.add("Aayilyam");
        starList.add("Makam");
        starList.add("Pooram");
        starList.add("Uthram");
        starList.add("Atham");
        starList.add("Chithira");
        starList.add("Chothi");
        starList.add("Visakam");
        starList.add("Anizham");
        starList.add("Trikketta");
        starList.add("Moolam");
        starList.add("Pooraadam");
        starList.add("Uthradam");
        starList.add("Thiruvonam");
        starList.add("Avittam");
        starList.add("Chathayam");
        starList.add("Pooruruttathi");
        starList.add("Uthrattathi");
        starList.add("Revathi");
        bundle.putString("key","star");
        bundle.putStringArrayList("listValue",starList);
        dialog.setArguments(bundle);
        dialog.show(transaction,"dialog");

    }

    /**
     * The order here matches the occupation codes in sendValuesServer; a label added here without
     * a branch there is sent as an empty occupation.
     */
    private void employed() {
        Bundle bundle=new Bundle();
        FragmentManager manager=getSupportFragmentManager();
        FragmentTransaction transaction=manager.beginTransaction();
        BasicinfoDialog dialog=BasicinfoDialog.newInstance();
        dialog.setbasicInfo(basicdialog);
        ArrayList<String>employedList= new ArrayList<>();
        employedList.add("State");
        employedList.add("Central");
        employedList.add("PSU");
        employedList.add("Private");
        employedList.add("Self Employed");
        employedList.add("Kazhakam");
        employedList.add("Other");
        bundle.putString("key","employed");
        bundle.putStringArrayList("listValue",employedList);
        dialog.setArguments(bundle);
        dialog.show(transaction,"dialog");

    }

    /**
     * The education label is sent verbatim, so spelling changes here change what the server
     * stores.
     */
    private void setEducation() {
        Bundle bundle=new Bundle();
        FragmentManager manager=getSupportFragmentManager();
        FragmentTransaction transaction=manager.beginTransaction();
        BasicinfoDialog dialog=BasicinfoDialog.newInstance();
        dialog.setbasicInfo(basicdialog);
        ArrayList<String>educationList= new ArrayList<>();
        educationList.add("BCA");
        educationList.add("Aeronautical Engineering");
        educationList.add("B Arch");
        educationList.add("B Plan");
        educationList.add("BE");
        educationList.add("B Tech");
        educationList.add("BSc IT/ComputerSCience");
        educationList.add("Other Batchelor Degree");
        educationList.add("MS(Engg.)");
        educationList.add("M Arch");
        educationList.add("MCA");
        educationList.add("PGDCA");
        educationList.add("ME");
        educationList.add("M Tech");
        educationList.add("MSc IT/Computer Science");
        educationList.add("Other Master Degree");
        educationList.add("Bphil");
        educationList.add("BCom");
        educationList.add("BSc");
        educationList.add("Aviation Degree");
        educationList.add("BFA");
        educationList.add("BLIS");
        educationList.add("BSW");
        educationList.add("BMM(MASS MEDIA)");
        educationList.add("BFT");
        educationList.add("M Phill");
        educationList.add("M Com");
        educationList.add("MA");
        educationList.add("M Ed");
        educationList.add("MLIS");
        educationList.add("MSW");
        educationList.add("BHM");
        educationList.add("BBA");
        educationList.add("BFM");
        educationList.add("MHM");
        educationList.add("MBA");
        educationList.add("PGDM");
        educationList.add("MHRM");
        educationList.add("PGDM");
        educationList.add("MFM");
        educationList.add("MBBS");
        educationList.add("BDS");
        educationList.add("BPT");
        educationList.add("BHMS");
        educationList.add("BAMS");
        educationList.add("B Pharm");
        educationList.add("BSMS");
        educationList.add("BUMS");
        educationList.add("MD/MS(Medical)");
        educationList.add("MDS");
        educationList.add("MVSc");
        educationList.add("MPT");
        educationList.add("BGL");
        educationList.add("BL");
        educationList.add("LLB");
        educationList.add("ML");
        educationList.add("LLM");
        educationList.add("CA");
        educationList.add("ICWA");
        educationList.add("CS");
        educationList.add("CFA");
        educationList.add("IAS");
        educationList.add("IPS");
        educationList.add("IRS");
        educationList.add("IES");
        educationList.add("IFS");
        educationList.add("PhD");
        educationList.add("Trade School");
        educationList.add("Diploma");
        educationList.add("Polytechnic");
        educationList.add("High School");
        bundle.putString("key","education");
        bundle.putStringArrayList("listValue",educationList);
        dialog.setArguments(bundle);
        dialog.show(transaction,"dialog");

    }

    /**
     * Labels are sent verbatim and mix "in -" and "in-" spacing, so anything parsing the stored
     * height has to accept both forms.
     */
    private void setHeight() {
        Bundle bundle=new Bundle();
        FragmentManager manager=getSupportFragmentManager();
        FragmentTransaction transaction=manager.beginTransaction();
        BasicinfoDialog dialog=BasicinfoDialog.newInstance();
        dialog.setbasicInfo(basicdialog);
        ArrayList<String>heightList= new ArrayList<>();
        heightList.add("4ft - 121cm");
        heightList.add("4ft 1in - 124cm");
        heightList.add("4ft 2in - 127cm");
        heightList.add("4ft 3in - 129cm");
        heightList.add("4ft 4in - 132cm");
        heightList.add("4ft 5in - 134cm");
        heightList.add("4ft 6in - 137cm");
        heightList.add("4ft 7in - 139cm");
        heightList.add("4ft 8in - 142cm");
        heightList.add("4ft 9in - 144cm");
        heightList.add("4ft 10in - 147cm");
        heightList.add("4ft 11in - 149cm");
        heightList.add("5ft - 152cm");
        heightList.add("5ft 1in - 154cm");
        heightList.add("5ft 2in- 157cm");
        heightList.add("5ft 3in- 160cm");
        heightList.add("5ft 4in- 162cm");
        heightList.add("5ft 5in- 165cm");
        heightList.add("5ft 6in- 167cm");
        heightList.add("5ft 7in- 170cm");
        heightList.add("5ft 8in- 172cm");
        heightList.add("5ft 9in- 175cm");
        heightList.add("5ft 10in- 177cm");
        heightList.add("5ft 11in- 180cm");
        heightList.add("6ft - 182cm");
        heightList.add("6ft 1in - 185cm");
        heightList.add("6ft 2in- 187cm");
        heightList.add("6ft 3in- 190cm");
        heightList.add("6ft 4in- 193cm");
        heightList.add("6ft 5in- 195cm");
        heightList.add("6ft 6in- 198cm");
        heightList.add("6ft 7in- 200cm");
        heightList.add("6ft 8in- 203cm");
        heightList.add("6ft 9in- 205cm");
        heightList.add("6ft 11in- 210cm");
        heightList.add("7ft - 213cm");
        heightList.add("Above 7ft");
        bundle.putString("key","height");
        bundle.putStringArrayList("listValue",heightList);
        dialog.setArguments(bundle);
        dialog.show(transaction,"dialog");

    }

    /**
     * Puts every field back in a result intent under the keys onCreate reads, so values survive
     * going back and coming forward again. Spinners are saved by label, which onCreate maps back
     * to a position.
     */
    @Override
    public void onBackPressed() {

        Intent intent=new Intent();
        intent.putExtra("about",about.getText().toString());
        intent.putExtra("aboutpartner",aboutpartner.getText().toString());
        intent.putExtra("height",height.getText().toString());
        intent.putExtra("physical_status",physical_status.getSelectedItem().toString());
        intent.putExtra("country_livin",country_livin.getText().toString());
        intent.putExtra("residing_state",residing_state.getText().toString());
        intent.putExtra("residing_city",residing_city.getText().toString());
        intent.putExtra("citizenship",citizenship.getText().toString());
        // The location ids are saved along with their names, so a later visit can open the state
        // and city pickers without a new country pick.
        intent.putExtra("country_id",country_id);
        intent.putExtra("state_id",state_id);
        intent.putExtra("area_id",area_id);
        intent.putExtra("heigh_education",heigh_education.getText().toString());
        intent.putExtra("employedin",employedin.getText().toString());
        intent.putExtra("parent_contact",parent_contact.getText().toString());
        intent.putExtra("family_value",family_value.getText().toString());
        intent.putExtra("family_type",family_type.getSelectedItem().toString());
        intent.putExtra("family_status",family_status.getText().toString());
        intent.putExtra("star",star.getText().toString());
        intent.putExtra("rassi",rassi.getText().toString());
        intent.putExtra("gothra",gothra.getText().toString());
        // "Don't Know" is saved as its label, and onCreate's else branch maps it back to position
        // 2.
        intent.putExtra("dosham",dosham.getSelectedItem().toString());
        // The result must be set before super.onBackPressed(), which finishes the activity.
        setResult(RESULT_OK,intent);
        super.onBackPressed();
    }
}
