/*
 * Wrapper whose field location holds a list of Location_sub records.
 */
package com.weldelin.user.parinayam.Pojo;

import java.util.List;

public class Location {
    private List<Location_sub> location;

    public List<Location_sub> getLocation() {
        return location;
    }
}
