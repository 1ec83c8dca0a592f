/*
 * Realm model with a settable id and name and a subcaste RealmList that starts empty, so entries
 * can be added to an unmanaged instance at once; CastMain holds these in casteobj. The id can be
 * set but has no getter.
 */
package com.weldelin.user.parinayam.RealmObj;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A stored religion with its subcastes; queried by name.
 */
public class Caste extends RealmObject {
    private String id;
    private String name;
    private RealmList<subcaste> caseObj = new RealmList<>();

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RealmList<subcaste> getCaseObj() {
        return caseObj;
    }
}
