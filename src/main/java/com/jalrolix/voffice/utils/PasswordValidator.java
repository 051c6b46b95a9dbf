/*
 * Checks a password against length bounds and optional character-class demands. create stores the
 * five settings; validate, or its alias isValid, first rejects null or out-of-range lengths, then
 * scans each character once and compares the classes it found with the ones required.
 */
package com.jalrolix.voffice.utils;

/**
 * Password rule of the change-password screens: a length between the minimum and maximum and,
 * as asked for, at least one special character (~ ! @ # $ % ^ & * ( ) _ + | \ - = { } [ ] : " ; .
 * < > ? ' / ,), one capital letter and one digit.
 */
public class PasswordValidator {
    public static final String SPECIAL_CHARACTERS = "~!@#$%^&*()_+|\\-={}[]:\";.<>?'/,";

    private final boolean needSpecial;
    private final boolean needCapital;
    private final boolean needDigit;
    private final int minLength;
    private final int maxLength;

    private PasswordValidator(boolean needSpecial, boolean needCapital, boolean needDigit, int minLength, int maxLength) {
        this.needSpecial = needSpecial;
        this.needCapital = needCapital;
        this.needDigit = needDigit;
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    public static PasswordValidator create(boolean needSpecial, boolean needCapital, boolean needDigit, int minLength, int maxLength) {
        return new PasswordValidator(needSpecial, needCapital, needDigit, minLength, maxLength);
    }

    public boolean validate(String password) {
        // Both bounds are inclusive and counted in UTF-16 chars: with min 8 and max 20, lengths 8
        // and 20 pass while 7 and 21 fail.
        if (password == null || password.length() < minLength || password.length() > maxLength) {
            return false;
        }
        boolean special = false, capital = false, digit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            // The else-if chain counts each character toward one class only, testing special
            // first; "Ab1!" sets all three flags.
            if (SPECIAL_CHARACTERS.indexOf(c) >= 0) special = true;
            else if (Character.isUpperCase(c)) capital = true;
            else if (Character.isDigit(c)) digit = true;
        }
        return (!needSpecial || special) && (!needCapital || capital) && (!needDigit || digit);
    }

    public boolean isValid(String password) {
        return validate(password);
    }
}
