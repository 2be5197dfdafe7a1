/*
 * Holds the process-wide Application instance and its resources, and keeps a list of open
 * activities so they can be closed together. Activities add and remove themselves;
 * finishAllActivity and exitBy2Click close every registered one.
 */
package com.altevia.global;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存实例与资源，并记录打开的 Activity，以便一次全部关闭
 */
public class App extends Application {

    private static App instance;

    public static Resources res;

    public static boolean isLogined;

    private final List<Activity> activities = new ArrayList<>();

    /** 上次按返回键的时间 */
    private long lastBackTime;

    public static App getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        res = getResources();
    }

    /**
     * The same activity may be added twice (StageContractActivity adds itself again); it is kept once.
     */
    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // A copy is walked so the list may change during the loop; pages already finishing are
        // skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * 再按一次退出：第一次提示，2 秒内再按一次关闭任务中的全部页面。
     */
    public void exitBy2Click(Activity activity) {
        long now = System.currentTimeMillis();
        // Example: a press at 10000 ms shows the toast; one at 11500 ms (gap 1500) closes
        // everything, one at 13000 ms (gap 3000) only shows the toast again. lastBackTime starts
        // at 0, so the first press always shows the toast.
        if (now - lastBackTime > 2000) {
            lastBackTime = now;
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        } else {
            finishAllActivity();
            activity.finishAffinity();
        }
    }
}
