package cn.com.pc.cloud.starter.core.utils;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Period;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 * Adds project helpers on top of the Hutool LocalDateTimeUtil; conversions between epoch millis,
 * Date and local values use a fixed UTC+8 offset, not the JVM default zone.
 */
public class LocalDateTimeUtil extends cn.hutool.core.date.LocalDateTimeUtil {

    /**
     * 获取日期
     *
     * @return
     */
    public static LocalDate getCurrentDate() {
        // Uses the JVM default clock and zone, unlike the fixed +8 offset used by the epoch
        // conversions below.
        return LocalDate.now();
    }


    /**
     * 获取当前时间的 wall-clock的date-time
     *
     * @return
     */
    public static LocalDateTime getCurrentDateTime() {
        return LocalDateTime.now();
    }

    /**
     * 判断日期是否为空，即小于等于1970  <br>
     *
     * @param localDate 日期
     */
    public static boolean isEmptyLocalDate(LocalDate localDate) {
        // Any year up to and including 1970 counts as empty, so 1970-12-31 is empty while
        // 1971-01-01 is not.
        return localDate == null || localDate.getYear() <= 1970;
    }

    /**
     * 判断时间是否为空，即小于等于1970 <br>
     *
     * @param localDateTime 日期
     */
    public static boolean isEmptyLocalDateTime(LocalDateTime localDateTime) {
        // The rule is by year only: 1970-12-31T23:59 counts as empty.
        return localDateTime == null || localDateTime.getYear() <= 1970;
    }

    /**
     * 时间戳解析
     *
     * @param timestamp 时间戳
     * @return {@link LocalDateTime}
     */
    public static LocalDateTime localDateTimeParse(long timestamp) {
        // The timestamp is epoch milliseconds; a seconds value would land in January 1970.
        Instant instant = Instant.ofEpochMilli(timestamp);
        // Fixed +8 offset, so the result does not depend on the server zone; epoch 0 gives
        // 1970-01-01T08:00.
        ZoneId zone = ZoneOffset.of("+8");
        return LocalDateTime.ofInstant(instant, zone);
    }

    /**
     * 时间戳解析
     *
     * @param timestamp 时间戳
     * @return {@link LocalDate}
     */
    public static LocalDate localDateParse(long timestamp) {
        Instant instant = Instant.ofEpochMilli(timestamp);
        ZoneId zone = ZoneOffset.of("+8");
        // The date is taken in +8, so epoch 0 gives 1970-01-01 and 1970-01-01T16:00Z gives
        // 1970-01-02.
        return LocalDateTime.ofInstant(instant, zone).toLocalDate();
    }

    /**
     * 日期转换
     *
     * @param localDateTime 带时分秒的日期
     * @return {@link LocalDate}
     */
    public static LocalDate localDateParse(LocalDateTime localDateTime) {
        return localDateTime.toLocalDate();
    }

    /**
     * 格式化日期<br>
     *
     * @return {@link String}
     */
    public static String dateStringParse(LocalDateTime localDateTime) {
        // A new formatter is built on every call; the output has no fraction of a second.
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        return df.format(localDateTime);
    }

    /**
     * 格式化日期<br>
     *
     * @param format format
     * @return {@link String}
     */
    public static String dateStringParse(LocalDateTime localDateTime, String format) {
        DateTimeFormatter df = DateTimeFormatter.ofPattern(format);
        return df.format(localDateTime);
    }


    /**
     * 将时间格式化为Date类型
     *
     * @return
     */
    public static Date dateParse(LocalDate localDate) {
        if (localDate == null) {
            return null;
        }
        // Midnight at +8 is 16:00 UTC on the day before, e.g. 2018-10-10 becomes
        // 2018-10-09T16:00Z.
        ZonedDateTime zdt = localDate.atStartOfDay(ZoneOffset.of("+8"));
        return Date.from(zdt.toInstant());
    }

    /**
     * 时间解析<br>
     *
     * @return {@link LocalDateTime}
     */
    public static LocalDateTime localDateTimeParse(String dateStr) {
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // The input must match the pattern exactly; any mismatch throws DateTimeParseException.
        return LocalDateTime.parse(dateStr, df);
    }

    /**
     * 时间解析<br>
     *
     * @return {@link LocalDateTime}
     */
    public static LocalDateTime localDateTimeParse(String dateStr, String format) {
        DateTimeFormatter df = DateTimeFormatter.ofPattern(format);
        return LocalDateTime.parse(dateStr, df);
    }

    /**
     * 日期LocalDate解析<br>
     *
     * @return {@link LocalDate}
     */
    public static LocalDate localDateParse(String dateStr) {
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        return LocalDate.parse(dateStr, df);
    }

    /**
     * 将LocalDateTime转换为毫秒
     *
     * @param localDateTime 当前时间
     * @return long
     */
    public static long millisecondsParse(LocalDateTime localDateTime) {
        // Inverse of localDateTimeParse(long); both use +8, so they round-trip.
        return localDateTime.toInstant(ZoneOffset.of("+8")).toEpochMilli();
    }

