/*
 * Guards methods marked with PcInner: before each such call it reads the current servlet request
 * from Spring's request context and compares one header with a configured token, throwing a
 * BaseException of type NOT_INNER_INVOKE on any mismatch. The token comes from pc.inner.auth-value
 * and falls back to the constant in PcInnerConstant when that property is unset.
 */
package cn.com.pc.cloud.starter.core.inner;

import cn.com.pc.cloud.starter.core.exception.BaseException;
import cn.com.pc.cloud.starter.core.exception.PcSystemError;

import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 增加这个注解就像javascript的private一样，只能自己内部用的
 *
 */
@Aspect
@Component
public class PcInnerAspect {

    private static final Logger log = LoggerFactory.getLogger(PcInnerAspect.class);

    /**
     * Compared by exact equality, so case and surrounding spaces in the header both count.
     */
    @Value("${pc.inner.auth-value:" + PcInnerConstant.PC_INNER_AUTH_VALUE + "}")
    private String pcInnerAuthValue;

    @Pointcut("@annotation(cn.com.pc.cloud.starter.core.inner.PcInner)")
    public void pointcutInner() {

    }

    @Before("pointcutInner()")
    public void beforeInner(JoinPoint point) {
        Method method = ((MethodSignature) point.getSignature()).getMethod();
        //获取注解
        PcInner pcInner = method.getAnnotation(PcInner.class);
        if (pcInner.value()) {
            //从header中获取指定值
            ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
            // With no bound request, as on a non-web thread, the header value is null and the
            // check fails, so such calls are rejected.
            HttpServletRequest request = attributes == null ? null : attributes.getRequest();
            String pcAuth = request == null ? null : request.getHeader("PC-Inner-Authorization");
            // Calling equals on the configured value keeps a missing header from causing a
            // NullPointerException.
            if (!pcInnerAuthValue.equals(pcAuth)) {
                throw new BaseException(PcSystemError.NOT_INNER_INVOKE, PcSystemError.NOT_INNER_INVOKE.getMsg());
            }
        }
    }

}
