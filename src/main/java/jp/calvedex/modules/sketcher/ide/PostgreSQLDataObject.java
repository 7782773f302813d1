/*
 * Converts JDBC query results into plain Java rows and supports editing rows of a single-table
 * query by finding the table named in a SELECT and building a one-row UPDATE. processToDataRows
 * reads each row through a switch on the column's java.sql.Types code. processToColumnTypeArray
 * mirrors that switch, so each column's sample value has the class processToDataRows stores for
 * it, except for JAVA_OBJECT. parseSQLStatement normalizes whitespace, takes the first token after
 * " from " as the table, and marks the result not updatable when there is no FROM or a comma
 * follows the name. getPreparedStatementForUpdate needs the original and edited row arrays to line
 * up index by index with the column names and types. The class also holds SQL text for reading
 * PostgreSQL system catalogs and for a revision log table.
 */
package jp.calvedex.modules.sketcher.ide;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.StringTokenizer;
import java.util.Vector;

public class PostgreSQLDataObject implements DatabaseDataObjectInterface {
    /**
     * A double quote, the character SQL uses to delimit identifiers.
     */
    private static final String QUOTE = "\"";
    /**
     * Besides each pg_database row, resolves the encoding number to its name and the owner id to a
     * user name.
     */
    private static final String SQL_GET_DATABASES = "SELECT oid, *, pg_encoding_to_char(encoding) AS serverencoding, pg_get_userbyid(datdba) AS datowner FROM pg_database";
    private static final String SQL_GET_LANGUAGES = "SELECT now() AS ts, oid, * FROM pg_language";

    private static final String SQL_GET_USERS = "SELECT * FROM pg_user";
    private static final String SQL_GET_GROUPS = "SELECT * FROM pg_group";
    /**
     * relkind 'S' limits pg_class to sequences; now() stamps each row with the server time of the
     * query.
     */
    private static final String SQL_GET_SEQUENCES = "SELECT now() AS ts, oid, relname, pg_get_userbyid(relowner) AS seqowner, relacl FROM pg_class WHERE relkind = 'S'";
    /**
     * A relation counts as a view either by relkind 'v' or by having a pg_rewrite rule of event
     * type '1' on it; pg_get_viewdef supplies its definition text.
     */
    private static final String SQL_GET_VIEWS = "SELECT now() AS ts, c.oid, c.relname, pg_get_userbyid(c.relowner) AS viewowner, c.relacl, pg_get_viewdef(c.relname) AS definition FROM pg_class c WHERE ((c.relhasrules AND (EXISTS (SELECT r.rulename FROM pg_rewrite r WHERE ((r.ev_class = c.oid) AND (bpchar(r.ev_type) = '1'::bpchar))))) OR (c.relkind = 'v'::\"char\"))";

    /**
     * Lists types whose typrelid is 0, i.e. types not tied to a table's row type.
     */
    private static final String SQL_GET_TYPES7_1 = "SELECT now() AS ts, oid, *, pg_get_userbyid(typowner) as typeowner FROM pg_type WHERE typrelid = 0";
    /**
     * Restricts pg_type to typtype 'b', the base types, instead of filtering on typrelid.
     */
    private static final String SQL_GET_TYPES7_3 = "SELECT now() AS ts, oid, *, pg_get_userbyid(typowner) as typeowner FROM pg_type WHERE typtype = 'b'";
    /**
     * The same pg_type read as the type queries, but limited to typtype 'd', the domains.
     */
    private static final String SQL_GET_DOMAINS = "SELECT now() AS ts, oid, *, pg_get_userbyid(typowner) as domainowner FROM pg_type WHERE typtype = 'd'";
    private static final String SQL_GET_FUNCTIONS = "SELECT now() AS ts, oid, *, pg_get_userbyid(proowner) as funcowner FROM pg_proc";
    private static final String SQL_GET_OPERATORS = "SELECT now() AS ts, oid, *, pg_get_userbyid(oprowner) as opowner FROM pg_operator";
    private static final String SQL_GET_RULES = "SELECT now() AS ts, oid, rulename, pg_get_ruledef(rulename) as definition FROM pg_rewrite";
    /**
     * Joins each trigger to its function so proname is returned, and leaves out constraint
     * triggers.
     */
    private static final String SQL_GET_TRIGGERS = "SELECT now() AS ts, t.oid, tgname, proname, tgargs, tgtype FROM pg_trigger t, pg_proc p WHERE t.tgfoid = p.oid AND tgisconstraint = FALSE";

