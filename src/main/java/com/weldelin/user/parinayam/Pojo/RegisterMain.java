/*
 * Wrapper whose field register holds a list of RegisterItem entries.
 */
package com.weldelin.user.parinayam.Pojo;

import java.util.List;

public class RegisterMain {
    private List<RegisterItem> register;

    public List<RegisterItem> getRegister() {
        return register;
    }
}
