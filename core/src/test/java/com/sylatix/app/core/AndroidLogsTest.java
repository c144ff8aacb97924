/*
 * Checks that a record published to Selenium's LoggingHandler appears among the "driver" entries
 * of AndroidLogs, while the "browser" type has none.
 */
package com.sylatix.app.core;

import static org.testng.Assert.assertTrue;

import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.openqa.selenium.android.library.AndroidLogs;
import org.openqa.selenium.logging.LogEntry;
import org.openqa.selenium.logging.LoggingHandler;
import org.testng.annotations.Test;

public class AndroidLogsTest {

    @Test
    public void driverLogsAreTheRecordsOfLoggingHandler() {
        LoggingHandler.getInstance().publish(new LogRecord(Level.INFO, "from the driver"));
        boolean found = false;
        for (LogEntry entry : new AndroidLogs().get("driver")) {
            // The results are ORed over all entries, so the record may sit anywhere among the
            // handler's earlier records.
            found |= entry.getMessage().contains("from the driver");
        }
        assertTrue(found);
        assertTrue(new AndroidLogs().get("browser").getAll().isEmpty());
    }
}
