/*
 * rdsKey joins the full class name, a dot, and the parts separated by underscores.
 */
package cn.com.pc.cloud.starter.core.utils;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class RedisUtilTest {

    @Test
    void keyIsClassNameDotPartsJoinedByUnderscore() {
        assertThat(RedisUtil.rdsKey(RedisUtil.class, "1", "x"))
                .isEqualTo("cn.com.pc.cloud.starter.core.utils.RedisUtil.1_x");
    }
}
