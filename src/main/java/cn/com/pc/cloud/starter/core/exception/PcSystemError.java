/*
 * Built-in code and message pairs used by exceptions and responses; PcResponse counts only
 * SUCCESS's code 200 as success. The annotation keeps Jackson on its default enum deserialisation.
 */
package cn.com.pc.cloud.starter.core.exception;

import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * 平台默认的错误码
 *
 */
@JsonDeserialize(using = JsonDeserializer.None.class)
public enum PcSystemError implements PcErrorType {
    /**
     * Code -1 is the type a BaseException gets when built without arguments.
     */
    SYSTEM_ERROR(-1, "系统异常"),

    NOT_INNER_INVOKE(999999, "非内部调用"),

    SUCCESS(200, "请求成功"),

    FAIL(500, "服务器错误"),

    ARGUMENT_NOT_VALID(400, "参数异常"),

    UNAUTHORIZED(401, "未登录或token已经过期"),

    FORBIDDEN(403, "禁止访问"),
    ;

    private int code;
    private String msg;

    PcSystemError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }


}
