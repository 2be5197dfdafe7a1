package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.StubServer.m;

/**
 * Stand-in backend, home tab: featured interest-free goods, goods by category and keyword search,
 * all from the seeded catalogue (see StubServer). Goods prices are fen; search prices are yuan text.
 */
public class HomeApi {

    /** A goods-list entry (GoodBean.ListBean): price in fen, productUrl is the image. */
    static Map<String, Object> goodItem(Store store, String base, Store.Good g) {
        return m("productId", g.id, "productName", g.name, "productUrl", StubServer.goodsImage(base, g),
                "price", String.valueOf(g.price), "providerName", store.provider(g.provider).name,
                "targetUrl", StubServer.goodsPage(base, g),
                "remainingQty", String.valueOf(g.stock));
    }

    /** The page (1-based pageIndex) of items. */
    static <T> List<T> page(List<T> items, int pageIndex, int pageSize) {
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        return items.subList(Math.min(from, items.size()), Math.min(items.size(), from + Math.max(0, pageSize)));
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.route("online/freeGoodList", false, r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Good g : store.goods) if (g.free) list.add(goodItem(store, r.base, g));
            return m("list", page(list, r.num("pageIndex", 1), r.num("pageSize", 10)));
        });
        // One block per requested category (all categories when none is named), in request order.
        s.route("online/goodsByCategoryList", false, r -> {
            List<String> types = r.list("productType");
            if (types.isEmpty()) for (Store.Category c : store.categories) types.add(c.type);
            List<Object> blocks = new ArrayList<>();
            for (String type : types) {
                if (store.categoryName(type) == null) continue;
                List<Object> list = new ArrayList<>();
                for (Store.Good g : store.goods) if (g.type.equals(type)) list.add(goodItem(store, r.base, g));
                blocks.add(m("productType", type, "list", page(list, r.num("pageIndex", 1), r.num("pageSize", 50))));
            }
            if (blocks.isEmpty()) throw new StubServer.Fail("分类不存在");
            return blocks;
        });
        // Every word of the keywords must occur in the name, keywords, category or shop name.
        s.route("online/search", false, r -> {
            String keywords = r.str("keywords");
            if (keywords == null || keywords.trim().isEmpty()) throw new StubServer.Fail("请输入关键字");
            String[] words = keywords.trim().toLowerCase(Locale.ROOT).split("\\s+");
            boolean selfOnly = Boolean.parseBoolean(r.str("selfSupport"));
            List<Object> list = new ArrayList<>();
            for (Store.Good g : store.goods) {
                String shop = store.provider(g.provider).name;
                String text = (g.name + " " + g.keywords + " " + store.categoryName(g.type) + " " + shop).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String w : words) all &= text.contains(w);
                if (!all || selfOnly && g.saleMode == null) continue;
                list.add(m("productUrl", StubServer.goodsImage(r.base, g), "productName", g.name,
                        "price", Store.yuanText(Store.yuan(g.price)), "monthSaleQty", String.valueOf(g.sales),
                        "saleMode", g.saleMode, "providerName", shop, "targetUrl", StubServer.goodsPage(r.base, g)));
            }
            return page(list, r.num("pageIndex", 1), r.num("pageSize", 50));
        });
    }
}
