/*
 * Jackson module, declared as a Spring component, that fixes the text formats used for java.time
 * values in both directions. Each type gets a serializer and a deserializer built with the same
 * format, so a value written out can be read back. LocalDateTime uses hutool's normal date-time
 * pattern, LocalDate and LocalTime use the ISO local forms, and Instant uses the library's
 * standard handlers.
 */
package cn.com.pc.cloud.starter.core.jackson;

import cn.hutool.core.date.DatePattern;

import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.datatype.jsr310.PackageVersion;
import com.fasterxml.jackson.datatype.jsr310.deser.InstantDeserializer;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateDeserializer;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateTimeDeserializer;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalTimeDeserializer;
import com.fasterxml.jackson.datatype.jsr310.ser.InstantSerializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateSerializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateTimeSerializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalTimeSerializer;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import org.springframework.stereotype.Component;

/**
 * 配置自定义时间序列化实现
 *
 */
@Component
public class JavaTimeModule extends SimpleModule {

    public JavaTimeModule() {
        // Reports the jsr310 package version as this module's version.
        super(PackageVersion.VERSION);

        // 序列化
        this.addSerializer(LocalDateTime.class, new LocalDateTimeSerializer(DatePattern.NORM_DATETIME_FORMATTER));
        // ISO local date is year, month and day joined by dashes, the same form the matching
        // deserializer accepts.
        this.addSerializer(LocalDate.class, new LocalDateSerializer(DateTimeFormatter.ISO_LOCAL_DATE));
        this.addSerializer(LocalTime.class, new LocalTimeSerializer(DateTimeFormatter.ISO_LOCAL_TIME));
        // The default instance's output form follows the mapper's timestamp settings rather than a
        // fixed pattern.
        this.addSerializer(Instant.class, InstantSerializer.INSTANCE);

        // 反序列化
        this.addDeserializer(LocalDateTime.class, new LocalDateTimeDeserializer(DatePattern.NORM_DATETIME_FORMATTER));
        this.addDeserializer(LocalDate.class, new LocalDateDeserializer(DateTimeFormatter.ISO_LOCAL_DATE));
        this.addDeserializer(LocalTime.class, new LocalTimeDeserializer(DateTimeFormatter.ISO_LOCAL_TIME));
        this.addDeserializer(Instant.class, InstantDeserializer.INSTANT);
    }

}