    /**
     * Tables are pg_class rows of relkind 'r' or 's'.
     */
    private static final String SQL_GET_TABLES7_1 = "SELECT now() AS ts, oid, relname, pg_get_userbyid(relowner) as tableowner, relacl FROM pg_class WHERE ((relkind = 'r') OR (relkind = 's'))";
    /**
     * Same as the query above, but also returns relhasoids for each table.
     */
    private static final String SQL_GET_TABLES7_2 = "SELECT now() AS ts, oid, relname, pg_get_userbyid(relowner) as tableowner, relacl, relhasoids FROM pg_class WHERE ((relkind = 'r') OR (relkind = 's'))";
    /**
     * length is 0 for variable-length columns with no type modifier; for bpchar, char and varchar
     * it subtracts the 4 the modifier carries beyond the declared size, so varchar(20) with typmod
     * 24 gives 20; other variable-length types return the modifier and fixed-length types return
     * attlen. primarykey is indisprimary from the first index found with a column of the same
     * name, and default is the stored default source text.
     */
    private static final String SQL_GET_COLUMNS7_1 = "SELECT a.oid, a.attname, a.attnum, t.typname, CASE WHEN ((a.attlen = -1) AND ((a.atttypmod)::int4 = (-1)::int4)) THEN (0)::int4 ELSE CASE WHEN a.attlen = -1 THEN CASE WHEN ((t.typname = 'bpchar') OR (t.typname = 'char') OR (t.typname = 'varchar')) THEN (a.atttypmod -4)::int4 ELSE (a.atttypmod)::int4 END ELSE (a.attlen)::int4 END END AS length, a.attnotnull, (SELECT adsrc FROM pg_attrdef d WHERE d.adrelid = a.attrelid AND d.adnum = a.attnum) AS default, (SELECT indisprimary FROM pg_index i, pg_class ic, pg_attribute ia  WHERE i.indrelid = a.attrelid AND i.indexrelid = ic.oid AND ic.oid = ia.attrelid AND ia.attname = a.attname LIMIT 1) AS primarykey FROM pg_attribute a, pg_type t WHERE a.atttypid = t.oid";
    /**
     * Identical to the column query above except that the oid column is always 0.
     */
    private static final String SQL_GET_COLUMNS7_2 = "SELECT 0::oid AS oid, a.attname, a.attnum, t.typname, CASE WHEN ((a.attlen = -1) AND ((a.atttypmod)::int4 = (-1)::int4)) THEN (0)::int4 ELSE CASE WHEN a.attlen = -1 THEN CASE WHEN ((t.typname = 'bpchar') OR (t.typname = 'char') OR (t.typname = 'varchar')) THEN (a.atttypmod -4)::int4 ELSE (a.atttypmod)::int4 END ELSE (a.attlen)::int4 END END AS length, a.attnotnull, (SELECT adsrc FROM pg_attrdef d WHERE d.adrelid = a.attrelid AND d.adnum = a.attnum) AS default, (SELECT indisprimary FROM pg_index i, pg_class ic, pg_attribute ia  WHERE i.indrelid = a.attrelid AND i.indexrelid = ic.oid AND ic.oid = ia.attrelid AND ia.attname = a.attname LIMIT 1) AS primarykey FROM pg_attribute a, pg_type t WHERE a.atttypid = t.oid";
    /**
     * Returns each index with its unique and primary flags and the CREATE INDEX text from
     * pg_get_indexdef.
     */
    private static final String SQL_GET_INDEXES = "SELECT now() AS ts, i.oid, i.relname, x.indisunique, x.indisprimary, pg_get_indexdef(i.oid) AS definition FROM pg_index x, pg_class i WHERE i.oid = x.indexrelid";
    private static final String SQL_GET_INDEX_COLUMNS = "SELECT attname FROM pg_attribute";

    /**
     * Leaves out a check that matches one on a parent table in source and either in name or in
     * both names starting with '$'.
     */
    private static final String SQL_GET_CHECKS = "SELECT rcname, rcsrc FROM pg_relcheck WHERE NOT EXISTS (SELECT * FROM pg_relcheck AS c, pg_inherits AS i WHERE i.inhrelid = pg_relcheck.rcrelid AND (c.rcname = pg_relcheck.rcname OR (c.rcname[0] = '$' AND pg_relcheck.rcname[0] = '$')) AND c.rcsrc = pg_relcheck.rcsrc AND  c.rcrelid = i.inhparent)";
    /**
     * Each row names a parent table found through pg_inherits.
     */
    private static final String SQL_GET_INHERITED_TABLES = "SELECT c.relname FROM pg_class c, pg_inherits i WHERE c.oid = i.inhparent";

