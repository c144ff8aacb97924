/*
 * A java.util.logging Handler that registers itself on the library logger when constructed. It
 * collects the raw, unformatted message of each record until close detaches it, and the tests then
 * assert on that list.
 */
package com.sylatix.app.core;

import com.sylatix.app.core.reporting.logging.Logging;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

/**
 * Keeps the messages logged through Logging until closed.
 */
class LogRecorder extends Handler {
    final List<String> messages = new ArrayList<>();

    LogRecorder() {
        Logging.getInstance().getLogger().addHandler(this);
    }

    @Override
    public void publish(LogRecord record) {
        messages.add(record.getMessage());
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
        Logging.getInstance().getLogger().removeHandler(this);
    }
}
