/*
 * Shows and edits the user's contact address. On creation it reads the user id from default shared
 * preferences, binds the form, and fetches the stored location from the server. It fills the form
 * with that location, then swaps the stored country, state and area ids for names found in the
 * local Realm database. The country, state and city fields open a CountryDialog listing entries
 * from Realm, and each pick comes back through one selection callback that sets the matching text
 * and id. Save checks every field in a fixed order and posts the form with the three ids; on a
 * success status from the server it pops the back stack.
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

import com.weldelin.user.parinayam.Dialog.CountryDialog;
import com.weldelin.user.parinayam.Interface.RetrofitInterface;
import com.weldelin.user.parinayam.Interface.RetrofitInterfacetest;
import com.weldelin.user.parinayam.Pojo.DialogItemclass;
import com.weldelin.user.parinayam.Pojo.Educations;
import com.weldelin.user.parinayam.Pojo.Items;
import com.weldelin.user.parinayam.Pojo.Location;
import com.weldelin.user.parinayam.R;
import com.weldelin.user.parinayam.RealmObj.CountryMainRealm;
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

/**
 * Acts as its own click listener, so one onClick switch routes taps on the three picker fields and
 * the save button.
 */
public class ContactFragment extends Fragment implements View.OnClickListener{
    /**
     * The three location fields show names for the user, while the ids sent on save are kept apart
     * in country_id, state_id and area_id.
     */
    private EditText house_name, locality, post_office,country_living_in,Residing_state,residing_city,location,land_mark,village,taluk,mobile_no,land_line;
    private Realm realm;
    private Button save;
    /**
     * One callback shared by all three pickers; each dialog gets the same instance, and the key
     * string tells the levels apart.
     */
    private CountryDialog.selection itemselection;
    /**
     * An empty string means no country is known yet, and getState checks for this before it opens.
     * The value is filled by the stored location or by a pick in the country dialog.
     */
    private String country_id = "";
    private String state_id = "";
    private String area_id = "";
    private SharedPreferences prefs;
    /**
     * Read from the "userid" preference and null when that key is absent; passed to both server
     * calls.
     */
    private String userId;


    public ContactFragment() {
        // Required empty public constructor
    }

    /**
     * The views are bound before the listeners are set and before edit_contact() starts, because
     * its callback writes into them. realm and itemselection are assigned after the request is
     * enqueued, but the response and any tap are handled later on the main thread, by which time
     * both are set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_contact_details, container, false);

        prefs= PreferenceManager.getDefaultSharedPreferences(getActivity());
        userId=prefs.getString("userid",null);
        Initialize_components(rootView);
        Setup_Listeners();
        edit_contact();

        realm = RealmController.with(getActivity()).getRealm();
        // Picking a country clears the state and city text and all three ids below it, so a state
        // from the previous country cannot stay paired with the new one. For example, picking a
        // country with id "7" leaves country_id "7" and state_id and area_id "". Picking a state
        // clears only the city text.
        itemselection = new CountryDialog.selection() {
            @Override
            public void selection(String s, String id, String key) {
                // Keys are compared without regard to case, and a key matching none of the three
                // levels changes nothing.
                if (key.equalsIgnoreCase("country")) {
                    country_living_in.setText(s);
                    Residing_state.setText("");
                    residing_city.setText("");
                    country_id = id;
                    state_id = "";
                    area_id = "";
                } else if (key.equalsIgnoreCase("state")) {
                    Residing_state.setText(s);
                    residing_city.setText("");
                    state_id = id;
                }else if(key.equalsIgnoreCase("area")){
                    residing_city.setText(s);
                    area_id=id;
                }
            }
        };



        return rootView;
    }
    /**
     * Only the three picker fields and save get click handling; every other field is typed in
     * directly.
     */
    private void Setup_Listeners()
    {
        country_living_in.setOnClickListener(this);
        Residing_state.setOnClickListener(this);
        residing_city.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    /**
     * Must run before Setup_Listeners and edit_contact, since both use these fields; each view is
     * found by id in the inflated layout.
     */
    private void Initialize_components(View rootView)
    {
        house_name=(EditText)rootView.findViewById(R.id.house_name);
        locality=(EditText)rootView.findViewById(R.id.locality);
        post_office=(EditText)rootView.findViewById(R.id.post_office);
        country_living_in=(EditText)rootView.findViewById(R.id.country_living_in);
        Residing_state=(EditText)rootView.findViewById(R.id.Residing_state);
        residing_city=(EditText)rootView.findViewById(R.id.residing_city);
        location=(EditText)rootView.findViewById(R.id.location);
        land_mark=(EditText)rootView.findViewById(R.id.land_mark);
        village=(EditText)rootView.findViewById(R.id.village);
        taluk=(EditText)rootView.findViewById(R.id.taluk);
        mobile_no=(EditText)rootView.findViewById(R.id.mobile_no);
        save=(Button) rootView.findViewById(R.id.save);
        land_line=(EditText)rootView.findViewById(R.id.land_line);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.country_living_in:
                getCountry();
                break;
            case R.id.Residing_state:
                getState();
                break;
            case R.id.residing_city:
                getCity();
                break;
            case R.id.save:
                // valid() stops at the first empty field, so each tap on save shows at most one
                // error.
                if(valid()) {
                    sendContactDetails();
                }
                break;
        }
    }

