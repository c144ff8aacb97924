package com.sylatix.app.core.data.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Utility class for loading properties files from diferent locations.
 * 
 */
public final class FileHelper {

    private FileHelper() {}
    
    /**
     * Initialize Properties object using the current thread's context class loader.
     * 
     * @param fileName
     *            name of the file containing the property
     * @return Properties
     * @throws IOException
     */
    public static Properties readThreadProperties(String fileName) throws IOException {
        Properties props = new Properties();
        // Class loader names are taken from the classpath root and carry no leading slash.
        try (InputStream stream = Thread.currentThread().getContextClassLoader().getResourceAsStream(fileName)) {
            if (stream == null)
                throw new IOException(fileName + " file not found.");
            props.load(stream);
            return props;
        } catch (IOException e) {
            throw new IOException(fileName + " file not found.", e);
        }
    }

    /**
     * Initialize Properties object from classpath
     * 
     * @param clazz
     *            any class under the classpath
     * @param fileName
     *            name of the file
     * @return Properties of the fileName
     */
    public static Properties readProperties(Class<?> clazz, String fileName) {

        Properties props = new Properties();
        // Relative names resolve against clazz's package; a leading slash starts at the
        // classpath root. An absent file makes load throw NullPointerException, outside this
        // catch.
        try (InputStream stream = clazz.getResourceAsStream(fileName)) {
            props.load(stream);
            return props;
        } catch (IOException e) {
            throw new RuntimeException(fileName + " file not found.", e);
        }
    }

}