    private static final String SQL_GET_AGGREGATES = "SELECT now() AS ts, oid, aggname, pg_get_userbyid(aggowner) AS owner, aggtransfn, aggfinalfn, aggbasetype, aggtranstype, aggfinaltype, agginitval FROM pg_aggregate";
    /**
     * Foreign keys are read as constraint triggers with tgtype 21; tgargs carries the key details
     * and tgnargs their count.
     */
    private static final String SQL_GET_FOREIGN_KEYS = "SELECT oid, tgrelid, tgconstrname, tgnargs, tgargs, tgdeferrable, tginitdeferred FROM pg_trigger WHERE tgisconstraint = TRUE AND tgtype = 21";

    /**
     * Several statements in one string: the log table, its grants to PUBLIC, a table comment and
     * an index over the lookup columns.
     */
    private static final String SQL_CREATE_REVLOG = "CREATE TABLE pgadmin_rclog(rc_timestamp timestamp DEFAULT now(), rc_user name DEFAULT current_user, rc_action varchar(1), rc_type varchar(32), rc_identifier varchar(256), rc_oid oid, rc_table varchar(64), rc_version int4, rc_definition text, rc_comment text); GRANT SELECT, INSERT ON pgadmin_rclog TO PUBLIC; COMMENT ON TABLE pgadmin_rclog IS 'pgAdmin II Revision Log'; CREATE INDEX pgadmin_rclog_idx ON pgadmin_rclog (rc_action, rc_type, rc_identifier, rc_table, rc_oid, rc_version);";
    private static final String SQL_DROP_REVLOG = "DROP TABLE pgadmin_rclog;";
    /**
     * DISTINCT ON keeps the first row per type and identifier, and the ORDER BY with rc_version
     * DESC makes that the highest version.
     */
    private static final String SQL_GRAVEYARD = "SELECT DISTINCT ON (rc_type, rc_identifier) * FROM pgadmin_rclog ORDER BY rc_type, rc_identifier, rc_version DESC";

