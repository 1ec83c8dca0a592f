/*
 * Read-only id and name pair, listed under a StateItem's area field.
 */
package com.weldelin.user.parinayam.Pojo;

public class AreaItem {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
