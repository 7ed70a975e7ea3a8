/*
 * Decrypts chosen fields of a method's arguments before the method runs and encrypts chosen fields
 * of its return value afterwards, for every method carrying EncryptFields. The around advice reads
 * the annotation, rewrites each argument in place, calls the method with that same argument array,
 * then rewrites the result it returns. Each direction picks one of two AES key and IV pairs from
 * EncryptProperties through its own forTransfer flag. Fields are reached by path, so a response
 * wrapper can be reached as data.mobile.
 */
package cn.com.pc.cloud.starter.core.encrypt;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.crypto.Mode;
import cn.hutool.crypto.Padding;
import cn.hutool.crypto.symmetric.AES;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.function.UnaryOperator;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.stereotype.Component;

/**
 * 字段加解密：方法执行前解密入参中的指定字段，执行后加密返回值中的指定字段
 *
 */
@Aspect
@Component
public class EncryptFieldsAspect {

    private final EncryptProperties encryptProperties;

    public EncryptFieldsAspect(EncryptProperties encryptProperties) {
        this.encryptProperties = encryptProperties;
    }

    @Pointcut("@annotation(cn.com.pc.cloud.starter.core.encrypt.EncryptFields)")
    public void pointcutEncrypt() {

    }

    @Around("pointcutEncrypt()")
    public Object aroundEncrypt(ProceedingJoinPoint point) throws Throwable {
        // The annotation is read from the Method that the join point's MethodSignature reports.
        Method method = ((MethodSignature) point.getSignature()).getMethod();
        //获取注解
        EncryptFields encryptFields = method.getAnnotation(EncryptFields.class);
        Object[] args = point.getArgs();
        for (Object arg : args) {
            // Arguments are changed in place, not copied. The decrypted values therefore reach the
            // method only through the shared args array. aes is called inside the lambda, so a new
            // cipher is built for each field value that gets converted.
            convert(arg, encryptFields.decryptFields(), value -> aes(encryptFields.decryptForTransfer()).decryptStr(value));
        }
        // The same array that was just rewritten is passed on. Calling proceed() with no arguments
        // here would not carry the decrypted values into the method.
        Object result = point.proceed(args);
        // The cipher output is Base64 text. For ExampleController, the result is a PcResponse
        // whose data is the echoed map, so data.mobile reaches its mobile key.
        convert(result, encryptFields.encryptFields(), value -> aes(encryptFields.encryptForTransfer()).encryptBase64(value));
        return result;
    }

    /**
     * 外部传输用 outSecret/outVector，否则用 secret1/vector1
     */
    private AES aes(boolean forTransfer) {
        String secret = forTransfer ? encryptProperties.getOutSecret() : encryptProperties.getSecret1();
        String vector = forTransfer ? encryptProperties.getOutVector() : encryptProperties.getVector1();
        // CBC needs a 16-byte IV, and the key must be 16, 24 or 32 bytes. These lengths are
        // counted on the UTF-8 bytes, so "inner-key-16byte", with its 16 ASCII characters, gives a
        // 128-bit key.
        return new AES(Mode.CBC, Padding.PKCS5Padding,
                secret.getBytes(StandardCharsets.UTF_8), vector.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 字段可为属性、Map 的 key 或 data.mobile 这样的路径；只转换非空字符串
     */
    private static void convert(Object bean, String[] fields, UnaryOperator<String> cipher) {
        for (String field : fields) {
            // A missing field yields a non-String value and is skipped. That is why a body without
            // mobile passes through unchanged.
            Object value = BeanUtil.getProperty(bean, field);
            // Empty strings and non-String values are never put through the cipher.
            if (value instanceof String && !((String) value).isEmpty()) {
                BeanUtil.setProperty(bean, field, cipher.apply((String) value));
            }
        }
    }
}
