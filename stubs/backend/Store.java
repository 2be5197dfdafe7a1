package backend;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * State of the stand-in backend (see StubServer): the catalogue read from seed.json, plus users,
 * tokens, SMS codes, instalment carts, bank cards, consumption records and loans, all in memory.
 * Money is kept in fen (1/100 yuan); loan progress, pay-off and credit review advance with time.
 */
public class Store {

    public static class Provider { public String code, name; }
    public static class Category { public String type, name; }
    public static class Bank { public String bankCode, bankName; public List<String> debit, credit; }
    public static class Page { public String title; public List<String> text; }

    public static class Good {
        public String id, name, type, provider, keywords, introduce, saleMode;
        public long price;
        public int stock, sales;
        public boolean free;
    }

    public static class Settings {
        public long loanStepSeconds, payoffSeconds, reviewSeconds, minLimit, maxLimit, raiseStep;
        public int repaymentDay;
        public List<Integer> consumeDays;
    }

    public static class Card { public String cardId, bankCode, bankName, bankCardNo; }

    public static class Consume {
        public String providerCode, productName;
        public long amount;
        public LocalDateTime time;
    }

    /** A loan: "1" cash, "2" cart instalment, "3" single product instalment. Unsigned = draft. */
    public static class Order {
        public String id, applyType, cardId;
        public long amount, created, signedAt, purchasedAt, payoffAt;
        public int periods;
        public boolean contractSaved;
        public LinkedHashMap<String, Integer> items = new LinkedHashMap<>();
    }

    public static class User {
        public String phone, realName, idCardNo, password, creditStatus = "1";
        public long totalLimit, reviewAt;
        public boolean weChat;
        public List<String> shops = new ArrayList<>();
        // not in the seed
        public transient Set<String> devices = new HashSet<>();
        public transient LinkedHashMap<String, Integer> cart = new LinkedHashMap<>();
        public transient List<Card> cards = new ArrayList<>();
        public transient List<Consume> consumes = new ArrayList<>();
        public transient List<Order> orders = new ArrayList<>();
        public transient List<Map<String, Object>> comments = new ArrayList<>();
    }

    static class Seed {
        Settings settings;
        Map<String, String> rates;
        List<Provider> providers;
        List<Category> categories;
        List<Good> goods;
        List<Bank> banks;
        List<User> users;
        Map<String, Page> pages;
    }

    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    public static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    public Settings settings;
    public Map<String, String> rates;
    public List<Provider> providers;
    public List<Category> categories;
    public List<Good> goods;
    public List<Bank> banks;
    public Map<String, Page> pages;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Shop-cart tokens (online/cartToken): token -> provider code, "" for every shop. */
    public final Map<String, String> cartTokens = new HashMap<>();
    /** Registrations waiting for the phone check: phone -> [md5 password, invite code]. */
    public final Map<String, String[]> pendingRegs = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    public Store() {
        reset();
    }

    /** Back to the seed: the catalogue and seeded users as in seed.json, no tokens, codes or loans. */
    public synchronized void reset() {
        Seed seed = new Gson().fromJson(readSeed(), Seed.class);
        users.clear();
        tokens.clear();
        smsCodes.clear();
        cartTokens.clear();
        pendingRegs.clear();
        settings = seed.settings;
        rates = seed.rates;
        providers = seed.providers;
        categories = seed.categories;
        goods = seed.goods;
        banks = seed.banks;
        pages = seed.pages;
        for (User u : seed.users) {
            // A seeded user under review stays there; reviews started here end after reviewSeconds.
            if ("2".equals(u.creditStatus)) u.reviewAt = Long.MAX_VALUE;
            for (String shop : u.shops) importConsumption(u, provider(shop));
            users.put(u.phone, u);
        }
    }

