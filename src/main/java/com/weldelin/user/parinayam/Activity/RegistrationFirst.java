/*
 * Collects the first page of a registration form, checks it, and passes it with the later pages'
 * details to RegistrationSecond. Fields such as religion, subcaste, marital status, mother tongue
 * and "created by" are not typed. Each opens a BasicinfoDialog list picker, and the basicdialog
 * callback writes the picked value back by its "key". Religion and subcaste choices are read from
 * Realm. Details that RegistrationSecond returns through onActivityResult are kept in fields and
 * sent again on the next continue, so that page can be refilled.
 */
package com.weldelin.user.parinayam.Activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelin.user.parinayam.Dialog.BasicinfoDialog;
import com.weldelin.user.parinayam.R;
import com.weldelin.user.parinayam.RealmObj.CastMain;
import com.weldelin.user.parinayam.RealmObj.Caste;
import com.weldelin.user.parinayam.RealmObj.subcaste;
import com.weldelin.user.parinayam.Utils.RealmController;
import com.weldelin.user.parinayam.Utils.StringUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Acts as its own click listener for the picker fields, and onClick tells them apart by view id.
 */
public class RegistrationFirst extends AppCompatActivity implements View.OnClickListener {
    private EditText BG_name, Subcaste;
    private TextView DOB;
    private BasicinfoDialog.basicinfodialog basicdialog;
    private EditText Marital_status, relegion, mother_tounge;
    private Spinner sex;
    /**
     * Date parts read from the calendar in onCreate. They are the start date of the picker dialog,
     * and month is zero-based as Calendar returns it.
     */
    private int year;
    private int month;
    private int day;
    private DatePicker datepicker;
    private Calendar calendar;
    /**
     * Birth date sent to the next page as "date", written month/day/year without zero padding, for
     * example "3/5/1995".
     */
    private String datevalue;
    private Button btn;
    private Realm realm;

    /**
     * Holds the running instance in a static field. It is set in onCreate, so it is only filled
     * once the activity has been created.
     */
    public static RegistrationFirst context;

    // Details returned from RegistrationSecond, passed back to it on the next continue
    private String about1 = "", aboutpartner1 = "";

    /**
     * All of these start as empty strings, so the first continue sends empty values for every
     * later-page field.
     */
    private String height1 = "",
            physical_status1 = "", country_livin1 = "",
            residing_state1 = "", residing_city1 = "",
            citizenship1 = "";

    // The ids of the picked country, state and area travel with their names, so a refilled
    // location is sent with its ids.
    private String country_id1 = "", state_id1 = "", area_id1 = "";

    private String heigh_education1 = "",
            employedin1 = "", parent_contact1 = "",
            family_value1 = "", family_type1 = "";

    private String family_status1 = "",
            star1 = "",
            rassi1 = "",
            gothra1 = "",
            dosham1 = "";

