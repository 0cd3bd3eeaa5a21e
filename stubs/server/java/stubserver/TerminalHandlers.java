// Stand-in for the app's server; not part of the app. Terminals: lists, totals, distribution, policy/rate changes, logs.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Ok;
import stubserver.StubServer.Sign;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class TerminalHandlers {

    static void register(StubServer s) {
        s.on("Pos/Terminals", Sign.TOKEN, r -> r.page(managed(r), t -> managerRow(r, t)));
        s.on("Pos/TotalTerminalsInfo", Sign.TOKEN, r -> {
            State.User me = r.me();
            List<State.Terminal> l = managed(r);
            return Req.m("DistributePosCount", count(l, t -> t.OwnerId != me.Id),
                    "UnDistributePosCount", count(l, t -> t.OwnerId == me.Id),
                    "UnActivePosCount", count(l, t -> !t.Activated),
                    "ActivePosCount", count(l, t -> t.Activated));
        });
        s.on("Pos/CodeTerminalIds", Sign.TOKEN, r -> codes(r, inRange(r, teamTerminals(r, 0), "StartSn", "EndSn")));
        s.on("Agent/GetV3CodeTerminalIds", Sign.TOKEN,
                r -> codes(r, inRange(r, teamTerminals(r, r.i("PosType", -1)), "StartSn", "EndSn")));
        s.on("Agent/GetV5Terminals", Sign.TOKEN, r -> activatedBean(r, filter(r, byUsedType(r, r.i("UsedType", 1)))));
        s.on("Agent/GetV5TargetTerminals", Sign.TOKEN, r -> activatedBean(r, filter(r, stock(r))));
        s.on("Agent/GetV5RegionTerminals", Sign.TOKEN,
                r -> region(r, filter(r, stock(r))));
        s.on("Agent/GetBusinessRegionTerminals", Sign.TOKEN, r -> region(r, filter(r, own(r))));
        s.on("Agent/GetV5ChangeTerminals", Sign.TOKEN,
                r -> activatedBean(r, filter(r, own(r).stream().filter(t -> !t.Activated).collect(Collectors.toList()))));
        s.on("Agent/GetV5ChangeRateTerminals", Sign.TOKEN, r -> activatedBean(r, filter(r, own(r))));
        s.on("Agent/GetChangeBusinessTerminals", Sign.TOKEN, r -> activatedBean(r, filter(r, own(r))));
        s.on("Agent/GetV5ServiceTypes", Sign.TOKEN, r -> {
            List<Object> out = new ArrayList<>();
            for (State.ServiceType st : r.st.serviceTypes) {
                if (st.PosType == r.i("PosType", -1) || r.i("PosType", -1) <= 0) {
                    out.add(Req.m("ActiveType", st.Id, "Name", st.Name, "Selected", false));
                }
            }
            return out;
        });
        s.on("Agent/V5ChangeTerminal", Sign.TOKEN, r -> {
            List<State.Terminal> l = byIds(r, "Ids");
            return changeService(r, l, r.i("ActiveTypeValue", 0));
        });
        s.on("Agent/GetV4TerminalInfo", Sign.TOKEN, r -> {
            State.Terminal t = mine(r, r.need("TerminalId", "终端号"));
            List<Object> act = new ArrayList<>();
            for (State.ServiceType st : r.st.serviceTypes) {
                if (st.PosType == t.PosType) {
                    act.add(Req.m("Id", st.Id, "Name", st.Name, "Desc", st.Desc, "select", st.Id == t.ActiveType,
                            "IsChange", !t.Activated, "Reason", t.Activated ? "已激活终端不可修改" : ""));
                }
            }
            List<Object> back = new ArrayList<>();
            for (JsonElement e : r.st.c("backTypes").getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("select", o.get("Id").getAsInt() == t.BackType);
                o.addProperty("IsChange", !t.Activated);
                o.addProperty("Reason", t.Activated ? "已激活终端不可修改" : "");
                back.add(o);
            }
            return Req.m("CurrentBackType", t.BackType, "CurrentActiveType", t.ActiveType,
                    "IsChangeActive", !t.Activated, "IsChangeBack", !t.Activated, "BackTypeList", back,
                    "ActiveTypeList", act);
        });
        s.on("Agent/ChangeTerminal", Sign.TOKEN, r -> {
            State.Terminal t = mine(r, r.need("TerminalId", "终端号"));
            if (r.has("BackTypeValue")) {
                int bt = r.i("BackTypeValue", 0);
                boolean ok = false;
                for (JsonElement e : r.st.c("backTypes").getAsJsonArray()) {
                    ok |= e.getAsJsonObject().get("Id").getAsInt() == bt;
                }
                if (!ok) {
                    throw new Fail("返现类型不存在");
                }
                if (t.Activated) {
                    throw new Fail("已激活终端不可修改");
                }
                if (t.BackType != bt) {
                    log(r, t, "返现类型", String.valueOf(t.BackType), String.valueOf(bt));
                }
                t.BackType = bt;
            }
            List<State.Terminal> l = new ArrayList<>();
            l.add(t);
            return changeService(r, l, r.i("ActiveTypeValue", t.ActiveType));
        });
        s.on("Agent/GetV5TerminalChangeLog", Sign.TOKEN, r -> {
            State.User me = r.me();
            int pos = r.i("PosType", -1);
            String content = r.s("Content");
            int tt = terminalType(r);
            List<State.ChangeLog> l = new ArrayList<>();
            for (State.ChangeLog c : Req.rev(r.st.changeLogs)) {
                State.Terminal t = r.st.terminal(c.TerminalRecordId);
                if (c.UserId == me.Id && (pos <= 0 || c.PosType == pos) && (content.isEmpty() || c.TerminalID.contains(content))
                        && (tt < 0 || t == null || t.TerminalType == tt) && Req.inPeriod(c.AddTime, r.i("QueryTime", -1))) {
                    l.add(c);
                }
            }
            return r.page(l, c -> Req.m("Id", c.Id, "TerminalID", c.TerminalID, "PosType", c.PosType,
                    "PosName", r.st.productName(c.PosType), "ChangeType", c.ChangeType, "OldTypeValue", c.OldTypeValue,
                    "NewTypeValue", c.NewTypeValue, "AddTime", c.AddTime, "StateValue", c.StateValue, "Msg", c.Msg,
                    "State", c.State));
        });
        s.on("Pos/GetServiceList", Sign.TOKEN, r -> {
            List<Object> out = new ArrayList<>();
            for (State.ServiceType st : r.st.serviceTypes) {
                if (st.PosType == r.i("PosType", -1) || r.i("PosType", -1) <= 0) {
                    out.add(Req.m("ActiveType", st.Id, "Name", st.Name));
                }
            }
            return out;
        });
        s.on("Pos/ChangeService", Sign.TOKEN, r -> {
            List<State.Terminal> l = inRange(r, teamTerminals(r, 0), "StartSn", "EndSn");
            if (l.isEmpty()) {
                throw new Fail("未找到该区间的终端");
            }
            return changeService(r, l, r.i("ActiveTypeValue", 0));
        });
        s.on("Pos/GetUserPosType", Sign.TOKEN, r -> {
            List<Object> out = new ArrayList<>();
            for (State.Product p : r.st.products) {
                out.add(Req.m("Key", p.PosType, "Value", p.Name));
            }
            return out;
        });
        s.on("Pos/GetRewardBelongType", Sign.TOKEN, r -> {
            List<State.Terminal> l;
            if (r.has("TerminalIds") || r.has("ids")) {
                l = byIds(r, r.has("TerminalIds") ? "TerminalIds" : "ids");
            } else {
                l = inRange(r, own(r), "StartSn", "EndSn");
            }
            if (l.isEmpty()) {
                throw new Fail("请选择要下发的终端");
            }
            checkStock(r, l);
            return Req.m("Title", "请选择奖励归属", "Count", "共" + l.size() + "台", "TerminalIds", idList(l),
                    "Records", r.st.c("rewardBelong"));
        });
        s.on("Pos/Distribute", Sign.TOKEN, r -> {
            List<State.Terminal> l = byIds(r, "TerminalIds");
            distribute(r, l, r.i("AgentId", 0), r.s("RewardBelong"), 0);
            return new Ok("下发成功，共" + l.size() + "台", "下发成功");
        });
        s.on("Agent/V2Distribute", Sign.TOKEN, r -> {
            State.User me = r.me();
            List<State.Terminal> l = byIds(r, "Ids");
            int to = r.i("DistributeUserId", 0);
            State.AgentOrder order = null;
            if (r.i("OrderId", 0) > 0) {
                for (State.AgentOrder o : r.st.agentOrders) {
                    if (o.Id == r.i("OrderId", 0)) {
                        order = o;
                    }
                }
                State.User buyer = order == null ? null : r.st.user(order.UserId);
                if (order == null || buyer == null || buyer.ParentId != me.Id) {
                    throw new Fail("订单不存在");
                }
                if (order.State != 0) {
                    throw new Fail("该订单已处理");
                }
                if (order.Count != l.size()) {
                    throw new Fail("下发数量须为" + order.Count + "台");
                }
                for (State.Terminal t : l) {
                    if (t.PosType != order.PosType) {
                        throw new Fail("终端产品与订单不符");
                    }
                }
                to = order.UserId;
            }
            distribute(r, l, to, r.s("RewardBelong"), r.i("ProfitId", 0));
            if (order != null) {
                order.State = 1;
            }
            return new Ok("下发成功", "下发成功，共" + l.size() + "台");
        });
        s.on("Agent/GetV5PosData", Sign.TOKEN, r -> {
            State.User me = r.me();
            List<State.Terminal> l = filter(r, teamTerminals(r, 0));
            return Req.m("PosCount", l.size(),
                    "DistributePosCount", count(l, t -> t.OwnerId != me.Id),
                    "UnDistributePosCount", count(l, t -> t.OwnerId == me.Id && !t.Activated),
                    "ActivePosCount", count(l, t -> t.Activated),
                    "UnActivePosCount", count(l, t -> !t.Activated),
                    "DisableDisPosCount", 0,
                    "PosCountName", "机具总数", "DistributePosCountName", "已下发", "UnDistributePosCountName", "未下发",
                    "ActivePosCountName", "已激活", "UnActivePosCountName", "未激活", "DisableDisPosCountName", "已停用");
        });
        s.on("Agent/GetV5TerminalModules", Sign.TOKEN, r -> r.st.c("terminalModules"));
        s.on("Agent/GetV5CommodityManagement", Sign.TOKEN, r -> {
            State.User me = r.me();
            int type = r.i("Type", -1);
            List<Object> pos = new ArrayList<>();
            for (State.Product p : r.st.products) {
                if (type > 0 && p.PosType != type) {
                    continue;
                }
                List<State.Terminal> l = teamTerminals(r, p.PosType);
                List<Object> rewards = new ArrayList<>();
                rewards.add(reward(-1, "机具", count(l, t -> t.TerminalType != 2), count(l, t -> t.TerminalType == 2)));
                rewards.add(reward(-2, "激活", count(l, t -> t.Activated && t.TerminalType != 2),
                        count(l, t -> t.Activated && t.TerminalType == 2)));
                rewards.add(reward(1, "激活奖励", count(l, t -> t.Activated && t.TerminalType != 2),
                        count(l, t -> t.Activated && t.TerminalType == 2)));
                boolean dyj = l.stream().anyMatch(t -> t.TerminalType == 2);
                pos.add(Req.m("CurrDYJ", false, "PosType", p.PosType, "PosName", p.Name, "DyjPosName", p.Name + "(抵用金)",
                        "ShowDyjPos", dyj ? 1 : 0, "Rewards", rewards));
            }
            return Req.m("Avatar", me.Avatar, "LevelName", r.st.levelName(me.Level), "PosData", pos);
        });
        s.on("Agent/GetProfitRate", Sign.TOKEN, r -> r.st.c("profitRates"));
        s.on("Agent/GetBusinessRate", Sign.TOKEN, r -> r.st.c("businessRates"));
        s.on("Agent/ChangeBusinessTerminal", Sign.TOKEN, r -> {
            int rate = r.i("RateId", 0);
            String name = null;
            for (JsonElement e : r.st.c("businessRates").getAsJsonArray()) {
                if (e.getAsJsonObject().get("Id").getAsInt() == rate) {
                    name = e.getAsJsonObject().get("Name").getAsString();
                }
            }
            if (name == null) {
                throw new Fail("请选择费率");
            }
            List<State.Terminal> l = byIds(r, "Ids");
            for (State.Terminal t : l) {
                if (t.OwnerId != r.me().Id) {
                    throw new Fail("终端" + t.TerminalId + "不属于您");
                }
            }
            for (State.Terminal t : l) {
                if (t.BusinessRateId != rate) {
                    log(r, t, "业务费率", String.valueOf(t.BusinessRateId), name);
                    t.BusinessRateId = rate;
                }
            }
            return new Ok("修改成功，共" + l.size() + "台", "修改成功");
        });
        s.on("Agent/V5ChangeRateTerminal", Sign.TOKEN, r -> {
            State.User me = r.me();
            List<State.Terminal> l;
            String end;
            if (r.has("Ids")) {
                l = byIds(r, "Ids");
                end = r.has("EndDate") ? r.s("EndDate") : Req.today();
            } else {
                end = r.need("EndDate", "截止日期");
                int pos = r.i("PosType", -1);
                l = own(r).stream().filter(t -> pos <= 0 || t.PosType == pos).collect(Collectors.toList());
            }
            try {
                String[] p = end.split("-");
                end = LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2].split(" ")[0]))
                        .format(Req.D);
            } catch (RuntimeException e) {
                throw new Fail("日期格式不正确");
            }
            for (State.Terminal t : l) {
                if (t.OwnerId != me.Id) {
                    throw new Fail("终端" + t.TerminalId + "不属于您");
                }
            }
            for (State.Terminal t : l) {
                log(r, t, "费率截止日期", t.RateEndDate == null ? "" : t.RateEndDate, end);
                t.RateEndDate = end;
            }
            return new Ok("设置成功，共" + l.size() + "台", "设置成功");
        });
        s.on("Pos/ChooseRates", Sign.TOKEN, r -> {
            State.Terminal t = team(r, r.need("TerminalId", "终端号").split(",")[0]);
            List<Object> out = new ArrayList<>();
            for (JsonElement e : r.st.c("enums").getAsJsonObject().getAsJsonArray("TradeType")) {
                int tt = e.getAsJsonObject().get("Id").getAsInt();
                List<Object> opts = new ArrayList<>();
                for (State.Rate rt : r.st.rates) {
                    if (rt.PosType == t.PosType && rt.TradeType == tt) {
                        opts.add(Req.m("RateId", rt.RateId, "TradeType", tt, "Name", rt.Name));
                    }
                }
                if (opts.isEmpty()) {
                    continue;
                }
                Integer cur = t.Rates.get(String.valueOf(tt));
                State.Rate cr = cur == null ? null : r.st.rate(cur);
                String name = e.getAsJsonObject().get("Name").getAsString();
                out.add(Req.m("Rate", cr == null ? "" : cr.Name, "Name", name, "TradeType", tt, "MerchantRates", opts,
                        "RateStr", cr == null ? "未设置" : cr.Name));
            }
            return out;
        });
        s.on("Pos/ChangeRate", Sign.TOKEN, r -> {
            JsonArray rates;
            try {
                rates = StubServer.GSON.fromJson(r.need("Rates", "费率"), JsonArray.class);
            } catch (RuntimeException e) {
                throw new Fail("费率格式不正确");
            }
            List<State.Terminal> l = new ArrayList<>();
            for (String no : r.need("TerminalId", "终端号").split(",")) {
                if (!no.trim().isEmpty()) {
                    l.add(team(r, no.trim()));
                }
            }
            int changed = 0;
            for (State.Terminal t : l) {
                for (JsonElement e : rates) {
                    int tt = e.getAsJsonObject().get("TradeType").getAsInt();
                    int id = e.getAsJsonObject().get("RateId").getAsInt();
                    if (id < 0) {
                        continue;
                    }
                    State.Rate rt = r.st.rate(id);
                    if (rt == null || rt.TradeType != tt || rt.PosType != t.PosType) {
                        throw new Fail("费率不存在");
                    }
                    Integer old = t.Rates.get(String.valueOf(tt));
                    if (old == null || old != id) {
                        State.Rate or = old == null ? null : r.st.rate(old);
                        log(r, t, "费率", or == null ? "" : or.Name, rt.Name);
                        t.Rates.put(String.valueOf(tt), id);
                        changed++;
                    }
                }
            }
            if (changed == 0) {
                throw new Fail("费率未修改");
            }
            return new Ok("费率修改成功", "费率修改成功");
        });
        s.on("Agent/GetReceiveRecords", Sign.TOKEN, r -> {
            State.User me = r.me();
            int pos = r.i("PosType", -1);
            int tt = terminalType(r);
            String content = r.s("Content");
            List<Map<String, Object>> l = new ArrayList<>();
            for (State.DistLog d : Req.rev(r.st.distLogs)) {
                State.Terminal t = r.st.terminal(d.TerminalRecordId);
                if (t == null || (d.FromUserId != me.Id && d.ToUserId != me.Id)) {
                    continue;
                }
                int other = d.FromUserId == me.Id ? d.ToUserId : d.FromUserId;
                String name = r.st.userName(other);
                if ((pos > 0 && t.PosType != pos) || (tt >= 0 && t.TerminalType != tt)
                        || !Req.inPeriod(d.AddTime, r.i("QueryTime", -1))
                        || (!content.isEmpty() && !t.SN.contains(content) && !name.contains(content))) {
                    continue;
                }
                l.add(Req.m("RealName", (d.FromUserId == me.Id ? "下发给 " : "来自 ") + name,
                        "PosName", r.st.productName(t.PosType), "SN", t.SN, "AddTime", d.AddTime));
            }
            return r.page(l, x -> x);
        });
        s.on("Agent/GetHalfYearDetails", Sign.TOKEN, r -> {
            State.Terminal t = team(r, r.need("TerminalId", "终端号"));
            List<Object> details = new ArrayList<>();
            long total = 0;
            for (int k = 5; k >= 0; k--) {
                String ym = LocalDate.now().minusMonths(k).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM"));
                long sum = 0;
                for (State.Trade tr : r.st.trades) {
                    if (tr.TerminalRecordId == t.Id && tr.TradeTime.startsWith(ym)) {
                        sum += tr.Amount;
                    }
                }
                total += sum;
                details.add(Req.m("Money", sum, "SumDate", ym));
            }
            return Req.m("TotalAmount", total, "Details", details);
        });
    }

    // ---------------------------------------------------------------- sets

    static long count(List<State.Terminal> l, Predicate<State.Terminal> p) {
        return l.stream().filter(p).count();
    }

    /** Terminals in the caller's tree (own and below), optionally of one product. */
    static List<State.Terminal> teamTerminals(Req r, int posType) {
        List<Integer> team = r.st.team(r.me().Id);
        return r.st.terminals.stream().filter(t -> team.contains(t.OwnerId) && (posType <= 0 || t.PosType == posType))
                .collect(Collectors.toList());
    }

    static List<State.Terminal> own(Req r) {
        int me = r.me().Id;
        return r.st.terminals.stream().filter(t -> t.OwnerId == me).collect(Collectors.toList());
    }

    /** Own terminals that are not activated: what can be handed on. */
    static List<State.Terminal> stock(Req r) {
        return own(r).stream().filter(t -> !t.Activated).collect(Collectors.toList());
    }

    /** UsedType: 1 own stock, 2 handed to sub-agents, 3 activated, 4 not activated. */
    static List<State.Terminal> byUsedType(Req r, int used) {
        int me = r.me().Id;
        switch (used) {
            case 2:
                return teamTerminals(r, 0).stream().filter(t -> t.OwnerId != me).collect(Collectors.toList());
            case 3:
                return teamTerminals(r, 0).stream().filter(t -> t.Activated).collect(Collectors.toList());
            case 4:
                return teamTerminals(r, 0).stream().filter(t -> !t.Activated).collect(Collectors.toList());
            default:
                return stock(r);
        }
    }

    /** The TerminalType param: 0 normal, 2 DYJ; absent, or 99 (what the customize menu sends), is any type. */
    static int terminalType(Req r) {
        int tt = r.i("TerminalType", -1);
        return tt == 99 ? -1 : tt;
    }

    /** PosType, TerminalType and Content (SN / terminal number / merchant) filters. */
    static List<State.Terminal> filter(Req r, List<State.Terminal> l) {
        int pos = r.i("PosType", -1);
        int tt = terminalType(r);
        String content = r.s("Content");
        return l.stream().filter(t -> (pos <= 0 || t.PosType == pos) && (tt < 0 || t.TerminalType == tt)
                && (content.isEmpty() || t.SN.contains(content) || t.TerminalId.contains(content)
                || name(r.st.merchantOf(t)).contains(content))).collect(Collectors.toList());
    }

    private static String name(State.Merchant m) {
        return m == null ? "" : m.MerchantName;
    }

    /** Terminals whose SN or terminal number lies between the two params (the start required; an empty end reads as it). */
    static List<State.Terminal> inRange(Req r, List<State.Terminal> l, String fromKey, String toKey) {
        String from = r.s(fromKey);
        String to = r.s(toKey).isEmpty() ? from : r.s(toKey);
        if (from.isEmpty() || to.isEmpty()) {
            throw new Fail("请输入起始和结束终端号");
        }
        return l.stream().filter(t -> between(t.SN, from, to) || between(t.TerminalId, from, to))
                .collect(Collectors.toList());
    }

    static boolean between(String v, String from, String to) {
        if (v.length() == from.length() && v.length() == to.length()) {
            return v.compareTo(from) >= 0 && v.compareTo(to) <= 0;
        }
        try {
            long x = Long.parseLong(v);
            return x >= Long.parseLong(from) && x <= Long.parseLong(to);
        } catch (NumberFormatException e) {
            return v.equals(from) || v.equals(to);
        }
    }

    /** The terminal scope of TerminalManager's filter panel. */
    static List<State.Terminal> managed(Req r) {
        State.User me = r.me();
        int agent = r.i("AgentId", 0);
        if (agent <= 0) {
            agent = me.Id;
        }
        if (!r.st.inTree(me.Id, agent)) {
            throw new Fail("无权查看该代理的终端");
        }
        List<Integer> owners = r.i("IsContainSub", 1) == 1 ? r.st.team(agent) : List.of(agent);
        int level = r.i("LevelType", 0);
        int pos = r.i("PosType", -1);
        int state = r.i("PosState", 0);
        String merchant = r.s("MerchantName");
        String agentName = r.s("AgentName");
        String from = r.s("StartTerminalId");
        String to = r.s("EndTerminalId");
        List<State.Terminal> out = new ArrayList<>();
        for (State.Terminal t : r.st.terminals) {
            State.User owner = r.st.user(t.OwnerId);
            State.Merchant m = r.st.merchantOf(t);
            if (!owners.contains(t.OwnerId) || (pos > 0 && t.PosType != pos)) {
                continue;
            }
            if (level > 0 && owner.Level != level) {
                continue;
            }
            if ((state == 1 && !t.Activated) || (state == 2 && t.Activated) || (state == 3 && t.OwnerId == me.Id)
                    || (state == 4 && t.OwnerId != me.Id)) {
                continue;
            }
            if (!merchant.isEmpty() && (m == null || !m.MerchantName.contains(merchant))) {
                continue;
            }
            if (!agentName.isEmpty() && !owner.Phone.contains(agentName) && !State.name(owner).contains(agentName)) {
                continue;
            }
            if (!from.isEmpty() && !to.isEmpty() && !between(t.SN, from, to) && !between(t.TerminalId, from, to)) {
                continue;
            }
            if ((!from.isEmpty() && to.isEmpty() && !t.SN.contains(from) && !t.TerminalId.contains(from))) {
                continue;
            }
            if (!r.inRange(t.ActiveTime, "ActiveSTime", "ActiveETime") || !r.inRange(t.AddTime, "AddSTime", "AddETime")
                    || !r.inRange(t.DistTime, "DistSTime", "DistETime")) {
                continue;
            }
            out.add(t);
        }
        return out;
    }

    // ---------------------------------------------------------------- rows

    static Map<String, Object> managerRow(Req r, State.Terminal t) {
        State.User me = r.me();
        State.Merchant m = r.st.merchantOf(t);
        State.User owner = r.st.user(t.OwnerId);
        State.User direct = owner;
        while (direct != null && direct.ParentId != me.Id && direct.Id != me.Id) {
            direct = r.st.user(direct.ParentId);
        }
        boolean self = t.OwnerId == me.Id;
        return Req.m("Id", t.Id, "TerminalId", t.TerminalId, "MerchantName", m == null ? "" : m.MerchantName,
                "MerchantNo", m == null ? "" : m.MerchantNo, "DirectAgentName", direct == null ? "" : State.name(direct),
                "AgentName", owner == null ? "" : State.name(owner), "StateName", t.Activated ? "已激活" : "未激活",
                "AddTime", t.AddTime, "DistTime", t.DistTime == null ? "" : t.DistTime,
                "StartTime", t.ActiveTime == null ? "" : t.ActiveTime, "PosType", t.PosType,
                "PosTypeName", r.st.productName(t.PosType), "TerminalModeName", t.TerminalType == 2 ? "抵用金机具" : "普通机具",
                "ActiveTypeName", r.st.serviceName(t.PosType, t.ActiveType), "Qrcode", qr(r, t), "IsSelfPos", self ? 1 : 0,
                "IsChangeActive", self && !t.Activated, "IsModify", self, "IsUnbind", false, "IsRebind", false,
                "IsChangeRate", t.Activated, "IsCallBack", false, "IsShowQrcode", 1, "IsSelected", false, "Sn", t.SN);
    }

    static Map<String, Object> activatedBean(Req r, List<State.Terminal> l) {
        Map<String, Object> m = r.page(l, t -> activatedRow(r, t));
        m.put("MonthActivePosCount", count(l, t -> t.Activated && Req.inPeriod(t.ActiveTime, 3)));
        m.put("IsShowQrcode", 1);
        return m;
    }

    static Map<String, Object> activatedRow(Req r, State.Terminal t) {
        State.Merchant m = r.st.merchantOf(t);
        long today = 0;
        for (State.Trade tr : r.st.trades) {
            if (tr.TerminalRecordId == t.Id && tr.TradeTime.startsWith(Req.today())) {
                today += tr.Amount;
            }
        }
        return Req.m("Id", t.Id, "PosType", t.PosType, "PosName", r.st.productName(t.PosType),
                "AgentName", r.st.userName(t.OwnerId), "TerminalId", t.TerminalId, "SN", t.SN,
                "TodayTradeAmount", today, "TodayTradeAmountStr", Req.yuan(today),
                "MerchantName", m == null ? "" : m.MerchantName, "MerchantNo", m == null ? "" : m.MerchantNo,
                "AddDate", t.Activated ? t.ActiveTime : t.AddTime, "IsShowQrcode", 1,
                "LeftFieldName", t.Activated ? "激活时间" : "入库时间",
                "ActiveType", r.st.serviceName(t.PosType, t.ActiveType), "select", false, "TerminalType", t.TerminalType);
    }

    static String qr(Req r, State.Terminal t) {
        return r.server.base + "/pos/qrcode?sn=" + t.SN;
    }

    private static Object codes(Req r, List<State.Terminal> l) {
        if (l.isEmpty()) {
            throw new Fail("未找到该区间的终端");
        }
        List<Object> out = new ArrayList<>();
        for (State.Terminal t : l) {
            out.add(Req.m("TerminalId", t.TerminalId, "QrCodeUrl", qr(r, t), "BgUrl", r.server.base + "/img/qrbg.png",
                    "BgWidth", 750, "BgHeight", 1334, "QRCodeSize", 400, "MarginLeft", 175, "MarginTop", 600));
        }
        return out;
    }

    private static Object region(Req r, List<State.Terminal> l) {
        List<State.Terminal> in = inRange(r, l, "StartTerminalId", "EndTerminalId");
        if (in.isEmpty()) {
            throw new Fail("该区间内没有可操作的终端");
        }
        return idList(in);
    }

    static String idList(List<State.Terminal> l) {
        return l.stream().map(t -> String.valueOf(t.Id)).collect(Collectors.joining(","));
    }

    /** Terminals named by a comma list of record ids (or of terminal numbers / SNs, as TerminalManager sends). */
    static List<State.Terminal> byIds(Req r, String key) {
        List<State.Terminal> l = new ArrayList<>();
        for (String p : r.s(key).split(",")) {
            p = p.trim();
            if (p.isEmpty()) {
                continue;
            }
            State.Terminal t = r.st.terminalByNo(p);
            if (t == null && p.matches("\\d{1,9}")) {
                t = r.st.terminal(Integer.parseInt(p));
            }
            if (t == null || !r.st.inTree(r.me().Id, t.OwnerId)) {
                throw new Fail("终端" + p + "不存在");
            }
            if (!l.contains(t)) {
                l.add(t);
            }
        }
        if (l.isEmpty()) {
            throw new Fail("请选择终端");
        }
        return l;
    }

    /** A terminal of the caller's tree, by number or SN. */
    static State.Terminal team(Req r, String no) {
        State.Terminal t = r.st.terminalByNo(no);
        if (t == null || !r.st.inTree(r.me().Id, t.OwnerId)) {
            throw new Fail("终端" + no + "不存在");
        }
        return t;
    }

    /** An own terminal, by number or SN. */
    static State.Terminal mine(Req r, String no) {
        State.Terminal t = team(r, no);
        if (t.OwnerId != r.me().Id) {
            throw new Fail("终端" + no + "不属于您");
        }
        return t;
    }

    static void checkStock(Req r, List<State.Terminal> l) {
        for (State.Terminal t : l) {
            if (t.OwnerId != r.me().Id) {
                throw new Fail("终端" + t.SN + "已下发");
            }
            if (t.Activated) {
                throw new Fail("终端" + t.SN + "已激活，不可下发");
            }
        }
    }

    private static Object changeService(Req r, List<State.Terminal> l, int activeType) {
        for (State.Terminal t : l) {
            if (r.st.serviceType(t.PosType, activeType) == null) {
                throw new Fail("活动类型不存在");
            }
            if (t.Activated) {
                throw new Fail("终端" + t.SN + "已激活，不可修改");
            }
        }
        for (State.Terminal t : l) {
            if (t.ActiveType != activeType) {
                log(r, t, "活动类型", r.st.serviceName(t.PosType, t.ActiveType), r.st.serviceName(t.PosType, activeType));
                t.ActiveType = activeType;
            }
        }
        return new Ok("修改成功，共" + l.size() + "台", "修改成功");
    }

    static void distribute(Req r, List<State.Terminal> l, int to, String rewardBelong, int profitId) {
        State.User me = r.me();
        State.User target = r.st.user(to);
        if (target == null || target.Id == me.Id || !r.st.inTree(me.Id, target.Id)) {
            throw new Fail("请选择下级代理");
        }
        checkStock(r, l);
        for (State.Terminal t : l) {
            t.OwnerId = to;
            t.DistTime = Req.now();
            t.RewardBelong = rewardBelong;
            if (profitId > 0) {
                t.ProfitId = profitId;
            }
            State.DistLog d = new State.DistLog();
            d.Id = State.nextId(r.st.distLogs, x -> x.Id);
            d.TerminalRecordId = t.Id;
            d.FromUserId = me.Id;
            d.ToUserId = to;
            d.AddTime = t.DistTime;
            r.st.distLogs.add(d);
        }
    }

    static void log(Req r, State.Terminal t, String type, String oldV, String newV) {
        State.ChangeLog c = new State.ChangeLog();
        c.Id = State.nextId(r.st.changeLogs, x -> x.Id);
        c.UserId = r.me().Id;
        c.TerminalRecordId = t.Id;
        c.TerminalID = t.TerminalId;
        c.PosType = t.PosType;
        c.ChangeType = type;
        c.OldTypeValue = oldV;
        c.NewTypeValue = newV;
        c.AddTime = Req.now();
        c.State = 1;
        c.StateValue = "修改成功";
        c.Msg = "";
        r.st.changeLogs.add(c);
    }

    private static Map<String, Object> reward(int type, String name, long count, long dyj) {
        return Req.m("Id", type, "RewardCount", count, "DyjRewardCount", dyj, "RewardName", name, "RewardType", type,
                "imgID", 0);
    }
}
