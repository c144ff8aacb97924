/*
 * Lazily creates one shared holder of the java.util.logging Logger named "com.sylatix.app.core",
 * through which the library logs. getInstance builds it on the first call and returns that same
 * object afterwards.
 */
package com.sylatix.app.core.reporting.logging;

import java.util.logging.Logger;

/**
 * Singleton holding the logger of the library.
 */
public class Logging {
    private static Logging instance = null;
    private final Logger logger = Logger.getLogger("com.sylatix.app.core");

    protected Logging() {
    }

    /**
     * Returns the active instance of this class. Creates a new instance if it
     * does not exist
     * 
     * @return Logging instance
     */
    public static Logging getInstance() {
        if (instance == null) {
            instance = new Logging();
        }
        return instance;
    }

    /**
     * Get the logger instance
     * 
     * @return The logger instance
     */
    public Logger getLogger() {
        return logger;
    }
}
