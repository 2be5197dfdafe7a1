/*
 * Holds a face comparison outcome: a pair result text, an integer pair state, an OCR result text
 * and a start time text.
 */
package com.altevia.credit;

public class CompareResult {
    private String FacePairResult;
    /**
     * An int, so it reads 0 until set; callers cannot tell an unset state from a state of 0.
     */
    private int FacePairState;
    private String OcrResult;
    private String StartTime;

    public String getFacePairResult() {
        return FacePairResult;
    }

    public void setFacePairResult(String facePairResult) {
        FacePairResult = facePairResult;
    }

    public int getFacePairState() {
        return FacePairState;
    }

    public void setFacePairState(int facePairState) {
        FacePairState = facePairState;
    }

    public String getOcrResult() {
        return OcrResult;
    }

    public void setOcrResult(String ocrResult) {
        OcrResult = ocrResult;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }
}
