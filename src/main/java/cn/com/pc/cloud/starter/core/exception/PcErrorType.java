/*
 * Contract for a numeric error code paired with a readable message.
 */
package cn.com.pc.cloud.starter.core.exception;

/**
 * 错误类型
 *
 */
public interface PcErrorType {

    int getCode();

    String getMsg();
}
