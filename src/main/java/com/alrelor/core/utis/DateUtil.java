/*
 * Converts between epoch milliseconds, Date objects and text. Each SimpleDateFormat here uses the
 * es-PE locale and a pattern kept in the static format fields. Only formatISOToDate and
 * getNowFormatISO switch to UTC; every other conversion uses the device's default time zone, so
 * the same millisecond value can print a different day or hour on another device. Several methods
 * store their formatter in the static smf field before formatting through it, so that field holds
 * whichever formatter was built last. Where a method catches an error, it prints the stack trace
 * and returns a fallback such as an empty string, null or fixed text instead of throwing.
 */
package com.alrelor.core.utis;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    /**
     * Fallback pattern used when a caller passes an empty format string.
     */
    private static String formatFecha = "dd/MM/yyyy";
    private static String formatHora = "HH:mm:ss";
    private static String formatFechaHora = "dd/MM/yyyy HH:mm:ss";
    private static String formatISO = "yyyyMMddHHmmss";
    private static String formatDefault = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static String formatDefault2 = "yyyy-MM-dd'T'HH:mm:ss";
    private static SimpleDateFormat smf;

    public static long getDateHour() {
        return new Date().getTime();
    }

    public static Date getDateNow() {
        return new Date();
    }

    /**
     * Parses fecha as epoch milliseconds written as text. A non-numeric or null fecha, or a null
     * format, lands in the catch block, so the method returns an empty string.
     */
    public static String LongToFechaHora(String fecha, String format) {
        String fechaCadena = "";

        try {
            final Date dateMili = new Date(Long.parseLong(fecha));

            if (format.equalsIgnoreCase("")) {
                format = formatFecha;
            }

            smf = new SimpleDateFormat(format, new Locale("es", "pe"));
            fechaCadena = smf.format(dateMili);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return fechaCadena;
    }

    /*** format = dd/MM/yyyy */
    public static Date formatISOToDate(String fecha) {
        // The date is parsed in UTC, so the result is midnight UTC of that day. An unparseable
        // string returns null.
        TimeZone utc = TimeZone.getTimeZone("UTC");
        DateFormat sdf = new SimpleDateFormat(formatFecha, new Locale("es", "pe"));
        sdf.setTimeZone(utc);
        try {
            return sdf.parse(fecha);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String formatISOToDateT(Date date) {
        // Writes the pattern in the device's default zone with no offset suffix. A null date
        // raises an exception inside the try, so the method returns null.
        SimpleDateFormat formatter = new SimpleDateFormat(formatDefault2, new Locale("es", "pe"));
        String out = null;
        try {
            out = formatter.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return out;
    }

    public static String formatISOToHora(String formatISO) {
        // The parameter shadows the static formatISO field, which is why the pattern is qualified
        // with DateUtil. For example, an input whose last six digits are 134502 gives 13:45:02,
        // and an unparseable input gives 00:00:00.
        SimpleDateFormat format = new SimpleDateFormat(DateUtil.formatISO, new Locale("es", "pe"));

        try {
            Date fecha = format.parse(formatISO);
            smf = new SimpleDateFormat(formatHora, new Locale("es", "pe"));

            return smf.format(fecha);
        } catch (ParseException e) {
            e.printStackTrace();
            return "00:00:00";
        }
    }

    public static String formatISOToDateHora(String formatISO) {
        // On a parse failure, this returns the literal text dd/MM/yyyy 00:00:00, not a formatted
        // date, so callers that check for failure must compare against that exact string.
        SimpleDateFormat format = new SimpleDateFormat(DateUtil.formatISO, new Locale("es", "pe"));

        try {
            Date fecha = format.parse(formatISO);
            smf = new SimpleDateFormat(formatFechaHora, new Locale("es", "pe"));

            return smf.format(fecha);
        } catch (ParseException e) {
            e.printStackTrace();
            return "dd/MM/yyyy 00:00:00";
        }
    }

    public static String getNowFormatISO() {
        // The Z in formatDefault is a quoted literal, not a zone field, so it is correct only
        // because the formatter is set to UTC here.
        TimeZone utc = TimeZone.getTimeZone("UTC");
        SimpleDateFormat sdf = new SimpleDateFormat(formatDefault, new Locale("es", "pe"));
        sdf.setTimeZone(utc);

        return sdf.format(new Date());
    }

    /*** format = dd/MM/yyyy */
    public static String LongToFecha(long fecha) {
        String fechaCadena = "";

        try {
            final Date dateMilli = new Date(fecha);

            smf = new SimpleDateFormat(DateUtil.formatFecha, new Locale("es", "pe"));
            fechaCadena = smf.format(dateMilli);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return fechaCadena;
    }

    public static String LongToHora(long fecha) {
        String fechaCadena = "";

        try {
            final Date dateMilli = new Date(fecha);

            smf = new SimpleDateFormat(formatHora, new Locale("es", "pe"));
            fechaCadena = smf.format(dateMilli);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return fechaCadena;
    }

    /**
     * An empty format falls back to dd/MM/yyyy. An invalid pattern throws inside the try, so the
     * method returns an empty string.
     */
    public static String getDateNowFormat(String format) {
        String fechaCadena = "";

        try {
            final Date dateNow = new Date();

            if (format.equalsIgnoreCase("")) {
                format = formatFecha;
            }

            smf = new SimpleDateFormat(format, new Locale("es", "pe"));
            fechaCadena = smf.format(dateNow);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return fechaCadena;
    }

    public static String dateToString(Date date, String format) {
        String dateString = "";
        // A null date returns an empty string before the format is checked.
        if (date == null) {
            return dateString;
        }
        try {
            if (format.equalsIgnoreCase("")) {
                format = formatFecha;
            }

            smf = new SimpleDateFormat(format, new Locale("es", "pe"));
            dateString = smf.format(date);

            return dateString;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateString;
    }

    public static String formatTimespan(int timespan) {
        // Splits whole seconds into minutes and remaining seconds with no hours rollover, so 125
        // gives "02:05" and 6000 gives "100:00".
        long Minutes = timespan / 60;
        long Seconds = timespan % 60;

        return String.format(Locale.US, "%02d:%02d", Minutes, Seconds);
    }

    public static String longToHourMinute(long duration) {
        // Takes whole hours and the minutes left over, and drops any seconds. For example, 5400000
        // ms gives "1'h' 30'min'"; the quote marks are plain characters in the result because this
        // is string concatenation, not a date pattern.
        long durationInMinutes = duration / (1000 * 60) % 60;
        long durationInHours = duration / (1000 * 60 * 60);
        return durationInHours + "'h' " + durationInMinutes + "'min'";
    }

}
