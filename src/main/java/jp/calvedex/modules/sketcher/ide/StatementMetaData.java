package jp.calvedex.modules.sketcher.ide;

/** Holds a table name and whether a result set is updatable. */

public class StatementMetaData {
	/**
	 * Both defaults are overwritten by the only constructor, so tableName is null if a null is
	 * passed in.
	 */
	boolean isUpdatable = false;
	String tableName = "";

	/**
	* Constructor
	*/
	public StatementMetaData(String tableName, boolean isUpdatable) {
		this.tableName = tableName;
		this.isUpdatable = isUpdatable;
	}

	/**
	* Returns the table name
	*
	* @return tableName
	*/
	public String getTableName() {
		return this.tableName;
	}

	/**
	* Returns the isUpdatable flag
	*
	* @return isUpdatable
	*/
	public boolean getIsUpdatable() {
		return this.isUpdatable;
	}

	/**
	* Set table name
	*
	* @param tableName
	*/
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/**
	* Set the isUpdatable flag
	*
	* @param isUpdatable
	*/
	public void setIsUpdatable(boolean isUpdatable) {
		this.isUpdatable = isUpdatable;
	}

}
