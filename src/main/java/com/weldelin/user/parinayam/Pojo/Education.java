/*
 * Wrapper whose single field, education, holds a list of Education_sub records.
 */
package com.weldelin.user.parinayam.Pojo;

import java.util.List;

public class Education {
    private List<Education_sub> education;

    public List<Education_sub> getEducation() {
        return education;
    }
}
