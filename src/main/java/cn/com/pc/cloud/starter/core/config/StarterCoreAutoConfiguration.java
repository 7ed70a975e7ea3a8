package cn.com.pc.cloud.starter.core.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * 启用自动配置
 *
 */
@Configuration
@ComponentScan(basePackages = {"cn.com.pc.cloud.starter.core"})
public class StarterCoreAutoConfiguration {
}
