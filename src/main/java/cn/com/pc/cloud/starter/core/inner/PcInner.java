/*
 * Method marker read by PcInnerAspect: while value is true the call must carry the configured
 * inner header or it is rejected, and false turns the check off.
 */
package cn.com.pc.cloud.starter.core.inner;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表示所修饰的方法是内部使用，如果是外部调用则抛出非法调用异常
 *
 */
@Target({ElementType.METHOD})
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface PcInner {

    boolean value() default true;

}
