package com.weldelin.user.parinayam.Utils;

import android.util.Patterns;

/**
 * Text checks used by the forms.
 */
public class StringUtils {

    /** True when the text is a well-formed e-mail address. */
    public static boolean isValidEmail(String email) {
        // Null and empty are rejected first, so the matcher never gets null.
        return email != null && email.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
