/*
 * Wrapper whose field partner holds a list of Partner_sub records.
 */
package com.weldelin.user.parinayam.Pojo;

import java.util.List;

public class Partner {
    private List<Partner_sub> partner;

    public List<Partner_sub> getPartner() {
        return partner;
    }
}
