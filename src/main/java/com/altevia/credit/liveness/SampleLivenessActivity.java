/*
 * Runs the liveness check and, on success, posts the ID photo supplied by the caller together with
 * the captured verification package to a face-comparison service, returning the outcome as an
 * activity result. The photo arrives as Base64 in the imgBase64 extra and is decoded in onCreate,
 * and verification starts once the detector reports it is initialized. A loading dialog shown on
 * success finishes the screen when dismissed, so both the success and error paths of the network
 * call end by dismissing it. Results use code 40003 with isAlive and compareValue extras, and
 * onDestroy cancels any outstanding request.
 */
package com.altevia.credit.liveness;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.altevia.utils.net.RequestListener;
import com.google.gson.Gson;
import com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectionFrames;
import com.altevia.credit.CompareResult;
import com.altevia.credit.FacePairResult;
import com.altevia.credit.NetWork.HttpHelper;
import com.altevia.credit.liveness.view_controller.LivenessDetectionMainActivity;
import com.altevia.credit.webview.TPWebViewActivity;
import com.altevia.utils.MyLog;
import com.altevia.utils.net.GsonUtil;
import com.altevia.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class SampleLivenessActivity extends LivenessDetectionMainActivity {
    public static final String TAG = SampleLivenessActivity.class.getSimpleName();
    private HttpHelper httpHelper;

    private static final String URL_COMPARE = "https://10.1.6.102:8000/yitu/compare/facepair/Json";

    private ProgressDialog progressDialog;

    /**
     * Decoded ID photo, encoded back to Base64 in netText.
     */
    private byte[] mMImageContent;
    private byte[] mVerificationPackageFull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        httpHelper = HttpHelper.getInstance(SampleLivenessActivity.this);
        mMImageContent = Base64.decode(getIntent().getStringExtra("imgBase64"), Base64.NO_WRAP);
    }


    @Override
    public void onInitializeSucc() {
        super.onInitializeSucc();
        // Verification starts only after the SDK reports successful initialization.
        super.startVerification();
    }

    @Override
    public void onInitializeFail(Throwable exception) {
        super.onInitializeFail(exception);
        Log.e(TAG, "无法初始化活体检测...", exception);
        Toast.makeText(this, "无法初始化活体检测", Toast.LENGTH_LONG).show();
        Intent i = new Intent(SampleLivenessActivity.this, SampleResultActivity.class);
        i.putExtra("is_success", false);
        // When initialization fails, control passes to the result screen with is_success false
        // instead of returning a result to the caller.
        handleLivenessFinish(i);
    }

    @Override
    public void onLivenessSuccess(LivenessDetectionFrames livenessDetectionFrames) {
        super.onLivenessSuccess(livenessDetectionFrames);
        progressDialog = LoadingDialog.show(this, null);
        // Finishing from the dismiss listener makes dismissal the single exit for the success
        // path, whichever branch below dismisses the dialog.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        mVerificationPackageFull = livenessDetectionFrames.verificationPackageFull;
        if (mMImageContent == null || mVerificationPackageFull == null) {
            Toast.makeText(SampleLivenessActivity.this, "未获得身份信息 请重试", Toast.LENGTH_LONG).show();
            // The dialog's dismiss listener finishes the screen.
            progressDialog.dismiss();
            return;
        }
        netText();
    }

    @Override
    public void onLivenessFail(final int errorCode, LivenessDetectionFrames livenessDetectionFrames) {
        super.onLivenessFail(errorCode, livenessDetectionFrames);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SampleLivenessActivity.this, TPWebViewActivity.class);
                i.putExtra("isAlive", "FALSE");
                i.putExtra("compareValue", "0");
                // Failure uses the same result code as success, so the caller tells them apart by
                // isAlive FALSE and compareValue 0; the one-second delay comes before the result
                // is set and the screen closes.
                setResult(40003, i);
                finish();
            }
        }, 1000);
    }

    private void handleLivenessFinish(final Intent i) {
        startActivity(i);
        finish();
    }

    private void netText() {

        // Both images travel as NO_WRAP Base64 strings in one JSON body with the fields idbase64,
        // facebase64 and bustype.
        String idbaseValue = Base64.encodeToString(mMImageContent, Base64.NO_WRAP);
        String facebaseValue = Base64.encodeToString(mVerificationPackageFull, Base64.NO_WRAP);

        // Only the string lengths are logged, not the image data.
        MyLog.d("idbaseValue : " + idbaseValue.length() + "  mVerificationPackageFull : " + facebaseValue.length());
        String UrlPath;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("idbase64", idbaseValue);
        params.put("facebase64", facebaseValue);

        params.put("bustype", "MIAOFEN");
        // The miaofen.compare.url system property, when set, replaces the built-in address.
        UrlPath = System.getProperty("miaofen.compare.url", URL_COMPARE);

        Gson gson = new Gson();
        Request request = httpHelper.doPostString(UrlPath, gson.toJson(params), new RequestListener() {
            @Override
            public void onSuccess(String s) {
                // The reply is parsed twice, because its facePairResult field holds a JSON string
                // that is then parsed into FacePairResult, from which the similarity is read.
                CompareResult rs = GsonUtil.GsonToBean(s, CompareResult.class);
                String fairResult = rs == null ? null : rs.getFacePairResult();
                FacePairResult res = fairResult == null ? null : GsonUtil.GsonToBean(fairResult, FacePairResult.class);
                // A failed comparison answers without a face pair result.
                if (res == null) {
                    // This goes through onError, so the user sees a toast and the dismissal
                    // finishes the screen without any result intent being set.
                    onError("人脸比对失败 请重试");
                    return;
                }
                double pair_verify_similarity = res.getPair_verify_similarity();
                MyLog.d("相似度" + pair_verify_similarity + "%");
                Intent i = new Intent(SampleLivenessActivity.this, TPWebViewActivity.class);
                i.putExtra("isAlive", "TRUE");
                // The similarity is passed on as a decimal string, so 87.5 becomes "87.5".
                i.putExtra("compareValue", String.valueOf(pair_verify_similarity));
                setResult(40003, i);
                progressDialog.dismiss();
            }

            @Override
            public void onError(String s) {
                MyLog.d("onError : " + s);
                Toast.makeText(SampleLivenessActivity.this, s, Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
        // 无网络时不会发出请求
        if (request != null) {
            // Sets a 30,000 ms timeout with zero retries, so the upload is attempted only once.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this Activity and stops the shared queue.
        httpHelper.cancelAllRequestQueue();
    }

}
