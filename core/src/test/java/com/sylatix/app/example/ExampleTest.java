/*
 * Example test class that starts the shared driver from the suite's parameters before its tests
 * and ends it after them. It records a screen video around a link check.
 */
package com.sylatix.app.example;

import com.sylatix.app.core.GlobDriver;
import com.sylatix.app.core.data.util.Assert;

import it.sauronsoftware.jave.Video;

import org.testng.ITestContext;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * An example of a test using the library, run by example.xml.
 */
public class ExampleTest {
    @BeforeClass
    public void tearUp(ITestContext context) {
        GlobDriver.getInstance().tearUp(context);
    }

    /**
     * The video is named after the test and stopped before the test ends, so that
     * ListenerVideoDelete finds it and drops it when the test passes.
     */
    @Test
    public void linkLeadsToTheOtherPage() {
        Video video = GlobDriver.getInstance().startVideoRecord("linkLeadsToTheOtherPage");
        try {
            ExamplePage page = new ExamplePage();
            page.open();
            Assert.assertContainsText(page.getPageTitle(), "Local page");
            // checkLinkFunctionality only returns a boolean and fails nothing by itself, so its
            // result is asserted here.
            Assert.assertTrue(page.checkLinkFunctionality(page.otherPageLink(), "other.html"));
        } finally {
            // Because this runs in finally, the video is also written when an assertion fails.
            GlobDriver.getInstance().stopVideoRecord(video);
        }
    }

    @AfterClass
    public void tearDown() {
        GlobDriver.getInstance().tearDown();
    }
}
