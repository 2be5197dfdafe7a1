/*
 * Pairs a list of cart products with one provider code, both filled by the constructor.
 */
package com.altevia.bean.bill;

import java.util.List;

public class SendCartBean {
    public List<EcomCartBean.ShopsBean> list;
    public String providerCode;

    public SendCartBean(List<EcomCartBean.ShopsBean> list, String providerCode){
        this.list = list;
        this.providerCode = providerCode;
    }
}
