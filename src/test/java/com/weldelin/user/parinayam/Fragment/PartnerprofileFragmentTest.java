/*
 * Drives the profile of another member end to end under Robolectric. Each test signs in the
 * viewer, reaches the other member's profile with profile(), then taps its sections and action
 * rows. Each outcome is checked twice: once on screen, through text fields, toasts, dialogs,
 * images and the album, and once by asking BackendStub's views what was stored. The main field
 * holds the MainContainer opened by the latest profile() call. dialog() and current(main) read
 * fragments from it, so profile() must run first.
 */
package com.weldelin.user.parinayam.Fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.weldelin.user.parinayam.Activity.MainContainer;
import com.weldelin.user.parinayam.AppTestBase;
import com.weldelin.user.parinayam.Interface.RetrofitInterfacetest;
import com.weldelin.user.parinayam.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import backend.BackendStub;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another member's profile, opened from a list, and what the signed-in member can do there. */
public class PartnerprofileFragmentTest extends AppTestBase {
    /**
     * Decoded with flag 0, the Base64 default; horoscopeShowsTheUploadedOneOrSaysThereIsNone sends
     * these bytes as the image/png file part of the upload.
     */
    static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=", 0);
    private MainContainer main;
    /**
     * These are the ids register returned. me is the signed-in viewer, and every message,
     * interest, shortlist and photo request goes from me to anu.
     */
    private String me, anu;

    @Before
    public void twoMembers() {
        // Only the first member is signed in; the second is registered, so its profile is the one
        // opened.
        signIn(me = register("Ravi", "ravi@example.com", "0", "1/10/1990"));
        anu = register("Anu", "anu@example.com", "1", "5/20/1997");
    }

