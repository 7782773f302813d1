/*
 * Builds a Swing window that opens one JDBC connection at startup, runs the SQL typed into a text
 * area and shows any result set in a table backed by ResultsModel. Edits made in that table are
 * written back as per-row UPDATE, INSERT or DELETE statements built by PostgreSQLDataObject. Those
 * statements use the table and column names taken from the last query that returned rows. The
 * button handlers in SQLBtnAction append messages to a shared status buffer and then call
 * executeSQL. That call re-runs the query in the text area, reloads the table and moves the buffer
 * into the status area. tableChanged turns on the update button once the model reports changed
 * data, and delete refuses to run while such changes are pending.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import jp.calvedex.modules.sketcher.ide.OriginalRowsContainer;
import jp.calvedex.modules.sketcher.ide.ResultsModel;
import jp.calvedex.modules.sketcher.ide.RowBean;

/**
 * InteractiveSQL
 * <p/>
 * This application provides an interactive JDBC SQL command line.
 *
 * @see ResultsModel
 */
public class InteractiveSQL extends JFrame implements ActionListener, TableModelListener {
    /**
     * Re-read on every executeSQL call, so the update, add-then-update and delete paths re-run
     * whatever query text is in the box at that moment.
     */
    JTextArea command = new JTextArea(3, 1);
    JTextArea status = new JTextArea(6, 1);
    JTextField buttonStatus = new JTextField();
    /**
     * Assigned only when the connection succeeds in the constructor.
     */
    JScrollPane resultsPane;

    JMenuBar menuBar = new JMenuBar();
    JMenuItem clearQueryItem = new JMenuItem("Clear query");
    JMenuItem exitItem = new JMenuItem("Exit");

    /**
     * SQLBtnAction dispatches by comparing the event source with these exact fields, so every
     * button must keep its own SQLBtnAction built with this frame as owner.
     */
    JButton executeButton = new JButton(new SQLBtnAction(this, "execute"));
    JButton updateButton = new JButton(new SQLBtnAction(this, "update"));
    JButton addButton = new JButton(new SQLBtnAction(this, "add"));
    JButton deleteButton = new JButton(new SQLBtnAction(this, "delete"));

    /**
     * Opened once in the constructor and shared by every query and write-back; the single
     * Statement is reused, so each execute replaces the previous result.
     */
    Connection connection;
    Statement statement;
    JTable table;
    ResultsModel model;

    /**
     * Parsed from the last query that returned a result set; it stays empty until such a query
     * runs and names the target of every update, insert and delete.
     */
    String tableName = "";
    String[] columnNames;
    /**
     * Message buffer that the button handlers append to; executeSQL copies it into the status area
     * and then resets it to empty.
     */
    String statusAppendText = "";

    ChangeListener tableVerticalScrollBarChangeListener;

    /**
     * Set by tableChanged when the model reports edits and cleared by every successful executeSQL;
     * the delete button checks it.
     */
    boolean hasUpdateData = false;

    /**
     * InteractiveSQL Application constructor
     */
    public InteractiveSQL(String driverName, String url, String dbUser, String dbPassword, String dataTypeMapper) {
        super("InteractiveSQL");

        setBounds(0, 0, 400, 300);
        // WindowHandler also calls System.exit on closing, so closing the window ends the whole
        // program, not just this frame.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addWindowListener(new WindowHandler(this));

        JMenu fileMenu = new JMenu("File");
        fileMenu.add(clearQueryItem);
        fileMenu.add(exitItem);
        menuBar.add(fileMenu);
        setJMenuBar(menuBar);
        clearQueryItem.addActionListener(this);
        exitItem.addActionListener(this);

        // Command text area
        command.setToolTipText("Key SQL command and press the execute button");

        // Set Layout
        JPanel commandPanel = new JPanel();
        commandPanel.setLayout(new BorderLayout());

        // Add SQL Command text area to north of content pane.
        commandPanel.add(new JScrollPane(command), BorderLayout.NORTH);

        JPanel buttonPanel = new JPanel();

        // Update, add and delete start disabled; executeSQL enables add and delete after a result
        // set, and tableChanged enables update after an edit.
        updateButton.setEnabled(false);

        addButton.setEnabled(false);

        deleteButton.setEnabled(false);

        buttonPanel.add(executeButton);
        buttonPanel.add(updateButton);
        buttonPanel.add(addButton);
        buttonPanel.add(deleteButton);

        commandPanel.add(buttonPanel, BorderLayout.CENTER);

        buttonStatus.setBackground(new Color(204, 204, 204));
        buttonStatus.setEditable(false);
        buttonStatus.setPreferredSize(new Dimension(200, 21));
        buttonStatus.setBorder(BorderFactory.createEmptyBorder());

        buttonPanel.add(buttonStatus);

        getContentPane().add(commandPanel, BorderLayout.NORTH);
        // Set up Status Area
        status.setWrapStyleWord(true);
        status.setBackground(new Color(204, 204, 204));
        status.setEditable(false);
        getContentPane().add(new JScrollPane(status), BorderLayout.SOUTH);

        // Add results table to center area of content pane.
        try {
            // If the driver class or the connection fails, the error goes to the status and execute
            // is disabled: connection, statement, model and table then stay null and the frame
            // opens without a results table.
            Class.forName(driverName);
            connection = DriverManager.getConnection(url, dbUser, dbPassword);
            statement = connection.createStatement();
            // Create a TableModel for JTable
            model = new ResultsModel();
            // Registered so that cell edits reach tableChanged and can enable the update button.
            model.addTableModelListener(this);
            table = new JTable(model);
            resultsPane = new JScrollPane(table);
            // Columns keep their own widths and the scroll pane scrolls sideways instead of
            // squeezing them into the window.
            table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            table.setSurrendersFocusOnKeystroke(true);

            getContentPane().add(resultsPane, BorderLayout.CENTER);
        } catch (ClassNotFoundException | SQLException e) {
            System.err.println(e);
            status.setText(e.toString());
            executeButton.setEnabled(false);
        }

        // Sizes the frame to its components' preferred sizes, replacing the 400x300 size set
        // earlier while keeping the window at the origin.
        pack();
        setVisible(true);
    }

