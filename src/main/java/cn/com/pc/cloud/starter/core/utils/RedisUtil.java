/*
 * Builds cache keys from a class's full name plus joined key parts, and names common expiry
 * lengths in seconds.
 */
package cn.com.pc.cloud.starter.core.utils;

public class RedisUtil {

    public static class CacheTime {
        public static final int ONE_MINUTES = 60;
        public static final int TWO_MINUTES = 120;
        public static final int TEN_MINUTES = 600;
        public static final int HALF_HOUR = 1800;
        public static final int ONE_HOUR = 3600;
        public static final int ONE_HALF_HOUR = 5400;
        public static final int TWO_HOUR = 7200;
        public static final int SEVEN_DAY = 604800;
    }

    /**
     * Example: rdsKey(Foo.class, "a", "b") in package p gives "p.Foo.a_b"; with no parts the key
     * ends in a dot.
     */
    public static String rdsKey(Class clazz, String... key){
        return clazz.getName() + "." + String.join("_", key);
    }
}