    @Test
    public void showsASectionAndSendsAMessageAnInterestAndAShortlist() {
        final View profile = profile(anu);
        profile.findViewById(R.id.Lbasic_details).performClick();
        waitFor(() -> "Anu".equals(text(profile, R.id.tvuser_name)));
        assertEquals("Normal", text(profile, R.id.tvphysical_status));
        // a refused answer, no hobbies stored (an empty answer) and place ids the local store does
        // not hold: the sections show what there is, and their dialogs close
        BackendStub.refuseOnce("partner");
        // No reference data is loaded in this test, so the country and state ids 9 and 90 have no
        // local rows and must appear as the raw ids.
        BackendStub.post("location_add", "userid", anu, "country_id", "9", "state_id", "90");
        profile.findViewById(R.id.L_partner).performClick();
        profile.findViewById(R.id.L_hobbies).performClick();
        profile.findViewById(R.id.L_contact).performClick();
        // Waiting on the contact section is enough, because the hobbies and partner sections were
        // opened before it.
        waitFor(() -> "9".equals(text(profile, R.id.tvcountry_living)));
        assertEquals("90", text(profile, R.id.tvresiding_state));
        assertEquals("", text(profile, R.id.tvhobbies));
        settle();
        // After settle, every dialog Robolectric recorded as shown must be closed, including those
        // opened by the refused partner answer and the empty hobbies answer.
        for (Dialog shown : ShadowDialog.getShownDialogs()) assertFalse(shown.isShowing());

        profile.findViewById(R.id.rlMessagesent).performClick();
        // dialog() idles the looper first, so the DialogFragment opened by the tap is attached and
        // visible before it is searched for.
        View message = dialog();
        ((EditText) message.findViewById(R.id.etMessage)).setText("Hello Anu");
        message.findViewById(R.id.btnMessageSend).performClick();
        waitFor(() -> "Message sent".equals(ShadowToast.getTextOfLatestToast()));
        // The sender's outbox is read back from the store, so the test fails if only the toast
        // appeared and nothing was saved.
        assertTrue(BackendStub.post("outbox_view", "userid", me).contains("Hello Anu"));

        profile.findViewById(R.id.rlInterestsent).performClick();
        dialog().findViewById(R.id.btnInterestSend).performClick();
        waitFor(() -> "Interest sent".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(BackendStub.post("interestsent_view", "userid", me).contains(anu));

        profile.findViewById(R.id.rlShortlist).performClick();
        waitFor(() -> "Profile shortlisted".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(BackendStub.post("shortlist_view", "userid", me).contains(anu));
    }

    @Test
    public void horoscopeShowsTheUploadedOneOrSaysThereIsNone() throws Exception {
        // With nothing uploaded, the tap only shows a toast.
        profile(anu).findViewById(R.id.rlHoroscope).performClick();
        waitFor(() -> "No Horoscope Added".equals(ShadowToast.getTextOfLatestToast()));

        RequestBody image = RequestBody.create(MediaType.parse("image/png"), PNG);
        // Uploads straight through the Retrofit interface rather than the UI. The text part
        // carries the member id, and the file part is named horoscope. execute() is synchronous,
        // so the upload is stored before the profile is reopened.
        new Retrofit.Builder().baseUrl("https://matrimony-app.example/api/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(RetrofitInterfacetest.class)
                .horoscope_add(RequestBody.create(MediaType.parse("text/plain"), anu),
                        Collections.singletonList(MultipartBody.Part.createFormData("horoscope", "h.png", image)))
                .execute();
        // profile() builds a fresh MainContainer, so this tap loads the profile again and sees the
        // upload.
        profile(anu).findViewById(R.id.rlHoroscope).performClick();
        shadowOf(getMainLooper()).idle();
        // The tap replaces the profile fragment, so the ImageView is taken from the fragment that
        // is current after idling.
        final ImageView horoscope = (ImageView) current(main).getView().findViewById(R.id.ivHoroscope);
        waitFor(() -> horoscope.getDrawable() != null);
    }

    @Test
    public void photoOpensTheAlbumOrRequestsProtectedPhotos() {
        BackendStub.addPhoto(anu, "https://matrimony-app.example/api/file/p1");
        BackendStub.addPhoto(anu, "https://matrimony-app.example/api/file/p2");
        profile(anu).findViewById(R.id.pro_pic).performClick();
        shadowOf(getMainLooper()).idle();
        final ViewPager album = (ViewPager) current(main).getView().findViewById(R.id.viewPager);
        waitFor(() -> album.getAdapter() != null);
        // The album pages one-to-one with the stored photos: two added, two pages.
        assertEquals(2, album.getAdapter().getCount());

        // Once photos are protected, the same tap shows an AlertDialog instead of the album. Its
        // positive button sends the photo request.
        BackendStub.setPhotoProtected(anu, true);
        profile(anu).findViewById(R.id.pro_pic).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Photo request sent".equals(ShadowToast.getTextOfLatestToast()));
        // The request is checked from the owner's side: the owner's received requests must list
        // the viewer's id.
        assertTrue(BackendStub.post("request_receive", "userid", anu).contains(me));
    }

    /** Lists the member as a search by profile id does, and taps the row. */
    private View profile(String id) {
        main = openMain();
        ProfilesearchesFragment list = new ProfilesearchesFragment();
        Bundle arguments = new Bundle();
        arguments.putString("profileid", id);
        list.setArguments(arguments);
        final RecyclerView rows = (RecyclerView) show(main, list).getView().findViewById(R.id.rvMembers);
        waitFor(() -> rows.getAdapter() != null);
        // The row is created and bound straight from the adapter rather than found in the laid-out
        // list, so the click reaches the item view bound to position 0.
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(row, 0);
        row.itemView.performClick();
        shadowOf(getMainLooper()).idle();
        // After idling, the fragment opened by the row click is current, and its view is the
        // profile the tests use.
        return current(main).getView();
    }

    private View dialog() {
        shadowOf(getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns the decor view of the first visible DialogFragment's window, so findViewById
            // reaches the views inside the dialog's layout.
            if (f instanceof DialogFragment && f.isVisible()) return ((DialogFragment) f).getDialog().getWindow().getDecorView();
        }
        throw new AssertionError("no dialog shown");
    }
}
