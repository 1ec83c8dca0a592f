/*
 * Middle level of the location tree: a state's id and name plus its list of AreaItem entries.
 */
package com.weldelin.user.parinayam.Pojo;

import java.util.List;

public class StateItem {
    private String id;
    private String name;
    private List<AreaItem> area;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<AreaItem> getArea() {
        return area;
    }
}
