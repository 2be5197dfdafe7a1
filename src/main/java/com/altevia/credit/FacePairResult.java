package com.altevia.credit;

/**
 * 人脸比对结果，由 CompareResult.FacePairResult 中的 JSON 字符串解析而来
 */
public class FacePairResult {
    private double pair_verify_similarity;

    public double getPair_verify_similarity() {
        return pair_verify_similarity;
    }
}
