/*
 * Declares, as a Retrofit interface, the HTTP calls the app makes to its server. Each method pairs
 * a relative path with GET or POST and takes one map of named arguments. GET methods put the map
 * in the URL query string; POST methods are form-encoded and send it as the request body. Each
 * call returns an RxJava Flowable that yields the server reply, converted into a BaseEntity
 * wrapping the payload type named in the generics. The interface holds no state and imposes no
 * call order; the callers that build the maps decide which keys each endpoint receives.
 */
package com.garteza.superboss.net;

import cn.droidlover.xdroidmvp.net.BaseEntity;

import com.garteza.superboss.model.ALIPay;
import com.garteza.superboss.model.ActiveCashbackBean;
import com.garteza.superboss.model.ActiveModifyBean;
import com.garteza.superboss.model.ActiveRewardBean;
import com.garteza.superboss.model.ActiveSummaryBean;
import com.garteza.superboss.model.ActiveTaskDetailBean;
import com.garteza.superboss.model.ActiveTypeBean;
import com.garteza.superboss.model.AddressBean;
import com.garteza.superboss.model.AgentComplexBean;
import com.garteza.superboss.model.AgentDataBean;
import com.garteza.superboss.model.AgentOrderBean;
import com.garteza.superboss.model.AgentSimpleBean;
import com.garteza.superboss.model.AnKeBean;
import com.garteza.superboss.model.ApplyPosBean;
import com.garteza.superboss.model.ApplyPosBuyBean;
import com.garteza.superboss.model.AreaBean;
import com.garteza.superboss.model.BankSupportBean;
import com.garteza.superboss.model.BelongTypeBean;
import com.garteza.superboss.model.BuyOrderBean;
import com.garteza.superboss.model.CartBean;
import com.garteza.superboss.model.CheckInfoBean;
import com.garteza.superboss.model.CodeTerminalSNBean;
import com.garteza.superboss.model.CreateAgentOrderBean;
import com.garteza.superboss.model.CreateOrderResult;
import com.garteza.superboss.model.DataBean;
import com.garteza.superboss.model.DepositBean;
import com.garteza.superboss.model.DepositRecordBean;
import com.garteza.superboss.model.DepositUsedRecordBean;
import com.garteza.superboss.model.EarningsBean;
import com.garteza.superboss.model.EarningsDetailBean;
import com.garteza.superboss.model.EarningsSummaryBean;
import com.garteza.superboss.model.EnumBean;
import com.garteza.superboss.model.GatherSummaryBean;
import com.garteza.superboss.model.HalfYearData;
import com.garteza.superboss.model.HelicopterBean;
import com.garteza.superboss.model.HomeBean;
import com.garteza.superboss.model.HymPlatformBean;
import com.garteza.superboss.model.LaunchBean;
import com.garteza.superboss.model.LevelInfoBean;
import com.garteza.superboss.model.LoginBean;
import com.garteza.superboss.model.LuckRateBean;
import com.garteza.superboss.model.LuckWinBean;
import com.garteza.superboss.model.MerchantBean;
import com.garteza.superboss.model.MerchantSummaryBean;
import com.garteza.superboss.model.MessageBean;
import com.garteza.superboss.model.MineFuncBean;
import com.garteza.superboss.model.MyTeamBean;
import com.garteza.superboss.model.MyUserBean;
import com.garteza.superboss.model.MyUserSubBean;
import com.garteza.superboss.model.OperatingEarningBean;
import com.garteza.superboss.model.OperatingHistoryBean;
import com.garteza.superboss.model.OperatingHomeBean;
import com.garteza.superboss.model.OrderBean;
import com.garteza.superboss.model.OrderDetailBean;
import com.garteza.superboss.model.OrderGatherBean;
import com.garteza.superboss.model.OrderListBean;
import com.garteza.superboss.model.PayDepositBean;
import com.garteza.superboss.model.PayOrderBean;
import com.garteza.superboss.model.PayOrderDetailBean;
import com.garteza.superboss.model.PayTypeBean;
import com.garteza.superboss.model.PersonalDetailBean;
import com.garteza.superboss.model.PersonalDetailTotalBean;
import com.garteza.superboss.model.PersonalTypeBean;
import com.garteza.superboss.model.PosDetailBean;
import com.garteza.superboss.model.PosListBean;
import com.garteza.superboss.model.PosOrderBean;
import com.garteza.superboss.model.ProductManagerBean;
import com.garteza.superboss.model.ProfitSetBean;
import com.garteza.superboss.model.RateModifyBean;
import com.garteza.superboss.model.RePaymentBean;
import com.garteza.superboss.model.ReceiveRecordBean;
import com.garteza.superboss.model.ReceiveScanBankBean;
import com.garteza.superboss.model.RewardActivatedBean;
import com.garteza.superboss.model.RewardBean;
import com.garteza.superboss.model.RewardDetailBean;
import com.garteza.superboss.model.SearchDateBean;
import com.garteza.superboss.model.SearchPayWayBean;
import com.garteza.superboss.model.SettlementBean;
import com.garteza.superboss.model.ShareImageBean;
import com.garteza.superboss.model.StandardBean;
import com.garteza.superboss.model.TeamDetailBean;
import com.garteza.superboss.model.TeamDetailTotalBean;
import com.garteza.superboss.model.TemplateBean;
import com.garteza.superboss.model.TerminalActivatedBean;
import com.garteza.superboss.model.TerminalActiveRecordBean;
import com.garteza.superboss.model.TerminalActiveTypeBean;
import com.garteza.superboss.model.TerminalBean;
import com.garteza.superboss.model.TerminalEditBean;
import com.garteza.superboss.model.TerminalHalfYearDetailBean;
import com.garteza.superboss.model.TerminalModuleBean;
import com.garteza.superboss.model.TerminalReceiverBean;
import com.garteza.superboss.model.TerminalSummaryBean;
import com.garteza.superboss.model.TradePayBean;
import com.garteza.superboss.model.TradeSettleBean;
import com.garteza.superboss.model.UpgradeBean;
import com.garteza.superboss.model.UpgradeRecordsBean;
import com.garteza.superboss.model.UserInfoBean;
import com.garteza.superboss.model.UserPosTypeBean;
import com.garteza.superboss.model.WXPayBean;
import com.garteza.superboss.model.WalletRecordBean;
import com.garteza.superboss.model.WithdrawBean;
import com.garteza.superboss.present.PosCountBean;
import com.garteza.superboss.promotion.GroupDetailBean;
import com.garteza.superboss.promotion.PromotionLeftBean;
import com.garteza.superboss.promotion.PromotionListBean;
import com.garteza.superboss.recommend.NewBean;
import com.garteza.superboss.recommend.TradeOrderBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation of this interface at runtime from the annotations, so nothing
 * here runs on its own. The paths have no leading slash, so they resolve against the base URL
 * given to the Retrofit builder, and that URL must end in '/'. The Flowable returns need an RxJava
 * 2 call adapter on the same builder. Each method call gives a new cold Flowable: no request is
 * sent until it is subscribed to, and subscribing twice sends the request twice. A non-2xx reply
 * or a network failure arrives through onError, not as an item.
 */
