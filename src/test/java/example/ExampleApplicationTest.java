/*
 * Boots the example application, which lies outside the starter package, and checks four things:
 * that the starter's beans are present, that the encryption keys are bound, that the inner-call
 * guard works, and what shape PcResponse JSON takes. The inner auth value is overridden to
 * rotated-inner-value. The guard is therefore expected to accept that value and refuse the one
 * held in PcInnerConstant.
 */
package example;

import cn.com.pc.cloud.starter.core.config.StarterCoreAutoConfiguration;
import cn.com.pc.cloud.starter.core.encrypt.EncryptProperties;
import cn.com.pc.cloud.starter.core.exception.BaseException;
import cn.com.pc.cloud.starter.core.exception.PcSystemError;
import cn.com.pc.cloud.starter.core.inner.PcInnerAspect;
import cn.com.pc.cloud.starter.core.inner.PcInnerConstant;
import cn.com.pc.cloud.starter.core.jackson.JavaTimeModule;
import cn.com.pc.cloud.starter.core.support.PcResponse;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;

import javax.servlet.ServletException;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

@SpringBootTest(properties = "pc.inner.auth-value=rotated-inner-value")
@AutoConfigureMockMvc
class ExampleApplicationTest {

    /**
     * Matches the "yyyy-MM-dd HH:mm:ss" text that time values are serialized to.
     */
    private static final String DATE_TIME = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}";

    @Autowired
    private ApplicationContext context;

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private ObjectMapper objectMapper;

    @Test
    void starterIsAutoConfiguredAndKeysAreBound() {
        // Exactly one bean of each type shows that each part is registered once, not duplicated.
        assertThat(context.getBeansOfType(StarterCoreAutoConfiguration.class)).hasSize(1);
        assertThat(context.getBeansOfType(PcInnerAspect.class)).hasSize(1);
        assertThat(context.getBeansOfType(JavaTimeModule.class)).hasSize(1);
        EncryptProperties properties = context.getBean(EncryptProperties.class);
        assertThat(properties.getSecret1()).isEqualTo("inner-key-16byte");
        assertThat(properties.getVector1()).isEqualTo("inner-iv-16bytes");
        assertThat(properties.getOutSecret()).isEqualTo("outer-key-16byte");
        assertThat(properties.getOutVector()).isEqualTo("outer-iv-16bytes");
        // The static instance must be the bound bean itself, so static callers see the same keys.
        assertThat(EncryptProperties.instance).isSameAs(properties);
    }

    @Test
    void innerEndpointRefusesCallWithoutTheRightHeader() {
        // Two requests: one with no header, and one with PcInnerConstant's value. Under the
        // overridden property, both must be refused.
        MockHttpServletRequestBuilder[] requests = {
                get("/inner/now"),
                get("/inner/now").header("PC-Inner-Authorization", PcInnerConstant.PC_INNER_AUTH_VALUE)};
        for (MockHttpServletRequestBuilder request : requests) {
            // The refusal is not turned into a response here. MockMvc rethrows it wrapped in a
            // ServletException, with the BaseException as its cause.
            ServletException e = assertThrows(ServletException.class, () -> mockMvc.perform(request));
            assertThat(e.getCause()).isInstanceOf(BaseException.class);
            assertThat(((BaseException) e.getCause()).getPcErrorType()).isEqualTo(PcSystemError.NOT_INNER_INVOKE);
        }
    }

    @Test
    void innerEndpointAnswersWithTheHeader() throws Exception {
        // Only the header carrying the configured value gets through to the handler.
        String body = mockMvc.perform(get("/inner/now").header("PC-Inner-Authorization", "rotated-inner-value"))
                .andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        JsonNode json = objectMapper.readTree(body);
        assertThat(json.get("code").asInt()).isEqualTo(200);
        assertThat(json.get("msg").asText()).isEqualTo(PcSystemError.SUCCESS.getMsg());
        assertThat(json.get("time").asText()).matches(DATE_TIME);
        assertThat(json.get("data").asText()).matches(DATE_TIME);
        // The isOk and isFail accessors must not show up as JSON properties.
        assertThat(json.has("ok")).isFalse();
        assertThat(json.has("fail")).isFalse();
        LocalDateTime data = objectMapper.readValue(json.get("data").toString(), LocalDateTime.class);
        // AssertJ parses the string side as ISO, so the space is swapped for 'T'. The configured
        // mapper must read its own "yyyy-MM-dd HH:mm:ss" output back to the same time.
        assertThat(data).isEqualTo(json.get("data").asText().replace(' ', 'T'));
    }

    @Test
    void nullDataIsLeftOut() throws Exception {
        // PcResponse.ok() has no data. The test expects the mapper to drop the null field instead
        // of writing "data":null.
        JsonNode json = objectMapper.readTree(objectMapper.writeValueAsString(PcResponse.ok()));
        assertThat(json.has("data")).isFalse();
        assertThat(json.get("code").asInt()).isEqualTo(200);
    }
}
