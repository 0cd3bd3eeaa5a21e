// Stand-in for the app's server; not part of the app. Login, registration, SMS codes, password and phone changes.
package stubserver;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Ok;
import stubserver.StubServer.Sign;

import java.util.Map;
import java.util.UUID;

class AuthHandlers {
    /** Every SMS code is this one, so tests can type it. */
    static final String CODE = "123456";

    static void register(StubServer s) {
        s.on("User/SendPhoneCode", Sign.APP, AuthHandlers::sendPhoneCode);
        s.on("User/Login", Sign.APP, r -> {
            State.User u = r.st.userByPhone(r.need("UserName", "手机号"));
            if (u == null) {
                throw new Fail("该手机号未注册");
            }
            if (!u.Password.equalsIgnoreCase(r.need("Password", "密码"))) {
                throw new Fail("密码错误");
            }
            return new Ok("登录成功", login(u));
        });
        s.on("User/SmsLogin", Sign.APP, r -> {
            State.User u = r.st.userByPhone(r.need("Phone", "手机号"));
            if (u == null) {
                throw new Fail("该手机号未注册");
            }
            useCode(r, r.s("Phone"), 3);
            return new Ok("登录成功", login(u));
        });
        s.on("User/Register", Sign.APP, r -> {
            String phone = phone(r, "Phone");
            if (r.st.userByPhone(phone) != null) {
                throw new Fail("该手机号已注册");
            }
            String name = r.need("Name", "姓名");
            String pwd = r.need("Password", "密码");
            int parent = 0;
            String inv = r.s("InvitedCode");
            if (!inv.isEmpty()) {
                State.User p = null;
                for (State.User x : r.st.users) {
                    if (inv.equalsIgnoreCase(x.InvitedCode) || inv.equals(x.Phone)) {
                        p = x;
                    }
                }
                if (p == null) {
                    throw new Fail("邀请码不存在");
                }
                parent = p.Id;
            }
            useCode(r, phone, 1);
            State.User u = new State.User();
            u.Id = State.nextId(r.st.users, x -> x.Id);
            u.ParentId = parent;
            u.Phone = phone;
            u.Password = pwd.toLowerCase();
            u.RealName = name;
            u.NickName = name;
            u.Level = 1;
            u.IDCard = "";
            u.Avatar = r.server.base + "/img/avatar.png";
            u.RegDate = Req.now();
            u.InvitedCode = "YQ" + (100000 + u.Id);
            u.IdentityName = "服务商";
            u.AccountName = name;
            u.NeedCertification = true;
            r.st.users.add(u);
            return new Ok("注册成功", login(u));
        });
        s.on("User/ForgotPassword", Sign.APP, r -> {
            String phone = phone(r, "Phone");
            State.User u = r.st.userByPhone(phone);
            if (u == null) {
                throw new Fail("该手机号未注册");
            }
            String pwd = r.need("Password", "密码");
            useCode(r, phone, 2);
            u.Password = pwd.toLowerCase();
            return new Ok("重置成功", "重置成功");
        });
        s.on("User/ChangeRegPhone", Sign.TOKEN, r -> {
            State.User me = r.me();
            String phone = phone(r, "NewPhone");
            if (r.st.userByPhone(phone) != null) {
                throw new Fail("该手机号已被使用");
            }
            useCode(r, phone, 0);
            me.Phone = phone;
            return new Ok("手机号修改成功", "手机号修改成功");
        });
    }

    private static Object sendPhoneCode(Req r) {
        String phone = phone(r, "Phone");
        int type = r.i("SendType", -1);
        State.User u = r.st.userByPhone(phone);
        if (type == 1 && u != null) {
            throw new Fail("该手机号已注册");
        }
        if ((type == 2 || type == 3) && u == null) {
            throw new Fail("该手机号未注册");
        }
        if (type < 0 || type > 4) {
            throw new Fail("发送类型错误");
        }
        r.st.codes.put(phone + "|" + type, CODE);
        r.st.lastCodes.put(phone, CODE);
        return new Ok("验证码已发送", "验证码已发送");
    }

    static String phone(Req r, String key) {
        String p = r.need(key, "手机号");
        if (!p.matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        return p;
    }

    /** Checks and consumes the code sent to phone for this SendType. */
    static void useCode(Req r, String phone, int type) {
        String code = r.has("Code") ? r.s("Code") : r.s("SmsCode");
        if (code.isEmpty()) {
            throw new Fail("请输入验证码");
        }
        String want = r.st.codes.get(phone + "|" + type);
        if (want == null || !want.equals(code)) {
            throw new Fail("验证码错误");
        }
        r.st.codes.remove(phone + "|" + type);
    }

    /** Issues a new token and answers a LoginBean. */
    static Map<String, Object> login(State.User u) {
        if (u.Token != null) {
            u.OldTokens.add(u.Token);
        }
        u.Token = UUID.randomUUID().toString().replace("-", "");
        return Req.m("UserId", u.Id, "NickName", u.NickName == null ? State.name(u) : u.NickName,
                "Level", u.Level, "RegDate", u.RegDate, "Token", u.Token, "IsAndroidVerify", u.IsAndroidVerify);
    }
}
