/*
 * Wrapper whose field hobby holds a list of Hobbie_sub records.
 */
package com.weldelin.user.parinayam.Pojo;

import java.util.List;

public class Hobbie {
    private List<Hobbie_sub> hobby;

    public List<Hobbie_sub> getHobby() {
        return hobby;
    }
}
