/*
 * Binds key and vector strings from configuration under the encrypt prefix and, once the bean is
 * initialised, publishes it in a static field for code that does not receive it by injection.
 */
package cn.com.pc.cloud.starter.core.encrypt;

import javax.annotation.PostConstruct;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;
import org.springframework.validation.annotation.Validated;

/**
 * 加解密秘钥配置文件
 */
@Validated
@Data
@Component
@ConfigurationProperties(prefix = "encrypt")
public class EncryptProperties {

    /**
     * Null until init runs, so static readers must not run before this bean is built.
     */
    public static EncryptProperties instance;

    /**
     * 秘钥
     */
    private String secret1;
    /**
     * 向量
     */
    private String vector1;
    /**
     * 外部秘钥
     */
    private String outSecret;
    /**
     * 外部向量
     */
    private String outVector;

    @PostConstruct
    public void init() {
        instance = this;
    }
}
