/*
 * Keeps the instalment cart as one process-wide instance: the shops with their products, the ids
 * of all products, and three id lists for ticks. init loads the shops and resets everything.
 * billEditClick saves the instalment ticks in cartIds so that keepIds and removeIds can track
 * deletion ticks, and completed puts the saved ticks back. delete drops the products in removeIds
 * from every list. getTotal and getMoney price the instalment ticks in either mode. The lists are
 * final and only changed in place, so references taken from the getters stay current.
 */
package com.altevia.utils;

import com.altevia.bean.bill.EcomCartBean;
import com.altevia.bean.bill.StageListBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The instalment cart: its goods and their ticks. The lists handed out are always the same
 * instances (the adapter keeps them). keepIds holds the ticks on screen: the items chosen for
 * instalment in normal mode, the items chosen for deletion while editing; the normal-mode choice is
 * kept aside meanwhile.
 */
public class BillCartUtil {

    private static BillCartUtil instance;

    private final List<StageListBean.Shops> list = new ArrayList<>();
    private final List<String> keepIds = new ArrayList<>();
    private final List<String> removeIds = new ArrayList<>();
    private final List<String> allIds = new ArrayList<>();
    /** 编辑时保存的分期勾选 */
    private final List<String> cartIds = new ArrayList<>();
    /**
     * True between billEditClick and completed; it makes getTotal price cartIds instead of
     * keepIds.
     */
    private boolean editing;

    public static synchronized BillCartUtil getInstance() {
        if (instance == null) {
            instance = new BillCartUtil();
        }
        return instance;
    }

    public List<StageListBean.Shops> getList() {
        return list;
    }

    public List<String> getKeepIds() {
        return keepIds;
    }

    public List<String> getRemoveIds() {
        return removeIds;
    }

    public List<String> getAllIds() {
        return allIds;
    }

    /** 重新装入购物车，清空勾选，回到普通状态 */
    public void init(List<StageListBean.Shops> shops) {
        list.clear();
        allIds.clear();
        if (shops != null) {
            list.addAll(shops);
        }
        // Null shops stay in list but add no ids, and each non-null shop must have a non-null
        // products list or this loop throws.
        for (StageListBean.Shops shop : list) {
            if (shop != null) {
                for (EcomCartBean.ShopsBean product : shop.products) {
                    allIds.add(product.productId);
                }
            }
        }
        keepIds.clear();
        removeIds.clear();
        cartIds.clear();
        editing = false;
    }

    /** 进入编辑状态（已在编辑时不变） */
    public void billEditClick() {
        // A second call while editing would overwrite cartIds with deletion ticks, so it does
        // nothing.
        if (!editing) {
            editing = true;
            // Saves the instalment ticks so completed can restore them, then empties keepIds so
            // the edit starts with nothing ticked.
            cartIds.clear();
            cartIds.addAll(keepIds);
            keepIds.clear();
            removeIds.clear();
        }
    }

    /** 编辑状态下全选 */
    public void allSelector() {
        // Marks every product for deletion, and keepIds mirrors this because in edit mode keepIds
        // holds the ticks on screen.
        removeIds.clear();
        removeIds.addAll(allIds);
        keepIds.clear();
        keepIds.addAll(allIds);
    }

    /** 完成编辑，恢复分期勾选 */
    public void completed() {
        // Outside edit mode keepIds already holds the instalment ticks, so nothing is restored.
        if (editing) {
            editing = false;
            keepIds.clear();
            keepIds.addAll(cartIds);
            removeIds.clear();
        }
    }

    /** 从列表中删除 removeIds 的商品（及空的店铺），返回剩下的列表 */
    public List<StageListBean.Shops> delete() {
        // Iterator.remove lets products and emptied shops be dropped during the loop without a
        // ConcurrentModificationException.
        for (Iterator<StageListBean.Shops> it = list.iterator(); it.hasNext(); ) {
            StageListBean.Shops shop = it.next();
            if (shop == null) {
                continue;
            }
            for (Iterator<EcomCartBean.ShopsBean> p = shop.products.iterator(); p.hasNext(); ) {
                if (removeIds.contains(p.next().productId)) {
                    p.remove();
                }
            }
            if (shop.products.isEmpty()) {
                it.remove();
            }
        }
        // Deleted ids leave every id list, including the saved instalment ticks, so completed
        // cannot restore a product that is gone.
        allIds.removeAll(removeIds);
        cartIds.removeAll(removeIds);
        keepIds.removeAll(removeIds);
        removeIds.clear();
        return list;
    }

    public void addToListInCart(String id) {
        // An id that is already ticked is ignored, so keepIds gets no duplicates.
        if (!keepIds.contains(id)) {
            keepIds.add(id);
        }
    }

    public void removeFromListInCart(String id) {
        keepIds.remove(id);
    }

    /**
     * An edit-mode tick goes into both removeIds and keepIds, the ticks on screen; the check on
     * removeIds guards both lists.
     */
    public void addToListInEdit(String id) {
        if (!removeIds.contains(id)) {
            removeIds.add(id);
            keepIds.add(id);
        }
    }

    public void removeFromListInEdit(String id) {
        removeIds.remove(id);
        keepIds.remove(id);
    }

    /** 分期勾选商品的总价（分）：单价 × 数量 之和 */
    public long getTotal() {
        // While editing, keepIds holds deletion ticks, so the saved instalment ticks in cartIds
        // are priced instead.
        List<String> chosen = editing ? cartIds : keepIds;
        long total = 0;
        for (StageListBean.Shops shop : list) {
            if (shop != null) {
                for (EcomCartBean.ShopsBean product : shop.products) {
                    if (chosen.contains(product.productId)) {
                        // price and remainingQty are numeric texts, and a non-number counts as 0;
                        // the long cast before the multiply keeps the product from overflowing
                        // int, so 1999 fen × 3 adds 5997.
                        total += (long) ConvertUtils.tryParseInt(product.price) * ConvertUtils.tryParseInt(product.remainingQty);
                    }
                }
            }
        }
        return total;
    }

    /** 总价（元），两位小数 */
    public String getMoney() {
        // Locale.US keeps the dot as decimal separator, so 5997 fen gives "59.97".
        return String.format(java.util.Locale.US, "%.2f", getTotal() / 100.0);
    }
}