public interface NetService {
    //app启动接口
    @GET("Home/GetStartupInfo")
    Flowable<BaseEntity<List<LaunchBean>>> GetStartupInfo(@QueryMap Map<String, Object> args);

    //获取主页数据
    @GET("Home/MainV2Info")
    Flowable<BaseEntity<HomeBean>> MainInfo(@QueryMap Map<String, Object> args);

    //获取系统模块权限信息
    @GET("Home/GetAppTitles")
    Flowable<BaseEntity<TemplateBean>> GetAppTitles(@QueryMap Map<String, Object> args);

    //获取银行信息
    @GET("Home/GetBanks")
    Flowable<BaseEntity<List<BankSupportBean>>> GetBanks(@QueryMap Map<String, Object> args);

    //获取所有模块信息
    @GET("home/GetCenterMenu")
    Flowable<BaseEntity<List<MineFuncBean>>> GetCenterMenu(@QueryMap Map<String, Object> args);

    //分享图
    @GET("Merchant/GetShareImage")
    Flowable<BaseEntity<ShareImageBean>> GetShareImage(@QueryMap Map<String, Object> args);

    //获取开通的第三方平台
    @GET("Home/GetHymPlatform")
    Flowable<BaseEntity<HymPlatformBean>> GetHymPlatform(@QueryMap Map<String, Object> args);

    //获取POS机信息
    @GET("Home/GetPos")
    Flowable<BaseEntity<ApplyPosBean>> GetPos(@QueryMap Map<String, Object> args);

    //POS机列表
    @GET("Home/GetPosList")
    Flowable<BaseEntity<PosListBean>> GetPosList(@QueryMap Map<String, Object> args);

    //根据机具品牌获取机具套餐
    @GET("Home/GetPosPackages")
    @Deprecated
    Flowable<BaseEntity<CreateAgentOrderBean>> GetPosPackages(@QueryMap Map<String, Object> args);

    //根据机具品牌代理商买机获取机具套餐
    @GET("Home/GetPosInfo")
    Flowable<BaseEntity<ApplyPosBuyBean>> GetPosInfo(@QueryMap Map<String, Object> args);

    //APP升级
    @GET("Home/GetAndroidVersion")
    Flowable<BaseEntity<UpgradeBean>> GetAndroidVersion();

    //app检查更新
    @GET("Home/CheckNewVersion")
    Flowable<BaseEntity<StandardBean>> CheckNewVersion(@QueryMap Map<String, Object> args);

    //人脸扫描
    @GET("User/ScanFace")
    Flowable<BaseEntity<String>> ScanFace(@QueryMap Map<String, Object> args);

    //常用app升级
    @GET("Home/GetUpgrade")
    Flowable<BaseEntity<HelicopterBean>> GetUpgrade(@QueryMap Map<String, Object> args);

    //获取中奖信息
    @GET("Home/GetWinning")
    Flowable<BaseEntity<LuckWinBean>> GetWinning(@QueryMap Map<String, Object> args);

    //获取中奖记录
    @GET("home/GetAwardActiveAd")
    Flowable<BaseEntity<LuckWinBean>> GetAwardActiveAd(@QueryMap Map<String, Object> params);

    //获取推广人信息
    @GET("Home/GetYxtgTitles")
    Flowable<BaseEntity<List<PromotionLeftBean>>> GetYxtgTitles(@QueryMap Map<String, Object> args);

    //获取帖子列表
    @GET("Home/GetYxtgTieZiList")
    Flowable<BaseEntity<PromotionListBean>> GetYxtgTieZiList(@QueryMap Map<String, Object> args);

    //获取推广群信息
    @GET("Home/GetYxtgSubGroups")
    Flowable<BaseEntity<List<GroupDetailBean>>> GetYxtgSubGroups(@QueryMap Map<String, Object> args);

    //加载购物车数量
    @GET("Home/GetCartCount")
    Flowable<BaseEntity<Integer>> GetCartCount(@QueryMap Map<String, Object> args);

    //加载购物车内容
    @GET("Home/GetCartList")
    Flowable<BaseEntity<CartBean>> GetCartList(@QueryMap Map<String, Object> args);

    //添加商品进购物车
    @FormUrlEncoded
    @POST("Home/AddCart")
    Flowable<BaseEntity<Integer>> AddCart(@FieldMap Map<String, Object> args);

