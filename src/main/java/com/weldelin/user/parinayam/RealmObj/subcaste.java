/*
 * Realm model with a settable id and a name; Caste links to these through caseObj, and only name
 * has a getter.
 */
package com.weldelin.user.parinayam.RealmObj;

import io.realm.RealmObject;

/**
 * A stored subcaste of a religion.
 */
public class subcaste extends RealmObject {
    private String id;
    private String name;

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
