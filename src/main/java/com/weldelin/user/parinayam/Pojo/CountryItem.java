/*
 * Top of the location tree: a country's id and name plus its StateItem list, each of which nests
 * AreaItem entries.
 */
package com.weldelin.user.parinayam.Pojo;

import java.util.List;

public class CountryItem {
    private String id;
    private String name;
    private List<StateItem> states;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<StateItem> getStates() {
        return states;
    }
}
