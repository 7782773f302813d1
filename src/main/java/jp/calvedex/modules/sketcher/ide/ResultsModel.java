package jp.calvedex.modules.sketcher.ide;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Swing table model over a JDBC result set. Each row in dataRows is an Object[] indexed by column.
 */
public class ResultsModel extends AbstractTableModel {
	String dataTypeMapper = "DefaultDataTypeMapper";
	/**
	* column labels, set up by setResultSet
	*/
	String[] columnNames = new String[0];
	/**
	* SQL types of the columns
	*/
	int[] columnTypes = new int[0];
	String[] columnTypeNames = new String[0];
	/**
	* the rows of the table, each an Object[]
	*/
	Vector dataRows = new Vector();
	/**
	* dataChanged's Accessor methods: To find out if data has changed.
	*/
	boolean dataChanged = false;
	/**
	* when a cell is edited the setValueAt method stores the original rows here
	*/
	OriginalRowsContainer originalRows;
	/**
	* the table name used in the queries
	*/
	String tableName;
	Object[] columnTypeArray;
	/**
	* the number of rows setResultSet loaded
	*/
	int originalRowsCount = 0;

	public ResultsModel() {
		super();
	}

	/**
	* This method is used to change the table data model. Causes a
	* tableChanged() event. A database error leaves an empty table and is thrown on.
	*/

	public void setResultSet(ResultSet results) throws SQLException {
		// Resetting the edit state first keeps edits made to the previous result out of the new
		// one.
		dataChanged = false;
		originalRows = null;
		// A null result set leaves a table with zero columns and zero rows.
		if (results == null) {
			columnNames = new String[0];
			dataRows.clear();
			originalRowsCount = 0;
			fireTableChanged(null);
			return;
		}
		try {
			ResultSetMetaData metadata = results.getMetaData();
			int columns = metadata.getColumnCount();
			tableName = metadata.getTableName(columns);
			System.out.println(tableName);
			columnNames = new String[columns];
			columnTypes = new int[columns];
			columnTypeNames = new String[columns];
			// The name kept is the table of the first column.
			tableName = metadata.getTableName(1);
			// JDBC columns count from 1 and the arrays from 0, so array index i holds column i +
			// 1.
			for (int i = 0; i < columns; i++) {
				columnNames[i] = metadata.getColumnLabel(i + 1);
				columnTypes[i] = metadata.getColumnType(i + 1);
				columnTypeNames[i] = metadata.getColumnTypeName(i + 1);
			}

			// Rows and column types are replaced before the event fires, so listeners read the new
			// data.
			dataRows = PostgreSQLDataObject.processToDataRows(results);
			originalRowsCount = dataRows.size();
			columnTypeArray = PostgreSQLDataObject.processToColumnTypeArray(
					columnTypes, columnTypeNames);
			fireTableChanged(null);
		} catch (SQLException sqle) {
			System.err.println(sqle);
			setResultSet(null);
			throw sqle;
		}
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		if (dataRows == null) {
			return 0;
		} else {
			return dataRows.size();
		}
	}

	public Object getValueAt(int row, int column) {
		return ((Object[]) dataRows.elementAt(row))[column];
	}

	public String getColumnName(int column) {
		// A null label is shown as "No Names".
		return (columnNames[column] == null) ? "No Names" : columnNames[column];
	}

	/**
	* As you can see, this table model does update. And updates the OriginalRows
	* object.
	*/
	public void setValueAt(Object value, int row, int column) {
		dataChanged = true;
		// keeps the old and new data for the update
		if (originalRows == null) {
			originalRows = new OriginalRowsContainer();
		}
		// copy the data before the update
		int columnCount = ((Object[]) dataRows.elementAt(row)).length;
		Object[] copyRows = new Object[columnCount];
		for (int i = 0; i < columnCount; i++) {
			copyRows[i] = ((Object[]) dataRows.elementAt(row))[i];
		}
		((Object[]) dataRows.elementAt(row))[column] = value;
		// The live row array is passed as the new values.
		originalRows.add(row, copyRows, ((Object[]) dataRows.elementAt(row)));
		// notify listeners
		fireTableChanged(null);
	}

	/**
	 * Every cell is editable.
	 */
	public boolean isCellEditable(int row, int column) {
		return true;
	}

	public Class getColumnClass(int c) {
		// Needs setResultSet to have filled columnTypeArray. The column class is the runtime class
		// of that element.
		return columnTypeArray[c].getClass();
	}

	/**
	* dataTypeMapper's Accessor methods.
	*/
	public String getDataTypeMapper() {
		return dataTypeMapper;
	}

	public void setDataTypeMapper(String mapper) {
		dataTypeMapper = mapper;
	}

	/**
	* Saves data back to database; not supported here.
	*/
	public boolean save() {
		// Always reports failure.
		return false;
	}

	/**
	* dataChanged's Accessor methods. Is dataChanged.
	*/
	public boolean getDataChanged() {
		return dataChanged;
	}

	public void setDataChanged(boolean changed) {
		dataChanged = changed;
	}

	/**
	* originalRows's Accessor methods.
	*/
	public OriginalRowsContainer getOriginalRows() {
		return originalRows;
	}

	/**
	* columnNames's Accessor methods. Set up by setResultSet
	*/
	public String[] getColumnNames() {
		return columnNames;
	}

	/**
	* The number of rows setResultSet loaded
	*/
	public int getOriginalRowsCount() {
		return originalRowsCount;
	}

	/**
	* The number of rows now in the table, added rows included
	*/
	public int getCurrentRowsCount() {
		return getRowCount();
	}

	public Object[] getRowDataAtIndex(int row) {
		return (Object[]) dataRows.elementAt(row);
	}

	/**
	* Appends an empty row at the end of the table.
	*/
	public void addNewRow() {
		dataRows.addElement(new Object[columnNames.length]);
		fireTableRowsInserted(dataRows.size() - 1, dataRows.size() - 1);
	}
}
