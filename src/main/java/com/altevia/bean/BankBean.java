package com.altevia.bean;

/**
 * 银行-实体类（SelectBankActivity 列表项，列表目前无数据来源）
 */
public class BankBean {
}
