/*
 * Formats and measures times in the yyyy-MM-dd HH:mm:ss pattern; each call builds its own
 * SimpleDateFormat, as that class is not thread-safe.
 */
package com.altevia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具，格式 yyyy-MM-dd HH:mm:ss
 */
public class TimeUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public enum TimeUnit {
        DAY(24L * 60 * 60 * 1000);

        private final long millis;

        TimeUnit(long millis) {
            this.millis = millis;
        }
    }

    public static String getCurTimeString() {
        return new SimpleDateFormat(PATTERN).format(new Date());
    }

    /**
     * Whole units from time until now; an unparsable time counts as now (0).
     */
    public static long getIntervalByNow(String time, TimeUnit unit) {
        try {
            // Division truncates toward zero: a time 47 hours ago gives 1 DAY, and a time 30 hours
            // ahead gives -1.
            return (System.currentTimeMillis() - new SimpleDateFormat(PATTERN).parse(time).getTime()) / unit.millis;
        } catch (ParseException e) {
            return 0;
        }
    }
}
