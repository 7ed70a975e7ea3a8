/*
 * Unchecked exception that carries a PcErrorType so a handler can turn it into a code and message;
 * the no-argument form falls back to SYSTEM_ERROR.
 */
package cn.com.pc.cloud.starter.core.exception;

/**
 * 基本异常类
 */
public class BaseException extends RuntimeException {

    /**
     * Fixed at construction; it is null if a caller passes null.
     */
    private final PcErrorType pcErrorType;

    public BaseException() {
        pcErrorType = PcSystemError.SYSTEM_ERROR;
    }

    public BaseException(PcErrorType pcErrorType) {
        this.pcErrorType = pcErrorType;
    }

    public BaseException(PcErrorType pcErrorType, String message) {
        super(message);
        this.pcErrorType = pcErrorType;
    }

    public BaseException(PcErrorType pcErrorType, String message, Throwable cause) {
        super(message, cause);
        this.pcErrorType = pcErrorType;
    }

    public PcErrorType getPcErrorType() {
        return pcErrorType;
    }
}
