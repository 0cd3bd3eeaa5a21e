// Stand-in for the app's server; not part of the app. Its in-memory state, loaded fresh from seed.json at every start.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/** Everything the server holds. Public so tests can look at (and nudge) it through {@link StubServer#state()}. */
public class State {

    public static class User {
        public int Id, ParentId, Level, State, IsAndroidVerify, HymPlatform;
        public String Phone, Password, RealName, NickName, IDCard, Avatar, RegDate, InvitedCode, IdentityName,
                AccountName, LevelExpire;
        public boolean NeedCertification;
        public String IDCardFront = "", IDCardBack = "", IDCardInHand = "";
        public int BankId;
        public String BankName = "", BankCardNo = "", BankPhone = "", AlipayAccount = "";
        /** Wallets in fen. */
        public long BackBalance, ProfitBalance, TaskBalance, LuckBalance, FreezeMoney, DyjBalance, DyjConsumed;
        /** Current session token (null = logged out); older ones answer 1001. */
        public String Token;
        public List<String> OldTokens = new ArrayList<>();
    }

    public static class Level {
        public int Level, Price, RecommendUserCount;
        public String Name, ImageUrl, Days;
        public double ProfitRate, RecommendRate;
    }

    public static class Product {
        public int PosType, Price, MinCount, CurrCount, AddCount;
        public String Name, Icon, ImageUrl, PageUrl, PosInfoUrl, Desc, Distribution;
    }

    public static class Goods {
        public int Id, PosType, Price, MinCount, AddCount, HotCount;
        public String Name, Icon, ImageUrl, Desc, PageUrl, Promotion, HotTitle, HotDesc, NewIcon;
        public boolean IsNew;
    }

    public static class ServiceType {
        public int Id, PosType, Deposit, BackAmount;
        public String Name, Desc;
    }

    public static class Rate {
        public int RateId, PosType, TradeType;
        public String Name;
    }

    public static class Terminal {
        public int Id, PosType, TerminalType, OwnerId, ActiveType, BackType, MerchantId, BusinessRateId, ProfitId;
        public String TerminalId, SN, AddTime, DistTime, ActiveTime, RateEndDate, RewardBelong;
        public boolean Activated;
        /** TradeType → RateId. */
        public Map<String, Integer> Rates = new LinkedHashMap<>();
    }

    public static class Merchant {
        public int Id, OwnerId, PosType, TerminalRecordId;
        public String MerchantNo, MerchantName, Phone, AddDate, StateName;
    }

    public static class Trade {
        public int Id, TerminalRecordId, PosType, TradeType, PayWay, State;
        public long Amount, Fee;
        public String OrderNo, TradeTime, Rate, CardType;
    }

    public static class Address {
        public int Id, UserId, IsDefault;
        public String Province, City, Area, Address, Name, Phone;
    }

    public static class CartItem {
        public int Id, UserId, GoodsId, Count;
    }

    public static class OrderLine {
        /** PosType is set for a machine claimed through Buy/Pos (GoodsId 0). */
        public int GoodsId, PosType, Price, Count;
        public String Name, Icon, Desc;
    }

    public static class ShopOrder {
        public int Id, UserId, State, ServiceStatus, PayType;
        public long TotalMoney;
        public String OrderNo, AddTime, PayTime, Name, Phone, Address, KdWay, KdName, KdNumber, Remark,
                ServiceImage, ServiceRemark;
        public List<OrderLine> Goods = new ArrayList<>();
    }

    public static class LevelOrder {
        public int Id, UserId, Level, Price, State;
        public String OrderNo, AddTime;
    }

    public static class AgentOrder {
        public int Id, UserId, PosType, Count, State;
        public String Desc, AddTime;
    }

    public static class Message {
        public int Id, UserId, MessageType;
        public boolean IsRead;
        public String Title, Content, Url, AddTime, EndTime;
    }

    public static class MoneyRecord {
        public int Id, UserId, WalletType;
        public long Money;
        public String Name, Desc, MakeUser, TradeTime;
    }

    public static class Withdrawal {
        public int Id, UserId, WalletType, ChannelType;
        public long Amount;
        public String Name, State, AddTime;
    }

    public static class DyjRecord {
        public int Id, UserId, Money;
        public boolean SameCardActive;
        public String TerminalId, ActiveTime, Expire;
    }

    public static class DyjUsed {
        public int Id, UserId, Money;
        public String TimeFieldName, Time;
    }

    public static class ChangeLog {
        public int Id, UserId, TerminalRecordId, PosType, State;
        public String TerminalID, ChangeType, OldTypeValue, NewTypeValue, AddTime, StateValue, Msg;
    }

    public static class DistLog {
        public int Id, TerminalRecordId, FromUserId, ToUserId;
        public String AddTime;
    }

    /** A lottery prize won by UserId (GetWinning). */
    public static class Win {
        public int UserId, Type, GoodsId, PosType;
        public String ImageUrl, Url, Title;
    }

