/*
 * Exercises the six edit screens reached from ProfileFragment: basic, contact, family, hobbies,
 * education and partner. Each test registers and signs in a member and seeds a section with
 * BackendStub.post using stored codes. It then opens the screen with open() and checks the labels
 * decoded from those codes. Next it changes values by picker (choose) or by text (type), saves,
 * and reads the stored row back through held() and values() to check that labels return as codes.
 * open() sets main, which choose, saveAndReturn and refused all use, so it must be called first.
 */
package com.weldelin.user.parinayam.Fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldelin.user.parinayam.Activity.MainContainer;
import com.weldelin.user.parinayam.AppTestBase;
import com.weldelin.user.parinayam.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The edit screens reached from the own profile, their pickers, codes and checks. */
public class ProfileEditTest extends AppTestBase {
    private MainContainer main;

    private String member() {
        String id = register("Anu", "anu@example.com", "1", "5/20/1995");
        signIn(id);
        // The id is returned after signing in, so every screen edits the signed-in member's own
        // profile.
        return id;
    }

    /** Opens the screen behind a link of ProfileFragment and waits until its stored values are shown. */
    private View open(int link, final int loadedField) {
        main = openMain();
        main.findViewById(R.id.btn_profile).performClick();
        // Pending transactions run after each tap, so current(main) is the fragment that tap added
        // before its view is read.
        main.getSupportFragmentManager().executePendingTransactions();
        current(main).getView().findViewById(link).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        final View v = current(main).getView();
        // loadedField is a field the stored section fills. Where nothing is stored,
        // hobbiesLoadAreRequiredAndSave passes R.id.save instead, so the wait ends once the save
        // button shows its text.
        waitFor(() -> text(v, loadedField).length() > 0);
        return v;
    }

    private void choose(View v, int field, String value) {
        v.findViewById(field).performClick();
        // The tap opens the field's picker, and pick selects the entry by its shown label, not its
        // code.
        pick(main, value);
    }

    private static void type(View v, int field, String value) {
        ((EditText) v.findViewById(field)).setText(value);
    }

    private void saveAndReturn(View v) {
        v.findViewById(R.id.save).performClick();
        // A successful save returns to ProfileFragment, so waiting for that fragment is how the
        // save is confirmed.
        waitFor(() -> current(main) instanceof ProfileFragment);
    }

    /** Save with an empty required field: its error shows, the screen stays and the stand-in holds the same. */
    private void refused(View v, String view, String id, int field, String error) {
        // The stored answer is snapshot before the tap; the equality afterwards shows the refused
        // save changed nothing.
        String before = BackendStub.post(view, "userid", id);
        v.findViewById(R.id.save).performClick();
        settle();
        // String.valueOf turns a missing error into "null", so the mismatch reads plainly rather
        // than as a NullPointerException.
        assertEquals(error, String.valueOf(((EditText) v.findViewById(field)).getError()));
        assertFalse(current(main) instanceof ProfileFragment);
        assertEquals(before, BackendStub.post(view, "userid", id));
    }

    /** The row the stand-in now holds for a section view, e.g. held("partner", id). */
    private static JsonObject held(String view, String id) {
        // The answer is a JSON object whose first member, in Gson's insertion order, holds an
        // array of rows; only row 0 is returned. An empty array makes get(0) throw.
        JsonObject answer = new JsonParser().parse(BackendStub.post(view, "userid", id)).getAsJsonObject();
        Map.Entry<String, ?> section = answer.entrySet().iterator().next();
        return answer.getAsJsonArray(section.getKey()).get(0).getAsJsonObject();
    }

    private static String[] values(JsonObject row, String... keys) {
        String[] out = new String[keys.length];
        // Gson's get returns null for an absent key, so a key missing from the row makes this call
        // fail.
        for (int i = 0; i < keys.length; i++) out[i] = row.get(keys[i]).getAsString();
        return out;
    }

