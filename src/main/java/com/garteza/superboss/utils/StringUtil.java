package com.garteza.superboss.utils;

import com.garteza.superboss.present.GuideP;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * String, money and signing helpers. Plain Java only (no Android classes), because the test
 * server checks request signatures with this very class.
 */
public class StringUtil {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern DOUBLE_NUMBER = Pattern.compile("^[-+]?(\\d+(\\.\\d*)?|\\.\\d+)$");

    /**
     * Sign of a request without a login token (the app key is used instead).
     */
    public static String getSignToken(Map<String, ?> params) {
        return getSignToken(params, null);
    }

    /**
     * Sign of a request: md5 over "key=value" pairs joined with "&amp;", sorted by key, leaving out
     * the key "Sign" and null or empty values, followed by the token (or the app key when there is
     * no token). Lower-case hex.
     * Example: {UserId=7, Index=1} with token "abc" signs "Index=1&amp;UserId=7abc".
     */
    public static String getSignToken(Map<String, ?> params, String token) {
        TreeMap<String, String> sorted = new TreeMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                String key = String.valueOf(entry.getKey());
                if ("Sign".equals(key) || entry.getValue() == null) {
                    continue;
                }
                String value = String.valueOf(entry.getValue());
                if (value.isEmpty()) {
                    continue;
                }
                sorted.put(key, value);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        sb.append(token == null || token.isEmpty() ? GuideP.SignKey : token);
        return md5(sb.toString());
    }

    /**
     * md5 of the UTF-8 bytes as lower-case hex; null is treated as "".
     */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Fen to yuan with two decimals: 1234 gives "12.34", 5 gives "0.05".
     */
    public static String fen2Yuan(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2, RoundingMode.UNNECESSARY).toPlainString();
    }

    /**
     * Fen to yuan without trailing zeros: 1200 gives "12", 1230 gives "12.3".
     */
    public static String fen2YuanShort(long fen) {
        return subZeroAndDot(fen2Yuan(fen));
    }

    /**
     * Yuan text to fen, rounded half up: "12.345" gives 1235. Text that is not a number gives 0.
     */
    public static int yuan2fen(String yuan) {
        if (!isDoubleNumber(yuan == null ? null : yuan.trim())) {
            return 0;
        }
        return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    /**
     * Two decimals, rounded half up, always with a dot: 3.14159 gives "3.14".
     */
    public static String format2Decimal(double value) {
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * Drops trailing zeros of the decimal part and then a dangling dot: "1.50" gives "1.5",
     * "2.00" gives "2". Text without a dot is returned unchanged.
     */
    public static String subZero(String number) {
        return subZeroAndDot(number);
    }

    /**
     * Drops trailing zeros of the decimal part and then a dangling dot: "1.50" gives "1.5",
     * "2.00" gives "2", "10" stays "10".
     */
    public static String subZeroAndDot(String number) {
        if (number == null || number.indexOf('.') < 0) {
            return number;
        }
        return number.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    /**
     * Pads text on the left with '0' up to width: ("7", 2) gives "07".
     */
    public static String fillLeft(String text, int width) {
        StringBuilder sb = new StringBuilder(text == null ? "" : text);
        while (sb.length() < width) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /**
     * The current time in the given SimpleDateFormat pattern, e.g. "yyyy-MM-dd".
     */
    public static String getDataTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * Masks the middle of a phone number: "13800000000" gives "138****0000". Shorter text than 8
     * characters is returned unchanged.
     */
    public static String hideMiddleString(String text) {
        if (text == null || text.length() < 8) {
            return text;
        }
        return text.substring(0, 3) + "****" + text.substring(text.length() - 4);
    }

    /**
     * Keeps the first character and masks the rest: "张三丰" gives "张**".
     */
    public static String hideName(String name) {
        if (name == null || name.length() < 2) {
            return name;
        }
        StringBuilder sb = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /**
     * True for non-empty text made of digits only.
     */
    public static boolean isNumber(String text) {
        if (isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) < '0' || text.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the text parses as a long.
     */
    public static boolean isLong(String text) {
        if (isEmpty(text)) {
            return false;
        }
        try {
            Long.parseLong(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * True for a plain decimal number such as "12", "12.5", "-0.3" or ".5".
     */
    public static boolean isDoubleNumber(String text) {
        return text != null && DOUBLE_NUMBER.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
