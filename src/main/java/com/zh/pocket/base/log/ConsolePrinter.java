package com.zh.pocket.base.log;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * 控制台log打印类
 */
@SuppressWarnings("unused")
public class ConsolePrinter implements LogPrinter {

    @Override
    public void print(int priority, @NonNull String tag, @NonNull String msg) {
        int length = msg.length();

        int maxLength = LogManager.getInstance().getConfig().getMaxLength();
        // maxLength must be non-zero or this division throws ArithmeticException. Example: 1100
        // chars with maxLength 512 gives 2 full chunks, then 76 remaining chars.
        int countOfSub = length / maxLength;
        if (countOfSub > 0) {
            int index = 0;
            for (int i = 0; i < countOfSub; i++) {
                Log.println(priority, tag, msg.substring(index, index + maxLength));
                index += maxLength;
            }
            // Prints the tail shorter than maxLength, the 76 chars in the example above. Each
            // chunk is its own log line, so none is cut by the platform's line limit.
            if (index != length) {
                Log.println(priority, tag, msg.substring(index, length));
            }
            return;
        }

        Log.println(priority, tag, msg);
    }

}
