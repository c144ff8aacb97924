package com.sylatix.app.core.data.model;

/**
 * Interface that represents a set of data
 */
public interface IDataSet {

    /**
     * Returns data set name
     */    
    public String getId();
    
    /**
     * Return data passed to test
     */
    public Object[] getData();
    
    /**
     * Return if data should be logged in performance file
     */
    public boolean isPerformanceLogging();
    
}
