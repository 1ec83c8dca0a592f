/*
 * Drives SearchFragment inside MainContainer. Tests register members with BackendStub, sign one in
 * and fill the form through pickers, the age dialog and text fields. They start a search with one
 * of three buttons and compare the matrimony ids the results list shows. searchForm() creates main
 * on its first call and reuses it, so later calls reopen the form in the same container. results()
 * waits for ProfilesearchesFragment and its adapter, then binds each row by hand to read its id.
 */
package com.weldelin.user.parinayam.Fragment;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.weldelin.user.parinayam.Activity.MainContainer;
import com.weldelin.user.parinayam.AppTestBase;
import com.weldelin.user.parinayam.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStub;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search: the form, its results and the way from a result to the member's profile. */
public class SearchFragmentTest extends AppTestBase {
    private MainContainer main;

    @Test
    public void filtersListOnlyTheMatchingMembersAndATapOpensOne() {
        loadReferenceData();
        signIn(member("Ravi", "1/10/1990"));
        String anu = member("Anu", "5/20/1997");
        // Each extra member fails exactly one filter: the 1980 birth date, MCA education, area
        // 101, employed_in 1, or physical_status 1. Only anu matches them all.
        member("Beena", "5/20/1980");
        edit("education_edit", member("Chitra", "5/20/1997"), "education", "MCA");
        edit("location_add", member("Devi", "5/20/1997"), "area_id", "101");
        edit("education_edit", member("Elsa", "5/20/1997"), "employed_in", "1");
        edit("basicinfo_add", member("Fathima", "5/20/1997"), "physical_status", "1");
        View form = searchForm();
        ages(form, 25, 35);
        choose(form, R.id.levelof_education, "Graduate");
        choose(form, R.id.refinebycountry, "India");
        choose(form, R.id.refinebystate, "Kerala");
        choose(form, R.id.refinebylocation, "Kochi");
        choose(form, R.id.employedin, "Private");
        form.findViewById(R.id.refineby_physicalstatus).performClick();
        // Physical status is set through its own dialog view rather than pick().
        dialog().findViewById(R.id.tvPhysicalNormal).performClick();

        assertEquals(asList(anu), results(form, R.id.search));
        row(0).performClick();
        shadowOf(getMainLooper()).idle();
        // The tapped row opens the profile of the listed id.
        assertEquals(anu, text(current(main).getView(), R.id.tvId));
    }

    @Test
    public void anotherCountryClearsTheStateAndLocationOfTheFirst() {
        loadReferenceData();
        signIn(member("Ravi", "1/10/1990"));
        String sara = member("Sara", "5/20/1997");
        // This member is stored under country 2, state 20 and area 200, none of which belongs to
        // India.
        BackendStub.post("location_add", "userid", sara, "country_id", "2", "state_id", "20", "area_id", "200");
        View form = searchForm();
        choose(form, R.id.refinebycountry, "India");
        choose(form, R.id.refinebystate, "Kerala");
        choose(form, R.id.refinebylocation, "Kochi");
        choose(form, R.id.refinebycountry, "United Arab Emirates");
        // Choosing another country empties both the state and location fields.
        assertEquals("|", text(form, R.id.refinebystate) + "|" + text(form, R.id.refinebylocation));
        // Only the member in the second country is listed, so the first country's state and
        // location were not sent.
        assertEquals(asList(sara), results(form, R.id.search));
    }

    @Test
    public void anEmptyFormAndAFallingAgeRangeAreRefused() {
        signIn(member("Ravi", "1/10/1990"));
        String anu = member("Anu", "5/20/1997");
        View form = searchForm();
        form.findViewById(R.id.search).performClick();
        shadowOf(getMainLooper()).idle();
        // An empty form is refused with a toast, and the form stays current.
        assertEquals("Please fill values", ShadowToast.getTextOfLatestToast());
        assertTrue(current(main) instanceof SearchFragment);

        ages(form, 30, 25);
        assertEquals("from age must be lessthan to age", ShadowToast.getTextOfLatestToast());
        // A from age above the to age is refused, and the from field is cleared.
        assertEquals("", text(form, R.id.fromage));
        choose(form, R.id.employedin, "Private");
        assertEquals(asList(anu), results(form, R.id.search));   // the refused range is not searched
    }

