/*
 * Starts GlobDriver with chosen browser and timeout parameters. The tests check how tearUp reports
 * bad values, how it falls back, and whether it can drive Chrome through a Selenium server. Each
 * test asserts on log messages that a LogRecorder collected and closed before the checks.
 */
package com.sylatix.app.core;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertThrows;
import static org.testng.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.server.RemoteControlConfiguration;
import org.openqa.selenium.server.SeleniumServer;
import org.testng.ITestContext;
import org.testng.annotations.Test;

/**
 * tearUp with the browser and timeout a suite sets.
 */
public class TearUpTest {

    private GlobDriver tearUp(ITestContext context, String browser, String timeout) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("globdriver.browser", browser);
        parameters.put("globdriver.timeout", timeout);
        // setParameters replaces the parameters of the whole current XmlTest, which tearUp then
        // reads from the context.
        context.getCurrentXmlTest().setParameters(parameters);
        GlobDriver glob = GlobDriver.getInstance();
        glob.tearUp(context);
        return glob;
    }

    @Test
    public void nonNumericTimeoutKeepsThirtySeconds(ITestContext context) {
        LogRecorder log = new LogRecorder();
        // "soon" is not a number, so tearUp logs both messages and keeps 30 as the timeout, and
        // the driver still loads the page.
        GlobDriver glob = tearUp(context, "CHROME", "soon");
        log.close();
        assertTrue(log.messages.contains("Timeout must be a number in XML Suite"));
        assertTrue(log.messages.contains("Timeout will be 30 as default"));
        glob.getDriver().get(GlobDriverTest.PAGE);
        assertEquals(glob.getDriver().getTitle(), "Local page");
        // Ending the driver lets the next test start a new one.
        glob.tearDown();
    }

    @Test
    public void unknownBrowserNamesTheValidOnesThenFallsBackToFirefox(ITestContext context) {
        LogRecorder log = new LogRecorder();
        // No Firefox that Selenium 2.25 can drive is installed here, so the fallback fails.
        assertThrows(WebDriverException.class, () -> tearUp(context, "OPERA", "10"));
        log.close();
        // The valid names are listed in this order, the local browsers first and then their RD
        // variants. The unknown name then falls back to Firefox.
        assertTrue(log.messages.contains("The given browser OPERA is not valid. Please use one of the following ones: "
                + "[EXPLORER, SAFARI, FIREFOX, CHROME, IEXPLORERD, SAFARIRD, FIREFOXRD, CHROMERD]"));
        assertTrue(log.messages.contains("Using firefox"));
    }

    @Test
    public void safariOnLinuxStartsNoDriver(ITestContext context) {
        LogRecorder log = new LogRecorder();
        // No driver starts, so nothing is torn down afterwards.
        tearUp(context, "SAFARI", "10");
        log.close();
        assertTrue(log.messages.contains("Platform not valid."));
        assertFalse(log.messages.contains("Safari started correctly"));
    }

    @Test
    public void chromeThroughTheSeleniumServer(ITestContext context) throws Exception {
        // Boots a Selenium server on port 4444, the selenium.port of globmation.properties. The
        // site is also served over HTTP so that the remote browser gets an http URL.
        RemoteControlConfiguration config = new RemoteControlConfiguration();
        config.setPort(4444);
        SeleniumServer server = new SeleniumServer(config);
        server.boot();
        // Port 0 lets the system pick a free port, which getAddress reads back for the URL.
        HttpServer site = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        site.createContext("/", exchange -> {
            // The request path is resolved under src/test/resources, so /page.html serves the same
            // page the file-based tests use.
            byte[] page = Files.readAllBytes(Paths.get("src/test/resources", exchange.getRequestURI().getPath()));
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        site.start();
        try {
            // The remote Chrome needs no local driver path.
            Field properties = GlobDriver.class.getDeclaredField("properties");
            properties.setAccessible(true);
            ((Properties) properties.get(GlobDriver.getInstance())).remove("webdriver.chrome.driver");
            GlobDriver glob = tearUp(context, "CHROMERD", "10");
            glob.getDriver().get("http://localhost:" + site.getAddress().getPort() + "/page.html");
            assertEquals(glob.getDriver().getTitle(), "Local page");
            glob.tearDown();
        } finally {
            site.stop(0);
            server.stop();
        }
    }
}
