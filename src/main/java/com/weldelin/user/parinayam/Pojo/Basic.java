/*
 * Wrapper whose single field, basic, holds a list of Basic_sub records.
 */
package com.weldelin.user.parinayam.Pojo;

import java.util.List;

public class Basic {
    private List<Basic_sub> basic;

    public List<Basic_sub> getBasic() {
        return basic;
    }
}