    /**
     * Reads all remaining rows of results into a Vector of Object[], one entry per column. On
     * SQLException the error is printed and thrown on.
     */
    public static Vector processToDataRows(ResultSet results) throws SQLException {
        Vector dataRows = new Vector();
        try {
            // Get Metadata
            ResultSetMetaData metadata = results.getMetaData();
            int columns = metadata.getColumnCount();

            // Row of Objects
            Object[] rowData;

            // Temp objects
            Date temp_date;
            Time temp_time;
            Timestamp temp_timestamp;

            // Initial: Find Column Types
            int[] columnTypes = new int[columns];
            String[] columnTypeNames = new String[columns];
            for (int i = 0;i < columns;i++) {
                columnTypes[i] = metadata.getColumnType(i+1);
                columnTypeNames[i] = metadata.getColumnTypeName(i+1);
                System.out.println("column "+(i+1)+": "+metadata.getColumnTypeName(i+1));
            }

            // Each column value is read by its JDBC type code; the 1-based JDBC column index is
            // i+1.
            while(results.next()) {
                // Create content array
                rowData = new Object[columns];

                // Process each column
                for (int i =0; i < columns; i++) {
                    switch(columnTypes[i]) {
                        case Types.BIT:
                            System.out.println("column "+(i+1)+" Datatype is BIT");
                            // Primitive getters return false or 0 for SQL NULL; the wasNull check
                            // after the switch turns that back into null.
                            rowData[i] = new Boolean(results.getBoolean(i+1));
                            break;
                        case Types.TINYINT:
                            System.out.println("column "+(i+1)+" Datatype is TINYINT");
                            rowData[i] = new Byte(results.getByte(i+1));
                            break;
                        case Types.BIGINT:
                            System.out.println("column "+(i+1)+" Datatype is BIGINT");
                            rowData[i] = new Long(results.getLong(i+1));
                            break;
                        case Types.CHAR:
                            System.out.println("column "+(i+1)+" Datatype is CHAR");
                            rowData[i] = results.getString(i+1);
                            break;
                        case Types.NUMERIC:
                            System.out.println("column "+(i+1)+" Datatype is NUMERIC");
                            rowData[i] = results.getBigDecimal(i+1);
                            break;
                        case Types.DECIMAL:
                            System.out.println("column "+(i+1)+" Datatype is DECIMAL");
                            rowData[i] = results.getBigDecimal(i+1);
                            break;
                        case Types.INTEGER:
                            System.out.println("column "+(i+1)+" Datatype is INTEGER");
                            rowData[i] = new Integer(results.getInt(i+1));
                            break;
                        case Types.SMALLINT:
                            System.out.println("column "+(i+1)+" Datatype is SMALLINT");
                            rowData[i] = new Short(results.getShort(i+1));
                            break;
                        case Types.FLOAT:
                            System.out.println("column "+(i+1)+" Datatype is FLOAT");
                            rowData[i] = new Float(results.getFloat(i+1));
                            break;
                        case Types.DOUBLE:
                            System.out.println("column "+(i+1)+" Datatype is DOUBLE");
                            rowData[i] = new Double(results.getDouble(i+1));
                            break;
                        case Types.VARCHAR:
                            System.out.println("column "+(i+1)+" Datatype is VARCHAR");
                            rowData[i] = results.getString(i+1);
                            break;
                        case Types.DATE:
                            System.out.println("column "+(i+1)+" Datatype is DATE");
                            // Dates, times and timestamps are stored as their toString text, not
                            // as java.sql objects, and a null value stays null.
                            temp_date = results.getDate(i+1);
                            if (temp_date != null) {
                                rowData[i] = temp_date.toString();
                            } else {
                                rowData[i] = null;
                            }
                            break;
                        case Types.TIME:
                            System.out.println("column "+(i+1)+" Datatype is TIME");
                            temp_time = results.getTime(i+1);
                            if (temp_time != null) {
                                rowData[i] = temp_time.toString();
                            } else {
                                rowData[i] = null;
                            }
                            break;
                        case Types.TIMESTAMP:
                            System.out.println("column "+(i+1)+" Datatype is TIMESTAMP");
                            temp_timestamp = results.getTimestamp(i+1);
                            if (temp_timestamp != null) {
                                rowData[i] = temp_timestamp.toString();
                            } else {
                                rowData[i] = null;
                            }
                            break;
                        case Types.JAVA_OBJECT:
                            System.out.println("column "+(i+1)+" Datatype is JAVA_OBJECT");
                            rowData[i] = results.getObject(i+1);
                            break;
                        // Every other type, text included, is read as a String; both branches
                        // store the same thing and differ only in the printed label.
                        default:
                            if (columnTypeNames[i].equals("text")) {
                                System.out.println("column "+(i+1)+" Datatype is text");
                                rowData[i] = results.getString(i+1);
                            } else {
                                System.out.println("column "+(i+1)+" Datatype is unknown");
                                rowData[i] = results.getString(i+1);
                            }
                            break;
                    }
                    // wasNull reports on the getter just called, so an INTEGER NULL first read as
                    // 0 ends up as null here.
                    if (results.wasNull()) {
                        rowData[i] = null;
                    }
                }
                // A new array per row keeps earlier rows from being overwritten by the next one.
                dataRows.addElement(rowData);
            }
        } catch(SQLException sqle) {
            System.err.println(sqle);
            throw sqle;
        }
        return dataRows;
    }

    /**
     * Gives one placeholder value per column, whose class matches what processToDataRows stores
     * for that type code; columnTypeNames is read only for codes outside the switch.
     */
    public static Object[] processToColumnTypeArray(int[] columnTypes, String[] columnTypeNames) {
        int columnCount = columnTypes.length;
        Object[] columnTypeArray = new Object[columnCount];
        for (int i = 0;i<columnCount;i++) {
            switch(columnTypes[i]) {
                case Types.BIT:
                    columnTypeArray[i] = new Boolean(false);
                    break;
                case Types.TINYINT:
                    // -128 and -32768 below are the smallest byte and short values; other numeric
                    // samples are zero.
                    columnTypeArray[i] = new Byte((byte)-128);
                    break;
                case Types.BIGINT:
                    columnTypeArray[i] = new Long((long)0);
                    break;
                case Types.CHAR:
                    columnTypeArray[i] = new String("");
                    break;
                case Types.NUMERIC:
                    columnTypeArray[i] = new BigDecimal(0.0);
                    break;
                case Types.DECIMAL:
                    columnTypeArray[i] = new BigDecimal(0.0);
                    break;
                case Types.INTEGER:
                    columnTypeArray[i] = new Integer(0);
                    break;
                case Types.SMALLINT:
                    columnTypeArray[i] = new Short((short)-32768);
                    break;
                case Types.FLOAT:
                    columnTypeArray[i] = new Float((float)0);
                    break;
                case Types.DOUBLE:
                    columnTypeArray[i] = new Double((double)0);
                    break;
                case Types.VARCHAR:
                    columnTypeArray[i] = "";
                    break;
                case Types.DATE:
                    columnTypeArray[i] = new String("");
                    break;
                case Types.TIME:
                    columnTypeArray[i] = new String("");
                    break;
                case Types.TIMESTAMP:
                    columnTypeArray[i] = new String("");
                    break;
                case Types.JAVA_OBJECT:
                    columnTypeArray[i] = new Object();
                    break;
                default:
                    // text and all unlisted types get an empty String, matching the getString
                    // reads in processToDataRows.
                    if (columnTypeNames[i].equals("text")) {
                        columnTypeArray[i] = new String("");
                    } else {
                        columnTypeArray[i] = new String("");
                    }
                    break;
            }
        }
        return columnTypeArray;
    }

