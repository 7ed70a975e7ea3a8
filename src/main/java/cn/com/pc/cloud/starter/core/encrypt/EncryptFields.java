package cn.com.pc.cloud.starter.core.encrypt;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 解密注解
 *
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface EncryptFields {
    /**
     * 需要加密的字段名称
     *
     * @return
     */
    String[] encryptFields() default {};

    /**
     * 需要解密的字段名
     *
     * @return
     */
    String[] decryptFields() default {};

    /**
     * 解密-入参中的字段名是否加密传输
     *
     * @return
     */
    boolean decryptForTransfer() default true;

    /**
     * 加密-入参中的字段名是否加密传输
     *
     * @return
     */
    boolean encryptForTransfer() default true;
}