    //更新购物车
    @FormUrlEncoded
    @POST("Home/UpdateCart")
    Flowable<BaseEntity<Integer>> UpdateCart(@FieldMap Map<String, Object> args);

    //加载收货地址
    @GET("Merchant/GetAddress")
    Flowable<BaseEntity<List<AddressBean>>> GetAddress(@QueryMap Map<String, Object> args);

    //编辑收货地址
    @FormUrlEncoded
    @POST("Merchant/Address")
    Flowable<BaseEntity<Integer>> AddressEdit(@FieldMap Map<String, Object> args);

    //删除地址
    @GET("Merchant/DeleteAddress")
    Flowable<BaseEntity<String>> DeleteAddress(@QueryMap Map<String, Object> args);

    //获取省市区
    @GET("Home/GetAreas")
    Flowable<BaseEntity<List<AreaBean>>> GetAreas(@QueryMap Map<String, Object> args);

    //加油订单
    @GET("home/GetAddOilOrder")
    Flowable<BaseEntity<List<TradeOrderBean>>> GetAddOilOrder(@QueryMap Map<String, Object> args);

    //账户登录
    @FormUrlEncoded
    @POST("User/Login")
    Flowable<BaseEntity<LoginBean>> Login(@FieldMap Map<String, Object> args);

    //人脸登录
    @FormUrlEncoded
    @POST("User/FaceLogin")
    Flowable<BaseEntity<LoginBean>> FaceLogin(@FieldMap Map<String, Object> args);

    //账户注册
    @FormUrlEncoded
    @POST("User/Register")
    Flowable<BaseEntity<LoginBean>> Register(@FieldMap Map<String, Object> args);

    //发送验证码
    @GET("User/SendPhoneCode")
    Flowable<BaseEntity<String>> SendPhoneCode(@QueryMap Map<String, Object> args);

    //忘记密码
    @FormUrlEncoded
    @POST("User/ForgotPassword")
    Flowable<BaseEntity<String>> ForgotPassword(@FieldMap Map<String, Object> args);

    //短信验证码登录
    @FormUrlEncoded
    @POST("User/SmsLogin")
    Flowable<BaseEntity<LoginBean>> SmsLogin(@FieldMap Map<String, Object> args);

    //获取个人信息
    @GET("Merchant/GetUserInfo")
    Flowable<BaseEntity<UserInfoBean>> GetUserInfo(@QueryMap Map<String, Object> args);

    //更换图像
    @FormUrlEncoded
    @POST("Merchant/UploadAvatar")
    Flowable<BaseEntity<String>> UploadAvatar(@FieldMap Map<String, Object> args);

    //实名认证
    @FormUrlEncoded
    @POST("User/UploadImage")
    Flowable<BaseEntity<String>> UploadImage(@FieldMap Map<String, Object> args);

    //收款记录
    @GET("Agent/GetReceiveRecords")
    Flowable<BaseEntity<ReceiveRecordBean>> GetReceiveRecords(@QueryMap Map<String, Object> args);

    //结算卡信息
    @GET("Merchant/GetBankCard")
    Flowable<BaseEntity<SettlementBean>> GetBankCard(@QueryMap Map<String, Object> args);

    //修改手机号码
    @FormUrlEncoded
    @POST("User/ChangeRegPhone")
    Flowable<BaseEntity<String>> ChangeRegPhone(@FieldMap Map<String, Object> args);

    //绑定手机号
    @FormUrlEncoded
    @POST("Merchant/BindUser")
    Flowable<BaseEntity<String>> BindUser(@FieldMap Map<String, Object> args);

    //绑定支付宝号码
    @FormUrlEncoded
    @POST("Merchant/BindAlipay")
    Flowable<BaseEntity<String>> BindAlipay(@FieldMap Map<String, Object> args);

    //绑定银行卡号码
    @FormUrlEncoded
    @POST("Merchant/BindBankCard")
    Flowable<BaseEntity<String>> BindBankCard(@FieldMap Map<String, Object> args);

    //账户提现
    @FormUrlEncoded
    @POST("Account/V2Cash")
    Flowable<BaseEntity<WithdrawBean>> AccountCash(@FieldMap Map<String, Object> args);

    //账户余额
    @GET("Account/GetBalance")
    Flowable<BaseEntity<WithdrawBean>> GetBalance(@QueryMap Map<String, Object> args);

    //签到信息
    @GET("Account/GetCheckInInfo")
    Flowable<BaseEntity<CheckInfoBean>> GetCheckInInfo(@QueryMap Map<String, Object> args);

    //微信支付入金
    @FormUrlEncoded
    @POST("Buy/WechatPay")
    Flowable<BaseEntity<WXPayBean>> WechatPay(@FieldMap Map<String, Object> args);

