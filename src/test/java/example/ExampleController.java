package example;

import cn.com.pc.cloud.starter.core.inner.PcInner;
import cn.com.pc.cloud.starter.core.support.PcResponse;

import java.time.LocalDateTime;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 示例接口
 */
@RestController
public class ExampleController {

    /**
     * 仅内部调用: 需要 header PC-Inner-Authorization
     */
    @PcInner(true)
    @GetMapping("/inner/now")
    public PcResponse<LocalDateTime> now() {
        return PcResponse.ok(LocalDateTime.now());
    }
}
