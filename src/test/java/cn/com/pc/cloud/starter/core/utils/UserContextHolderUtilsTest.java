/*
 * Checks that the singleton holder's username comes from a per-thread context map under
 * "user_name". The value is unset on other threads and again after clear.
 */
package cn.com.pc.cloud.starter.core.utils;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class UserContextHolderUtilsTest {

    @Test
    void usernameComesFromThisThreadsContext() throws Exception {
        UserContextHolderUtils holder = UserContextHolderUtils.getInstance();
        assertThat(holder.getUsername()).isNull();
        holder.setContext(Collections.singletonMap("user_name", "li"));
        assertThat(UserContextHolderUtils.getInstance().getUsername()).isEqualTo("li");
        // The supplier runs on a common-pool thread, where this thread's context is not visible.
        assertThat(CompletableFuture.supplyAsync(holder::getUsername).get()).isNull();
        holder.clear();
        assertThat(holder.getUsername()).isNull();
    }
}