    private static void seedBasic(String id) {
        // Codes, not labels, are stored here. For example, marital_status 3 is shown as Seperated
        // and eating 1 as Non vegetarian. physical_status is not seeded.
        BackendStub.post("basicinfo_add", "userid", id, "created_by", "Self", "birth_place", "Kochi",
                "weight", "51 - 55 kg ", "marital_status", "3", "body_type", "1", "complexion", "3",
                "mother_tongue", "Malayalam", "language", "English", "star", "Rohini", "jadhakam", "1",
                "eating", "1", "smoking", "2", "drinking", "0", "about_me", "Calm");
    }

    @Test
    public void basicDetailsLoadAndSaveAPickedStar() {
        String id = member();
        seedBasic(id);
        View v = open(R.id.btnBasic, R.id.about_me);
        // Each label decodes a seeded code: 3 Seperated, body 1 Athletic, complexion 3 Wheatish
        // brown, eating 1 Non vegetarian, smoking 2 Regular Smoker, drinking 0 Non-drinker. The
        // unseeded physical status shows Normal.
        assertEquals("Anu|Seperated|Athletic|Wheatish brown|Normal|Non vegetarian|Regular Smoker|Non-drinker|Rohini",
                text(v, R.id.user_name) + "|" + text(v, R.id.marital_status) + "|" + text(v, R.id.body_type) + "|"
                        + text(v, R.id.complexion) + "|" + text(v, R.id.physical_status) + "|"
                        + text(v, R.id.eating_habits) + "|" + text(v, R.id.smoking_habits) + "|"
                        + text(v, R.id.drinking_habits) + "|" + text(v, R.id.star));

        choose(v, R.id.star, "Bharani");
        assertEquals("Bharani", text(v, R.id.star));
        saveAndReturn(v);

        // The loaded labels go back as the codes they came from ("Seperated" is 3 both ways).
        assertEquals("Bharani|3|1|3|0|1|2|0",
                String.join("|", values(held("basicProfile", id), "star", "marital_status", "body_type",
                        "complexion", "physical_status", "eating", "smoking", "drinking")));
    }

