/*
 * Two endpoints that drive the starter in tests. One is guarded by PcInner and returns the current
 * time. The other echoes a JSON map through EncryptFields.
 */
package example;

import cn.com.pc.cloud.starter.core.encrypt.EncryptFields;
import cn.com.pc.cloud.starter.core.inner.PcInner;
import cn.com.pc.cloud.starter.core.support.PcResponse;

import java.time.LocalDateTime;
import java.util.Map;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 示例接口
 */
@RestController
public class ExampleController {

    /**
     * 仅内部调用: 需要 header PC-Inner-Authorization
     */
    @PcInner
    @GetMapping("/inner/now")
    public PcResponse<LocalDateTime> now() {
        // Uses the JVM's default zone. The tests expect it to be serialized in "yyyy-MM-dd
        // HH:mm:ss" form.
        return PcResponse.ok(LocalDateTime.now());
    }

    /**
     * mobile 以外部秘钥加密传入，方法内为明文，以内部秘钥加密返回
     */
    @EncryptFields(decryptFields = "mobile", encryptFields = "data.mobile", encryptForTransfer = false)
    @PostMapping("/users")
    public PcResponse<Map<String, Object>> saveUser(@RequestBody Map<String, Object> body) {
        // The map is returned as data, so the aspect's data.mobile path reaches the mobile key
        // that was decrypted before this call.
        return PcResponse.ok(body);
    }
}
