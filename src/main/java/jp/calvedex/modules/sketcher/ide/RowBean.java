package jp.calvedex.modules.sketcher.ide;

/** This Bean holds the number and data of a table row */

public class RowBean {
	/**
	 * -1 means no row number has been set.
	 */
	private int row = -1;
	private Object[] rowData;

	/**
	* Constructor
	*
	* @param rowIndex
	* The number of the row the be changed
	* @param values
	* The row data
	*/
	public RowBean(int rowIndex, Object[] values) {

		// Set row
		row = rowIndex;

		// Set rowData
		rowData = new Object[values.length];
		// Values are copied into a new array, so later writes to the caller's array do not reach
		// this bean. The copy is shallow.
		for (int i = 0; i < values.length; i++) {
			rowData[i] = values[i];
		}

	}

	/**
	* Gets the number of this row
	*
	* @return The number of this row or -1 if no row number has been defined
	*/
	public int getRow() {
		return row;
	}

	/**
	* Sets the number of this row
	*
	* @param rowIndex
	* Row number
	*/
	public void setRow(int rowIndex) {
		this.row = rowIndex;
	}

	/**
	* Gets the row data
	*
	* @return The row data
	*/
	public Object[] getRowData() {
		return this.rowData;
	}

	/**
	* Sets the row data
	*
	* @param values
	* The row data
	*/
	public void setRowData(Object[] values) {
		// Writes into the existing array. A longer values array throws
		// ArrayIndexOutOfBoundsException, and a shorter one leaves the tail unchanged.
		for (int i = 0; i < values.length; i++) {
			rowData[i] = values[i];
		}
	}

}
