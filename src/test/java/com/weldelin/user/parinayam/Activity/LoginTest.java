/*
 * Robolectric tests that drive the Login screen through its real views: filling the e-mail and
 * password fields and tapping sign-in. One test registers a member, signs in and checks the stored
 * userid and that MainContainer opens next. The other checks the field errors, the toast shown for
 * a wrong password and the link to RegistrationFirst.
 */
package com.weldelin.user.parinayam.Activity;

import android.widget.EditText;

import com.weldelin.user.parinayam.AppTestBase;
import com.weldelin.user.parinayam.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    /**
     * The tap comes after both fields are set, so validation sees the new text; returning the
     * e-mail field lets callers read the error it was given.
     */
    private static EditText signIn(Login login, String email, String password) {
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.signin).performClick();
        return (EditText) login.findViewById(R.id.email);
    }

    @Test
    public void signsInSavesTheMemberAndOpensHome() {
        String id = register("Anu", "anu@example.com", "1", "5/20/1995");
        final Login login = Robolectric.buildActivity(Login.class).setup().get();
        signIn(login, "anu@example.com", "secret");
        // Sign-in completes later, so the test polls until an activity start is queued before it
        // reads the saved userid.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(id, prefs().getString("userid", null));
        assertEquals(MainContainer.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void refusesWrongEntriesAndLinksToRegistration() {
        register("Anu", "anu@example.com", "1", "5/20/1995");
        Login login = Robolectric.buildActivity(Login.class).setup().get();

        // Each rejected entry puts an error on its field: an empty e-mail, then one that fails the
        // e-mail check, then an empty password.
        assertEquals("Enter E-mail", signIn(login, "", "secret").getError().toString());
        assertEquals("Invalid E-mail", signIn(login, "anu@example", "secret").getError().toString());
        signIn(login, "anu@example.com", "");
        assertEquals("Enter Password", ((EditText) login.findViewById(R.id.password)).getError().toString());
        // After pending work settles, a null toast shows that none of the rejected entries
        // produced one.
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());

        signIn(login, "anu@example.com", "wrong");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        // A failed sign-in leaves no userid in prefs and starts no activity.
        assertNull(prefs().getString("userid", null));
        assertNull(nextStarted(login));

        login.findViewById(R.id.register).performClick();
        assertEquals(RegistrationFirst.class.getName(), nextStarted(login).getComponent().getClassName());
    }
}
