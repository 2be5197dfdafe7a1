/*
 * Fetches consumption records and shows them in a list, or a message when none come back. initData
 * posts paging parameters to the "online/consumeList" service. The success callback parses the
 * JSON into ConsumeBean and then either sets a ConsumeRecordAdapter on lvRecord or builds an
 * empty-state view. dataBind does nothing, and the title bar gets a back icon and a fixed title.
 */
package com.altevia.miaofen.main.etakeout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.altevia.base.AbsBaseActivity;
import com.altevia.bean.etake.ConsumeBean;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.etakeout.adapter.ConsumeRecordAdapter;
import com.altevia.utils.CommonUtils;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.net.AbsRequestListener;
import com.altevia.utils.net.GsonUtil;
import com.altevia.view.TitleBuilder;

import java.util.HashMap;
import java.util.List;

public class CheckRecordActivity extends AbsBaseActivity {

    @Bind(R.id.lv_record)
    ListView lvRecord;
    private ConsumeRecordAdapter adapter;
    private List<ConsumeBean.ListBean> data;

    @Override
    protected int layout() {
        return R.layout.check_record_activity;
    }

    @Override
    protected void initData() {
        HashMap<String, Object> map = new HashMap<>();
        // Asks for page 0 with 50 records, both sent as strings; no later page is ever requested.
        map.put("pageIndex", "0");
        map.put("pageSize", "50");

        httpUtil.doPostByJson(HttpUtil.getServiceUrl(mActivity, "online/consumeList"), map, new AbsRequestListener(mActivity) {
            @Override
            public void onSuccess(String result) {
                ConsumeBean consumeBean = GsonUtil.GsonToBean(result, ConsumeBean.class);
                data = consumeBean.getList();
                // Any list that CommonUtils.isNullOrEmpty rejects takes the empty-state branch.
                if (!CommonUtils.isNullOrEmpty(data)) {
                    adapter = new ConsumeRecordAdapter(mActivity, data);
                    lvRecord.setAdapter(adapter);
                } else {
                    // The view is inflated without a parent and is added to lvRecord's parent
                    // below, so that parent must be a ViewGroup.
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.lv_empty, null);
                    TextView tv_empty = (TextView) view.findViewById(R.id.tv_empty);
                    tv_empty.setText("暂无消费记录");
                    // It starts invisible and is shown through the list's empty-view handling.
                    view.setVisibility(View.INVISIBLE);
                    ((ViewGroup) lvRecord.getParent()).addView(view);
                    // With no adapter the list shows the empty view.
                    lvRecord.setEmptyView(view);
                    lvRecord.setAdapter(null);
                }

            }
        });
    }

    @Override
    protected void dataBind() {

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        new TitleBuilder(this)
                .withBackIcon()
                .setMiddleTitleText("近30天消费记录");
    }
}