    /**
     * Builds a fresh Retrofit client for this call and shows a progress dialog. Every callback
     * path dismisses that dialog.
     */
    private void sendContactDetails() {

        if (valid()) {
            final ProgressDialog dialog=new ProgressDialog(getActivity());
            dialog.setMessage("Loading.");
            dialog.show();
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl("https://matrimony-api.example/api/")
                    .addConverterFactory(GsonConverterFactory.create());
            // The base URL ends with "/", which Retrofit needs so that relative endpoint paths
            // resolve under it.
            Retrofit retrofit = builder.client(httpClient.build()).build();
            RetrofitInterfacetest userService = retrofit.create(RetrofitInterfacetest.class);
            // The arguments are positional and must follow the order of location_add. The two ""
            // values fill fixed slots. The ids are the stored ones until their level is picked
            // again in this screen.
            Call<Educations> call = userService.location_add(userId,country_living_in.getText().toString(),
                    Residing_state.getText().toString(),residing_city.getText().toString(),
                    "",country_id,state_id,area_id,taluk.getText().toString(),village.getText().toString(),land_line.getText().toString(),
                    house_name.getText().toString(),locality.getText().toString(),mobile_no.getText().toString(),post_office.getText().toString(),
                    land_mark.getText().toString(),location.getText().toString(),"");
            System.out.println(country_id);
            System.out.println(state_id);
            System.out.println(area_id);
            // The request runs asynchronously, and its callbacks can arrive after the fragment has
            // left its activity. This is why getActivity() and getFragmentManager() are checked
            // for null before use.
            call.enqueue(new Callback<Educations>() {
                @Override
                public void onResponse(Call<Educations> call, Response<Educations> response) {
                    dialog.dismiss();
                    if (response.isSuccessful()) {

                      // A successful HTTP response is not enough, because the body carries its own
                      // status. When that status is true, the server message is shown and the
                      // screen is closed; when it is false, only the message is shown and the form
                      // stays open for changes.
                      if(response.body().getStatus())
                      {
                          if(getActivity()!=null)
                              Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_LONG).show();
                          // Pops the top back stack entry at once, returning to the screen that
                          // opened this form.
                          if(getFragmentManager()!=null)
                              getFragmentManager().popBackStackImmediate();
                      }
                      else if(getActivity()!=null)
                      {
                          Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_LONG).show();
                      }
                    }else{
                        dialog.dismiss();
                        if(getActivity()!=null)
                            Toast.makeText(getActivity(),"There is some problem.Please try again",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Educations> call, Throwable t) {
                    dialog.dismiss();
                    if(getActivity()!=null)
                        Toast.makeText(getActivity(),"There is some problem.Please try again",Toast.LENGTH_SHORT).show();
                }
            });
        }

    }


    /**
     * Checks the twelve fields top to bottom in form order and sets an error only on the first
     * empty one. For example, with house name filled but locality and post office empty, only
     * locality gets an error and the result is false. The method returns true only when all twelve
     * fields are non-empty.
     */
    private boolean valid()
    {
        if (house_name.getText().toString().length() == 0) {
            house_name.setError("Please enter house name");
        }
        else if (locality.getText().toString().length() == 0) {
            locality.setError("Please enter locality");
        }
        else if (post_office.getText().toString().length() == 0) {
            post_office.setError("Please enter post office");
        }
        else if (country_living_in.getText().toString().length() == 0) {
            country_living_in.setError("Please enter country");
        }
        else if (Residing_state.getText().toString().length() == 0) {
            Residing_state.setError("Please enter state");
        }
        else if (residing_city.getText().toString().length() == 0) {
            residing_city.setError("Please enter city");
        }
        else if (location.getText().toString().length() == 0) {
            location.setError("Please enter location");
        }
        else if (land_mark.getText().toString().length() == 0) {
            land_mark.setError("Please enter land mark");
        }
        else if (village.getText().toString().length() == 0) {
            village.setError("Please enter village");
        }
        else if (taluk.getText().toString().length() == 0) {
            taluk.setError("Please enter taluk");
        }
        else if (mobile_no.getText().toString().length() == 0) {
            mobile_no.setError("Please enter mobile number");
        }
        else if (land_line.getText().toString().length() == 0) {
            land_line.setError("Please enter landline");
        }

        else {
            return true;
        }

        // Reached by every branch that set an error.
        return false;

    }

