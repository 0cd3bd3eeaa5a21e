// Stand-in for the app's server; not part of the app. Payments: WeChat and Alipay answer "unpaid"; the deposit (DYJ) really pays.
package stubserver;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Ok;
import stubserver.StubServer.Sign;

import java.util.ArrayList;
import java.util.List;

class PayHandlers {

    static void register(StubServer s) {
        s.on("Buy/GetPayType", Sign.TOKEN, r -> {
            State.ShopOrder o = unpaid(r, r.i("OrderId", 0));
            State.User me = r.me();
            List<Object> types = new ArrayList<>();
            types.add(Req.m("SubName", "", "Type", 1, "Desc", "支付宝支付", "State", 1, "Name", "支付宝",
                    "Logo", r.server.base + "/img/alipay.png", "Selected", true));
            types.add(Req.m("SubName", "", "Type", 3, "Desc", "微信支付", "State", 1, "Name", "微信",
                    "Logo", r.server.base + "/img/wechat.png", "Selected", false));
            types.add(Req.m("SubName", "可用余额 ¥" + Req.yuan(me.DyjBalance), "Type", 4, "Desc", "存钱罐支付",
                    "State", me.DyjBalance >= o.TotalMoney ? 1 : 0, "Name", "存钱罐",
                    "Logo", r.server.base + "/img/dyj.png", "Selected", false));
            return Req.m("Amount", Req.yuan(o.TotalMoney), "Desc", "订单号 " + o.OrderNo, "PayTypes", types);
        });
        s.on("Buy/AliPay", Sign.TOKEN, r -> {
            String no = payable(r);
            // Alipay's app SDK expects an order string with a registered app_id and signed with
            // the merchant's key; here app_id and sign are fixed text, and only the order number
            // varies.
            return Req.m("OrderInfo", "app_id=stub&biz_content=%7B%22out_trade_no%22%3A%22" + no
                    + "%22%7D&method=alipay.trade.app.pay&sign=stub");
        });
        s.on("Buy/WechatPay", Sign.TOKEN, r -> {
            String no = payable(r);
            // WeChat Pay's app SDK expects a WeChat-issued prepay id and a signature over these
            // fields; here the prepay id is "wx" plus the order number, and Sign is fixed text.
            return Req.m("AppId", "wxstub", "PartnerId", "1900000000", "PrepayId", "wx" + no, "Package", "Sign=WXPay",
                    "NonceStr", Long.toHexString(System.nanoTime()), "TimeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "Sign", "stub");
        });
        s.on("Buy/DyjPay", Sign.TOKEN, r -> {
            State.User me = r.me();
            realName(me);
            State.ShopOrder o = unpaid(r, r.i("BuyPosOrderId", 0));
            if (me.DyjBalance < o.TotalMoney) {
                throw new Fail("存钱罐余额不足");
            }
            me.DyjBalance -= o.TotalMoney;
            me.DyjConsumed += o.TotalMoney;
            o.State = 1;
            o.PayType = 4;
            o.PayTime = Req.now();
            State.DyjUsed u = new State.DyjUsed();
            u.Id = State.nextId(r.st.dyjUsed, x -> x.Id);
            u.UserId = me.Id;
            u.Money = (int) o.TotalMoney;
            u.TimeFieldName = "支付时间";
            u.Time = o.PayTime;
            r.st.dyjUsed.add(u);
            return new Ok("支付成功", "支付成功");
        });
    }

    static void realName(State.User u) {
        if (u.State != 2) {
            throw new Fail(1008, "请先完成实名认证");
        }
    }

    private static State.ShopOrder unpaid(Req r, int id) {
        State.ShopOrder o = r.st.order(id);
        if (o == null || o.UserId != r.me().Id) {
            throw new Fail("订单不存在");
        }
        if (o.State != 0) {
            throw new Fail(o.State == 4 ? "订单已关闭" : "订单已支付");
        }
        return o;
    }

    /** Checks what is to be paid (shop order, or for Type 2 an upgrade to the level sent) and returns its number. */
    private static String payable(Req r) {
        State.User me = r.me();
        realName(me);
        if (r.i("Type", 1) == 2) {
            int next = r.i("BuyPosOrderId", 0);
            State.Level lv = null;
            for (State.Level l : r.st.levels) {
                if (l.Level == next) {
                    lv = l;
                }
            }
            if (lv == null || next <= me.Level) {
                throw new Fail("请选择高于当前的会员等级");
            }
            State.LevelOrder o = new State.LevelOrder();
            o.Id = State.nextId(r.st.levelOrders, x -> x.Id);
            o.UserId = me.Id;
            o.Level = next;
            o.Price = lv.Price;
            o.State = 0;
            o.OrderNo = State.orderNo("LV");
            o.AddTime = Req.now();
            r.st.levelOrders.add(o);
            return o.OrderNo;
        }
        return unpaid(r, r.i("BuyPosOrderId", 0)).OrderNo;
    }
}
