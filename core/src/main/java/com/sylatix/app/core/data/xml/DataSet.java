/*
 * Groups a named list of DataRow entries; the list stays null until setDataRows supplies it.
 */
package com.sylatix.app.core.data.xml;

import java.util.ArrayList;
import java.util.List;

public class DataSet {

	private String name;
	private ArrayList<DataRow> dataRows;

	public String getName() {
		return name;
	}

	public void setName(String theName) {
		this.name = theName;
	}

	public List<DataRow> getDataRows() {
		return dataRows;
	}

	public void setDataRows(ArrayList<DataRow> theDataRows) {
		this.dataRows = theDataRows;
	}

	/**
	 * Throws NullPointerException if setDataRows was never called; the result is Object[], not
	 * DataRow[].
	 */
	public Object[] getDataRowsAsArray() {
		return dataRows.toArray();
	}
}
