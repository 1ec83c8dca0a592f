/*
 * Keeps one shared controller that opens the default Realm once, in its private constructor.
 * with() is synchronized, so racing first calls still build only one controller, and every caller
 * then gets the same Realm.
 */
package com.weldelin.user.parinayam.Utils;

import android.app.Activity;

import io.realm.Realm;

/**
 * Hands the screens the app's Realm instance.
 */
public class RealmController {
    private static RealmController instance;
    private final Realm realm;

    private RealmController() {
        realm = Realm.getDefaultInstance();
    }

    public static synchronized RealmController with(Activity activity) {
        if (instance == null) {
            instance = new RealmController();
        }
        return instance;
    }

    public Realm getRealm() {
        return realm;
    }
}
