/*
 * On a TestNG test failure, logs a screenshot thumbnail link to the report, then captures the
 * screen through GlobDriver; skipped and passed tests do nothing.
 */
package com.sylatix.app.core.reporting;

import com.sylatix.app.core.GlobDriver;

import java.util.logging.Level;

import org.testng.ITestResult;
import org.testng.Reporter;
import org.testng.TestListenerAdapter;

public class ListenerScreenshot extends TestListenerAdapter {

    @Override
    public void onTestFailure(ITestResult result) {
        GlobDriver.getInstance().getLogger().log(Level.INFO, "Taking screenshot on failure");
        // Attaches the following Reporter.log output to the failing test's result.
        Reporter.setCurrentTestResult(result);
        Reporter.log("<a href='"
                + "../screenshots/" + result.getName() + ".png"
                + "' >" + "<img src='"
                + "../screenshots/" + result.getName() + ".png"
                + "' width='200' height='200'/>" + "</a>"
                + "</br> " + result.getName());
        // Saves under ./test-output/screenshots/, while the link uses ../screenshots/, so the
        // report page must sit one folder below test-output.
        GlobDriver.getInstance()
        .takeScreenshot(result.getName(), "./test-output/screenshots/");
    }

    @Override
    public void onTestSkipped(ITestResult result) {
        // not implemented
    }

    @Override
    public void onTestSuccess(ITestResult result) {
        // not implemented
    }

}
