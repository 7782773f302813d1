package jp.calvedex.modules.sketcher.ide;

import java.util.Vector;

/**
 * Keeps, for each edited row of a ResultsModel, the values it had before its first edit and its
 * latest values, as RowBeans in parallel order.
 */
public class OriginalRowsContainer {
	Vector originalRows = new Vector();
	Vector changedRows = new Vector();

	/**
	* Records an edit of a row. A row edited before keeps its first original values and takes
	* the new changed values.
	*/
	public void add(int row, Object[] originalValues, Object[] changedValues) {
		for (int i = 0; i < changedRows.size(); i++) {
			RowBean changedRow = (RowBean) changedRows.elementAt(i);
			if (changedRow.getRow() == row) {
				changedRow.setRowData(changedValues);
				return;
			}
		}
		originalRows.addElement(new RowBean(row, originalValues));
		changedRows.addElement(new RowBean(row, changedValues));
	}

	public Object[] getOriginalRowsAllArray() {
		return originalRows.toArray();
	}

	public Object[] getChangedRowsAllArray() {
		return changedRows.toArray();
	}

	public int[] getChangedRowsIndexArray() {
		int[] indexes = new int[changedRows.size()];
		for (int i = 0; i < indexes.length; i++) {
			indexes[i] = ((RowBean) changedRows.elementAt(i)).getRow();
		}
		return indexes;
	}

	public void removeAllElements() {
		originalRows.removeAllElements();
		changedRows.removeAllElements();
	}
}