    /**
     * Moves the shared calendar to the picked date before showDate runs, because showDate formats
     * the calendar for display.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker picker, int selectedYear, int selectedMonth, int selectedDay) {
            calendar.set(Calendar.YEAR, selectedYear);
            calendar.set(Calendar.MONTH, selectedMonth);
            calendar.set(Calendar.DAY_OF_MONTH, selectedDay);
            // DatePicker months are zero-based, so one is added. Picking 5 March 1995 gives
            // selectedMonth 2 and showDate(1995, 3, 5).
            showDate(selectedYear, selectedMonth + 1, selectedDay);

        }
    };
    private EditText email, password, confirm_psswd, profile_createdby, country_code, mobile_no;

    private RealmResults<CastMain> results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // The Realm handle is used later in onClick to load religion and subcaste lists, so it
        // must be set before any picker field is tapped.
        realm = RealmController.with(this).getRealm();

        profile_createdby = (EditText) findViewById(R.id.spinner);
        BG_name = (EditText) findViewById(R.id.bgname);
        DOB = (TextView) findViewById(R.id.dobedt);
        relegion = (EditText) findViewById(R.id.spinnerrel);
        Subcaste = (EditText) findViewById(R.id.subspinner);
        mother_tounge = (EditText) findViewById(R.id.mthspinner);
        country_code = (EditText) findViewById(R.id.mobileno);
        mobile_no = (EditText) findViewById(R.id.mobileno2);
        email = (EditText) findViewById(R.id.emailedt);
        password = (EditText) findViewById(R.id.loginpassedt);
        confirm_psswd = (EditText) findViewById(R.id.confirmpassedt);
        sex = (Spinner) findViewById(R.id.SpinnerSex);
        Marital_status = (EditText) findViewById(R.id.marspinner);
        btn = (Button) findViewById(R.id.buttoncontinue);

        context = this;

        // Starts "created by" as "Self", so that check in valid() passes unless the user changes
        // it.
        profile_createdby.setText("Self");

        //Edittext
        mother_tounge.setOnClickListener(this);
        profile_createdby.setOnClickListener(this);
        relegion.setOnClickListener(this);
        Subcaste.setOnClickListener(this);
        Marital_status.setOnClickListener(this);

        // With only two fixed items, the spinner always has a selection to read on continue.
        String[] sex1 = {"Male", "Female"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, sex1);
        // Drop down style will be listview with radio button
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sex.setAdapter(adapter);

//        Date Select
        calendar = Calendar.getInstance();
        // Starts the form at today's date, so DOB is never empty and the picker opens on today.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        showDate(year, month + 1, day);


//        Dialog Implements
        basicdialog = new BasicinfoDialog.basicinfodialog() {
            @Override
            public void basicinfo(String content, String key) {
                // Routes a picked value by the key that was put into the dialog's arguments. A key
                // that matches no branch changes nothing.
                if (key.equalsIgnoreCase("mothertounge")) {
                    mother_tounge.setText(content);

                } else if (key.equalsIgnoreCase("createdby")) {
                    profile_createdby.setText(content);

                } else if (key.equalsIgnoreCase("religion")) {

                    relegion.setText(content);
                    // A subcaste belongs to its religion, so a new religion clears it.
                    Subcaste.setText("");
                } else if (key.equalsIgnoreCase("subcaste")) {
                    Subcaste.setText(content);
                } else if (key.equalsIgnoreCase("maritial")) {
                    Marital_status.setText(content);
                }
            }
        };

        // On continue, the form is checked first. Only a valid form is bundled and sent to the
        // next page.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (valid()) {
                    Bundle b = new Bundle();


                    b.putString("profile", profile_createdby.getText().toString());
                    b.putString("BGnames", BG_name.getText().toString());
                    b.putString("sex", sex.getSelectedItem().toString());
                    b.putString("maritalstatus", Marital_status.getText().toString());
                    b.putString("relegion", relegion.getText().toString());
                    b.putString("subcaste", Subcaste.getText().toString());
                    b.putString("mothertoung", mother_tounge.getText().toString());
                    b.putString("countrycode", country_code.getText().toString());
                    b.putString("mobilenumber", mobile_no.getText().toString());
                    b.putString("emailid", email.getText().toString());
                    b.putString("password", password.getText().toString());
                    // Sends datevalue in month/day/year form, while the DOB field shows
                    // day/month/year.
                    b.putString("date", datevalue);

                    b.putString("about", about1.toString());
                    b.putString("aboutpartner", aboutpartner1.toString());
                    b.putString("height", height1.toString());
                    b.putString("physical_status", physical_status1.toString());
                    b.putString("country_livin", country_livin1.toString());
                    b.putString("residing_state", residing_state1.toString());
                    b.putString("residing_city", residing_city1.toString());
                    b.putString("citizenship", citizenship1.toString());
                    b.putString("country_id", country_id1);
                    b.putString("state_id", state_id1);
                    b.putString("area_id", area_id1);
                    b.putString("heigh_education", heigh_education1.toString());
                    b.putString("employedin", employedin1.toString());
                    b.putString("parent_contact", parent_contact1.toString());
                    b.putString("family_value", family_value1.toString());
                    b.putString("family_type", family_type1.toString());
                    b.putString("family_status", family_status1.toString());
                    b.putString("star", star1.toString());
                    b.putString("rassi", rassi1.toString());
                    b.putString("gothra", gothra1.toString());
                    b.putString("dosham", dosham1.toString());

                    Intent intent = new Intent(RegistrationFirst.this, RegistrationSecond.class);
                    intent.putExtras(b);
                    // Request code 1 is what onActivityResult checks to accept the details
                    // returned from RegistrationSecond.
                    startActivityForResult(intent, 1);


                } else {
                    // A failed check clears both password fields, so the user must type them again
                    // after any error.
                    password.setText("");
                    confirm_psswd.setText("");
                }
            }
        });
    }

//    Date

    public void setDate(View view) {
        // Id 999 is the only id onCreateDialog answers with a dialog; any other id gets null.
        showDialog(999);
    }

    protected Dialog onCreateDialog(int id) {
        if (id == 999) {
            // The picker opens at the year, month and day read in onCreate, and myDateListener
            // receives the choice.
            return new DatePickerDialog(this, myDateListener, year, month, day);
        } else {
            return null;
        }

    }

    private void showDate(int year, int month, int day) {
        // Builds the month/day/year string from the given numbers, for example (1995, 3, 5) gives
        // "3/5/1995".
        datevalue = new StringBuilder().append(month).append("/")
                .append(day).append("/").append(year).toString();
        // The shown text comes from the calendar, not from the arguments. For 5 March 1995 it
        // reads "05/03/1995".
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DOB.setText(sdf.format(calendar.getTime()));
    }

//    Validation

    private boolean valid() {
        // Checks run in order and stop at the first failure, so the user sees only one message or
        // field error at a time.
        if (profile_createdby.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select one", Toast.LENGTH_LONG).show();
        } else if (BG_name.getText().toString().length() == 0) {
            BG_name.setError("Enter The Name");
        } else if (sex.getSelectedItem().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select Sex", Toast.LENGTH_SHORT).show();
        } else if (DOB.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select DOB", Toast.LENGTH_SHORT).show();
        } else if (Marital_status.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select Your Status", Toast.LENGTH_LONG).show();
        } else if (relegion.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select religion", Toast.LENGTH_LONG).show();
        } else if (Subcaste.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select SubCaste", Toast.LENGTH_LONG).show();
        } else if (mother_tounge.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select Your Mother Tongue", Toast.LENGTH_LONG).show();
        } else if (country_code.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Please enter the country code", Toast.LENGTH_LONG).show();
        } else if (mobile_no.getText().toString().trim().length() == 0 ||
                mobile_no.getText().toString().trim().length() > 12 ||
                mobile_no.getText().toString().trim().length() < 10) {
            // The length is counted on the trimmed text, so inner spaces count. " 9876543210 " has
            // length 10 and passes, while 9 or 13 characters fail.
            mobile_no.setError("Please enter 10 digit number");
        } else if (!StringUtils.isValidEmail(email.getText().toString().trim())) {
            email.setError("Invalid E-mail");
        } else if (password.getText().toString().length() == 0) {
            password.setError("Enter Password");
        } else if (confirm_psswd.getText().toString().length() == 0) {
            confirm_psswd.setError("Re-enter password");
        } else if (!password.getText().toString().equals(confirm_psswd.getText().toString())) {
            // The passwords must match exactly, case included. A mismatch only shows a toast, with
            // no field error.
            Toast.makeText(getApplicationContext(), "password missmatch", Toast.LENGTH_LONG).show();
        } else {
            // Reached only when every check above passed. Every other path falls through to return
            // false.
            return true;
        }
        return false;

    }

    @Override
    public void onClick(View v) {
        // Each tap builds a fresh dialog wired to the shared callback. The marital, religion and
        // subcaste cases fill this one, while createdBy and mothertounge build their own.
        Bundle b = new Bundle();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        BasicinfoDialog dialogue = BasicinfoDialog.newInstance();
        dialogue.setbasicInfo(basicdialog);

        switch (v.getId()) {

            case R.id.spinner:
                createdBy();
                break;

            case R.id.mthspinner:
                mothertounge();
                break;

            // The four marital options are fixed, and the key "maritial" matches the branch in the
            // callback that fills Marital_status.
            case R.id.marspinner: {
                ArrayList<String> marital = new ArrayList<>();
                marital.add("Unmarried");
                marital.add("Widow/Widower");
                marital.add("Divorced");
                marital.add("Separated");
                b.putString("key", "maritial");
                b.putStringArrayList("listValue", marital);
                dialogue.setArguments(b);
                dialogue.show(ft, "dialog");
                break;
            }
            case R.id.spinnerrel: {
                ArrayList<String> relegionArray = new ArrayList<>();
                // Religion names are the caste objects of the first stored CastMain, in stored
                // order.
                RealmResults<CastMain> results = realm.where(CastMain.class).findAll();
                for (int i = 0; i < results.get(0).getCasteobj().size(); i++) {
                    relegionArray.add(results.get(0).getCasteobj().get(i).getName());
                }
                b.putString("key", "religion");
                b.putStringArrayList("listValue", relegionArray);
                dialogue.setArguments(b);
                dialogue.show(ft, "dialog");
                break;
            }
            // Subcaste options depend on the religion text. The first Caste whose name equals it
            // supplies its sub-objects' names.
            case R.id.subspinner: {
                ArrayList<String> subcastearray = new ArrayList<>();
                // With no religion chosen, tapping subcaste opens nothing, and no message is
                // shown.
                if (relegion.getText().toString().length() > 0) {
                    RealmResults<Caste> casteRealmResults = realm.where(Caste.class).equalTo("name", relegion.getText().toString()).findAll();
                    for (int i = 0; i < casteRealmResults.get(0).getCaseObj().size(); i++) {
                        subcastearray.add(casteRealmResults.get(0).getCaseObj().get(i).getName());
                    }
                    // An empty subcaste list also opens no dialog, so the field stays blank and
                    // valid() will stop at "Select SubCaste".
                    if (subcastearray.size() > 0) {
                        b.putString("key", "subcaste");
                        b.putStringArrayList("listValue", subcastearray);
                        dialogue.setArguments(b);
                        dialogue.show(ft, "dialog");
                    }
                }
                break;
            }
        }
    }

    /**
     * Shows the fixed "created by" choices under key "createdby". The first item, "Self", matches
     * the default set in onCreate.
     */
    private void createdBy() {
        Bundle b = new Bundle();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        BasicinfoDialog dialogue = BasicinfoDialog.newInstance();
        dialogue.setbasicInfo(basicdialog);

        ArrayList<String> createdBy = new ArrayList<>();
        createdBy.add("Self");
        createdBy.add("Parent");
        createdBy.add("Sibling");
        createdBy.add("Friend");
        createdBy.add("Relative");
        b.putString("key", "createdby");
        b.putStringArrayList("listValue", createdBy);
        dialogue.setArguments(b);
        dialogue.show(ft, "dialog");
    }

