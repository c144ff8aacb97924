package com.sylatix.app.core;

import org.openqa.selenium.Alert;
import org.openqa.selenium.NoAlertPresentException;
import org.openqa.selenium.UnhandledAlertException;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;
import org.testng.Reporter;

/**
 * Base Page
 * 
 * Inherit from this class to have built-in logging in all Page Objects
 */
public class GlobPage {
    /**
     * Generic functions that all pages can use.
     * 
     */
    public String getPageTitle() {
        return GlobDriver.getInstance().getDriver().getTitle();
    }

    public String getCurrentUrl() {
        return GlobDriver.getInstance().getDriver().getCurrentUrl();
    }

    public String getPageSource() {
        return GlobDriver.getInstance().getDriver().getPageSource();
    }

    public void takeScreenshot(String name, String directory) {
        GlobDriver.getInstance().takeScreenshot(name, directory);
    }

    /**
     * Checks to see if an element is displayed and enabled. Returns true if is
     * active, false otherwise
     * 
     * @param element
     * @return
     */
    protected boolean checkIfElementIsActive(WebElement element) {
        // isEnabled is queried only when the element is displayed.
        return element.isDisplayed() && element.isEnabled();
    }

    public String getTitle() {
        return GlobDriver.getInstance().getDriver().getTitle();
    }

    /**
     * Checks if the link allows the tester to go to the desired URL
     * 
     * @param link
     * @param destinationUrl
     * @return
     */
    public boolean checkLinkFunctionality(WebElement link, String destinationUrl) {
        boolean rulesStatus = false;
        try {
            link.click();
            // A fixed 5-second pause lets the navigation started by the click finish before the
            // URL is read.
            Thread.sleep(5000);
            // This is a substring match, so destinationUrl "/rules" passes for any URL that
            // contains it.
            rulesStatus = getCurrentUrl().contains(destinationUrl);
            System.out.println("rules status: " + rulesStatus + " - " + getCurrentUrl() + " - " + destinationUrl);
        } catch (UnhandledAlertException e) {
            try {
                Alert alert = GlobDriver.getInstance().getDriver().switchTo().alert();
                alert.accept();
                Reporter.log("Accepting security alert");
            } catch (NoAlertPresentException e1) {
                e1.printStackTrace();
            }
            // An alert after the click counts as success once it is accepted or is already gone.
            rulesStatus = true;
            e.printStackTrace();
        } catch (WebDriverException e) {
            e.printStackTrace();
            rulesStatus = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Returns to the starting page after every handled outcome. An interrupted sleep also
        // reaches this line, with false.
        GlobDriver.getInstance().getDriver().navigate().back();
        return rulesStatus;
    }

}
