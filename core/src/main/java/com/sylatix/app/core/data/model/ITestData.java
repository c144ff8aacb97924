/*
 * Declares an ordered collection of key/value test data elements, which can be added singly or as
 * string pairs and read back as a list or as a key-to-value map.
 */
package com.sylatix.app.core.data.model;

import com.sylatix.app.core.data.model.impl.TestDataElementImpl;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Interface representing a list of test data
 * 
 */
public interface ITestData {

	public void addElementData(TestDataElementImpl element);
	
	public void addElementData(String key, String val);
	
	public LinkedList<TestDataElementImpl> getListElement();
	
	public void setListElement(LinkedList<TestDataElementImpl> listElement);
	
	public HashMap<String,String> getHashMapElment();
	
}