    /**
     * Trims the statement, so leading or trailing whitespace never affects the result.
     */
    public static StatementMetaData parseSQLStatement(String statement) {
        String statementTrimmed = statement.trim();
        String statementQuote = "";
        boolean inQuote = false;

        int start_ptr = 0;

        String SQL_KEYWORD_FROM_lc = "from";

        boolean is_escape = false;
        boolean was_space = false;

        String table_name = "";
        boolean table_updatable = true;

        System.out.println(statementTrimmed.length());
        //inside quotes turn spaces and new lines into tabs, outside turn tabs and new lines into spaces
        for (int i = 0;i<statementTrimmed.length();i++) {
            if (is_escape) {
                is_escape = false;
                statementQuote = statementQuote + statementTrimmed.substring(i,i+1);
            } else {
                if (statementTrimmed.substring(i,i+1).equals("\\")) {
                    is_escape = true;
                    statementQuote = statementQuote + statementTrimmed.substring(i,i+1);
                } else if ((statementTrimmed.substring(i,i+1).equals("\'")) || (statementTrimmed.substring(i,i+1).equals("\""))) {
                    statementQuote = statementQuote + statementTrimmed.substring(i,i+1);
                    inQuote = !inQuote;
                } else if ((statementTrimmed.substring(i,i+1).equals(" ") || statementTrimmed.substring(i,i+1).equals("\n")) && (inQuote)) {
                    statementQuote = statementQuote + "\t";
                } else if ((statementTrimmed.substring(i,i+1).equals("\t") || statementTrimmed.substring(i,i+1).equals("\n")) && (!inQuote)) {
                    statementQuote = statementQuote + " ";
                } else {
                    statementQuote = statementQuote + (statementTrimmed.substring(i,i+1));
                }
            }
        }

        //remove double spaces
        String temp_str = "";
        String temp_str2 = "";
        // Collapses runs of spaces into one, so "a   b" becomes "a b" and " from " is matched with
        // a single space on each side.
        for (int i = 0;i<statementQuote.length();i++) {
            if ((statementQuote.substring(i,i+1).equals(" ")) && (!was_space)) {
                    was_space = true;
                    temp_str = temp_str + statementQuote.substring(i,i+1);
            } else if (!statementQuote.substring(i,i+1).equals(" ")) {
                was_space = false;
                temp_str = temp_str + statementQuote.substring(i,i+1);
            }
        }
        statementQuote = temp_str;

        System.out.println(statementQuote);

        temp_str = "";

        String lowerCaseStatementQuote = statementQuote.toLowerCase();
        // The search runs on a lowercase copy so FROM matches in any case, and needs a space on
        // both sides. In "select * from emp where x=1", " from " is at 8, and adding 4 for the
        // keyword plus 2 for the spaces gives 14, so temp_str is "emp where x=1" and the table is
        // "emp".
        if (lowerCaseStatementQuote.indexOf(" from ",start_ptr) != -1) {
            temp_str = statementQuote.substring(lowerCaseStatementQuote.indexOf(" from ",start_ptr)+SQL_KEYWORD_FROM_lc.length()+2);
            StringTokenizer strTokenizer = new StringTokenizer(temp_str, " ");
            if (strTokenizer.hasMoreTokens()) {
                table_name = strTokenizer.nextToken();
            }
            // An ONLY keyword after FROM is skipped so the following token is taken as the table.
            if (table_name.toLowerCase().equals("only")) {
                table_name = strTokenizer.nextToken();
            }
            temp_str2 = "";
            // Turns the tabs that stood for spaces inside quotes back into spaces, restoring a
            // quoted name such as "my table"; quoted newlines also come back as spaces.
            for (int i = 0;i<table_name.length();i++) {
                if (table_name.substring(i,i+1).equals("\t")) {
                    temp_str2 = temp_str2+" ";
                } else {
                    temp_str2 = temp_str2+table_name.substring(i,i+1);
                }
            }
            table_name = temp_str2;
            // A trailing comma means more tables follow, as in "from a, b"; the name becomes "a"
            // and the result is marked not updatable.
            if (table_name.substring(table_name.length()-1,table_name.length()).equals(",")) {
                table_updatable = false;
                table_name = table_name.substring(0,table_name.length()-1);
            }
        } else {
            // With no FROM, the table name stays empty and editing is refused.
            table_updatable = false;
        }

        System.out.println("table: "+table_name);
        return new StatementMetaData(table_name, table_updatable);
    }

