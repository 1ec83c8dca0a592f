/*
 * Shows a user's education and employment details in a form, loads them from a web API when the
 * view is created, and posts them back on save. The user id read from default shared preferences
 * is used in both requests. Five of the fields open a selection dialog built on each tap. The
 * chosen text comes back through one of two callbacks, which write it into the matching field; the
 * employed-in dialog also returns the index of the choice, which is kept in empposition and is the
 * value actually sent. Saving first runs valid(), then posts the field texts with two codes, and a
 * true status leaves the screen by popping the back stack.
 */
package com.weldelin.user.parinayam;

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
import android.widget.RadioButton;
import android.widget.Toast;

import com.weldelin.user.parinayam.Dialog.BasicinfoDialog;
import com.weldelin.user.parinayam.Dialog.BasicinfoDialog2;
import com.weldelin.user.parinayam.Interface.RetrofitInterface;
import com.weldelin.user.parinayam.Pojo.Education;
import com.weldelin.user.parinayam.Pojo.Educations;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as its own click listener for the five pick-list fields and the save button, and onClick
 * dispatches on the view id.
 */
public class education extends Fragment implements View.OnClickListener {
    /**
     * Form fields. The pick-list ones are filled from dialogs or from the loaded record, and the
     * rest are typed in. valid() requires all nine to be non-empty before a save.
     */
    private EditText levelof_education,highest_education,college_institution,employedin,levelof_employment,company_currently_working,occupation1,occupationin_deatails,incomes;
 /**
  * Receives the value picked in the plain selection dialog, together with the key passed in that
  * dialog's arguments. onClick registers it on every dialog it opens except the employed-in one.
  */
 private BasicinfoDialog.basicinfodialog basicdialog;
 /**
  * Receives the picked employed-in value along with its list index.
  */
 private BasicinfoDialog2.basicinfodialogeducation basicdialog2;
    /**
     * Income period. saveDetails sends "0" when monthly is checked and "1" otherwise, and the load
     * checks one of the two buttons from the stored code.
     */
    private RadioButton annually, monthly;
    /**
     * Income type code, set in saveDetails just before it is sent.
     */
    private String income_ty;
   private Button save;
    private SharedPreferences prefs;
    private String userId;
    /**
     * Employed-in code sent on save. It starts empty, so a save made before the load sets it, and
     * before any employed-in choice, sends an empty string.
     */
    private String empposition = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_education, container, false);
        // Preferences are read here so that the load started below has a user id. If no "userid"
        // was stored, userId is null.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        userId = prefs.getString("userid", null);

        // The views must be bound before listeners are attached and before edit_education, whose
        // response writes into them.
        Initialize_components(view);
        Setup_listeners();
        // This only starts the request. The fields stay empty until the response arrives.
        edit_education();

        // Routes a chosen value to the field whose key onClick put into the dialog arguments. For
        // example, a pick made after tapping highest education arrives with key "highedu" and
        // fills highest_education. A key that matches none of the four is ignored.
        basicdialog = new BasicinfoDialog.basicinfodialog() {
            @Override
            public void basicinfo(String value, String key) {

                 if (key.equalsIgnoreCase("levelofedu")) {
                    levelof_education.setText(value);

                 }else  if (key.equalsIgnoreCase("highedu")) {
                     highest_education.setText(value);

                 }else if (key.equalsIgnoreCase("level")) {

                     levelof_employment.setText(value);

                 }else if (key.equalsIgnoreCase("occu")) {

                occupation1.setText(value);

            }
            }

     };
        // Unlike the plain callback, this one also receives the position of the chosen entry,
        // which the employed-in value sent on save depends on.
        basicdialog2 = new BasicinfoDialog2.basicinfodialogeducation() {
            @Override
            public void basicinfoeducation(String value,String key,int position) {

                 // Only the employed-in dialog uses this key; it is set in onClick's employedin
                 // case.
                 if (key.equalsIgnoreCase("employed")) {

                employedin.setText(value);
                     // The index of the chosen entry is what is sent as employed-in when saving,
                     // not the visible text. It holds the stored code until a choice is made in the
                     // employed-in dialog.
                     empposition=Integer.toString(position);

            }
            }

     };
        return view;
    }
    /**
     * Every field that opens a dialog shares this fragment as its listener, and so does the save
     * button. The remaining text fields are typed in directly.
     */
    private void Setup_listeners() {
        levelof_education.setOnClickListener(this);
        highest_education.setOnClickListener(this);
        employedin.setOnClickListener(this);
        levelof_employment.setOnClickListener(this);
        occupation1.setOnClickListener(this);
        save.setOnClickListener(this);



    }

    /**
     * Binds the fields to the layout's views. It must run before Setup_listeners or any other
     * method that touches them.
     */
    private void Initialize_components(View v) {
        levelof_education=(EditText)v.findViewById(R.id.levelof_education);
        highest_education=(EditText)v.findViewById(R.id.highest_education);
        college_institution=(EditText)v.findViewById(R.id.college_institution);
        employedin=(EditText)v.findViewById(R.id.employedin);
        levelof_employment=(EditText)v.findViewById(R.id.levelof_employment);
        company_currently_working=(EditText)v.findViewById(R.id.company_currently_working);
        occupation1=(EditText)v.findViewById(R.id.occupation);
        occupationin_deatails=(EditText)v.findViewById(R.id.occupationin_deatails);
        monthly = (RadioButton) v.findViewById(R.id.monthly);
        annually = (RadioButton) v.findViewById(R.id.annually);
         save=(Button)v.findViewById(R.id.save);
        incomes=(EditText)v.findViewById(R.id.income);

    }



    @Override
    public void onClick(View view) {
        ArrayList<String> listValue;
        // The bundle, the transaction and a plain selection dialog wired to basicdialog are
        // prepared before the switch. Each of the four plain-list cases then only fills in the
        // list and key and shows the dialog.
        Bundle args = new Bundle();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        BasicinfoDialog dialogFragment = BasicinfoDialog.newInstance();
        dialogFragment.setbasicInfo(basicdialog);
        switch(view.getId()){


            // Each plain-list case builds its choices in display order, tags the dialog with the
            // key that basicdialog dispatches on, and shows it under the tag "dialog".
            case R.id.levelof_education:
                listValue = new ArrayList<String>();
                listValue.add("No Schooling");
                listValue.add("Schooling");
                listValue.add("SSLC");
                listValue.add("Pre Degree");
                listValue.add("Graduate");
                listValue.add("Diploma");
                listValue.add("Post Graduate");
                listValue.add("Professional");
                listValue.add("Higher Degree");
                args.putString("key", "levelofedu");
                args.putStringArrayList("listValue", listValue);
                dialogFragment.setArguments(args);
                dialogFragment.show(ft, "dialog");

                break;
            case R.id.highest_education:
                listValue = new ArrayList<String>();
                listValue.add("BCA");
                listValue.add("Aeronautical Engineering");
                listValue.add("B Arch");
                listValue.add("B Plan");
                listValue.add("B E");
                listValue.add("B Tech");
                listValue.add("Other Batchelor Degree");
                listValue.add("BSc IT/Computer Science");
                listValue.add("MS(Engg.)");
                listValue.add("M Arch");
                listValue.add("MCA");
                listValue.add("PGDCA");
                listValue.add("M E");
                listValue.add("M Tech");
                listValue.add("MSc IT/Computer Sience");
                listValue.add("Other Master Degree");
                listValue.add("B Phil");
                listValue.add("B Com");
                listValue.add("BSc");
                listValue.add("BA");
                listValue.add("B Ed");
                listValue.add("Aviation Degree");
                listValue.add("BFA");
                listValue.add("BLIS");
                listValue.add("BSW");
                listValue.add("BMM(MASS MEDIA)");
                listValue.add("BFT");
                listValue.add("Other Batchelor Degree");
                listValue.add("M Phil");
                listValue.add("M Com");
                listValue.add("MSc");
                listValue.add("MA");
                listValue.add("M Ed");
                listValue.add("MLIS");
                listValue.add("MSW");
                listValue.add("BHM");
                listValue.add("BBA");
                listValue.add("BFM(Financial Management)");
                listValue.add("Other Batchelor Degree in Management");
                listValue.add("MHM");
                listValue.add("MBA");
                listValue.add("PGDM");
                listValue.add("MHRM(Human Resource Management)");
                listValue.add("MFM(Financial Management)");
                listValue.add("Other Master Degree in Management");
                listValue.add("MBBS");
                listValue.add("BDS");
                listValue.add("BPT");
                listValue.add("BHMS");
                listValue.add("BAMS");
                listValue.add("B Pharm");
                listValue.add("BSMS");
                listValue.add("BUMS");
                listValue.add("Other Batchelor Degree in Medicine");
                listValue.add("MDS");
                listValue.add("MVSc");
                listValue.add("MPT");
                listValue.add("Other Master Degree in Medicine");
                listValue.add("BGL");
                listValue.add("BL");
                listValue.add("LLB");
                listValue.add("Other Batchelor Degree in Legal");
                listValue.add("ML");
                listValue.add("LLM");
                listValue.add("Other Master Degree in Legal");
                listValue.add("CA");
                listValue.add("ICWA");
                listValue.add("CS");
                listValue.add("CFA(Chartered Financial Analyst)");
                listValue.add("Other Degree in Finance");
                listValue.add("IAS");
                listValue.add("IPS");
                listValue.add("IRS");
                listValue.add("IES");
                listValue.add("IFS");
                listValue.add("Other Degree in Service");
                listValue.add("Phd");
                listValue.add("Trade School");
                listValue.add("Diploma");
                listValue.add("Polytechnic");
                listValue.add("High School");
                // The picked degree name itself, not its index, ends up in highest_education and
                // is sent as text.
                args.putString("key", "highedu");
                args.putStringArrayList("listValue", listValue);
                dialogFragment.setArguments(args);
                dialogFragment.show(ft, "dialog");
                break;
            // Employed-in uses BasicinfoDialog2 with its own bundle and transaction, so that the
            // callback can report the index of the choice. The index matches the codes that
            // edit_education maps back to text: 0 is State, up to 6 for Other. Picking Private
            // therefore stores "3" in empposition.
            case R.id.employedin:
                Bundle args2 = new Bundle();
                FragmentTransaction ft2 = getFragmentManager().beginTransaction();
                BasicinfoDialog2 dialogFragment2 = BasicinfoDialog2.newInstance();
                dialogFragment2.setbasicInfo(basicdialog2);
                listValue = new ArrayList<String>();
                listValue.add("State");
                listValue.add("Central");
                listValue.add(" PSU");
                listValue.add(" Private");
                listValue.add(" Self Employed");
                listValue.add("Kazhakam");
                listValue.add("Other");
                args2.putString("key", "employed");
                args2.putStringArrayList("listValue", listValue);
                dialogFragment2.setArguments(args2);
                dialogFragment2.show(ft2, "dialog");
                break;


            // Level of employment keeps the chosen text. Nothing maps it to a code.
            case R.id.levelof_employment:
                listValue = new ArrayList<String>();
                listValue.add("Sub staff");
                listValue.add("Clerical");
                listValue.add("Junior Exicutive");
                listValue.add("Exicutive");
                listValue.add("Managerial");
                listValue.add("Teaching");
                listValue.add("Other");
                args.putString("key", "level");
                args.putStringArrayList("listValue", listValue);
                dialogFragment.setArguments(args);
                dialogFragment.show(ft, "dialog");
                break;

            // Occupation choices are returned as text under the key "occu".
            case R.id.occupation:
                listValue = new ArrayList<String>();
                listValue.add("Manager");
                listValue.add("Supervisor");
                listValue.add("Officer");
                listValue.add("Administrative Proffessionel");
                listValue.add("Executive");
                listValue.add("Clerk");
                listValue.add("Human Resource Proffessionals");
                listValue.add("Agriculture & Farming professionals");
                listValue.add("Pilot");
                listValue.add("Air Hostess");
                listValue.add("Airline Professional");
                listValue.add("Architect");
                listValue.add("Interior Designer");
                listValue.add("Chartered Accountant");
                listValue.add("Company Secretary");
                listValue.add("Accounts/Finance Priofessional");
                listValue.add("Banking Service Professional");
                listValue.add("Auditor");
                listValue.add("Financial Analyst/Planning");
                listValue.add("Financial Accountant");
                listValue.add("Fashion Designer");
                listValue.add("Beautician");
                listValue.add("Civil Service(IAS/IPS/IRS/IES/IFS)");
                listValue.add("Army");
                listValue.add("Navy");
                listValue.add("Airforce");
                listValue.add("Professor/Lecturer");
                listValue.add("Teaching/Acadamecian");
                listValue.add("Education Professional");
                listValue.add("Hotel/Hospitality Professional");
                listValue.add("Software Professional");
                listValue.add("Hardware Professional");
                listValue.add("Engineer-Non IT");
                listValue.add("Designer");
                listValue.add("Lawyer & Legal Professional");
                listValue.add("Law Enforcement Officer");
                listValue.add("Doctor");
                listValue.add("Health Care Professional");
                listValue.add("Nurse");
                listValue.add("Chartered Accountant");
                listValue.add("Company Secretary");
                listValue.add("Journalist");
                listValue.add("Media Professional");
                listValue.add("Entertainment Professional");
                listValue.add("Event Management Professional");
                listValue.add("Advertising/PR Professional");
                listValue.add("Designer");
                listValue.add("Mariner/Merchant Navy");
                listValue.add("Scientist/Researcher");
                listValue.add("CXO/president,Director,Chairman");
                listValue.add("Business Analyst");
                listValue.add("Consultant");
                listValue.add("Customer Care Professional");
                listValue.add("Social Worker");
                listValue.add("Sportsman");
                listValue.add("Technician");
                listValue.add("Arts & Craftsman");
                listValue.add("Student");
                listValue.add("Librarian");
                args.putString("key", "occu");
                args.putStringArrayList("listValue", listValue);
                dialogFragment.setArguments(args);
                dialogFragment.show(ft, "dialog");
                break;

            case R.id.save:


                // Nothing is sent unless every field passes valid(). A failed check leaves an
                // error mark on one field.
                if (valid() == true) {
                    saveDetails();

                }

                break;
        }
    }

    /**
     * Checks the nine text fields in form order and stops at the first empty one, marking only
     * that field with an error and returning false. For example, with both college and income
     * empty, only college is marked, and income is flagged on the next tap once college is filled.
     * Whitespace counts as content, since only the length is tested. The income radio buttons are
     * not checked here.
     */
    private boolean valid() {
        boolean status=false;
        if(levelof_education.getText().toString().length()==0) {
            levelof_education.setError("Level of education");

         }else if(highest_education.getText().toString().length()==0) {
            highest_education.setError("Highest education");
        }
        else if(college_institution.getText().toString().length()==0) {
            college_institution.setError("College");

        }
        else if(employedin.getText().toString().length()==0) {
            employedin.setError("Employed in");

        }else if(levelof_employment.getText().toString().length()==0) {
            levelof_employment.setError("Level Of Employement");
        }
        else if(company_currently_working.getText().toString().length()==0) {
           company_currently_working.setError("Company Current Working");

        }else if(occupation1.getText().toString().length()==0) {
            occupation1.setError("Occupation");
        }
        else if(occupationin_deatails.getText().toString().length()==0) {
            occupationin_deatails.setError("Occupation in Detail");

        }else if(incomes.getText().toString().length()==0) {
            incomes.setError("Income");
        }else{
            status=true;
        }
        return status;

    }

    /**
     * Reads the current field texts and posts them with the income type code and the employed-in
     * code held in empposition. The currency is always sent as the fixed string "India-Rs.".
     */
    private void saveDetails() {
        String college,levlofedu,htedu,occup,inctype,occudetailv,income,levelofemp,companyname;
        // When neither button is checked the code is also "1", the same as annually.
        if (monthly.isChecked()) {
            income_ty = "0";
        } else {
            income_ty = "1";
        }
        college=college_institution.getText().toString();
        levlofedu=levelof_education.getText().toString();
        htedu=highest_education.getText().toString();
        occup=occupation1.getText().toString();
        inctype=income_ty;
        income=incomes.getText().toString();
        levelofemp=levelof_employment.getText().toString();
        occudetailv=occupationin_deatails.getText().toString();
        companyname=company_currently_working.getText().toString();
        // The user id is read again from preferences at save time, rather than relying on the
        // value read in onCreateView.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        userId = prefs.getString("userid", null);


        // A new client and Retrofit instance are built for each save, and Gson converts the JSON
        // reply into Educations.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://matrimony-api.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        // prepare call in Retrofit 2.0

        RetrofitInterface retrofitAPI = retrofit.create(RetrofitInterface.class);

        // The argument order must match the parameter order declared for education_edit in
        // RetrofitInterface. The employed-in slot gets empposition, not the text shown in
        // employedin.
        Call<Educations> call2 = retrofitAPI.education_edit(userId,htedu,college,empposition,occup,occudetailv,inctype,"India-Rs.",income,levlofedu,levelofemp,companyname);
        call2.enqueue(new Callback<Educations>() {

            @Override
            public void onResponse(Call<Educations> call,
                                   Response<Educations> response) {

                // There are three outcomes. An HTTP success with a true status shows the message
                // and leaves the screen. An HTTP success with a false status shows the server's
                // message and keeps the form. Any other HTTP status gets a generic message.
                if (response.isSuccessful()) {
                    if(response.body().getStatus()==true){
                // The success message is shown only while the fragment is attached and visible.
                if (getActivity() != null && isVisible()) {
                Toast.makeText(education.this.getActivity(),  response.body().getMessage(), Toast.LENGTH_SHORT).show();
            }
                        // After a successful save the fragment removes itself from the back stack
                        // and returns to the previous screen, unless the user has already left it.
                        if (getFragmentManager() != null)
                            getFragmentManager().popBackStackImmediate();
                    }else if (getActivity() != null){

                        Toast.makeText(education.this.getActivity(),  response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    }

                }else if (getActivity() != null) {
                    Toast.makeText(getActivity(), "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
                }




            }
            // A network failure on save shows a message and leaves the form as it is.
            @Override
            public void onFailure(Call<Educations> call,
                                  Throwable throwable) {
                // getActivity() returns null once the fragment is detached, so the toast is
                // skipped if the user left before the call ended.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Loads the saved record for userId and fills the form from the first entry of the returned
     * education list. A progress dialog stays up until a reply or failure arrives. An unsuccessful
     * HTTP status or an empty list leaves the fields as they are and shows no message.
     */
    private void edit_education () {
        // Built from the activity while the view is being created, and dismissed in both
        // callbacks.
        final ProgressDialog   dialog = new ProgressDialog ( getActivity());
        dialog.setMessage("please wait");
        dialog.show();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://matrimony-api.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        // prepare call in Retrofit 2.0

        RetrofitInterface retrofitAPI = retrofit.create(RetrofitInterface.class);

        Call<Education> call2 = retrofitAPI.education(userId);
        call2.enqueue(new Callback<Education>() {
            @Override
            public void onResponse(Call<Education> call,
                                   Response<Education> response) {
                dialog.dismiss();
                // Only the first record is used; any further entries in the list are ignored.
                if (response.isSuccessful() && !response.body().getEducation().isEmpty()) {
                    levelof_education.setText(response.body().getEducation().get(0).getQualificationLevel());
                    highest_education.setText(response.body().getEducation().get(0).getEducation());
                    college_institution.setText(response.body().getEducation().get(0).getCollege());
                    // The stored employed-in code is shown first. The mapping below replaces it
                    // with a label when the code is one of "0" to "6".
                    employedin.setText(response.body().getEducation().get(0).getEmployedIn());
                    levelof_employment.setText(response.body().getEducation().get(0).getLevelOfEmployement());
                    company_currently_working.setText(response.body().getEducation().get(0).getCompany());
                    occupation1.setText(response.body().getEducation().get(0).getOccupation());
                    occupationin_deatails.setText(response.body().getEducation().get(0).getOccupDetails());
                    incomes.setText(response.body().getEducation().get(0).getIncome());



                    // Income type "0" means monthly, matching what saveDetails sends. Any other
                    // value checks annually.
                    if (response.body().getEducation().get(0).getIncomeType().equals("0")) {
                        monthly.setChecked(true);
                    } else {

                        annually.setChecked(true);
                    }

                    // Translates the code back into the label at the same index of the employed-in
                    // dialog list; for example, "2" becomes PSU. An unknown code stays on screen
                    // as the raw code.
                    if (response.body().getEducation().get(0).getEmployedIn().equals("0")) {
                        employedin.setText("State");
                    } else if(response.body().getEducation().get(0).getEmployedIn().equals("1")){
                        employedin.setText("Central");
                    }
                    else if(response.body().getEducation().get(0).getEmployedIn().equals("2")){
                        employedin.setText("PSU");
                    }
                    else if(response.body().getEducation().get(0).getEmployedIn().equals("3")){
                        employedin.setText("Private");
                    }else if(response.body().getEducation().get(0).getEmployedIn().equals("4")){
                        employedin.setText("Self Employed");
                    }else if(response.body().getEducation().get(0).getEmployedIn().equals("5")){
                        employedin.setText("Kazhakam");
                    }else if(response.body().getEducation().get(0).getEmployedIn().equals("6")){
                        employedin.setText("Other");
                    }
                    // Keeps the stored code so that saving without reopening the employed-in
                    // dialog sends the same code back.
                    empposition = response.body().getEducation().get(0).getEmployedIn();



                }
            }
            // A failed load closes the progress dialog and shows a message; the fields stay empty.
            @Override
            public void onFailure(Call<Education> call,
                                  Throwable throwable) {
                dialog.dismiss();
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
            }

        });
    }
}
