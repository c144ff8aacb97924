package com.sylatix.app.core;

import com.sylatix.app.core.reporting.logging.Logging;
import com.google.common.base.Strings;
import com.thoughtworks.selenium.DefaultSelenium;
import com.thoughtworks.selenium.Selenium;

import it.sauronsoftware.jave.EncoderException;
import it.sauronsoftware.jave.InputFormatException;
import it.sauronsoftware.jave.Video;
import it.sauronsoftware.jave.VideoAttributes;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.Platform;
import org.openqa.selenium.SeleneseCommandExecutor;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.ie.InternetExplorerDriver;
import org.openqa.selenium.remote.CommandExecutor;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.safari.SafariDriver;
import org.openqa.selenium.support.events.EventFiringWebDriver;
import org.testng.ITestContext;

/**
 * Singleton holding the WebDriver used by the tests, wrapped with an event
 * listener.
 */
public class GlobDriver {
    private static GlobDriver instance = null;
    private WebDriver driver; // Webdriver
    private final Properties properties = new Properties();

    private static final String FOLDER = System.getProperty("user.dir");
    /**
     * Resolved against the working directory. With user.dir "/work" on a "/" system this gives
     * "/work/src/main/resources/com/sylatix/app/core/globmation.properties".
     */
    private static final String PROPERTIES_FILE = FOLDER + System.getProperty("file.separator") + "src"
            + System.getProperty("file.separator") + "main" + System.getProperty("file.separator") + "resources"
            + System.getProperty("file.separator") + "com" + System.getProperty("file.separator") + "sylatix"
            + System.getProperty("file.separator") + "app" + System.getProperty("file.separator") + "core"
            + System.getProperty("file.separator") + "globmation.properties";
    private static final String DEFAULT_SELENIUM_SERVER = "localhost";
    private static final int DEFAULT_SELENIUM_PORT = 4444;
    private static final String DEFAULT_SELENIUM_URL = "http://localhost";

    /**
     * Supported browsers
     */
    private enum browsers {
        EXPLORER, SAFARI, FIREFOX, CHROME, IEXPLORERD, SAFARIRD, FIREFOXRD, CHROMERD
    }

    protected GlobDriver() {
        try {
            getLogger().log(Level.INFO, "Property file: " + PROPERTIES_FILE);
            // If loading fails the properties stay empty. Remote setup then uses its defaults, and
            // every other lookup returns null.
            try (FileInputStream stream = new FileInputStream(PROPERTIES_FILE)) {
                this.properties.load(stream);
            }
        } catch (IOException e1) {
            getLogger().log(Level.WARNING, "Could not read property file");
        }
    }

    /**
     * Returns the active instance of this class. Creates a new instance if it
     * does not exist
     * 
     * @return GlobDriver instance
     */
    public static GlobDriver getInstance() {
        // Created on first use and shared until tearDown clears it.
        if (instance == null) {
            Logging.getInstance().getLogger().log(Level.INFO, "Creating the driver");
            instance = new GlobDriver();
        }
        return instance;
    }

    /**
     * Get the logger instance
     * 
     * @return The logger instance
     */
    public Logger getLogger() {
        return Logging.getInstance().getLogger();
    }

    /**
     * Get the driver
     * 
     * @return WebDriver instance
     */
    public WebDriver getDriver() {
        // Each call builds a new EventFiringWebDriver with a new listener around the same driver.
        // Two calls never return the same object, though both drive the same browser.
        return addListener(driver);
    }

    /**
     * Allows to listen and log all events on the webdriver.
     * 
     * @param wd
     * @return EventFiringWebDriver instance
     */
    private EventFiringWebDriver addListener(WebDriver wd) {
        EventFiringWebDriver eventfirewd = new EventFiringWebDriver(wd);
        // The listener receives the unwrapped driver, not the event-firing wrapper.
        GlobDriverListener eventListener = new GlobDriverListener(wd);
        eventfirewd.register(eventListener);
        return eventfirewd;
    }

    /**
     * Get a firefox driver
     */
    private void setFirefoxDriver() {
        getLogger().log(Level.INFO, "Using firefox");
        driver = new FirefoxDriver();
    }

    /**
     * Get a IE driver
     */
    private void setInternetExplorerDriver() {
        driver = new InternetExplorerDriver();
        getLogger().log(Level.INFO, "Using internet explorer");
    }

