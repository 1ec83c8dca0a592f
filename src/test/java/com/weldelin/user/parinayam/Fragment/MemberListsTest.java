/*
 * Checks the member lists reached from home. @Before registers four members. Each test posts one
 * matching action plus one in the other direction that must stay out of the list. listsOne then
 * signs in, opens MainContainer, follows the link and expects exactly one row. A tap on that row
 * must pass the member's id, name, location and photo status to PartnerprofileFragment. open waits
 * first for home's name and then for rvMembers to get an adapter, because both are filled by
 * backend answers on the main looper.
 */
package com.weldelin.user.parinayam.Fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weldelin.user.parinayam.Activity.MainContainer;
import com.weldelin.user.parinayam.AppTestBase;
import com.weldelin.user.parinayam.R;

import org.junit.Before;
import org.junit.Test;

import backend.BackendStub;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member lists: inbox/outbox, shortlist, interests sent and photo requests received, opened from home. */
public class MemberListsTest extends AppTestBase {
    private String me, bala, chitra, dev;

    @Before
    public void members() {
        me = register("Anu", "anu@example.com", "1", "5/20/1995");
        bala = register("Bala", "bala@example.com", "0", "1/2/1990");
        chitra = register("Chitra", "chitra@example.com", "1", "3/4/1992");
        dev = register("Dev", "dev@example.com", "0", "7/8/1991");
    }

    /** Opens the list behind a home link and returns it once the stand-in's answer is shown. */
    private static RecyclerView open(final MainContainer main, int link) {
        // current(main) must be the home fragment when this runs, because the link is looked up in
        // its view.
        waitFor(() -> !text(current(main).getView(), R.id.txt_name).isEmpty());
        current(main).getView().findViewById(link).performClick();
        // getView can be null just after the click, before the new fragment has its view, so it is
        // checked before the cast.
        waitFor(() -> current(main).getView() != null
                && ((RecyclerView) current(main).getView().findViewById(R.id.rvMembers)).getAdapter() != null);
        return (RecyclerView) current(main).getView().findViewById(R.id.rvMembers);
    }

    /** The screen behind the link lists only the member expected (with the message, if any); a tap opens that profile. */
    private void listsOne(int link, String member, String name, String message) {
        signIn(me);
        MainContainer main = openMain();
        RecyclerView list = open(main, link);
        assertEquals(1, list.getAdapter().getItemCount());
        // Idling lays out the RecyclerView so that position 0 has a view holder.
        shadowOf(getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(name, text(row, R.id.tvName));
        assertEquals(member, text(row, R.id.tvId));
        View shownMessage = row.findViewById(R.id.tvMessage);
        // isShown is false when the view or any of its parents is not visible, so lists without
        // messages must keep tvMessage hidden.
        assertEquals(message != null, shownMessage.isShown());
        if (message != null) assertEquals(message, text(row, R.id.tvMessage));

        row.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(current(main) instanceof PartnerprofileFragment);
        Bundle args = current(main).getArguments();
        assertEquals(member, args.getString("matrimonyId"));
        assertEquals(name, args.getString("name"));
        assertEquals("Kochi", args.getString("location"));
        assertEquals(member.equals(dev), args.getBoolean("photostatus"));
        assertEquals(name, text(current(main).getView(), R.id.tvName));
    }

    private void message(String from, String to, String text) {
        BackendStub.post("message_sent", "userid", from, "matrimony_id", to, "message", text);
    }

    @Test
    public void inboxListsMessagesReceived() {
        // A message sent the other way must not appear in the inbox. outboxListsMessagesSent posts
        // the same pair and expects the opposite member.
        message(bala, me, "Hello Anu");
        message(me, chitra, "Hi Chitra");
        listsOne(R.id.reMessagereceived, bala, "Bala", "Hello Anu");
    }

    @Test
    public void outboxListsMessagesSent() {
        message(bala, me, "Hello Anu");
        message(me, chitra, "Hi Chitra");
        listsOne(R.id.reMessagesent, chitra, "Chitra", "Hi Chitra");
    }

    @Test
    public void shortlistListsMembersShortlisted() {
        BackendStub.post("shortlist_sent", "userid", me, "matrimony_id", bala);
        // Another member's shortlist of this member must stay out of the member's own shortlist.
        BackendStub.post("shortlist_sent", "userid", chitra, "matrimony_id", me);
        listsOne(R.id.reShortlist, bala, "Bala", null);
    }

    @Test
    public void interestsSentListsMembersSentAnInterest() {
        BackendStub.post("interest_sent", "userid", me, "matrimony_id", chitra);
        BackendStub.post("interest_sent", "userid", bala, "matrimony_id", me);
        listsOne(R.id.reInterest, chitra, "Chitra", null);
    }

    @Test
    public void photoRequestsListMembersWhoAsked() {
        // Marking dev photo-protected is what makes listsOne expect photostatus true for this row.
        BackendStub.setPhotoProtected(dev, true);
        BackendStub.post("request_sent", "userid", dev, "matrimony_id", me, "request_type", "Photo Password Request");
        BackendStub.post("request_sent", "userid", me, "matrimony_id", bala, "request_type", "Photo Password Request");
        listsOne(R.id.tvRequest, dev, "Dev", null);
    }

    @Test
    public void emptyListsSaySo() {
        signIn(me);
        MainContainer main = openMain();
        // All four lists are empty because this test posts nothing after @Before.
        for (int link : new int[]{R.id.reMessagereceived, R.id.reMessagesent, R.id.reShortlist, R.id.reInterest}) {
            RecyclerView list = open(main, link);
            assertEquals(0, list.getAdapter().getItemCount());
            assertEquals("No profiles found", text(current(main).getView(), R.id.tvEmpty));
            assertTrue(current(main).getView().findViewById(R.id.tvEmpty).isShown());
            // Going back returns to home, so the next open finds its link in home's view.
            main.onBackPressed();
            shadowOf(getMainLooper()).idle();
        }
    }
}
