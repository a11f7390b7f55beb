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
            StringBuilder sb = new StringBuilder();
            int index = 0;
            for (int i = 0; i < countOfSub; i++) {
                sb.append(msg, index, index + maxLength);
                index += maxLength;
            }
            // Appends the tail shorter than maxLength, the 76 chars in the example above.
            if (index != length) {
                sb.append(msg, index, length);
            }
            // The chunks are rejoined with no separator, so the message printed equals the
            // original text.
            msg = sb.toString();
        }

        Log.println(priority, tag, msg);
    }

}
