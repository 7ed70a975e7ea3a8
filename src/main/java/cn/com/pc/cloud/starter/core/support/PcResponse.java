/*
 * Generic envelope for API results holding a numeric code, a message, a creation time and optional
 * data. Static factories build it from a PcErrorType, a BaseException, or a raw code and message,
 * and every constructor stamps the current time. isOk compares only the code with SUCCESS, so a
 * response built through makeResponse with code 200 also counts as success.
 */
package cn.com.pc.cloud.starter.core.support;

import cn.com.pc.cloud.starter.core.exception.BaseException;
import cn.com.pc.cloud.starter.core.exception.PcErrorType;
import cn.com.pc.cloud.starter.core.exception.PcSystemError;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Calendar;
import java.util.Date;
import java.util.Optional;

/**
 * 标记响应的对象
 *
 */
public class PcResponse<T> {

    /**
     * 状态码
     */
    private int code;

    /**
     * 响应结果描述
     */
    private String msg;

    /**
     * 响应请求的时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date time;

    /**
     * Omitted from the JSON when null, so ok() and the fail variants without data carry no data
     * key.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private T data;

    /**
     * Code stays 0 and msg null, which isOk treats as failure.
     */
    public PcResponse() {
        this.time = Calendar.getInstance().getTime();
    }

    public PcResponse(PcErrorType pcErrorType) {
        this.code = pcErrorType.getCode();
        this.msg = pcErrorType.getMsg();
        this.time = Calendar.getInstance().getTime();
    }

    public PcResponse(PcErrorType pcErrorType, T data) {
        this(pcErrorType);
        this.data = data;
    }

    /**
     * Private so that raw code and message pass through ok, makeResponse or fail(String).
     */
    private PcResponse(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.time = Calendar.getInstance().getTime();
    }

    public static <T> PcResponse<T> ok(T data) {
        return new PcResponse<>(PcSystemError.SUCCESS.getCode(), PcSystemError.SUCCESS.getMsg(), data);
    }

    public static <T> PcResponse<T> ok() {
        return PcResponse.ok(null);
    }

    public static <T> PcResponse<T> fail() {
        // Code 500 with FAIL's message and no data.
        return new PcResponse<>(PcSystemError.FAIL);
    }

    /**
     * Only the exception's error type is used; its message and cause are not copied into the
     * response.
     */
    public static <T> PcResponse<T> fail(BaseException baseException) {
        return PcResponse.fail(baseException,null);
    }

    public static <T> PcResponse<T> fail(BaseException baseException, T data) {
        return new PcResponse<>(baseException.getPcErrorType(), data);
    }

    public static <T> PcResponse<T> fail(PcErrorType pcErrorType, T data) {
        return new PcResponse<>(pcErrorType, data);
    }

    public static <T> PcResponse<T> fail(PcErrorType pcErrorType) {
        return fail(pcErrorType, null);
    }

    /**
     * With a String argument the call resolves to fail(String), not this generic overload; other
     * values become data under SYSTEM_ERROR's code -1.
     */
    public static <T> PcResponse<T> fail(T data) {
        return new PcResponse<>(PcSystemError.SYSTEM_ERROR, data);
    }
    
    @JsonIgnore
    public boolean isOk() {
        // Any code other than 200 is a failure, including the 0 left by the no-argument
        // constructor.
        return PcSystemError.SUCCESS.getCode() == code;
    }

    @JsonIgnore
    public boolean isFail(){
        return !isOk();
    }

    /**
     * 根据code，msg 创建统一的response
     *
     * @param code
     * @param msg
     * @param <T>
     * @return
     */
    public static <T> PcResponse<T> makeResponse(int code, String msg) {
        return new PcResponse<>(code, msg,null);
    }

    /**
     * 根据 code,msg,t 创建统一的response
     *
     * @param code
     * @param msg
     * @param data
     * @param <T>
     * @return
     */
    public static <T> PcResponse<T> makeResponse(int code, String msg, T data) {
        return new PcResponse<>(code, msg, data);
    }

    /**
     * 错误响应方法
     *
     * @param msg
     * @param <T>
     * @return
     */
    public static <T> PcResponse<T> fail(String msg) {
        // A null message falls back to FAIL's text, while an empty one is kept as given.
        msg = Optional.ofNullable(msg).orElse(PcSystemError.FAIL.getMsg());
        return new PcResponse<>(PcSystemError.FAIL.getCode(), msg, null);
    }

    /**
     * 错误响应方法
     *
     * @param msg
     * @param data
     * @param <T>
     * @return
     */
    public static <T> PcResponse<T> fail(String msg, T data) {
        msg = Optional.ofNullable(msg).orElse(PcSystemError.FAIL.getMsg());
        return new PcResponse<>(PcSystemError.FAIL.getCode(), msg, data);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Date getTime() {
        return time;
    }

    public T getData() {
        return data;
    }
}
