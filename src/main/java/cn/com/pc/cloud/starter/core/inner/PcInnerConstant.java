package cn.com.pc.cloud.starter.core.inner;

/**
 * 常量设置
 *
 */
public interface PcInnerConstant {

    /**
     * 自定义的 header 验证的默认值，可由 pc.inner.auth-value 设置
     */
    String PC_INNER_AUTH_VALUE = "PC_CLOUD_INNER_REMOTE_INVOKE";

}
