/*
 * Pins down LocalDateTimeUtil's conversions and comparisons. Epoch and Date conversions use a
 * fixed +08:00 offset, whatever the JVM zone is. String parsing accepts only the space-separated
 * pattern. Day bounds run from midnight to 23:59:59 with zero nanoseconds. Dates up to 1970 count
 * as empty. Minute comparison ignores seconds, and range checks are inclusive at both ends.
 */
package cn.com.pc.cloud.starter.core.utils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertThrows;

class LocalDateTimeUtilTest {

    /**
     * Three consecutive days, used as range ends and probe points in the duration checks.
     */
    private static final LocalDate D10 = LocalDate.of(2018, 10, 10);
    private static final LocalDate D11 = LocalDate.of(2018, 10, 11);
    private static final LocalDate D12 = LocalDate.of(2018, 10, 12);

    @Test
    void epochMillisAndDateUseFixedPlusEight() {
        // Epoch 0 is 00:00 UTC, which reads 08:00 at +8.
        assertThat(LocalDateTimeUtil.localDateTimeParse(0L)).isEqualTo(LocalDateTime.of(1970, 1, 1, 8, 0));
        // 16 × 3600 × 1000 = 57,600,000 ms is 16:00 UTC on Jan 1. Adding 8 hours reaches 00:00 on
        // Jan 2, so the date is Jan 2.
        assertThat(LocalDateTimeUtil.localDateParse(16 * 3600 * 1000L)).isEqualTo(LocalDate.of(1970, 1, 2));
        long millis = 1539137101123L;
        // The round trip keeps the trailing 123 ms, so no sub-second precision is lost either way.
        assertThat(LocalDateTimeUtil.millisecondsParse(LocalDateTimeUtil.localDateTimeParse(millis))).isEqualTo(millis);
        // Midnight of 2018-10-10 at +8 is 16:00 UTC on the day before.
        assertThat(LocalDateTimeUtil.dateParse(D10).toInstant()).isEqualTo(Instant.parse("2018-10-09T16:00:00Z"));
    }

    @Test
    void localDateTimeParseReadsOnlyThePattern() {
        assertThat(LocalDateTimeUtil.localDateTimeParse("2018-10-10 10:05:01")).isEqualTo(LocalDateTime.of(2018, 10, 10, 10, 5, 1));
        // The ISO form with 'T' is rejected, so callers must send "yyyy-MM-dd HH:mm:ss".
        assertThrows(DateTimeParseException.class, () -> LocalDateTimeUtil.localDateTimeParse("2018-10-10T10:05:01"));
    }

    @Test
    void startAndEndOfDayForEachInput() {
        LocalDateTime start = D10.atStartOfDay();
        // The day's end is 23:59:59 with 0 nanoseconds, not LocalTime.MAX. A stamp such as
        // 23:59:59.5 falls after it.
        LocalDateTime end = LocalDateTime.of(2018, 10, 10, 23, 59, 59, 0);
        // The 999 nanoseconds show that a time input is reduced to its date before the bounds are
        // built.
        LocalDateTime noon = LocalDateTime.of(2018, 10, 10, 12, 30, 15, 999);
        assertThat(LocalDateTimeUtil.minLocalDateTimeParse("2018-10-10")).isEqualTo(start);
        assertThat(LocalDateTimeUtil.maxLocalDateTimeParse("2018-10-10")).isEqualTo(end);
        assertThat(LocalDateTimeUtil.minLocalDateTimeParse(noon)).isEqualTo(start);
        assertThat(LocalDateTimeUtil.maxLocalDateTimeParse(noon)).isEqualTo(end);
        assertThat(LocalDateTimeUtil.minLocalDateTimeParse(D10)).isEqualTo(start);
        assertThat(LocalDateTimeUtil.maxLocalDateTimeParse(D10)).isEqualTo(end);
    }