    public static class OilOrder {
        public int UserId, Amount, PayWay;
        public String OrderNo, State, Station, Address, Time;
    }

    /** A platform award paid to UserId, earned through FromUserId (0: none named). */
    public static class Award {
        public int UserId, FromUserId, ModuleType, Amount;
        public String Title, StateName, AddTime;
    }

    /** An activation-award activity of a product that UserId has claimed. */
    public static class AwardActive {
        public int UserId, PosType, Award;
        public String Name, Tag, Fee, Url;
    }

    public static class Bank {
        public int Id;
        public String BankCode, BankName, Logo, BgColor, Watermark;
        public boolean IsPay, IsRepay;
    }

    public static class Version {
        public int Version, Need, Notify;
        public String VersionName, Content, Md5Str, Url;
    }

    public List<User> users = new ArrayList<>();
    public List<Level> levels = new ArrayList<>();
    public List<Product> products = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<ServiceType> serviceTypes = new ArrayList<>();
    public List<Rate> rates = new ArrayList<>();
    public List<Terminal> terminals = new ArrayList<>();
    public List<Merchant> merchants = new ArrayList<>();
    public List<Trade> trades = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<CartItem> carts = new ArrayList<>();
    public List<ShopOrder> orders = new ArrayList<>();
    public List<LevelOrder> levelOrders = new ArrayList<>();
    public List<AgentOrder> agentOrders = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<MoneyRecord> moneyRecords = new ArrayList<>();
    public List<Withdrawal> withdrawals = new ArrayList<>();
    public List<DyjRecord> dyjRecords = new ArrayList<>();
    public List<DyjUsed> dyjUsed = new ArrayList<>();
    public List<ChangeLog> changeLogs = new ArrayList<>();
    public List<DistLog> distLogs = new ArrayList<>();
    public List<Win> wins = new ArrayList<>();
    public List<OilOrder> oilOrders = new ArrayList<>();
    public List<Award> awards = new ArrayList<>();
    public List<AwardActive> awardActives = new ArrayList<>();
    public List<Bank> banks = new ArrayList<>();
    public Version version = new Version();
    /** Static content answered as it is (labels, menus, modules, banners, enums, news…). */
    public JsonObject content = new JsonObject();
    /** "phone|SendType" → code. */
    public Map<String, String> codes = new HashMap<>();
    /** phone → last code sent. */
    public Map<String, String> lastCodes = new HashMap<>();
    /** "userId|yyyy-MM-dd" of check-ins. */
    public List<String> checkIns = new ArrayList<>();
    /** Served path → bytes (uploaded images). */
    public transient Map<String, byte[]> images = new HashMap<>();
    transient int uploads;

    // ---------------------------------------------------------------- loading

    static State load(String base) throws IOException {
        String text = readSeed().replace("{base}", base);
        JsonElement tree = JsonParser.parseString(text);
        resolveDates(tree);
        State s = StubServer.GSON.fromJson(tree, State.class);
        s.images = new HashMap<>();
        return s;
    }

