/*
 * Checks the PcResponse factories: fail built from an exception copies the code and message of its
 * error type. A bare BaseException maps to SYSTEM_ERROR, and a null message falls back to FAIL
 * with code 500. isOk and isFail follow the code.
 */
package cn.com.pc.cloud.starter.core.support;

import cn.com.pc.cloud.starter.core.exception.BaseException;
import cn.com.pc.cloud.starter.core.exception.PcSystemError;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class PcResponseTest {

    @Test
    void failCarriesTheExceptionsErrorType() {
        // FORBIDDEN carries code 403, and fail takes both the code and the message from it.
        PcResponse<Object> forbidden = PcResponse.fail(new BaseException(PcSystemError.FORBIDDEN));
        assertThat(forbidden.getCode()).isEqualTo(403);
        assertThat(forbidden.getMsg()).isEqualTo(PcSystemError.FORBIDDEN.getMsg());
        // A BaseException made without arguments takes the SYSTEM_ERROR code and message.
        PcResponse<Object> system = PcResponse.fail(new BaseException());
        assertThat(system.getCode()).isEqualTo(PcSystemError.SYSTEM_ERROR.getCode());
        assertThat(system.getMsg()).isEqualTo(PcSystemError.SYSTEM_ERROR.getMsg());
    }

    @Test
    void failWithNullMessageFallsBackToFail() {
        // The cast picks the String overload. A null message is then replaced by FAIL's message
        // rather than kept as null.
        PcResponse<Object> response = PcResponse.fail((String) null);
        assertThat(response.getCode()).isEqualTo(500);
        assertThat(response.getMsg()).isEqualTo(PcSystemError.FAIL.getMsg());
    }

    @Test
    void okAndFailFollowTheCode() {
        assertThat(PcResponse.ok().isOk()).isTrue();
        // makeResponse(200, ...) is not a failure, and 201 is not ok. isOk therefore needs exactly
        // 200, not any 2xx code.
        assertThat(PcResponse.makeResponse(200, "x").isFail()).isFalse();
        assertThat(PcResponse.makeResponse(201, "x").isOk()).isFalse();
        assertThat(PcResponse.fail().isFail()).isTrue();
    }
}
