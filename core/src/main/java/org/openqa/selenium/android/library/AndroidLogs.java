/*
 * Answers Selenium log requests: "driver" returns LoggingHandler's records, and any other type
 * yields empty entries.
 */
package org.openqa.selenium.android.library;

import com.google.common.collect.Lists;

import org.openqa.selenium.logging.LogEntries;
import org.openqa.selenium.logging.LogEntry;
import org.openqa.selenium.logging.LoggingHandler;
import org.openqa.selenium.logging.Logs;

public class AndroidLogs implements Logs {

  @Override
  public LogEntries get(String logType) {
    // A null logType gives the empty result rather than throwing.
    if ("driver".equals(logType)) {
      return new LogEntries(LoggingHandler.getInstance().getRecords());
    }

    return new LogEntries(Lists.<LogEntry>newArrayList());
  }
}
