/*
 * Wrapper whose single field, family, holds a list of Family_sub records.
 */
package com.weldelin.user.parinayam.Pojo;

import java.util.List;

public class Family {
    private List<Family_sub> family;

    public List<Family_sub> getFamily() {
        return family;
    }
}
