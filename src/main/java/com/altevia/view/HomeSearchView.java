/*
 * A SearchView that, when built from XML attributes, restyles the framework's own child views,
 * which it finds by their android ids. The text field is disabled, stretched to its parent, given
 * a hint color and 14 text size, and the search plate gets a transparent background. The magnifier
 * icon is given a new size, margins and image. The one-argument constructor does none of this, so
 * the view keeps the platform look.
 */
package com.altevia.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;

import com.benli.common.R;
import com.altevia.utils.CommonUtils;

public class HomeSearchView extends SearchView {
    private Paint mPaint;

    public HomeSearchView(Context context) {
        super(context);
    }

    public HomeSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIconifiedByDefault(false); // 搜索图标是否显示在搜索框内
        // 修改输入框的布局、颜色和文字大小
        int searchPlateId = getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        EditText searchPlate = (EditText) findViewById(searchPlateId);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // A -2 bottom margin lets the field extend 2 pixels past its parent's bottom edge.
        params1.setMargins(0, 0 ,0 , -2);
        searchPlate.setLayoutParams(params1);
        //搜索框是否可编辑
        searchPlate.setEnabled(false);
        searchPlate.setHintTextColor(getResources().getColor(R.color.font_hint_gray));
        // setTextSize with one argument takes scaled pixels.
        searchPlate.setTextSize(14);
        int lineID = getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        LinearLayout LL = (LinearLayout) findViewById(lineID);
        // The plate's default background is replaced with transparent, so only the field and icon
        // draw.
        LL.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        //修改搜索图片大小
        int search_mag_icon_id = getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
        ImageView search_mag_icon = (ImageView) findViewById(search_mag_icon_id);
        // Icon size and side margins are raw pixels. Only the top margin is 9dp, converted to pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(36, 36);
        // context here is the constructor parameter, used for the dp conversion.
        params.setMargins(8, CommonUtils.Dp2Px(context,9), 8, 9);
        search_mag_icon.setLayoutParams(params);
        search_mag_icon.setImageResource(com.altevia.miaofen.R.mipmap.icon_sch);
    }
}
