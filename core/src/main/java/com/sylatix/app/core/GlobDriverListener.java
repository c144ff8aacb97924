/*
 * Writes one INFO line to the library logger for each navigation, element search, click, value
 * change and script run that a Selenium event-firing driver reports, and a WARNING line for
 * exceptions. Each callback builds its text from the url, By, element or script it receives. The
 * back and forward callbacks instead read the current URL from the driver given to the
 * constructor, so that must be the driver being navigated. The logger is fetched through Logging
 * on every call, so handlers added to it later, such as the tests' LogRecorder, see every message.
 */
package com.sylatix.app.core;

import com.sylatix.app.core.reporting.logging.Logging;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.events.WebDriverEventListener;

/**
 * Logs every event of the WebDriver it is registered on.
 */
public class GlobDriverListener implements WebDriverEventListener {
    /**
     * Read only by the back and forward callbacks: before the step it yields the page being left,
     * after it the page reached.
     */
    private final WebDriver driver;

    public GlobDriverListener(WebDriver driver) {
        this.driver = driver;
    }

    private Logger getLogger() {
        return Logging.getInstance().getLogger();
    }

    public void beforeNavigateTo(String url, WebDriver wd) {
        getLogger().log(Level.INFO, "Navigating to: " + url);
    }

    public void afterNavigateTo(String url, WebDriver wd) {
        getLogger().log(Level.INFO, "Navigated to: " + url);
    }

    public void beforeNavigateBack(WebDriver wd) {
        getLogger().log(Level.INFO, "Navigating back from: " + driver.getCurrentUrl());
    }

    public void afterNavigateBack(WebDriver wd) {
        getLogger().log(Level.INFO, "Navigated back to: " + driver.getCurrentUrl());
    }

    public void beforeNavigateForward(WebDriver wd) {
        getLogger().log(Level.INFO, "Navigating forward from: " + driver.getCurrentUrl());
    }

    public void afterNavigateForward(WebDriver wd) {
        getLogger().log(Level.INFO, "Navigated forward to: " + driver.getCurrentUrl());
    }

    public void beforeFindBy(By by, WebElement element, WebDriver wd) {
        getLogger().log(Level.INFO, "Finding element: " + by);
    }

    public void afterFindBy(By by, WebElement element, WebDriver wd) {
        // The text uses By's toString, so By.id("link") logs "Found element: By.id: link", the
        // exact string the tests match.
        getLogger().log(Level.INFO, "Found element: " + by);
    }

    public void beforeClickOn(WebElement element, WebDriver wd) {
        getLogger().log(Level.INFO, "Clicking on: " + element);
    }

    public void afterClickOn(WebElement element, WebDriver wd) {
        getLogger().log(Level.INFO, "Clicked on: " + element);
    }

    public void beforeChangeValueOf(WebElement element, WebDriver wd) {
        getLogger().log(Level.INFO, "Changing value of: " + element);
    }

    public void afterChangeValueOf(WebElement element, WebDriver wd) {
        getLogger().log(Level.INFO, "Changed value of: " + element);
    }

    public void beforeScript(String script, WebDriver wd) {
        getLogger().log(Level.INFO, "Running script: " + script);
    }

    public void afterScript(String script, WebDriver wd) {
        getLogger().log(Level.INFO, "Ran script: " + script);
    }

    public void onException(Throwable throwable, WebDriver wd) {
        // Only the message is logged, not the stack trace; a throwable without a message gives
        // "WebDriver exception: null".
        getLogger().log(Level.WARNING, "WebDriver exception: " + throwable.getMessage());
    }
}
