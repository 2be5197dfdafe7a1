/*
 * Turns a price string into a whole-number instalment: a twelfth of the price plus 0.65 percent,
 * plus one, truncated. The first method also divides by 100.
 */
package com.altevia.utils;

public class StageUtils {

	/**
	 * 分期处理
	 * 
	 * @param priceYuan
	 * @return
	 */
	public static int getIntagerStage(String priceYuan) {
		Double price = ConvertUtils.tryParseDouble(priceYuan, 1);
		// Example: 12000 gives (1000 + 78) / 100 + 1 = 11.78, truncated to 11.
		int stage = (int) ((price / 12 + price * 0.0065) / 100 + 1);
		return stage == 0 ? 1 : stage;
	}
	
	/**
	 * 按照元进行计算分期
	 * @param priceYuan
	 * @return
	 */
	public static  int getIntagerStageByYuan(String priceYuan) {
		Double price = ConvertUtils.tryParseDouble(priceYuan, 1);
		int stage = (int) (price / 12 + price * 0.0065  + 1);
		return stage == 0 ? 1 : stage;
	}

}
