package com.altevia.miaofen.main.mine;

import com.altevia.miaofen.main.bill.detail.FeedbackActivity;

/**
 * 我要吐槽：与账单详情的意见反馈是同一页面
 */
public class TucaoActivity extends FeedbackActivity {
}