    /**
     * 将LocalDate开始时间 00:00:00 转换为毫秒
     *
     * @param localDate 日期
     * @return long
     */
    public static long millisecondsStartParse(LocalDate localDate) {
        return localDate.atStartOfDay(ZoneOffset.of("+8")).toInstant().toEpochMilli();
    }


    /**
     * 时间的开始，00:00:00
     *
     * @param dateStr 指定时间
     * @return {@link LocalDateTime}
     */
    public static LocalDateTime minLocalDateTimeParse(String dateStr) {
        // Result is the start of the day, 00:00:00.000000000.
        return LocalDateTime.of(localDateParse(dateStr), LocalTime.MIN);
    }

    /**
     * 时间的结束，23:59:59
     *
     * @param dateStr 指定时间
     * @return {@link LocalDateTime}
     */
    public static LocalDateTime maxLocalDateTimeParse(String dateStr) {
        LocalDateTime localDateTime = LocalDateTime.of(localDateParse(dateStr), LocalTime.MIN);
        // Ends at 23:59:59 with zero nanos, so times within the last second of the day fall after
        // this bound.
        return localDateTime.with(LocalTime.of(23, 59, 59, 0));
    }


    /**
     * 时间的开始，00:00:00
     *
     * @param param 指定时间
     * @return {@link LocalDateTime}
     */
    public static LocalDateTime minLocalDateTimeParse(LocalDateTime param) {
        return LocalDateTime.of(param.toLocalDate(), LocalTime.MIN);
    }

    /**
     * 时间的结束，23:59:59
     *
     * @param param 指定时间
     * @return {@link LocalDateTime}
     */
    public static LocalDateTime maxLocalDateTimeParse(LocalDateTime param) {
        // Keeps the date of param and replaces only its time.
        return param.with(LocalTime.of(23, 59, 59, 0));
    }


    /**
     * 时间的开始，00:00:00
     *
     * @param param 指定时间
     * @return {@link LocalDateTime}
     */
    public static LocalDateTime minLocalDateTimeParse(LocalDate param) {
        return LocalDateTime.of(param, LocalTime.MIN);
    }

    /**
     * 时间的结束，23:59:59
     *
     * @param param 指定时间
     * @return {@link LocalDateTime}
     */
    public static LocalDateTime maxLocalDateTimeParse(LocalDate param) {
        LocalDateTime localDateTime = param.atStartOfDay();
        return localDateTime.with(LocalTime.of(23, 59, 59, 0));
    }

    /**
     * <p>
     * 时间比较-- 开始时间是否小于或等于结束时间
     * </p>
     *
     * @param s 开始时间
     * @param e 结束时间
     * @return <ul>
     * <li>true: 		startDate <= endDate 时间</li>
     * <li>false:		startDate > endDate 时间</li>
     * <li>false:		startDate 或 endDate 为 null</li>
     * </ul>
     */
    public static boolean lessOrEqual(LocalDate s, LocalDate e) {
        // Null on either side yields false instead of throwing.
        if (s == null || e == null) {
            return false;
        }

        return s.isBefore(e) || s.equals(e);
    }

    /**
     * <p>
     * 时间比较-- 测试时间(test) 是否在 判断时间(existing) 之前
     * </p>
     *
     * @param test      测试时间
     * @param existing 判断时间
     * @return <ul>
     * <li>true:          test < existing 时间</li>
     * <li>false:        test >= existing 时间</li>
     * <li>false:        test 或 existing 为 null</li>
     * </ul>
     */
    public static boolean before(LocalDateTime test, LocalDateTime existing) {
        if (test == null || existing == null) {
            return false;
        }
        return test.isBefore(existing);
    }

    /**
     * <p>
     * 时间比较-- 测试时间(test) 是否在 判断时间(existing) 之前
     * </p>
     *
     * @param test      测试时间
     * @param existing 判断时间
     * @return <ul>
     * <li>true:          test < existing 时间</li>
     * <li>false:        test >= existing 时间</li>
     * <li>false:        test 或 existing 为 null</li>
     * </ul>
     */
    public static boolean before(LocalDate test, LocalDate existing) {
        if (test == null || existing == null) {
            return false;
        }
        return test.isBefore(existing);
    }

    // 精确到分钟比较，忽略秒及以下
    public static boolean beforeUntilMinute(LocalDateTime test, LocalDateTime existing) {
        if (test == null || existing == null) {
            return false;
        }
        // An earlier calendar day is enough, whatever the clock times.
        if (test.toLocalDate().isBefore(existing.toLocalDate())) {
            return true;
        }
        // A later date falls through to false; on the same date only hour and minute are compared,
        // so 10:05:59 is not before 10:05:01.
        if (test.toLocalDate().equals(existing.toLocalDate())) {
            if (test.getHour() < existing.getHour()) {
                return true;
            }
            if (test.getHour() == existing.getHour() && test.getMinute() < existing.getMinute()) {
                return true;
            }
        }
        return false;
    }

