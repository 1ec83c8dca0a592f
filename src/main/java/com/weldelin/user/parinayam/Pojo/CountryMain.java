/*
 * Wrapper whose field country holds the CountryItem list at the root of the location tree.
 */
package com.weldelin.user.parinayam.Pojo;

import java.util.List;

public class CountryMain {
    private List<CountryItem> country;

    public List<CountryItem> getCountry() {
        return country;
    }
}
