/*
 * Exercises EncryptFieldsAspect end to end: it posts JSON to /users through MockMvc and reads the
 * data field of the PcResponse. An inbound mobile encrypted with the outer key pair comes back
 * encrypted with the inner pair. Empty or absent mobiles pass through untouched. The local encrypt
 * helper repeats AES/CBC/PKCS5 with Base64 output to build both the request value and the expected
 * answer.
 */
package example;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
class EncryptFieldsTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private ObjectMapper objectMapper;

    @Test
    void mobileComesInWithTheTransferPairAndGoesOutWithTheInnerPair() throws Exception {
        // Inbound values use the outer pair, because the controller changes only
        // encryptForTransfer and leaves the decrypt side at its default.
        String sent = encrypt("outer-key-16byte", "outer-iv-16bytes", "13800138000");
        JsonNode data = postUser("{\"name\":\"li\",\"mobile\":\"" + sent + "\"}");
        // CBC with a fixed IV is deterministic: the same plaintext under the same pair always
        // gives the same ciphertext, so the answer can be compared exactly.
        String back = encrypt("inner-key-16byte", "inner-iv-16bytes", "13800138000");
        assertThat(data.get("mobile").asText()).isEqualTo(back);
        assertThat(data.get("name").asText()).isEqualTo("li");
    }

    @Test
    void emptyOrMissingMobilePassesUnchanged() throws Exception {
        // An empty string fails the aspect's non-empty check, and a missing key reads as no
        // String. Either way, the echoed map is serialized exactly as it was sent.
        assertThat(postUser("{\"mobile\":\"\"}").toString()).isEqualTo("{\"mobile\":\"\"}");
        assertThat(postUser("{\"name\":\"li\"}").toString()).isEqualTo("{\"name\":\"li\"}");
    }

    private JsonNode postUser(String body) throws Exception {
        String answer = mockMvc.perform(post("/users").contentType(MediaType.APPLICATION_JSON).content(body))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        // Only the wrapper's data node is returned to the tests.
        return objectMapper.readTree(answer).get("data");
    }

    private static String encrypt(String key, String iv, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        // Standard Base64 must match what the aspect's encryptBase64 produces, or the exact
        // comparison fails.
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
