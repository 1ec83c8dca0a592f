/*
 * Robolectric tests that walk the two-step registration as a user would, picking list entries by
 * label, typing fields and using the real date dialog, then query the backend with post to see
 * what was stored. Step 1 starts step 2 for a result with request code 1. Step 2 hands its entries
 * back on back press, and step 1 passes them into step 2 again. The tests also check that a new
 * country or state clears the choices below it, that labels reach the server as numeric codes, and
 * that confirming registration opens Login.
 */
package com.weldelin.user.parinayam.Activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.weldelin.user.parinayam.AppTestBase;
import com.weldelin.user.parinayam.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.BackendStub.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistrationTest extends AppTestBase {

    private static void type(FragmentActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Opens the list by clicking the view and then hands the label to the inherited pick, so tests
     * name entries by text rather than by position.
     */
    private static void choose(FragmentActivity a, int id, String value) {
        a.findViewById(id).performClick();
        pick(a, value);
    }

    /**
     * Sets a Spinner by index instead; position 1 of SpinnerSex shows up as Female in step 1's
     * extras.
     */
    private static void spin(FragmentActivity a, int id, int position) {
        ((Spinner) a.findViewById(id)).setSelection(position);
    }

    /** Step 1 filled as its user does: Female, Separated, born 5 January 2000 (through setDate's picker). */
    private static RegistrationFirst stepOne(String name, String email) {
        // Runs before the activity is built, so whatever it loads is in place when the screen sets
        // up its pickers.
        loadReferenceData();
        RegistrationFirst first = Robolectric.buildActivity(RegistrationFirst.class).setup().get();
        // Clears starts queued during setup, so later checks see only the start made by Continue.
        shadowOf(first).clearNextStartedActivities();
        choose(first, R.id.spinner, "Parent");
        type(first, R.id.bgname, name);
        spin(first, R.id.SpinnerSex, 1);
        // The date field opens a DatePickerDialog, and updateDate takes a zero-based month, so
        // (2000, 0, 5) is 5 January 2000.
        first.findViewById(R.id.dobedt).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2000, 0, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        choose(first, R.id.marspinner, "Separated");
        choose(first, R.id.spinnerrel, "Christian");
        choose(first, R.id.subspinner, "Jacobite");
        choose(first, R.id.mthspinner, "Malayalam");
        type(first, R.id.mobileno, "+91");
        type(first, R.id.mobileno2, "9876543210");
        type(first, R.id.emailedt, email);
        type(first, R.id.loginpassedt, "pass1");
        type(first, R.id.confirmpassedt, "pass1");
        return first;
    }

    private static Intent continueTo(RegistrationFirst first) {
        first.findViewById(R.id.buttoncontinue).performClick();
        // Step 2 must be started for a result with request code 1, which is what lets its entries
        // return to step 1.
        ShadowActivity.IntentForResult next = shadowOf(first).getNextStartedActivityForResult();
        assertEquals(RegistrationSecond.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(1, next.requestCode);
        return next.intent;
    }

    /** Step 2 opened with step 1's extras and filled; Kerala/Kochi in India, the coded fields as given. */
    private static RegistrationSecond stepTwo(Intent extras, String employed, String familyStatus,
                                              String familyValue, int physical, int familyType) {
        // Built with the given Intent so it sees step 1's extras, or on a rerun the extras that
        // already carry step 2's values.
        RegistrationSecond second = Robolectric.buildActivity(RegistrationSecond.class, extras).setup().get();
        type(second, R.id.aboutme, "Teacher");
        type(second, R.id.aboutmypartner, "Kind");
        choose(second, R.id.spinnerheight, "5ft 4in- 162cm");
        // physical and familyType are list positions, and the server codes equal those positions.
        spin(second, R.id.spinnerPhysicastatus, physical);
        choose(second, R.id.spinnerliving, "India");
        choose(second, R.id.spinnerResidingstate, "Kerala");
        choose(second, R.id.spinnerResidingcity, "Kochi");
        choose(second, R.id.spinnerCityzenship, "India");
        choose(second, R.id.spinnerHeigheducation, "MCA");
        choose(second, R.id.spinner_employedin, employed);
        type(second, R.id.parents_contact, "9447000000");
        choose(second, R.id.spinner_familyvalue, familyValue);
        spin(second, R.id.spinner_familytype, familyType);
        choose(second, R.id.spinner_familystatus, familyStatus);
        choose(second, R.id.spinner_star, "Rohini");
        choose(second, R.id.spinner_rassi, "Tula(Libra)");
        type(second, R.id.parents_gothra, "Kashyapa");
        return second;
    }

    /** Taps Register and waits for the confirmation dialog. */
    private static AlertDialog registerAt(RegistrationSecond second) {
        second.findViewById(R.id.button_register).performClick();
        // Registration completes later, so this polls until an AlertDialog is the latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String idOf(String email) {
        // Logs in with the fixed password pass1 and takes the first PM followed by digits in the
        // reply as the member id; if there is no match, the assertion fails and names the e-mail.
        Matcher id = Pattern.compile("PM\\d+").matcher(post("login", "email", email, "password", "pass1"));
        assertTrue("not registered: " + email, id.find());
        return id.group();
    }

    private static String extras(Intent intent, String... keys) {
        StringBuilder s = new StringBuilder();
        // Each extra is followed by '|', and a missing key appends "null", so expected strings end
        // in '|' and gaps stay visible.
        for (String key : keys) s.append(intent.getStringExtra(key)).append('|');
        return s.toString();
    }

    /** The stand-in's JSON answer holds each key with its value. */
    private static void assertHas(String json, String... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            // Matches the exact text "key":"value" with no spaces, so a value stored as a bare
            // number rather than a quoted string would not match.
            assertTrue(json, json.contains("\"" + keyValues[i] + "\":\"" + keyValues[i + 1] + "\""));
        }
    }

    @Test
    public void stepOneChecksTheNameThenContinuesWithItsEntries() {
        // An empty name stops Continue with an error on the name field and starts nothing.
        RegistrationFirst first = stepOne("", "meera@example.com");
        first.findViewById(R.id.buttoncontinue).performClick();
        assertEquals("Enter The Name", ((EditText) first.findViewById(R.id.bgname)).getError().toString());
        assertNull(nextStarted(first));

        type(first, R.id.bgname, "Meera");
        type(first, R.id.loginpassedt, "pass1");
        type(first, R.id.confirmpassedt, "pass1");
        Intent next = continueTo(first);

        // The field shows the picked date as zero-padded day/month/year, 05/01/2000, while the
        // date extra is unpadded month/day/year, 1/5/2000.
        assertEquals("05/01/2000", text(first.getWindow().getDecorView(), R.id.dobedt));
        assertEquals("Parent|Meera|Female|Separated|Christian|Jacobite|Malayalam|+91|9876543210|meera@example.com|pass1|1/5/2000|",
                extras(next, "profile", "BGnames", "sex", "maritalstatus", "relegion", "subcaste", "mothertoung",
                        "countrycode", "mobilenumber", "emailid", "password", "date"));
    }

    @Test
    public void stepTwoHandsEntriesBackThenRegistersAndOpensLogin() {
        RegistrationFirst first = stepOne("Meera", "meera@example.com");
        Intent request = continueTo(first);
        RegistrationSecond second = stepTwo(request, "Private", "Middle", "Moderate", 1, 1);
        // Back from step 2 must set RESULT_OK and finish, so step 1 can take the entries back.
        second.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        assertTrue(second.isFinishing());

        // Step 1 keeps what came back and hands it to step 2 again on the next Continue.
        shadowOf(first).receiveResult(request, Activity.RESULT_OK, shadowOf(second).getResultIntent());
        Intent again = continueTo(first);
        // Here the entries return as labels, not codes: physical position 1 is Physically
        // Challenged and family type 1 is Nuclear family.
        assertEquals("5ft 4in- 162cm|Physically Challenged|India|Kerala|Kochi|India|MCA|Private|Nuclear family|Middle|Kashyapa|",
                extras(again, "height", "physical_status", "country_livin", "residing_state", "residing_city",
                        "citizenship", "heigh_education", "employedin", "family_type", "family_status", "gothra"));
        RegistrationSecond refilled = Robolectric.buildActivity(RegistrationSecond.class, again).setup().get();
        // A fresh step 2 built from those extras restores the city choice, Kochi, without it being
        // picked again.
        assertEquals("Kochi", text(refilled.getWindow().getDecorView(), R.id.spinnerResidingcity));

        AlertDialog confirmation = registerAt(refilled);
        // The success toast and the finishing of step 1 happen before the dialog is confirmed.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Registration successful"));
        assertTrue(first.isFinishing());
        String id = idOf("meera@example.com");
        assertHas(post("basicProfile", "userid", id), "name", "Meera", "height", "5ft 4in- 162cm",
                "religion", "Christian", "subcaste", "Jacobite", "mother_tongue", "Malayalam", "star", "Rohini");
        // The location is stored as ids, India 1, Kerala 10 and Kochi 100, and the mobile number
        // without its +91 code.
        assertHas(post("location", "userid", id), "country_id", "1", "state_id", "10", "city", "100",
                "mobile", "9876543210");

        // Confirming the dialog finishes step 2 and starts Login.
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(refilled::isFinishing);
        assertEquals(Login.class.getName(), nextStarted(refilled).getComponent().getClassName());
    }

    @Test
    public void anotherCountryOrStateClearsThePlacesPickedBelowIt() {
        RegistrationSecond second = stepTwo(continueTo(stepOne("Meera", "meera@example.com")), "Private", "Middle", "Moderate", 0, 0);
        View v = second.getWindow().getDecorView();
        // A new state empties the city that had been Kochi, and a new country then empties both
        // the state and the city.
        choose(second, R.id.spinnerResidingstate, "Tamil Nadu");
        assertEquals("Tamil Nadu|", text(v, R.id.spinnerResidingstate) + "|" + text(v, R.id.spinnerResidingcity));
        choose(second, R.id.spinnerliving, "United Arab Emirates");
        assertEquals("|", text(v, R.id.spinnerResidingstate) + "|" + text(v, R.id.spinnerResidingcity));
        choose(second, R.id.spinnerResidingstate, "Dubai");
        choose(second, R.id.spinnerResidingcity, "Deira");
        registerAt(second);
        // The new path is saved by id: United Arab Emirates 2, Dubai 20, Deira 200.
        assertHas(post("location", "userid", idOf("meera@example.com")), "country_id", "2", "state_id", "20", "city", "200");
    }

    @Test
    public void sendsThePickedLabelsAsTheServersCodes() {
        // One request Intent is reused for every case, and only its e-mail extra changes, so each
        // run registers a separate member.
        Intent request = continueTo(stepOne("Meera", "meera@example.com"));
        // employed, family status, family value, physical and family type positions (= their codes),
        // then the codes of employed, family status and family value; dosham by case (jadhakam 0, 1, 2)
        String[][] cases = {
                {"Self Employed", "Upper", "Liberal", "1", "1", "4", "4", "3"},
                {"Kazhakam", "Upper middle", "Orthodox", "0", "0", "5", "3", "0"},
                {"Other", "Lower", "Traditional", "1", "0", "6", "0", "1"}};
        // Case 0 traced: Self Employed is sent as employed_in 4, Upper as family_status 4 and
        // Liberal as family_value 3, while physical and family type positions 1 are both sent as
        // 1.
        for (int i = 0; i < cases.length; i++) {
            String[] c = cases[i];
            request.putExtra("emailid", "m" + i + "@example.com");
            RegistrationSecond second = stepTwo(request, c[0], c[1], c[2], Integer.parseInt(c[3]), Integer.parseInt(c[4]));
            // Dosham position i, 0 to 2, must come back as jadhakam i.
            spin(second, R.id.spinner_dosham, i);
            registerAt(second);
            String id = idOf("m" + i + "@example.com");
            // Step 1's Female at position 1 is stored as gender 1, and its Separated as
            // marital_status 3.
            assertHas(post("home_view", "userid", id), "gender", "1");
            assertHas(post("basicProfile", "userid", id), "marital_status", "3", "physical_status", c[3],
                    "dob", "1/5/2000", "jadhakam", "" + i);
            assertHas(post("family", "userid", id), "family_status", c[6], "family_value", c[7], "family_type", c[4]);
            assertHas(post("education", "userid", id), "employed_in", c[5], "education", "MCA");
        }
    }
}
