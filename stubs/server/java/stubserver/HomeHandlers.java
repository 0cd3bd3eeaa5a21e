// Stand-in for the app's server; not part of the app. Home page, app labels, menus, version, check-in, lottery, data tab.
package stubserver;

import com.google.gson.JsonObject;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Ok;
import stubserver.StubServer.Sign;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class HomeHandlers {

    static void register(StubServer s) {
        s.on("Home/GetStartupInfo", Sign.APP, r -> r.st.c("launch"));
        s.on("Home/GetAppTitles", Sign.APP, r -> r.st.c("template"));
        s.on("home/GetCenterMenu", Sign.APP, r -> r.st.c("centerMenu"));
        s.on("Home/GetAndroidVersion", Sign.NONE, r -> r.st.version);
        s.on("Home/MainV2Info", Sign.TOKEN, HomeHandlers::mainInfo);
        s.on("Home/GetHymPlatform", Sign.TOKEN, r -> {
            JsonObject o = r.st.c("hymPlatform").getAsJsonObject();
            o.addProperty("HymPlatform", r.me().HymPlatform);
            return o;
        });
        s.on("Account/GetCheckInInfo", Sign.TOKEN, r -> {
            boolean done = r.st.checkIns.contains(r.me().Id + "|" + Req.today());
            JsonObject o = r.st.c("checkIn").getAsJsonObject();
            if (done) {
                o.addProperty("Desc", "今日已签到，明天再来");
            }
            return o;
        });
        s.on("Account/CheckIn", Sign.TOKEN, r -> {
            State.User me = r.me();
            String key = me.Id + "|" + Req.today();
            if (r.st.checkIns.contains(key)) {
                throw new Fail("今日已签到");
            }
            r.st.checkIns.add(key);
            int amount = r.st.c("checkIn").getAsJsonObject().get("Money").getAsInt();
            me.TaskBalance += amount;
            WalletHandlers.record(r.st, me.Id, 3, amount, "签到红包", "每日签到", "平台");
            return new Ok("签到成功", amount);
        });
        s.on("Home/GetWinning", Sign.TOKEN, r -> {
            for (State.Win w : r.st.wins) {
                if (w.UserId == r.me().Id) {
                    return Req.m("IsWinning", true, "ImageUrl", w.ImageUrl, "Type", w.Type, "GoodsId", w.GoodsId,
                            "PosType", w.PosType, "Url", w.Url, "Title", w.Title);
                }
            }
            return r.st.c("winning");
        });
        s.on("Data/Home", Sign.TOKEN, r -> {
            List<Integer> team = r.st.team(r.me().Id);
            long month = sum(r.st.tradesOf(team, t -> Req.inPeriod(t.TradeTime, 3)));
            long active = r.st.terminalsOf(team).stream()
                    .filter(t -> t.Activated && Req.inPeriod(t.ActiveTime, 3)).count();
            long today = sum(r.st.tradesOf(team, t -> t.TradeTime.startsWith(Req.today())));
            return Req.m("MidTitle", "本月团队交易额(元)", "MidValue", Req.yuan(month),
                    "LeftTitle", "本月新增激活(台)", "LeftValue", String.valueOf(active),
                    "RightTitle", "今日交易额(元)", "RightValue", Req.yuan(today));
        });
    }

    static long sum(List<State.Trade> l) {
        long s = 0;
        for (State.Trade t : l) {
            s += t.Amount;
        }
        return s;
    }

    private static Object mainInfo(Req r) {
        State.User me = r.me();
        List<Integer> team = r.st.team(me.Id);
        long trade = sum(r.st.tradesOf(team, t -> Req.inPeriod(t.TradeTime, 3)));
        long income = 0;
        for (State.MoneyRecord m : r.st.moneyRecords) {
            if (m.UserId == me.Id && m.Money > 0 && Req.inPeriod(m.TradeTime, 3)) {
                income += m.Money;
            }
        }
        long active = r.st.terminalsOf(team).stream().filter(t -> t.Activated).count();
        long ak = sum(r.st.tradesOf(team, t -> Req.inPeriod(t.TradeTime, 4)));
        Map<String, Object> teamData = Req.m("TradeFieldName", "本月团队交易(元)", "TotalTradeAmount", Req.yuan(trade),
                "IncomeFieldName", "本月收益(元)", "TotalIncome", Req.yuan(income),
                "CountFieldName", "累计激活(台)", "TotalActivePosCount", String.valueOf(active),
                "AkTradeFieldName", "上月团队交易(元)", "AkTradeTradeAmount", Req.yuan(ak));
        JsonObject home = r.st.c("home").getAsJsonObject();
        List<Object> pos = new ArrayList<>();
        for (State.Goods g : r.st.goods) {
            pos.add(ShopHandlers.postData(g));
        }
        Map<String, Object> m = Req.m("TeamData", teamData);
        for (String k : home.keySet()) {
            m.put(k, home.get(k));
        }
        m.put("BottomSlideadsData", pos);
        return m;
    }
}