    public static void main(String[] args) {

        String driverName = "org.postgresql.Driver";
        String url = "jdbc:postgresql://192.168.168.235:5432/testdb2";
        String dbUser = "postgres";
        String dbPassword = "<db-password>";
        String dataTypeMapper = "PostgreSQLDataTypeMapper";
        // Each case falls through to the next, so N arguments override the first N settings in the
        // order url, driver, user, password, mapper. With 3 arguments, url, driverName and dbUser
        // are replaced and the password keeps its default. With 0 or more than 5 arguments no case
        // matches and every default stays.
        switch (args.length) {
            case 5:
                dataTypeMapper = args[4];
            case 4:
                dbPassword = args[3];
            case 3:
                dbUser = args[2];
            case 2:
                driverName = args[1];
            case 1:
                url = args[0];
        }

        new InteractiveSQL(driverName, url, dbUser, dbPassword, dataTypeMapper);
    }

    /**
     * A query that yields a result set loads it into the model, records its column and table names
     * and enables add and delete. Any other statement reports its update count and disables add
     * and delete. On success both paths disable update and clear hasUpdateData. On SQLException
     * these steps are skipped and buttons keep their previous state.
     */
    public void executeSQL() {
        String query = command.getText();

        if (query == null) {
            return;
        } // Do nothing

        try {
            boolean dataChanged = false;

            // Execute the Query
            if (statement.execute(query)) {
                model.setResultSet(statement.getResultSet());

                /** get column names */
                columnNames = model.getColumnNames();
                /** get table name */
                tableName = PostgreSQLDataObject.parseSQLStatement(query).getTableName();
                statusAppendText += "Resultset has " + model.getRowCount() + " row(s)."
                        + "\nNote: Only data from a single table can be modified.\n"
                        + "Views and data from multiple tables cannot be modified.";
                addButton.setEnabled(true);
                deleteButton.setEnabled(true);
            } else {
                model.setResultSet(null);
                statusAppendText += "Affected " + statement.getUpdateCount() + " row(s).";
                addButton.setEnabled(false);
                deleteButton.setEnabled(false);
            }
            updateButton.setEnabled(false);
            hasUpdateData = false;
        } catch (SQLException sqle) {
            // Display SQL error string in text area
            String errorInfo = "";
            // Walks the chain of SQLExceptions through getNextException, appending one message per
            // entry until the next link is null.
            do {
                errorInfo += ("Exception occured:"
                        + "\nMessage: " + sqle.getMessage());
            } while ((sqle = sqle.getNextException()) != null);
            statusAppendText += errorInfo;
        }

        // Replaces the status text instead of appending, then empties the buffer so the messages
        // are not shown again after the next run.
        status.setText(statusAppendText);
        statusAppendText = "";
    }

    /**
     * Handles the File menu items; Exit disposes the frame and then stops the JVM.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == command) {
            executeSQL();
        } else
        if (source == clearQueryItem) {
            command.setText("");
        } else
        if (source == exitItem) {
            dispose();
            System.exit(0);
        }
    }

    /**
     * The update button is enabled only when the model's getDataChanged reports true; other model
     * events leave the buttons unchanged.
     */
    public void tableChanged(TableModelEvent tableModelEvent) {
        if (model.getDataChanged()) {
            updateButton.setEnabled(true);
            hasUpdateData = true;
        }
    }