    @Test
    public void basicDetailsNeedEveryFieldAndSendPickedLabelsAsCodes() {
        String id = member();
        seedBasic(id);
        View v = open(R.id.btnBasic, R.id.about_me);
        type(v, R.id.about_me, "");
        // Emptying one required field is enough for the save to be refused with that field's
        // message.
        refused(v, "basicProfile", id, R.id.about_me, "Please enter about me");

        choose(v, R.id.marital_status, "Divorced");
        choose(v, R.id.body_type, "Heavy");
        choose(v, R.id.complexion, "Very Fair");
        // Physical status uses its own dialog, tagged "dialog", rather than the pick list. settle
        // runs before the tap so the dialog is shown, and after it so the choice is applied.
        v.findViewById(R.id.physical_status).performClick();
        settle();
        ((android.support.v4.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog"))
                .getDialog().findViewById(R.id.tvPhysicalChallenged).performClick();
        settle();
        choose(v, R.id.eating_habits, "Vegan");
        choose(v, R.id.smoking_habits, "Light / Social smoker");
        choose(v, R.id.drinking_habits, "Regular drinker");
        type(v, R.id.about_me, "Cheerful");
        saveAndReturn(v);

        // Labels to codes: Divorced 2, Heavy 3, Very Fair 0, Physically Challenged 1, Vegan 3,
        // Light / Social smoker 1, Regular drinker 2.
        assertEquals("2|3|0|1|3|1|2|Cheerful", String.join("|", values(held("basicProfile", id), "marital_status",
                "body_type", "complexion", "physical_status", "eating", "smoking", "drinking", "about_me")));
    }

    private static void seedLocation(String id) {
        BackendStub.post("location_add", "userid", id, "house_name", "Rose Villa", "locality", "Edappally",
                "post_office", "Edappally", "location", "Near park", "land_mark", "Church", "village", "Edappally",
                "taluk", "Kanayannur", "mobile", "9847000001", "landline_no", "0484000000");
    }

    @Test
    public void contactShowsStoredPlacesAndKeepsTheirIdsWhenOnlyTheCityIsRepicked() {
        // Reference data supplies the country, state and area rows that the pickers and shown
        // labels come from; without it ids show raw, as the next test checks.
        loadReferenceData();
        String id = member();
        seedLocation(id);
        View v = open(R.id.btnContact, R.id.house_name);
        assertEquals("Rose Villa|India|Kerala|Kochi", text(v, R.id.house_name) + "|" + text(v, R.id.country_living_in)
                + "|" + text(v, R.id.Residing_state) + "|" + text(v, R.id.residing_city));

        // The city picker offers the areas of the stored state without a country/state re-pick.
        choose(v, R.id.residing_city, "Thrissur");
        saveAndReturn(v);

        // Country 1 and state 10 are kept unchanged, and the city is saved as the picked area's
        // id, 101.
        assertEquals("1|10|101|Rose Villa",
                String.join("|", values(held("location", id), "country_id", "state_id", "city", "house_name")));
    }

    /** Stored ids with no row in the local store stay shown and saved as they are. */
    @Test
    public void contactKeepsStoredIdsThatTheLocalStoreLacks() {
        String id = member();
        seedLocation(id);
        // A second location post sets ids 9, 90 and 900. No reference data is loaded, so none of
        // them has a local row.
        BackendStub.post("location_add", "userid", id, "country_id", "9", "state_id", "90", "area_id", "900");
        View v = open(R.id.btnContact, R.id.house_name);
        // Tapping state and city with no local rows must leave the stored ids shown rather than
        // clear them.
        v.findViewById(R.id.Residing_state).performClick();
        v.findViewById(R.id.residing_city).performClick();
        assertEquals("9|90|900", text(v, R.id.country_living_in) + "|" + text(v, R.id.Residing_state) + "|"
                + text(v, R.id.residing_city));
        saveAndReturn(v);

        assertEquals("9|90|900", String.join("|", values(held("location", id), "country_id", "state_id", "city")));
    }

    @Test
    public void contactCountryRepickClearsStateAndCityWhichAreThenRequired() {
        loadReferenceData();
        String id = member();
        seedLocation(id);
        View v = open(R.id.btnContact, R.id.house_name);
        choose(v, R.id.country_living_in, "United Arab Emirates");
        assertEquals("United Arab Emirates||", text(v, R.id.country_living_in) + "|"
                + text(v, R.id.Residing_state) + "|" + text(v, R.id.residing_city));
        // The state is checked first, so an empty state refuses the save even though the city is
        // empty too.
        refused(v, "location", id, R.id.Residing_state, "Please enter state");

        choose(v, R.id.Residing_state, "Dubai");
        choose(v, R.id.residing_city, "Deira");
        saveAndReturn(v);

        // The picked labels are saved as ids: United Arab Emirates 2, Dubai 20, Deira 200.
        assertEquals("2|20|200", String.join("|", values(held("location", id), "country_id", "state_id", "city")));
    }

    private static void seedFamily(String id) {
        BackendStub.post("familyinfo_add", "userid", id, "parents_no", "9847000002", "family_value", "2",
                "family_type", "1", "family_status", "3", "family_origin", "Kottayam", "father_name", "Ravi",
                "father_fname", "Ravi House", "father_occupation", "Teacher", "mother_name", "Lata",
                "mother_fname", "Lata House", "mother_occupation", "Nurse", "brothers", "1", "sisters", "0",
                "siblings_details", "One brother", "pradesika_sabha", "Kochi", "about_family", "Small");
    }

    @Test
    public void familyLoadsAndSavesAPickedBrotherCount() {
        String id = member();
        seedFamily(id);
        View v = open(R.id.btnFamily, R.id.about_my_family);
        // Decoded from the seeded codes: family_value 2 Moderate, family_type 1 Nuclear family,
        // family_status 3 Upper middle.
        assertEquals("Moderate|Nuclear family|Upper middle|Ravi House|1", text(v, R.id.family_value) + "|"
                + text(v, R.id.family_type) + "|" + text(v, R.id.family_status) + "|"
                + text(v, R.id.fathers_address) + "|" + text(v, R.id.brothers));

        choose(v, R.id.brothers, "2");
        saveAndReturn(v);

        // Only brothers changes, from 1 to 2. The other codes go back exactly as seeded.
        assertEquals("2|2|1|3|Ravi House", String.join("|", values(held("family", id), "brothers",
                "family_value", "family_type", "family_status", "father_fname")));
    }

    @Test
    public void familyNeedsEveryFieldAndSendsPickedLabelsAsCodes() {
        String id = member();
        seedFamily(id);
        View v = open(R.id.btnFamily, R.id.about_my_family);
        type(v, R.id.father_name, "");
        refused(v, "family", id, R.id.father_name, "Please enter father name");

        choose(v, R.id.family_value, "Orthodox");
        choose(v, R.id.family_type, "Joint family");
        choose(v, R.id.family_status, "Upper");
        type(v, R.id.father_name, "Raghu");
        saveAndReturn(v);

        // Labels to codes: Orthodox 0, Joint family 0, Upper 4.
        assertEquals("0|0|4|Raghu", String.join("|", values(held("family", id), "family_value", "family_type",
                "family_status", "father_name")));
    }

    @Test
    public void hobbiesLoadAreRequiredAndSave() {
        String id = member();
        // With no hobbies stored the form opens empty.
        View v = open(R.id.btnHobbies, R.id.save);
        // The latest dialog must close before the field is read, so the empty text is the loaded
        // state rather than the state before loading.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(v, R.id.hobbies));
        BackendStub.post("hobbies_add", "userid", id, "hobbies", "Reading, music");
        // open() builds a fresh MainContainer, so the screen loads the newly stored hobbies.
        v = open(R.id.btnHobbies, R.id.hobbies);
        assertEquals("Reading, music", text(v, R.id.hobbies));
        type(v, R.id.hobbies, "");
        // The view name is hobbie as it stands, and held() reads it under the same name.
        refused(v, "hobbie", id, R.id.hobbies, "Please enter hobbies & interests");

        type(v, R.id.hobbies, "Chess, travel");
        saveAndReturn(v);

        assertEquals("Chess, travel", held("hobbie", id).get("hobbies").getAsString());
    }

    private static void seedEducation(String id) {
        BackendStub.post("education_edit", "userid", id, "education", "MCA", "college", "CUSAT", "employed_in", "3",
                "occupation", "Manager", "occup_details", "Team lead", "income_type", "0", "income", "50000",
                "qualification_level", "Post Graduate", "level_of_employment", "Managerial", "company", "Acme");
    }

    @Test
    public void educationLoadsAndSavesWithTheShownEmployedIn() {
        String id = member();
        seedEducation(id);
        View v = open(R.id.btnEducation, R.id.company_currently_working);
        assertEquals("Post Graduate|MCA|Private|Manager|Acme", text(v, R.id.levelof_education) + "|"
                + text(v, R.id.highest_education) + "|" + text(v, R.id.employedin) + "|"
                + text(v, R.id.occupation) + "|" + text(v, R.id.company_currently_working));
        // income_type 0 is shown by checking the monthly button.
        assertTrue(((CompoundButton) v.findViewById(R.id.monthly)).isChecked());

        choose(v, R.id.occupation, "Doctor");
        saveAndReturn(v);

        // The employed-in code 3 is shown as Private and saved back as 3. Monthly income goes back
        // as income_type 0.
        assertEquals("3|Doctor|0|Acme", String.join("|", values(held("education", id), "employed_in",
                "occupation", "income_type", "company")));
    }

    @Test
    public void educationNeedsEveryFieldAndSendsThePickedPositionAsEmployedIn() {
        String id = member();
        seedEducation(id);
        View v = open(R.id.btnEducation, R.id.company_currently_working);
        type(v, R.id.income, "");
        // The income field's error text is just "Income".
        refused(v, "education", id, R.id.income, "Income");

        choose(v, R.id.employedin, "PSU");
        choose(v, R.id.occupation, "Software Professional");
        ((CompoundButton) v.findViewById(R.id.annually)).setChecked(true);
        type(v, R.id.income, "600000");
        saveAndReturn(v);

        // PSU is saved as 2, and the annually button as income_type 1.
        assertEquals("2|Software Professional|1|600000", String.join("|", values(held("education", id),
                "employed_in", "occupation", "income_type", "income")));
    }

    private static void seedPartner(String id) {
        // Age and height are stored as single "from To to" strings, which the screen splits into
        // two fields each.
        BackendStub.post("partner_add", "userid", id, "marital_status", "3", "age", "25 To 30",
                "height", "5ft - 152cm To 6ft - 182cm", "physical_status", "0", "caste", "Christian", "subcaste", "Jacobite", "star", "Rohini",
                "state", "Kerala", "district", "Kochi", "country", "India", "about_partner", "Kind");
    }

    @Test
    public void partnerSplitsTheRangesAndSavesThemBackUnchangedButForThePick() {
        loadReferenceData();
        String id = member();
        seedPartner(id);
        View v = open(R.id.btnPartner, R.id.about_partner);
        // "25 To 30" is split into 25 and 30, and the height the same way. Here marital code 3
        // reads Separated, unlike basic details' Seperated.
        assertEquals("Separated|25|30|5ft - 152cm|6ft - 182cm|Normal|Christian|Jacobite", text(v, R.id.marital_status) + "|"
                + text(v, R.id.age) + "|" + text(v, R.id.toage) + "|" + text(v, R.id.Height) + "|"
                + text(v, R.id.toHeight) + "|" + text(v, R.id.Physical_status) + "|" + text(v, R.id.Maincaste) + "|"
                + text(v, R.id.Subcast));

        choose(v, R.id.toage, "35");
        saveAndReturn(v);

        // Only the upper age changes: 25 To 30 is rejoined as 25 To 35. The height string and the
        // other codes go back unchanged.
        assertEquals("25 To 35|5ft - 152cm To 6ft - 182cm|3|0|Kerala|Christian", String.join("|", values(held("partner", id),
                "age", "height", "marital_status", "physical_status", "state", "caste")));
    }

    @Test
    public void partnerNeedsEveryFieldAndSendsPickedLabelsAsCodes() {
        loadReferenceData();
        String id = member();
        seedPartner(id);
        View v = open(R.id.btnPartner, R.id.about_partner);
        type(v, R.id.about_partner, "");
        refused(v, "partner", id, R.id.about_partner, "Please enter about partner");

        choose(v, R.id.marital_status, "Never Married");
        choose(v, R.id.Physical_status, "Physically Challenged");
        type(v, R.id.about_partner, "Honest");
        saveAndReturn(v);

        // Never Married is saved as 4, and Physically Challenged as 1.
        assertEquals("4|1|Honest", String.join("|", values(held("partner", id), "marital_status",
                "physical_status", "about_partner")));
    }

    /** A save answered, as saved or as refused, after the member left the screen changes nothing. */
    @Test
    public void saveAnsweredAfterLeavingTheScreen() {
        loadReferenceData();
        int[][] screens = {{R.id.btnBasic, R.id.about_me}, {R.id.btnContact, R.id.house_name},
                {R.id.btnFamily, R.id.about_my_family}, {R.id.btnHobbies, R.id.hobbies},
                {R.id.btnEducation, R.id.company_currently_working}, {R.id.btnPartner, R.id.about_partner}};
        // Twelve rounds in all: each of the six screens, with the save answered both as saved and
        // as refused.
        for (int[] screen : screens) {
            for (boolean refused : new boolean[]{false, true}) {
                // Each round starts from an empty store and a newly registered, fully seeded
                // member.
                BackendStub.reset();
                String id = member();
                seedBasic(id); seedLocation(id); seedFamily(id); seedEducation(id); seedPartner(id);
                BackendStub.post("hobbies_add", "userid", id, "hobbies", "Reading");
                View v = open(screen[0], screen[1]);
                // Clearing the store after the screen has loaded is what makes the save's answer
                // the refused one.
                if (refused) BackendStub.reset();
                v.findViewById(R.id.save).performClick();
                // The screen is popped before settle delivers the answer, so the answer reaches a
                // fragment that is no longer shown.
                main.getSupportFragmentManager().popBackStackImmediate();
                settle();
                // The round passes if the late answer neither throws nor navigates away from
                // ProfileFragment.
                assertTrue(current(main) instanceof ProfileFragment);
            }
        }
    }
}
