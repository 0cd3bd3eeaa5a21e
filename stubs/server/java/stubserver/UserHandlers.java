// Stand-in for the app's server; not part of the app. Profile, image upload, real-name, bank card and Alipay binding.
package stubserver;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Ok;
import stubserver.StubServer.Sign;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

class UserHandlers {

    static void register(StubServer s) {
        s.on("Merchant/GetUserInfo", Sign.TOKEN, r -> userInfo(r, r.me()));
        s.on("Merchant/UpdateNickName", Sign.TOKEN, r -> {
            String n = r.need("NickName", "昵称");
            r.me().NickName = n;
            r.me().RealName = n; // the app shows and edits this name as the nickname (MineDetailActivity)
            return new Ok("昵称修改成功", "昵称修改成功");
        });
        s.on("User/UploadImage", Sign.TOKEN, r -> {
            State.User me = r.me();
            String b64 = r.s("Image");
            int comma = b64.indexOf(',');
            if (b64.startsWith("data:") && comma > 0) {
                b64 = b64.substring(comma + 1);
            }
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(b64.replace(' ', '+'));
            } catch (IllegalArgumentException e) {
                throw new Fail("图片格式错误");
            }
            if (bytes.length == 0) {
                throw new Fail("请选择图片");
            }
            String path = "/upload/" + me.Id + "_" + (++r.st.uploads) + ".jpg";
            r.st.images.put(path, bytes);
            return new Ok("上传成功", r.server.base + path);
        });
        s.on("Merchant/UploadAvatar", Sign.TOKEN, r -> {
            r.me().Avatar = r.need("Avatar", "头像");
            return new Ok("头像修改成功", "头像修改成功");
        });
        s.on("Merchant/BindUser", Sign.TOKEN, r -> {
            State.User me = r.me();
            String name = r.need("RealName", "姓名");
            String id = idCard(r);
            me.RealName = name;
            me.IDCard = id;
            me.IDCardFront = r.s("IDCardFront");
            me.IDCardBack = r.s("IDCardBack");
            me.IDCardInHand = r.s("IDCardInHand");
            me.State = 2;
            return new Ok("认证成功", "认证成功");
        });
        s.on("Merchant/UpdateUser", Sign.TOKEN, r -> {
            State.User me = r.me();
            String name = r.need("RealName", "姓名");
            me.IDCard = idCard(r);
            me.RealName = name;
            me.State = 2;
            return new Ok("认证成功", "认证成功");
        });
        s.on("Merchant/GetBankCard", Sign.TOKEN, r -> {
            State.User me = r.me();
            return me.BankCardNo.isEmpty() ? null : Req.m("BankId", me.BankId, "BankName", me.BankName,
                    "BankCardNo", me.BankCardNo, "Phone", me.BankPhone);
        });
        s.on("Merchant/BindBankCard", Sign.TOKEN, r -> {
            State.User me = r.me();
            if (me.State != 2) {
                throw new Fail(1008, "请先完成实名认证");
            }
            int bankId = r.i("BankId", 0);
            State.Bank bank = null;
            for (State.Bank b : r.st.banks) {
                if (b.Id == bankId) {
                    bank = b;
                }
            }
            if (bank == null) {
                throw new Fail("请选择开户银行");
            }
            String card = r.need("CardNo", "银行卡号").replace(" ", "");
            if (!card.matches("\\d{12,19}")) {
                throw new Fail("银行卡号格式不正确");
            }
            String phone = AuthHandlers.phone(r, "Phone");
            me.BankId = bank.Id;
            me.BankName = bank.BankName;
            me.BankCardNo = card;
            me.BankPhone = phone;
            return new Ok("绑定成功", "绑定成功");
        });
        s.on("Merchant/BindAlipay", Sign.TOKEN, r -> {
            State.User me = r.me();
            String acc = r.need("Account", "支付宝账号");
            AuthHandlers.useCode(r, me.Phone, 4);
            me.AlipayAccount = acc;
            return new Ok("支付宝账号绑定成功", "支付宝账号绑定成功");
        });
        s.on("Home/GetBanks", Sign.APP, r -> {
            List<Object> out = new ArrayList<>();
            for (State.Bank b : r.st.banks) {
                out.add(b);
            }
            return out;
        });
        s.on("Cat/GetBanks", Sign.TOKEN, r -> {
            List<Object> out = new ArrayList<>();
            for (State.Bank b : r.st.banks) {
                out.add(Req.m("Id", b.Id, "BankName", b.BankName));
            }
            return out;
        });
    }

    private static String idCard(Req r) {
        String id = r.need("IDCard", "身份证号").toUpperCase();
        if (!id.matches("\\d{17}[\\dX]|\\d{15}")) {
            throw new Fail("身份证号格式不正确");
        }
        return id;
    }

    static Map<String, Object> userInfo(Req r, State.User u) {
        return Req.m("Id", u.Id, "Phone", u.Phone, "RealName", u.RealName == null ? "" : u.RealName,
                "Avatar", u.Avatar, "Level", u.Level, "LevelName", r.st.levelName(u.Level),
                "IDCard", u.IDCard == null ? "" : u.IDCard, "State", u.State,
                "NeedCertification", u.NeedCertification, "BindBankCard", !u.BankCardNo.isEmpty(),
                "ProfitBalance", u.ProfitBalance, "TaskBalance", u.TaskBalance, "BackBalance", u.BackBalance,
                "LuckBalance", u.LuckBalance, "PhotoUrl", r.server.base + "/", "InvitedCode", u.InvitedCode,
                "IdentityName", u.IdentityName, "AccountName", u.AccountName);
    }
}