    /**
     * Joins one condition per column with AND, using IS NULL for null values and quoted text
     * otherwise. For columns {id, name} and row {1, null}, the result is " id='1' AND name IS
     * NULL" with a leading space. rowData needs at least as many entries as columnNames. Here the
     * result only labels rows in error messages.
     */
    public String formatRowDataToString(Object[] rowData, String[] columnNames) {
        String condition = "";
        String formatedString = "";
        for (int i = 0; i < columnNames.length; i++) {
            if (rowData[i] == null) {
                condition = columnNames[i] + " IS NULL";
            } else {
                condition = columnNames[i] + "='" + rowData[i].toString() + "'";
            }
            if (i == 0) {
                formatedString += " " + condition;
            } else {
                formatedString += (" AND " + condition);
            }
        }
        return formatedString;
    }

    static class WindowHandler extends WindowAdapter {

        private final InteractiveSQL owner;

        WindowHandler(InteractiveSQL owner) {
            this.owner = owner;
        }

        public void windowClosing(WindowEvent e) {
            owner.dispose();
            System.exit(0);
        }
    }

    /**
     * One action class for all four buttons; the branch taken depends on which of the owner's
     * button fields fired the event.
     */
    static class SQLBtnAction extends AbstractAction {

        private final InteractiveSQL owner;

        SQLBtnAction(InteractiveSQL owner, String name) {
            super(name);
            this.owner = owner;
        }

        SQLBtnAction(InteractiveSQL owner, String name, String tooltip) {
            this(owner, name);
            if (tooltip != null) {
                putValue(SHORT_DESCRIPTION, tooltip);
            }
        }


