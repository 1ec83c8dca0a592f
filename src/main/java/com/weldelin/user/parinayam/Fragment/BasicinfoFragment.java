/*
 * Shows a profile form of about twenty text fields, loads the user's saved values into it and
 * posts it back to the server. onCreateView binds the views, wires clicks, starts the load request
 * and builds two callbacks. Most fields are filled by tapping them: onClick or a helper opens a
 * BasicinfoDialog carrying an option list and a key, and the callback handed to that dialog writes
 * the chosen text into the field named by the key. Physical status uses a separate PhysicalDialog.
 * Saving runs valid(), turns several labels into numeric codes and posts the form with Retrofit.
 * Loading turns the same codes back into labels, so the label lists in onClick, sendBasicInfo and
 * edit_profile must stay in step.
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
import com.weldelin.user.parinayam.Dialog.PhysicalDialog;
import com.weldelin.user.parinayam.Interface.RetrofitInterface;
import com.weldelin.user.parinayam.Interface.RetrofitInterfacetest;
import com.weldelin.user.parinayam.Pojo.Basic;
import com.weldelin.user.parinayam.Pojo.Educations;
import com.weldelin.user.parinayam.R;
import com.weldelin.user.parinayam.RealmObj.CastMain;
import com.weldelin.user.parinayam.RealmObj.Caste;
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
 * Acts as the click listener for every tappable field and for the save button, and onClick routes
 * each click by view id.
 */
public class BasicinfoFragment extends Fragment implements View.OnClickListener
{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Form fields. user_name, user_dob, birth_place and about_me get no click listener, so the
     * user types them directly. The others are filled through the option dialogs.
     */
    private EditText profile_create,user_name,user_dob,birth_place,marital_status,user_height,user_weight,body_type,complexion;
    private EditText physical_status,sub_caste,eating_habits,languages_known,star,suddha_jadhagam;
    private EditText smoking_habits,drinking_habits,mother_tongue;
    /**
     * Its text is also the Realm lookup key for the sub-caste list in onClick, so it must hold a
     * name exactly as stored in Realm.
     */
    public EditText religion;
    private EditText about_me;
    private Button btnSave;
    /**
     * Callback given to each BasicinfoDialog. It is built in onCreateView and is only read when a
     * field is tapped.
     */
    private BasicinfoDialog.basicinfodialog basicdialog;
    /**
     * Callback given to the PhysicalDialog. It sets the physical status text and closes that
     * dialog.
     */
    private PhysicalDialog.physicalDialog physicalObj;
    /**
     * Kept as a field so that physicalObj can dismiss the dialog after a choice. It is reassigned
     * each time the physical status field is tapped.
     */
    private PhysicalDialog physicalFragment;
    private String mParam1;
    private String mParam2;
    private String religiontxt = "";
    /**
     * Realm instance from RealmController. onClick reads the religion list (CastMain) and the
     * sub-caste lists (Caste) from it.
     */
    private Realm realm;
    private SharedPreferences prefs;
    /**
     * Read from the default preferences under "userid". getString returns null when that key was
     * never stored, and the value is passed unchanged to both requests.
     */
    private String userId;
    /**
     * Public no-argument constructor, which Android needs to recreate the fragment.
     */
    public BasicinfoFragment() {
    }

