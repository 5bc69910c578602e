/*
 * Checks login form input: the email against the platform email pattern, a password of at least
 * four characters and a secret key of exactly four characters.
 */
package com.alrelor.core.utis;

import android.util.Patterns;

public class LoginUtil {
    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isPasswordValid(String password) {
        return password.length() >= 4;
    }

    public static boolean isSecretKeyValid(String secretKey) {
        return secretKey.length() == 4;
    }
}