        public void actionPerformed(ActionEvent actionEvent) {
            Object source = actionEvent.getSource();
            if (source == owner.executeButton) {
                owner.buttonStatus.updateUI();
                owner.executeSQL();
                // Set after executeSQL returns, whether the query succeeded or not, because
                // executeSQL catches its own SQL errors.
                owner.buttonStatus.setText("Executed");
            } else
            if (source == owner.updateButton) {
                /** generate an SQL statement here. */
                OriginalRowsContainer rowsContainer = owner.model.getOriginalRows();

                // With no tracked changes nothing is written; the message is placed in the buffer
                // and the query is re-run so that it appears in the status area.
                if (rowsContainer == null) {
                    owner.statusAppendText = "Updated 0 row(s).\n";
                    owner.executeSQL();
                    owner.updateButton.setEnabled(false);
                    return;
                }

                // The three arrays are read in parallel by position i: the row's values before
                // editing, its current values and its index in the model.
                Object[] originalRows = rowsContainer.getOriginalRowsAllArray();
                Object[] changedRows = rowsContainer.getChangedRowsAllArray();
                int[] changedRowsIndex = rowsContainer.getChangedRowsIndexArray();

                int changedRowsCount = changedRows.length;

                int updatedCount = 0;
                int addedCount = 0;
                boolean hasAddedRows = false;

                for (int i = 0; i < changedRowsCount; i++) {
                    Object[] originalRowData = ((RowBean) originalRows[i]).getRowData();
                    Object[] changedRowData = ((RowBean) changedRows[i]).getRowData();

                    try {
                        // An index below the count of rows loaded by the query marks an existing
                        // row, which is updated. A higher index marks a row appended by the add
                        // button, which is inserted. With 10 rows loaded, a newly added row has
                        // index 10 and takes the insert branch.
                        if ((changedRowsIndex[i]) < owner.model.getOriginalRowsCount()) {

                            PreparedStatement pStatement = PostgreSQLDataObject.getPreparedStatementForUpdate(
                                    owner.connection,
                                    owner.tableName,
                                    owner.columnNames,
                                    null, // keys for issuing "UPDATE ... WHERE ..."
                                    null, // keys for enforcing updated rows limiting
                                    originalRowData,
                                    changedRowData);

                            // A null statement runs nothing, and the row adds nothing to the
                            // count.
                            if (pStatement != null) {
                                try {
                                    updatedCount = updatedCount + pStatement.executeUpdate();
                                } finally {
                                    // The statement is closed even when executeUpdate throws,
                                    // before the outer catch records the error.
                                    pStatement.close();
                                }
                            }
                        }
                        // Rows beyond the originally loaded ones are new and get inserted
                        else {
                            hasAddedRows = true;
                            PreparedStatement pStatement = PostgreSQLDataObject.getPreparedStatementForInsert(
                                    owner.connection,
                                    owner.tableName,
                                    owner.columnNames,
                                    null, // Column keys, not used yet.
                                    null, // Keys for enforcing added rows limiting
                                    originalRowData,
                                    changedRowData);

                            if (pStatement != null) {
                                try {
                                    addedCount = addedCount + pStatement.executeUpdate();
                                } finally {
                                    pStatement.close();
                                }
                            }
                        }
                    } catch (SQLException sqle) {
                        // Display SQL error string in text area
                        String errorInfo = "";
                        // The error is caught per row, so the loop still processes the remaining
                        // changed rows; each message names the row by its current model values.
                        do {
                            errorInfo += ("Exception occured:" + "at" + owner.formatRowDataToString(
                                    owner.model.getRowDataAtIndex(changedRowsIndex[i]), owner.columnNames)
                                    + "\n" + "Message: " + sqle.getMessage());
                        } while ((sqle = sqle.getNextException()) != null);
                        owner.statusAppendText += errorInfo;
                    }
                }

                // The counts are added after any error text, and the following executeSQL reloads
                // the table and shows the whole buffer.
                owner.statusAppendText = owner.statusAppendText + "Updated " + updatedCount + " row(s)." + "\n";
                if (hasAddedRows) {
                    owner.statusAppendText = owner.statusAppendText + "Added " + addedCount + " row(s)." + "\n";
                }
                owner.executeSQL();

                // Clears the tracked original and changed rows after the reload, so a later update
                // does not send them again.
                rowsContainer.removeAllElements();
            } else
            if (source == owner.addButton) {
                // The model appends an empty row; update is enabled so that it can be saved, and
                // the selection moves to the last table row to let the user fill it in.
                owner.model.addNewRow();
                owner.updateButton.setEnabled(true);
                int newRowIndex = owner.table.getRowCount() - 1;
                owner.table.changeSelection(newRowIndex, 0, false, false);
            } else
            if (source == owner.deleteButton) {
                int[] selectedRows = owner.table.getSelectedRows();
                int deleteCount = 0;

                // Delete runs only when there are no pending edits and no rows have been added
                // since the load; otherwise the user is told to update first. A delete with
                // nothing selected shows a warning and stops.
                if (!owner.hasUpdateData
                        && owner.model.getCurrentRowsCount() == owner.model.getOriginalRowsCount()) {
                    if (selectedRows.length == 0) {
                        // DEFAULT_OPTION gives a single-button warning box; its return value is
                        // ignored.
                        JOptionPane.showConfirmDialog(owner.table, "Please select row to delete.", "No rows selected", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE);
                        return;
                    }
                } else {
                    JOptionPane.showConfirmDialog(owner.table,
                            "Please update any changes made to the table first.", "Data Changed", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE);
                    return;
                }
                int confirmDelete = JOptionPane.showConfirmDialog(owner.table, "Delete " + selectedRows.length + " row(s)?", "Delete Rows", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                // No, or closing the dialog, cancels the delete.
                if (JOptionPane.YES_OPTION != confirmDelete) {
                    return;
                }

                // Each selected row is matched by all of its current values, which are passed as
                // the original data with no changed data.
                for (int i = 0; i < selectedRows.length; i++) {
                    Object[] rowData = owner.model.getRowDataAtIndex(selectedRows[i]);
                    try {
                        PreparedStatement pStatement = PostgreSQLDataObject.getPreparedStatementForDelete(
                                owner.connection,
                                owner.tableName,
                                owner.columnNames,
                                null, // Column keys. not implemented yet;
                                null, // Keys for enforcing deleted rows limiting
                                rowData,
                                null);
                        // As in the update path, a null statement deletes nothing, and each
                        // statement is closed even when executeUpdate fails.
                        if (pStatement != null) {
                            try {
                                deleteCount = deleteCount + pStatement.executeUpdate();
                            } finally {
                                pStatement.close();
                            }
                        }
                    } catch (SQLException sqle) {
                        // Display SQL error string in text area
                        String errorInfo = "";
                        // A failing row is reported and skipped while the remaining selected rows
                        // are still deleted.
                        do {
                            errorInfo += ("Exception occured:" + "at" + owner.formatRowDataToString(
                                    owner.model.getRowDataAtIndex(selectedRows[i]), owner.columnNames)
                                    + "\n" + "Message: " + sqle.getMessage());
                        } while ((sqle = sqle.getNextException()) != null);
                        owner.statusAppendText += errorInfo;
                    }
                }

                // The delete count goes into the buffer and executeSQL re-runs the query, so the
                // table drops the deleted rows and the status shows the count.
                owner.statusAppendText = owner.statusAppendText + "Deleted " + deleteCount + " row(s)." + "\n";
                owner.executeSQL();
            }
        }

    }
}
