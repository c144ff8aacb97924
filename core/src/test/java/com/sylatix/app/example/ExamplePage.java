/*
 * Page object for the example test. It opens the local test page and finds its link through the
 * shared GlobDriver, so GlobDriver's tearUp must have run first.
 */
package com.sylatix.app.example;

import com.sylatix.app.core.GlobDriver;
import com.sylatix.app.core.GlobPage;

import java.io.File;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * Page object of the example: the local page shipped with the tests.
 */
public class ExamplePage extends GlobPage {
    private static final String URL = new File("src/test/resources/page.html").toPath().toUri().toString();

    public void open() {
        GlobDriver.getInstance().getDriver().get(URL);
    }

    public WebElement otherPageLink() {
        return GlobDriver.getInstance().getDriver().findElement(By.id("link"));
    }
}
