package com.sylatix.app.core.data.impl;

import com.sylatix.app.core.data.model.IDataSet;

/**
 * Implementation of the interface IDataSet. Represents a set of data, 
 * having an id, an array of objects representing each data set to use, and a boolean 
 * value indicating if it's going to be logged or not.
 * 
 */
public class DataSetImpl implements IDataSet {
    private final String id;
    private final Object[] data;
    /**
     * Not final, but nothing in this class changes it after construction.
     */
    private boolean performanceLogging;

    /**
     * Constructor.
     * Initializes the data set specifying the id, the object array of data, and the boolean 
     * value for logging.
     * @param id String containing the id
     * @param data Object[] containing the data set
     * @param performanceLogging Boolean containing the flag indicating if its logged
     */
    public DataSetImpl(String id, Object[] data, boolean performanceLogging){
        this.id = id;
        // The array reference is stored as given, not copied, so changes the caller makes to it
        // later show through getData.
        this.data = data;
        this.performanceLogging = performanceLogging;
    }

    /**
     * Returns the id
     */
    public String getId() {
        return id;
    }

    /**
     * Returns the data set
     */
    public Object[] getData() {
        return data;
    }

    /**
     * Returns true if its being logged
     */
    public boolean isPerformanceLogging() {
        return performanceLogging;
    }

}
