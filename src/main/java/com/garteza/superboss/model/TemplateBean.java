/*
 * Gathers the Chinese display text for the app's screens, one public String field per label,
 * grouped under the screen headings in its comments. The fields are instance fields that are
 * neither static nor final. Each new TemplateBean therefore starts with these defaults, and code
 * holding an instance can overwrite a label without affecting other instances. A few fields hold
 * digit strings rather than words, and callers have to parse or compare these as strings.
 */
package com.garteza.superboss.model;

public class TemplateBean {

    /**
     * --------------------------
     * Home页面
     * --------------------------
     */
    public String HOME_FUNC="综合服务";
    public String HOME_PRODUCTMANAGER_APPLYORDER="用户订单";


    /**
     * --------------------------
     * Mine页面
     * --------------------------
     */
    public String MINE_INFO="我的资料";
    public String MINE_INFO_AVATAR="头像";
    public String MINE_INFO_LOGINPWD="登录密码";
    public String MINE_INFO_NICKNAME="会员昵称";
    public String MINE_INFO_AUTH="资料认证";
    public String MINE_INFO_ADDRESS="收货地址";
    public String MINE_INFO_BANK="结算卡";
    /**
     * Unlike its neighbours, this holds the digit string "1" rather than a label, so code using it
     * works with a String, not an int.
     */
    public String MINE_INFO_NEEDAUTH ="1";
    public String MINE_ORDERMANAGER="订单管理";
    public String MINE_ORDERMANAGER_MINE="我的订单";
    public String MINE_ORDERMANAGER_LOWER="下级订单";
    /**
     * The class keeps no array or count of these tab titles, so their order on screen is not fixed
     * here.
     */
    public String MINE_ORDERMANAGER_TAB_QUANBU="全部";
    public String MINE_ORDERMANAGER_TAB_DAIFAHUO="待发货";
    public String MINE_ORDERMANAGER_TAB_DAIFUKUAN="待付款";
    public String MINE_ORDERMANAGER_TAB_YIFAHUO="已发货";
    public String MINE_ORDERMANAGER_TAB_XIANXIA="线下自提";
    public String MINE_ORDERMANAGER_TAB_SHOUHOU="售后";
    public String MINE_ORDERMANAGER_TAB_YIGUANBI="已关闭";



    public String MINE_TRADE="我的交易";
    public String MINE_TRADE_PAYMENT="收款记录";
    public String MINE_TRADE_RECEIVE="到账记录";

    public String MINE_LEAGUE="招商加盟";
    public String MINE_MESSAGE="消息中心";
    public String MINE_ABOUT="关于我们";
    public String MINE_HOTLINE="客服热线";
    public String MINE_AGREEMENT="隐私政策&用户协议";
    public String MINE_UPGRADE="版本更新";
    public String MINE_EXIT="退出登录";


    /**
     *
     * --------------------------
     * Home界面刷卡页面
     * --------------------------
     */
    public String HOME_RECEIVE_UNBIND="您尚未绑定卡。";


    /**
     * --------------------------
     * Home界面首页,我的伙伴页面
     * --------------------------
     */
    public String HOME_UNAUTH="您尚未实名认证通过，请先完成认证。";

    public String USER_TOTALCOUNT="累计总用户（个）";
    public String USER_DIRECTCOUNT="直推用户（个）";
    public String USER_INDIRECTCOUNT="间推用户（个）";
    public String USER_DIRECT="直推";
    public String USER_INDIRECT="间推";
    public String USER_TRADE_TOTAL="交易汇总";
    public String USER_LEVEL_MGR="等级管理";

    /**
     * --------------------------
     * 底部导航
     * --------------------------
     */
    public String HOME_TITLE="超级推";
    public String TEAM_TITLE="我的团队";
    /**
     * Has the same text as NAVIGATION_EARNINGS but is a separate field, so editing one leaves the
     * other unchanged.
     */
    public String EARNINGS_TITLE="收益";
    public String NAVIGATION_HOME="首页";
    public String NAVIGATION_TEAM="数据";
    public String NAVIGATION_EARNINGS="收益";
    public String NAVIGATION_MINE="我的";