    /**
     * Builds the view and starts loading the profile. The order of the calls below matters,
     * because each step needs the fields set by the one before it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with attachToRoot false, because the fragment framework adds the view to the
        // container itself.
        View view=inflater.inflate(R.layout.fragment_basicinformation,container,false);
        realm=RealmController.with(getActivity()).getRealm();

        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        userId = prefs.getString("userid", null);
        // Views must be bound before Setup_listeners uses them and before edit_profile, whose
        // callback writes into them.
        Initialize_components(view);
        Setup_listeners();
        // Starts the asynchronous load. The form stays empty until the response arrives, and any
        // choice the user makes before then can be overwritten by it.
        edit_profile();
        // Each key here matches the "key" string that onClick or a helper puts into the dialog's
        // bundle. Matching ignores case, but the spelling must be the same on both sides, for
        // example "maritial" and "mothertounge". An unknown key changes no field.
        basicdialog = new BasicinfoDialog.basicinfodialog() {
            @Override
            public void basicinfo(String info, String key)
            {
                if(key.equalsIgnoreCase("createdby"))
                {
                    profile_create.setText(info);
                }else if(key.equalsIgnoreCase("height"))
                {
                    user_height.setText(info);
                }else if(key.equalsIgnoreCase("weight"))
                {
                    user_weight.setText(info);
                }else if(key.equalsIgnoreCase("bodytype"))
                {
                    body_type.setText(info);
                }else if(key.equalsIgnoreCase("complexion"))
                {
                    complexion.setText(info);
                }else if(key.equalsIgnoreCase("religion"))
                {
                    religion.setText(info);
                }else if(key.equalsIgnoreCase("subcaste"))
                {
                    sub_caste.setText(info);

                }else if(key.equalsIgnoreCase("star"))
                {
                    star.setText(info);
                }else if(key.equalsIgnoreCase("mothertounge"))
                {
                    mother_tongue.setText(info);

                }else if(key.equalsIgnoreCase("languagesknown"))
                {
                    languages_known.setText(info);
                }else if(key.equalsIgnoreCase("suddha"))
                {
                    suddha_jadhagam.setText(info);
                }else if(key.equalsIgnoreCase("eating"))
                {
                    eating_habits.setText(info);
                }else if(key.equalsIgnoreCase("smoking"))
                {
                    smoking_habits.setText(info);
                }else if(key.equalsIgnoreCase("drinking"))
                {
                    drinking_habits.setText(info);
                }else if(key.equalsIgnoreCase("maritial"))
                {

                    marital_status.setText(info);
                }



            }
        };
        // physicalFragment is assigned in onClick just before this callback is handed to it, so it
        // is already set when the callback runs.
        physicalObj = new PhysicalDialog.physicalDialog() {
            @Override
            public void onPhysical(String info)
            {
                physical_status.setText(info);
                physicalFragment.dismiss();
            }
        };


        return view;
    }

    /**
     * Registers this fragment for 16 option fields and for the save button. Fields left out here
     * take typed input instead of opening a dialog.
     */
    private void Setup_listeners()
    {

        profile_create.setOnClickListener(this);

        user_height.setOnClickListener(this);
        user_weight.setOnClickListener(this);
        body_type.setOnClickListener(this);
        complexion.setOnClickListener(this);
        physical_status.setOnClickListener(this);
        sub_caste.setOnClickListener(this);
        mother_tongue.setOnClickListener(this);
        languages_known.setOnClickListener(this);
        star.setOnClickListener(this);
        suddha_jadhagam.setOnClickListener(this);
        eating_habits.setOnClickListener(this);
        smoking_habits.setOnClickListener(this);
        drinking_habits.setOnClickListener(this);
        marital_status.setOnClickListener(this);
        religion.setOnClickListener(this);
        btnSave.setOnClickListener(this);

    }

    /**
     * Looks up each view by id in the inflated layout. It must run before Setup_listeners, which
     * calls methods on these fields.
     */
    private void Initialize_components(View view) {
        profile_create=(EditText)view.findViewById(R.id.profile_create);
        user_name=(EditText)view.findViewById(R.id.user_name);
        user_dob=(EditText)view.findViewById(R.id.user_dob);
        birth_place=(EditText)view.findViewById(R.id.birth_place);
        marital_status=(EditText)view.findViewById(R.id.marital_status);
        user_height=(EditText)view.findViewById(R.id.user_height);
        user_weight=(EditText)view.findViewById(R.id.user_weight);
        body_type=(EditText)view.findViewById(R.id.body_type);
        complexion=(EditText)view.findViewById(R.id.complexion);
        physical_status=(EditText)view.findViewById(R.id.physical_status);
        religion=(EditText)view.findViewById(R.id.religion);
        sub_caste=(EditText)view.findViewById(R.id.sub_caste);
        mother_tongue=(EditText)view.findViewById(R.id.mother_tongue);
        languages_known=(EditText)view.findViewById(R.id.languages_known);
        star=(EditText)view.findViewById(R.id.star);
        suddha_jadhagam=(EditText)view.findViewById(R.id.suddha_jadhagam);
        eating_habits=(EditText)view.findViewById(R.id.eating_habits);
        smoking_habits=(EditText)view.findViewById(R.id.smoking_habits);
        drinking_habits=(EditText)view.findViewById(R.id.drinking_habits);
        about_me=(EditText)view.findViewById(R.id.about_me);
        btnSave=(Button)view.findViewById(R.id.save);
    }

