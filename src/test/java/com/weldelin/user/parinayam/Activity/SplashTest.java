/*
 * Drives Splash under Robolectric and checks which screen it starts and what it leaves in the
 * default Realm. Without a stored member it saves the caste, subcaste and state lists and then
 * starts Login. A refused caste or country answer still ends at Login. A stored member id sends it
 * to MainContainer instead. Each test waits with waitFor, because backend answers reach Splash on
 * the main looper.
 */
package com.weldelin.user.parinayam.Activity;

import com.weldelin.user.parinayam.AppTestBase;
import com.weldelin.user.parinayam.RealmObj.Caste;
import com.weldelin.user.parinayam.RealmObj.StateRealm;
import com.weldelin.user.parinayam.RealmObj.subcaste;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.realm.Realm;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTestBase {

    @Test
    public void storesTheReferenceListsThenOpensLogin() {
        final Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The Realm checks below are only valid once Splash has queued its next activity, so the
        // test idles the looper until a start is pending.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

        assertEquals(Login.class.getName(), nextStarted(splash).getComponent().getClassName());
        Realm realm = Realm.getDefaultInstance();
        assertEquals(1, realm.where(Caste.class).equalTo("name", "Christian").findAll().size());
        // Subcastes are stored under their caste, so the Hindu row must hold three entries in
        // getCaseObj.
        assertEquals(3, realm.where(Caste.class).equalTo("name", "Hindu").findAll().get(0).getCaseObj().size());
        assertEquals("Kerala", realm.where(StateRealm.class).equalTo("id", "10").findAll().get(0).getName());
    }

    @Test
    public void retriesARefusedCasteOrCountryAnswerThenOpensLogin() {
        // Each pass arms one refusal for one method and builds a new Splash, so each refused
        // answer is tested in its own run.
        for (String method : new String[]{"caste", "country"}) {
            BackendStub.refuseOnce(method);
            final Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
            waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
            assertEquals(Login.class.getName(), nextStarted(splash).getComponent().getClassName());
        }
    }

    @Test
    public void opensHomeForASavedMember() {
        // With a member id saved before Splash starts, the next screen must be MainContainer
        // rather than Login.
        signIn(register("Anu", "anu@example.com", "1", "5/20/1995"));
        final Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

        assertEquals(MainContainer.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
