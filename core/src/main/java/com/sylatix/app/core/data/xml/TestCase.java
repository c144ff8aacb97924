/*
 * Names a test case and holds its data sets, a list that is null until setDataSets is called.
 */
package com.sylatix.app.core.data.xml;

import java.util.ArrayList;

public class TestCase {

	private String name;
	private ArrayList<DataSet> dataSets;

	public TestCase(String theName) {
		this.name = theName;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public ArrayList<DataSet> getDataSets() {
		return dataSets;
	}

	public void setDataSets(ArrayList<DataSet> theDataSets) {
		this.dataSets = theDataSets;
	}

	public String getName() {
		return name;
	}

	public void setName(String theName) {
		this.name = theName;
	}
}
