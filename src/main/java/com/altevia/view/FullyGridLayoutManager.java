/*
 * Stops the grid from scrolling vertically, so an enclosing scrolling page handles vertical drags.
 */
package com.altevia.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在可滚动页面里的网格：RecyclerView 随内容高度显示全部行，自身不再纵向滚动，由外层页面滚动。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false makes RecyclerView ignore vertical drags itself.
        return false;
    }
}