    /**
     * Get a Chrome driver
     * 
     * @param context
     */
    private void setChromeDriver(ITestContext context) {
        getLogger().log(Level.INFO, "Using chrome");
        try {
            System.setProperty("webdriver.chrome.driver", this.properties.getProperty("webdriver.chrome.driver"));
        } catch (SecurityException e) {
            getLogger().log(Level.WARNING, e.getMessage());
        } catch (NullPointerException e) {
            getLogger().log(Level.WARNING, e.getMessage());
        } finally {
            // Runs even when the path could not be set. For example, when the key is absent from
            // the properties file, setProperty rejects the null value.
            driver = new ChromeDriver();
        }
    }

    /**
     * Get a remote driver for safari
     */
    private void setSafariDriverRD(ITestContext context) {

        remoteDriverSetup();

        String Selenium_server = System.getProperty("SeleniumServer");
        String Selenium_StartUrl = System.getProperty("SeleniumURL");
        // remoteDriverSetup must run first because it writes the SeleniumServer, SeleniumPort and
        // SeleniumURL system properties read here. Without it parseInt would get a null port and
        // throw.
        int Selenium_port = Integer.parseInt(System.getProperty("SeleniumPort"));
        Selenium sel = new DefaultSelenium(Selenium_server, Selenium_port, "*safari", Selenium_StartUrl);
        CommandExecutor executor = new SeleneseCommandExecutor(sel);

        DesiredCapabilities dc = new DesiredCapabilities();
        driver = new RemoteWebDriver(executor, dc);
        getLogger().log(Level.INFO, "Using safari");
    }

    /**
     * Get a safari driver
     * 
     * @param context
     */
    private void setSafariDriver(ITestContext context) {
        getLogger().log(Level.INFO, "Starting safari");
        if (isSupportedPlatform()) {
            driver = new SafariDriver();
            getLogger().log(Level.INFO, "Safari started correctly");
        } else {
            getLogger().log(Level.INFO, "Platform not valid.");
        }
    }

    private static boolean isSupportedPlatform() {
        Platform current = Platform.getCurrent();
        // Only Mac and Windows count. On any other platform setSafariDriver leaves driver unset.
        return Platform.MAC.is(current) || Platform.WINDOWS.is(current);
    }

    /**
     * Setting up the driver using a value from the xmlFile
     */
    public void tearUp(ITestContext context) {

        // this value is set in the xmlFile
        String browser = context.getCurrentXmlTest().getParameter("globdriver.browser");
        int timeout = 30;
        try {
            // A missing parameter also lands in the catch, because Integer.parseInt(null) throws
            // NumberFormatException, so the wait stays at 30 seconds.
            timeout = Integer.parseInt(context.getCurrentXmlTest().getParameter("globdriver.timeout"));
        } catch (NumberFormatException e) {
            getLogger().log(Level.WARNING, "Timeout must be a number in XML Suite");
            getLogger().log(Level.INFO, "Timeout will be 30 as default");
        }
        try {
            switch (browsers.valueOf(String.valueOf(browser))) {
                case CHROME:
                    setChromeDriver(context);
                    break;
                case EXPLORER:
                    setInternetExplorerDriver();
                    break;
                case FIREFOX:
                    setFirefoxDriver();
                    break;
                case SAFARI:
                    setSafariDriver(context);
                    break;
                case CHROMERD:
                    setChromeDriverRD(context);
                    break;
                case IEXPLORERD:
                    setInternetExplorerDriverRD();
                    break;
                case FIREFOXRD:
                    setFirefoxDriverRD();
                    break;
                case SAFARIRD:
                    setSafariDriverRD(context);
                    break;
                default:
                    break;
            }
        } catch (IllegalArgumentException e) {
            // Unknown names rejected by valueOf, and a missing one, end here and start Firefox.
            // NumberFormatException is an IllegalArgumentException, so a failed parse inside one of
            // the setters also ends here.
            getLogger().log(Level.WARNING,
                    "The given browser " + browser + " is not valid. "
                            + "Please use one of the following ones: " + getBrowsers());
            setFirefoxDriver();
        } finally {
            // driver stays null when Safari is requested on a platform other than Mac or Windows.
            // The timeout is applied only once a driver exists.
            if (driver != null) {
                setDriverImplicityTimeout(timeout);
            }
        }
    }

    /**
     * Get a remote driver for IE
     */
    private void setInternetExplorerDriverRD() {

        remoteDriverSetup();

        String Selenium_server = System.getProperty("SeleniumServer");
        String Selenium_StartUrl = System.getProperty("SeleniumURL");
        // Reads the system properties written by remoteDriverSetup just above, so that call must
        // stay first.
        int Selenium_port = Integer.parseInt(System.getProperty("SeleniumPort"));
        Selenium sel = new DefaultSelenium(Selenium_server, Selenium_port, "*iexplore", Selenium_StartUrl);
        CommandExecutor executor = new SeleneseCommandExecutor(sel);

        DesiredCapabilities dc = new DesiredCapabilities();
        driver = new RemoteWebDriver(executor, dc);
        getLogger().log(Level.INFO, "Starting Internet Explorer using RemoteDriver");
    }

