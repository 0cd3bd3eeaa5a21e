// Stand-in for the app's server; not part of the app. Team: sub-agents, levels, team and personal performance, agent pickers.
package stubserver;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Ok;
import stubserver.StubServer.Sign;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class TeamHandlers {

    static void register(StubServer s) {
        s.on("Agent/GetSubUserCount", Sign.TOKEN, r -> {
            int direct = r.st.children(r.me().Id).size();
            int all = r.st.descendants(r.me().Id).size();
            return Req.m("SubCount", all, "SubUserCount", direct, "SubIndirectUserCount", all - direct);
        });
        s.on("Agent/GetSubUsers", Sign.TOKEN, r -> {
            State.User me = r.me();
            List<State.User> l = r.i("UsedType", 1) == 2
                    ? r.st.descendants(me.Id).stream().filter(u -> u.ParentId != me.Id).collect(Collectors.toList())
                    : r.st.children(me.Id);
            String content = r.s("Content");
            l = l.stream().filter(u -> content.isEmpty() || u.Phone.contains(content) || State.name(u).contains(content))
                    .collect(Collectors.toList());
            return r.page(l, u -> {
                long trade = HomeHandlers.sum(r.st.tradesOf(r.st.team(u.Id), t -> Req.inPeriod(t.TradeTime, 3)));
                return Req.m("Id", u.Id, "NameStr", State.name(u), "PhoneStr", u.Phone, "AddTimeStr", u.RegDate,
                        "AgentName", r.st.userName(u.ParentId), "Level", u.Level, "LevelName", r.st.levelName(u.Level),
                        "DataKey", "本月团队交易(元)", "DataValue", Req.yuan(trade));
            });
        });
        s.on("Agent/GetLevelInfo", Sign.TOKEN, r -> {
            State.User u = child(r);
            List<Object> levels = new ArrayList<>();
            for (State.Level l : r.st.levels) {
                if (l.Level <= r.me().Level) {
                    levels.add(Req.m("Id", l.Level, "Name", l.Name, "Days", l.Days == null ? "" : l.Days,
                            "isSelect", l.Level == u.Level));
                }
            }
            return Req.m("CurrentLevel", r.st.levelName(u.Level), "ProtectTime", u.LevelExpire == null ? "" : u.LevelExpire,
                    "ProtectTimeField", "保护期至", "Message", "调整后下级将按新等级结算", "ExpireDate",
                    u.LevelExpire == null ? "" : u.LevelExpire, "Levels", levels);
        });
        s.on("Agent/ReviseLevel", Sign.TOKEN, r -> {
            State.User u = child(r);
            int lv = r.i("NewLevel", 0);
            if (r.st.levelName(lv).isEmpty()) {
                throw new Fail("请选择等级");
            }
            if (lv > r.me().Level) {
                throw new Fail("不能高于您自己的等级");
            }
            if (lv == u.Level) {
                throw new Fail("等级未变化");
            }
            u.Level = lv;
            return new Ok("等级调整成功", Req.m("CurrentLevel", r.st.levelName(lv)));
        });
        s.on("Account/Team", Sign.TOKEN, r -> {
            State.User me = r.me();
            List<Integer> team = r.st.team(me.Id);
            List<Integer> mine = List.of(me.Id);
            long total = HomeHandlers.sum(r.st.tradesOf(team, t -> true));
            long pos = r.st.terminalsOf(team).size();
            long[] y = new long[5];
            String yesterday = LocalDate.now().minusDays(1).format(Req.D);
            for (State.MoneyRecord m : r.st.moneyRecords) {
                if (m.UserId == me.Id && m.Money > 0 && m.TradeTime.startsWith(yesterday) && m.WalletType < 5) {
                    y[m.WalletType] += m.Money;
                }
            }
            return Req.m("TitleData", Req.m("TEAM_TOTAL_POS_COUNT", "团队机具(台)", "T1T0TeamTitle", "团队总交易(元)",
                            "T1T2TeamTitle", "昨日返现(元)", "T2T0TeamTitle", "团队数据", "T3T0TeamTitle", "个人数据"),
                    "TotalTradeAmount", Req.yuan(total), "TotalPosCount", String.valueOf(pos),
                    "YesterdayBackAmount", Req.yuan(y[1]), "YesterdayProfitAmount", Req.yuan(y[2]),
                    "YesterdayTaskAmount", Req.yuan(y[3]), "TeamData", teamData(r, team), "PersonData", teamData(r, mine));
        });
        s.on("Account/GetOrderTypeList", Sign.TOKEN, r -> {
            List<Object> out = new ArrayList<>();
            for (State.Product p : r.st.products) {
                out.add(Req.m("TypeValue", p.PosType, "TypeName", p.Name, "ShowField", 1));
            }
            return out;
        });
        s.on("Account/TeamV4DetailTotal", Sign.TOKEN, r -> {
            List<Integer> subs = r.st.descendants(r.me().Id).stream().map(u -> u.Id).collect(Collectors.toList());
            return Req.m("ActiveCount", active(r, subs), "TradeAmount", trade(r, subs));
        });
        s.on("Account/TeamV4Detail", Sign.TOKEN, r -> teamDetail(r, r.me().Id));
        s.on("Account/TeamV4DetailSubList", Sign.TOKEN, r -> {
            int sid = r.i("Sid", 0);
            if (sid == 0 || sid == r.me().Id || !r.st.inTree(r.me().Id, sid)) {
                throw new Fail("代理不存在");
            }
            return teamDetail(r, sid);
        });
        s.on("Account/PerformanceV4DetailTotal", Sign.TOKEN, r -> {
            List<Integer> mine = List.of(r.me().Id);
            return Req.m("ActiveCount", active(r, mine), "TradeAmount", trade(r, mine));
        });
        s.on("Account/PerformanceV4Detail", Sign.TOKEN, r -> {
            int pos = r.i("queryType", -1);
            List<State.Terminal> l = r.st.terminals.stream().filter(t -> t.OwnerId == r.me().Id && t.Activated
                    && (pos <= 0 || t.PosType == pos)).collect(Collectors.toList());
            return r.page(l, t -> {
                State.Merchant m = r.st.merchantOf(t);
                long sum = HomeHandlers.sum(r.st.trades.stream().filter(x -> x.TerminalRecordId == t.Id
                        && Req.inPeriod(x.TradeTime, r.i("timeType", -1))).collect(Collectors.toList()));
                return Req.m("Title", r.st.productName(t.PosType), "MerchantName", m == null ? "" : m.MerchantName,
                        "RealName", r.st.userName(t.OwnerId), "TradeAmountTitle", "交易额(元)", "TradeAmount", sum,
                        "PosType", r.st.productName(t.PosType), "TerminalId", t.TerminalId, "TerminalIdStr", "终端号：" + t.TerminalId,
                        "RegTime", t.ActiveTime);
            });
        });
        s.on("Account/AnKeTeamDetail", Sign.TOKEN, r -> {
            State.User me = r.me();
            List<State.User> kids = r.st.children(me.Id);
            long direct = trade(r, List.of(me.Id));
            long total = trade(r, r.st.team(me.Id));
            List<Object> rows = r.slice(kids, u -> Req.m("UserName", State.name(u),
                    "TotalTradeAmount", Req.yuan(trade(r, r.st.team(u.Id)))));
            return Req.m("TotalCount", kids.size(), "TotalTeamAmount", Req.yuan(total), "TotalDirectAmount", direct,
                    "DetailList", rows);
        });
        s.on("Pos/QueryChooseUsers", Sign.TOKEN, r -> {
            List<Object> out = new ArrayList<>();
            out.add(Req.m("Id", r.me().Id, "Name", State.name(r.me())));
            for (State.User u : r.st.descendants(r.me().Id)) {
                out.add(Req.m("Id", u.Id, "Name", State.name(u)));
            }
            return out;
        });
        s.on("Pos/DistributeChooseUsers", Sign.TOKEN, r -> r.page(search(r, r.st.descendants(r.me().Id), "Keywords"),
                u -> Req.m("Id", u.Id, "Name", State.name(u) + "(" + u.Phone + ")")));
        s.on("Agent/GetAgentList", Sign.TOKEN, r -> {
            State.User me = r.me();
            List<State.User> l;
            switch (r.i("Type", 8)) {
                case 9:
                    l = r.st.descendants(me.Id).stream().filter(u -> u.ParentId != me.Id).collect(Collectors.toList());
                    break;
                case 10:
                    l = r.st.descendants(me.Id);
                    break;
                default:
                    l = r.st.children(me.Id);
            }
            return receivers(r, search(r, l, "Content"));
        });
        s.on("Agent/GetSubAgents", Sign.TOKEN, r -> receivers(r, search(r, r.st.children(r.me().Id), "Content")));
        s.on("Data/AgentData", Sign.TOKEN, r -> {
            int agent = r.i("AgentId", 0) <= 0 ? r.me().Id : r.i("AgentId", 0);
            if (!r.st.inTree(r.me().Id, agent)) {
                throw new Fail("代理不存在");
            }
            int pos = r.i("PosType", -1);
            List<Integer> team = r.st.team(agent);
            List<State.Terminal> terms = r.st.terminalsOf(team).stream().filter(t -> pos <= 0 || t.PosType == pos)
                    .collect(Collectors.toList());
            List<Object> recs = new ArrayList<>();
            long total = 0;
            for (int k = 0; k < 6; k++) {
                String ym = LocalDate.now().minusMonths(k).format(DateTimeFormatter.ofPattern("yyyy-MM"));
                long sum = HomeHandlers.sum(r.st.tradesOf(team, t -> t.TradeTime.startsWith(ym) && (pos <= 0 || t.PosType == pos)));
                total += sum;
                recs.add(Req.m("Date", ym, "Amount", Req.yuan(sum)));
            }
            long act = terms.stream().filter(t -> t.Activated).count();
            return Req.m("Title", r.st.userName(agent) + "的交易数据", "TotalPosCount", terms.size(), "ActivePosCount", act,
                    "UnactivePosCount", terms.size() - act, "TotalTrade", Req.yuan(total), "Records", recs);
        });
        s.on("Home/GetUpgrade", Sign.TOKEN, r -> {
            List<Object> levels = new ArrayList<>();
            for (State.Level l : r.st.levels) {
                levels.add(Req.m("Level", l.Level, "Name", l.Name, "Price", l.Price, "ImageUrl", l.ImageUrl,
                        "ProfitRate", l.ProfitRate, "RecommendRate", l.RecommendRate,
                        "RecommendUserCount", l.RecommendUserCount));
            }
            return Req.m("LevelData", levels, "UpgradeUrl", r.server.base + "/about/upgrade");
        });
        s.on("Merchant/GetLevelOrders", Sign.TOKEN, r -> {
            List<Object> out = new ArrayList<>();
            for (State.LevelOrder o : Req.rev(r.st.levelOrders)) {
                if (o.UserId == r.me().Id) {
                    out.add(Req.m("Id", o.Id, "OrderNo", o.OrderNo, "LevelName", r.st.levelName(o.Level),
                            "Amount", o.Price, "State", o.State == 1 ? "已支付" : "未支付", "AddTime", o.AddTime));
                }
            }
            return out;
        });
    }

    private static State.User child(Req r) {
        State.User u = r.st.user(r.i("Sid", 0));
        if (u == null || u.ParentId != r.me().Id) {
            throw new Fail("只能调整直属下级的等级");
        }
        return u;
    }

    private static List<State.User> search(Req r, List<State.User> l, String key) {
        String c = r.s(key);
        return l.stream().filter(u -> c.isEmpty() || u.Phone.contains(c) || State.name(u).contains(c))
                .collect(Collectors.toList());
    }

    private static Object receivers(Req r, List<State.User> l) {
        return r.page(l, u -> Req.m("Id", u.Id, "Name", State.name(u), "Phone", u.Phone, "Select", false));
    }

    private static long active(Req r, List<Integer> owners) {
        int pos = r.i("queryType", -1);
        int time = r.i("timeType", -1);
        return r.st.terminalsOf(owners).stream().filter(t -> t.Activated && (pos <= 0 || t.PosType == pos)
                && Req.inPeriod(t.ActiveTime, time)).count();
    }

    private static long trade(Req r, List<Integer> owners) {
        int pos = r.i("queryType", -1);
        int time = r.i("timeType", -1);
        return HomeHandlers.sum(r.st.tradesOf(owners, t -> (pos <= 0 || t.PosType == pos) && Req.inPeriod(t.TradeTime, time)));
    }

    private static Object teamDetail(Req r, int parent) {
        List<State.User> kids = r.st.children(parent);
        int pos = r.i("queryType", -1);
        List<Integer> subs = r.st.descendants(parent).stream().map(u -> u.Id).collect(Collectors.toList());
        long unactive = r.st.terminalsOf(subs).stream().filter(t -> !t.Activated && (pos <= 0 || t.PosType == pos)).count();
        Map<String, Object> m = r.page(kids, u -> {
            List<Integer> team = r.st.team(u.Id);
            long un = r.st.terminalsOf(team).stream().filter(t -> !t.Activated && (pos <= 0 || t.PosType == pos)).count();
            return Req.m("UserId", u.Id, "Name", State.name(u), "LevelName", r.st.levelName(u.Level),
                    "ActiveCountTitle", "激活(台)", "UnActiveCountTitle", "未激活(台)", "TradeAmountTitle", "交易额(元)",
                    "SubTitle", "下级" + r.st.descendants(u.Id).size() + "人", "ActiveCount", active(r, team),
                    "UnActiveCount", un, "TradeAmount", trade(r, team));
        });
        m.put("SubTotalActiveCount", active(r, subs));
        m.put("SubTotalUnActiveCount", unactive);
        m.put("SubTotalTradeAmount", trade(r, subs));
        return m;
    }

    private static List<Object> teamData(Req r, List<Integer> owners) {
        List<Object> out = new ArrayList<>();
        String yesterday = LocalDate.now().minusDays(1).format(Req.D);
        for (State.Product p : r.st.products) {
            long month = HomeHandlers.sum(r.st.tradesOf(owners, t -> t.PosType == p.PosType && Req.inPeriod(t.TradeTime, 3)));
            long day = HomeHandlers.sum(r.st.tradesOf(owners, t -> t.PosType == p.PosType && t.TradeTime.startsWith(yesterday)));
            out.add(Req.m("TitleName", p.Name, "MonthFieldName", "本月交易(元)", "MonthValue", Req.yuan(month),
                    "DayFieldName", "昨日交易(元)", "DayValue", Req.yuan(day)));
        }
        return out;
    }
}
