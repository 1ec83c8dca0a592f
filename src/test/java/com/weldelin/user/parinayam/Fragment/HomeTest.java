/*
 * Tests the signed-in member's home screen inside MainContainer. Each test first registers members
 * and posts interests, shortlists, messages or photo requests to BackendStub. It then opens
 * MainContainer and waits until HomeFragment has filled in the name, which shows the home_view
 * answer was bound. The helpers view, click and row always read the fragment currently in
 * fl_container. They idle the main looper after each action, so fragment transactions and
 * RecyclerView layout have run before anything is checked. The tests cover the counters, the
 * request banner, received interests and their paging, the counter grid adapter on its own, and
 * the links from home and ProfileFragment.
 */
package com.weldelin.user.parinayam.Fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.weldelin.user.parinayam.Activity.MainContainer;
import com.weldelin.user.parinayam.Adapter.HomeAdapterGridView;
import com.weldelin.user.parinayam.AppTestBase;
import com.weldelin.user.parinayam.Pojo.Home;
import com.weldelin.user.parinayam.R;
import com.weldelin.user.parinayam.education;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.Period;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** Home (HomeFragment and its counter grid), the own profile's links (ProfileFragment) and the paging of received interests. */
public class HomeTest extends AppTestBase {

    /** Opens MainContainer for the signed-in member and waits until HomeFragment showed its summary. */
    private static MainContainer home() {
        final MainContainer main = openMain();
        // Waiting on the fragment type alone would race the summary answer, because an empty
        // txt_name means it is not bound yet.
        waitFor(() -> current(main) instanceof HomeFragment && !text(view(main), R.id.txt_name).isEmpty());
        return main;
    }

    private static View view(MainContainer main) {
        // This is looked up at call time, so after a navigation it returns the new screen's view.
        return current(main).getView();
    }

    private static void click(MainContainer main, int id) {
        view(main).findViewById(id).performClick();
        // Idling runs the click's fragment transaction before the caller inspects current(main).
        shadowOf(getMainLooper()).idle();
    }

