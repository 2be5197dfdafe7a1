package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.StubServer.Fail;

import static backend.StubServer.m;

/**
 * Stand-in backend, bill tab: the user's instalment cart, the shop carts it is filled from, offers
 * (online/submit), repayment plans, signing a loan and its progress, the purchase result, bank-card
 * look-up and binding (see StubServer). Amounts in fen; monthly payments and fees in yuan text.
 */
public class BillApi {

    /** A cart product (EcomCartBean.ShopsBean); remainingQty is the quantity in the cart. */
    static Map<String, Object> cartProduct(Store store, String base, Store.Good g, int qty) {
        return m("productId", g.id, "productName", g.name, "introduce", g.introduce, "price", String.valueOf(g.price),
                "remainingQty", String.valueOf(qty), "productImageUrl", StubServer.goodsImage(base, g),
                "productUrl", StubServer.goodsPage(base, g));
    }

    /** Progress of a loan, read both as OrderProgressBean and as ProcessBean. */
    static Map<String, Object> progress(Store store, String base, Store.Order o) {
        int done = store.stepsDone(o);
        List<Object> steps = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            String when = Store.minute(store.stepTime(o, i));
            steps.add(i < done ? m("progressStauts", "1", "finishTime", when, "progressInfo", "已完成")
                    : m("progressStauts", "2", "finishTime", "", "progressInfo", "预计" + when));
        }
        List<Object> shops = new ArrayList<>();
        for (String id : o.items.keySet()) {
            Store.Good g = store.good(id);
            shops.add(m("productImageUrl", StubServer.goodsImage(base, g), "providerCode", g.provider,
                    "price", String.valueOf(g.price), "productName", g.name, "introduce", g.introduce,
                    "productUrl", StubServer.goodsPage(base, g)));
        }
        String code = store.statusCode(o);
        return m("operationStatus", done < 3 ? "1" : "8".equals(code) ? "3" : "4", "orderId", o.id,
                "loanAmount", String.valueOf(o.amount), "progressList", steps, "shops", shops);
    }

    static Map<String, Object> card(Store.Card c) {
        return c == null ? null : m("bankCode", c.bankCode, "bankName", c.bankName, "bankCardNo", c.bankCardNo, "cardId", c.cardId);
    }

    private static Map<String, Object> cardResult(boolean ok, String info) {
        return m("operationResult", ok, "displayInfo", info);
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.route("online/qrySelfShops", true, r -> {
            Map<String, Map<String, Object>> shops = new LinkedHashMap<>();
            for (Map.Entry<String, Integer> e : r.user.cart.entrySet()) {
                Store.Good g = store.good(e.getKey());
                Map<String, Object> shop = shops.get(g.provider);
                if (shop == null) {
                    shop = m("providerCode", g.provider, "products", new ArrayList<>());
                    shops.put(g.provider, shop);
                }
                ((List<Object>) shop.get("products")).add(cartProduct(store, r.base, g, e.getValue()));
            }
            return m("shops", new ArrayList<>(shops.values()));
        });
        // orderId "0" asks for the running instalment; status "1" paying out, "3" waiting for the purchase.
        s.route("online/qryCartOrderProcess", true, r -> {
            String id = r.str("orderId");
            Store.Order o = id == null || "0".equals(id) ? store.runningInstalment(r.user) : store.order(r.user, id);
            if (o == null || o.signedAt == 0) return m("operationStatus", "0", "progressList", new ArrayList<>(), "shops", new ArrayList<>());
            return progress(store, r.base, o);
        });
        // operationKind "1" adds one of each product (up to its stock), "2" removes them.
        s.route("online/shoppingEdit", true, r -> {
            List<String> ids = r.list("productIds");
            if (ids.isEmpty()) return cardResult(false, "请选择商品");
            if ("1".equals(r.str("operationKind"))) {
                for (String id : ids) {
                    Store.Good g = store.good(id);
                    if (g == null) return cardResult(false, "商品不存在");
                    int qty = r.user.cart.containsKey(id) ? r.user.cart.get(id) : 0;
                    if (qty >= g.stock) return cardResult(false, g.stock == 0 ? "已抢光" : "库存不足");
                }
                for (String id : ids) r.user.cart.merge(id, 1, Integer::sum);
                return cardResult(true, "已加入分期购物车");
            }
            if ("2".equals(r.str("operationKind"))) {
                boolean any = false;
                for (String id : ids) any |= r.user.cart.remove(id) != null;
                return cardResult(any, any ? "已删除" : "商品不在购物车中");
            }
            return cardResult(false, "不支持的操作");
        });
        s.route("online/cartToken", true, r -> {
            String code = r.str("providerCode");
            if ("".equals(code)) code = null;
            Store.Provider p = code == null ? null : store.provider(code);
            if (code != null && p == null) return m("operationResult", false, "displayInfo", "不支持的电商");
            String token = store.newToken();
            store.cartTokens.put(token, p == null ? "" : p.code);
            return m("cartToken", token, "operationResult", true, "displayInfo", "");
        });
        // A shop's cart: that shop's goods in stock that are not yet in the instalment cart.
        s.route("online/shoppingList", true, r -> {
            String token = r.str("cartToken"), code = r.str("providerCode");
            if (token != null) {
                code = store.cartTokens.get(token);
                if (code == null) throw new Fail("购物车已失效，请重新进入");
            }
            List<Object> list = new ArrayList<>();
            for (Store.Good g : store.goods)
                if ((code == null || code.isEmpty() || g.provider.equals(code)) && g.stock > 0 && !r.user.cart.containsKey(g.id))
                    list.add(cartProduct(store, r.base, g, 1));
            return m("shops", list, "operationResult", "1", "displayInfo", list.isEmpty() ? "购物车为空" : "");
        });
        s.route("online/submit", true, r -> submit(store, r));
        s.route("order/repayment", true, r -> {
            long amount = r.fen("loanAmount");
            int periods = r.num("periods", 0);
            if (amount <= 0 || periods <= 0) throw new Fail("金额或期数有误");
            String monthly = Store.yuanText(store.monthPayment(amount, periods, r.str("applyType")));
            List<Object> plan = new ArrayList<>();
            java.time.LocalDate due = store.dueDateAfter(java.time.LocalDate.now());
            for (int k = 1; k <= periods; k++)
                plan.add(m("payDate", due.plusMonths(k - 1).format(Store.DAY), "payment", monthly,
                        "residualPayment", Store.yuanText(new java.math.BigDecimal(monthly).multiply(java.math.BigDecimal.valueOf(periods - k)))));
            return m("planList", plan);
        });
        s.route("order/signature", true, r -> {
            Store.Order o = store.order(r.user, String.valueOf(r.str("orderId")));
            if (o == null) throw new Fail("订单不存在");
            if (o.signedAt > 0) return progress(store, r.base, o);
            if (r.fen("loanAmount") != o.amount) throw new Fail("借款金额与订单不符");
            int periods = r.num("periods", 0);
            if (periods != 3 && periods != 6 && periods != 12) throw new Fail("期数有误");
            if (store.card(r.user, String.valueOf(r.str("cardId"))) == null) throw new Fail("请先绑定银行卡");
            if (o.amount > store.available(r.user)) throw new Fail("金额超过可用额度");
            if (!"1".equals(o.applyType) && store.runningInstalment(r.user) != null) throw new Fail("已经有一笔分期在进行中");
            for (Map.Entry<String, Integer> e : o.items.entrySet()) {
                if (store.good(e.getKey()).stock < e.getValue()) throw new Fail("商品库存不足");
            }
            for (Map.Entry<String, Integer> e : o.items.entrySet()) {
                store.good(e.getKey()).stock -= e.getValue();
                r.user.cart.remove(e.getKey());
            }
            o.periods = periods;
            o.cardId = r.str("cardId");
            o.signedAt = Store.now();
            return progress(store, r.base, o);
        });
        s.route("order/saveSign", true, r -> {
            Store.Order o = store.order(r.user, String.valueOf(r.str("orderId")));
            if (o == null) throw new Fail("订单不存在");
            o.contractSaved = true;
            return m("operationResult", true, "displayInfo", "合同已签署");
        });
        s.route("online/submitPurchase", true, r -> {
            String id = r.str("orderId");
            Store.Order o = id == null || "0".equals(id) ? store.runningInstalment(r.user) : store.order(r.user, id);
            if (o == null || o.signedAt == 0) throw new Fail("订单不存在");
            String info;
            boolean ok = false;
            if ("1".equals(o.applyType)) info = "现金订单无需提交购买结果";
            else if (store.stepsDone(o) < 3) info = "放款尚未完成";
            else {
                ok = true;
                info = o.purchasedAt > 0 ? "购买结果已提交" : "提交成功";
                if (o.purchasedAt == 0) o.purchasedAt = Store.now();
            }
            return m("operationResult", ok ? "1" : "0", "displayInfo", info,
                    "operationStatus", progress(store, r.base, o).get("operationStatus"));
        });
        s.route("card/qryCardBin", true, r -> {
            String no = String.valueOf(r.str("bankCardNo")).replace(" ", "");
            if (!no.matches("\\d{15,19}")) return cardResult(false, "银行卡号有误");
            Object[] bank = store.bankOf(no);
            if (bank == null) return cardResult(false, "暂不支持该银行卡");
            Store.Bank b = (Store.Bank) bank[0];
            return m("operationResult", true, "bankCode", b.bankCode, "bankName", b.bankName);
        });
        s.route("card/bindCard", true, r -> {
            String no = String.valueOf(r.str("bankCardNo")).replace(" ", "");
            Object[] bank = no.matches("\\d{15,19}") ? store.bankOf(no) : null;
            if (bank == null) return cardResult(false, "暂不支持该银行卡");
            Store.Bank b = (Store.Bank) bank[0];
            if (!b.bankCode.equals(r.str("bankCode"))) return cardResult(false, "卡号与银行不符");
            if (!(Boolean) bank[1]) return cardResult(false, "绑卡失败，请绑定本人借记卡");
            Store.Card c = null;
            for (Store.Card x : r.user.cards) if (x.bankCardNo.equals(no)) c = x;
            if (c == null) {
                c = new Store.Card();
                c.cardId = store.newId("K");
                c.bankCode = b.bankCode;
                c.bankName = b.bankName;
                c.bankCardNo = no;
                r.user.cards.add(c);
            }
            return m("operationResult", true, "cardId", c.cardId, "bankCode", c.bankCode);
        });
    }

    /**
     * An offer for a new unsigned order: applyType "1" cash (within the limit and the consumption),
     * "2" the ticked cart products, "3" one product; loanMoney must be the products' total.
     */
    private static Object submit(Store store, StubServer.Req r) {
        Store.User u = r.user;
        String type = r.str("applyType");
        if (!"3".equals(u.creditStatus)) throw new Fail("请先获取额度");
        long amount = r.fen("loanMoney");
        Store.Order o = new Store.Order();
        if ("2".equals(type) || "3".equals(type)) {
            List<String> ids = r.list("productIds");
            if (ids.isEmpty()) throw new Fail("请选择分期商品");
            if ("3".equals(type) && ids.size() != 1) throw new Fail("请选择一件商品");
            long total = 0;
            for (String id : ids) {
                Store.Good g = store.good(id);
                if (g == null) throw new Fail("商品不存在");
                int qty = "3".equals(type) ? 1 : u.cart.containsKey(id) ? u.cart.get(id) : 0;
                if (qty == 0) throw new Fail("商品不在购物车中");
                if (g.stock < qty) throw new Fail("已抢光");
                o.items.put(id, qty);
                total += g.price * qty;
            }
            if (total != amount) throw new Fail("金额与商品总价不符");
            if (store.runningInstalment(u) != null) throw new Fail("已经有一笔分期在进行中，请先完成进行中的分期");
        } else if ("1".equals(type)) {
            if (amount > store.totalConsume(u)) throw new Fail("金额超过累计消费金额");
        } else {
            throw new Fail("不支持的申请类型");
        }
        if (amount <= 0) throw new Fail("金额有误");
        if (amount > store.available(u)) throw new Fail("金额超过可用额度");
        o.id = store.newId("D");
        o.applyType = type;
        o.amount = amount;
        o.created = Store.now();
        u.orders.add(o);
        List<Object> details = new ArrayList<>();
        for (int periods : new int[]{3, 6, 12})
            details.add(m("periods", String.valueOf(periods),
                    "monthPayment", Store.yuanText(store.monthPayment(amount, periods, type)),
                    "commission", Store.yuanText(store.commission(amount))));
        return m("operationResult", true, "displayInfo", "", "orderId", o.id,
                "firstrepaymentTime", store.dueDateAfter(java.time.LocalDate.now()).format(Store.DAY),
                "repaymentDate", "每月" + store.settings.repaymentDay + "日", "bankCard", card(store.lastCard(u)),
                "credit", m("cartAddServiceRate", store.rates.get("cartAddServiceRate"),
                        "consumeMonthlyServiceRate", store.rates.get("consumeMonthlyServiceRate"),
                        "custId", "C" + u.phone, "monthlyInterestRate", store.rates.get("monthlyInterestRate")),
                "detailList", details);
    }
}