    /**
     * Get a remote driver for Chrome
     */
    private void setChromeDriverRD(ITestContext context) {

        remoteDriverSetup();

        String Selenium_server = System.getProperty("SeleniumServer");
        String Selenium_StartUrl = System.getProperty("SeleniumURL");
        // Reads the system properties written by remoteDriverSetup just above, so that call must
        // stay first.
        int Selenium_port = Integer.parseInt(System.getProperty("SeleniumPort"));
        // Setting the driver executable path, if the properties file gives one; the remote server
        // starts Chrome itself
        if (!Strings.isNullOrEmpty(this.properties.getProperty("webdriver.chrome.driver"))) {
            System.setProperty("webdriver.chrome.driver", this.properties.getProperty("webdriver.chrome.driver"));
        }
        Selenium sel = new DefaultSelenium(Selenium_server, Selenium_port, "*googlechrome", Selenium_StartUrl);
        CommandExecutor executor = new SeleneseCommandExecutor(sel);

        DesiredCapabilities dc = new DesiredCapabilities();
        driver = new RemoteWebDriver(executor, dc);
        getLogger().log(Level.INFO, "Starting Chrome using RemoteDriver");
    }

    /**
     * Get a remote driver for Firefox
     */
    private void setFirefoxDriverRD() {

        remoteDriverSetup();
        String Selenium_server = System.getProperty("SeleniumServer");
        String Selenium_StartUrl = System.getProperty("SeleniumURL");
        // Reads the system properties written by remoteDriverSetup just above, so that call must
        // stay first.
        int Selenium_port = Integer.parseInt(System.getProperty("SeleniumPort"));
        Selenium sel = new DefaultSelenium(Selenium_server, Selenium_port, "*firefox", Selenium_StartUrl);
        CommandExecutor executor = new SeleneseCommandExecutor(sel);

        DesiredCapabilities dc = new DesiredCapabilities();
        driver = new RemoteWebDriver(executor, dc);
        getLogger().log(Level.INFO, "Starting Firefox using RemoteDriver");
    }

    /**
     * Add the necessary settings to run the tests in remote driver
     */
    private void remoteDriverSetup() {
        String seleniumServer = DEFAULT_SELENIUM_SERVER;
        String seleniumStartURL = DEFAULT_SELENIUM_URL;
        int seleniumPort = DEFAULT_SELENIUM_PORT;

        // check if it is not empty
        if (!Strings.isNullOrEmpty(this.properties.getProperty("selenium.server"))) {
            seleniumServer = this.properties.getProperty("selenium.server");
        }
        // check if it is not empty. Make sure it is set in the property file
        // to be a number
        if (!Strings.isNullOrEmpty(this.properties.getProperty("selenium.port"))) {
            try {
                // A non-numeric port falls back to 4444. An empty or absent key skips parsing and
                // keeps the default.
                seleniumPort = Integer.parseInt(this.properties.getProperty("selenium.port"));
            } catch (NumberFormatException n) {
                getLogger().log(Level.WARNING, "Invalid port in properties file. Using default");
                seleniumPort = DEFAULT_SELENIUM_PORT;
            }
        }
        // check if it is not empty
        if (!Strings.isNullOrEmpty(this.properties.getProperty("selenium.url"))) {
            seleniumStartURL = this.properties.getProperty("selenium.url");
        }

        getLogger().log(Level.INFO, "Selenium Server: " + seleniumServer);
        getLogger().log(Level.INFO, "Selenium Port: " + seleniumPort);
        getLogger().log(Level.INFO, "Selenium Start URL: " + seleniumStartURL);
        // Published as JVM-wide system properties, which the remote setters read back right after
        // this call.
        System.setProperty("SeleniumServer", seleniumServer);
        System.setProperty("SeleniumPort", String.valueOf(seleniumPort));
        System.setProperty("SeleniumURL", seleniumStartURL);

    }