    private static String readSeed() throws IOException {
        String prop = System.getProperty("stubserver.seed");
        if (prop != null) {
            return Files.readString(Paths.get(prop), StandardCharsets.UTF_8);
        }
        for (String res : new String[]{"/seed.json", "/stubserver/seed.json"}) {
            try (InputStream in = State.class.getResourceAsStream(res)) {
                if (in != null) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        for (String f : new String[]{"stubs/server/seed.json", "../stubs/server/seed.json", "seed.json"}) {
            Path p = Paths.get(f);
            if (Files.isRegularFile(p)) {
                return Files.readString(p, StandardCharsets.UTF_8);
            }
        }
        throw new IOException("seed.json not found (set -Dstubserver.seed=<path>)");
    }

    private static final Pattern REL = Pattern.compile("^@([+-]?\\d+)([dm])(?: (\\d\\d:\\d\\d:\\d\\d))?$");

    /** Strings like "@-3d 10:20:00" (3 days ago) or "@-1m" (a month ago, date only) become real dates. */
    private static void resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new ArrayList<>(o.keySet())) {
                JsonElement v = o.get(k);
                String r = rel(v);
                if (r != null) {
                    o.add(k, new JsonPrimitive(r));
                } else {
                    resolveDates(v);
                }
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int k = 0; k < a.size(); k++) {
                String r = rel(a.get(k));
                if (r != null) {
                    a.set(k, new JsonPrimitive(r));
                } else {
                    resolveDates(a.get(k));
                }
            }
        }
    }

    private static String rel(JsonElement v) {
        if (!v.isJsonPrimitive() || !v.getAsJsonPrimitive().isString()) {
            return null;
        }
        Matcher m = REL.matcher(v.getAsString());
        if (!m.matches()) {
            return null;
        }
        int n = Integer.parseInt(m.group(1));
        LocalDate d = m.group(2).equals("d") ? LocalDate.now().plusDays(n) : LocalDate.now().plusMonths(n);
        return m.group(3) == null ? d.format(Req.D) : d.format(Req.D) + " " + m.group(3);
    }

    // ---------------------------------------------------------------- lookups

    public User user(int id) {
        for (User u : users) {
            if (u.Id == id) {
                return u;
            }
        }
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users) {
            if (phone.equals(u.Phone)) {
                return u;
            }
        }
        return null;
    }

    String userName(int id) {
        User u = user(id);
        return u == null ? "" : name(u);
    }

    static String name(User u) {
        if (u.RealName != null && !u.RealName.isEmpty()) {
            return u.RealName;
        }
        return u.NickName != null && !u.NickName.isEmpty() ? u.NickName : u.Phone;
    }

    String levelName(int level) {
        for (Level l : levels) {
            if (l.Level == level) {
                return l.Name;
            }
        }
        return "";
    }

    Product product(int posType) {
        for (Product p : products) {
            if (p.PosType == posType) {
                return p;
            }
        }
        return null;
    }

    String productName(int posType) {
        Product p = product(posType);
        return p == null ? "" : p.Name;
    }

    Goods goods(int id) {
        for (Goods g : goods) {
            if (g.Id == id) {
                return g;
            }
        }
        return null;
    }

    Terminal terminal(int id) {
        for (Terminal t : terminals) {
            if (t.Id == id) {
                return t;
            }
        }
        return null;
    }

    /** By terminal number or SN. */
    Terminal terminalByNo(String no) {
        for (Terminal t : terminals) {
            if (no.equals(t.TerminalId) || no.equals(t.SN)) {
                return t;
            }
        }
        return null;
    }

    Merchant merchant(int id) {
        for (Merchant m : merchants) {
            if (m.Id == id) {
                return m;
            }
        }
        return null;
    }

    Merchant merchantOf(Terminal t) {
        return t == null ? null : merchant(t.MerchantId);
    }

    ServiceType serviceType(int posType, int id) {
        for (ServiceType s : serviceTypes) {
            if (s.Id == id && (posType <= 0 || s.PosType == posType)) {
                return s;
            }
        }
        return null;
    }

    String serviceName(int posType, int id) {
        ServiceType s = serviceType(posType, id);
        return s == null ? "" : s.Name;
    }

    Rate rate(int rateId) {
        for (Rate r : rates) {
            if (r.RateId == rateId) {
                return r;
            }
        }
        return null;
    }

    ShopOrder order(int id) {
        for (ShopOrder o : orders) {
            if (o.Id == id) {
                return o;
            }
        }
        return null;
    }

    Address address(int id) {
        for (Address a : addresses) {
            if (a.Id == id) {
                return a;
            }
        }
        return null;
    }

    /** Direct sub-agents. */
    List<User> children(int id) {
        return users.stream().filter(u -> u.ParentId == id && id != 0).collect(Collectors.toList());
    }

    /** All sub-agents below id (not id itself). */
    List<User> descendants(int id) {
        List<User> out = new ArrayList<>();
        for (User c : children(id)) {
            out.add(c);
            out.addAll(descendants(c.Id));
        }
        return out;
    }

    /** True when who is id or below it. */
    boolean inTree(int id, int who) {
        User u = user(who);
        for (int guard = 0; u != null && guard < 100; guard++) {
            if (u.Id == id) {
                return true;
            }
            u = user(u.ParentId);
        }
        return false;
    }

    /** Terminals of these owners. */
    List<Terminal> terminalsOf(List<Integer> owners) {
        return terminals.stream().filter(t -> owners.contains(t.OwnerId)).collect(Collectors.toList());
    }

    List<Integer> team(int id) {
        List<Integer> ids = new ArrayList<>();
        ids.add(id);
        for (User u : descendants(id)) {
            ids.add(u.Id);
        }
        return ids;
    }

    /** Trades whose terminal is owned by one of these users. */
    List<Trade> tradesOf(List<Integer> owners, Predicate<Trade> p) {
        List<Trade> out = new ArrayList<>();
        for (Trade t : trades) {
            Terminal term = terminal(t.TerminalRecordId);
            if (term != null && owners.contains(term.OwnerId) && p.test(t)) {
                out.add(t);
            }
        }
        return out;
    }

    static <T> int nextId(List<T> list, java.util.function.ToIntFunction<T> id) {
        int max = 0;
        for (T t : list) {
            max = Math.max(max, id.applyAsInt(t));
        }
        return max + 1;
    }

    static String orderNo(String prefix) {
        return prefix + LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%04d", (int) (Math.random() * 10000));
    }

    /** A copy of a content entry of seed.json. */
    JsonElement c(String key) {
        return content.get(key).deepCopy();
    }
}
