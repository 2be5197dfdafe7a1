/*
 * Shows eight shop tiles and routes every tap to one handler. The handler builds an Intent for
 * HomeEcomActivity tagged TYPE "ecom", adds the shop's display name from string resources and the
 * shop's mobile site URL, and sets a shop code. It saves that code in shared preferences under
 * "last_ecom" and then starts the activity. The ecom field carries the code from the switch to the
 * save that follows it.
 */
package com.altevia.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.home.HomeEcomActivity;
import com.altevia.utils.SharedPreUtils;

public class HomeEcomView extends LinearLayout implements View.OnClickListener {

    private LinearLayout llEcomJd,llEcomTm,llEcomDd,llEcomSn,llEcomYhd,llEcomYmx,llEcomWph,llEcomGm;
    /**
     * HomeFoiView uses these same keys when it opens HomeEcomActivity, so the activity reads both
     * entry points the same way.
     */
    public final static String ECOM_NAME = "ecom_name";
    public final static String ECOM_URL = "ecom_url";
    private Context context;
    /**
     * Holds the shop code of the most recent tap. The default branch does not change it, so a
     * click that matches no case would save the previous code.
     */
    private String ecom = "";
    public HomeEcomView(Context context) {
        this(context,null);
    }

    public HomeEcomView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HomeEcomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        // Inflating with this as the root adds the layout's children directly to this view.
        View view = LayoutInflater.from(context).inflate(R.layout.home_ecom_view,this);
        llEcomYmx = (LinearLayout) view.findViewById(R.id.ll_ecom_ymx);
        llEcomWph = (LinearLayout) view.findViewById(R.id.ll_ecom_wph);
        // The field llEcomTm is bound to the ll_ecom_tb id, and onClick matches that id in its
        // first case.
        llEcomTm = (LinearLayout) view.findViewById(R.id.ll_ecom_tb);
        llEcomSn = (LinearLayout) view.findViewById(R.id.ll_ecom_sn);
        llEcomJd = (LinearLayout) view.findViewById(R.id.ll_ecom_jd);
        llEcomDd = (LinearLayout) view.findViewById(R.id.ll_ecom_dd);
        llEcomYhd = (LinearLayout) view.findViewById(R.id.ll_ecom_yhd);
        llEcomGm  = (LinearLayout)view.findViewById(R.id.ll_ecom_gm);
        llEcomYmx.setOnClickListener(this);
        llEcomWph.setOnClickListener(this);
        llEcomTm.setOnClickListener(this);
        llEcomSn.setOnClickListener(this);
        llEcomJd.setOnClickListener(this);
        llEcomDd.setOnClickListener(this);
        llEcomYhd.setOnClickListener(this);
        llEcomGm.setOnClickListener(this);
    }
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Builds the Intent from the application context, but startActivity is still called on the
        // view's own context.
        Intent intent = new Intent(context.getApplicationContext(),HomeEcomActivity.class);
        // "ecom" marks a launch from this shop grid; HomeFoiView sends "foi" for a product card.
        intent.putExtra("TYPE","ecom");
        // The codes do not follow tile order and are not contiguous. A tap on ll_ecom_gm saves "5"
        // and a tap on ll_ecom_ymx saves "6". No case uses "3".
        switch (view.getId()){
            case R.id.ll_ecom_tb://天猫
                ecom = "1";
                intent.putExtra(ECOM_NAME,context.getResources().getString(R.string.ecom_name_tb));
                intent.putExtra(ECOM_URL,"https://m.taobao.com");
                break;
            case R.id.ll_ecom_jd://京东
                ecom = "2";
                intent.putExtra(ECOM_NAME,context.getResources().getString(R.string.ecom_name_jd));
                intent.putExtra(ECOM_URL,"http://m.jd.com");
                break;
            case R.id.ll_ecom_sn://苏宁
                ecom = "4";
                intent.putExtra(ECOM_NAME,context.getResources().getString(R.string.ecom_name_sn));
                intent.putExtra(ECOM_URL,"http://m.suning.com");
                break;
            case R.id.ll_ecom_ymx://亚马逊
                ecom = "6";
                intent.putExtra(ECOM_NAME,context.getResources().getString(R.string.ecom_name_ymx));
                intent.putExtra(ECOM_URL,"http://m.amazon.cn");
                break;
            case R.id.ll_ecom_gm://国美
                ecom = "5";
                intent.putExtra(ECOM_NAME,context.getResources().getString(R.string.ecom_name_gm));
                intent.putExtra(ECOM_URL,"http://m.gome.com.cn");
                break;
            case R.id.ll_ecom_wph://唯品会
                ecom = "9";
                intent.putExtra(ECOM_NAME,context.getResources().getString(R.string.ecom_name_wph));
                intent.putExtra(ECOM_URL,"http://m.vip.com");
                break;
            case R.id.ll_ecom_yhd://一号店
                ecom = "7";
                intent.putExtra(ECOM_NAME,context.getResources().getString(R.string.ecom_name_yhd));
                intent.putExtra(ECOM_URL,"http://m.yhd.com");
                break;
            case R.id.ll_ecom_dd://当当
                ecom = "8";
                intent.putExtra(ECOM_NAME,context.getResources().getString(R.string.ecom_name_dd));
                intent.putExtra(ECOM_URL,"http://m.dangdang.com");
                break;
            default:break;
        }
        // The code is stored before the activity starts, so "last_ecom" already holds the shop
        // just tapped when HomeEcomActivity opens.
        SharedPreUtils.getInstance(context).saveValue("last_ecom",ecom);
        context.startActivity(intent);
    }
}
