/*
 * Keeps a per-thread pair of a generated log id and a caller-supplied record id, so later code on
 * the same thread can read both without passing them along. Until setLogInfo runs on a thread,
 * both getters return null.
 */
package cn.com.pc.cloud.starter.core.utils;

import cn.hutool.core.util.IdUtil;

public class LogUtil {

    //日志信息
    public static class LogInfo {

        private final String logId;

        private final String recordId;

        public String getLogId() {
            return logId;
        }
        public String getRecordId() {
            return recordId;
        }

        public LogInfo(String logId, String recordId) {
            this.logId = logId;
            this.recordId = recordId;
        }
    }

    // 日志信息
    private static final ThreadLocal<LogInfo> LOG_INFO_THREAD_LOCAL = new ThreadLocal<>();


    public static String setLogInfo(String recordId){
        // Dashes are stripped from a random UUID, giving a 32-character id; each call replaces the
        // thread's earlier pair.
        String logId = IdUtil.randomUUID().replace("-", "");
        LOG_INFO_THREAD_LOCAL.set(new LogInfo(logId,recordId));
        return logId;
    }

    public static String getLogId() {
        LogInfo logInfo = LOG_INFO_THREAD_LOCAL.get();
        return logInfo == null ? null : logInfo.getLogId();
    }

    public static String getRecordId(){
        LogInfo logInfo = LOG_INFO_THREAD_LOCAL.get();
        return logInfo == null ? null : logInfo.getRecordId();
    }
}
