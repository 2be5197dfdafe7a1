package backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import backend.StubServer.Fail;

import static backend.StubServer.m;

/**
 * Stand-in backend, cash and mine tabs: consumption imported by authorising a shop, the credit
 * application, loan records and progress, the current bill, early pay-off of all bills and the
 * app version (see StubServer). Amounts in fen unless the reader wants yuan (bills, pay-off).
 */
public class CashMineApi {

    /** The page (0-based pageIndex) of items. */
    static <T> List<T> page0(List<T> items, int pageIndex, int pageSize) {
        return HomeApi.page(items, pageIndex + 1, pageSize);
    }

    static boolean instalment(Store.Order o) {
        return !"1".equals(o.applyType);
    }

    private static String orderName(Store store, Store.Order o) {
        if (!instalment(o)) return "现金借款";
        String first = o.items.keySet().iterator().next();
        return store.good(first).name + (o.items.size() > 1 ? "等" + o.items.size() + "件" : "");
    }

    /** Pay-off of one repaying loan, yuan: the capital left, this month's interest and the fee. */
    private static Map<String, Object> payoffBill(Store store, Store.User u, Store.Order o) {
        BigDecimal capital = Store.yuan(o.amount);
        BigDecimal interest = capital.multiply(store.rate("monthlyInterestRate"));
        BigDecimal fee = store.commission(o.amount);
        Store.Card c = store.card(u, o.cardId);
        return m("businessId", o.id, "repaymentAmount", Store.yuanText(capital.add(interest).add(fee)),
                "capitalAmount", Store.yuanText(capital), "interestAmount", Store.yuanText(interest),
                "commissionFee", Store.yuanText(fee), "bankCard", m("bankCardNo", c.bankCardNo, "bankName", c.bankName));
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.route("online/consumeTotal", true, r -> m("totleConsume", String.valueOf(store.totalConsume(r.user))));
        // The last 30 days' records, newest first.
        s.route("online/consumeList", true, r -> {
            LocalDateTime from = LocalDate.now().minusDays(30).atStartOfDay();
            List<Store.Consume> recent = new ArrayList<>();
            for (Store.Consume c : r.user.consumes) if (!c.time.isBefore(from)) recent.add(c);
            recent.sort(Comparator.comparing((Store.Consume c) -> c.time).reversed());
            List<Object> list = new ArrayList<>();
            for (Store.Consume c : page0(recent, r.num("pageIndex", 0), r.num("pageSize", 50)))
                list.add(m("providerCode", c.providerCode, "productName", c.productName,
                        "amount", String.valueOf(c.amount), "consumeTime", c.time.format(Store.MINUTE)));
            return m("list", list);
        });
        // Authorises a shop (providerCode or providerName) and imports its purchases.
        s.route("online/login", true, r -> {
            String code = r.str("providerCode");
            Store.Provider p = store.provider(code != null ? code : String.valueOf(r.str("providerName")));
            if (p == null) throw new Fail("不支持的电商");
            int n = store.importConsumption(r.user, p);
            return m("operationResult", "1", "displayInfo", n > 0 ? "已导入" + p.name + "消费记录" + n + "条" : p.name + "已授权");
        });
        s.route("online/qryOrderProcess", true, r -> {
            Store.Order o = store.order(r.user, String.valueOf(r.str("orderId")));
            if (o == null || o.signedAt == 0) throw new Fail("订单不存在");
            return BillApi.progress(store, r.base, o);
        });
        // "1" starts the review (ends after reviewSeconds); "3" raises the limit by raiseStep. The
        // app reads nothing of the answer.
        s.route("creditProcess/create", true, r -> {
            Store.User u = r.user;
            if ("1".equals(u.creditStatus)) {
                u.creditStatus = "2";
                u.reviewAt = Store.now() + store.settings.reviewSeconds * 1000;
            } else if ("3".equals(u.creditStatus)) {
                u.totalLimit = Math.min(store.settings.maxLimit, u.totalLimit + store.settings.raiseStep);
            }
            return m();
        });
        s.route("user/userOrders", true, r -> {
            Store.User u = r.user;
            int cash = 0, cashRunning = 0, inst = 0, instRunning = 0;
            BigDecimal due = BigDecimal.ZERO;
            for (Store.Order o : u.orders) {
                if (o.signedAt == 0) continue;
                boolean running = "2".equals(store.statusCode(o)) || "8".equals(store.statusCode(o));
                if (instalment(o)) { inst++; if (running) instRunning++; } else { cash++; if (running) cashRunning++; }
                if (store.repaying(o)) due = due.add(store.monthPayment(o.amount, o.periods, o.applyType));
            }
            boolean granted = "3".equals(u.creditStatus);
            Store.Card c = store.lastCard(u);
            return m("cashTakeRecord", m("count", String.valueOf(cash), "info", "(" + Math.min(9, cashRunning) + ")"),
                    "instalmentRecord", m("count", String.valueOf(inst), "info", "(" + Math.min(9, instRunning) + ")"),
                    // true: more than half the limit is used, so the tab offers a raise
                    "invalidLiftingQuota", granted ? store.available(u) * 2 < u.totalLimit : null,
                    // a user with a limit has a repayment day; repaymentAMT is null while nothing is due
                    "myBill", !granted ? null : m("info", "每月" + store.settings.repaymentDay + "日",
                            "repaymentAMT", due.signum() == 0 ? null : Store.yuanText(due)),
                    "bankCard", c == null ? null : m("bankCardNo", c.bankCardNo, "bankName", c.bankName, "bankCode", c.bankCode));
        });
        // applyType 1 cash loans, 2 instalments (cart and single product), newest first.
        s.route("user/orderList", true, r -> {
            boolean wantInstalment = r.num("applyType", 1) == 2;
            List<Object> list = new ArrayList<>();
            for (int i = r.user.orders.size() - 1; i >= 0; i--) {
                Store.Order o = r.user.orders.get(i);
                if (o.signedAt == 0 || instalment(o) != wantInstalment) continue;
                String code = store.statusCode(o);
                list.add(m("orderId", o.id, "statusCode", code, "statusInfo", Store.statusInfo(code),
                        "orderTime", Store.minute(o.signedAt), "loanAmount", String.valueOf(o.amount)));
            }
            return m("list", page0(list, r.num("pageIndex", 0), r.num("pageSize", 10)));
        });
        // The current bill: the first period of every repaying loan, due on the earliest due date.
        s.route("user/billList", true, r -> {
            BigDecimal total = BigDecimal.ZERO;
            LocalDate first = null;
            List<Object> rows = new ArrayList<>();
            for (Store.Order o : r.user.orders) {
                if (!store.repaying(o)) continue;
                BigDecimal pay = store.monthPayment(o.amount, o.periods, o.applyType);
                total = total.add(pay);
                LocalDate d = store.firstDueDate(o);
                if (first == null || d.isBefore(first)) first = d;
                rows.add(m("orderID", o.id, "orderName", orderName(store, o), "periodInfo", "1/" + o.periods + "期",
                        "payment", Store.yuanText(pay)));
            }
            return m("paymentAmount", Store.yuanText(total), "paymentTime", first == null ? null : first.format(Store.DAY),
                    "leftDay", first == null ? null : String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), first)),
                    "orderList", rows);
        });
        s.route("user/qryAdvCloan", true, r -> {
            List<Object> bills = new ArrayList<>();
            for (Store.Order o : r.user.orders) if (store.repaying(o)) bills.add(payoffBill(store, r.user, o));
            if (bills.isEmpty()) throw new Fail("暂无需要结清的账单");
            return m("billList", bills);
        });
        // Marks the loans for pay-off; they settle after payoffSeconds. A loan whose pay-off is still
        // pending is refused, so a debit is never asked for twice.
        s.route("user/commitAdvCloan", true, r -> {
            int n = 0;
            for (String id : r.list("buinessIds")) {
                Store.Order o = store.order(r.user, id);
                if (o == null) continue;
                if (store.payoffPending(o)) throw new Fail("清贷处理中，请勿重复提交");
                if (o.payoffAt == 0 && store.repaying(o)) o.payoffAt = Store.now();
                if (o.payoffAt > 0) n++;
            }
            if (n == 0) throw new Fail("没有可结清的账单");
            return m();
        });
        s.route("user/qryAdvCloanResult", true, r -> {
            boolean pending = false, settled = false;
            for (String id : r.list("buinessIds")) {
                Store.Order o = store.order(r.user, id);
                if (o == null) continue;
                pending |= store.payoffPending(o);
                settled |= store.settled(o);
            }
            if (pending) return m("operationResult", false, "operationInfo", "清贷未决");
            return settled ? m("operationResult", true, "operationInfo", "扣款成功")
                    : m("operationResult", false, "operationInfo", "未提交清贷");
        });
    }
}
