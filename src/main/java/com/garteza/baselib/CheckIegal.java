/*
 * Validates login and registration input. Each public check returns true when the value passes,
 * and otherwise goes through fail(), which shows the reason as a short toast unless the context is
 * null. A check returns at its first failing rule, so a call shows at most one toast.
 */
package com.garteza.baselib;

import android.content.Context;
import android.text.TextUtils;

/**
 * Input checks. Each returns whether the input is acceptable; when context is not null the
 * reason for a failure is toasted, a null context checks silently.
 */
public class CheckIegal {

    public static boolean checkPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return fail(context, "请输入手机号");
        }
        //11位大陆手机号
        if (!phone.matches("1\\d{10}")) {
            return fail(context, "请输入正确的手机号");
        }
        return true;
    }

    public static boolean checkVerificationCode(Context context, String code) {
        if (TextUtils.isEmpty(code)) {
            return fail(context, "请输入验证码");
        }
        if (!code.matches("\\d{4,6}")) {
            return fail(context, "请输入正确的验证码");
        }
        return true;
    }

    public static boolean checkPwdNull(Context context, String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return fail(context, "请输入密码");
        }
        return true;
    }

    public static boolean checkPwd(Context context, String pwd) {
        // The empty check runs first, so an empty password gets the "enter password" message
        // rather than the length message. Lengths from 6 to 20 inclusive pass.
        if (!checkPwdNull(context, pwd)) {
            return false;
        }
        if (pwd.length() < 6 || pwd.length() > 20) {
            return fail(context, "密码长度为6-20位");
        }
        return true;
    }

    public static boolean checkPwdSame(Context context, String pwd, String pwd2) {
        // TextUtils.equals treats two nulls as equal, so two null fields pass here.
        if (!TextUtils.equals(pwd, pwd2)) {
            return fail(context, "两次输入的密码不一致");
        }
        return true;
    }

    public static boolean checkNameNull(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return fail(context, "请输入姓名");
        }
        return true;
    }

    /**
     * Always returns false, so callers can write return fail(...).
     */
    private static boolean fail(Context context, String msg) {
        if (context != null) {
            T.showShort(context, msg);
        }
        return false;
    }
}
