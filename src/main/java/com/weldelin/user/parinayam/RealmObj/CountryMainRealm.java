package com.weldelin.user.parinayam.RealmObj;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The stored country list: one record whose country list holds every country.
 */
public class CountryMainRealm extends RealmObject {
    /**
     * Renaming this field changes the stored schema and needs a Realm migration.
     */
    private RealmList<CountryRealm> country = new RealmList<>();

    public RealmList<CountryRealm> getCountry() {
        return country;
    }
}