    /**
     * Lists the areas of the state held in state_id. That id comes from the stored location or
     * from the state dialog, and without it the tap does nothing.
     */
    private void getCity()
    {   if ((state_id != null && state_id != "" && state_id.length() > 0)) {
        Bundle bundle = new Bundle();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        CountryDialog countrydialog = CountryDialog.newInstance();
        countrydialog.setSelectionval(itemselection);
        // Matches the state by id across all StateRealm rows, not only those under the chosen
        // country, and uses the first match.
        RealmResults<StateRealm> realmResults_state = realm.where(StateRealm.class).equalTo("id", state_id).findAll();

        // The dialog is shown only when the state is known locally, has at least one area and the
        // first area's name is non-empty. Otherwise nothing happens on tap.
        if (!realmResults_state.isEmpty() && (realmResults_state.get(0).getArea().size()) > 0 && (realmResults_state.get(0).getArea().get(0).getName() != null && realmResults_state.get(0).getArea().get(0).getName() != "" && realmResults_state.get(0).getArea().get(0).getName().length() > 0)) {
            DialogItemclass areaDialogclass = new DialogItemclass();

            // Copies each area's id and name into an Items entry in stored order, so the pick can
            // return the area id along with its name.
            for (int i = 0; i < realmResults_state.get(0).getArea().size(); i++) {
                Items item = new Items();
                item.setId((realmResults_state.get(0).getArea().get(i).getId()));
                item.setName(realmResults_state.get(0).getArea().get(i).getName());
                areaDialogclass.getItemcalss().add(item);
            }
            // The bundle carries the list under "itemvalues" and the level under "key". "area" is
            // the same string the selection callback tests to set residing_city and area_id.
            bundle.putSerializable("itemvalues", areaDialogclass);
            bundle.putString("key", "area");
            countrydialog.setArguments(bundle);
            countrydialog.show(ft, "dialog");
        }
    }
    }

    /**
     * Lists the states of the country held in country_id, read from Realm, in the same way getCity
     * lists areas.
     */
    private void getState()
    {

        // The state picker opens only once country_id is set: by the stored location or by a
        // choice in the country dialog.
        if ((country_id!= "" && country_id.length() > 0))

        {
            Bundle bundle=new Bundle();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            CountryDialog countrydialog = CountryDialog.newInstance();
            countrydialog.setSelectionval(itemselection);
            // Matches the country by id and lists the states of the first match.
            RealmResults<CountryRealm> realmResults_country= realm.where(CountryRealm.class).equalTo("id",country_id).findAll();
            // Same guard as for areas: a local country row, at least one state and a non-empty first
            // name are needed before the dialog is shown.
            if(!realmResults_country.isEmpty()&&realmResults_country.get(0).getStates().size()>0&&(realmResults_country.get(0).getStates().get(0).getName()!=null&&realmResults_country.get(0).getStates().get(0).getName()!=""&&realmResults_country.get(0).getStates().get(0).getName().length()>0))
            {
                System.out.println("stae size...."+realmResults_country.get(0).getStates().size());
                DialogItemclass  stateDialogclass = new DialogItemclass();
                for(int i=0;i<realmResults_country.get(0).getStates().size();i++)
                {
                    Items item = new Items();
                    item.setId((realmResults_country.get(0).getStates().get(i).getId()));
                    item.setName(realmResults_country.get(0).getStates().get(i).getName());
                    stateDialogclass.getItemcalss().add(item);
                }
                // "state" is the key the selection callback tests to set Residing_state and
                // state_id.
                bundle.putSerializable("itemvalues", stateDialogclass);
                bundle.putString("key","state");
                countrydialog.setArguments(bundle);
                countrydialog.show(ft, "dialog");
            }

        }
    }

    /**
     * Opens the country list without any guard. The result of the CountryMainRealm query must hold
     * at least one row, since get(0) is read directly. All countries of that first row are listed.
     */
    private void getCountry()
    {    Bundle bundle=new Bundle();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        CountryDialog countrydialog = CountryDialog.newInstance();
        countrydialog.setSelectionval(itemselection);

        RealmResults<CountryMainRealm> realmResults_country= realm.where(CountryMainRealm.class).findAll();
        DialogItemclass  countryDialogclass = new DialogItemclass();
        for(int i=0;i<realmResults_country.get(0).getCountry().size();i++)
        {
            Items item = new Items();
            item.setId((realmResults_country.get(0).getCountry().get(i).getId()));
            item.setName(realmResults_country.get(0).getCountry().get(i).getName());
            countryDialogclass.getItemcalss().add(item);
        }
        bundle.putSerializable("itemvalues", countryDialogclass);
        // "country" makes the selection callback fill country_living_in and reset the state and
        // area below it.
        bundle.putString("key","country");
        countrydialog.setArguments(bundle);
        countrydialog.show(ft, "dialog");
    }

