/*
 * Runs GlobDriver's browser helpers against one driver, which is opened once for the class from
 * the suite's parameters, with the local page reloaded before each test. The tests cover listener
 * logging, screenshots, waits, scripts, the GlobPage page object, screen video and the screenshot
 * and video-delete listeners, checking the files written under target and test-output. ffprobe
 * must be on the PATH.
 */
package com.sylatix.app.core;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import com.sylatix.app.core.reporting.ListenerScreenshot;
import com.sylatix.app.core.reporting.ListenerVideoDelete;

import it.sauronsoftware.jave.Video;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.testng.ITestContext;
import org.testng.ITestResult;
import org.testng.Reporter;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * The browser jobs on one Chrome, started from the suite's parameters.
 */
public class GlobDriverTest {
    /**
     * A file: URI resolved against the working directory, so the tests must run from the module
     * folder. It is also compared with getCurrentUrl.
     */
    static final String PAGE = new File("src/test/resources/page.html").toPath().toUri().toString();

    private GlobDriver glob;

    @BeforeClass
    public void tearUp(ITestContext context) {
        glob = GlobDriver.getInstance();
        // Reads the browser and timeout from the suite parameters and starts the driver that every
        // test here shares.
        glob.tearUp(context);
    }

    @BeforeMethod
    public void openPage() {
        glob.getDriver().get(PAGE);
    }

    private WebElement find(String id) {
        return glob.getDriver().findElement(By.id(id));
    }

    /**
     * Codec and number of frames of a video, as ffprobe reads them.
     */
    static String probe(File video) throws Exception {
        // -count_frames makes ffprobe decode the first video stream to count its frames, and
        // csv=p=0 prints only "codec,frames", for example "mpeg4,30".
        Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-count_frames", "-select_streams", "v:0",
                "-show_entries", "stream=codec_name,nb_read_frames", "-of", "csv=p=0", video.getPath()).start();
        return new String(ffprobe.getInputStream().readAllBytes()).trim();
    }

    @Test
    public void getDriverLogsEventsThroughTheListener() {
        LogRecorder log = new LogRecorder();
        // The page is loaded again because the recorder was attached after openPage had already
        // loaded it.
        glob.getDriver().get(PAGE);
        find("link");
        log.close();
        assertTrue(log.messages.contains("Navigated to: " + PAGE), log.messages.toString());
        assertTrue(log.messages.contains("Found element: By.id: link"), log.messages.toString());
    }

    @Test
    public void takeScreenshotWritesPng() throws Exception {
        glob.takeScreenshot("shot", "target/screens/");
        byte[] head = Arrays.copyOf(Files.readAllBytes(new File("target/screens/shot.png").toPath()), 4);
        assertEquals(head, new byte[] { (byte) 0x89, 'P', 'N', 'G' });
    }

    @Test
    public void waitForElementTellsIfItAppears() {
        assertTrue(glob.waitForElement(By.id("link"), 1));
        // An id missing from the page gives false, not an exception, once the timeout of 1 runs
        // out.
        assertFalse(glob.waitForElement(By.id("missing"), 1));
    }

    @Test
    public void executeScriptRunsInThePage() {
        glob.executeScript("document.title = 'changed';");
        assertEquals(glob.getDriver().getTitle(), "changed");
    }

    @Test
    public void pageObjectReadsThePage() {
        GlobPage page = new GlobPage();
        assertEquals(page.getPageTitle(), "Local page");
        assertEquals(page.getTitle(), "Local page");
        assertEquals(page.getCurrentUrl(), PAGE);
        assertTrue(page.getPageSource().contains("Other page"));
        assertTrue(page.checkIfElementIsActive(find("link")));
        assertFalse(page.checkIfElementIsActive(find("disabled")));
    }

    @Test
    public void checkLinkFunctionalityFollowsTheLinkAndComesBack() {
        GlobPage page = new GlobPage();
        // Whether or not the link leads to the expected page, the page object goes back to the
        // start page, as the URL checks after each call show.
        assertTrue(page.checkLinkFunctionality(find("link"), "other.html"));
        assertEquals(page.getCurrentUrl(), PAGE);
        assertFalse(page.checkLinkFunctionality(find("link"), "elsewhere.html"));
        assertEquals(page.getCurrentUrl(), PAGE);
    }

    @Test
    public void videoRecordGivesAnAviOfTheFrames() throws Exception {
        Video video = glob.startVideoRecord("x");
        Thread.sleep(1500);
        // Once stop returns, no frame is captured any more.
        video.stop();
        int frames = video.getImageCounter();
        Thread.sleep(500);
        assertEquals(video.getImageCounter(), frames);
        // Encodes the captured frames into test-output/videos/x.avi and deletes the folder that
        // held them.
        glob.stopVideoRecord(video);
        assertTrue(probe(new File("test-output/videos/x.avi")).matches("mpeg4,[1-9][0-9]*"));
        assertFalse(new File(video.getLocationPath()).exists());
    }

    @Test
    public void listenerScreenshotTakesAndLinksTheScreenshotOfAFailure() {
        ITestResult result = Reporter.getCurrentTestResult();
        // The running test's own result is passed as if it had failed. The listener saves the
        // screenshot and logs an img tag with a path relative to the report folder.
        new ListenerScreenshot().onTestFailure(result);
        String shot = "../screenshots/" + result.getName() + ".png";
        assertTrue(Reporter.getOutput(result).get(0).contains("<img src='" + shot + "'"));
        assertTrue(new File("test-output/screenshots/" + result.getName() + ".png").isFile());
    }

    @Test
    public void listenerVideoDeleteDropsOnlyThePassedTestsVideo() throws Exception {
        ITestResult result = Reporter.getCurrentTestResult();
        File video = new File("test-output/videos/" + result.getName() + ".avi");
        video.getParentFile().mkdirs();
        // An empty file is enough because only its existence is checked. A failure keeps it and a
        // success deletes it.
        video.createNewFile();
        new ListenerVideoDelete().onTestFailure(result);
        assertTrue(video.exists());
        new ListenerVideoDelete().onTestSuccess(result);
        assertFalse(video.exists());
    }

    /**
     * Priority 1 runs this after all the default priority 0 tests, because tearDown ends the
     * shared driver and getInstance then returns a new object.
     */
    @Test(priority = 1)
    public void tearDownLeavesAFreshInstance() {
        glob.tearDown();
        assertTrue(GlobDriver.getInstance() != glob);
    }
}
