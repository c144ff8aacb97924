/*
 * Holds test data as a JAXB-bound, insertion-ordered list of key/value elements under a testData
 * root element. Elements are appended either ready-made or built from a key and a value. The list
 * can be replaced whole or flattened into a new map.
 */
package com.sylatix.app.core.data.model.impl;

import com.sylatix.app.core.data.model.ITestData;

import java.util.HashMap;
import java.util.LinkedList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Implementation of the interface ITestData
 * 
 */
@XmlRootElement(name = "testData")
@XmlAccessorType(XmlAccessType.NONE)
public class TestDataImpl implements ITestData {

    //Secuencial List to get Elements
    @XmlElement(name = "element")
    private LinkedList<TestDataElementImpl> listElement = new LinkedList<TestDataElementImpl>();
    
    public void TestDataImple(){
    }
    
    public void addElementData(TestDataElementImpl element){
        //add element to list
        listElement.add(element);
    }

    public void addElementData(String key, String val){
    	TestDataElementImpl element = new TestDataElementImpl();
        element.setKey(key);
        element.setValue(val);
        listElement.add(element);
    }

    public LinkedList<TestDataElementImpl> getListElement() {
        return listElement;
    }

    /**
     * The given list is stored by reference, so later additions through this object also show up
     * in the caller's list.
     */
    public void setListElement(LinkedList<TestDataElementImpl> listElement) {
        this.listElement = listElement;
    }
    
    public HashMap<String,String> getHashMapElment(){
        final HashMap<String,String> tempMap = new HashMap<String,String>();     
        //for Loop to add elements to Map
        for (final TestDataElementImpl element : listElement) {
            // HashMap.put keeps the last value for a repeated key, so elements (a,1) then (a,2)
            // give {a=2}. The map is rebuilt on every call, so editing it leaves the list
            // unchanged.
            tempMap.put(element.getKey(), element.getValue());
        }
        //Return Map with String keys & String values
        return tempMap;
    }
}
