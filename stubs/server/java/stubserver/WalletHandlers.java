// Stand-in for the app's server; not part of the app. Earnings, wallet records, withdrawals and the deposit (DYJ) account.
package stubserver;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Ok;
import stubserver.StubServer.Sign;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class WalletHandlers {
    static final int MIN_CASH = 1000;
    static final int MAX_CASH = 5000000;
    static final String[] WALLETS = {"", "返现钱包", "分润钱包", "奖励钱包", "幸运钱包"};

    /** What the user earned (money records above zero) in the period (Req.inPeriod's type; -1 = ever), in fen. */
    static long income(State st, int userId, int period) {
        long sum = 0;
        for (State.MoneyRecord m : st.moneyRecords) {
            if (m.UserId == userId && m.Money > 0 && Req.inPeriod(m.TradeTime, period)) {
                sum += m.Money;
            }
        }
        return sum;
    }

    static void register(StubServer s) {
        s.on("Account/Income", Sign.TOKEN, r -> {
            State.User me = r.me();
            return Req.m("Id", me.Id, "TotalIncome", income(r.st, me.Id, -1), "CurrentMonthIncome", income(r.st, me.Id, 3),
                    "ProfitBalance", me.ProfitBalance, "TaskBalance", me.TaskBalance, "BackBalance", me.BackBalance,
                    "LuckBalance", me.LuckBalance, "TitleData", Req.m("I1T0IncomeTitle", "累计收益(元)",
                            "I1T1IncomeTitle", "本月收益", "I2T0IncomeTitle", "返现(元)", "I2T1IncomeTitle", "分润(元)",
                            "I2T2IncomeTitle", "奖励(元)"));
        });
        s.on("Merchant/GetMoneyRecords", Sign.TOKEN, r -> {
            List<State.MoneyRecord> l = new ArrayList<>();
            for (State.MoneyRecord m : r.st.moneyRecords) {
                if (m.UserId == r.me().Id) {
                    l.add(m);
                }
            }
            l.sort((a, b) -> b.TradeTime.compareTo(a.TradeTime));
            return r.page(l, m -> Req.m("Id", m.Id, "MakeUser", m.MakeUser == null ? "" : m.MakeUser, "Name", m.Name,
                    "Money", m.Money, "Desc", m.Desc == null ? "" : m.Desc, "TradeTime", m.TradeTime,
                    "AddMoney", (m.Money < 0 ? "-" : "") + Req.yuan(Math.abs(m.Money))));
        });
        s.on("Account/GetIncomeSum", Sign.TOKEN, r -> {
            long[] by = new long[WALLETS.length];
            for (State.MoneyRecord m : r.st.moneyRecords) {
                if (m.UserId == r.me().Id && m.Money > 0 && m.WalletType < WALLETS.length
                        && Req.inPeriod(m.TradeTime, r.i("TimeType", -1))) {
                    by[m.WalletType] += m.Money;
                }
            }
            List<Object> out = new ArrayList<>();
            for (int w = 1; w < WALLETS.length; w++) {
                out.add(Req.m("Name", WALLETS[w], "Amount", by[w]));
            }
            return out;
        });
        s.on("Account/IncomeDetail", Sign.TOKEN, r -> {
            List<Object> months = new ArrayList<>();
            for (int k = 0; k < 6; k++) {
                String ym = LocalDate.now().minusMonths(k).format(DateTimeFormatter.ofPattern("yyyy-MM"));
                long[] by = new long[5];
                for (State.MoneyRecord m : r.st.moneyRecords) {
                    if (m.UserId == r.me().Id && m.Money > 0 && m.TradeTime.startsWith(ym) && m.WalletType < 5) {
                        by[m.WalletType] += m.Money;
                    }
                }
                months.add(Req.m("Month", ym, "Income", by[1] + by[2] + by[3] + by[4], "BackIncome", by[1],
                        "ProfitIncome", by[2], "TaskIncome", by[3]));
            }
            return Req.m("Title", "累计收益明细", "Detail", months);
        });
        s.on("Account/GetBalance", Sign.TOKEN, r -> withdrawBean(r, wallet(r)));
        s.on("Account/V2Cash", Sign.TOKEN, r -> {
            State.User me = r.me();
            int wt = wallet(r);
            if (me.State != 2) {
                throw new Fail(1008, "请先完成实名认证");
            }
            int ch = r.i("ChannelType", -1);
            if (ch == -1) {
                throw new Fail("请选择提现方式");
            }
            if (ch == 3 ? me.AlipayAccount.isEmpty() : me.BankCardNo.isEmpty()) {
                throw new Fail(ch == 3 ? "请先绑定支付宝账号" : "请先绑定结算卡");
            }
            long amount = r.l("Amount", 0);
            if (amount < MIN_CASH) {
                throw new Fail("提现金额不可小于" + Req.yuan(MIN_CASH));
            }
            if (amount > MAX_CASH) {
                throw new Fail("提现金额不可大于" + Req.yuan(MAX_CASH));
            }
            if (amount > balance(me, wt) - freeze(me, wt)) {
                throw new Fail("可提现余额不足");
            }
            if (wt == 1) {
                me.BackBalance -= amount;
            } else if (wt == 2) {
                me.ProfitBalance -= amount;
            } else {
                me.TaskBalance -= amount;
            }
            State.Withdrawal w = new State.Withdrawal();
            w.Id = State.nextId(r.st.withdrawals, x -> x.Id);
            w.UserId = me.Id;
            w.WalletType = wt;
            w.ChannelType = ch;
            w.Amount = amount;
            w.Name = WALLETS[wt] + "提现";
            w.State = "审核中";
            w.AddTime = Req.now();
            r.st.withdrawals.add(w);
            record(r.st, me.Id, wt, -amount, w.Name, ch == 3 ? "提现到支付宝" : "提现到结算卡", "");
            return new Ok("提现申请已提交", withdrawBean(r, wt));
        });
        s.on("Account/GetDyj", Sign.TOKEN, r -> Req.m("Id", r.me().Id, "Balance", r.me().DyjBalance,
                "ConsumedMoney", r.me().DyjConsumed, "Rule", r.st.c("dyjRules")));
        s.on("Account/GetDyjRecords", Sign.TOKEN, r -> {
            List<State.DyjRecord> l = new ArrayList<>();
            for (State.DyjRecord d : Req.rev(r.st.dyjRecords)) {
                if (d.UserId == r.me().Id) {
                    l.add(d);
                }
            }
            return r.page(l, d -> d);
        });
        s.on("Account/GetUsedDyjRecords", Sign.TOKEN, r -> {
            List<State.DyjUsed> l = new ArrayList<>();
            for (State.DyjUsed d : Req.rev(r.st.dyjUsed)) {
                if (d.UserId == r.me().Id) {
                    l.add(d);
                }
            }
            return r.page(l, d -> Req.m("Id", d.Id, "Money", d.Money, "TimeFieldName", d.TimeFieldName, "Time", d.Time));
        });
    }

    private static int wallet(Req r) {
        int wt = r.i("WalletType", 0);
        if (wt < 1 || wt > 3) {
            throw new Fail("钱包类型错误");
        }
        return wt;
    }

    static long balance(State.User u, int wt) {
        return wt == 1 ? u.BackBalance : wt == 2 ? u.ProfitBalance : u.TaskBalance;
    }

    /** Only the profit wallet has a frozen part. */
    static long freeze(State.User u, int wt) {
        return wt == 2 ? u.FreezeMoney : 0;
    }

    private static Map<String, Object> withdrawBean(Req r, int wt) {
        State.User me = r.me();
        List<Object> channels = new ArrayList<>();
        channels.add(Req.m("ChannelType", 1, "ChannelName", "结算卡",
                "Content", me.BankCardNo.isEmpty() ? "未绑定" : me.BankName + "(" + tail(me.BankCardNo) + ")",
                "IsSelected", !me.BankCardNo.isEmpty(), "IsBind", !me.BankCardNo.isEmpty()));
        channels.add(Req.m("ChannelType", 3, "ChannelName", "支付宝",
                "Content", me.AlipayAccount.isEmpty() ? "未绑定" : me.AlipayAccount,
                "IsSelected", me.BankCardNo.isEmpty() && !me.AlipayAccount.isEmpty(), "IsBind", !me.AlipayAccount.isEmpty()));
        List<Object> recs = new ArrayList<>();
        for (State.Withdrawal w : Req.rev(r.st.withdrawals)) {
            if (w.UserId == me.Id && w.WalletType == wt) {
                recs.add(Req.m("Id", w.Id, "WalletType", w.WalletType, "Name", w.Name, "Amount", w.Amount, "State", w.State,
                        "AddTime", w.AddTime));
            }
        }
        long bal = balance(me, wt);
        long fr = freeze(me, wt);
        return Req.m("Id", me.Id, "SignUrl", "", "BankName", me.BankName, "BankCardNo", me.BankCardNo, "Phone", me.BankPhone,
                "BankLogo", r.server.base + "/img/bank.png", "Balance", bal, "FreezeMoney", fr,
                "FreezeMoneyMsg", fr > 0 ? "冻结金额将在活动考核后解冻" : "", "FreezeMoneyName", "冻结金额",
                "Rule", "单笔提现" + Req.yuan(MIN_CASH) + "元起，最高" + Req.yuan(MAX_CASH) + "元", "MinCaskAmount", MIN_CASH,
                "MaxCaskAmount", MAX_CASH, "BankTime", "T+1到账", "PromptMsg", "提现将扣除相应税费",
                "Channels", channels, "BalanceStr", Req.yuan(bal), "FreezeStr", Req.yuan(fr), "CashRecords", recs,
                "Type", 1);
    }

    private static String tail(String card) {
        return card.length() > 4 ? card.substring(card.length() - 4) : card;
    }

    static void record(State st, int userId, int walletType, long money, String name, String desc, String maker) {
        State.MoneyRecord m = new State.MoneyRecord();
        m.Id = State.nextId(st.moneyRecords, x -> x.Id);
        m.UserId = userId;
        m.WalletType = walletType;
        m.Money = money;
        m.Name = name;
        m.Desc = desc;
        m.MakeUser = maker;
        m.TradeTime = Req.now();
        st.moneyRecords.add(m);
    }
}
