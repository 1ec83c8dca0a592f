/*
 * Single-field record holding one horoscope value as a String.
 */
package com.weldelin.user.parinayam.Pojo;

public class Horoscope {
    private String horoscope;

    public String getHoroscope() {
        return horoscope;
    }
}
