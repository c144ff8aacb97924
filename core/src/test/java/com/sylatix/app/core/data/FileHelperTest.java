/*
 * Checks both ways FileHelper loads a properties file, using globmation.properties, and how each
 * way fails when the file is missing.
 */
package com.sylatix.app.core.data;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.expectThrows;

import com.sylatix.app.core.GlobDriver;
import com.sylatix.app.core.data.util.FileHelper;

import java.io.IOException;

import org.testng.annotations.Test;

public class FileHelperTest {

    @Test
    public void readsPropertiesFromTheClassPath() throws IOException {
        // One call names the file by its full classpath path and the other by a name relative to
        // GlobDriver. Both read selenium.port as 4444.
        assertEquals(FileHelper.readThreadProperties("com/sylatix/app/core/globmation.properties")
                .getProperty("selenium.port"), "4444");
        assertEquals(FileHelper.readProperties(GlobDriver.class, "globmation.properties")
                .getProperty("selenium.port"), "4444");
    }

    @Test
    public void missingFileFails() {
        assertEquals(expectThrows(IOException.class, () -> FileHelper.readThreadProperties("missing.properties"))
                .getMessage(), "missing.properties file not found.");
        // The two fail differently: readThreadProperties throws an IOException naming the file,
        // and readProperties throws a NullPointerException.
        expectThrows(NullPointerException.class, () -> FileHelper.readProperties(GlobDriver.class, "missing.properties"));
    }
}