    @Test
    public void keywordWinsOverProfileIdWhichWinsOverFilters() {
        signIn(member("Ravi", "1/10/1990"));
        String anu = member("Anu", "5/20/1997");
        String binu = member("Binu", "5/20/1997");
        View form = searchForm();
        ((EditText) form.findViewById(R.id.searchby_profileid)).setText(binu);
        choose(form, R.id.employedin, "Private");
        // With a profile id typed, its icon lists only that id; the employed-in pick is ignored.
        assertEquals(asList(binu), results(form, R.id.profileid_search_icon));

        form = searchForm();
        ((EditText) form.findViewById(R.id.keyword_search)).setText("Anu");
        ((EditText) form.findViewById(R.id.searchby_profileid)).setText(binu);
        // The keyword icon searches the keyword even while a different profile id is typed.
        assertEquals(asList(anu), results(form, R.id.keyword_search_icon));
    }

    @Test
    public void employedLabelsAreSearchedAsTheStoredCodes() {
        signIn(member("Ravi", "1/10/1990"));
        String kala = member("Kala", "5/20/1997");
        String omana = member("Omana", "5/20/1997");
        // employed_in is stored as code 5, which the form shows as Kazhakam; 6 is shown as Others.
        edit("education_edit", kala, "employed_in", "5");
        edit("education_edit", omana, "employed_in", "6");
        View form = searchForm();
        choose(form, R.id.employedin, "Kazhakam");
        assertEquals(asList(kala), results(form, R.id.search));
        form = searchForm();
        choose(form, R.id.employedin, "Others");
        assertEquals(asList(omana), results(form, R.id.search));
    }

    private static String member(String name, String dob) {
        return register(name, name + "@example.com", "1", dob);
    }

    private static void edit(String method, String id, String key, String value) {
        BackendStub.post(method, "userid", id, key, value);
    }

    /** Opens the search form with MainContainer's search button. */
    private View searchForm() {
        // Created once per test and reused, so choose and dialog() look in the same container the
        // form was opened in.
        if (main == null) main = openMain();
        main.findViewById(R.id.btn_search).performClick();
        shadowOf(getMainLooper()).idle();
        return current(main).getView();
    }

    private void choose(View form, int field, String value) {
        form.findViewById(field).performClick();
        pick(main, value);
    }

    private void ages(View form, int from, int to) {
        form.findViewById(R.id.fromage).performClick();
        // The from-age tap opens the age dialog; both pickers are set there and confirmed with OK.
        View age = dialog();
        ((NumberPicker) age.findViewById(R.id.npAgeFrom)).setValue(from);
        ((NumberPicker) age.findViewById(R.id.npAgeTo)).setValue(to);
        age.findViewById(R.id.btnAgeOk).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Same lookup as in the profile tests: the decor view of the first visible DialogFragment.
     */
    private View dialog() {
        shadowOf(getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isVisible()) return ((DialogFragment) f).getDialog().getWindow().getDecorView();
        }
        throw new AssertionError("no dialog shown");
    }

    /** Starts the search with the button and returns the matrimony ids the results list. */
    private List<String> results(View form, int button) {
        form.findViewById(button).performClick();
        // Both conditions are needed: the results fragment must be current, and its adapter set,
        // before rows are counted.
        waitFor(() -> current(main) instanceof ProfilesearchesFragment && list().getAdapter() != null);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) ids.add(text(row(i), R.id.tvId));
        return ids;
    }

    private RecyclerView list() {
        return (RecyclerView) current(main).getView().findViewById(R.id.rvMembers);
    }

    /** The row the results list shows at the position. */
    private View row(int position) {
        RecyclerView.Adapter adapter = list().getAdapter();
        // Each row is built with the adapter's view type for that position, then bound,
        // independent of what the RecyclerView has laid out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list(), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
