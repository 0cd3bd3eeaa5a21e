// Stand-in for the app's server; not part of the app. One API request: its params, the calling user, and helpers.
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

class Req {
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter D = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    final StubServer server;
    final State st;
    final Map<String, String> params;
    /** Set when the call was signed with this user's current token. */
    State.User user;

    Req(StubServer server, State st, Map<String, String> params) {
        this.server = server;
        this.st = st;
        this.params = params;
    }

    /** Param by name; "" when absent. "null" counts as absent. */
    String s(String k) {
        String v = params.get(k);
        return v == null || v.equals("null") ? "" : v.trim();
    }

    boolean has(String k) {
        return !s(k).isEmpty();
    }

    int i(String k, int def) {
        try {
            return has(k) ? Integer.parseInt(s(k)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    long l(String k, long def) {
        try {
            return has(k) ? Long.parseLong(s(k)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A required param. */
    String need(String k, String what) {
        if (!has(k)) {
            throw new StubServer.Fail("请输入" + what);
        }
        return s(k);
    }

    /** The signed-in caller (token calls), else the user named by UserId. */
    State.User me() {
        if (user != null) {
            return user;
        }
        State.User u = st.user(i("UserId", 0));
        if (u == null) {
            throw new StubServer.Fail(1001, "身份信息已过期，请重新登录");
        }
        return u;
    }

    List<Integer> ids(String k) {
        List<Integer> out = new ArrayList<>();
        for (String p : s(k).split(",")) {
            p = p.trim();
            if (!p.isEmpty()) {
                try {
                    out.add(Integer.parseInt(p));
                } catch (NumberFormatException ignored) {
                    // skip junk
                }
            }
        }
        return out;
    }

    /** A page: {TotalCount, Index, Size, Records}; Index from 1; Index=0 or Size=0 gives no records. */
    <T> Map<String, Object> page(List<T> all, Function<T, Object> row) {
        Map<String, Object> m = new LinkedHashMap<>();
        int index = i("Index", 1);
        int size = i("Size", 20);
        m.put("TotalCount", all.size());
        m.put("Index", index);
        m.put("Size", size);
        m.put("Records", slice(all, row));
        return m;
    }

    <T> List<Object> slice(List<T> all, Function<T, Object> row) {
        int index = i("Index", 1);
        int size = i("Size", 20);
        List<Object> recs = new ArrayList<>();
        if (index > 0 && size > 0) {
            for (int k = (index - 1) * size; k < Math.min(all.size(), index * size); k++) {
                recs.add(row.apply(all.get(k)));
            }
        }
        return recs;
    }

    // ---------------------------------------------------------------- dates

    /** True when the date-time text t lies within [param from, param to]; empty bounds are open. */
    boolean inRange(String t, String fromKey, String toKey) {
        return between(t, s(fromKey), s(toKey));
    }

    static boolean between(String t, String from, String to) {
        if (from.isEmpty() && to.isEmpty()) {
            return true;
        }
        if (t == null || t.isEmpty()) {
            return false;
        }
        if (!from.isEmpty() && t.compareTo(from) < 0) {
            return false;
        }
        if (!to.isEmpty()) {
            String end = to.length() <= 10 ? to + " 23:59:59" : to;
            return t.compareTo(end) <= 0;
        }
        return true;
    }

    /**
     * True when t falls in the period named by a QueryTime/TimeType id: -1/0 all, 1 last week,
     * 2 last two weeks, 3 this month, 4 last month, 5 last 3 months, 99 yesterday, 100 today.
     */
    static boolean inPeriod(String t, int type) {
        if (type <= 0) {
            return true;
        }
        if (t == null || t.length() < 10) {
            return false;
        }
        LocalDate d = LocalDate.parse(t.substring(0, 10));
        LocalDate now = LocalDate.now();
        switch (type) {
            case 1:
                return !d.isBefore(now.minusDays(7)) && !d.isAfter(now);
            case 2:
                return !d.isBefore(now.minusDays(14)) && !d.isAfter(now);
            case 3:
                return d.getYear() == now.getYear() && d.getMonth() == now.getMonth();
            case 4:
                LocalDate last = now.minusMonths(1);
                return d.getYear() == last.getYear() && d.getMonth() == last.getMonth();
            case 5:
                return !d.isBefore(now.minusMonths(3)) && !d.isAfter(now);
            case 99:
                return d.equals(now.minusDays(1));
            case 100:
                return d.equals(now);
            default:
                return true;
        }
    }

    static String now() {
        return LocalDateTime.now().format(DT);
    }

    static String today() {
        return LocalDate.now().format(D);
    }

    static String yuan(long fen) {
        return String.format("%d.%02d", fen / 100, Math.abs(fen % 100));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            m.put((String) kv[k], kv[k + 1]);
        }
        return m;
    }

    static <T> List<T> rev(List<T> l) {
        List<T> c = new ArrayList<>(l);
        Collections.reverse(c);
        return c;
    }
}
