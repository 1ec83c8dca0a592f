package com.weldelin.user.parinayam;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.security.NetworkSecurityPolicy;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.weldelin.user.parinayam.Activity.MainContainer;
import com.weldelin.user.parinayam.Activity.Splash;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendStub;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the app's tests: a fresh backend stand-in, members, the signed-in member and waiting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void freshBackend() {
        // Each test begins from reset backend state. The register ids and counters the tests
        // expect depend on it.
        BackendStub.start();
        BackendStub.reset();
        // Removes any saved "userid", so every test starts signed out. commit() writes it before
        // an activity reads it.
        prefs().edit().clear().commit();
        // As on a device, for an app that targets API 28 or later: no cleartext HTTP.
        NetworkSecurityPolicy.getInstance().setCleartextTrafficPermitted(false);
    }

    protected static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Lets the main looper run until the condition holds (answers of the stand-in arrive on it). */
    protected static void waitFor(Callable<Boolean> condition) {
        try {
            // Up to 500 rounds of 20 ms, about 10 s, before the test fails.
            for (int i = 0; i < 500; i++) {
                // idle() runs only tasks already posted. Sleeping between rounds gives background
                // answers time to post theirs.
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // The catch is outside the loop, so an exception from the condition ends the wait and
            // fails the test instead of being retried.
            throw new AssertionError(e);
        }
        fail("condition not reached");
    }

    /** Runs the main looper for a while, for answers that change nothing a test can wait on. */
    protected static void settle() {
        // 25 rounds of 20 ms, about half a second, with no condition to stop early.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Registers a member through the API as registration step 2 does, and returns its matrimony id. */
    protected static String register(String name, String email, String gender, String dob) {
        // Only name, email, gender and birth date vary. Every other field is fixed, so all members
        // share religion and place.
        String json = BackendStub.post("regestration", "email", email, "password", "secret", "name", name,
                "gender", gender, "dob", dob, "marital_status", "0", "religion", "Hindu", "subcaste", "Nair",
                "country_id", "1", "state_id", "10", "area_id", "100", "education", "Graduate",
                "employed_in", "3", "physical_status", "0", "height", "5ft 4in- 162cm");
        // The id is the first "PM" followed by digits in the answer. An answer without one fails,
        // with the whole answer as the message.
        Matcher id = Pattern.compile("PM\\d+").matcher(json);
        if (!id.find()) throw new AssertionError(json);
        return id.group();
    }

    protected static void signIn(String matriId) {
        // Signing in only stores the matrimony id under "userid", the key that sends Splash to
        // MainContainer. commit() writes it at once.
        prefs().edit().putString("userid", matriId).commit();
    }

    /** Loads the reference lists into the local store the way the app does: through Splash. */
    protected static void loadReferenceData() {
        // Splash starts its next activity only after storing the lists, as SplashTest checks.
        final Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return shadowOf(splash).peekNextStartedActivity() != null; }
        });
    }

    protected static MainContainer openMain() {
        return Robolectric.buildActivity(MainContainer.class).setup().get();
    }

    /** Shows a fragment in MainContainer's container, as the app's links do. */
    protected static <F extends Fragment> F show(FragmentActivity activity, F fragment) {
        // Adding to the back stack lets onBackPressed return to the previous fragment, which the
        // tests rely on.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment)
                .addToBackStack("").commit();
        // Makes the fragment current at once. commit() alone only schedules it.
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    protected static Fragment current(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** Clicks the row of the list dialog on screen whose text is the value. */
    protected static void pick(FragmentActivity activity, String value) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = null;
        // Dialogs may belong to the activity or to a fragment's child manager, so both are
        // searched. The last visible one found is used.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isVisible()) dialog = (DialogFragment) f;
            if (f != null && f.getChildFragmentManager().getFragments() != null) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof DialogFragment && c.isVisible()) dialog = (DialogFragment) c;
                }
            }
        }
        assertNotNull("no dialog shown", dialog);
        ListView list = find(dialog.getDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            // Builds a fresh row with no convertView to read its text. That row, not the one on
            // screen, is passed to the click, with the position also used as the id.
            View row = list.getAdapter().getView(i, null, list);
            if (value.equals(find(row, TextView.class).getText().toString().trim())) {
                list.performItemClick(row, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail(value + " not offered");
    }

    protected static <V extends View> V find(View root, Class<V> type) {
        // Depth first, the root included. Returns the first match, or null when none.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static String text(View root, int id) {
        // A missing id ends in a NullPointerException rather than a failed assertion.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns, unlike peekNextStartedActivity,
        // which the waits use.
        return shadowOf(activity).getNextStartedActivity();
    }
}
