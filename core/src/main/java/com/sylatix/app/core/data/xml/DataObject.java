/*
 * Holds one mutable name/value string pair; fields left unset by the shorter constructors stay
 * null.
 */
package com.sylatix.app.core.data.xml;

public class DataObject {

	private String name;
	private String value;

	public DataObject() {
	}

	public DataObject(String theName) {
		this.name = theName;
	}

	public DataObject(String theName, String theValue) {
		this.name = theName;
		this.value = theValue;
	}

	public String getName() {
		return name;
	}

	public void setName(String theName) {
		this.name = theName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String theValue) {
		this.value = theValue;
	}

	@Override
	public String toString() {
		// Unset fields print as null, e.g. new DataObject("id") gives "id: null".
		return getName() + ": " + getValue();
	}
}
