package com.altevia.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.altevia.miaofen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TitleBuilderTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void backIconFinishesTheScreenAndTitleIsShown() {
        activity.setContentView(R.layout.title_bar);
        new TitleBuilder(activity).withBackIcon().setMiddleTitleText("申请分期");

        assertEquals("申请分期", ((TextView) activity.findViewById(R.id.title_middle_textview)).getText().toString());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.title_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rootIdFormWorksOnTheGivenBarWithCloseAndRightActions() {
        View bar = LayoutInflater.from(activity).inflate(R.layout.title_bar, null);
        int rootId = View.generateViewId();
        bar.setId(rootId);
        activity.setContentView(bar);
        final int[] clicks = new int[2];

        new TitleBuilder(activity, rootId).isBackgroundTransparent()
                .setTitlebar(R.mipmap.title_home, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicks[0]++;
                    }
                }, "", 0, null);
        new TitleBuilder(activity, rootId).setRightIcon(R.mipmap.title_home).setRightIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[1]++;
            }
        });

        assertEquals(Color.TRANSPARENT, ((ColorDrawable) bar.getBackground()).getColor());
        activity.findViewById(R.id.title_left).performClick();
        activity.findViewById(R.id.title_right).performClick();
        assertEquals(1, clicks[0]);
        assertEquals(1, clicks[1]);
        // A custom left action replaces closing the screen.
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_right).getVisibility());
    }
}