    /**
     * Shows a fixed list of languages under key "mothertounge", and the callback writes the pick
     * into mother_tounge.
     */
    private void mothertounge() {
        Bundle b = new Bundle();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        BasicinfoDialog dialogue = BasicinfoDialog.newInstance();
        dialogue.setbasicInfo(basicdialog);

        ArrayList<String> toungearray = new ArrayList<>();
        toungearray.add("Malayalam");
        toungearray.add("Tamil");
        toungearray.add("Kannada");
        toungearray.add("Telugu");
        toungearray.add("Hindi");
        toungearray.add("Arunachali");
        toungearray.add("Assamese");
        toungearray.add("Awadhi");
        toungearray.add("Bengali");
        toungearray.add("Bhojpuri");
        toungearray.add("Brij");
        toungearray.add("Bihari");
        toungearray.add("Chatisgarhi");
        toungearray.add("Dogri");
        toungearray.add("English");
        toungearray.add("French");
        toungearray.add("Garhwali");
        toungearray.add("Garo");
        toungearray.add("Gujrati");
        toungearray.add("Haryanvi");
        toungearray.add("Himachali/Pahari");
        toungearray.add("Kanauji");
        toungearray.add("Kashmiri");
        toungearray.add("Khandesi");
        toungearray.add("Khasi");
        toungearray.add("Konkani");
        toungearray.add("Kutchi");
        toungearray.add("Lepcha");
        toungearray.add("Ladacki");
        toungearray.add("Magahi");
        toungearray.add("Maithili");
        toungearray.add("Manipuri");
        toungearray.add("Marathi");
        toungearray.add("Marwari");
        toungearray.add("Miji");
        toungearray.add("Mizo");
        toungearray.add("Monpa");
        toungearray.add("Nicobarese");
        toungearray.add("Nepali");
        toungearray.add("Odiya");
        toungearray.add("Punjabi");
        toungearray.add("Rajasthani");
        toungearray.add("sanskrit");
        toungearray.add("Santhali");
        toungearray.add("Sindhi");
        toungearray.add("Sourashtra");
        toungearray.add("Tripuri");
        toungearray.add("Tulu");
        toungearray.add("Urdu");
        b.putString("key", "mothertounge");
        b.putStringArrayList("listValue", toungearray);
        dialogue.setArguments(b);
        dialogue.show(ft, "dialog");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1 with RESULT_OK are stored. A cancelled return keeps the
        // values from the last successful return, or the empty strings set at start.
        if (requestCode == 1) {
            // Each returned extra overwrites its field, including the country, state and area ids.
            // The next continue then sends what RegistrationSecond last returned.
            if (resultCode == RESULT_OK) {
                about1 = data.getStringExtra("about");
                aboutpartner1 = data.getStringExtra("aboutpartner");
                height1 = data.getStringExtra("height");
                physical_status1 = data.getStringExtra("physical_status");
                country_livin1 = data.getStringExtra("country_livin");
                residing_state1 = data.getStringExtra("residing_state");
                residing_city1 = data.getStringExtra("residing_city");
                citizenship1 = data.getStringExtra("citizenship");
                country_id1 = data.getStringExtra("country_id");
                state_id1 = data.getStringExtra("state_id");
                area_id1 = data.getStringExtra("area_id");
                heigh_education1 = data.getStringExtra("heigh_education");
                employedin1 = data.getStringExtra("employedin");
                parent_contact1 = data.getStringExtra("parent_contact");
                family_value1 = data.getStringExtra("family_value");
                family_type1 = data.getStringExtra("family_type");
                family_status1 = data.getStringExtra("family_status");
                star1 = data.getStringExtra("star");
                rassi1 = data.getStringExtra("rassi");
                gothra1 = data.getStringExtra("gothra");
                dosham1 = data.getStringExtra("dosham");
            }
        }
    }
}
