/*
 * Shared constants for the whole app: string keys, request and result codes, numbered states and
 * settings, all read statically. Every field except Token is a static final compile-time constant,
 * so Java copies its value into each class that reads it, and changing one means rebuilding those
 * classes too.
 */
package com.garteza.superboss.utils;

public class AppConstant {

    /**
     * Not final, so any code may reassign it at runtime and every reader sees the current value;
     * unlike the constants here, it is not copied into callers.
     */
    public static String Token = "YOUR_TOKEN";
    /**
     * Each key string is distinct, so a value stored under one key never overwrites another.
     */
    public static final String KEY_ACCESS_USERINFO = "KEY_USERINFO";
    public static final String KEY_ACCESS_LOGINBEAN = "KEY_LOGINBEAN";
    public static final String KEY_ACCESS_ISFIRST = "KEY_ISFIRST";
    public static final String KEY_ACCESS_LASTPHONE ="KEY_LASTPHONE" ;
    public static final String KEY_ACCESS_LASTVERSION ="KEY_LASTVERSION" ;
    public static final String KEY_ACCESS_BDTOKEN = "KEY_BDTOKEN" ;
    public static final String KEY_ACCESS_AGREEMENT = "KEY_AGREEMENT";
    public static final String KEY_ACCESS_TEMPLATE = "KEY_TEMPLATE" ;
    public static final String KEY_ACCESS_MINEFUNC = "KEY_MINEFUNC" ;

    public static final String LG_Code="login_Code";

    public static final String URL="url";
    public static final String TITLE="title";

    /**
     * Codes come in request/result pairs where each result is its request plus one, for example
     * 101 and 102.
     */
    public static final int INTENT_NORMAL_REQUEST=99;
    public static final int INTENT_NORMAL_RESULT=100;
    public static final int INTENT_LOGIN_REQUEST=101;
    public static final int INTENT_LOGIN_RESULT=102;
    public static final int INTENT_AUTHIDCARD_REQUEST =103;
    public static final int INTENT_AUTHIDCARD_RESULT=104;
    public static final int INTENT_CREDITCARD_REQUEST=105;
    public static final int INTENT_CREDITCARD_RESULT=106;
    public static final int INTENT_ADDRESS_REQUEST=107;
    public static final int INTENT_ADDRESS_RESULT=108;
    /**
     * Lies outside the 99 to 114 range, so it cannot match any pair code.
     */
    public static final int INTENT_ADDRESS_RESULT_EMPTY=1081;
    public static final int INTENT_APPLYPOS_REQUEST=109;
    public static final int INTENT_APPLYPOS_RESULT=110;
    public static final int INTENT_PAY_REQUEST=111;
    public static final int INTENT_PAY_RESULT=112;
    public static final int INTENT_OPERATINGUPGRADE_REQUEST=113;
    public static final int INTENT_OPERATINGUPGRADE_RESULT=114;


    /**
     * Declared out of numeric order, so compare against the named constant rather than relying on
     * order.
     */
    public static final int SENDTYPE_FORGOT=2;
    public static final int SENDTYPE_REGISTER=1;
    public static final int SENDTYPE_LOGIN=3;
    public static final int SENDTYPE_OTHER=0;

    public static final int DETELTLOGIN_SCORE=90;//登陆风控门槛
    public static final int POLICEVERIFY_SCORE=80;//报警安全风控门槛

    public static final int TERMINAL_TYPE_DYJ=2;
    public static final int TERMINAL_TYPE_NOR=0;


    public static final int PAGESIZE=20;

    /**
     * Order states run from 0 to 6 with no gaps, each value used once.
     */
    public static final int ORDERSTATE_UNPAY=0;
    public static final int ORDERSTATE_PAID=1;
    public static final int ORDERSTATE_SHIPPING=2;
    public static final int ORDERSTATE_DONE=3;
    public static final int ORDERSTATE_CLOSE=4;
    public static final int ORDERSTATE_UNPICK=5;
    public static final int ORDERSTATE_AFTERSALE=6;

    public final static int CHANNEL_DS_NORMAL=6;
    public final static int CHANNEL_DS_LARGE=7;

    /**
     * Numbered 1, 3 and 4 with no 2, so a value cannot be worked out from its place in this list.
     */
    public static final int PAY_WAY_ALI=1;
    public static final int PAY_WAY_WX=3;
    public static final int PAY_WAY_DEPOSIT=4;

    public static final int PAY_TYPE_POS=1;
    public static final int PAY_TYPE_HELICOPTER=2;

    public static final String WX_APPID="YOUR_WX_APPID";
    public static final String WX_AppSecret="YOUR_WX_APP_SECRET";

    public static final String UMPUSH_TYPE="USER_ID";
}