    /**
     * --------------------------
     * 交易平台(HYMPlatform)
     * --------------------------
     */
    public String HYMPLATFORM_MAIN_INCOME="收益钱包";
    public String HYMPLATFORM_MAIN_MONTH_INCOME="本月收益(元)";
    public String HYMPLATFORM_MAIN_TRADE="我的业绩";
    public String HYMPLATFORM_MAIN_TOTAL_TRADE="累计交易量（元）";
    public String HYMPLATFORM_MAIN_TOTAL_ACTIVE="累计激活数（个）";
    public String HYMPLATFORM_MAIN_SUB="关联运营中心数据";
    public String HYMPLATFORM_MAIN_MINE="我的运营中心：";
    public String HYMPLATFORM_MAIN_HISTORY="历史明细";
    public String HYMPLATFORM_MAIN_MONTH_TRADE="当月交易量（元）";
    public String HYMPLATFORM_MAIN_MONTH_ACTIVE="当月激活数（个）";
    public String HYMPLATFORM_TRADE_MONTH_TITLE="近半年明细";
    public String HYMPLATFORM_TRADE_AMOUNT="交易量";
    public String HYMPLATFORM_TRADE_ACTIVE="激活数";
    public String HYMPLATFORM_TRADE_DETAIL_TITLE="收益明细";
    public String HYMPLATFORM_TRADE_DETAIL_TYPE="收益类型";
    public String HYMPLATFORM_TRADE_DETAIL_INCOME="本月收益（元）";
    public String HYMPLATFORM_TRADE_DATA_TITLE="数据明细";
    public String HYMPLATFORM_TRADE_INCOME_TITLE="收益明细";
    /**
     * Same text as HYMPLATFORM_TRADE_DATA_TITLE, and HYMPLATFORM_TRADE_INCOME_TITLE matches
     * HYMPLATFORM_TRADE_DETAIL_TITLE. Each pair is two independent fields that must be edited
     * separately to stay alike.
     */
    public String HYMPLATFORM_TRADE_HISTORY_TITLE="数据明细";

    /**
     * Labels ending in a full-width colon, like this one and POS_COST_PRICE_TITLE, already contain
     * their separator, so a value placed after them needs none.
     */
    public String CAT_RATE_TITLE="扫码详解：";
    public String POS_COST_PRICE_TITLE="采购价：";
    public String HYMPLATFORM_MAIN_MORE="更多";


    /**
     * --------------------------
     * 交易平台(CATGasStation)
     * --------------------------
     */
    public String HYMPLATFORM_MAIN_CASH="余额提现";
    public String HYMPLATFORM_MAIN_TOTAL_GAS_AMOUNT="累计加油额（元）";
    public String HYMPLATFORM_MAIN_TOTAL_USER_COUNT="累计推荐用户数（个）";
    public String HYMPLATFORM_MAIN_MONTH_GAS_AMOUNT="当月加油额（元）";
    public String HYMPLATFORM_MAIN_MONTH_USER_COUNT="当月推荐用户数（个）";
    public String HYMPLATFORM_HISTORY_MONTH_TITLE="近半年明细";
    public String HYMPLATFORM_HISTORY_ORDER_TYPE="订单类型";
    public String HYMPLATFORM_HISTORY_ORDER_RECORD="订单记录";

    public String HYMPLATFORM_MAIN_TOTAL_INCOME="累计收益(元)";

    /**
     * --------------------------
     * 交易平台(Team)
     * --------------------------
     */
    public String TEAM_DETAIL="明细";
    public String TEAM_DATE_TODAY="当日数据";
    public String TEAM_DATE_YESTERDAY="昨日数据";
    public String TEAM_DATE_MONTH="本月数据";
    public String TEAM_DATE_OTHER="选择日期";
    /**
     * Same text as ANKE_TEAM_DETAIL further down, but held in a separate field.
     */
    public String TEAM_PERFORMANCE_MONTH_TEAM="团队业绩明细";
    public String TEAM_PERFORMANCE_MONTH_PERSONAL="直营业绩明细";
    public String TEAM_SUMMARY="汇总（用户数）：";
    public String TEAM_UNACTIVE="总未激活（台）：";
    public String TEAM_DATA="数据：";



    /**
     * --------------------------
     * 交易平台(Earnings)
     * --------------------------
     */
    public String EARNINGS_SUB_TITLE="汇总";
    public String EARNINGS_DATE_YESTERDAY="昨日";
    public String EARNINGS_DATE_MONTH="本月";
    public String EARNINGS_DATE_TOTAL="累计";

    public String NAVIGATION_SHARE="分享";

    public String GAS_XIAOJU_APPID="YOUR_XIAOJU_APP_ID";

    /**
     * 主页
     */
    public String HOME_CUSTOMER_SERVICE="客服";

    /**
     * 抵用金
     */
    public String DYJ_TITLE="循环领机抵用金";
    public String DYJ_BALANCE="抵用金";
    public String DYJ_USED="已消费抵用金";
    public String DYJ_RULE="抵用金使用规则";
    public String DYJ_DETAIL="抵用金明细";
    public String DYJ_RECORD="抵用金记录";
    public String DYJ_DETAIL_TIME="时间";
    public String DYJ_DETAIL_NO="机具编号";
    public String DYJ_DETAIL_ACTIVE="重复/同卡激活";
    public String DYJ_RECORD_TIME="使用时间";
    public String DYJ_RECORD_MONEY="抵用金";
    /**
     * DYJ_BALANCE and DYJ_RECORD_MONEY share the plain wording, while this one appends the yuan
     * unit in ASCII parentheses.
     */
    public String DYJ_DETAIL_MONEY="抵用金(元)";

