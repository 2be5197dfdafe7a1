/*
 * Lists mailbox details, each row showing an icon loaded from a url, the mail address and a
 * last-time string. initData refills one list in place with six entries. dataBind attaches a
 * MailDetailAdapter to that list on the first call and only notifies it on later calls. The
 * adapter reuses row views through a MailDetailHelper kept as the view's tag. It keeps the loaded
 * icon url as a separate keyed tag, so a recycled row does not reload an image it already shows.
 */
package com.altevia.miaofen.main.bill.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.altevia.base.AbsBaseActivity;
import com.altevia.bean.MailDetail;
import com.altevia.miaofen.R;
import com.altevia.view.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

public class AddCreditMailDetailActivity extends AbsBaseActivity {

    @Bind(R.id.lv_mail)
    ListView lvMail;

    /**
     * Owned by the activity and shared by reference with the adapter, which reads it directly.
     */
    private List<MailDetail> mailDetails;

    private MailDetailAdapter baseAdapter;

    @Override
    protected int layout() {
        return R.layout.bill_add_credit_mail_detail_acitivity;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        new TitleBuilder(this).withBackGrayIcon().setMiddleTitleText(getString(R.string.add_bill_credit_email_title2));
    }

    @Override
    protected void initData() {
        // Clearing the existing list keeps the adapter, which holds this same reference, in step
        // with the new contents.
        if (mailDetails == null) {
            mailDetails = new ArrayList<>(5);
        } else {
            mailDetails.clear();
        }
        mailDetails.add(new MailDetail().setIcon("http://newtab.firefoxchina.cn/img/worldindex/logo.png").setMail("user.a@mail.example").setLastTime("2016/02/26 14:12:53"));
        mailDetails.add(new MailDetail().setIcon("http://newtab.firefoxchina.cn/img/worldindex/logo.png").setMail("user.b@mail.example").setLastTime("2016/02/26 14:12:53"));
        mailDetails.add(new MailDetail().setIcon("http://newtab.firefoxchina.cn/img/worldindex/logo.png").setMail("user.c@mail.example").setLastTime("2016/02/26 14:12:53"));
        mailDetails.add(new MailDetail().setIcon("http://newtab.firefoxchina.cn/img/worldindex/logo.png").setMail("user.d@mail.example").setLastTime("2016/02/26 14:12:53"));
        mailDetails.add(new MailDetail().setIcon("http://newtab.firefoxchina.cn/img/worldindex/logo.png").setMail("user.e@mail.example").setLastTime("2016/02/26 14:12:53"));
        mailDetails.add(new MailDetail().setIcon("http://newtab.firefoxchina.cn/img/worldindex/logo.png").setMail("user.d@mail.example").setLastTime("2016/02/26 14:12:53"));
    }

    @Override
    protected void dataBind() {
        // On the first call, the adapter is created and set once. Later calls only notify it,
        // because initData refilled the very list the adapter already holds.
        if (baseAdapter == null) {
            baseAdapter = new MailDetailAdapter(this, mailDetails);
            lvMail.setAdapter(baseAdapter);
        } else {
            baseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Plain BaseAdapter using the holder pattern: getView inflates a row only when no recycled
     * view is offered.
     */
    public static class MailDetailAdapter extends BaseAdapter {

        protected Context context;
        protected List<MailDetail> data;

        public MailDetailAdapter(Context context, List<MailDetail> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list view shows no rows rather than failing.
            return data != null ? data.size() : 0;
        }

        @Override
        public MailDetail getItem(int position) {
            // Returns null only when the list is null; an out-of-range position still throws from
            // List.get.
            return data != null ? data.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are unique only within the current contents.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MailDetailHelper mailDetailHelper;
            // A new row is inflated and its holder stored as the tag. A recycled row brings its
            // holder back through getTag, so findViewById-style lookups run once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_add_mail_detail, parent, false);
                mailDetailHelper = new MailDetailHelper(convertView);
                convertView.setTag(mailDetailHelper);
            } else {
                mailDetailHelper = (MailDetailHelper) convertView.getTag();
            }

            MailDetail mailDetail = data.get(position);
            // Reload the icon only when the bound URL changed
            Object url = mailDetailHelper.icon.getTag(R.id.glide_image_id);
            // Example: all six entries share one url. A recycled row that already loaded it finds
            // an equal tag and skips the load. A fresh row has a null tag and loads it.
            if (url == null || !url.equals(mailDetail.getIcon())) {
                // The tag is set before the load starts, so a row recycled again during loading
                // compares against the url it was last asked to show.
                mailDetailHelper.icon.setTag(R.id.glide_image_id, mailDetail.getIcon());
                // dontAnimate swaps in the image without a transition, which avoids a visible fade
                // each time a row is recycled.
                Glide.with(context).load(mailDetail.getIcon()).dontAnimate().into(mailDetailHelper.icon);
            }

            mailDetailHelper.mail.setText(mailDetail.getMail());
            mailDetailHelper.lastTime.setText(mailDetail.getLastTime());
            return convertView;
        }
    }


    public static class MailDetailHelper {

        @Bind(R.id.icon)
        protected ImageView icon;

        @Bind(R.id.tv_title)
        protected TextView mail;

        @Bind(R.id.tv_hint)
        protected TextView lastTime;

        /**
         * Binding here fills icon, mail and lastTime through the MailDetailHelper view binder, so
         * getView can use them right after construction.
         */
        MailDetailHelper(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
