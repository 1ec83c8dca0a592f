/*
 * Realm model of a country: a settable id and name and a states RealmList that starts empty, so
 * StateRealm entries can be added to a new unmanaged instance straight away. CountryMainRealm
 * holds these in its country list.
 */
package com.weldelin.user.parinayam.RealmObj;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A stored country with its states; queried by id.
 */
public class CountryRealm extends RealmObject {
    private String id;
    private String name;
    private RealmList<StateRealm> states = new RealmList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RealmList<StateRealm> getStates() {
        return states;
    }
}
