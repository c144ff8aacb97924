/*
 * Holds a named row of DataObject entries and hands out their values, in list order, as an array
 * or as a fixed-size list.
 */
package com.sylatix.app.core.data.xml;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class DataRow {

	private String name;
	private ArrayList<DataObject> dataObjects;

	public String getName() {
		return name;
	}

	public void setName(String theName) {
		this.name = theName;
	}

	public ArrayList<DataObject> getDataObjects() {
		return dataObjects;
	}

	/**
	 * The list is stored by reference, so later changes the caller makes to it show up in this
	 * row.
	 */
	public void setDataObjects(ArrayList<DataObject> theDataObjects) {
		this.dataObjects = theDataObjects;
	}

	/**
	 * Needs setDataObjects first, or it throws NullPointerException. The array has one slot per
	 * object, in list order.
	 */
	public Object[] getDataObjectsValuesAsArray() {
		Object[] dataValues = new Object[dataObjects.size()];
		int i = 0;
		for (DataObject obj : dataObjects) {
			dataValues[i] = obj.getValue();
			i++;
		}
		return dataValues;
	}

	public Collection<Object> getDataObjectsValuesAsCollection() {
		// Arrays.asList wraps the new array, so calling add or remove on the result throws
		// UnsupportedOperationException.
		return Arrays.asList(getDataObjectsValuesAsArray());
	}
}
