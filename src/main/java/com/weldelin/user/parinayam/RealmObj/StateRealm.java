/*
 * Realm model of a state between country and area: a settable id and name, and an area RealmList
 * that starts empty so AreaRealm entries can be added to an unmanaged instance at once.
 * CountryRealm links to it through states.
 */
package com.weldelin.user.parinayam.RealmObj;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A stored state with its areas; queried by id.
 */
public class StateRealm extends RealmObject {
    private String id;
    private String name;
    private RealmList<AreaRealm> area = new RealmList<>();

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

    public RealmList<AreaRealm> getArea() {
        return area;
    }
}
