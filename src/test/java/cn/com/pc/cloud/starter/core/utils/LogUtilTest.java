/*
 * Checks that setLogInfo returns a 32-character id without hyphens and keeps it, together with the
 * record id, for the calling thread only. A pool thread sees null.
 */
package cn.com.pc.cloud.starter.core.utils;

import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class LogUtilTest {

    @Test
    void logIdBelongsToTheThreadThatSetIt() throws Exception {
        String logId = LogUtil.setLogInfo("record-1");
        assertThat(logId).hasSize(32).doesNotContain("-");
        assertThat(LogUtil.getLogId()).isEqualTo(logId);
        assertThat(LogUtil.getRecordId()).isEqualTo("record-1");
        assertThat(CompletableFuture.supplyAsync(LogUtil::getLogId).get()).isNull();
    }
}
