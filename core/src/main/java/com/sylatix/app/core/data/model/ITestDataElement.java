package com.sylatix.app.core.data.model;

/**
 * Interface representing an element's data for a parameterized test
 * 
 */
public interface ITestDataElement {

	/**
	 * One key and value pair, the unit stored in an ITestData list.
	 */
	public String getKey();

	public void setKey(String key);

	public String getValue();

	public void setValue(String value);

}
