/*
 * Serializable holder of an Items list that starts empty rather than null; the getter returns that
 * same list, so callers add to it directly.
 */
package com.weldelin.user.parinayam.Pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DialogItemclass implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Items> itemcalss = new ArrayList<>();

    public List<Items> getItemcalss() {
        return itemcalss;
    }
}
