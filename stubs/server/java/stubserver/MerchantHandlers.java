// Stand-in for the app's server; not part of the app. Merchants and POS trades: lists, totals, summaries, details, trade centre.
package stubserver;

import com.google.gson.JsonElement;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Sign;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

class MerchantHandlers {

    static void register(StubServer s) {
        s.on("Pos/MerchantList", Sign.TOKEN, r -> {
            List<Integer> owners = owners(r);
            String name = r.s("MerchantName");
            String phone = r.s("Phone");
            String term = r.s("TerminalId");
            int pos = r.i("PosType", -1);
            int level = r.i("LevelType", 0);
            List<State.Merchant> l = new ArrayList<>();
            for (State.Merchant m : Req.rev(r.st.merchants)) {
                State.Terminal t = r.st.terminal(m.TerminalRecordId);
                int owner = t == null ? m.OwnerId : t.OwnerId;
                State.User ou = r.st.user(owner);
                if (!owners.contains(owner) || (pos > 0 && m.PosType != pos) || (level > 0 && ou.Level != level)
                        || (!name.isEmpty() && !m.MerchantName.contains(name)) || (!phone.isEmpty() && !m.Phone.contains(phone))
                        || (!term.isEmpty() && (t == null || (!t.TerminalId.contains(term) && !t.SN.contains(term))))
                        || !r.inRange(m.AddDate, "StartTime", "EndTime")) {
                    continue;
                }
                l.add(m);
            }
            return r.page(l, m -> {
                State.Terminal t = r.st.terminal(m.TerminalRecordId);
                State.User ou = r.st.user(t == null ? m.OwnerId : t.OwnerId);
                return Req.m("Id", m.Id, "MerchantNo", m.MerchantNo, "MerchantName", m.MerchantName,
                        "MerchantStateName", m.StateName, "Phone", m.Phone, "PosType", m.PosType,
                        "PosTypeName", r.st.productName(m.PosType),
                        "ActiveTypeName", t == null ? "" : r.st.serviceName(t.PosType, t.ActiveType),
                        "TerminalId", t == null ? "" : t.TerminalId, "AddDate", m.AddDate,
                        "ParentAgentName", r.st.userName(ou.ParentId), "AgentName", State.name(ou),
                        "IsChangeRate", t != null, "IsSelect", false);
            });
        });
        s.on("Data/HalfYearData", Sign.TOKEN, r -> {
            State.Merchant m = r.st.merchant(r.i("Id", 0));
            State.Terminal t = m == null ? null : r.st.terminal(m.TerminalRecordId);
            if (m == null || t == null || !r.st.inTree(r.me().Id, t.OwnerId)) {
                throw new Fail("商户不存在");
            }
            List<Object> recs = new ArrayList<>();
            long total = 0;
            for (int k = 0; k < 6; k++) {
                String ym = LocalDate.now().minusMonths(k).format(DateTimeFormatter.ofPattern("yyyy-MM"));
                long sum = 0;
                for (State.Trade tr : r.st.trades) {
                    if (tr.TerminalRecordId == t.Id && tr.TradeTime.startsWith(ym)) {
                        sum += tr.Amount;
                    }
                }
                total += sum;
                recs.add(Req.m("Date", ym, "Amount", Req.yuan(sum) + "元"));
            }
            return Req.m("Title", m.MerchantName + " 近半年交易", "Total", "合计 " + Req.yuan(total) + "元", "Records", recs);
        });
        s.on("Pos/Detail", Sign.TOKEN, MerchantHandlers::detail);
        s.on("Order/Orders", Sign.TOKEN, r -> r.page(Req.rev(trades(r)), t -> tradeRow(r, t)));
        s.on("Order/OrderTotal", Sign.TOKEN, r -> {
            List<State.Trade> l = trades(r);
            long fee = 0;
            for (State.Trade t : l) {
                fee += t.Fee;
            }
            return Req.m("TotalCount", l.size(), "TotalAmountStr", Req.yuan(HomeHandlers.sum(l)), "TotalMoneyStr", Req.yuan(fee));
        });
        s.on("Order/OrderSummary", Sign.TOKEN, r -> r.page(new ArrayList<>(gather(r).entrySet()), e -> {
            State.Terminal t = r.st.terminal(e.getKey());
            Map<String, Object> row = tradeRow(r, e.getValue().get(e.getValue().size() - 1));
            row.put("Id", t.Id);
            row.put("AmountStr", Req.yuan(HomeHandlers.sum(e.getValue())));
            row.put("TradeTypeStr", "共" + e.getValue().size() + "笔");
            row.remove("OrderNo");
            row.put("OrderNo", "");
            return row;
        }));
        s.on("Order/OrderSumTotal", Sign.TOKEN, r -> {
            Map<Integer, List<State.Trade>> g = gather(r);
            long pos = 0;
            long other = 0;
            for (List<State.Trade> l : g.values()) {
                for (State.Trade t : l) {
                    if (t.PayWay == 20) {
                        pos += t.Amount;
                    } else {
                        other += t.Amount;
                    }
                }
            }
            return Req.m("TotalCount", g.size(), "TotalAmountStr", Req.yuan(pos + other), "OtherAmountTitle", "其他交易(元)",
                    "OtherAmountStr", Req.yuan(other), "PosAmountStr", Req.yuan(pos), "PosAmountTitle", "刷卡交易(元)");
        });
        s.on("Merchant/GetOrders", Sign.TOKEN, r -> byDay(r, t -> Req.m("Id", t.Id, "OrderNo", t.OrderNo,
                "Icon", r.server.base + "/img/payway" + t.PayWay + ".png", "TradeTime", t.TradeTime, "Amount", t.Amount,
                "PayWay", payWay(r, t.PayWay), "State", t.State == 1 ? "交易成功" : "交易失败", "TradeType", t.TradeType)));
        s.on("Merchant/GetSettlementOrders", Sign.TOKEN, r -> byDay(r, t -> Req.m("Id", t.Id, "OrderNo", t.OrderNo,
                "SettlementType", 1, "SettlementIcon", r.server.base + "/img/settle.png", "TradeTime", t.TradeTime,
                "Amount", t.Amount - t.Fee, "PayWay", payWay(r, t.PayWay), "State", t.State == 1 ? "已到账" : "未到账",
                "TradeType", t.TradeType)));
        s.on("Merchant/GetPayOrderDetail", Sign.TOKEN, MerchantHandlers::payDetail);
        s.on("Merchant/GetPosOrderDetail", Sign.TOKEN, MerchantHandlers::payDetail);
        s.on("Merchant/GetPayWay", Sign.TOKEN, r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : r.st.c("enums").getAsJsonObject().getAsJsonArray("PayWay")) {
                out.add(Req.m("PayWay", e.getAsJsonObject().get("Id").getAsInt(), "Name", e.getAsJsonObject().get("Name").getAsString()));
            }
            return out;
        });
    }

    /** AgentId (default the caller, must be in the caller's tree) plus its tree when IsContainSub=1. */
    static List<Integer> owners(Req r) {
        int agent = r.i("AgentId", 0) <= 0 ? r.me().Id : r.i("AgentId", 0);
        if (!r.st.inTree(r.me().Id, agent)) {
            throw new Fail("无权查看该代理的数据");
        }
        return r.i("IsContainSub", 1) == 1 ? r.st.team(agent) : List.of(agent);
    }

    static String payWay(Req r, int id) {
        return kv(r, "PayWay", id);
    }

    static String kv(Req r, String list, int id) {
        for (JsonElement e : r.st.c("enums").getAsJsonObject().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("Id").getAsInt() == id) {
                return e.getAsJsonObject().get("Name").getAsString();
            }
        }
        return "";
    }

    /** Trades matching the filter panel of the trade screens. */
    static List<State.Trade> trades(Req r) {
        List<Integer> owners = owners(r);
        String mno = r.s("MerchantNo");
        String tno = r.s("TerminalId");
        String ono = r.s("OrderNo");
        int tt = r.i("TradeType", 0);
        int pw = r.i("PayWay", 0);
        int pos = r.i("PosType", -1);
        int act = r.i("ActiveType", -1);
        int level = r.i("LevelType", 0);
        List<State.Trade> out = new ArrayList<>();
        for (State.Trade t : r.st.trades) {
            State.Terminal term = r.st.terminal(t.TerminalRecordId);
            if (term == null || !owners.contains(term.OwnerId)) {
                continue;
            }
            State.Merchant m = r.st.merchantOf(term);
            if ((!mno.isEmpty() && (m == null || !m.MerchantNo.contains(mno)))
                    || (!tno.isEmpty() && !term.TerminalId.contains(tno) && !term.SN.contains(tno))
                    || (!ono.isEmpty() && !t.OrderNo.contains(ono)) || (tt > 0 && t.TradeType != tt)
                    || (pw > 0 && t.PayWay != pw) || (pos > 0 && t.PosType != pos) || (act > 0 && term.ActiveType != act)
                    || (level > 0 && r.st.user(term.OwnerId).Level != level)
                    || !r.inRange(t.TradeTime, "TradeSTime", "TradeETime")
                    || !r.inRange(term.ActiveTime, "ActiveSTime", "ActiveETime")) {
                continue;
            }
            out.add(t);
        }
        return out;
    }

    private static Map<Integer, List<State.Trade>> gather(Req r) {
        Map<Integer, List<State.Trade>> g = new LinkedHashMap<>();
        for (State.Trade t : trades(r)) {
            g.computeIfAbsent(t.TerminalRecordId, k -> new ArrayList<>()).add(t);
        }
        return g;
    }

    static Map<String, Object> tradeRow(Req r, State.Trade t) {
        State.Terminal term = r.st.terminal(t.TerminalRecordId);
        State.Merchant m = r.st.merchantOf(term);
        State.User owner = r.st.user(term.OwnerId);
        return Req.m("Id", t.Id, "OrderNo", t.OrderNo, "MerchantName", m == null ? "" : m.MerchantName,
                "MerchantNo", m == null ? "" : m.MerchantNo, "TerminalId", term.TerminalId,
                "PosTypeName", r.st.productName(t.PosType), "ActiveTypeStr", r.st.serviceName(term.PosType, term.ActiveType),
                "AmountStr", Req.yuan(t.Amount), "PayWayStr", payWay(r, t.PayWay), "Rate", t.Rate,
                "ParentAgentName", r.st.userName(owner.ParentId), "AgentName", State.name(owner),
                "Phone", m == null ? "" : m.Phone, "TradeStateName", t.State == 1 ? "交易成功" : "交易失败",
                "DfStateName", t.State == 1 ? "已代付" : "未代付", "StartTime", term.ActiveTime == null ? "" : term.ActiveTime,
                "TradeTime", t.TradeTime, "TradeTypeStr", kv(r, "TradeType", t.TradeType));
    }

    private static Object detail(Req r) {
        int id = r.i("Id", 0);
        int type = r.i("Type", 1);
        List<Object> rows = new ArrayList<>();
        String title;
        if (type == 1) {
            State.Merchant m = r.st.merchant(id);
            State.Terminal t = m == null ? null : r.st.terminal(m.TerminalRecordId);
            if (m == null || !r.st.inTree(r.me().Id, t == null ? m.OwnerId : t.OwnerId)) {
                throw new Fail("商户不存在");
            }
            title = "商户详情";
            add(rows, "商户名称", m.MerchantName, "商户编号", m.MerchantNo, "手机号", m.Phone, "商户状态", m.StateName,
                    "产品", r.st.productName(m.PosType), "终端号", t == null ? "" : t.TerminalId, "入网时间", m.AddDate);
        } else if (type == 2 || type == 3) {
            State.Terminal t = r.st.terminal(id);
            if (t == null || !r.st.inTree(r.me().Id, t.OwnerId)) {
                throw new Fail("终端不存在");
            }
            State.Merchant m = r.st.merchantOf(t);
            title = type == 2 ? "终端详情" : "交易汇总";
            add(rows, "SN", t.SN, "终端号", t.TerminalId, "产品", r.st.productName(t.PosType),
                    "所属代理", r.st.userName(t.OwnerId), "状态", t.Activated ? "已激活" : "未激活",
                    "活动类型", r.st.serviceName(t.PosType, t.ActiveType), "商户名称", m == null ? "" : m.MerchantName,
                    "入库时间", t.AddTime, "激活时间", t.ActiveTime == null ? "" : t.ActiveTime);
            if (type == 3) {
                long sum = 0;
                int n = 0;
                for (State.Trade tr : r.st.trades) {
                    if (tr.TerminalRecordId == t.Id) {
                        sum += tr.Amount;
                        n++;
                    }
                }
                add(rows, "交易笔数", String.valueOf(n), "交易金额(元)", Req.yuan(sum));
            }
        } else {
            State.Trade tr = null;
            for (State.Trade x : r.st.trades) {
                if (x.Id == id) {
                    tr = x;
                }
            }
            State.Terminal t = tr == null ? null : r.st.terminal(tr.TerminalRecordId);
            if (t == null || !r.st.inTree(r.me().Id, t.OwnerId)) {
                throw new Fail("交易不存在");
            }
            Map<String, Object> row = tradeRow(r, tr);
            title = "交易详情";
            add(rows, "订单号", tr.OrderNo, "商户名称", (String) row.get("MerchantName"), "终端号", t.TerminalId,
                    "交易金额(元)", Req.yuan(tr.Amount), "手续费(元)", Req.yuan(tr.Fee), "费率", tr.Rate,
                    "交易类型", (String) row.get("TradeTypeStr"), "支付方式", (String) row.get("PayWayStr"),
                    "交易状态", (String) row.get("TradeStateName"), "交易时间", tr.TradeTime);
        }
        return Req.m("Title", title, "Records", rows);
    }

    private static void add(List<Object> rows, String... kv) {
        for (int k = 0; k + 1 < kv.length; k += 2) {
            rows.add(Req.m("Key", kv[k], "Name", kv[k + 1] == null ? "" : kv[k + 1]));
        }
    }

    /** The caller's own trades, filtered by PayWay / QueryTime, grouped by day (newest first). */
    private static Object byDay(Req r, Function<State.Trade, Object> row) {
        int pw = r.i("PayWay", -1);
        int qt = r.i("QueryTime", -1);
        Map<String, List<State.Trade>> days = new LinkedHashMap<>();
        List<State.Trade> l = r.st.tradesOf(List.of(r.me().Id), t -> (pw <= 0 || t.PayWay == pw) && Req.inPeriod(t.TradeTime, qt));
        l.sort((a, b) -> b.TradeTime.compareTo(a.TradeTime));
        for (State.Trade t : l) {
            days.computeIfAbsent(t.TradeTime.substring(0, 10), k -> new ArrayList<>()).add(t);
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<State.Trade>> e : days.entrySet()) {
            List<Object> recs = new ArrayList<>();
            for (State.Trade t : e.getValue()) {
                recs.add(row.apply(t));
            }
            out.add(Req.m("TotalTradeAmount", HomeHandlers.sum(e.getValue()), "Date", e.getKey(), "Records", recs));
        }
        return out;
    }

    private static Object payDetail(Req r) {
        int id = r.i("OrderId", 0);
        for (State.Trade t : r.st.trades) {
            State.Terminal term = r.st.terminal(t.TerminalRecordId);
            if ((t.Id == id || t.OrderNo.equals(r.s("OrderId"))) && term != null && term.OwnerId == r.me().Id) {
                return Req.m("Id", t.Id, "OrderNo", t.OrderNo, "TradeTime", t.TradeTime, "Amount", t.Amount, "Fee", t.Fee,
                        "AccountNo", r.me().BankCardNo, "SettleType", "T1", "PayWay", payWay(r, t.PayWay),
                        "State", t.State == 1 ? "交易成功" : "交易失败", "Msg", "", "TransFee", Req.yuan(t.Fee),
                        "CardType", t.CardType == null ? "" : t.CardType, "TransType", kv(r, "TradeType", t.TradeType),
                        "TerminalType", r.st.productName(t.PosType), "Attach", "", "Qrcode", "");
            }
        }
        throw new Fail("订单不存在");
    }
}
