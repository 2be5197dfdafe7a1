/*
 * Shows eight category tiles and sends a tap on any of them to one click handler that opens
 * HomeCategoryActivity. The handler maps the tapped tile's id to a category label and a numeric
 * type string, and puts both into the Intent under CATEGORY_NAME and CATEGORY_TYPE. Every
 * constructor chains to the three-argument one, so initView runs exactly once, whichever
 * constructor the inflater or caller uses.
 */
package com.altevia.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.home.HomeCategoryActivity;

public class HomeCategoryView extends LinearLayout implements View.OnClickListener {
    private RelativeLayout rlCategorySj,rlCategorySm, rlCategoryJd, rlCategoryPs,
            rlCategoryDn,rlCategoryXb,rlCategoryMb, rlCategoryMz;
    /**
     * Intent extra keys; HomeCategoryActivity has to read the label and type back with these same
     * constants.
     */
    public final static String CATEGORY_NAME = "category_name";
    public final static String CATEGORY_TYPE = "category_TYPE";
    private Context context;
    /**
     * Set only inside onClick and then read right after the switch; only the eight tiles register
     * this listener, so every click reaches one of the cases that assigns it.
     */
    private String type;

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        return super.performAccessibilityAction(action, arguments);
    }

    public HomeCategoryView(Context context) {
        this(context,null);
    }

    public HomeCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The shorter constructors pass null attrs and a defStyleAttr of 0, so this is the single path
     * that inflates and wires the tiles.
     */
    public HomeCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        // Passing this as the root attaches the layout's children to this view, so the lookups
        // below search this view's own tree.
        View view = LayoutInflater.from(context).inflate(R.layout.home_caegory_view,this);

        rlCategorySj = (RelativeLayout) view.findViewById(R.id.rl_home_category_sj);
        rlCategorySm= (RelativeLayout) view.findViewById(R.id.rl_home_category_sm);
        rlCategoryJd = (RelativeLayout) view.findViewById(R.id.rl_home_category_jd);
        rlCategoryPs = (RelativeLayout) view.findViewById(R.id.rl_home_category_ps);
        rlCategoryDn = (RelativeLayout) view.findViewById(R.id.rl_home_category_dn);
        rlCategoryXb = (RelativeLayout) view.findViewById(R.id.rl_home_category_xb);
        rlCategoryMb= (RelativeLayout)view.findViewById(R.id.rl_home_category_mb);
        rlCategoryMz= (RelativeLayout) view.findViewById(R.id.rl_home_category_mz);

        // All eight tiles share this one listener, so onClick has to tell them apart by view id.
        rlCategorySj.setOnClickListener(this);
        rlCategorySm.setOnClickListener(this);
        rlCategoryJd.setOnClickListener(this);
        rlCategoryPs.setOnClickListener(this);
        rlCategoryDn.setOnClickListener(this);
        rlCategoryXb.setOnClickListener(this);
        rlCategoryMb.setOnClickListener(this);
       rlCategoryMz.setOnClickListener(this);

    }


    @Override
    @Instrumented
    public void onClick(View view) {
        // Hands the click to the analytics agent before any navigation happens.
        VdsAgent.onClick(this, view);
        Intent i = new Intent(context,HomeCategoryActivity.class);
        // Each case sets only the label and the type. For example, a tap on rl_home_category_dn
        // puts the label "电脑" and sets type to "5". The codes run from "1" to "8" in the order of
        // the cases.
        switch (view.getId()){
            case R.id.rl_home_category_sj://手机
                i.putExtra(CATEGORY_NAME,"手机");
                type = "1";
                break;
            case R.id.rl_home_category_sm://数码
                i.putExtra(CATEGORY_NAME,"数码");
                type = "2";
                break;
            case R.id.rl_home_category_jd://家电
                i.putExtra(CATEGORY_NAME,"家电");
                type = "3";
                break;
            case R.id.rl_home_category_ps://配饰
                i.putExtra(CATEGORY_NAME,"配饰");
                type = "4";
                break;
            case R.id.rl_home_category_dn:
                i.putExtra(CATEGORY_NAME,"电脑");
                type = "5";
                break;
            case R.id.rl_home_category_xb:
                i.putExtra(CATEGORY_NAME,"箱包");
                type = "6";
                break;
            case R.id.rl_home_category_mb:
                i.putExtra(CATEGORY_NAME,"名表");
                type = "7";
                break;
            case R.id.rl_home_category_mz:
                i.putExtra(CATEGORY_NAME,"美妆");
                type = "8";
                break;
        }
        // The type is added once after the switch instead of in every case, so the extra holds
        // whichever value the matching case assigned.
        i.putExtra(CATEGORY_TYPE,type);
        context.startActivity(i);
    }
}
