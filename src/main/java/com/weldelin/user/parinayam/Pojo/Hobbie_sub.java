/*
 * Single-field record holding hobbies as one String value.
 */
package com.weldelin.user.parinayam.Pojo;

public class Hobbie_sub {
    private String hobbies;

    public String getHobbies() {
        return hobbies;
    }
}