    /**
     * <p>
     * 时间比较-- 测试时间(test) 是否在 判断时间(existing) 之后
     * </p>
     *
     * @param test      测试时间
     * @param existing 判断时间
     * @return <ul>
     * <li>true:          test > existing 时间</li>
     * <li>false:        test <= existing 时间</li>
     * <li>false:        test 或 existing 为 null</li>
     * </ul>
     */
    public static boolean after(LocalDateTime test, LocalDateTime existing) {

        if (test == null || existing == null) {
            return false;
        }

        return test.isAfter(existing);
    }

    /**
     * <p>
     * 时间比较-- 测试时间(test) 是否在 判断时间(existing) 之后
     * </p>
     *
     * @param test      测试时间
     * @param existing 判断时间
     * @return <ul>
     * <li>true:          test > existing 时间</li>
     * <li>false:        test <= existing 时间</li>
     * <li>false:        test 或 existing 为 null</li>
     * </ul>
     */
    public static boolean after(LocalDate test, LocalDate existing) {

        if (test == null || existing == null) {
            return false;
        }

        return test.isAfter(existing);
    }

    /**
     * <p>
     * 判断两个时间 之间的天数
     * </p>
     *
     * @param s 开始时间
     * @param e 结束时间
     * @return <ul>
     * <li>int: 总天数</li>
     * </ul>
     */
    public static int betweenDay(LocalDate s, LocalDate e) {
        // Signed day difference, end minus start, so it is negative when e is before s. Neither
        // argument may be null.
        return (int) (e.toEpochDay() - s.toEpochDay());
    }

    /**
     * <p>
     * 判断两个时间 之间的天数  【开始时间 + 结束时间】
     * </p>
     * <p>
     * 例如 2 天，为：  包括 开始日期 至 结束日期
     * 2018-10-10 至 2018-10-11 ，为 开始时间 至 结束时间
     * </p>
     *
     * @param s 开始时间
     * @param e 结束时间
     * @return <ul>
     * <li>int: 总天数</li>
     * </ul>
     */
    public static int durationDays(LocalDate s, LocalDate e) {
        // Counts both ends: 2018-10-10 to 2018-10-11 gives 2.
        return betweenDay(s, e) + 1;
    }

    /**
     * <p>
     * 判断当前日期，是否在 开始与结束时间之间。
     * </p>
     *
     * @param s        开始时间
     * @param e        结束时间
     * @param nowDate 当前时间
     * @return
     */
    public static boolean onDuration(LocalDate s, LocalDate e, LocalDate nowDate) {

        if (s == null || e == null || nowDate == null) {
            return false;
        }

        // Both bounds are inclusive. With s after e, only the bounds themselves can match.
        if (nowDate.equals(s) || nowDate.equals(e)) {
            return true;
        }
        return nowDate.isAfter(s) && nowDate.isBefore(e);
    }

    /**
     * <p>
     * 判断当前日期，是否在 开始与结束时间之间。
     * </p>
     *
     * @param s        开始时间
     * @param e        结束时间
     * @param nowDateTime 当前时间
     * @return
     */
    public static boolean onDuration(LocalDateTime s, LocalDateTime e, LocalDateTime nowDateTime) {
        if (s == null || e == null || nowDateTime == null) {
            return false;
        }

        if (nowDateTime.equals(s) || nowDateTime.equals(e)) {
            return true;
        }
        return nowDateTime.isAfter(s) && nowDateTime.isBefore(e);
    }

    /**
     * <p>
     * 判断当前日期，是否在 开始与结束时间之间。获取的天数
     * </p>
     *
     * @param s        开始时间
     * @param e        结束时间
     * @param nowDate 当前时间
     * @return
     */
    public static int numOfDuration(LocalDate s, LocalDate e, LocalDate nowDate) {
        // Outside the range, or with a null argument, the result is 0.
        if (!onDuration(s, e, nowDate)) {
            return 0;
        }
        int duration = betweenDay(s, e) + 1;
        int betweenDay = betweenDay(nowDate, e);
        // One-based day index of nowDate in the range: s=10-10, e=10-12, now=10-11 gives 3 - 1 =
        // 2; now=s gives 1.
        return duration - betweenDay;
    }

    /**
     * 两个时间，相差的年月日
     *
     * @param s 开始时间
     * @param e 结束时间
     * @return
     */
    public static Period betweenYMD(LocalDate s, LocalDate e) {
        // Calendar difference in years, months and days, not a day total.
        return Period.between(s, e);
    }

    /**
     * java8 计算两个时间，相差的秒数
     *
     * @param s
     * @param e
     * @return
     */
    public static long betweenSeconds(LocalDateTime s, LocalDateTime e) {
        Duration d = Duration.between(s, e);
        // Truncates toward zero, so -1.5 s gives -1.
        return d.toMillis() / 1000;
    }

    /**
     * java8 计算两个时间，相差的天数
     *
     * @param s
     * @param e
     * @return
     */
    public static long betweenDays(LocalDateTime s, LocalDateTime e) {
        Duration d = Duration.between(s, e);
        // Counts whole 24-hour spans only: 23 hours gives 0.
        return d.toDays();
    }
}
