/*
 * Wrapper whose field caste holds the list of CasteItem entries.
 */
package com.weldelin.user.parinayam.Pojo;

import java.util.List;

public class MainCast {
    private List<CasteItem> caste;

    public List<CasteItem> getCaste() {
        return caste;
    }
}
