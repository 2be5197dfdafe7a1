/*
 * Groups cart products by provider: each Shops entry holds a provider's code and name with its own
 * list of ShopsBean items.
 */
package com.altevia.bean.bill;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 分单 - 实体类
 */
public class StageListBean {
    @Expose
    public List<Shops> shops;

    public class Shops {
        @Expose
        public String providerCode; // 供应商编码
        @Expose
        public String providerName; // 供应商名称
        @Expose
        public List<EcomCartBean.ShopsBean> products; //商品信息
    }
}
