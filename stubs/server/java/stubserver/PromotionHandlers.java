// Stand-in for the app's server; not part of the app. Marketing centre (titles, posts, groups) and the share poster.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Sign;

import java.util.ArrayList;
import java.util.List;

class PromotionHandlers {

    static void register(StubServer s) {
        s.on("Home/GetYxtgTitles", Sign.TOKEN, r -> r.st.c("promotionTitles"));
        s.on("Home/GetYxtgTieZiList", Sign.TOKEN, r -> {
            int sid = r.i("Sid", 0);
            String content = r.s("Content");
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : r.st.c("promotionPosts").getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if ((sid <= 0 || o.get("Sid").getAsInt() == sid)
                        && (content.isEmpty() || o.get("Title").getAsString().contains(content))) {
                    l.add(o);
                }
            }
            return r.page(l, o -> o);
        });
        s.on("Home/GetYxtgSubGroups", Sign.TOKEN, r -> {
            JsonElement e = r.st.c("promotionGroups").getAsJsonObject().get(String.valueOf(r.i("Id", 0)));
            return e == null ? new ArrayList<>() : e;
        });
        s.on("Merchant/GetShareImage", Sign.TOKEN, r -> {
            JsonObject o = r.st.c("shareImage").getAsJsonObject();
            o.addProperty("ShareCodeUrl", r.server.base + "/about/register?code=" + r.me().InvitedCode);
            return o;
        });
    }
}