    /** The row the list shows at a position (scrolled into view first). */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives no holder for a position that is not laid out, so
        // the list is scrolled and the looper idled first.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView interests(MainContainer main) {
        return (RecyclerView) view(main).findViewById(R.id.rvInterest);
    }

    @Test
    public void homeShowsSummaryCountersRequestBannerAndReceivedInterests() {
        String me = register("Anu", "anu@example.com", "1", "5/20/1995");
        String bala = register("Bala", "bala@example.com", "0", "1/2/1990");
        String chitra = register("Chitra", "chitra@example.com", "1", "3/4/1992");
        signIn(me);
        // The member's own actions are one interest, two shortlists and one message sent, which
        // give the 1, 2 and 1 counters checked below.
        BackendStub.post("interest_sent", "userid", me, "matrimony_id", bala);
        BackendStub.post("shortlist_sent", "userid", me, "matrimony_id", bala);
        BackendStub.post("shortlist_sent", "userid", me, "matrimony_id", chitra);
        BackendStub.post("message_sent", "userid", me, "matrimony_id", bala, "message", "Hi");
        // Both other members message the member and ask for photos, which gives 2 received
        // messages and the "You have 2 Photo requests" banner.
        for (String other : new String[]{bala, chitra}) {
            BackendStub.post("message_sent", "userid", other, "matrimony_id", me, "message", "Hello");
            BackendStub.post("request_sent", "userid", other, "matrimony_id", me, "request_type", "Photo Password Request");
        }
        // There is only one received interest, so the interests list below must hold exactly that
        // member's row.
        BackendStub.post("interest_sent", "userid", chitra, "matrimony_id", me);

        final MainContainer main = home();
        View v = view(main);
        assertEquals("Anu", text(v, R.id.txt_name));
        // register gives every member the same location fields, so the place shown is the same for
        // all of them.
        assertEquals("Kochi", text(v, R.id.txt_place));
        // The expected age is computed from today's date with Period.between, so the check stays
        // correct over time. A birthday not yet reached this year counts one year less.
        assertEquals(Period.between(LocalDate.of(1995, 5, 20), LocalDate.now()).getYears() + " Years", text(v, R.id.txt_age));
        assertEquals(me, text(v, R.id.txt_id));
        assertEquals("1", text(v, R.id.tvInterestsend));
        assertEquals("2", text(v, R.id.tvShortlist));
        assertEquals("1", text(v, R.id.tvMessagesend));
        assertEquals("2", text(v, R.id.tvMessagereceived));
        assertEquals(View.VISIBLE, v.findViewById(R.id.tvRequest).getVisibility());
        assertTrue(text(v, R.id.tvRequest).contains("You have 2 Photo requests"));

        // The received interests are filled by a separate answer after the summary, so a second
        // wait for the adapter is needed.
        waitFor(() -> interests(main).getAdapter() != null);
        assertEquals(1, interests(main).getAdapter().getItemCount());
        View chitraRow = row(interests(main), 0);
        assertEquals("Chitra", text(chitraRow, R.id.tvName));
        // Tapping the row replaces home with that member's profile, which receives the id as
        // matrimonyId and shows it in tvId.
        chitraRow.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(chitra, current(main).getArguments().getString("matrimonyId"));
        assertEquals(chitra, text(view(main), R.id.tvId));
    }

    @Test
    public void counterGridFillsARecycledCellForItsOwnPosition() {
        String me = register("Anu", "anu@example.com", "1", "5/20/1995");
        BackendStub.post("shortlist_sent", "userid", me, "matrimony_id", register("Bala", "bala@example.com", "0", "1/2/1990"));
        Home summary = new Gson().fromJson(BackendStub.post("home_view", "userid", me), Home.class);
        HomeAdapterGridView grid = new HomeAdapterGridView(RuntimeEnvironment.getApplication(), summary);
        // The view built for cell 0 is passed back as convertView for position 1. This proves the
        // adapter rewrites the label and count for the new position instead of keeping the
        // recycled text.
        View cell = grid.getView(1, grid.getView(0, null, null), null);
        // Position 1 holds the shortlist counter, and the single shortlist posted above gives a
        // count of 1.
        assertEquals("Short Listed|1", text(cell, R.id.tvMessage) + "|" + text(cell, R.id.count));
    }

    @Test
    public void homeLinksOpenTheirScreens() {
        String me = register("Anu", "anu@example.com", "1", "5/20/1995");
        String bala = register("Bala", "bala@example.com", "0", "1/2/1990");
        signIn(me);
        BackendStub.post("request_sent", "userid", bala, "matrimony_id", me, "request_type", "Photo Password Request");
        MainContainer main = home();
        // With no received interests llinterest ends up GONE, so waiting for it lets that answer
        // arrive before any link is clicked.
        waitFor(() -> view(main).findViewById(R.id.llinterest).getVisibility() == View.GONE);

        // links and screens are parallel arrays: clicking links[i] must show screens[i]. Both
        // message links open InboxFragment and are told apart only by the outbox argument.
        int[] links = {R.id.btn_viewProfile, R.id.edit, R.id.reMessagereceived, R.id.reMessagesent,
                R.id.reShortlist, R.id.reInterest, R.id.tvRequest};
        Class<?>[] screens = {ProfileFragment.class, ProfileFragment.class, InboxFragment.class, InboxFragment.class,
                ProfileshortlistFragment.class, InterestsentFragment.class, RequestreceiveFragment.class};
        for (int i = 0; i < links.length; i++) {
            click(main, links[i]);
            Fragment shown = current(main);
            assertEquals(screens[i], shown.getClass());
            // Only the sent-messages link may pass outbox=true, and a missing argument bundle
            // counts as false.
            assertEquals(links[i] == R.id.reMessagesent,
                    shown.getArguments() != null && shown.getArguments().getBoolean("outbox"));
            // settle lets the opened screen's own requests finish before going back. The wait for
            // a filled name then confirms home was rebuilt.
            settle();
            main.onBackPressed();
            waitFor(() -> current(main) instanceof HomeFragment && !text(view(main), R.id.txt_name).isEmpty());
        }
    }

    @Test
    public void profileLinksOpenEachEditScreen() {
        // This runs before signIn, so Splash sees no stored member id and takes the Login path,
        // which stores the reference lists.
        loadReferenceData();
        signIn(register("Anu", "anu@example.com", "1", "5/20/1995"));
        MainContainer main = home();
        // btn_profile belongs to MainContainer itself, not to the current fragment, so it is found
        // through main.
        main.findViewById(R.id.btn_profile).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Anu", text(view(main), R.id.tvName));

        int[] links = {R.id.btnBasic, R.id.btnContact, R.id.btnFamily, R.id.btnHobbies, R.id.btnEducation,
                R.id.btnPartner, R.id.btnHoroscope, R.id.btnPhotos};
        Class<?>[] screens = {BasicinfoFragment.class, ContactFragment.class, FamilyFragment.class,
                HobbiesFragment.class, education.class, PartnerFragment.class, HoroscopeaddviewFragment.class,
                ImageviewFragment.class};
        for (int i = 0; i < links.length; i++) {
            click(main, links[i]);
            assertEquals(screens[i], current(main).getClass());
            settle();
            // One back press must return to ProfileFragment, because the next click looks its link
            // up in the current fragment's view.
            main.onBackPressed();
            shadowOf(getMainLooper()).idle();
            assertEquals(ProfileFragment.class, current(main).getClass());
        }
    }

    @Test
    public void receivedInterestsAskPageZeroFirstThenAppendTheNextPageOnce() {
        String me = register("Anu", "anu@example.com", "1", "5/20/1995");
        signIn(me);
        // Senders S1 to S25 send interests in that order and the list shows the newest first. So
        // page zero holds S25 down to S16, and the next page starts at S15.
        for (int i = 1; i <= 25; i++) {
            String id = register("S" + i, "s" + i + "@example.com", "0", "1/2/1990");
            BackendStub.post("interest_sent", "userid", id, "matrimony_id", me);
        }
        MainContainer main = home();
        // No photo requests were made here, so the banner must stay hidden.
        assertFalse(view(main).findViewById(R.id.tvRequest).isShown());
        waitFor(() -> interests(main).getAdapter() != null);
        RecyclerView list = interests(main);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("S25", text(row(list, 0), R.id.tvName));

        // Two scrolls near the end before the answer: the adapter asks for one page only.
        list.scrollBy(-5 * list.getWidth(), 0);
        list.scrollBy(-list.getWidth(), 0);
        // The next page is appended after the first ten rows: row 9 is still S16 and row 10 is
        // S15.
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        // settle gives any duplicate page request time to arrive, so a second fetch would show as
        // 30 rows instead of 20.
        settle();
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("S16", text(row(list, 9), R.id.tvName));
        assertEquals("S15", text(row(list, 10), R.id.tvName));
    }
}
