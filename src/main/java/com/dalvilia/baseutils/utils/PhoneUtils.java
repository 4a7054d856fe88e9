/*
 * Validation helpers for forms: a mainland mobile-number check through a precompiled Pattern, a
 * content check for typed text, an ASCII digit check, and character tests for punctuation and
 * symbols. The several isValid and isMobile variants are plain aliases of one check each. The
 * empty-phone and test-number accessors return constant strings.
 */
package com.dalvilia.baseutils.utils;

import java.util.regex.Pattern;

/**
 * Checks the forms make on phone numbers and on typed text.
 *
 * <p>Text counts as valid when it says something: it holds at least one letter or digit
 * (Chinese characters are letters) and no emoji or other characters outside the Basic
 * Multilingual Plane, which the server does not take. Text of only spaces, punctuation or
 * symbols is not valid. Length limits are the forms' own.</p>
 */
public final class PhoneUtils {

    /**
     * Mainland China mobile number: 11 digits, starting 13 to 19.
     */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    /**
     * Telephone recorded for an account that has none (third-party sign-in without a phone).
     */
    private static final String EMPTY_PHONE = "";

    /**
     * Number of the store-review account, which signs in without an SMS code. None is set up in
     * this build, so every number gets a code.
     */
    private static final String TEST_PHONE_NUMBER = "";

    private PhoneUtils() {
    }

    /** Whether phone is a mainland mobile number, e.g. "13812345678"; no spaces or "+86". */
    public static boolean isMobile(String phone) {
        // matches must cover the whole string, so "+8613812345678" or a trailing space fails. The
        // pattern is a 1, one digit from 3 to 9, then nine digits: 11 in all.
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /** Same as {@link #isMobile(String)}. */
    public static boolean isMobileNumber(String phone) {
        return isMobile(phone);
    }

    public static String getEmptyPhone() {
        return EMPTY_PHONE;
    }

    public static String getTestPhoneNumber() {
        return TEST_PHONE_NUMBER;
    }

    /**
     * Whether text is valid as described above, e.g. "年度总结" and "Q3 plan!" are, "。。。",
     * "   " and "总结😀" are not.
     */
    public static boolean isValid(String text) {
        if (text == null) {
            return false;
        }
        boolean meaningful = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Any surrogate, high or low, marks a character outside the Basic Multilingual Plane,
            // so the whole text is rejected at once even if letters came before it.
            if (Character.isSurrogate(c)) {
                return false;
            }
            // Scanning continues after a letter is found, so a later surrogate can still reject
            // the text; "a😀" gives false.
            if (Character.isLetterOrDigit(c)) {
                meaningful = true;
            }
        }
        return meaningful;
    }

    /** A text field's content (outline, search words, document text): {@link #isValid(String)}. */
    public static boolean isValidText(String text) {
        return isValid(text);
    }

    /** A PPT topic: {@link #isValid(String)}. */
    public static boolean isValidTopic(String topic) {
        return isValid(topic);
    }

    /** A description or contact typed in a report form: {@link #isValid(String)}. */
    public static boolean isValidInput(String input) {
        return isValid(input);
    }

    /** Whether text is one or more ASCII digits, e.g. "7" or "2024"; not "", "-1" or "１". */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // This compares char codes, so full-width digits and other Unicode digits fail, unlike
            // with Character.isDigit.
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether c is a punctuation mark, ASCII or full width, e.g. ',' '。' '，' '“' '（' '-'.
     */
    public static boolean isPunctuation(char c) {
        // This uses the Unicode general category: '-' is DASH_PUNCTUATION and '_' is
        // CONNECTOR_PUNCTUATION, so both count.
        switch (Character.getType(c)) {
            case Character.CONNECTOR_PUNCTUATION:
            case Character.DASH_PUNCTUATION:
            case Character.START_PUNCTUATION:
            case Character.END_PUNCTUATION:
            case Character.INITIAL_QUOTE_PUNCTUATION:
            case Character.FINAL_QUOTE_PUNCTUATION:
            case Character.OTHER_PUNCTUATION:
                return true;
            default:
                return false;
        }
    }

    /**
     * Whether c is a symbol: maths, currency, modifier or other symbol, e.g. '+' '￥' '^' '©'.
     */
    public static boolean isSymbol(char c) {
        // Letters, digits, punctuation and spaces all give false; only the four symbol categories
        // count.
        switch (Character.getType(c)) {
            case Character.MATH_SYMBOL:
            case Character.CURRENCY_SYMBOL:
            case Character.MODIFIER_SYMBOL:
            case Character.OTHER_SYMBOL:
                return true;
            default:
                return false;
        }
    }
}