    /**
     * Fetches the user's stored location and fills the form from the first entry of the returned
     * list. The three location fields are first set to the raw ids, so any id that is not found
     * locally stays visible as typed by the server.
     */
    private void edit_contact()
    {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("please wait");
        dialog.show();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://matrimony-api.example/api/")
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.client(httpClient.build()).build();
        RetrofitInterface service = retrofit.create(RetrofitInterface.class);
        // The user id may be null here when the preference was never written.
        Call<Location> call = service.location(userId);
        call.enqueue(new Callback<Location>() {
            @Override
            public void onResponse(Call<Location> call, Response<Location> response) {
                // On an unsuccessful response, as on a failure, the dialog is dismissed and a toast
                // is shown; an empty list only closes the dialog.
                if (response.isSuccessful() && !response.body().getLocation().isEmpty()) {
                dialog.dismiss();
                    house_name.setText(response.body().getLocation().get(0).getHouseName());
                    locality.setText(response.body().getLocation().get(0).getLocality());
                    post_office.setText(response.body().getLocation().get(0).getPostOffice());
                    // The country text starts as the id and is replaced below by the name when
                    // Realm has a matching country.
                    country_living_in.setText(response.body().getLocation().get(0).getCountryId());
                    Residing_state.setText(response.body().getLocation().get(0).getStateId());
                    residing_city.setText(response.body().getLocation().get(0).getCity());
                    // These ids are the ones sent on save and used by the state and city pickers
                    // until a new pick replaces them. The record's city field holds an area id,
                    // which is matched against area ids below.
                    country_id = response.body().getLocation().get(0).getCountryId();
                    state_id = response.body().getLocation().get(0).getStateId();
                    area_id = response.body().getLocation().get(0).getCity();
                    location.setText(response.body().getLocation().get(0).getLocation());
                    land_mark.setText(response.body().getLocation().get(0).getLandMark());
                    village.setText(response.body().getLocation().get(0).getVillage());
                    taluk.setText(response.body().getLocation().get(0).getTaluk());
                    mobile_no.setText(response.body().getLocation().get(0).getMobile());
                    land_line.setText(response.body().getLocation().get(0).getLandlineNo());
                    // Replace the stored ids with the names known locally
                    if (response.body().getLocation().get(0).getCountryId() != null &&
                            !response.body().getLocation().get(0).getCountryId().isEmpty()){
                       // A country that is missing locally keeps its id as text, but the state
                       // lookup below still runs.
                       RealmResults<CountryRealm> realmResults_country= realm.where(CountryRealm.class).equalTo("id",response.body().getLocation().get(0).getCountryId()).findAll();
                        if (!realmResults_country.isEmpty())
                            country_living_in.setText(realmResults_country.get(0).getName());
                        // The state name is resolved only inside the country check, so an empty
                        // country id also leaves the state and city ids as text.
                        if (response.body().getLocation().get(0).getStateId() != null &&
                                !response.body().getLocation().get(0).getStateId().isEmpty()){
                            RealmResults<StateRealm> realmResults_states= realm.where(StateRealm.class).equalTo("id",response.body().getLocation().get(0).getStateId()).findAll();
                            if (!realmResults_states.isEmpty())
                                Residing_state.setText(realmResults_states.get(0).getName());
                            if (!realmResults_states.isEmpty() && response.body().getLocation().get(0).getCity() != null &&
                                    response.body().getLocation().get(0).getCity() != "") {
                                // Walks every area of the first matching state and compares ids
                                // without regard to case. If several match, the last one sets the
                                // text; if none match, the area id stays in the field. For
                                // example, a city value "12" matching an area with id "12" shows
                                // that area's name.
                                for (int i = 0; i < realmResults_states.get(0).getArea().size(); i++){
                                    if (realmResults_states.get(0).getArea().get(i).getId().equalsIgnoreCase(response.body().getLocation().get(0).getCity()))
                                        residing_city.setText(realmResults_states.get(0).getArea().get(i).getName());
                                }
                            }
                        }
                    }
                } else {
                    dialog.dismiss();
                    if (!response.isSuccessful() && getActivity()!=null)
                        Toast.makeText(getActivity(), "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<Location>call, Throwable t) {
                // Runs when the request could not be made or its response could not be read. The
                // form keeps its empty values and the three ids stay "".
                dialog.dismiss();
                if (getActivity()!=null)
                    Toast.makeText(getActivity(), "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
                t.printStackTrace();

            }
        });
    }


}