    private static String readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                StringBuilder sb = new StringBuilder();
                char[] buf = new char[8192];
                InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8);
                for (int n; (n = r.read(buf)) > 0; ) sb.append(buf, 0, n);
                return sb.toString();
            }
            return new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not readable", e);
        }
    }

    // ---------------------------------------------------------------- ids, codes, time

    public synchronized String newId(String prefix) {
        return prefix + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", nextId++);
    }

    public String newToken() {
        return String.format("%032x", new java.math.BigInteger(128, random));
    }

    public String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** True when code is the last one sent to phone; a matching code is used up. */
    public boolean useSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static String minute(long ms) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()).format(MINUTE);
    }

    public static LocalDate date(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    // ---------------------------------------------------------------- money

    public static BigDecimal yuan(long fen) {
        return BigDecimal.valueOf(fen, 2);
    }

    public static String yuanText(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public BigDecimal rate(String name) {
        return new BigDecimal(rates.get(name));
    }

    /** Monthly fee rate: cash pays interest and service; instalments also the cart service rate. */
    public BigDecimal monthRate(String applyType) {
        BigDecimal r = rate("monthlyInterestRate").add(rate("consumeMonthlyServiceRate"));
        return "1".equals(applyType) ? r : r.add(rate("cartAddServiceRate"));
    }

    public BigDecimal monthPayment(long fen, int periods, String applyType) {
        BigDecimal loan = yuan(fen);
        return loan.divide(BigDecimal.valueOf(periods), 4, RoundingMode.HALF_UP).add(loan.multiply(monthRate(applyType)))
                .setScale(2, RoundingMode.HALF_UP);
    }

    public BigDecimal commission(long fen) {
        return yuan(fen).multiply(rate("commissionRate")).setScale(2, RoundingMode.HALF_UP);
    }

    // ---------------------------------------------------------------- catalogue

    public Good good(String id) {
        for (Good g : goods) if (g.id.equals(id)) return g;
        return null;
    }

    public Provider provider(String codeOrName) {
        for (Provider p : providers) if (p.code.equals(codeOrName) || p.name.equals(codeOrName)) return p;
        return null;
    }

    public String categoryName(String type) {
        for (Category c : categories) if (c.type.equals(type)) return c.name;
        return null;
    }

    /** The bank whose card-number prefix is the longest match, and whether it is a debit prefix. */
    public Object[] bankOf(String cardNo) {
        Bank best = null;
        boolean debit = false;
        int len = 0;
        for (Bank b : banks) {
            for (String p : b.debit) if (cardNo.startsWith(p) && p.length() > len) { best = b; debit = true; len = p.length(); }
            for (String p : b.credit) if (cardNo.startsWith(p) && p.length() > len) { best = b; debit = false; len = p.length(); }
        }
        return best == null ? null : new Object[]{best, debit};
    }

    // ---------------------------------------------------------------- users, credit

    /** The user with the credit review brought up to date: a finished review grants a limit. */
    public User user(String phone) {
        User u = users.get(phone);
        if (u != null && "2".equals(u.creditStatus) && now() >= u.reviewAt) {
            u.creditStatus = "3";
            u.totalLimit = grantedLimit(u);
        }
        return u;
    }

    public User userByToken(String token) {
        String phone = token == null ? null : tokens.get(token);
        return phone == null ? null : user(phone);
    }

    public User newUser(String phone) {
        User u = new User();
        u.phone = phone;
        users.put(phone, u);
        return u;
    }

    /** Twice the accumulated consumption, between minLimit and maxLimit, in whole hundreds of yuan. */
    public long grantedLimit(User u) {
        long l = Math.max(settings.minLimit, Math.min(settings.maxLimit, 2 * totalConsume(u)));
        return l / 10000 * 10000;
    }

    /** Limit not taken by signed loans that are not yet settled. */
    public long available(User u) {
        long used = 0;
        for (Order o : u.orders) if (o.signedAt > 0 && !settled(o)) used += o.amount;
        return Math.max(0, u.totalLimit - used);
    }

    public long totalConsume(User u) {
        long sum = 0;
        for (Consume c : u.consumes) sum += c.amount;
        return sum;
    }

    /** Authorising a shop imports that shop's purchases from the catalogue, dated settings.consumeDays ago. */
    public int importConsumption(User u, Provider p) {
        if (u.consumes.stream().anyMatch(c -> c.providerCode.equals(p.code))) return 0;
        if (!u.shops.contains(p.code)) u.shops.add(p.code);
        int i = 0;
        for (Good g : goods) {
            if (!g.provider.equals(p.code) || i >= settings.consumeDays.size()) continue;
            Consume c = new Consume();
            c.providerCode = p.code;
            c.productName = g.name;
            c.amount = g.price;
            c.time = LocalDate.now().minusDays(settings.consumeDays.get(i++)).atTime(10 + i, 30);
            u.consumes.add(c);
        }
        return i;
    }

    public Card card(User u, String cardId) {
        for (Card c : u.cards) if (c.cardId.equals(cardId)) return c;
        return null;
    }

    public Card lastCard(User u) {
        return u.cards.isEmpty() ? null : u.cards.get(u.cards.size() - 1);
    }

    // ---------------------------------------------------------------- loans

    public Order order(User u, String id) {
        for (Order o : u.orders) if (o.id.equals(id)) return o;
        return null;
    }

    /** The signed instalment (cart or product) whose purchase result is not yet submitted. */
    public Order runningInstalment(User u) {
        for (Order o : u.orders)
            if (!"1".equals(o.applyType) && o.signedAt > 0 && o.purchasedAt == 0 && !settled(o)) return o;
        return null;
    }

    private long stepMs() {
        return settings.loanStepSeconds * 1000;
    }

    /** Loan steps (approved, paid out by the bank, done) finished so far: the first at signing. */
    public int stepsDone(Order o) {
        if (o.signedAt == 0) return 0;
        return stepMs() <= 0 ? 3 : (int) Math.min(3, 1 + (now() - o.signedAt) / stepMs());
    }

    public long stepTime(Order o, int step) {
        return o.signedAt + step * stepMs();
    }

    public boolean settled(Order o) {
        return o.payoffAt > 0 && now() >= o.payoffAt + settings.payoffSeconds * 1000;
    }

    public boolean payoffPending(Order o) {
        return o.payoffAt > 0 && !settled(o);
    }

    /** Repayment starts when the cash is paid out, or when an instalment's purchase is submitted. */
    public LocalDate firstDueDate(Order o) {
        long start = "1".equals(o.applyType) ? stepTime(o, 2) : o.purchasedAt;
        return dueDateAfter(date(start));
    }

    public LocalDate dueDateAfter(LocalDate day) {
        return day.plusMonths(1).withDayOfMonth(settings.repaymentDay);
    }

    public long leftDays(Order o) {
        return ChronoUnit.DAYS.between(LocalDate.now(), firstDueDate(o));
    }

    /**
     * Order state as a number: 1 unsigned, 2 paying out, 8 paid out and waiting for the purchase
     * result (instalments), 6 repaying, 7 overdue, 9 settled.
     */
    public String statusCode(Order o) {
        if (o.signedAt == 0) return "1";
        if (settled(o)) return "9";
        if (stepsDone(o) < 3) return "2";
        if (!"1".equals(o.applyType) && o.purchasedAt == 0) return "8";
        return leftDays(o) < 0 ? "7" : "6";
    }

    public static String statusInfo(String code) {
        switch (code) {
            case "1": return "待签约";
            case "2": return "放款中";
            case "8": return "待提交购买结果";
            case "6": return "还款中";
            case "7": return "已逾期";
            default: return "已结清";
        }
    }

    public boolean repaying(Order o) {
        String c = statusCode(o);
        return "6".equals(c) || "7".equals(c);
    }
}
