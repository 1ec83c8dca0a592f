/*
 * Builds a profile search screen made of tappable fields that open picker dialogs, plus three
 * search triggers that pack the filled values into a Bundle for a ProfilesearchesFragment.
 * onCreateView reads the stored user id and gender, gets a Realm, binds the views, registers
 * listeners and then creates the callback objects that the pickers report back through. Those
 * callbacks write the chosen text into the fields and, for the place pickers, record the country,
 * state and area ids. The place pickers form a chain read from Realm: the state list needs a
 * chosen country id and the location list needs a chosen state id. Each search replaces the
 * content of fl_container with the results fragment and adds the change to the back stack.
 */
package com.weldelin.user.parinayam.Fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.weldelin.user.parinayam.Dialog.AgeDialog;
import com.weldelin.user.parinayam.Dialog.BasicinfoDialog;
import com.weldelin.user.parinayam.Dialog.CountryDialog;
import com.weldelin.user.parinayam.Dialog.PhysicalDialogSearch;
import com.weldelin.user.parinayam.Pojo.DialogItemclass;
import com.weldelin.user.parinayam.Pojo.Items;
import com.weldelin.user.parinayam.R;
import com.weldelin.user.parinayam.RealmObj.AreaRealm;
import com.weldelin.user.parinayam.RealmObj.CountryMainRealm;
import com.weldelin.user.parinayam.RealmObj.CountryRealm;
import com.weldelin.user.parinayam.RealmObj.StateRealm;
import com.weldelin.user.parinayam.Utils.RealmController;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * Implements OnClickListener itself, so a single onClick switch on the view id serves every
 * tappable view registered in Setup_listeners.
 */
public class SearchFragment extends Fragment implements View.OnClickListener {

