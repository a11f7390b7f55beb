/*
 * Carries the logging settings that LogManager hands out: printers, a global tag, an on/off
 * switch, a level, thread and stack-trace formatters, a JSON parser and the console chunk length.
 * A Builder starts from defaults, and the constructor copies each builder field one to one. The
 * printer list is shared, not copied, so the builder, the config and callers of getPrinters all
 * see the same list.
 */
package com.zh.pocket.base.log;

import android.util.Log;

import com.zh.pocket.base.common.impl.StackTraceFormatter;
import com.zh.pocket.base.common.impl.ThreadFormatter;
import com.zh.pocket.base.common.interfaces.JsonParser;
import com.zh.pocket.base.common.interfaces.ObjectFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志框架配置类
 */
@SuppressWarnings("unused")
public class LogConfig {

    private List<LogPrinter> mPrinters;
    private JsonParser mJsonParser;
    private ObjectFormatter<Thread> mThreadFormatter;
    private ObjectFormatter<StackTraceElement[]> mStackTraceFormatter;
    private String mGlobalTag;
    /**
     * 默认控制台可以打印512个字符
     */
    private int maxLength;
    /**
     * 默认是5层
     */
    private int mStackTraceDepth;
    /**
     * 默认是2级别
     */
    private int mLevel;
    /**
     * 默认打印true
     */
    private boolean mIncludeThread;
    /**
     * 默认打印true
     */
    private boolean mEnable;

    /**
     * Public, so a config can also be made from a Builder directly; no field is checked or
     * defaulted here beyond what the Builder set.
     */
    public LogConfig(Builder builder) {
        mGlobalTag = builder.mGlobalTag;
        mEnable = builder.mEnable;
        mIncludeThread = builder.mIncludeThread;
        mLevel = builder.mLevel;
        maxLength = builder.maxLength;
        mStackTraceDepth = builder.mStackTraceDepth;
        mJsonParser = builder.mJsonParser;
        mThreadFormatter = builder.mThreadFormatter;
        mStackTraceFormatter = builder.mStackTraceFormatter;
        mPrinters = builder.mPrinters;
    }

    public String getGlobalTag() {
        return mGlobalTag;
    }

    public JsonParser getJsonParser() {
        return mJsonParser;
    }

    /**
     * 获取log日志的level信息
     */
    public int getLevel() {
        return mLevel;
    }

    /**
     * 获取最大长度
     */
    public int getMaxLength() {
        // ConsolePrinter divides the message length by this value, so it must be above zero.
        return maxLength;
    }

    /**
     * 返回打印类的集合
     */
    public List<LogPrinter> getPrinters() {
        // Returns the stored list itself; adding to or clearing it changes the printers of this
        // config.
        return mPrinters;
    }

    /**
     * 返回堆栈跟踪深度内
     */
    public int getStackTraceDepth() {
        return mStackTraceDepth;
    }

    public ObjectFormatter<StackTraceElement[]> getStackTraceFormatter() {
        return mStackTraceFormatter;
    }

    public ObjectFormatter<Thread> getThreadFormatter() {
        return mThreadFormatter;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public boolean isIncludeThread() {
        return mIncludeThread;
    }

    public static class Builder {
        private List<LogPrinter> mPrinters;
        private ObjectFormatter<StackTraceElement[]> mStackTraceFormatter;
        private ObjectFormatter<Thread> mThreadFormatter;

        private String mGlobalTag;
        private boolean mEnable;
        private boolean mIncludeThread;
        private int mLevel;
        private int maxLength;
        private int mStackTraceDepth;
        private JsonParser mJsonParser;

        public Builder() {
            // Starts empty. addPrinters appends to it, and setPrinters swaps in the caller's list,
            // after which addPrinters appends to that list instead.
            mPrinters = new ArrayList<>();
            mGlobalTag = "POCKET-LOG";
            mEnable = true;
            mIncludeThread = true;
            mLevel = Log.VERBOSE;
            // ConsolePrinter splits longer messages into chunks of this size: a 1100-character
            // message gives 1100 / 512 = 2 full chunks of 512 and a 76-character tail, each
            // printed as its own line.
            maxLength = 512;
            mStackTraceDepth = 5;
            mThreadFormatter = new ThreadFormatter();
            // No JSON parser is set here, so getJsonParser returns null unless setJsonParser is
            // called.
            mStackTraceFormatter = new StackTraceFormatter();
        }

        public Builder addPrinters(LogPrinter logPrinter) {
            mPrinters.add(logPrinter);
            return this;
        }

        /**
         * Each build yields a config bound to this builder's current printer list; building twice
         * gives two configs sharing one list.
         */
        public LogConfig build() {
            return new LogConfig(this);
        }

        public Builder setEnable(boolean enable) {
            mEnable = enable;
            return this;
        }

        public Builder setGlobalTag(String globalTag) {
            mGlobalTag = globalTag;
            return this;
        }

        public Builder setIncludeThread(boolean includeThread) {
            this.mIncludeThread = includeThread;
            return this;
        }

        public Builder setJsonParser(JsonParser jsonParser) {
            this.mJsonParser = jsonParser;
            return this;
        }

        public Builder setLevel(int level) {
            this.mLevel = level;
            return this;
        }

        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public Builder setPrinters(List<LogPrinter> printers) {
            // Replaces the list rather than merging it, so printers added earlier through
            // addPrinters are dropped.
            this.mPrinters = printers;
            return this;
        }

        public Builder setStackTraceDepth(int stackTraceDepth) {
            mStackTraceDepth = stackTraceDepth;
            return this;
        }

        public Builder setStackTraceFormatter(ObjectFormatter<StackTraceElement[]> stackTraceFormatter) {
            mStackTraceFormatter = stackTraceFormatter;
            return this;
        }

        public Builder setThreadFormatter(ObjectFormatter<Thread> threadFormatter) {
            mThreadFormatter = threadFormatter;
            return this;
        }
    }

}
