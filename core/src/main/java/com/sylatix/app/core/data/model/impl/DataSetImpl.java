package com.sylatix.app.core.data.model.impl;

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
        // The caller's array is kept by reference, not copied, so later edits to it are visible
        // through getData.
        this.data = data;
        this.performanceLogging = performanceLogging;
    }

    public String getId() {
        return id;
    }

    public Object[] getData() {
        // Returns that same array, so writes by the caller change this data set.
        return data;
    }

    public boolean isPerformanceLogging() {
        return performanceLogging;
    }

}
