/*
 * Shows a list of mailbox entries under a header text. initData fills mailBeen with seven entries
 * that share one icon resource and one url, and sets the header. dataBind then gives that list to
 * a CreditMailAdapter on lvMail. For each row, the adapter builds a MailInfoHolder from
 * item_add_mail and sets only the row's icon from the entry. Both initData and dataBind touch
 * views filled in by the Bind annotations, so binding must already be done when they run.
 */
package com.altevia.miaofen.main.bill.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.altevia.base.AbsBaseActivity;
import com.altevia.base.AbsBaseAdapter;
import com.altevia.bean.MailBean;
import com.altevia.miaofen.R;
import com.altevia.view.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

public class AddCreditMailActivity extends AbsBaseActivity {

    @Bind(R.id.header_text)
    TextView tvHeaderText;

    @Bind(R.id.lv_select_mail)
    ListView lvMail;

    /**
     * Holds the entries shown by the list; the adapter built in dataBind reads this same list.
     */
    List<MailBean> mailBeen;

    CreditMailAdapter mailAdapter;

    @Override
    protected int layout() {
        return R.layout.bill_add_credit_mail_acitivity;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        new TitleBuilder(this).withBackGrayIcon().setMiddleTitleText(getString(R.string.add_bill_credit_email_title2));
    }

    @Override
    protected void initData() {
        // On a repeat call, the existing list is cleared and refilled, so it holds seven entries
        // rather than fourteen.
        if (mailBeen == null) {
            mailBeen = new ArrayList<>(8);
        } else {
            mailBeen.clear();
        }
        mailBeen.add(new MailBean().setIcon(R.mipmap.ic_launcher).setUrl("http://www.baidu.com"));
        mailBeen.add(new MailBean().setIcon(R.mipmap.ic_launcher).setUrl("http://www.baidu.com"));
        mailBeen.add(new MailBean().setIcon(R.mipmap.ic_launcher).setUrl("http://www.baidu.com"));
        mailBeen.add(new MailBean().setIcon(R.mipmap.ic_launcher).setUrl("http://www.baidu.com"));
        mailBeen.add(new MailBean().setIcon(R.mipmap.ic_launcher).setUrl("http://www.baidu.com"));
        mailBeen.add(new MailBean().setIcon(R.mipmap.ic_launcher).setUrl("http://www.baidu.com"));
        mailBeen.add(new MailBean().setIcon(R.mipmap.ic_launcher).setUrl("http://www.baidu.com"));
        tvHeaderText.setText(R.string.add_bill_credit_email_header);
    }

    @Override
    protected void dataBind() {
        // Each call builds a fresh adapter over mailBeen and replaces the one on the list view.
        mailAdapter = new CreditMailAdapter(this, mailBeen);
        lvMail.setAdapter(mailAdapter);
    }

    public static class CreditMailAdapter extends AbsBaseAdapter<MailBean, MailInfoHolder> {

        public CreditMailAdapter(Context context, List<MailBean> data) {
            super(context, data);
        }

        @Override
        public MailInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent and false gives the row its layout parameters from the
            // list without attaching it yet.
            return new MailInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_add_mail, parent, false));
        }

        @Override
        public void onBindViewHolder(MailInfoHolder holder, int position) {
            // The entry's icon is a drawable resource id, so it goes straight to setImageResource;
            // the url is not shown.
            holder.ivMail.setImageResource(getItem(position).getIcon());
        }
    }


    /**
     * ivMail is assigned by the MailInfoHolder view binder from the view with id icon_mail.
     */
    public static class MailInfoHolder extends AbsBaseAdapter.AbsHolder {

        @Bind(R.id.icon_mail)
        protected ImageView ivMail;

        public MailInfoHolder(View view) {
            super(view);
        }
    }
}
