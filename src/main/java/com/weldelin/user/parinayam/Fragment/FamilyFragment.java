/*
 * Shows and edits a user's family details form. On creation it reads the stored user id, binds the
 * fields, starts a request that fills the form from the saved record, and attaches click handlers.
 * Fields with fixed choices open a BasicinfoDialog built from a key and an option list, and the
 * dialog reports the pick through basicdialog, which writes it into the field that matches the
 * key. On save every field must be non-empty; the three choice labels are then turned into numeric
 * codes and posted with the rest of the text, and a true status pops the fragment off the back
 * stack. The label-to-code tables in sendfamily_details and edit_family mirror each other and must
 * stay in step with the option lists built in onClick.
 */
package com.weldelin.user.parinayam.Fragment;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.weldelin.user.parinayam.Dialog.BasicinfoDialog;
import com.weldelin.user.parinayam.Interface.RetrofitInterface;
import com.weldelin.user.parinayam.Interface.RetrofitInterfacetest;
import com.weldelin.user.parinayam.Pojo.Educations;
import com.weldelin.user.parinayam.Pojo.Family;
import com.weldelin.user.parinayam.R;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FamilyFragment extends Fragment implements View.OnClickListener{
/**
 * Form fields: their text is read when saving and set from the server record when loading.
 */
private EditText contact_number,family_value,family_type,family_status,family_origin,father_name,fathers_address;
private EditText fathers_occupation,mothers_name,mothers_address,mother_occupation,brothers,sisters,about_my_family;
private EditText siblingin_detail,pradesika_sabha;
/**
 * Callback handed to every BasicinfoDialog this fragment opens; onClick passes it to each dialog
 * before showing it.
 */
private BasicinfoDialog.basicinfodialog basicdialog;
private Button Save;
/**
 * Read once from default shared preferences under "userid"; it is null when nothing is stored, and
 * it is passed as-is to both the load and the save request.
 */
private String userId;
private SharedPreferences prefs;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_family__details, container, false);
        prefs= PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The id has to be read before edit_family runs, because that method uses it to start its
        // request straight away.
        userId=prefs.getString("userid",null);
        // Views must be bound before edit_family and listener run, since both use the field
        // references.
        Initialize_components(view);
        edit_family();
        listener();
        // The keys tested here must match the "key" strings that onClick puts into the dialog
        // arguments. For example, picking "Nuclear family" under key "familytype" sets
        // family_type. A key that matches none of the branches is ignored.
        basicdialog=new BasicinfoDialog.basicinfodialog() {
            @Override
            public void basicinfo(String value, String key) {
                if(key.equalsIgnoreCase("familyvalue")){
                    family_value.setText(value);
                }else if(key.equalsIgnoreCase("familytype")){
                    family_type.setText(value);
                }else if(key.equalsIgnoreCase("familystatus")){
                    family_status.setText(value);
                }else if(key.equalsIgnoreCase("brothers")){
                    brothers.setText(value);
                }else if(key.equalsIgnoreCase("sisters")){
                    sisters.setText(value);
                }
            }
        };
        return view;
    }

    /**
     * Only the five choice fields and the save button get this fragment as their listener; the
     * other fields are typed in directly.
     */
    private void listener(){
        family_value.setOnClickListener(this);
        family_type.setOnClickListener(this);
        family_status.setOnClickListener(this);
        brothers.setOnClickListener(this);
        sisters.setOnClickListener(this);
        Save.setOnClickListener(this);
    }

    private void Initialize_components(View view) {
        contact_number=view.findViewById(R.id.contact_number);
        family_value=view.findViewById(R.id.family_value);
        family_type=view.findViewById(R.id.family_type);
        family_status=view.findViewById(R.id.family_status);
        family_origin=view.findViewById(R.id.family_origin);
        father_name=view.findViewById(R.id.father_name);
        fathers_address=view.findViewById(R.id.fathers_address);
        fathers_occupation=view.findViewById(R.id.fathers_occupation);
        mothers_name=view.findViewById(R.id.mothers_name);
        mothers_address=view.findViewById(R.id.mothers_address);
        mother_occupation=view.findViewById(R.id.mother_occupation);
        brothers=view.findViewById(R.id.brothers);
        sisters=view.findViewById(R.id.sisters);
        siblingin_detail=view.findViewById(R.id.siblingin_detail);
        pradesika_sabha=view.findViewById(R.id.Pradesika_Sabha);
        about_my_family=view.findViewById(R.id.about_my_family);
        Save=view.findViewById(R.id.save);

    }

    @Override
    public void onClick(View v) {
        // A new Bundle, list and dialog are created on every click, so each dialog carries only
        // the options added in its own case.
        Bundle args = new Bundle();
        FragmentManager manager =getFragmentManager();
        FragmentTransaction transaction=manager.beginTransaction();
        ArrayList<String> arrayList = new ArrayList<>();
        BasicinfoDialog dialog=BasicinfoDialog.newInstance();
        // The callback is attached before the dialog is shown, so a pick can be written back under
        // the key stored in args.
        dialog.setbasicInfo(basicdialog);
        switch (v.getId()){
            case R.id.save:
                if(valid()){
                    sendfamily_details();
                }

                break;

            // These four labels are turned into codes on save: Orthodox becomes "0", Traditional
            // "1", Moderate "2" and Liberal "3". edit_family maps the codes back the same way.
            case R.id.family_value:
            arrayList.add("Orthodox");
            arrayList.add("Traditional");
            arrayList.add("Moderate");
            arrayList.add("Liberal");
            args.putString("key", "familyvalue");
            args.putStringArrayList("listValue", arrayList);
            dialog.setArguments(args);
            dialog.show(transaction, "dialog");
                break;

            // On save, Joint family is sent as "0" and Nuclear family as "1".
            case R.id.family_type:
                arrayList.add("Joint family");
                arrayList.add("Nuclear family");
                args.putString("key", "familytype");
                args.putStringArrayList("listValue", arrayList);
                dialog.setArguments(args);
                dialog.show(transaction, "dialog");
                break;

            // On save these labels become "0" through "4" in this order, from Lower to Upper.
            case R.id.family_status:
                arrayList.add("Lower");
                arrayList.add("Lower middle");
                arrayList.add("Middle");
                arrayList.add("Upper middle");
                arrayList.add("Upper");
                args.putString("key", "familystatus");
                args.putStringArrayList("listValue", arrayList);
                dialog.setArguments(args);
                dialog.show(transaction, "dialog");
                break;

            // Brother counts 0 to 7 are sent as the field text itself, with no code mapping; for
            // example, a pick of "3" is sent as "3".
            case R.id.brothers:
                arrayList.add("0");
                arrayList.add("1");
                arrayList.add("2");
                arrayList.add("3");
                arrayList.add("4");
                arrayList.add("5");
                arrayList.add("6");
                arrayList.add("7");
                args.putString("key", "brothers");
                args.putStringArrayList("listValue", arrayList);
                dialog.setArguments(args);
                dialog.show(transaction, "dialog");
                break;

            // Same count list as brothers, stored under key "sisters".
            case R.id.sisters:
                arrayList.add("0");
                arrayList.add("1");
                arrayList.add("2");
                arrayList.add("3");
                arrayList.add("4");
                arrayList.add("5");
                arrayList.add("6");
                arrayList.add("7");
                args.putString("key", "sisters");
                args.putStringArrayList("listValue", arrayList);
                dialog.setArguments(args);
                dialog.show(transaction, "dialog");
                break;

        }

    }
    /**
     * Checks the fields in form order and stops at the first empty one, so only that field shows
     * an error and the method returns false. Length is measured without trimming, so text made
     * only of spaces passes. For example, if only the father's name is empty, father_name is
     * flagged once every earlier field is filled, and nothing after it is checked.
     */
    private boolean valid(){
        if(contact_number.getText().toString().length()==0){
            contact_number.setError("Please enter parent's contact no.");
        }else if(family_value.getText().toString().length()==0){
            family_value.setError("Please enter family value");
        }else if(family_type.getText().toString().length()==0){
            family_type.setError("Please enter family type");
        }else if(family_status.getText().toString().length()==0){
            family_status.setError("Please enter family status");
        }else if(family_origin.getText().toString().length()==0){
            family_origin.setError("Please enter family origin");
        }else if(father_name.getText().toString().length()==0){
            father_name.setError("Please enter father name");
        }else if(fathers_address.getText().toString().length()==0){
            fathers_address.setError("Please enter father's address");
        }else if(fathers_occupation.getText().toString().length()==0){
            fathers_occupation.setError("Please enter father's occupation");
        }else if(mothers_name.getText().toString().length()==0){
            mothers_name.setError("Please enter mother's name");
        }else if(mothers_address.getText().toString().length()==0){
            mothers_address.setError("Please enter mother's address");
        }else if(mother_occupation.getText().toString().length()==0){
            mother_occupation.setError("Please enter mother's occupation");
        }else if(brothers.getText().toString().length()==0){
            brothers.setError("Please enter no of brothers");
        }else if(sisters.getText().toString().length()==0){
            sisters.setError("Please enter no of sisters");
        }else if(siblingin_detail.getText().toString().length()==0){
            siblingin_detail.setError("Please enter no of siblings in detail");
        }else if(pradesika_sabha.getText().toString().length()==0){
            pradesika_sabha.setError("Please enter pradesika sabha");
        }else if(about_my_family.getText().toString().length()==0){
            about_my_family.setError("Please enter about my family");
        }else{
            return true;
        }
        return false;
    }



    /**
     * Each label is matched case-insensitively against the same options the dialog offers. A label
     * that matches none of them leaves its code as the empty string, and that empty code is sent.
     */
    private void sendfamily_details(){
        String family_value_code="";
        String family_status_code="";
        String family_type_code="";
        if(family_value.getText().toString().equalsIgnoreCase("Orthodox")){
            family_value_code="0";
        }else if(family_value.getText().toString().equalsIgnoreCase("Traditional")){
            family_value_code="1";
        }else if(family_value.getText().toString().equalsIgnoreCase("Moderate")){
            family_value_code="2";
        }else if(family_value.getText().toString().equalsIgnoreCase("Liberal")){
            family_value_code="3";
        }
        if(family_type.getText().toString().equalsIgnoreCase("Joint family")){
            family_type_code="0";
        }else if(family_type.getText().toString().equalsIgnoreCase("Nuclear family")){
            family_type_code="1";
        }
        if(family_status.getText().toString().equalsIgnoreCase("Lower")){
            family_status_code="0";
        }else if(family_status.getText().toString().equalsIgnoreCase("Lower middle")){
            family_status_code="1";
        }else if(family_status.getText().toString().equalsIgnoreCase("Middle")){
            family_status_code="2";
        }else if(family_status.getText().toString().equalsIgnoreCase("Upper middle")){
            family_status_code="3";
        }else if(family_status.getText().toString().equalsIgnoreCase("Upper")){
            family_status_code="4";
        }
        // The progress dialog is dismissed on every response and on failure. A non-success HTTP
        // reply or a failure closes it and shows a message.
        final ProgressDialog dialog=new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();
        // A new client and Retrofit instance are built for each call; the Gson converter parses
        // the reply body into Educations.
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        Retrofit retrofit;
        retrofit=new Retrofit.Builder()
                .baseUrl("https://matrimony-api.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterfacetest retrofitInterfacetest=retrofit.create(RetrofitInterfacetest.class);
        // Arguments go in the order familyinfo_add takes them: user id, contact number, the three
        // codes, then the remaining text fields. Brothers and sisters are sent as their text, for
        // example "2".
        retrofitInterfacetest.familyinfo_add(userId,contact_number.getText().toString(),
                family_value_code,family_type_code,family_status_code,
                family_origin.getText().toString(),father_name.getText().toString(),fathers_address.getText().toString(),fathers_occupation.getText().toString(),mothers_name.getText().toString(),
                mothers_address.getText().toString(),mother_occupation.getText().toString(),brothers.getText().toString(),
                sisters.getText().toString(),siblingin_detail.getText().toString(),pradesika_sabha.getText().toString(),about_my_family.getText().toString()).enqueue(new Callback<Educations>() {
            @Override
            public void onResponse(Call<Educations> call, Response<Educations> response) {
                dialog.dismiss();
                if(response.isSuccessful()){
                    // A true status shows the server message and pops the back stack, which leaves
                    // the form. A false status shows the message and keeps the form open. The
                    // getActivity and getFragmentManager checks cover the fragment having been
                    // detached while the request was running.
                    if(response.body().getStatus()){
                        if(getActivity()!=null)
                            Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_LONG).show();
                        if(getFragmentManager()!=null)
                            getFragmentManager().popBackStackImmediate();
                    }else if(getActivity()!=null){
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



    /**
     * Fills the form from the first family record only. A successful reply with an empty list
     * leaves the form empty.
     */
    private void edit_family(){
        // The dialog is shown while the record loads, so the form is not used before it is filled.
        final ProgressDialog dialog=new ProgressDialog(getActivity());
        dialog.setMessage("please wait");
        dialog.show();
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        Retrofit retrofit;
        retrofit=new Retrofit.Builder()
                .baseUrl("https://matrimony-api.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        // The same base URL and converter as the save request, but the load uses RetrofitInterface
        // and parses the reply into Family.
        RetrofitInterface retrofitInterface=retrofit.create(RetrofitInterface.class);
        retrofitInterface.family(userId).enqueue(new Callback<Family>() {
            @Override
            public void onResponse(Call<Family> call, Response<Family> response) {
                // The progress dialog is closed on every reply and on failure.
                dialog.dismiss();
                // A successful reply with an empty list matches neither branch, so no message is
                // shown either.
                if(response.isSuccessful() && !response.body().getFamily().isEmpty()){
                    contact_number.setText(response.body().getFamily().get(0).getParentsNo());
                    // Stored codes map back to the same labels the dialog offers; for example, "2"
                    // becomes "Moderate". A null or unknown code leaves the field empty, and valid
                    // then flags it on save.
                    if(response.body().getFamily().get(0).getFamilyValue()!=null&&response.body().getFamily().get(0).getFamilyValue()!=""){
                        if(response.body().getFamily().get(0).getFamilyValue().equalsIgnoreCase("0")){
                            family_value.setText("Orthodox");
                        }else if(response.body().getFamily().get(0).getFamilyValue().equalsIgnoreCase("1")){
                            family_value.setText("Traditional");
                        }else if(response.body().getFamily().get(0).getFamilyValue().equalsIgnoreCase("2")){
                            family_value.setText("Moderate");
                        }else if(response.body().getFamily().get(0).getFamilyValue().equalsIgnoreCase("3")){
                            family_value.setText("Liberal");
                        }
                    }
                    // "0" and "1" become the two family type labels that onClick offers.
                    if(response.body().getFamily().get(0).getFamilyType()!=null&&response.body().getFamily().get(0).getFamilyType()!=""){
                        if(response.body().getFamily().get(0).getFamilyType().equalsIgnoreCase("0")){
                            family_type.setText("Joint family");
                        }else if(response.body().getFamily().get(0).getFamilyType().equalsIgnoreCase("1")){
                            family_type.setText("Nuclear family");
                        }}
                    // Codes "0" to "4" become the five status labels, from Lower to Upper.
                    if(response.body().getFamily().get(0).getFamilyStatus()!=null&&response.body().getFamily().get(0).getFamilyStatus()!=""){
                        if(response.body().getFamily().get(0).getFamilyStatus().equalsIgnoreCase("0")){
                            family_status.setText("Lower");
                        }else if(response.body().getFamily().get(0).getFamilyStatus().equalsIgnoreCase("1")){
                            family_status.setText("Lower middle");
                        }else if(response.body().getFamily().get(0).getFamilyStatus().equalsIgnoreCase("2")){
                            family_status.setText("Middle");
                        }else if(response.body().getFamily().get(0).getFamilyStatus().equalsIgnoreCase("3")){
                            family_status.setText("Upper middle");
                        }else if(response.body().getFamily().get(0).getFamilyStatus().equalsIgnoreCase("4")){
                            family_status.setText("Upper");
                        }}

                    // The plain text fields are copied from the record unchanged.
                    family_origin.setText(response.body().getFamily().get(0).getFamilyOrigin());
                    father_name.setText(response.body().getFamily().get(0).getFatherName());
                    fathers_address .setText(response.body().getFamily().get(0).getFatherFname());
                    fathers_occupation.setText(response.body().getFamily().get(0).getFatherOccupation());
                    mothers_name.setText(response.body().getFamily().get(0).getMotherName());
                    mothers_address.setText(response.body().getFamily().get(0).getMotherFname());
                    mother_occupation.setText(response.body().getFamily().get(0).getMotherOccupation());
                    siblingin_detail.setText(response.body().getFamily().get(0).getSiblingsDetails());
                    pradesika_sabha.setText(response.body().getFamily().get(0).getPradesikaSabha());
                    about_my_family.setText(response.body().getFamily().get(0).getAboutFamily());
                    // Sibling counts are set from the stored text directly, in the same form they
                    // are sent.
                    sisters.setText(response.body().getFamily().get(0).getSisters());
                    brothers.setText(response.body().getFamily().get(0).getBrothers());
                }else if(!response.isSuccessful() && getActivity()!=null){
                    Toast.makeText(getActivity(),"There is some problem.Please try again",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Family> call, Throwable t) {
                dialog.dismiss();
                if(getActivity()!=null)
                    Toast.makeText(getActivity(),"There is some problem.Please try again",Toast.LENGTH_SHORT).show();
                // The failure is also printed to the log after the message.
                t.printStackTrace();
            }
        });

    }

}