    private EditText keyword,profileId,age,education,employed,refinebycountry,refinebystate,location,physical;
    private Button search;
    /**
     * idVal and genderVal come from default shared preferences in onCreateView. fromAgeval and
     * toAgeval stay null until the age dialog returns an accepted range, so a filter search before
     * that puts null age bounds into the bundle.
     */
    private String idVal,fromAgeval,toAgeval,genderVal;
    private SharedPreferences prefs;
    /**
     * Shared by all three place pickers (country, state, area); the "key" each picker puts in its
     * bundle tells the callback which field and id to update.
     */
    private CountryDialog.selection itemselection;
    private ImageView search_byid,search_byname;
    /**
     * Ids of the chosen place at each level; an empty string means nothing is chosen yet. A
     * country choice resets state_id and area_id to "", and a state choice resets area_id, so a
     * lower id never belongs to a different parent.
     */
    private String country_id ="";
    private String state_id ="";
    private String area_id ="";
    /**
     * These callbacks are created in onCreateView and handed to every new dialog instance before
     * show, so the dialogs only need the interface and not this fragment.
     */
    private PhysicalDialogSearch.physicalChanged physicalObj;
    private AgeDialog.ageDialog agedialog;
    private BasicinfoDialog.basicinfodialog basicdialog;
    /**
     * Used by getCountry, getState and getLocation to read the place lists when a picker opens.
     */
    private Realm realm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
    savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.activity_search, container, false);

        // Read again on each onCreateView, so a change to the stored values shows up the next time
        // the view is built.
        prefs =  PreferenceManager.getDefaultSharedPreferences(getActivity());
        idVal =  prefs.getString("userid", null);
        genderVal =  prefs.getString("gender", null);
        // The Realm is taken from RealmController for the hosting activity.
        realm = RealmController.with(getActivity()).getRealm();

        // Must run before Setup_listeners, which calls setOnClickListener on these fields; in the
        // other order every field is still null.
        Initialize_components(view);
        Setup_listeners();

        // Writes the label picked in PhysicalDialogSearch straight into the field; the search
        // methods later turn that label into a code.
        physicalObj = new PhysicalDialogSearch.physicalChanged() {
            @Override
            public void onPhysical(String physicalval) {
                physical.setText(physicalval);
            }
        };

        // The age dialog reports the two bounds as strings. They are stored only when the range
        // is accepted, so the search methods send the bounds the age field shows.
        agedialog = new AgeDialog.ageDialog() {
            @Override
            public void ageinfo(String fromage, String toage) {
                if (fromage !="" && toage != ""){
                    // parseInt throws NumberFormatException on non-numeric text. Equal bounds are
                    // rejected: 25 and 25 shows the toast and leaves the earlier range, while 21
                    // and 30 stores both and shows "21-30".
                    if (Integer.parseInt(fromage) < Integer.parseInt(toage)){
                        fromAgeval = fromage;
                        toAgeval = toage;
                        age.setText(fromage + "-" + toage);
                    }else {
                        Toast.makeText(getActivity(), "from age must be lessthan to age", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        basicdialog = new BasicinfoDialog.basicinfodialog() {
            @Override
            public void basicinfo(String basicdisp, String type) {
                // The type is the "key" that setEducation or employed put in the dialog's bundle;
                // any other type is ignored.
                if (type.equalsIgnoreCase("education")){
                    education.setText(basicdisp);
                }else if (type.equalsIgnoreCase("employed")){
                    employed.setText(basicdisp);
                }
            }
        };

        itemselection = new CountryDialog.selection() {
            @Override
            public void selection(String dataname, String id, String type) {
                // The type strings match the "key" values set by getCountry, getState and
                // getLocation.
                if (type.equalsIgnoreCase("country")){
                    refinebycountry.setText(dataname);
                    // Choosing a country clears the lower levels, their text and ids; choosing a
                    // state clears the location.
                    refinebystate.setText("");
                    location.setText("");
                    refinebystate.setHint("Select state");
                    location.setHint("Select location");
                    country_id = id;
                    state_id = "";
                    area_id = "";
                }else if (type.equalsIgnoreCase("state")){
                    refinebystate.setText(dataname);
                    location.setText("");
                    location.setHint("Select location");
                    state_id = id;
                    area_id = "";
                }else if (type.equalsIgnoreCase("area")){
                    location.setText(dataname);
                    area_id = id;
                }
            }
        };
        return view;
    }


    /**
     * Every view registered here needs a case in onClick. Both icons and the search button lead to
     * searches that behave the same way.
     */
    private void Setup_listeners() {
        search.setOnClickListener(this);
        location.setOnClickListener(this);
        physical.setOnClickListener(this);
        employed.setOnClickListener(this);
        education.setOnClickListener(this);
        age.setOnClickListener(this);
        refinebycountry.setOnClickListener(this);
        refinebystate.setOnClickListener(this);
        search_byname.setOnClickListener(this);
        search_byid.setOnClickListener(this);
    }

    /**
     * The ids come from the activity_search layout, and each cast assumes the view type declared
     * there.
     */
    private void Initialize_components(View v) {
        keyword = (EditText) v.findViewById(R.id.keyword_search);
        profileId = (EditText) v.findViewById(R.id.searchby_profileid);
        age = (EditText) v.findViewById(R.id.fromage);
        education = (EditText) v.findViewById(R.id.levelof_education);
        employed = (EditText) v.findViewById(R.id.employedin);
        location = (EditText) v.findViewById(R.id.refinebylocation);
        physical = (EditText) v.findViewById(R.id.refineby_physicalstatus);
        search = (Button) v.findViewById(R.id.search);
        refinebycountry = (EditText) v.findViewById(R.id.refinebycountry);
        refinebystate = (EditText) v.findViewById(R.id.refinebystate);
        search_byid = (ImageView) v.findViewById(R.id.profileid_search_icon);
        search_byname = (ImageView) v.findViewById(R.id.keyword_search_icon);
    }

    @Override
    public void onClick(View v) {
        // Views without a case fall to default and do nothing.
        switch (v.getId()){
            case R.id.search:
                searchmethod();
                break;
            case R.id.levelof_education:
                setEducation();
                break;
            case R.id.employedin:
                employed();
                break;
            case R.id.fromage:
                Age();
                break;
            case R.id.refineby_physicalstatus:
                // The physical status picker is built inline, not in a helper, and is shown under
                // the same "dialog" tag as every other picker.
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                PhysicalDialogSearch physicalDialog = PhysicalDialogSearch.newInstance();
                physicalDialog.setOnphysical(physicalObj);
                physicalDialog.show(fragmentTransaction,"dialog");
                break;
            case R.id.refinebycountry:
                getCountry();
                break;
            case R.id.refinebystate:
                getState();
                break;
            case R.id.refinebylocation:
                getLocation();
                break;
            case R.id.profileid_search_icon:
                profileid_search();
                break;
            case R.id.keyword_search_icon:
                keyword_search();
                break;
            default:
                break;
        }
    }




    /**
     * profileid_search, keyword_search and searchmethod have the same body, so a change to one
     * must go into all three. Only one kind of search is sent, in this order: keyword, then
     * profile id, then the filters. For example, with both keyword "abc" and a profile id filled
     * in, the bundle carries only "keyword". If every field is empty, only a toast appears.
     */
    private void profileid_search() {
        ProfilesearchesFragment pfmFragment = new ProfilesearchesFragment();
        Bundle bundle = new Bundle();
        if (keyword.getText().toString().length() >0) {
            bundle.putString("keyword", keyword.getText().toString());
            pfmFragment.setArguments(bundle);
            // replace plus addToBackStack lets Back return to this form with its fields as the
            // user left them.
            getFragmentManager().beginTransaction().replace(R.id.fl_container, pfmFragment).addToBackStack("").commit();
        }else if (profileId.getText().toString().length() >0){
            bundle.putString("profileid",profileId.getText().toString());
            pfmFragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.fl_container, pfmFragment).addToBackStack("").commit();
        }else if (age.getText().toString().length() >0 || employed.getText().toString().length() >0 || education.getText().toString().length() >0
                || physical.getText().toString().length() >0 || refinebycountry.getText().toString().length() >0 ||
                refinebystate.getText().toString().length() >0 || location.getText().toString().length() >0){
            // These are the values stored by the age callback, not the text of the age field.
            bundle.putString("fromage",fromAgeval);
            bundle.putString("toage",toAgeval);
            // Education and the three place names are sent as their display text, unlike employed
            // and physical, which are sent as codes.
            bundle.putString("education",education.getText().toString());
            bundle.putString("country",refinebycountry.getText().toString());
            bundle.putString("state",refinebystate.getText().toString());
            bundle.putString("location",location.getText().toString());

            // The employment label is turned into a code from 0 to 6, in the same order as the
            // list built in employed(). If a label in that list is renamed or moved, this chain
            // must change to match, and so must the same chains in keyword_search and
            // searchmethod. Text that matches no label adds no "employed" key.
            if (employed.getText().toString().equalsIgnoreCase("State")) {
                bundle.putString("employed","0");
            }else if (employed.getText().toString().equalsIgnoreCase("Central")) {
                bundle.putString("employed", "1");
            }else if (employed.getText().toString().equalsIgnoreCase("PSU")) {
                bundle.putString("employed","2");
            }else if (employed.getText().toString().equalsIgnoreCase("Private")) {
                bundle.putString("employed", "3");
            }else if (employed.getText().toString().equalsIgnoreCase("Self Employed")) {
                bundle.putString("employed", "4");
            }else if (employed.getText().toString().equalsIgnoreCase("Kazhakam")) {
                bundle.putString("employed", "5");
            }else if (employed.getText().toString().equalsIgnoreCase("Others")) {
                bundle.putString("employed", "6");
            }

            // Physical status is coded as Normal = 0 and Physically Challenged = 1; any other text
            // adds no "physical" key.
            if (physical.getText().toString().equalsIgnoreCase("Normal")){
                bundle.putString("physical","0");
            }else if (physical.getText().toString().equalsIgnoreCase("Physically Challenged")){
                bundle.putString("physical","1");
            }
            pfmFragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.fl_container, pfmFragment).addToBackStack("").commit();
        }else {
            Toast.makeText(getActivity(), "Please fill values", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reached from the keyword icon, but it runs the same chain as the other two searches, so a
     * filled keyword wins whichever icon is tapped.
     */
    private void keyword_search() {
        ProfilesearchesFragment pfmFragment = new ProfilesearchesFragment();
        Bundle bundle = new Bundle();
        if (keyword.getText().toString().length() >0) {
            bundle.putString("keyword", keyword.getText().toString());
            pfmFragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.fl_container, pfmFragment).addToBackStack("").commit();
        }else if (profileId.getText().toString().length() >0){
            bundle.putString("profileid",profileId.getText().toString());
            pfmFragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.fl_container, pfmFragment).addToBackStack("").commit();
        }else if (age.getText().toString().length() >0 || employed.getText().toString().length() >0 || education.getText().toString().length() >0
                || physical.getText().toString().length() >0 || refinebycountry.getText().toString().length() >0 ||
                refinebystate.getText().toString().length() >0 || location.getText().toString().length() >0){
            // The age bounds come from the callback fields and may be null here.
            bundle.putString("fromage",fromAgeval);
            bundle.putString("toage",toAgeval);
            bundle.putString("education",education.getText().toString());
            bundle.putString("country",refinebycountry.getText().toString());
            bundle.putString("state",refinebystate.getText().toString());
            bundle.putString("location",location.getText().toString());

            // This chain uses the same employment codes as profileid_search; keep all three chains
            // in step with the list in employed().
            if (employed.getText().toString().equalsIgnoreCase("State")) {
                bundle.putString("employed","0");
            }else if (employed.getText().toString().equalsIgnoreCase("Central")) {
                bundle.putString("employed", "1");
            }else if (employed.getText().toString().equalsIgnoreCase("PSU")) {
                bundle.putString("employed","2");
            }else if (employed.getText().toString().equalsIgnoreCase("Private")) {
                bundle.putString("employed", "3");
            }else if (employed.getText().toString().equalsIgnoreCase("Self Employed")) {
                bundle.putString("employed", "4");
            }else if (employed.getText().toString().equalsIgnoreCase("Kazhakam")) {
                bundle.putString("employed", "5");
            }else if (employed.getText().toString().equalsIgnoreCase("Others")) {
                bundle.putString("employed", "6");
            }

            // Same physical codes as the other two search methods.
            if (physical.getText().toString().equalsIgnoreCase("Normal")){
                bundle.putString("physical","0");
            }else if (physical.getText().toString().equalsIgnoreCase("Physically Challenged")){
                bundle.putString("physical","1");
            }
            pfmFragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.fl_container, pfmFragment).addToBackStack("").commit();
        }else {
            Toast.makeText(getActivity(), "Please fill values", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the state picker only once a country id is set; otherwise the tap does nothing and no
     * message is shown.
     */
    private void getState() {
        if (country_id != "" && country_id.length() >0) {
            Bundle bundle = new Bundle();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            CountryDialog countryDialog = CountryDialog.newInstance();
            countryDialog.setSelectionval(itemselection);
            // Looks up the chosen country by id and uses the states of the first match.
            RealmResults<CountryRealm> results = realm.where(CountryRealm.class).equalTo("id", country_id).findAll();
            // The dialog opens only when the country has at least one state and the first state
            // has a non-empty name. A country that fails this check shows no picker.
            if (results.get(0).getStates().size() > 0 && results.get(0).getStates().get(0).getName() != null && results.get(0).getStates().get(0).getName() != "" && results.get(0).getStates().get(0).getName().length() > 0) {
                System.out.println("stae size...." + results.get(0).getStates().size());

                DialogItemclass dialogitemValues = new DialogItemclass();
                // Copies each state's id and name into an Items entry; the dialog gets these
                // copies, not the Realm objects.
                for (int i = 0; i < results.get(0).getStates().size(); i++) {
                    Items items = new Items();
                    items.setId(results.get(0).getStates().get(i).getId());
                    items.setName(results.get(0).getStates().get(i).getName());
                    dialogitemValues.getItemcalss().add(items);
                }
                bundle.putSerializable("itemvalues", dialogitemValues);
                // "state" comes back as the type in itemselection, which sets the state field and
                // clears the location.
                bundle.putString("key", "state");
                countryDialog.setArguments(bundle);
                countryDialog.show(fragmentTransaction, "dialog");
            }
        }
    }

    /**
     * Always opens; it takes all CountryMainRealm rows and lists only the countries of the first
     * row.
     */
    private void getCountry() {
        Bundle bundle = new Bundle();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        CountryDialog countryDialog = CountryDialog.newInstance();
        countryDialog.setSelectionval(itemselection);
            RealmResults<CountryMainRealm> results = realm.where(CountryMainRealm.class).findAll();
        DialogItemclass dialogitemValues = new DialogItemclass();
        for (int i = 0; i < results.get(0).getCountry().size(); i++) {
            Items items = new Items();
            items.setId(results.get(0).getCountry().get(i).getId());
            items.setName(results.get(0).getCountry().get(i).getName());
            dialogitemValues.getItemcalss().add(items);
        }
        bundle.putSerializable("itemvalues",dialogitemValues);
        // "country" makes itemselection reset the state and location fields along with their ids.
        bundle.putString("key","country");
        countryDialog.setArguments(bundle);
        countryDialog.show(fragmentTransaction,"dialog");
    }

    private void getLocation() {
        // Opens the area picker only once a state is chosen, so choosing a new country first
        // forces a new state choice.
        if (state_id != null && state_id != "" && state_id.length() >0) {
            Bundle bundle = new Bundle();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            CountryDialog countryDialog = CountryDialog.newInstance();
            countryDialog.setSelectionval(itemselection);
            // Looks up the chosen state by id and lists the areas of the first match.
            RealmResults<StateRealm> results = realm.where(StateRealm.class).equalTo("id", state_id).findAll();

            // Same guard as getState: at least one area, and the first area has a non-empty name;
            // otherwise no picker appears.
            if (results.get(0).getArea().size() > 0 && results.get(0).getArea().get(0).getName() != null && results.get(0).getArea().get(0).getName() != "" && results.get(0).getArea().get(0).getName().length() > 0) {
                DialogItemclass dialogitemValues = new DialogItemclass();
                for (int i = 0; i < results.get(0).getArea().size(); i++) {
                    Items items = new Items();
                    items.setId(results.get(0).getArea().get(i).getId());
                    items.setName(results.get(0).getArea().get(i).getName());
                    dialogitemValues.getItemcalss().add(items);
                }
                bundle.putSerializable("itemvalues", dialogitemValues);
                // "area" makes itemselection set only the location text and area_id.
                bundle.putString("key", "area");
                countryDialog.setArguments(bundle);
                countryDialog.show(fragmentTransaction, "dialog");
            }
        }
    }

    /**
     * Run by the main search button; the branches and the bundle keys are the same as in the two
     * icon searches.
     */
    private void searchmethod() {
        ProfilesearchesFragment pfmFragment = new ProfilesearchesFragment();
        Bundle bundle = new Bundle();
        if (keyword.getText().toString().length() >0) {
            bundle.putString("keyword", keyword.getText().toString());
            pfmFragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.fl_container, pfmFragment).addToBackStack("").commit();
        }else if (profileId.getText().toString().length() >0){
            bundle.putString("profileid",profileId.getText().toString());
            pfmFragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.fl_container, pfmFragment).addToBackStack("").commit();
        }else if (age.getText().toString().length() >0 || employed.getText().toString().length() >0 || education.getText().toString().length() >0
                || physical.getText().toString().length() >0 || refinebycountry.getText().toString().length() >0 ||
                refinebystate.getText().toString().length() >0 || location.getText().toString().length() >0){
            // Null bounds are sent when no age range has been accepted.
            bundle.putString("fromage",fromAgeval);
            bundle.putString("toage",toAgeval);
            bundle.putString("education",education.getText().toString());
            bundle.putString("country",refinebycountry.getText().toString());
            bundle.putString("state",refinebystate.getText().toString());
            bundle.putString("location",location.getText().toString());

            // Codes 0 to 6 follow the order of the list built in employed().
            if (employed.getText().toString().equalsIgnoreCase("State")) {
                bundle.putString("employed","0");
            }else if (employed.getText().toString().equalsIgnoreCase("Central")) {
                bundle.putString("employed", "1");
            }else if (employed.getText().toString().equalsIgnoreCase("PSU")) {
                bundle.putString("employed","2");
            }else if (employed.getText().toString().equalsIgnoreCase("Private")) {
                bundle.putString("employed", "3");
            }else if (employed.getText().toString().equalsIgnoreCase("Self Employed")) {
                bundle.putString("employed", "4");
            }else if (employed.getText().toString().equalsIgnoreCase("Kazhakam")) {
                bundle.putString("employed", "5");
            }else if (employed.getText().toString().equalsIgnoreCase("Others")) {
                bundle.putString("employed", "6");
            }

            // Labels other than the two known ones add no physical key.
            if (physical.getText().toString().equalsIgnoreCase("Normal")){
                bundle.putString("physical","0");
            }else if (physical.getText().toString().equalsIgnoreCase("Physically Challenged")){
                bundle.putString("physical","1");
            }
            pfmFragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.fl_container, pfmFragment).addToBackStack("").commit();
        }else {
            Toast.makeText(getActivity(), "Please fill values", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows nine education levels in a BasicinfoDialog; the chosen label comes back through
     * basicdialog with type "education" and is sent to the search as plain text.
     */
    private void setEducation() {
        Bundle bundle = new Bundle();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        BasicinfoDialog basicinfoDialog = BasicinfoDialog.newInstance();
        basicinfoDialog.setbasicInfo(basicdialog);
        ArrayList<String> listValue = new ArrayList<String>();
        listValue.add("No Schooling");
        listValue.add("Schooling");
        listValue.add("SSLC");
        listValue.add("Pre Degree");
        listValue.add("Graduate");
        listValue.add("Diploma");
        listValue.add("Post Graduate");
        listValue.add("Professional");
        listValue.add("Higher Degree");
        // "education" is the type that basicinfo matches to fill the education field.
        bundle.putString("key","education");
        bundle.putStringArrayList("listValue",listValue);
        basicinfoDialog.setArguments(bundle);
        basicinfoDialog.show(fragmentTransaction,"dialog");
    }

    /**
     * Opens the employment list. Its order sets the codes 0 to 6 used by the search methods, so
     * "State" is 0 and "Others" is 6, the codes education.java stores.
     */
    private void employed() {
        Bundle bundle = new Bundle();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        BasicinfoDialog basicinfoDialog = BasicinfoDialog.newInstance();
        basicinfoDialog.setbasicInfo(basicdialog);

        ArrayList<String> listValue = new ArrayList<String>();
        listValue.add("State");
        listValue.add("Central");
        listValue.add("PSU");
        listValue.add("Private");
        listValue.add("Self Employed");
        listValue.add("Kazhakam");
        listValue.add("Others");

        // "employed" routes the chosen label to the employed field through basicinfo.
        bundle.putString("key","employed");
        bundle.putStringArrayList("listValue",listValue);
        basicinfoDialog.setArguments(bundle);
        basicinfoDialog.show(fragmentTransaction,"dialog");

    }

    /**
     * Opens AgeDialog with key "age"; the chosen bounds come back through agedialog.ageinfo, which
     * rejects a range whose lower bound is not below the upper bound.
     */
    private void Age() {
        Bundle bundle = new Bundle();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        AgeDialog ageDialog = AgeDialog.newInstance();
        ageDialog.setageInfo(agedialog);
        bundle.putString("key","age");
        ageDialog.setArguments(bundle);
        ageDialog.show(fragmentTransaction,"dialog");
    }

    /**
     * Shows an AlertDialog at the bottom of the screen with two options that write the same labels
     * the search methods turn into physical codes 0 and 1.
     */
    public void customType_submit() {
        LayoutInflater li = LayoutInflater.from(getActivity());
        View typeview = li.inflate(R.layout.spinner_physical_search, null);
        final AlertDialog typeDialog = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.CustomDialog)).create();
        // The window is set up by create(), so gravity can be set before show.
        typeDialog.getWindow().setGravity(Gravity.BOTTOM);
        typeDialog.setView(typeview);

        typeview.findViewById(R.id.cbNormal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly the text the search methods compare against for code 0.
                physical.setText("Normal");
                // Dismissed right after the field is set, so one tap both picks the option and
                // closes the dialog.
                typeDialog.dismiss();
            }
        });

        typeview.findViewById(R.id.cbChallenged).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly the text the search methods compare against for code 1.
                physical.setText("Physically Challenged");
                typeDialog.dismiss();
            }
        });
        typeDialog.show();
    }


}
