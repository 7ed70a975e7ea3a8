/*
 * Holds a per-thread map of user context values behind one lazily created shared instance; callers
 * set the map, read it or its user_name entry, then clear it so later work on the same thread does
 * not see it.
 */
package cn.com.pc.cloud.starter.core.utils;

import cn.hutool.core.map.MapUtil;

import java.util.Map;
import java.util.Optional;

/**
 * UserContextHolder
 **/
public class UserContextHolderUtils {

    //threadlocal
    private ThreadLocal<Map<String, String>> threadLocal = new ThreadLocal<>();

    private UserContextHolderUtils() {
    }

    public static UserContextHolderUtils getInstance() {
        return SingletonHolder.sInstance;
    }

    private static class SingletonHolder {
        private static final UserContextHolderUtils sInstance = new UserContextHolderUtils();
    }

    public void setContext(Map<String, String> map) {
        threadLocal.set(map);
    }

    public Map<String, String> getContext() {
        return threadLocal.get();
    }

    public String getUsername() {
        // With no map set, an empty map is used instead, so the result is null rather than an
        // exception.
        return Optional.ofNullable(threadLocal.get()).orElse(MapUtil.newHashMap()).get("user_name");
    }

    public void clear() {
        threadLocal.remove();
    }
}