    @Test
    void emptyIsNullOrAnyYearUpTo1970() {
        assertThat(LocalDateTimeUtil.isEmptyLocalDate(null)).isTrue();
        // The cut is at the year, not at the epoch instant. The whole of 1970 is empty, and the
        // first day of 1971 is not.
        assertThat(LocalDateTimeUtil.isEmptyLocalDate(LocalDate.of(1970, 12, 31))).isTrue();
        assertThat(LocalDateTimeUtil.isEmptyLocalDate(LocalDate.of(1971, 1, 1))).isFalse();
        assertThat(LocalDateTimeUtil.isEmptyLocalDateTime(null)).isTrue();
        assertThat(LocalDateTimeUtil.isEmptyLocalDateTime(LocalDateTime.of(1970, 12, 31, 23, 59))).isTrue();
        assertThat(LocalDateTimeUtil.isEmptyLocalDateTime(LocalDateTime.of(1971, 1, 1, 0, 0))).isFalse();
    }

    @Test
    void beforeUntilMinuteIgnoresSeconds() {
        LocalDateTime at = LocalDateTime.of(2018, 10, 11, 10, 5, 1);
        assertThat(LocalDateTimeUtil.beforeUntilMinute(LocalDateTime.of(2018, 10, 10, 23, 59), at)).isTrue();
        // Both sides are cut to the minute: 10:04 is before 10:05, even though only two seconds
        // separate the two times.
        assertThat(LocalDateTimeUtil.beforeUntilMinute(LocalDateTime.of(2018, 10, 11, 10, 4, 59), at)).isTrue();
        assertThat(LocalDateTimeUtil.beforeUntilMinute(LocalDateTime.of(2018, 10, 11, 9, 59, 59), at)).isTrue();
        // Times in the same minute are not "before" each other, whatever their seconds are.
        assertThat(LocalDateTimeUtil.beforeUntilMinute(at, LocalDateTime.of(2018, 10, 11, 10, 5, 59))).isFalse();
        assertThat(LocalDateTimeUtil.beforeUntilMinute(LocalDateTime.of(2018, 10, 12, 0, 0), at)).isFalse();
        // A null first argument gives false instead of throwing.
        assertThat(LocalDateTimeUtil.beforeUntilMinute(null, at)).isFalse();
    }

    @Test
    void durationRangesAreInclusive() {
        assertThat(LocalDateTimeUtil.onDuration(D10, D12, D10)).isTrue();
        assertThat(LocalDateTimeUtil.onDuration(D10, D12, D11)).isTrue();
        assertThat(LocalDateTimeUtil.onDuration(D10, D12, D12)).isTrue();
        assertThat(LocalDateTimeUtil.onDuration(D10, D11, D12)).isFalse();
        assertThat(LocalDateTimeUtil.onDuration(D10, D12, null)).isFalse();
        LocalDateTime s = D10.atStartOfDay();
        LocalDateTime e = D12.atStartOfDay();
        assertThat(LocalDateTimeUtil.onDuration(s, e, e)).isTrue();
        // LocalDateTime ranges are not truncated: one nanosecond past the end already falls
        // outside.
        assertThat(LocalDateTimeUtil.onDuration(s, e, e.plusNanos(1))).isFalse();
        assertThat(LocalDateTimeUtil.onDuration(s, null, e)).isFalse();

        // numOfDuration gives the 1-based day index inside the range: D10 is 1, D11 is 2 and D12
        // is 3. A date outside the range gives 0.
        assertThat(LocalDateTimeUtil.numOfDuration(D10, D12, D10)).isEqualTo(1);
        assertThat(LocalDateTimeUtil.numOfDuration(D10, D12, D11)).isEqualTo(2);
        assertThat(LocalDateTimeUtil.numOfDuration(D10, D12, D12)).isEqualTo(3);
        assertThat(LocalDateTimeUtil.numOfDuration(D10, D11, D12)).isZero();
        // durationDays counts both ends, so 10th to 11th gives 2.
        assertThat(LocalDateTimeUtil.durationDays(D10, D11)).isEqualTo(2);
    }
}
