// Stand-in for the app's server; not part of the app. Activation cashback, activation tasks, reward standards, platform awards.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Sign;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class RewardHandlers {

    static void register(StubServer s) {
        s.on("Pos/ServiceList", Sign.TOKEN, r -> r.page(activated(r), t -> cashbackRow(r, t)));
        s.on("Pos/ServiceListInfo", Sign.TOKEN, r -> summary(r, activated(r)));
        s.on("Pos/ActiveTask", Sign.TOKEN, r -> r.page(tasks(r), t -> taskRow(r, t)));
        s.on("Pos/ActiveTaskTotal", Sign.TOKEN, r -> summary(r, tasks(r)));
        s.on("Pos/ActiveTaskDetail", Sign.TOKEN, r -> {
            State.Terminal t = r.st.terminal(r.i("Id", 0));
            if (t == null || !t.Activated || !r.st.inTree(r.me().Id, t.OwnerId)) {
                throw new Fail("记录不存在");
            }
            State.Merchant m = r.st.merchantOf(t);
            long sum = 0;
            int n = 0;
            for (State.Trade tr : r.st.trades) {
                if (tr.TerminalRecordId == t.Id) {
                    sum += tr.Amount;
                    n++;
                }
            }
            List<Object> list = new ArrayList<>();
            list.add(Req.m("Key", "商户名称", "Name", m == null ? "" : m.MerchantName));
            list.add(Req.m("Key", "终端号", "Name", t.TerminalId));
            list.add(Req.m("Key", "活动类型", "Name", r.st.serviceName(t.PosType, t.ActiveType)));
            list.add(Req.m("Key", "激活时间", "Name", t.ActiveTime));
            list.add(Req.m("Key", "考核状态", "Name", sum >= TASK_AMOUNT ? "已达标" : "未达标"));
            return Req.m("Title", "任务详情", "TotalCount", String.valueOf(n), "TotalAmount", Req.yuan(sum),
                    "TotalCountFieldName", "交易笔数", "TotalAmountFieldName", "交易金额(元)", "List", list);
        });
        s.on("Agent/GetV4Rewards", Sign.TOKEN, r -> {
            int tt = r.i("TerminalType", -1);
            String content = r.s("Content");
            List<State.Terminal> l = new ArrayList<>();
            for (State.Terminal t : Req.rev(TerminalHandlers.teamTerminals(r, 0))) {
                State.User u = r.st.user(t.OwnerId);
                if (t.Activated && (tt < 0 || t.TerminalType == tt) && Req.inPeriod(t.ActiveTime, r.i("QueryTime", -1))
                        && (content.isEmpty() || t.TerminalId.contains(content) || u.Phone.contains(content)
                        || State.name(u).contains(content))) {
                    l.add(t);
                }
            }
            return r.page(l, t -> {
                State.User u = r.st.user(t.OwnerId);
                State.ServiceType st = r.st.serviceType(t.PosType, t.ActiveType);
                return Req.m("RealName", State.name(u), "Phone", u.Phone, "Avatar", u.Avatar, "TerminalNo", t.TerminalId,
                        "Money", st == null ? 0 : st.BackAmount, "AddTime", t.ActiveTime);
            });
        });
        s.on("Merchant/GetV2Awards", Sign.TOKEN, r -> {
            JsonArray modules = r.st.c("awards").getAsJsonArray();
            for (JsonElement m : modules) {
                int sum = 0;
                for (State.Award a : awards(r, m.getAsJsonObject().get("ModuleType").getAsInt())) {
                    sum += a.Amount;
                }
                m.getAsJsonObject().addProperty("Amount", sum);
            }
            return modules;
        });
        s.on("Merchant/GetV2AwardsDetail", Sign.TOKEN, r -> {
            for (JsonElement e : r.st.c("awards").getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("ModuleType").getAsInt() == r.i("ModuleType", 0)) {
                    List<Object> rec = new ArrayList<>();
                    for (State.Award a : Req.rev(awards(r, r.i("ModuleType", 0)))) {
                        State.User u = r.st.user(a.FromUserId);
                        rec.add(Req.m("Avatar", u == null ? "" : u.Avatar, "Phone", u == null ? "" : u.Phone, "Title", a.Title,
                                "AddTime", a.AddTime, "StateName", a.StateName, "Amount", a.Amount));
                    }
                    return Req.m("AwardObject", m.get("AwardObject"), "Rule", m.get("Rule"), "Record", rec);
                }
            }
            throw new Fail("奖励不存在");
        });
        s.on("Merchant/GetV2AwardActive", Sign.TOKEN, r -> {
            List<Object> out = new ArrayList<>();
            for (State.AwardActive a : r.st.awardActives) {
                if (a.UserId == r.me().Id) {
                    State.Product p = r.st.product(a.PosType);
                    out.add(Req.m("Icon", p.Icon, "Name", a.Name, "Tag", a.Tag, "Price", Req.yuan(p.Price),
                            "Award", Req.yuan(a.Award), "Fee", a.Fee, "Url", a.Url));
                }
            }
            return out;
        });
        s.on("home/GetAwardActiveAd", Sign.TOKEN, r -> r.st.c("awardActiveAd"));
    }

    static final long TASK_AMOUNT = 1000000;

    /** The caller's platform awards of one module. */
    private static List<State.Award> awards(Req r, int module) {
        List<State.Award> out = new ArrayList<>();
        for (State.Award a : r.st.awards) {
            if (a.UserId == r.me().Id && a.ModuleType == module) {
                out.add(a);
            }
        }
        return out;
    }

    /** Activated terminals matching the filter panel of the activity screens. */
    private static List<State.Terminal> activated(Req r) {
        List<Integer> owners = MerchantHandlers.owners(r);
        String name = r.s("MerchantName");
        String term = r.s("TerminalId");
        int pos = r.i("PosType", -1);
        int level = r.i("LevelType", 0);
        List<State.Terminal> out = new ArrayList<>();
        for (State.Terminal t : Req.rev(r.st.terminals)) {
            State.Merchant m = r.st.merchantOf(t);
            if (!t.Activated || !owners.contains(t.OwnerId) || (pos > 0 && t.PosType != pos)
                    || (level > 0 && r.st.user(t.OwnerId).Level != level)
                    || (!name.isEmpty() && (m == null || !m.MerchantName.contains(name)))
                    || (!term.isEmpty() && !t.TerminalId.contains(term) && !t.SN.contains(term))
                    || !r.inRange(t.ActiveTime, "STime", "ETime") || !r.inRange(t.ActiveTime, "TargetSTime", "TargetETime")) {
                continue;
            }
            out.add(t);
        }
        return out;
    }

    private static List<State.Terminal> tasks(Req r) {
        int period = r.i("PeriodType", 0);
        List<State.Terminal> out = new ArrayList<>();
        for (State.Terminal t : activated(r)) {
            if (period <= 0 || period == periodOf(t)) {
                out.add(t);
            }
        }
        return out;
    }

    /** 1 for the first 30 days after activation, 2 up to 60, 3 after. */
    private static int periodOf(State.Terminal t) {
        long days = java.time.temporal.ChronoUnit.DAYS.between(
                java.time.LocalDate.parse(t.ActiveTime.substring(0, 10)), java.time.LocalDate.now());
        return days < 30 ? 1 : days < 60 ? 2 : 3;
    }

    private static long[] sums(Req r, State.Terminal t) {
        long[] s = new long[4];
        for (State.Trade tr : r.st.trades) {
            if (tr.TerminalRecordId == t.Id) {
                if (tr.PayWay == 30) {
                    s[2] += tr.Amount;
                    s[3]++;
                } else {
                    s[0] += tr.Amount;
                    s[1]++;
                }
            }
        }
        return s;
    }

    private static Map<String, Object> cashbackRow(Req r, State.Terminal t) {
        State.Merchant m = r.st.merchantOf(t);
        State.User u = r.st.user(t.OwnerId);
        State.ServiceType st = r.st.serviceType(t.PosType, t.ActiveType);
        long[] s = sums(r, t);
        return Req.m("Id", t.Id, "PosType", t.PosType, "PosTypeName", r.st.productName(t.PosType), "TerminalId", t.TerminalId,
                "MerchantNo", m == null ? "" : m.MerchantNo, "MerchantName", m == null ? "" : m.MerchantName,
                "ActiveTypeName", st == null ? "" : st.Name, "RewardIsOpen", "已开启", "StartTime", t.ActiveTime,
                "ParentAgent", r.st.userName(u.ParentId), "AgentName", State.name(u), "IsRepeat", "否",
                "BackAmountStr", Req.yuan(st == null ? 0 : st.BackAmount), "DepositStr", Req.yuan(st == null ? 0 : st.Deposit),
                "PosTradeAmountStr", Req.yuan(s[0]), "PosTradeCount", s[1], "ScanTradeAmount", Req.yuan(s[2]),
                "ScanTradeCount", s[3], "TotalTradeAmount", Req.yuan(s[0] + s[2]), "TotalTradeCount", s[1] + s[3]);
    }

    private static Map<String, Object> taskRow(Req r, State.Terminal t) {
        State.Merchant m = r.st.merchantOf(t);
        State.User u = r.st.user(t.OwnerId);
        long[] s = sums(r, t);
        int p = periodOf(t);
        return Req.m("Id", t.Id, "TerminalId", t.TerminalId, "MerchantNo", m == null ? "" : m.MerchantNo,
                "MerchantName", m == null ? "" : m.MerchantName, "PosTypeName", r.st.productName(t.PosType),
                "ActiveTypeName", r.st.serviceName(t.PosType, t.ActiveType),
                "StateName", s[0] + s[2] >= TASK_AMOUNT ? "已达标" : "未达标", "RewardIsOpen", "已开启", "AddTime", t.ActiveTime,
                "ParentAgent", r.st.userName(u.ParentId), "AgentName", State.name(u), "IsRepeat", "否",
                "PeriodName", MerchantHandlers.kv(r, "PeriodType", p), "TaskAmountStr", Req.yuan(TASK_AMOUNT));
    }

    private static Object summary(Req r, List<State.Terminal> l) {
        long amount = 0;
        long money = 0;
        for (State.Terminal t : l) {
            long[] s = sums(r, t);
            amount += s[0] + s[2];
            State.ServiceType st = r.st.serviceType(t.PosType, t.ActiveType);
            money += st == null ? 0 : st.BackAmount;
        }
        return Req.m("TotalCount", l.size(), "TotalAmountStr", Req.yuan(amount), "TotalMoneyStr", Req.yuan(money));
    }
}
