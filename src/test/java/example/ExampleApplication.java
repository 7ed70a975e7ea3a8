package example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 示例应用: 在 cn.com.pc.cloud.starter.core 之外, 只经 spring.factories 引入 starter
 */
@SpringBootApplication
public class ExampleApplication {

    public static void main(String[] args) {
        // The example package lies outside the starter's package, so its beans come only from
        // auto-configuration.
        SpringApplication.run(ExampleApplication.class, args);
    }
}
