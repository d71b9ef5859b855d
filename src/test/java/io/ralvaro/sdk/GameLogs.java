/*
 * Reads Robolectric's captured log for one tag as newline-joined messages. For Adjust, it polls
 * that log until a given text appears.
 */
package io.ralvaro.sdk;

import org.robolectric.shadows.ShadowLog;

/**
 * What the SDKs wrote to the log in this test.
 */
final class GameLogs {

    static String of(String tag) {
        StringBuilder lines = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.append(item.msg).append('\n');
        }
        return lines.toString();
    }

    // Adjust works on its own threads: its log once it holds the text, or after five seconds.
    static String awaitAdjust(String text) throws InterruptedException {
        // 100 tries 50 ms apart; the log is returned whether or not the text arrived, so the
        // caller's assertion reports a miss.
        for (int i = 0; i < 100 && !of("Adjust").contains(text); i++) {
            Thread.sleep(50);
        }
        return of("Adjust");
    }
}