    /**
     * Every list branch follows the same pattern: fill a list, put the field's key and the list
     * into a fresh bundle, set the bundle as the dialog's arguments and show the dialog. The
     * dialog is created here with basicdialog already attached, so each branch only supplies its
     * key and its list.
     */
    @Override
    public void onClick(View v)
    {
        Bundle bundle=new Bundle();
        FragmentTransaction transaction=getFragmentManager().beginTransaction();
        BasicinfoDialog dialog=BasicinfoDialog.newInstance();
        dialog.setbasicInfo(basicdialog);
        ArrayList<String> list;
        switch (v.getId())
        {
            // Five options. The chosen text is sent to the server as is, not as a code.
            case R.id.profile_create:
                list=new ArrayList<>();
                list.add("Self");
                list.add("Parents");
                list.add("Sibling");
                list.add("Friend");
                list.add("Relative");
                bundle.putString("key","createdby");
                bundle.putStringArrayList("listValue",list);
                dialog.setArguments(bundle);
                dialog.show(transaction,"dialog");

                break;
            // The order here fixes the codes that sendBasicInfo sends and edit_profile reads back:
            // Unmarried 0, Widow/Widower 1, Divorced 2, Seperated 3.
            case R.id.marital_status:
                list=new ArrayList<>();
                list.add("Unmarried");
                list.add("Widow/Widower");
                list.add("Divorced");
                list.add("Seperated");
                bundle.putString("key","maritial");
                bundle.putStringArrayList("listValue",list);
                dialog.setArguments(bundle);
                dialog.show(transaction,"dialog");
                break;
            // 38 labels, from 4ft to 7ft in one-inch steps, plus Above 7ft. The chosen label
            // itself is sent as the height and restored as is.
            case R.id.user_height:
                list=new ArrayList<>();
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
                bundle.putString("key","height");
                bundle.putStringArrayList("listValue",list);
                dialog.setArguments(bundle);
                dialog.show(transaction,"dialog");
                break;
            case R.id.user_weight:
                list=new ArrayList<>();
                // Starts at 41 in steps of 5 and stops once past 120. That gives 41, 46, … 116,
                // which is 16 ranges: i=41 gives "41 - 45 kg " with the trailing space kept, and
                // the last is "116 - 120 kg ". The label is sent as text.
                for(int i=41;i<=120;i=i+5)
                {
                    list.add(i+" - "+(i+4)+" kg ");
                }

                bundle.putString("key","weight");
                bundle.putStringArrayList("listValue",list);
                dialog.setArguments(bundle);
                dialog.show(transaction,"dialog");
                break;
            // Codes used when saving: Slim 0, Athletic 1, Average 2, Heavy 3.
            case R.id.body_type:
                list=new ArrayList<>();
                list.add("Slim");
                list.add("Athletic");
                list.add("Average");
                list.add("Heavy");
                bundle.putString("key","bodytype");
                bundle.putStringArrayList("listValue",list);
                dialog.setArguments(bundle);
                dialog.show(transaction,"dialog");
                break;
            // Codes used when saving: Very Fair 0, Fair 1, Medium 2, Wheatish brown 3, Dark 4.
            case R.id.complexion:
                list=new ArrayList<>();
                list.add("Very Fair");
                list.add("Fair");
                list.add("Medium");
                list.add("Wheatish brown");
                list.add("Dark");
                bundle.putString("key","complexion");
                bundle.putStringArrayList("listValue",list);
                dialog.setArguments(bundle);
                dialog.show(transaction,"dialog");
                break;
            // Uses its own transaction and a PhysicalDialog with physicalObj as the callback,
            // instead of the shared BasicinfoDialog.
            case R.id.physical_status:
                FragmentTransaction transaction1 = getFragmentManager().beginTransaction();
                physicalFragment = PhysicalDialog.newInstance();
                physicalFragment.setPhysical(physicalObj);
                physicalFragment.show(transaction1, "dialog");

                break;
            case R.id.religion:
                list=new ArrayList<>();
                // The religion options are the names in the Caste list of the first CastMain
                // record in Realm. The chosen name is later used as the query key for sub-castes.
                RealmResults<CastMain> castulist = realm.where(CastMain.class).findAll();
                for(int i=0;i<castulist.get(0).getCasteobj().size();i++)
                {
                    list.add(castulist.get(0).getCasteobj().get(i).getName());
                }

                bundle.putString("key","religion");
                bundle.putStringArrayList("listValue",list);
                dialog.setArguments(bundle);
                dialog.show(transaction,"dialog");

                break;
            case R.id.sub_caste:
                list=new ArrayList<>();
                // With no religion chosen yet, tapping sub caste does nothing.
                if(religion.getText().toString().length()>0)
                {
                    // Takes the first Caste whose name exactly equals the religion text and lists
                    // the names of its sub-entries.
                    RealmResults<Caste> castlist = realm.where(Caste.class).equalTo("name", religion.getText().toString()).findAll();

                    for (int i = 0; i < castlist.get(0).getCaseObj().size(); i++) {
                        list.add(castlist.get(0).getCaseObj().get(i).getName());
                    }
                    // If that religion has no sub-castes, no dialog is shown and the tap does
                    // nothing.
                    if (list.size() > 0) {
                        bundle.putString("key", "subcaste");
                        bundle.putStringArrayList("listValue", list);
                        dialog.setArguments(bundle);
                        dialog.show(transaction, "dialog");


                    }
                }
                break;
            // These three branches call helpers that repeat the same bundle pattern with their own
            // longer lists.
            case R.id.mother_tongue:
                mothertounge();
                break;
            case R.id.languages_known:
                languagesknown();

                break;
            case R.id.star:
                stars();
                break;
            // Codes used when saving: Yes 0, No 1, Don't No 2. The label must match the text in
            // sendBasicInfo and edit_profile, ignoring case.
            case R.id.suddha_jadhagam:
                list=new ArrayList<>();
                list.add("Yes");
                list.add("No");
                list.add("Don't No");

                bundle.putString("key","suddha");
                bundle.putStringArrayList("listValue",list);
                dialog.setArguments(bundle);
                dialog.show(transaction,"dialog");
                break;

            // Codes used when saving: Vegetarian 0, Non vegetarian 1, Eggetarian 2, Vegan 3.
            case R.id.eating_habits:
                list=new ArrayList<>();
                list.add("Vegetarian");
                list.add("Non vegetarian");
                list.add("Eggetarian");
                list.add("Vegan");
                bundle.putString("key","eating");
                bundle.putStringArrayList("listValue",list);
                dialog.setArguments(bundle);
                dialog.show(transaction,"dialog");
                break;
            // Codes used when saving: Non-smoker 0, Light / Social smoker 1, Regular Smoker 2.
            case R.id.smoking_habits:
                list=new ArrayList<>();
                list.add("Non-smoker");
                list.add("Light / Social smoker");
                list.add("Regular Smoker");
                bundle.putString("key","smoking");
                bundle.putStringArrayList("listValue",list);
                dialog.setArguments(bundle);
                dialog.show(transaction,"dialog");
                break;
            // Codes used when saving: Non-drinker 0, Light / Social drinker 1, Regular drinker 2.
            case R.id.drinking_habits:
                list=new ArrayList<>();
                list.add("Non-drinker");
                list.add("Light / Social drinker");
                list.add("Regular drinker");
                bundle.putString("key","drinking");
                bundle.putStringArrayList("listValue",list);
                dialog.setArguments(bundle);
                dialog.show(transaction,"dialog");

                break;
            // Nothing is sent unless every field passes valid().
            case R.id.save:
                if(valid())
                {
                    sendBasicInfo();
                }
                break;
        }

    }
    /**
     * Checks the fields in form order and stops at the first empty one, so only that field gets an
     * error mark on each press. Only length is checked, so text made only of spaces counts as
     * filled.
     */
    private boolean valid()
    {
        boolean isValid=false;
        if(profile_create.getText().length()==0)
        {
            profile_create.setError("Please enter profile created by");
        }else if(user_name.getText().length()==0)
        {
            user_name.setError("Please enter username");
        }else if(user_dob.getText().length()==0)
        {
            user_dob.setError("Please enter dob");
        }else if(birth_place.getText().length()==0)
        {
            birth_place.setError("Please enter birth place");
        }else if(marital_status.getText().length()==0)
        {
            marital_status.setError("Please enter marital status");
        }
        else if(user_height.getText().length()==0)
        {
            user_height.setError("Please enter user height");
        }
        else if(user_weight.getText().length()==0)
        {
            user_weight.setError("Please enter user weight");
        }else if(body_type.getText().length()==0)
        {
            body_type.setError("Please enter body type");
        }else if(complexion.getText().length()==0)
        {
            complexion.setError("Please enter complexion");
        }
        else if(physical_status.getText().length()==0)
        {
            physical_status.setError("Please enter physical status");
        }else if(religion.getText().length()==0)
        {
            religion.setError("Please enter religion");
        }
        else if(sub_caste.getText().length()==0)
        {
            sub_caste.setError("Please enter sub caste");
        }
        else if(mother_tongue.getText().length()==0)
        {
            mother_tongue.setError("Please enter mother tongue");
        }
        else if(languages_known.getText().length()==0)
        {
            languages_known.setError("Please enter languages known");
        }
        else if(star.getText().length()==0)
        {
            star.setError("Please enter star");
        }else if(suddha_jadhagam.getText().length()==0)
        {
            suddha_jadhagam.setError("Please enter suddha jadhagam");
        }
        else if(eating_habits.getText().length()==0)
        {
            eating_habits.setError("Please enter eatingn habits");
        }
        else if(smoking_habits.getText().length()==0)
        {
            smoking_habits.setError("Please enter smoking habits");
        }
        else if(drinking_habits.getText().length()==0)
        {
            drinking_habits.setError("Please enter drinking habits");
        }
        else if(about_me.getText().length()==0)
        {
            about_me.setError("Please enter about me");
        }
        else
        {
            // Reached only when all 20 checked fields have some text.
            isValid=true;
        }


        return isValid;
    }
    /**
     * Shows a progress dialog, converts the coded fields, sends all values in one request and
     * handles the reply. Both callbacks dismiss the progress dialog.
     */
    private void sendBasicInfo()
    {
        final ProgressDialog dialog=new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();
        // The codes default to empty, so a field whose text matches none of the known labels is
        // sent as an empty string.
        String marial="";
        String bodyType="";
        String complex="";
        String physical="";
        String eatinghabits="";
        String drinkinghabits="";
        String smokinghabits="";
        String suddha="";

        // Matching ignores case. For example "divorced" matches "Divorced" and gives marial "2".
        if(marital_status.getText().toString().equalsIgnoreCase("Unmarried"))
        {
            marial="0";
        }else  if(marital_status.getText().toString().equalsIgnoreCase("Widow/Widower"))
        {
            marial="1";
        }else  if(marital_status.getText().toString().equalsIgnoreCase("Divorced"))
        {
            marial="2";
        }else if(marital_status.getText().toString().equalsIgnoreCase("Seperated"))
        {
            marial="3";
        }
        if(body_type.getText().toString().equalsIgnoreCase("Slim"))
        {
            bodyType="0";
        }
        else  if(body_type.getText().toString().equalsIgnoreCase("Athletic"))
        {
            bodyType="1";
        }
        else  if(body_type.getText().toString().equalsIgnoreCase("Average"))
        {
            bodyType="2";
        }
        else  if(body_type.getText().toString().equalsIgnoreCase("Heavy"))
        {
            bodyType="3";
        }
        if(complexion.getText().toString().equalsIgnoreCase("Very Fair"))
        {
            complex="0";
        }
        else  if(complexion.getText().toString().equalsIgnoreCase("Fair"))
        {
            complex="1";
        }
        else  if(complexion.getText().toString().equalsIgnoreCase("Medium"))
        {
            complex="2";
        }
        else  if(complexion.getText().toString().equalsIgnoreCase("Wheatish brown"))
        {
            complex="3";
        }
        else  if(complexion.getText().toString().equalsIgnoreCase("Dark"))
        {
            complex="4";
        }
        // Compared with Normal and Physically Challenged, which are the texts that edit_profile
        // writes back for codes 0 and 1.
        if(physical_status.getText().toString().equalsIgnoreCase("Normal"))
        {
            physical="0";
        }
        else  if(physical_status.getText().toString().equalsIgnoreCase("Physically Challenged"))
        {
            physical="1";
        }
        if(suddha_jadhagam.getText().toString().equalsIgnoreCase("Yes"))
        {
            suddha="0";
        }else if(suddha_jadhagam.getText().toString().equalsIgnoreCase("No"))
        {
            suddha="1";
        }
        else if(suddha_jadhagam.getText().toString().equalsIgnoreCase("Don't No"))
        {
            suddha="2";
        }
        if(eating_habits.getText().toString().equalsIgnoreCase("Vegetarian"))
        {
            eatinghabits="0";
        }
        else  if(eating_habits.getText().toString().equalsIgnoreCase("Non vegetarian"))
        {
            eatinghabits="1";
        }
        else  if(eating_habits.getText().toString().equalsIgnoreCase("Eggetarian"))
        {
            eatinghabits="2";
        }
        else  if(eating_habits.getText().toString().equalsIgnoreCase("Vegan"))
        {
            eatinghabits="3";
        }

        if(drinking_habits.getText().toString().equalsIgnoreCase("Non-drinker"))
        {
            drinkinghabits="0";
        }
        else  if(drinking_habits.getText().toString().equalsIgnoreCase("Light / Social drinker"))
        {
            drinkinghabits="1";
        }
        else  if(drinking_habits.getText().toString().equalsIgnoreCase("Regular drinker"))
        {
            drinkinghabits="2";
        }
        if(smoking_habits.getText().toString().equalsIgnoreCase("Non-smoker"))
        {
            smokinghabits="0";
        }
        else  if(smoking_habits.getText().toString().equalsIgnoreCase("Light / Social smoker"))
        {
            smokinghabits="1";
        }
        else  if(smoking_habits.getText().toString().equalsIgnoreCase("Regular Smoker"))
        {
            smokinghabits="2";
        }

        // A new client and Retrofit instance is built on each save. Gson turns the reply into an
        // Educations object.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://matrimony-api.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build()).build();
        RetrofitInterfacetest service = retrofit.create(RetrofitInterfacetest.class);
        // Arguments are positional, so they must follow the parameter order of basicinfo_add.
        // Coded fields go as codes and the rest as their raw text.
        Call<Educations> call = service.basicinfo_add(userId,profile_create.getText().toString(),user_name.getText().toString(),user_dob.getText().toString(),marial,
                birth_place.getText().toString(),user_height.getText().toString(),user_weight.getText().toString(),bodyType,complex,
                physical,religion.getText().toString(),sub_caste.getText().toString(),mother_tongue.getText().toString(),languages_known.getText().
                        toString(),star.getText().toString(),suddha,eatinghabits,smokinghabits,drinkinghabits,about_me.getText().toString());

        // The callbacks run after the request finishes, possibly after the fragment has left its
        // activity, so each Toast and each back-stack pop first checks for null.
        call.enqueue(new Callback<Educations>() {
            @Override
            public void onResponse(Call<Educations> call, Response<Educations> response)
            {
                // Dismissed first, so the progress dialog closes on every reply.
                dialog.dismiss();
                if(response.isSuccessful())
                {
                    System.out.print("succes");
                    // A true status means the server accepted the form: show its message and leave
                    // the form by popping the back stack. A false status shows the message and
                    // keeps the form open for corrections.
                    if(response.body().getStatus())
                    {
                        if(getActivity()!=null)
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();


                        if(getFragmentManager()!=null)
                            getFragmentManager().popBackStackImmediate();
                    }else if(getActivity()!=null)
                    {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }else if(getActivity()!=null)
                {
                    // A reply without a success code gets a generic message, and the form keeps
                    // its values.
                    Toast.makeText(getActivity(),"There is some problem.Please try again",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Educations> call, Throwable t)
            {
                // A network failure closes the progress dialog and shows a message. The form keeps
                // its values, so the user can press save again.
                dialog.dismiss();
                if(getActivity()!=null)
                    Toast.makeText(getActivity(),"There is some problem.Please try again",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Opens the option dialog with 27 star names under the key "star". The chosen name is sent and
     * restored as is.
     */
    private void stars()
    {
        Bundle bundle=new Bundle();
        FragmentTransaction transaction=getFragmentManager().beginTransaction();
        BasicinfoDialog dialog=BasicinfoDialog.newInstance();
        dialog.setbasicInfo(basicdialog);
        ArrayList<String> list;
        list=new ArrayList<>();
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
        dialog.setArguments(bundle);
        dialog.show(transaction, "dialog");
    }
    /**
     * Offers the same 49 languages as mothertounge under the key "languagesknown". Because the
     * callback uses setText, a new choice replaces the field's text instead of adding to it.
     */
    private void languagesknown()
    {
        Bundle bundle=new Bundle();
        FragmentTransaction transaction=getFragmentManager().beginTransaction();
        BasicinfoDialog dialog=BasicinfoDialog.newInstance();
        dialog.setbasicInfo(basicdialog);
        ArrayList<String> list;
        list=new ArrayList<>();
        list.add("Malayalam");
        list.add("Tamil");
        list.add("Kannada");
        list.add("Telugu");
        list.add("Hindi");
        list.add("Arunachali");
        list.add("Assamese");
        list.add("Awadhi");
        list.add("Bengali");
        list.add("Bhojpuri");
        list.add("Brij");
        list.add("Bihari");
        list.add("Chatisgarhi");
        list.add("Dogri");
        list.add("English");
        list.add("French");
        list.add("Garhwali");
        list.add("Garo");
        list.add("Gujrati");
        list.add("Haryanvi");
        list.add("Himachali/Pahari");
        list.add("Kanauji");
        list.add("Kashmiri");
        list.add("Khandesi");
        list.add("Khasi");
        list.add("Konkani");
        list.add("Kutchi");
        list.add("Lepcha");
        list.add("Ladacki");
        list.add("Magahi");
        list.add("Maithili");
        list.add("Manipuri");
        list.add("Marathi");
        list.add("Marwari");
        list.add("Miji");
        list.add("Mizo");
        list.add("Monpa");
        list.add("Nicobarese");
        list.add("Nepali");
        list.add("Odiya");
        list.add("Punjabi");
        list.add("Rajasthani");
        list.add("sanskrit");
        list.add("Santhali");
        list.add("Sindhi");
        list.add("Sourashtra");
        list.add("Tripuri");
        list.add("Tulu");
        list.add("Urdu");
        bundle.putString("key","languagesknown");
        bundle.putStringArrayList("listValue",list);
        dialog.setArguments(bundle);
        dialog.show(transaction, "dialog");
    }
    /**
     * The key is spelled "mothertounge" to match the branch in basicdialog. The chosen language is
     * sent as text, not as a code.
     */
    private void mothertounge()
    {
        Bundle bundle=new Bundle();
        FragmentTransaction transaction=getFragmentManager().beginTransaction();
        BasicinfoDialog dialog=BasicinfoDialog.newInstance();
        dialog.setbasicInfo(basicdialog);
        ArrayList<String> list;
        list=new ArrayList<>();
        list.add("Malayalam");
        list.add("Tamil");
        list.add("Kannada");
        list.add("Telugu");
        list.add("Hindi");
        list.add("Arunachali");
        list.add("Assamese");
        list.add("Awadhi");
        list.add("Bengali");
        list.add("Bhojpuri");
        list.add("Brij");
        list.add("Bihari");
        list.add("Chatisgarhi");
        list.add("Dogri");
        list.add("English");
        list.add("French");
        list.add("Garhwali");
        list.add("Garo");
        list.add("Gujrati");
        list.add("Haryanvi");
        list.add("Himachali/Pahari");
        list.add("Kanauji");
        list.add("Kashmiri");
        list.add("Khandesi");
        list.add("Khasi");
        list.add("Konkani");
        list.add("Kutchi");
        list.add("Lepcha");
        list.add("Ladacki");
        list.add("Magahi");
        list.add("Maithili");
        list.add("Manipuri");
        list.add("Marathi");
        list.add("Marwari");
        list.add("Miji");
        list.add("Mizo");
        list.add("Monpa");
        list.add("Nicobarese");
        list.add("Nepali");
        list.add("Odiya");
        list.add("Punjabi");
        list.add("Rajasthani");
        list.add("sanskrit");
        list.add("Santhali");
        list.add("Sindhi");
        list.add("Sourashtra");
        list.add("Tripuri");
        list.add("Tulu");
        list.add("Urdu");
        bundle.putString("key","mothertounge");
        bundle.putStringArrayList("listValue",list);
        dialog.setArguments(bundle);
        dialog.show(transaction, "dialog");
    }
    /**
     * Fetches the saved basic profile for userId and fills the form. The progress dialog is closed
     * on every response and on failure.
     */
    private void edit_profile()
    {
        final ProgressDialog dialog=new ProgressDialog(getActivity());
        dialog.setMessage("please wait");
        dialog.show();
        // Like sendBasicInfo, this builds its own client and Retrofit instance, with Gson turning
        // the reply into a Basic object.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://matrimony-api.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build()).build();
        RetrofitInterface interfaceObj = retrofit.create(RetrofitInterface.class);
        // Requests the stored basic profile for userId.
        Call<Basic> call = interfaceObj.basicProfile(userId);
        call.enqueue(new Callback<Basic>() {
            @Override
            public void onResponse(Call<Basic> call, Response<Basic> response)
            {
                // Only a successful reply with at least one record fills the form, and only the
                // first record is used.
                if(response.isSuccessful() && !response.body().getBasic().isEmpty())
                {

                    dialog.dismiss();
                    profile_create.setText(response.body().getBasic().get(0).getCreatedBy());
                    user_name.setText(response.body().getBasic().get(0).getName());
                    user_dob.setText(response.body().getBasic().get(0).getDob());
                    birth_place.setText(response.body().getBasic().get(0).getBirthPlace());

                    // Codes map back to the same labels that sendBasicInfo maps from, so "2" sets
                    // Divorced. A null, empty or unknown code leaves the field's current text, and
                    // valid() then marks the field if it is still empty.
                    if(response.body().getBasic().get(0).getMaritalStatus()!=null && response.body().getBasic().get(0).getMaritalStatus()!="")
                    {
                        if(response.body().getBasic().get(0).getMaritalStatus().equalsIgnoreCase("0"))
                        {
                            marital_status.setText("Unmarried");
                        }
                        else if(response.body().getBasic().get(0).getMaritalStatus().equalsIgnoreCase("1"))
                        {
                            marital_status.setText("Widow/Widower");
                        }else if(response.body().getBasic().get(0).getMaritalStatus().equalsIgnoreCase("2"))
                        {
                            marital_status.setText("Divorced");
                        }else if(response.body().getBasic().get(0).getMaritalStatus().equalsIgnoreCase("3"))
                        {
                            marital_status.setText("Seperated");
                        }
                    }
                    // Reverse of the body type codes: 0 Slim, 1 Athletic, 2 Average, 3 Heavy.
                    if(response.body().getBasic().get(0).getBodyType()!=null && response.body().getBasic().get(0).getBodyType()!="")
                    {
                        if(response.body().getBasic().get(0).getBodyType().equalsIgnoreCase("0"))
                        {
                            body_type.setText("Slim");
                        }
                        else if(response.body().getBasic().get(0).getBodyType().equalsIgnoreCase("1"))
                        {
                            body_type.setText("Athletic");
                        }else if(response.body().getBasic().get(0).getBodyType().equalsIgnoreCase("2"))
                        {
                            body_type.setText("Average");
                        }else if(response.body().getBasic().get(0).getBodyType().equalsIgnoreCase("3"))
                        {
                            body_type.setText("Heavy");
                        }
                    }
                    // Height and weight are stored as their display labels, so they go straight
                    // back into the fields.
                    user_height.setText(response.body().getBasic().get(0).getHeight());
                    user_weight.setText(response.body().getBasic().get(0).getWeight());
                    // Reverse of the complexion codes 0 to 4, in the same order as the complexion
                    // list in onClick.
                    if(response.body().getBasic().get(0).getComplexion()!=null  && response.body().getBasic().get(0).getComplexion()!="")
                    {
                        if(response.body().getBasic().get(0).getComplexion().equalsIgnoreCase("0"))
                        {
                            complexion.setText("Very Fair");
                        }
                        else if(response.body().getBasic().get(0).getComplexion().equalsIgnoreCase("1"))
                        {
                            complexion.setText("Fair");
                        }else if(response.body().getBasic().get(0).getComplexion().equalsIgnoreCase("2"))
                        {
                            complexion.setText("Medium");
                        }else if(response.body().getBasic().get(0).getComplexion().equalsIgnoreCase("3"))
                        {
                            complexion.setText("Wheatish brown");
                        }else if(response.body().getBasic().get(0).getComplexion().equalsIgnoreCase("4"))
                        {
                            complexion.setText("Dark");
                        }
                    }
                    // Only codes 0 and 1 are known. Any other value leaves physical status
                    // unchanged.
                    if(response.body().getBasic().get(0).getPhysicalStatus()!=null && response.body().getBasic().get(0).getPhysicalStatus()!="")
                    {
                        if(response.body().getBasic().get(0).getPhysicalStatus().equalsIgnoreCase("0"))
                        {
                            physical_status.setText("Normal");
                        }
                        else if(response.body().getBasic().get(0).getPhysicalStatus().equalsIgnoreCase("1"))
                        {
                            physical_status.setText("Physically Challenged");
                        }
                    }


                    // Religion and sub-caste come back as text. The religion text is then the
                    // Realm key when sub caste is tapped, so it only gives sub-castes if it
                    // matches a stored Caste name.
                    religion.setText(response.body().getBasic().get(0).getReligion());
                    sub_caste.setText(response.body().getBasic().get(0).getSubcaste());
                    mother_tongue.setText(response.body().getBasic().get(0).getMotherTongue());
                    languages_known.setText(response.body().getBasic().get(0).getLanguage());
                    star.setText(response.body().getBasic().get(0).getStar());
                    // Reverse of the suddha jadhagam codes: 0 Yes, 1 No, 2 Don't No.
                    if(response.body().getBasic().get(0).getJadhakam()!=null && response.body().getBasic().get(0).getJadhakam()!="")
                    {
                        if(response.body().getBasic().get(0).getJadhakam().equalsIgnoreCase("0"))
                        {
                            suddha_jadhagam.setText("Yes");
                        }
                        else if(response.body().getBasic().get(0).getJadhakam().equalsIgnoreCase("1"))
                        {
                            suddha_jadhagam.setText("No");
                        }
                        else if(response.body().getBasic().get(0).getJadhakam().equalsIgnoreCase("2"))
                        {
                            suddha_jadhagam.setText("Don't No");
                        }
                    }
                    // Reverse of the eating habit codes 0 to 3, in the order of the eating list in
                    // onClick.
                    if(response.body().getBasic().get(0).getEating()!=null && response.body().getBasic().get(0).getEating()!="")
                    {
                        if(response.body().getBasic().get(0).getEating().equalsIgnoreCase("0"))
                        {
                            eating_habits.setText("Vegetarian");
                        }else  if(response.body().getBasic().get(0).getEating().equalsIgnoreCase("1"))
                        {
                            eating_habits.setText("Non vegetarian");
                        }
                        else  if(response.body().getBasic().get(0).getEating().equalsIgnoreCase("2"))
                        {
                            eating_habits.setText("Eggetarian");
                        }
                        else  if(response.body().getBasic().get(0).getEating().equalsIgnoreCase("3"))
                        {
                            eating_habits.setText("Vegan");
                        }
                    }
                    // Reverse of the smoking codes 0 to 2. The labels must match those compared in
                    // sendBasicInfo, or a reloaded form would send an empty code.
                    if(response.body().getBasic().get(0).getSmoking()!=null && response.body().getBasic().get(0).getSmoking()!="")
                    {
                        if(response.body().getBasic().get(0).getSmoking().equalsIgnoreCase("0"))
                        {
                            smoking_habits.setText("Non-smoker");
                        }else  if(response.body().getBasic().get(0).getSmoking().equalsIgnoreCase("1"))
                        {
                            smoking_habits.setText("Light / Social smoker");
                        }
                        else  if(response.body().getBasic().get(0).getSmoking().equalsIgnoreCase("2"))
                        {
                            smoking_habits.setText("Regular Smoker");
                        }
                    }
                    // Reverse of the drinking codes 0 to 2, with the same label rule as smoking.
                    if(response.body().getBasic().get(0).getDrinking()!=null && response.body().getBasic().get(0).getDrinking()!="")
                    {

                        if(response.body().getBasic().get(0).getDrinking().equalsIgnoreCase("0"))
                        {
                            drinking_habits.setText("Non-drinker");
                        }else  if(response.body().getBasic().get(0).getDrinking().equalsIgnoreCase("1"))
                        {
                            drinking_habits.setText("Light / Social drinker");
                        }
                        else  if(response.body().getBasic().get(0).getDrinking().equalsIgnoreCase("2"))
                        {
                            drinking_habits.setText("Regular drinker");
                        }
                    }
                    about_me.setText(response.body().getBasic().get(0).getAboutMe());


                }else
                {
                    dialog.dismiss();
                    // An unsuccessful reply or an empty record list leaves the form as it is and
                    // shows the user no message.
                    System.out.println("not success");
                }


            }

            @Override
            public void onFailure(Call<Basic> call, Throwable t) {
                dialog.dismiss();
                // The fragment may already be detached when the failure arrives, so the Toast is
                // skipped in that case.
                if(getActivity()!=null)
                    Toast.makeText(getActivity(),"There is some problem.Please try again",Toast.LENGTH_SHORT).show();
                // Prints the error's stack trace to standard error.
                t.printStackTrace();
            }
        });
    }
}