    /**
     * Takes a screenshot
     * 
     * @param name
     * @param directory
     */
    public void takeScreenshot(String name, String directory) {
        // get the web driver as an take screenshot driver
        File scrFile = ((TakesScreenshot) driver).getScreenshotAs(OutputType.FILE);
        // use of apache commons-io
        File file = new File(directory + name + ".png");
        // The target path is plain concatenation, so directory needs a trailing separator. For
        // example, "shots/" and "login" give "shots/login.png".
        try {
            FileUtils.copyFile(scrFile, file);
        } catch (IOException e) {
            getLogger().log(Level.WARNING, "There is an error saving the screenshot");
        }
    }

    /**
     * Sets the timeout
     * 
     * @param seconds
     */
    public void setDriverImplicityTimeout(int seconds) {
        driver.manage().timeouts().implicitlyWait(seconds, TimeUnit.SECONDS);
    }

    /**
     * Starts the recording process
     * 
     * @param videoName
     * @return the started video, or null if it could not be created
     */
    public Video startVideoRecord(String videoName) {
        getLogger().log(Level.INFO, "Video recording starts: " + videoName);
        Video myVideo = null;
        try {
            myVideo = new Video(FOLDER + System.getProperty("file.separator") + "test-output"
                    + System.getProperty("file.separator") + "images"
                    + System.getProperty("file.separator"), videoName, "avi");
            myVideo.start();
        } catch (Exception e) {
            getLogger().log(Level.WARNING, "Video recording failed, can't start recording");
        }
        // Null when the Video could not be created. If only start() failed, the unstarted object
        // is returned.
        return myVideo;
    }

    /**
     * Stops the recording process
     * 
     * @param myVideo
     */
    public void stopVideoRecord(Video myVideo) {
        getLogger().log(Level.INFO, "Video recording stops");
        // myVideo must not be null, yet startVideoRecord returns null when the Video could not be
        // created.
        myVideo.stop();
        VideoAttributes videoAttr = new VideoAttributes();
        videoAttr.setCodec(this.properties.getProperty("webdriver.video.format"));
        // These parses sit outside the try. A missing or non-numeric frame rate or bit rate throws
        // NumberFormatException to the caller.
        videoAttr.setFrameRate(Integer.parseInt(this.properties.getProperty("webdriver.video.framerate")));
        videoAttr.setBitRate(Integer.parseInt(this.properties.getProperty("webdriver.video.bitrate")));
        try {
            myVideo.generateIn(
                    FOLDER + System.getProperty("file.separator") + "test-output"
                            + System.getProperty("file.separator") + "videos"
                            + System.getProperty("file.separator"), videoAttr);
        } catch (InputFormatException e) {
            getLogger().log(Level.WARNING, "Video recording failed, there is an error with input format");
        } catch (EncoderException e) {
            getLogger().log(Level.WARNING, "Video recording failed, there is an error with the encoder");
            e.printStackTrace();
        } catch (Exception e) {
            getLogger().log(Level.WARNING, "Video recording failed, there is an unknown error");
        } finally {
            getLogger().log(Level.INFO, "Video recording done");
        }

    }

    /**
     * Waits for an specific element using a timeout, if the element does not
     * appear the method will return false
     * 
     * @param locator
     * @param seconds
     */
    public boolean waitForElement(By locator, int seconds) {
        boolean found = true;
        try {
            // A value of 0 becomes 5 seconds. The new implicit wait stays on the driver after this
            // call and applies to every later lookup.
            seconds = (seconds == 0) ? 5 : seconds;
            setDriverImplicityTimeout(seconds);
            GlobDriver.getInstance().getDriver().findElement(locator);
        } catch (NoSuchElementException e) {
            // Only NoSuchElementException means not found. Other WebDriver errors propagate to the
            // caller.
            found = false;
        }
        return found;
    }

    /**
     * Quits the driver and drops the current instance
     */
    public void tearDown() {
        getLogger().log(Level.INFO, "Driver is closing");
        driver.quit();
        // Cleared after quit so the next getInstance builds a fresh instance and reloads the
        // properties file. driver must already be set, which means tearUp has run.
        GlobDriver.instance = null;
    }

    /**
     * Stores the supported browsers
     * 
     * @return the names of the supported browsers
     */
    private ArrayList<String> getBrowsers() {
        ArrayList<String> aux = new ArrayList<>();
        // Names in enum declaration order, used only in the invalid-browser warning.
        for (browsers b : browsers.values()) {
            aux.add(b.name());
        }
        return aux;
    }

    /**
     * Executes a custom JS script
     * 
     * @param script
     */
    public void executeScript(String script) {
        // The cast throws ClassCastException if the driver does not implement JavascriptExecutor.
        JavascriptExecutor js = (JavascriptExecutor) driver;
        js.executeScript(script);
    }
}
