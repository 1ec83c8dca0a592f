/*
 * Walks from MainContainer's profile button to the member's own horoscope and photo screens. The
 * horoscope test feeds a picked image through the GET_CONTENT result and uploads it, then checks
 * through horoscope_view that a stored file link exists. The photo test seeds two photos, deletes
 * the second one from the grid, and checks both the toast and viewImageFile. fromProfile sets the
 * main field that images() reads, so images() only works after fromProfile.
 */
package com.weldelin.user.parinayam.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import com.weldelin.user.parinayam.Activity.MainContainer;
import com.weldelin.user.parinayam.AppTestBase;
import com.weldelin.user.parinayam.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import backend.BackendStub;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The signed-in member's own horoscopes and photos, reached from ProfileFragment. */
public class OwnHoroscopesAndPhotosTest extends AppTestBase {
    private MainContainer main;
    private String me;

    @Before
    public void signedIn() {
        // me is assigned inside the call so that both tests know the registered id.
        signIn(me = register("Ravi", "ravi@example.com", "0", "1/10/1990"));
    }

    @Test
    public void anAddedHoroscopeShowsInTheGrid() {
        View grid = fromProfile(R.id.btnHoroscope);
        settle();
        // There is no horoscope yet, so after settling the grid must still have no adapter.
        assertNull(images().getAdapter());
        grid.findViewById(R.id.tvAddImages).performClick();
        shadowOf(getMainLooper()).idle();
        View send = current(main).getView();
        send.findViewById(R.id.btnChoose).performClick();
        // The chooser is started for a result. The same Intent is handed to receiveResult below so
        // Robolectric matches the result to this request.
        Intent choose = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, choose.getAction());
        Uri picked = Uri.parse("content://media/external/images/7");
        // The PNG bytes are registered under the picked content Uri, so reading that Uri gives a
        // real image.
        shadowOf(main.getContentResolver()).registerInputStream(picked,
                new ByteArrayInputStream(PartnerprofileFragmentTest.PNG));
        shadowOf(main).receiveResult(choose, Activity.RESULT_OK, new Intent().setData(picked));
        send.findViewById(R.id.btnUpload).performClick();

        // The wait covers both returning to HoroscopeaddviewFragment and its grid receiving an
        // adapter.
        waitFor(() -> current(main) instanceof HoroscopeaddviewFragment && images().getAdapter() != null);
        assertEquals(1, images().getAdapter().getCount());
        assertTrue(BackendStub.post("horoscope_view", "userid", me).contains("/api/file/"));
    }

    @Test
    public void aDeletedPhotoLeavesTheGridAndTheStore() {
        BackendStub.addPhoto(me, "https://matrimony-app.example/api/file/p1");
        BackendStub.addPhoto(me, "https://matrimony-app.example/api/file/p2");
        fromProfile(R.id.btnPhotos);
        waitFor(() -> images().getAdapter() != null);
        assertEquals(2, images().getAdapter().getCount());

        // With a null convertView, row 1 is built fresh, and its delete button acts on the second
        // photo, p2.
        images().getAdapter().getView(1, null, images()).findViewById(R.id.ivDelete).performClick();
        waitFor(() -> images().getAdapter().getCount() == 1);
        assertEquals("Photo deleted", ShadowToast.getTextOfLatestToast());
        // viewImageFile lists the stored files, so keeping p1 and losing p2 shows the delete
        // reached the backend, not only the grid.
        String stored = BackendStub.post("viewImageFile", "userid", me);
        assertTrue(stored.contains("file/p1"));
        assertFalse(stored.contains("file/p2"));
    }

    /** Opens the own profile with MainContainer's button, then the screen behind one of its links. */
    private View fromProfile(int link) {
        main = openMain();
        main.findViewById(R.id.btn_profile).performClick();
        shadowOf(getMainLooper()).idle();
        current(main).getView().findViewById(link).performClick();
        shadowOf(getMainLooper()).idle();
        // current(main) now points to the screen behind the link, so its view is the one returned.
        return current(main).getView();
    }

    private GridView images() {
        return (GridView) current(main).getView().findViewById(R.id.gvImages);
    }
}
