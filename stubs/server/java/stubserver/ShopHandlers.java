// Stand-in for the app's server; not part of the app. Shop: products, cart, addresses, orders, agent buy orders.
package stubserver;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Ok;
import stubserver.StubServer.Sign;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ShopHandlers {

    static void register(StubServer s) {
        s.on("Home/GetPos", Sign.TOKEN, r -> {
            List<Object> pos = new ArrayList<>();
            for (State.Product p : r.st.products) {
                pos.add(Req.m("Id", p.PosType, "PosType", p.PosType, "Name", p.Name, "ImageUrl", p.ImageUrl, "Icon", p.Icon,
                        "Price", p.Price, "PageUrl", p.PageUrl, "PosInfoUrl", p.PosInfoUrl, "IsBuy", claimed(r, p.PosType), "State", 1));
            }
            return Req.m("Slideads", r.st.c("posSlideads"), "PosData", pos);
        });
        s.on("Home/GetPosList", Sign.TOKEN, r -> {
            List<Object> all = new ArrayList<>();
            List<Object> fresh = new ArrayList<>();
            for (State.Goods g : r.st.goods) {
                all.add(postData(g));
                if (g.IsNew) {
                    fresh.add(postData(g));
                }
            }
            return Req.m("Products", all, "NewProducts", fresh);
        });
        s.on("Home/GetPosInfo", Sign.TOKEN, r -> {
            State.Product p = r.st.product(r.i("PosType", -1));
            if (p == null) {
                throw new Fail("产品不存在");
            }
            return Req.m("DefaultAddress", defaultAddress(r), "PosInfo", Req.m("Id", p.PosType, "Name", p.Name,
                    "Price", p.Price, "PosType", p.PosType, "ImageUrl", p.ImageUrl, "DistributionFieldName", "配送方式",
                    "Distribution", p.Distribution, "Desc", p.Desc, "Promotion", "", "Title", p.Name, "FreightFieldName", "运费",
                    "Freight", "包邮", "MinCount", p.MinCount, "CurrCount", p.CurrCount, "AddCount", p.AddCount));
        });
        s.on("Home/GetCartCount", Sign.TOKEN, r -> cartCount(r));
        s.on("Home/AddCart", Sign.TOKEN, r -> {
            State.Goods g = r.st.goods(r.i("GoodsId", 0));
            if (g == null) {
                throw new Fail("商品不存在");
            }
            State.CartItem c = cartRow(r, g.Id);
            if (c == null) {
                c = new State.CartItem();
                c.Id = State.nextId(r.st.carts, x -> x.Id);
                c.UserId = r.me().Id;
                c.GoodsId = g.Id;
                c.Count = Math.max(1, g.MinCount);
                r.st.carts.add(c);
            } else {
                c.Count += Math.max(1, g.AddCount);
            }
            return new Ok("已加入购物车", cartCount(r));
        });
        s.on("Home/GetCartList", Sign.TOKEN, r -> {
            List<Object> rows = new ArrayList<>();
            for (State.CartItem c : r.st.carts) {
                State.Goods g = r.st.goods(c.GoodsId);
                if (c.UserId == r.me().Id && g != null) {
                    rows.add(Req.m("Id", c.Id, "GoodsId", g.Id, "Name", g.Name, "Icon", g.Icon, "Desc", g.Desc,
                            "Price", g.Price, "Count", c.Count, "MinCount", g.MinCount, "AddCount", g.AddCount,
                            "CurrCount", c.Count, "InputCountHint", "起购" + g.MinCount + "台", "Selected", false));
                }
            }
            return Req.m("Address", defaultAddress(r), "Carts", rows);
        });
        s.on("Home/UpdateCart", Sign.TOKEN, r -> {
            State.Goods g = r.st.goods(r.i("GoodsId", 0));
            State.CartItem c = g == null ? null : cartRow(r, g.Id);
            if (c == null) {
                throw new Fail("购物车中没有该商品");
            }
            int count = r.i("Count", -1);
            if (count < 0) {
                throw new Fail("数量不正确");
            }
            if (count == 0) {
                r.st.carts.remove(c);
                return new Ok("已删除", 0);
            }
            if (count < g.MinCount) {
                throw new Fail("起购数量为" + g.MinCount + "台");
            }
            c.Count = count;
            return count;
        });
        s.on("buy/CreateOrder", Sign.TOKEN, r -> {
            State.User me = r.me();
            State.Address a = ownAddress(r, r.i("AddressId", 0));
            List<State.CartItem> rows = new ArrayList<>();
            for (int id : r.ids("CartIds")) {
                State.CartItem c = null;
                for (State.CartItem x : r.st.carts) {
                    if (x.Id == id && x.UserId == me.Id) {
                        c = x;
                    }
                }
                if (c == null) {
                    throw new Fail("购物车商品不存在");
                }
                rows.add(c);
            }
            if (rows.isEmpty()) {
                throw new Fail("请选择商品");
            }
            State.ShopOrder o = newOrder(r, a);
            for (State.CartItem c : rows) {
                State.Goods g = r.st.goods(c.GoodsId);
                State.OrderLine l = new State.OrderLine();
                l.GoodsId = g.Id;
                l.Name = g.Name;
                l.Icon = g.Icon;
                l.Desc = g.Desc;
                l.Price = g.Price;
                l.Count = c.Count;
                o.Goods.add(l);
                o.TotalMoney += (long) g.Price * c.Count;
            }
            if (r.has("TotalAmount") && r.l("TotalAmount", -1) != o.TotalMoney) {
                throw new Fail("订单金额有误，请刷新后重试");
            }
            r.st.orders.add(o);
            r.st.carts.removeAll(rows);
            return new Ok("下单成功", Req.m("Id", String.valueOf(o.Id)));
        });
        s.on("Buy/Pos", Sign.TOKEN, r -> {
            State.Product p = r.st.product(r.i("PosType", -1));
            if (p == null) {
                throw new Fail("产品不存在");
            }
            int count = r.i("Count", 0);
            if (count <= 0) {
                throw new Fail("请输入购买数量");
            }
            State.ShopOrder o = newOrder(r, ownAddress(r, r.i("AddressId", 0)));
            State.OrderLine l = new State.OrderLine();
            l.PosType = p.PosType;
            l.Name = p.Name;
            l.Icon = p.Icon;
            l.Desc = p.Desc;
            l.Price = p.Price;
            l.Count = count;
            o.Goods.add(l);
            o.TotalMoney = (long) p.Price * count;
            o.Remark = r.s("Remark");
            if (r.has("TotalMoney") && r.l("TotalMoney", -1) != o.TotalMoney) {
                throw new Fail("订单金额有误，请刷新后重试");
            }
            r.st.orders.add(o);
            return new Ok("下单成功", Req.m("Id", String.valueOf(o.Id)));
        });
        s.on("Merchant/GetAddress", Sign.TOKEN, r -> {
            List<Object> out = new ArrayList<>();
            for (State.Address a : r.st.addresses) {
                if (a.UserId == r.me().Id) {
                    out.add(address(a));
                }
            }
            return out;
        });
        s.on("Merchant/Address", Sign.TOKEN, r -> {
            State.User me = r.me();
            int id = r.i("AddressId", 0);
            State.Address a;
            if (id > 0) {
                a = ownAddress(r, id);
            } else {
                a = new State.Address();
                a.Id = State.nextId(r.st.addresses, x -> x.Id);
                a.UserId = me.Id;
            }
            String name = r.need("Name", "收货人");
            String phone = AuthHandlers.phone(r, "Phone");
            a.Province = r.need("Provice", "省份");
            a.City = r.need("City", "城市");
            a.Area = r.s("Area");
            a.Address = r.need("Address", "详细地址");
            a.Name = name;
            a.Phone = phone;
            final State.Address self = a;
            boolean first = r.st.addresses.stream().noneMatch(x -> x.UserId == me.Id && x != self);
            a.IsDefault = r.i("IsDefault", 0) == 1 || first ? 1 : 0;
            if (a.IsDefault == 1) {
                for (State.Address x : r.st.addresses) {
                    if (x.UserId == me.Id && x != a) {
                        x.IsDefault = 0;
                    }
                }
            }
            if (id <= 0) {
                r.st.addresses.add(a);
            }
            return new Ok("保存成功", a.Id);
        });
        s.on("Merchant/DeleteAddress", Sign.TOKEN, r -> {
            State.Address a = ownAddress(r, r.i("AddressId", 0));
            r.st.addresses.remove(a);
            if (a.IsDefault == 1) {
                for (State.Address x : r.st.addresses) {
                    if (x.UserId == a.UserId) {
                        x.IsDefault = 1;
                        break;
                    }
                }
            }
            return new Ok("删除成功", "删除成功");
        });
        s.on("Home/GetAreas", Sign.APP, r -> r.st.c("areas"));
        s.on("Merchant/GetShopOrders", Sign.TOKEN, r -> orders(r, List.of(r.me().Id)));
        s.on("Merchant/GetSubShopOrders", Sign.TOKEN, r -> {
            List<Integer> subs = new ArrayList<>();
            for (State.User u : r.st.descendants(r.me().Id)) {
                subs.add(u.Id);
            }
            return orders(r, subs);
        });
        s.on("Merchant/ShopOrderDetail", Sign.TOKEN, r -> {
            State.ShopOrder o = r.st.order(r.i("OrderId", 0));
            if (o == null || !r.st.inTree(r.me().Id, o.UserId)) {
                throw new Fail("订单不存在");
            }
            State.User buyer = r.st.user(o.UserId);
            return Req.m("Id", o.Id, "OrderNo", o.OrderNo, "State", o.State, "ServiceStatus", o.ServiceStatus,
                    "AddTime", o.AddTime, "Name", o.Name, "Phone", o.Phone, "Address", o.Address,
                    "KdWay", o.KdWay == null ? "" : o.KdWay, "KdName", o.KdName == null ? "" : o.KdName,
                    "KdNumber", o.KdNumber == null ? "" : o.KdNumber, "TotalMoney", Req.yuan(o.TotalMoney),
                    "UserName", State.name(buyer), "UserPhone", buyer.Phone, "Goods", goods(o));
        });
        s.on("Merchant/ConfirmOrder", Sign.TOKEN, r -> {
            State.ShopOrder o = ownOrder(r);
            if (o.State != 2) {
                throw new Fail("订单未发货，无法确认收货");
            }
            o.State = 3;
            return new Ok("收货成功", "收货成功");
        });
        s.on("Merchant/ServiceOrder", Sign.TOKEN, r -> {
            State.ShopOrder o = ownOrder(r);
            if (o.State < 1 || o.State > 3) {
                throw new Fail("该订单不能申请售后");
            }
            if (o.ServiceStatus == 1) {
                throw new Fail("该订单已在售后中");
            }
            o.ServiceStatus = 1;
            o.ServiceImage = r.s("ImageUrl");
            o.ServiceRemark = r.need("Remark", "售后原因");
            return new Ok("售后申请已提交", "售后申请已提交");
        });
        s.on("Agent/GetAgentBuyOrders", Sign.TOKEN, r -> {
            String content = r.s("Content");
            List<State.AgentOrder> l = new ArrayList<>();
            for (State.AgentOrder o : Req.rev(r.st.agentOrders)) {
                State.User b = r.st.user(o.UserId);
                if (b != null && b.ParentId == r.me().Id
                        && (content.isEmpty() || b.Phone.contains(content) || State.name(b).contains(content))) {
                    l.add(o);
                }
            }
            return r.page(l, o -> {
                State.User b = r.st.user(o.UserId);
                return Req.m("Id", o.Id, "UserId", o.UserId, "PosType", o.PosType, "Count", o.Count,
                        "RealName", State.name(b), "Phone", b.Phone, "Avatar", b.Avatar,
                        "Desc", o.Desc == null ? r.st.productName(o.PosType) + " ×" + o.Count : o.Desc,
                        "AddTime", o.AddTime, "State", o.State);
            });
        });
    }

    static Map<String, Object> postData(State.Goods g) {
        return Req.m("Id", g.Id, "PosType", g.PosType, "Name", g.Name, "Icon", g.Icon, "ImageUrl", g.ImageUrl,
                "Price", Req.yuan(g.Price), "PageUrl", g.PageUrl, "HotTitle", g.HotTitle == null ? "" : g.HotTitle,
                "HotDesc", g.HotDesc == null ? "" : g.HotDesc, "Desc", g.Desc, "HotCount", g.HotCount,
                "Promotion", g.Promotion == null ? "" : g.Promotion, "NewIcon", g.NewIcon == null ? "" : g.NewIcon);
    }

    static Map<String, Object> address(State.Address a) {
        return Req.m("Id", a.Id, "Name", a.Name, "Phone", a.Phone, "Province", a.Province, "City", a.City,
                "Area", a.Area, "Address", a.Address, "IsDefault", a.IsDefault,
                "AdressTotal", a.Province + a.City + a.Area + a.Address);
    }

    private static Object defaultAddress(Req r) {
        State.Address first = null;
        for (State.Address a : r.st.addresses) {
            if (a.UserId == r.me().Id) {
                if (a.IsDefault == 1) {
                    return address(a);
                }
                if (first == null) {
                    first = a;
                }
            }
        }
        return first == null ? null : address(first);
    }

    private static State.Address ownAddress(Req r, int id) {
        State.Address a = r.st.address(id);
        if (a == null || a.UserId != r.me().Id) {
            throw new Fail("请选择收货地址");
        }
        return a;
    }

    private static int cartCount(Req r) {
        int n = 0;
        for (State.CartItem c : r.st.carts) {
            if (c.UserId == r.me().Id) {
                n += c.Count;
            }
        }
        return n;
    }

    private static State.CartItem cartRow(Req r, int goodsId) {
        for (State.CartItem c : r.st.carts) {
            if (c.UserId == r.me().Id && c.GoodsId == goodsId) {
                return c;
            }
        }
        return null;
    }

    /** True once the user has claimed (Buy/Pos) a machine of this product. */
    private static boolean claimed(Req r, int posType) {
        for (State.ShopOrder o : r.st.orders) {
            if (o.UserId == r.me().Id && o.Goods.stream().anyMatch(l -> l.GoodsId == 0 && l.PosType == posType)) {
                return true;
            }
        }
        return false;
    }

    private static State.ShopOrder newOrder(Req r, State.Address a) {
        State.ShopOrder o = new State.ShopOrder();
        o.Id = State.nextId(r.st.orders, x -> x.Id);
        o.UserId = r.me().Id;
        o.OrderNo = State.orderNo("SO");
        o.AddTime = Req.now();
        o.Name = a.Name;
        o.Phone = a.Phone;
        o.Address = a.Province + a.City + a.Area + a.Address;
        return o;
    }

    private static State.ShopOrder ownOrder(Req r) {
        State.ShopOrder o = r.st.order(r.i("OrderId", 0));
        if (o == null || o.UserId != r.me().Id) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    private static List<Object> goods(State.ShopOrder o) {
        List<Object> out = new ArrayList<>();
        for (State.OrderLine l : o.Goods) {
            out.add(Req.m("Name", l.Name, "Icon", l.Icon, "Desc", l.Desc, "Price", Req.yuan(l.Price), "Count", l.Count));
        }
        return out;
    }

    private static int shown(State.ShopOrder o) {
        return o.ServiceStatus == 1 ? 6 : o.State;
    }

    private static Object orders(Req r, List<Integer> buyers) {
        int state = r.i("State", -1);
        String content = r.s("Content");
        List<State.ShopOrder> l = new ArrayList<>();
        for (State.ShopOrder o : Req.rev(r.st.orders)) {
            if (!buyers.contains(o.UserId)) {
                continue;
            }
            // An order in after-sale shows as state 6; the centre's 售后 tab sends 3 and its 已关闭 tab 5.
            int want = state == 3 ? 6 : state == 5 ? 4 : state;
            if (state >= 0 && shown(o) != want) {
                continue;
            }
            if (!content.isEmpty() && !o.OrderNo.contains(content)
                    && o.Goods.stream().noneMatch(g -> g.Name.contains(content))) {
                continue;
            }
            l.add(o);
        }
        return r.page(l, o -> {
            State.User b = r.st.user(o.UserId);
            return Req.m("Id", o.Id, "OrderNo", o.OrderNo, "State", shown(o), "TotalMoney", Req.yuan(o.TotalMoney),
                    "UserName", State.name(b), "UserPhone", b.Phone, "Goods", goods(o));
        });
    }
}