    public String MAIN_SHARE_MONEY="分享赚钱";
    public String MAIN_MY_ORDER="我的订单";
    public String MAIN_PROMOTION_MATERIALS="推广素材";

    /**
     * 机具
     */
    public String TERMINAL_ACTIVE_TITLE="激活管理";
    public String TERMINAL_ACTIVE_SEARCH_HINT="搜索终端号、置换、非押";
    public String TERMINAL_TYPE_TITLE = "机具型号";
    public String TERMINAL_MERCHANT_TITLE = "商户名称";
    public String TERMINAL_TODAY_TRADE = "当日交易额";
    public String TERMINAL_ACTIVE_TIME= "注册时间";
    public String TERMINAL_CURRENT_MONTH_ACTIVE ="本月激活数:";
    public String TERMINAL_MAIN_TITLE ="机具管理:";
    public String TERMINAL_HALFYEAR_TRADE_TITLE ="累计半年总交易:";
    public String TERMINAL_HALFYEAR_TRADE_AMOUNT ="累计总交易（元）";
    public String TERMINAL_HALFYEAR_DETAILS ="近半年明细";

    public String ANKE_TEAM_DETAIL = "团队业绩明细";
    public String ANKE_DIRECT_TITLE = "个人直推业绩：";
    public String ANKE_TRADE_TOTAL = "交易额汇总：";
    public String ANKE_TEAM_TRADE_TITLE = "团队业绩：";

    /**
     * 购物
     */
    public String POS_ONLINE_TITLE="在线商城：";
    public String SHOP_SHOP_CART_BTN="购物车";
    public String SHOP_POLICY="政策表";
    public String SHOP_NEW_ICON="";

    /**
     * 奖励
     */
    public String AWARD_PLATFORM_TITLE="平台奖励";
    public String AWARD_PROFIT_TITLE="分润奖励";
    public String AWARD_ACTIVE_TITLE="激活奖励";
    public String AWARD_TITLE_TIPS="";

    /**
     * 收益明细
     */
    public String INCOME_HOME_SECTION_TITLE="收益明细";

    /**
     * 购物车
     */
    public String COMMODITY_STOCKS="更多库存";
    public String SHOPPING_CART_EMPTY="没有商品数据";
    /**
     * Holds the whole freight note as one sentence. The quantities written in it are only text,
     * and nothing in this class checks an order against them.
     */
    public String SHOPPING_CART_FREIGHT="运费说明： 单次采购POS机5台起，码牌50个起包邮，抵用金兑换，加急到付。";

    /**
     * 机具管理
     */
    public String TerminalManagerTotalHint="活动机具总计（台）";
    public String TerminalManagerUnDistribute="已下发";
    public String TerminalManagerDistribute="可下发";
    public String TerminalManagerSearchHint="查询机具";
    public String TerminalManagerActivated="已激活";
    public String TerminalManagerUnActivate="未激活";

    /**
     *  商家详情
     */
    public String MerchantDetailServiceLimit = "服务限额";

    /**
     * 订单主页
     */
    public String OrderLeftHint = "交易明细";
    public String OrderRightHint = "交易汇总";
    /**
     * These three hold digit strings, not ints, so code needing numbers must parse them. For
     * example, Integer.parseInt on "3" yields 3, and an edit to a non-digit value would make that
     * call throw NumberFormatException.
     */
    public String OrderDetailQueryMonthSpan = "1";
    public String OrderDetailQueryMonthRecently = "3";
    public String OrderGatherQueryMonthRecently = "6";

    /**
     * 数据页面
     */
    public String DataHalfYearTradeAmountTitle = "近6个月累计交易(万)";
    public String DataMonthTradeAmountTitle = "本月交易（万）";
    public String DataTotalActivePosCountTitle = "累计激活（户）";
    public String DataMonthActivePosCountTitle = "本月激活（户）";
    public String DataTotalPosCountTitle = "产品总数";
    public String DataActivePosCountTitle = "已激活";
    public String DataUnActivePosCountTitle = "未激活";

    /**
     * 下拉选择
     */
    public String ActiveActive = "激活返现查询";
    public String ActiveReward = "激活奖励查询";

    /**
     * 奖励返现
     */
    public String ActiveActiveCashback = "激活返现：";
    public String ActiveRewardCashback = "达标奖励：";

    /**
     * 总交易类型
     */
    public String ORDER_TOTAL_TRADE_TYPE = "交易方式";

}
