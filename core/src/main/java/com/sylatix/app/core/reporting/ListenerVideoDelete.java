/*
 * Deletes the recorded video of each passed TestNG test, so videos remain for tests that did not
 * pass.
 */
package com.sylatix.app.core.reporting;

import com.sylatix.app.core.GlobDriver;

import java.io.File;
import java.util.logging.Level;

import org.testng.ITestResult;
import org.testng.TestListenerAdapter;

public class ListenerVideoDelete extends TestListenerAdapter {

    @Override
    public void onTestSuccess(ITestResult result) {
        String videoName = "test-output/videos/" + result.getName() + ".avi";
        // delete returns false when no video exists, so nothing is logged then.
        boolean deleted = new File(videoName).delete();
        if (deleted) {
            GlobDriver.getInstance().getLogger().log(Level.INFO, "Deleting success video: ");
        }
    }

}
