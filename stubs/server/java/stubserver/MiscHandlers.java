// Stand-in for the app's server; not part of the app. Enums and lookups, messages, news, fuel orders, operating platform.
package stubserver;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Sign;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

class MiscHandlers {

    static void register(StubServer s) {
        s.on("Home/PlatformEnumData", Sign.TOKEN, r -> r.st.c("enums"));
        s.on("User/GetActiveTypeEnum", Sign.TOKEN, r -> {
            List<Object> out = new ArrayList<>();
            for (State.ServiceType st : r.st.serviceTypes) {
                if (r.i("PosType", -1) <= 0 || st.PosType == r.i("PosType", -1)) {
                    out.add(Req.m("Id", st.Id, "Name", st.Name));
                }
            }
            return out;
        });
        s.on("Merchant/GetQueryTime", Sign.TOKEN, r -> r.st.c("queryTimes"));
        s.on("home/GetIosNews", Sign.NONE, r -> r.st.c("news"));
        s.on("home/GetAddOilOrder", Sign.APP, r -> {
            List<State.OilOrder> l = new ArrayList<>();
            int pw = r.i("PayWay", -1);
            int qt = r.i("QueryTime", -1);
            for (State.OilOrder o : r.st.oilOrders) {
                if (o.UserId == r.me().Id && (pw <= 0 || o.PayWay == pw) && Req.inPeriod(o.Time, qt)) {
                    l.add(o);
                }
            }
            return l;
        });
        s.on("User/GetMessageRecords", Sign.TOKEN, r -> {
            List<State.Message> l = new ArrayList<>();
            for (State.Message m : r.st.messages) {
                if (m.UserId == 0 || m.UserId == r.me().Id) {
                    l.add(m);
                }
            }
            l.sort((a, b) -> b.AddTime.compareTo(a.AddTime));
            return r.page(l, m -> Req.m("Id", m.Id, "MessageType", m.MessageType, "IsRead", m.IsRead, "Title", m.Title,
                    "Content", m.Content, "Url", m.Url == null ? "" : m.Url, "AddTime", m.AddTime,
                    "EndTime", m.EndTime == null ? "" : m.EndTime));
        });
        s.on("HymPlatform/MainInfo", Sign.TOKEN, r -> {
            State.User me = platform(r);
            List<Integer> team = r.st.team(me.Id);
            List<Object> subs = new ArrayList<>();
            for (State.User u : r.st.children(me.Id)) {
                List<Integer> t = r.st.team(u.Id);
                subs.add(Req.m("Name", State.name(u), "Phone", u.Phone, "TradeFieldName", "本月交易(元)",
                        "ActiveFieldName", "本月激活(台)", "RealNameFieldName", "姓名", "PhoneFieldName", "手机号",
                        "CurrentMonthTradeAmount", HomeHandlers.sum(r.st.tradesOf(t, x -> Req.inPeriod(x.TradeTime, 3))),
                        "CurrentMonthActiveCount", activeIn(r, t, 3), "CurrentMonthGasAmount", 0,
                        "CurrentMonthRecommandUserCount", (int) r.st.children(u.Id).stream()
                                .filter(x -> Req.inPeriod(x.RegDate, 3)).count()));
            }
            return Req.m("CurrentMonthProfit", WalletHandlers.income(r.st, me.Id, 3), "ProfitBalance", me.ProfitBalance,
                    "TotalTradeAmount", HomeHandlers.sum(r.st.tradesOf(team, x -> true)),
                    "TotalActiveCount", activeIn(r, team, -1),
                    "PlatformData", Req.m("CurrentMonthTradeAmount", HomeHandlers.sum(r.st.tradesOf(team, x -> Req.inPeriod(x.TradeTime, 3))),
                            "CurrentMonthActiveCount", activeIn(r, team, 3), "CurrentMonthGasAmount", 0,
                            "CurrentMonthRecommandUserCount", (int) r.st.children(me.Id).stream()
                                    .filter(x -> Req.inPeriod(x.RegDate, 3)).count(), "SubPlatformData", subs),
                    "TotalGasAmount", 0, "TotalIncome", WalletHandlers.income(r.st, me.Id, -1),
                    "TotalRecommandUserCount", r.st.children(me.Id).size(),
                    "PolicyUrl", r.server.base + "/about/policy", "UpgradeUrl", r.server.base + "/about/upgrade");
        });
        s.on("HymPlatform/IncomeDetail", Sign.TOKEN, r -> {
            State.User me = platform(r);
            List<Object> out = new ArrayList<>();
            for (int k = 0; k < 6; k++) {
                String ym = LocalDate.now().minusMonths(k).format(DateTimeFormatter.ofPattern("yyyy-MM"));
                long sum = 0;
                for (State.MoneyRecord m : r.st.moneyRecords) {
                    if (m.UserId == me.Id && m.Money > 0 && m.TradeTime.startsWith(ym)) {
                        sum += m.Money;
                    }
                }
                out.add(Req.m("Month", ym, "Income", sum));
            }
            return out;
        });
        s.on("HymPlatform/TradeDetail", Sign.TOKEN, MiscHandlers::tradeDetail);
    }

    private static State.User platform(Req r) {
        State.User me = r.me();
        if (me.HymPlatform != 1) {
            throw new Fail("您尚未开通运营中心");
        }
        return me;
    }

    private static int activeIn(Req r, List<Integer> owners, int period) {
        return (int) r.st.terminalsOf(owners).stream().filter(t -> t.Activated && Req.inPeriod(t.ActiveTime, period)).count();
    }

    /** This month's team trade and activations, with the trade per product. */
    private static Object tradeDetail(Req r) {
        State.User me = platform(r);
        List<Integer> team = r.st.team(me.Id);
        String ym = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM"));
        long trade = HomeHandlers.sum(r.st.tradesOf(team, x -> x.TradeTime.startsWith(ym)));
        int active = (int) r.st.terminalsOf(team).stream()
                .filter(t -> t.Activated && t.ActiveTime.startsWith(ym)).count();
        List<Object> recs = new ArrayList<>();
        for (State.Product p : r.st.products) {
            long pt = HomeHandlers.sum(r.st.tradesOf(team, x -> x.TradeTime.startsWith(ym) && x.PosType == p.PosType));
            recs.add(Req.m("TypeName", p.Name, "RecordName", "交易额(元)", "RecordValue", Req.yuan(pt)));
        }
        return List.of(Req.m("Month", ym, "TradeAmount", trade, "ActiveCount", active, "Records", recs));
    }
}
