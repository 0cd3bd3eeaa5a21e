/*
 * Validates the ID once in the constructor and stores the result, so the getters only report it.
 * check() runs four tests in order and returns at the first failure, setting errMsg to the
 * matching message. The input is trimmed and upper-cased first, so a lowercase trailing x is
 * accepted; null becomes "" and fails the format test.
 */
package com.garteza.baselib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Checks an 18-digit mainland ID number: format, province code, birth date and the ISO 7064
 * MOD 11-2 check character. isCorrect() is 0 when valid, otherwise the number of the failed
 * check, and getErrMsg() says why.
 */
public class IdCardUtils {

    public static final int OK = 0;
    public static final int ERR_FORMAT = 1;
    public static final int ERR_PROVINCE = 2;
    public static final int ERR_BIRTHDAY = 3;
    public static final int ERR_CHECK_CODE = 4;

    /**
     * The allowed values of the first two digits; any other prefix fails with ERR_PROVINCE.
     */
    private static final List<String> PROVINCES = Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65",
            "71", "81", "82");
    /**
     * One weight for each of the first 17 digits. The weighted sum mod 11 picks the expected last
     * character from CHECK_CODES.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    private int code;
    /**
     * Stays "" when the number is valid.
     */
    private String errMsg = "";

    public IdCardUtils(String idCard) {
        code = check(idCard == null ? "" : idCard.trim().toUpperCase(Locale.ROOT));
    }

    public int isCorrect() {
        return code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    private int check(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            errMsg = "身份证号码应为18位数字（最后一位可为X）";
            return ERR_FORMAT;
        }
        if (!PROVINCES.contains(id.substring(0, 2))) {
            errMsg = "身份证地区编码错误";
            return ERR_PROVINCE;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Non-lenient parsing rejects dates that don't exist, such as 19990230, instead of rolling
        // them into March.
        format.setLenient(false);
        try {
            Date birthday = format.parse(id.substring(6, 14));
            // Birth dates after the current time, or with a year before 1900, are also rejected.
            if (birthday.after(new Date()) || Integer.parseInt(id.substring(6, 10)) < 1900) {
                errMsg = "身份证出生日期无效";
                return ERR_BIRTHDAY;
            }
        } catch (ParseException e) {
            errMsg = "身份证出生日期无效";
            return ERR_BIRTHDAY;
        }
        int sum = 0;
        // The format test ensures the first 17 characters are digits, so subtracting '0' gives
        // their numeric values.
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // A remainder of 2 selects 'X' and a remainder of 0 selects '1'. The selected character
        // must equal the 18th character.
        if (CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
            errMsg = "身份证校验码错误";
            return ERR_CHECK_CODE;
        }
        return OK;
    }
}
