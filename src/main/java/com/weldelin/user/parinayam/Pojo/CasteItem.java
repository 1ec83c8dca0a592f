/*
 * Read-only caste entry: id, name and a nested list of SubcasteItem; MainCast holds a list of
 * these.
 */
package com.weldelin.user.parinayam.Pojo;

import java.util.List;

public class CasteItem {
    private String id;
    private String name;
    private List<SubcasteItem> subcaste;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SubcasteItem> getSubcaste() {
        return subcaste;
    }
}
