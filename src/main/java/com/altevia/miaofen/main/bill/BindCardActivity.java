/*
 * Lets the user type a bank card number, look it up on the server to learn its bank, open the
 * agreement page and bind the card. The text watcher regroups the digits into blocks of four and
 * resets isCheck on every edit. Tapping the bank name sends the lookup, and a successful lookup
 * sets isCheck, bankCode and bankName. buttonIsEnable enables submit only while the agreement box
 * is ticked and isCheck holds. commit posts the card, hands the result back through setResult,
 * saves it to preferences and finishes.
 */
package com.altevia.miaofen.main.bill;

import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseActivity;
import com.altevia.bean.bill.QueryBankCardBean;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.login.AgreementActivity;
import com.altevia.utils.BankCardUtils;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.JsonUtils;
import com.altevia.utils.SharedPreUtils;
import com.altevia.utils.ToastUtil;
import com.altevia.utils.net.AbsRequestListener;
import com.altevia.view.TitleBuilder;

import java.util.HashMap;
import java.util.Map;

public class BindCardActivity extends AbsBaseActivity {

    @Bind(R.id.iv_bank)
    ImageView ivBank;
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.et_bind_card)
    EditText etBindCard;
    @Bind(R.id.cb_bind_agreement)
    CheckBox cbBindAgreement;
    @Bind(R.id.tv_bind_agreement)
    TextView tvBindAgreement;
    @Bind(R.id.tv_bind_card)
    TextView tvBindCard;
    @Bind(R.id.btn_bind_submit)
    Button btnBindSubmit;

    /**
     * bankCardNo holds the field text with its spaces until a lookup or commit strips them in
     * place. bankCode and bankName are filled by a successful lookup.
     */
    private String bankCode, bankCardNo = "", bankName;
    /**
     * Set just before onTextChanged calls setText, so the nested onTextChanged that setText causes
     * sees it, clears it and returns.
     */
    private boolean isRun = false;
    /**
     * Rebuilt from empty on every outer onTextChanged.
     */
    private String formattedCardNo = "";
    /**
     * Starts true and then follows the agreement checkbox. It is the other half of the submit
     * condition next to isCheck.
     */
    private boolean isRead = true;

    /**
     * Base of the agreement page. The card number, bank name and stored mfAppToken are appended as
     * path segments.
     */
    private String url = "https://test.service.example/app/app.html#/cardContract/";

    /**
     * Filled from the bind response and passed back to the caller.
     */
    private String cardId;

    /**
     * True only after the most recent card lookup reported success, until the number is edited.
     * It gates both the submit button and opening the agreement.
     */
    private boolean isCheck;


    @Override
    protected int layout() {
        return R.layout.bind_card_activity;
    }

    @Override
    protected void initData() {
        new TitleBuilder(mActivity)
                .withBackIcon()
                .setMiddleTitleText("绑卡");
        // Colours the agreement label from the first 《 to the end of the text. For example, in
        // "ab《cd》" the span covers indexes 2 to 6.
        String text = tvBindAgreement.getText().toString();
        int start = text.indexOf("《");
        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan color = new ForegroundColorSpan(getResources().getColor(R.color.btn_bill_delete));
        ss.setSpan(color, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBindAgreement.setText(ss);

    }

    @Override
    protected void dataBind() {


        // Each tick or untick updates isRead and re-evaluates the submit button right away.
        cbBindAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                isRead = isChecked;
                buttonIsEnable();
            }
        });

        etBindCard.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            // Strips all spaces, regroups the digits and writes the result back into the field. It
            // then places the cursor by comparing its old position with the new text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // setText below re-enters this callback; skip that nested call
                if (isRun) {
                    isRun = false;
                    return;
                }
                isRun = true;
                formattedCardNo = "";


                // group the digits in blocks of four separated by spaces
                String str = s.toString().replace(" ", "");
                // Example: "12345" loops once (0+4<5), giving "1234 ", then appends "5", for "1234
                // 5". "12345678" stops at i=4 because 8<8 fails, giving "1234 5678" with no
                // trailing space.
                int i = 0;
                for (; i + 4 < str.length(); i += 4) {
                    formattedCardNo += str.substring(i, i + 4) + " ";
                }
                formattedCardNo += str.substring(i, str.length());

                // Read before setText, so it is the cursor position in the text as the user left
                // it, not in the regrouped text.
                int cursor = etBindCard.getSelectionStart();

                etBindCard.setText(formattedCardNo);

                try {
                    // An insert that leaves the cursor on a multiple of 5 has just crossed a group
                    // boundary. Example: "1234" plus "5" gives cursor 5 and text "1234 5" of
                    // length 6, so the cursor moves to 6, after the new digit. Other inserts and
                    // one-character deletes keep the old position while it lies inside the new
                    // text. Otherwise the cursor goes to the end.
                    if (cursor % 5 == 0 && before == 0) {
                        if (cursor + 1 <= formattedCardNo.length()) {
                            etBindCard.setSelection(cursor + 1);
                        } else {
                            etBindCard.setSelection(formattedCardNo.length());
                        }
                    } else if (before == 1 && cursor < formattedCardNo.length()) {
                        etBindCard.setSelection(cursor);
                    } else if (before == 0 && cursor < formattedCardNo.length()) {
                        etBindCard.setSelection(cursor);
                    } else {
                        etBindCard.setSelection(formattedCardNo.length());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the text including its spaces. The lookup and bind requests strip the
                // spaces before sending. An edited number needs a new lookup before submit.
                bankCardNo = s.toString();
                isCheck = false;
                buttonIsEnable();
            }
        });

    }

    private void insertText(EditText et, String text) {
        Editable editable = et.getText();
        int start = et.getSelectionStart();
        editable.insert(start, text);
    }


    /**
     * One handler for all three clickable views, told apart by id.
     */
    @OnClick({R.id.tv_bank_name, R.id.btn_bind_submit, R.id.tv_bind_agreement})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_bank_name:
                queryBankByCardNo();
                break;
            case R.id.tv_bind_agreement:
                // isCheck is true only if no edit followed the last successful lookup. So
                // bankCardNo here is the space-free number that lookup sent. For card 1234, bank B
                // and token T, the URL ends in cardContract/1234/B/T.
                if (isCheck){
                    String agreementUrl = url + bankCardNo + "/" + bankName + "/" + SharedPreUtils.getInstance(mActivity).getValue("mfAppToken", "");
                    Intent intent = new Intent(mActivity, AgreementActivity.class);
                    intent.putExtra("TITLE", "秒分代扣服务协议");
                    intent.putExtra("URL", agreementUrl);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(mActivity,"请先确认银行卡是否有效");
                }

                break;
            case R.id.btn_bind_submit:
                commit();
                break;
        }
    }

    /**
     * Posts the current number to card/qryCardBin. The callback records the outcome in isCheck,
     * bankCode and bankName, then refreshes the icon, name and submit state.
     */
    private void queryBankByCardNo() {
        Map<String, Object> map = new HashMap<>();
        // Removes the grouping spaces the formatter inserted. Before any typing bankCardNo is
        // empty, and the lookup is refused by the server.
        if (bankCardNo.contains(" ")) {
            bankCardNo = bankCardNo.replace(" ", "");
        }
        map.put("bankCardNo", bankCardNo);

        // Fields are written directly in the callback, while view updates go through
        // runOnUiThread.
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(mActivity, "card/qryCardBin"), map, new
                AbsRequestListener(mActivity) {

                    @Override
                    public void onSuccess(String callBack) {
                        QueryBankCardBean queryBankCardBean = JsonUtils.json2Object(callBack, QueryBankCardBean.class);
                        if (queryBankCardBean.isOperationResult()) {
                            isCheck = true;
                            bankCode = queryBankCardBean.getBankCode();
                            bankName = queryBankCardBean.getBankName();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    BankCardUtils.setIcon(ivBank, bankCode);
                                    tvBankName.setText(bankName);
                                    buttonIsEnable();
                                }
                            });
                        } else {
                            // A failed lookup clears isCheck and the shown bank name, turns submit
                            // off, and shows the server's displayInfo as a toast.
                            isCheck = false;
                            Toast toast = Toast.makeText(mActivity, queryBankCardBean.getDisplayInfo(), Toast.LENGTH_SHORT);
                            if (!(toast instanceof Toast)) {
                                toast.show();
                            } else {
                                VdsAgent.showToast(toast);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    bankName = "";
                                    tvBankName.setText(bankName);
                                    buttonIsEnable();
                                }
                            });

                        }
                    }
                }
        );
    }

    /**
     * Called after each checkbox change, each edit and each lookup result, so submit tracks isRead
     * and isCheck together.
     */
    private void buttonIsEnable() {
        if (isRead && isCheck) {
            btnBindSubmit.setEnabled(true);
        } else {
            btnBindSubmit.setEnabled(false);
        }
    }

    /**
     * Sends the bankCode from the last successful lookup together with the space-free card number
     * to card/bindCard.
     */
    private void commit() {
        Map<String, Object> map = new HashMap<>();
        map.put("bankCode", bankCode);
        if (bankCardNo.contains(" ")) {
            bankCardNo = bankCardNo.replace(" ", "");
        }
        map.put("bankCardNo", bankCardNo);
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(mActivity, "card/bindCard"), map, new
                AbsRequestListener(mActivity) {
                    @Override
                    public void onSuccess(String callBack) {
                        QueryBankCardBean queryBankCardBean = JsonUtils.json2Object(callBack, QueryBankCardBean.class);
                        // On success the result intent carries the lookup's bankName and bankCode
                        // plus the cardId from this response. The preferences store bankName, the
                        // number and the bankCode returned by the bind call.
                        if (queryBankCardBean.isOperationResult()) {
                            Intent intent = new Intent();
                            intent.putExtra("name", bankName);
                            intent.putExtra("bankCardNo", bankCardNo);
                            cardId = queryBankCardBean.getCardId();
                            intent.putExtra("cardId", cardId);
                            intent.putExtra("bankCode", bankCode);
                            SharedPreUtils sp = SharedPreUtils.getInstance(mActivity);
                            sp.saveValue("bankName", bankName);
                            sp.saveValue("bankCardNo", bankCardNo);
                            sp.saveValue("bankCode", queryBankCardBean.getBankCode());

                            // The result is set before finish so the calling screen receives it.
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // On failure the screen stays open with its current input, and only a
                            // toast is shown.
                            Toast toast = Toast.makeText(mActivity, "绑卡失败，请绑定本人借记卡", Toast.LENGTH_SHORT);
                            if (!(toast instanceof Toast)) {
                                toast.show();
                            } else {
                                VdsAgent.showToast(toast);
                            }
                        }

                    }
                }
        );
    }


}
