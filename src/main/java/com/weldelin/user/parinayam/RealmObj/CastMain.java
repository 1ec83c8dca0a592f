package com.weldelin.user.parinayam.RealmObj;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The stored religion list: one record whose casteobj holds every religion (Caste).
 */
public class CastMain extends RealmObject {
    /**
     * Starts empty so religions can be added before the record is stored.
     */
    private RealmList<Caste> casteobj = new RealmList<>();

    public RealmList<Caste> getCasteobj() {
        return casteobj;
    }
}
