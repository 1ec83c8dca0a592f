/*
 * Realm model with a settable id and name; StateRealm refers to these through its area RealmList.
 */
package com.weldelin.user.parinayam.RealmObj;

import io.realm.RealmObject;

/**
 * A stored area (city) of a state.
 */
public class AreaRealm extends RealmObject {
    private String id;
    private String name;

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
}
