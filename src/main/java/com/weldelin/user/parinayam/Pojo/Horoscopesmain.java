/*
 * Wrapper whose field horoscopes holds a list of Horoscope records.
 */
package com.weldelin.user.parinayam.Pojo;

import java.util.List;

public class Horoscopesmain {
    private List<Horoscope> horoscopes;

    public List<Horoscope> getHoroscopes() {
        return horoscopes;
    }
}
