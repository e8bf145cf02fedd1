/*
 * Static helpers that convert dp to pixels, pick a fallback object, format dates and day-of-month
 * labels, and test JSON arrays for emptiness; only formatDayOfMonth relies on another member,
 * ordinalSuffix.
 */
package jp.ralralia.core.legacy;

import android.content.Context;
import android.util.TypedValue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;

public abstract class CommonUtils {
  public static int dpToPx(Context context, int dp) {
    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and the int cast truncates, so a result of 1.5 px
    // becomes 1.
    return (int) TypedValue.applyDimension(1, (float) dp, context.getResources().getDisplayMetrics());
  }

  public static Object firstNonNull(Object o1, Object o2) {
    if (o1 == null) {
      return o2;
    }
    return o1;
  }

  public static String formatDate(Date date, String format) {
    if (date == null) {
      return null;
    }
    try {
      return new SimpleDateFormat(format, Locale.US).format(date);
    } catch (Exception e) {
      // An invalid pattern or a failed format yields null, the same result as a null date.
      return null;
    }
  }

  public static String formatDayOfMonth(Calendar date, Locale locale) {
    // Field 5 is Calendar.DAY_OF_MONTH; the Japanese locale gets the 日 suffix instead of an
    // English ordinal.
    int d = date.get(5);
    if (Locale.JAPAN.equals(locale)) {
      return d + "日";
    }
    return String.valueOf(d) + ordinalSuffix(d);
  }

  private static String ordinalSuffix(int day) {
    String suffix = "th";
    // Teens keep th: 11 has 11 % 10 = 1 but 11 % 100 = 11, so it gets th, while 21 gets st.
    switch (day % 10) {
      case 1:
        if (day % 100 != 11) {
          return "st";
        }
        return "th";
      case 2:
        if (day % 100 != 12) {
          return "nd";
        }
        return "th";
      case 3:
        if (day % 100 != 13) {
          return "rd";
        }
        return "th";
      default:
        return suffix;
    }
  }

  public static boolean isNullOrEmpty(JSONArray array) {
    if (array == null || array.length() == 0) {
      return true;
    }
    return false;
  }
}
