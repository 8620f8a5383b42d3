package com.project.lib.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Formats epoch milliseconds with the pattern, e.g. ("yyyy-MM-dd") gives "2019-05-01".
     */
    public static String getStringToday(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