    //支付宝支付入金
    @FormUrlEncoded
    @POST("Buy/AliPay")
    Flowable<BaseEntity<ALIPay>> AliPay(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("Buy/DyjPay")
    Flowable<BaseEntity<String>> DyjPay(@FieldMap Map<String, Object> args);

    //签到
    @GET("Account/CheckIn")
    Flowable<BaseEntity<Integer>> CheckIn(@QueryMap Map<String, Object> args);

    @Deprecated
    @FormUrlEncoded
    @POST("Buy/AgentPos")
    Flowable<BaseEntity<CreateOrderResult>> AgentPos(@FieldMap Map<String, Object> args);

    //花呗分期信息
    @GET("Merchant/GetPayWay")
    Flowable<BaseEntity<List<SearchPayWayBean>>> GetPayWay(@QueryMap Map<String, Object> args);

    //查询时间
    @GET("Merchant/GetQueryTime")
    Flowable<BaseEntity<List<SearchDateBean>>> GetQueryTime(@QueryMap Map<String, Object> args);

    //获取还款卡列表
    @GET("Repay/GetUserCards")
    Flowable<BaseEntity<List<RePaymentBean>>> RepayGetUserCards(@QueryMap Map<String, Object> args);

    //花呗订单
    @Deprecated
    @GET("Merchant/GetPayOrders")
    Flowable<BaseEntity<PayOrderBean>> GetPayOrders(@QueryMap Map<String, Object> args);

    //花呗订单详情
    @GET("Merchant/GetPayOrderDetail")
    Flowable<BaseEntity<PayOrderDetailBean>> GetPayOrderDetail(@QueryMap Map<String, Object> args);

    //机具订单
    @GET("Merchant/GetPosOrders")
    Flowable<BaseEntity<PosOrderBean>> GetPosOrders(@QueryMap Map<String, Object> args);

    //机具订单详情
    @GET("Merchant/GetPosOrderDetail")
    Flowable<BaseEntity<PayOrderDetailBean>> GetPosOrderDetail(@QueryMap Map<String, Object> args);

    //获取卡组织
    @GET("Cat/GetBanks")
    Flowable<BaseEntity<List<ReceiveScanBankBean>>> CatGetBanks(@QueryMap Map<String, Object> args);

    /**
     * 首页多终端收款
     */
    @FormUrlEncoded
    @POST("Pos/Terminals")
    Flowable<BaseEntity<TerminalBean>> Terminals(@FieldMap Map<String, Object> args);

    /**
     * The arguments are sent as form fields, as Terminals above does, but the reply is a separate
     * TerminalSummaryBean. The two are independent requests, so this code sets no order between
     * them.
     */
    @FormUrlEncoded
    @POST("Pos/TotalTerminalsInfo")
    Flowable<BaseEntity<TerminalSummaryBean>> TotalTerminalsInfo(@FieldMap Map<String, Object> args);

    /**
     * 机具售出
     */
    @FormUrlEncoded
    @POST("Pos/MerchantList")
    Flowable<BaseEntity<MerchantBean>> MerchantList(@FieldMap Map<String, Object> args);

    /**
     * This form POST returns a list. An empty list is a normal successful reply, separate from a
     * failure, which comes through onError instead. GetCodeTerminalIds below reaches a different
     * path by GET but uses the same element type, CodeTerminalSNBean.
     */
    @FormUrlEncoded
    @POST("Pos/CodeTerminalIds")
    Flowable<BaseEntity<List<CodeTerminalSNBean>>> CodeTerminalIds(@FieldMap Map<String, Object> args);

    //绑码机具
    @Deprecated
    @GET("Agent/GetV3CodeTerminalIds")
    Flowable<BaseEntity<List<CodeTerminalSNBean>>> GetCodeTerminalIds(@QueryMap Map<String, Object> args);

    /**
     * The arguments travel as form fields, and the reply is parsed into a list of AgentSimpleBean.
     * The interface does not check which keys are present, so a missing key is only noticed by the
     * server.
     */
    @FormUrlEncoded
    @POST("Pos/QueryChooseUsers")
    Flowable<BaseEntity<List<AgentSimpleBean>>> QueryChooseUsers(@FieldMap Map<String, Object> args);

    /**
     * The payload is typed as String, so the converter must be able to read the server's data as a
     * string. Any further parsing of that text is left to the caller.
     */
    @GET("Agent/GetBusinessRegionTerminals")
    Flowable<BaseEntity<String>> GetBusinessRegionTerminals(@QueryMap Map<String, Object> args);

    /**
     * Like the call above, this one declares only a String payload, so whatever structure the text
     * holds is not checked at this layer.
     */
    @GET("Agent/GetV5RegionTerminals")
    Flowable<BaseEntity<String>> GetV5RegionTerminals(@QueryMap Map<String, Object> args);

    /**
     * Five methods declare TerminalActivatedBean as their payload: this one, GetV5Terminals,
     * GetChangeBusinessTerminals, GetV5ChangeTerminals and GetV5ChangeRateTerminals. A field added
     * to or removed from that class must fit all five replies.
     */
    @GET("Agent/GetV5TargetTerminals")
    Flowable<BaseEntity<TerminalActivatedBean>> GetV5TargetTerminals(@QueryMap Map<String, Object> args);

    /**
     * A GET whose map becomes the query string. Retrofit URL-encodes keys and values by default,
     * so a value that contains '&' is escaped and cannot split into two parameters.
     */
    @GET("Agent/GetV5Terminals")
    Flowable<BaseEntity<TerminalActivatedBean>> GetV5Terminals(@QueryMap Map<String, Object> args);

    //激活类型
    @GET("Agent/GetV5ServiceTypes")
    Flowable<BaseEntity<List<TerminalActiveTypeBean>>> GetServiceTypes(@QueryMap Map<String, Object> args);

    /**
     * The HTTP verb comes from the annotation and not from the name, so this "Get" path is sent as
     * a form POST with the map in the body.
     */
    @FormUrlEncoded
    @POST("Pos/GetRewardBelongType")
    Flowable<BaseEntity<BelongTypeBean>> GetRewardBelongType(@FieldMap Map<String, Object> args);

    //服务类型
    @GET("User/GetActiveTypeEnum")
    Flowable<BaseEntity<List<ActiveTypeBean>>> GetActiveTypeEnum(@QueryMap Map<String, Object> args);

    //变更终端
    @GET("Agent/GetChangeBusinessTerminals")
    Flowable<BaseEntity<TerminalActivatedBean>> GetChangeBusinessTerminals(@QueryMap Map<String, Object> args);

    /**
     * A query-string GET that returns the same TerminalActivatedBean as the V5 terminal lists
     * above it.
     */
    @GET("Agent/GetV5ChangeTerminals")
    Flowable<BaseEntity<TerminalActivatedBean>> GetV5ChangeTerminals(@QueryMap Map<String, Object> args);

    //变更费率
    @GET("Agent/GetV5ChangeRateTerminals")
    Flowable<BaseEntity<TerminalActivatedBean>> GetV5ChangeRateTerminals(@QueryMap Map<String, Object> args);

    //激活
    @GET("Pos/GetServiceList")
    Flowable<BaseEntity<List<ActiveModifyBean>>> GetServiceList(@QueryMap Map<String, Object> args);

    /**
     * The method name Detail is only the Java handle; the request goes to Pos/Detail as a form
     * POST and is parsed into PosDetailBean.
     */
    @FormUrlEncoded
    @POST("Pos/Detail")
    Flowable<BaseEntity<PosDetailBean>> Detail(@FieldMap Map<String, Object> args);

    /**
     * The reply carries just a String payload. The request body is whatever entries the caller
     * puts in the map, and the interface enforces none of them.
     */
    @FormUrlEncoded
    @POST("Pos/Distribute")
    Flowable<BaseEntity<String>> Distribute(@FieldMap Map<String, Object> args);

    @Deprecated
    @FormUrlEncoded
    @POST("Pos/CallBack")
    Flowable<BaseEntity<String>> CallBack(@FieldMap Map<String, Object> args);

    /**
     * Deprecated in the same way as CallBack. The annotation does not stop Retrofit from building
     * and sending the request.
     */
    @Deprecated
    @FormUrlEncoded
    @POST("Agent/ChangeTerminal")
    Flowable<BaseEntity<String>> ChangeTerminal(@FieldMap Map<String, Object> args);

    /**
     * Agent/ChangeBusinessTerminal and Agent/V5ChangeTerminal below are separate endpoints with
     * the same String reply. Choosing between them is up to the caller, since nothing here links
     * them.
     */
    @FormUrlEncoded
    @POST("Agent/ChangeBusinessTerminal")
    Flowable<BaseEntity<String>> ChangeBusinessTerminal(@FieldMap Map<String, Object> args);

    /**
     * A form POST to the V5 path. The reply payload is a String, so any result detail beyond
     * success or failure must be read from that text.
     */
    @FormUrlEncoded
    @POST("Agent/V5ChangeTerminal")
    Flowable<BaseEntity<String>> V5ChangeTerminal(@FieldMap Map<String, Object> args);

    /**
     * The arguments are form-encoded into the body. Non-String values are turned into text by
     * Retrofit's string converter, by default toString, so an Integer 3 is sent as "3".
     */
    @FormUrlEncoded
    @POST("Pos/ChangeRate")
    Flowable<BaseEntity<String>> ChangeRate(@FieldMap Map<String, Object> args);

    /**
     * A form POST with a String reply. It is shaped like ChangeRate above but targets
     * Pos/ChangeService.
     */
    @FormUrlEncoded
    @POST("Pos/ChangeService")
    Flowable<BaseEntity<String>> ChangeService(@FieldMap Map<String, Object> args);

    /**
     * The rate-change call on the Agent V5 path. It is separate from Pos/ChangeRate, and both
     * return only a String payload.
     */
    @FormUrlEncoded
    @POST("Agent/V5ChangeRateTerminal")
    Flowable<BaseEntity<String>> V5ChangeRateTerminal(@FieldMap Map<String, Object> args);

    //今日状态
    @GET("Data/Home")
    Flowable<BaseEntity<DataBean>> Data(@QueryMap Map<String, Object> args);

    //详细数据
    @GET("Agent/GetV5PosData")
    Flowable<BaseEntity<PosCountBean>> GetV5PosData(@QueryMap Map<String, Object> args);

    //我的团队
    @GET("Agent/GetSubUserCount")
    Flowable<BaseEntity<MyUserBean>> GetSubUserCount(@QueryMap Map<String, Object> args);

    /**
     * A map holding page=2 and size=10 produces GET Agent/GetSubUsers?page=2&size=10, with the
     * parameters in the map's iteration order. A null map, key or value makes the request fail
     * with IllegalArgumentException, so callers must leave out empty entries rather than put null.
     * An empty map sends no query string.
     */
    @GET("Agent/GetSubUsers")
    Flowable<BaseEntity<MyUserSubBean>> GetSubUsers(@QueryMap Map<String, Object> args);

    //设置下级等级
    @FormUrlEncoded
    @POST("Agent/ReviseLevel")
    Flowable<BaseEntity<LevelInfoBean>> ReviseLevel(@FieldMap Map<String, Object> args);

    //激活上下架
    @FormUrlEncoded
    @POST("Pos/ServiceList")
    Flowable<BaseEntity<ActiveCashbackBean>> ServiceList(@FieldMap Map<String, Object> args);

    /**
     * Three endpoints share ActiveSummaryBean as their payload: this one, ActiveTaskTotal and
     * GetOrdersInfo. Editing that class changes how all three replies are read.
     */
    @FormUrlEncoded
    @POST("Pos/ServiceListInfo")
    Flowable<BaseEntity<ActiveSummaryBean>> ServiceListInfo(@FieldMap Map<String, Object> args);

    /**
     * A form POST to Pos/ActiveTaskTotal that is read into the same summary type as
     * ServiceListInfo.
     */
    @FormUrlEncoded
    @POST("Pos/ActiveTaskTotal")
    Flowable<BaseEntity<ActiveSummaryBean>> ActiveTaskTotal(@FieldMap Map<String, Object> args);

    /**
     * The method name does not match the path: GetOrdersInfo sends a form POST to
     * Order/OrderTotal. Renaming the method leaves the request unchanged, while editing the path
     * string changes the endpoint.
     */
    @FormUrlEncoded
    @POST("Order/OrderTotal")
    Flowable<BaseEntity<ActiveSummaryBean>> GetOrdersInfo(@FieldMap Map<String, Object> args);

    /**
     * OrderBean is also the payload of GetShopOrders further down, so a field change applies to
     * both the sub-shop and the own-shop order lists.
     */
    @GET("Merchant/GetSubShopOrders")
    Flowable<BaseEntity<OrderBean>> GetSubShopOrders(@QueryMap Map<String, Object> args);

    /**
     * A GET whose arguments go in the query string; the reply is parsed into OrderDetailBean.
     */
    @GET("Merchant/ShopOrderDetail")
    Flowable<BaseEntity<OrderDetailBean>> ShopOrderDetail(@QueryMap Map<String, Object> args);

    /**
     * Because this is a GET, its arguments travel in the URL query string rather than in a request
     * body. The reply is a String payload.
     */
    @GET("Merchant/ConfirmOrder")
    Flowable<BaseEntity<String>> ConfirmOrder(@QueryMap Map<String, Object> args);

    /**
     * The same Merchant controller as ConfirmOrder, but a form POST, so here the arguments go in
     * the body.
     */
    @FormUrlEncoded
    @POST("Merchant/ServiceOrder")
    Flowable<BaseEntity<String>> ServiceOrder(@FieldMap Map<String, Object> args);

    //终端管理
    @GET("Agent/GetV5TerminalModules")
    Flowable<BaseEntity<List<TerminalModuleBean>>> GetTerminalModules(@QueryMap Map<String, Object> args);

    /**
     * The Java name GetTerminalInfo maps to the V4 path Agent/GetV4TerminalInfo. Only the
     * annotation string decides which endpoint is called.
     */
    @GET("Agent/GetV4TerminalInfo")
    Flowable<BaseEntity<TerminalEditBean>> GetTerminalInfo(@QueryMap Map<String, Object> args);

    /**
     * The method name leaves out the V5 prefix that the path carries. The reply is parsed into
     * ProductManagerBean.
     */
    @GET("Agent/GetV5CommodityManagement")
    Flowable<BaseEntity<ProductManagerBean>> CommodityManagement(@QueryMap Map<String, Object> args);

    /**
     * A GET for the V5 change log, parsed into TerminalActiveRecordBean.
     */
    @GET("Agent/GetV5TerminalChangeLog")
    Flowable<BaseEntity<TerminalActiveRecordBean>> GetTerminalChangeLog(@QueryMap Map<String, Object> args);

    /**
     * 获取奖励信息
     */
    @GET("Agent/GetV4Rewards")
    Flowable<BaseEntity<StandardBean>> GetRewards(@QueryMap Map<String, Object> args);

    /**
     * 获取等级信息
     */
    @GET("Agent/GetLevelInfo")
    Flowable<BaseEntity<LevelInfoBean>> GetLevelInfo(@QueryMap Map<String, Object> args);

    /**
     * 成本价
     * 获取成本价页面数据
     */
    @GET("Agent/GetProfitRate")
    Flowable<BaseEntity<List<ProfitSetBean>>> GetProfitRate(@QueryMap Map<String, Object> args);

    /**
     * 分润
     * 获取分润页面数据
     */
    @GET("Agent/GetBusinessRate")
    Flowable<BaseEntity<List<LuckRateBean>>> GetBusinessRate(@QueryMap Map<String, Object> args);

    /**
     * 机具购买
     */
    @FormUrlEncoded
    @POST("Buy/Pos")
    Flowable<BaseEntity<CreateOrderResult>> BuyPos(@FieldMap Map<String, Object> args);

    /**
     * The path starts with lower-case "buy/" while the other Buy calls use "Buy/". Retrofit sends
     * it exactly as written, and URL paths are case-sensitive by standard, so whether both cases
     * reach the same handler is up to the server.
     */
    @FormUrlEncoded
    @POST("buy/CreateOrder")
    Flowable<BaseEntity<CreateOrderResult>> CreateOrder(@FieldMap Map<String, Object> args);

    /**
     * A query-string GET returning PayTypeBean. It is independent of CreateOrder; this interface
     * does not make either call depend on the other.
     */
    @GET("Buy/GetPayType")
    Flowable<BaseEntity<PayTypeBean>> GetPayType(@QueryMap Map<String, Object> args);

    //支付抽屉
    @Deprecated
    @GET("Buy/GetBuyOrder")
    Flowable<BaseEntity<PayDepositBean>> GetBuyOrder(@QueryMap Map<String, Object> args);

    //购买订单
    @GET("Merchant/GetBuyOrders")
    Flowable<BaseEntity<BuyOrderBean>> GetBuyOrders(@QueryMap Map<String, Object> args);

    /**
     * 账户管理
     */
    //收益汇总
    @GET("Account/Income")
    Flowable<BaseEntity<EarningsBean>> AccountIncome(@QueryMap Map<String, Object> args);

    /**
     * Reads the Account/IncomeDetail page into EarningsDetailBean. Its arguments come only from
     * the map passed in.
     */
    @GET("Account/IncomeDetail")
    Flowable<BaseEntity<EarningsDetailBean>> AccountIncomeDetail(@QueryMap Map<String, Object> args);

    /**
     * The Java name drops the V4 that appears in the path Account/PerformanceV4Detail.
     */
    @GET("Account/PerformanceV4Detail")
    Flowable<BaseEntity<PersonalDetailBean>> PerformanceDetail(@QueryMap Map<String, Object> args);

    /**
     * The totals for the performance detail come from a separate request with their own payload
     * type, PersonalDetailTotalBean.
     */
    @GET("Account/PerformanceV4DetailTotal")
    Flowable<BaseEntity<PersonalDetailTotalBean>> PerformanceDetailTotal(@QueryMap Map<String, Object> args);

    /**
     * TeamDetail and TeamDetailSubList below both return TeamDetailBean, so both replies must fit
     * that one class.
     */
    @GET("Account/TeamV4Detail")
    Flowable<BaseEntity<TeamDetailBean>> TeamDetail(@QueryMap Map<String, Object> args);

    /**
     * A different path from TeamDetail, Account/TeamV4DetailSubList, parsed into the same
     * TeamDetailBean.
     */
    @GET("Account/TeamV4DetailSubList")
    Flowable<BaseEntity<TeamDetailBean>> TeamDetailSubList(@QueryMap Map<String, Object> args);

    /**
     * The team totals are fetched separately and read into TeamDetailTotalBean.
     */
    @GET("Account/TeamV4DetailTotal")
    Flowable<BaseEntity<TeamDetailTotalBean>> TeamDetailTotal(@QueryMap Map<String, Object> args);

    /**
     * A GET to Account/Team, parsed into MyTeamBean.
     */
    @GET("Account/Team")
    Flowable<BaseEntity<MyTeamBean>> AccountTeam(@QueryMap Map<String, Object> args);

    //入金
    @FormUrlEncoded
    @POST("Home/PlatformEnumData")
    Flowable<BaseEntity<EnumBean>> GetEnum(@FieldMap Map<String, Object> args);

    /**
     * Returns a list of UserPosTypeBean; an empty list is a valid reply, not an error.
     */
    @GET("Pos/GetUserPosType")
    Flowable<BaseEntity<List<UserPosTypeBean>>> GetUserPosType(@QueryMap Map<String, Object> args);

    /**
     * GetRates sends a form POST to Pos/ChooseRates; the Java name and the path differ. The reply
     * is a list of RateModifyBean.
     */
    @FormUrlEncoded
    @POST("Pos/ChooseRates")
    Flowable<BaseEntity<List<RateModifyBean>>> GetRates(@FieldMap Map<String, Object> args);

    /**
     * Takes no arguments, so the GET is sent with no query string. The path is in lower case, like
     * home/GetCenterMenu, and is sent exactly as written.
     */
    @GET("home/GetIosNews")
    Flowable<BaseEntity<List<NewBean>>> GetIosNews();

    /**
     * A query-string GET returning a list of PersonalTypeBean.
     */
    @GET("Account/GetOrderTypeList")
    Flowable<BaseEntity<List<PersonalTypeBean>>> GetOrderTypeList(@QueryMap Map<String, Object> args);

    //代理收款
    @GET("Agent/GetAgentList")
    Flowable<BaseEntity<TerminalReceiverBean>> GetAgentList(@QueryMap Map<String, Object> args);

    //代理商购买订单
    @GET("Agent/GetAgentBuyOrders")
    Flowable<BaseEntity<AgentOrderBean>> GetAgentBuyOrders(@QueryMap Map<String, Object> args);

    //代理商分配
    @FormUrlEncoded
    @POST("Agent/V2Distribute")
    Flowable<BaseEntity<String>> AgentDistribute(@FieldMap Map<String, Object> args);

    //分销激活
    @GET("Pos/DistributeChooseUsers")
    Flowable<BaseEntity<AgentComplexBean>> DistributeChooseUsers(@QueryMap Map<String, Object> args);

    //安客
    @GET("Account/AnKeTeamDetail")
    Flowable<BaseEntity<AnKeBean>> AnKeTeamDetail(@QueryMap Map<String, Object> args);

    /**
     * Reads User/GetMessageRecords into MessageBean. The map usually carries the paging keys,
     * whichever the caller provides.
     */
    @GET("User/GetMessageRecords")
    Flowable<BaseEntity<MessageBean>> GetMessageRecords(@QueryMap Map<String, Object> args);

    /**
     * The payload is typed as Boolean, so the server's data must convert to a boolean value.
     */
    @GET("Merchant/NeedRzModule")
    Flowable<BaseEntity<Boolean>> NeedRzModule(@QueryMap Map<String, Object> args);

    /**
     * A GET for Merchant/GetMoneyRecords, parsed into WalletRecordBean.
     */
    @GET("Merchant/GetMoneyRecords")
    Flowable<BaseEntity<WalletRecordBean>> GetMoneyRecords(@QueryMap Map<String, Object> args);

    /**
     * A form POST to Order/Orders returning OrderListBean. The body is built from the map entries
     * in their iteration order.
     */
    @FormUrlEncoded
    @POST("Order/Orders")
    Flowable<BaseEntity<OrderListBean>> Orders(@FieldMap Map<String, Object> args);

    //机具激活数量
    @GET("Data/AgentData")
    Flowable<BaseEntity<AgentDataBean>> AgentData(@QueryMap Map<String, Object> args);

    /**
     * Shares TerminalReceiverBean with GetAgentList, so both the agent list and the sub-agent list
     * are read into the same class.
     */
    @GET("Agent/GetSubAgents")
    Flowable<BaseEntity<TerminalReceiverBean>> AgentGetSubAgents(@QueryMap Map<String, Object> args);

    /**
     * OrdersGather posts to Order/OrderSummary, a name that differs from the method. The reply is
     * OrderGatherBean.
     */
    @FormUrlEncoded
    @POST("Order/OrderSummary")
    Flowable<BaseEntity<OrderGatherBean>> OrdersGather(@FieldMap Map<String, Object> args);

    /**
     * The totals for the order gather come from Order/OrderSumTotal through a separate request,
     * read into GatherSummaryBean.
     */
    @FormUrlEncoded
    @POST("Order/OrderSumTotal")
    Flowable<BaseEntity<GatherSummaryBean>> OrdersGatherInfo(@FieldMap Map<String, Object> args);

    /**
     * Returns a list of TradeSettleBean from a query-string GET.
     */
    @GET("Merchant/GetSettlementOrders")
    Flowable<BaseEntity<List<TradeSettleBean>>> GetSettlementOrders(@QueryMap Map<String, Object> args);

    /**
     * Returns a list of EarningsSummaryBean for Account/GetIncomeSum.
     */
    @GET("Account/GetIncomeSum")
    Flowable<BaseEntity<List<EarningsSummaryBean>>> GetIncomeSum(@QueryMap Map<String, Object> args);

    //升级记录
    @GET("Merchant/GetLevelOrders")
    Flowable<BaseEntity<List<UpgradeRecordsBean>>> GetLevelOrders(@QueryMap Map<String, Object> args);

    //更换昵称
    @FormUrlEncoded
    @POST("Merchant/UpdateNickName")
    Flowable<BaseEntity<String>> UpdateNickName(@FieldMap Map<String, Object> args);

    //下级商家信息分析,包括交易和收益等.
    @GET("Agent/GetSubMerchantSummary")
    Flowable<BaseEntity<MerchantSummaryBean>> GetSubMerchantSummary(@QueryMap Map<String, Object> args);

    //查看商户数据、交易数据
    @GET("Merchant/GetShopOrders")
    Flowable<BaseEntity<OrderBean>> GetShopOrders(@QueryMap Map<String, Object> args);

    /**
     * A form POST with a String reply. The fields updated are whatever keys the caller puts in the
     * map.
     */
    @FormUrlEncoded
    @POST("Merchant/UpdateUser")
    Flowable<BaseEntity<String>> UpdateUser(@FieldMap Map<String, Object> args);

    /**
     * Reads Account/GetDyj into DepositBean.
     */
    @GET("Account/GetDyj")
    Flowable<BaseEntity<DepositBean>> GetDyj(@QueryMap Map<String, Object> args);

    /**
     * The Dyj records from Account/GetDyjRecords, parsed into DepositRecordBean.
     */
    @GET("Account/GetDyjRecords")
    Flowable<BaseEntity<DepositRecordBean>> GetDyjRecords(@QueryMap Map<String, Object> args);

    /**
     * The used Dyj records come from their own path and are read into DepositUsedRecordBean.
     */
    @GET("Account/GetUsedDyjRecords")
    Flowable<BaseEntity<DepositUsedRecordBean>> GetUsedDyjRecords(@QueryMap Map<String, Object> args);

    /**
     * A GET for Agent/GetHalfYearDetails, parsed into TerminalHalfYearDetailBean.
     */
    @GET("Agent/GetHalfYearDetails")
    Flowable<BaseEntity<TerminalHalfYearDetailBean>> GetHalfYearDetails(@QueryMap Map<String, Object> args);

    /**
     * The method has the same name as its return type, HalfYearData. Java keeps method names and
     * type names apart, so this compiles.
     */
    @GET("Data/HalfYearData")
    Flowable<BaseEntity<HalfYearData>> HalfYearData(@QueryMap Map<String, Object> args);

    /**
     * GetAwards calls the V2 path Merchant/GetV2Awards and returns a list of RewardBean.
     */
    @GET("Merchant/GetV2Awards")
    Flowable<BaseEntity<List<RewardBean>>> GetAwards(@QueryMap Map<String, Object> args);

    /**
     * A GET for the V2 award detail, read into RewardDetailBean.
     */
    @GET("Merchant/GetV2AwardsDetail")
    Flowable<BaseEntity<RewardDetailBean>> GetAwardsDetail(@QueryMap Map<String, Object> args);

    /**
     * A GET returning a list of RewardActivatedBean for Merchant/GetV2AwardActive.
     */
    @GET("Merchant/GetV2AwardActive")
    Flowable<BaseEntity<List<RewardActivatedBean>>> GetV2AwardActive(@QueryMap Map<String, Object> args);

    //机具激活详情
    @FormUrlEncoded
    @POST("Pos/ActiveTask")
    Flowable<BaseEntity<ActiveRewardBean>> ActiveTask(@FieldMap Map<String, Object> args);

    /**
     * ActiveTask above is a form POST, while this detail call is a GET, so its arguments go in the
     * query string instead of the body.
     */
    @GET("Pos/ActiveTaskDetail")
    Flowable<BaseEntity<ActiveTaskDetailBean>> ActiveTaskDetail(@QueryMap Map<String, Object> args);

    //查询所有收款单
    @GET("Merchant/GetOrders")
    Flowable<BaseEntity<List<TradePayBean>>> TradeGetOrders(@QueryMap Map<String, Object> args);

    //设备操作日志
    @GET("HymPlatform/HistoryTradeDetail")
    Flowable<BaseEntity<List<OperatingHistoryBean>>> HistoryTradeDetail(@QueryMap Map<String, Object> args);

    //运营首页
    @GET("HymPlatform/MainInfo")
    Flowable<BaseEntity<OperatingHomeBean>> PlatformMainInfo(@QueryMap Map<String, Object> args);

    //设备记录汇总
    @GET("HymPlatform/TradeDetail")
    Flowable<BaseEntity<List<OperatingHistoryBean>>> PlatformTradeDetail(@QueryMap Map<String, Object> args);

    //运营平台收益详情
    @GET("HymPlatform/IncomeDetail")
    Flowable<BaseEntity<List<OperatingEarningBean>>> PlatformIncomeDetail(@QueryMap Map<String, Object> args);
}
