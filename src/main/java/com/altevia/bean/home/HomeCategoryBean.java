/*
 * Public fields without accessors; Gson sets them directly, and readers use them the same way.
 */
package com.altevia.bean.home;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 主页-一个分类的商品块：分类编号（"1"~"8"）和该分类的商品
 */
public class HomeCategoryBean {

    @Expose
    public String productType;
    @Expose
    public List<GoodBean.ListBean> list;
}