    /**
     * Builds an UPDATE for one row of tableName, setting the changed columns and locating the row
     * by its original values. Table and column names go into the SQL text as given. A failure to
     * prepare or bind closes the statement and is thrown on.
     */
    public static PreparedStatement getPreparedStatementForUpdate(Connection conn, String tableName, String[] columnNames, int[] columnTypes, String[] columnTypeNames, Object[] originalRowData, Object[] changedRowData) throws SQLException {
        Vector SET_parameters = new Vector();
        String sql_statement = "UPDATE "+tableName;
        String WHERE_statement = " WHERE";
        PreparedStatement pStatement = null;
        String temp_condition = "";
        // A column goes into SET when exactly one of its original and changed values is null, or
        // both are non-null and not equal; a column null in both is left out.
        for (int i = 0;i<columnNames.length;i++) {
            if ((changedRowData[i] != null) || (originalRowData[i] != null)) {
                if (originalRowData[i] == null) {
                     SET_parameters.add(new Integer(i));
                } else {
                    if (changedRowData[i] == null) {
                        SET_parameters.add(new Integer(i));
                    } else {
                        if (!changedRowData[i].equals(originalRowData[i])) {
                            SET_parameters.add(new Integer(i));
                        }
                    }
                }
            }
            // Every column goes into the WHERE clause: IS NULL where the original value was null,
            // otherwise a placeholder bound later to the original value.
            if (originalRowData[i] == null) {
                temp_condition = columnNames[i]+" IS NULL";
            } else {
                temp_condition = columnNames[i]+"=?";
            }
            // The first condition gets no AND; with columns (id, name), original (1, null) and
            // changed (1, "x") the result is "UPDATE t SET name=? WHERE id=? AND name IS NULL".
            if (i == 0) {
                WHERE_statement = WHERE_statement + " "+temp_condition;
            } else {
                WHERE_statement = WHERE_statement + " AND "+temp_condition;
            }
        }
        sql_statement = sql_statement + " SET";
        for (int i = 0;i<SET_parameters.size();i++) {
            if (i == 0) {
                sql_statement = sql_statement + " "+columnNames[((Integer)SET_parameters.get(i)).intValue()]+"=?";
            } else {
                sql_statement = sql_statement + ", "+columnNames[((Integer)SET_parameters.get(i)).intValue()]+"=?";
            }
        }
        sql_statement = sql_statement + WHERE_statement;
        System.out.println(sql_statement);

        // If nothing changed, null is returned and no statement is prepared, so callers must check
        // for null.
        if (SET_parameters.size() == 0) {
            sql_statement = ";";
            return null;
        }

        int temp_index = 0;
        try {
            pStatement = conn.prepareStatement(sql_statement);
            // Binding follows placeholder order: first the changed values of the SET columns in
            // column order, then each non-null original value in column order. In the example
            // above this binds "x" then 1, and temp_index ends at 2.
            for (int i = 0;i<SET_parameters.size();i++) {
                temp_index++;
                pStatement.setObject(temp_index,changedRowData[((Integer)SET_parameters.get(i)).intValue()]);
            }
            for (int i = 0;i<columnNames.length;i++) {
                if (originalRowData[i] != null) {
                    temp_index++;
                    pStatement.setObject(temp_index, originalRowData[i]);
                }
            }
        } catch (SQLException sqle) {
            System.err.println("From pStatement"+sqle);
            if (pStatement != null) {
                pStatement.close();
            }
            throw sqle;
        }
        System.out.println("temp index: "+temp_index);
        return pStatement;
    }
}
