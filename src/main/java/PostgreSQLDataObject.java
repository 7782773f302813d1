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

import jp.calvedex.modules.sketcher.ide.DatabaseDataObjectInterface;
import jp.calvedex.modules.sketcher.ide.StatementMetaData;

/**
 * Class and implementation methods for JDBC interface
 *
 */
public class PostgreSQLDataObject implements DatabaseDataObjectInterface
{
    /**
     * Used for escaping SQL table and column identifiers.
     */
    private static final String QUOTE = "\"";
    /**
     * The oid column is named explicitly before * because * on a system catalog does not return
     * the hidden oid column. Most of the catalog queries below follow the same pattern.
     */
    private static final String SQL_GET_DATABASES = "SELECT oid, *, pg_encoding_to_char(encoding) AS serverencoding, pg_get_userbyid(datdba) AS datowner FROM pg_database";
    /**
     * now() AS ts comes first in most queries, so each row carries the server time at which it was
     * read.
     */
    private static final String SQL_GET_LANGUAGES = "SELECT now() AS ts, oid, * FROM pg_language";
    private static final String SQL_GET_USERS = "SELECT * FROM pg_user";
    private static final String SQL_GET_GROUPS = "SELECT * FROM pg_group";
    private static final String SQL_GET_SEQUENCES = "SELECT now() AS ts, oid, relname, pg_get_userbyid(relowner) AS seqowner, relacl FROM pg_class WHERE relkind = 'S'";
    /**
     * A view is either a relation of kind 'v' or a relation with rules that has an ON SELECT
     * rewrite rule, which is what ev_type '1' selects.
     */
    private static final String SQL_GET_VIEWS = "SELECT now() AS ts, c.oid, c.relname, pg_get_userbyid(c.relowner) AS viewowner, c.relacl, pg_get_viewdef(c.relname) AS definition FROM pg_class c WHERE ((c.relhasrules AND (EXISTS (SELECT r.rulename FROM pg_rewrite r WHERE ((r.ev_class = c.oid) AND (bpchar(r.ev_type) = '1'::bpchar))))) OR (c.relkind = 'v'::\"char\"))";
    /**
     * This form keeps every type not bound to a relation (typrelid = 0). The 7_3 form keeps only
     * base types, so domains are left to SQL_GET_DOMAINS.
     */
    private static final String SQL_GET_TYPES7_1 = "SELECT now() AS ts, oid, *, pg_get_userbyid(typowner) as typeowner FROM pg_type WHERE typrelid = 0";
    private static final String SQL_GET_TYPES7_3 = "SELECT now() AS ts, oid, *, pg_get_userbyid(typowner) as typeowner FROM pg_type WHERE typtype = 'b'";
    private static final String SQL_GET_DOMAINS = "SELECT now() AS ts, oid, *, pg_get_userbyid(typowner) as domainowner FROM pg_type WHERE typtype = 'd'";
    private static final String SQL_GET_FUNCTIONS = "SELECT now() AS ts, oid, *, pg_get_userbyid(proowner) as funcowner FROM pg_proc";
    private static final String SQL_GET_OPERATORS = "SELECT now() AS ts, oid, *, pg_get_userbyid(oprowner) as opowner FROM pg_operator";
    private static final String SQL_GET_RULES = "SELECT now() AS ts, oid, rulename, pg_get_ruledef(rulename) as definition FROM pg_rewrite";
    /**
     * Triggers that implement constraints are left out here. SQL_GET_FOREIGN_KEYS selects
     * constraint triggers instead.
     */
    private static final String SQL_GET_TRIGGERS = "SELECT now() AS ts, t.oid, tgname, proname, tgargs, tgtype FROM pg_trigger t, pg_proc p WHERE t.tgfoid = p.oid AND tgisconstraint = FALSE";
    private static final String SQL_GET_TABLES7_1 = "SELECT now() AS ts, oid, relname, pg_get_userbyid(relowner) as tableowner, relacl FROM pg_class WHERE ((relkind = 'r') OR (relkind = 's'))";
    /**
     * This is the 7_1 query plus relhasoids, so the two forms return a different number of
     * columns.
     */
    private static final String SQL_GET_TABLES7_2 = "SELECT now() AS ts, oid, relname, pg_get_userbyid(relowner) as tableowner, relacl, relhasoids FROM pg_class WHERE ((relkind = 'r') OR (relkind = 's'))";
    /**
     * Length is 0 for a variable-length column with no type modifier. For bpchar, char and varchar
     * the 4-byte header is subtracted, so varchar(20) with atttypmod 24 reports 20. Fixed-size
     * types report attlen. primarykey comes from the first index on the table that has a column of
     * the same name.
     */
    private static final String SQL_GET_COLUMNS7_1 = "SELECT a.oid, a.attname, a.attnum, t.typname, CASE WHEN ((a.attlen = -1) AND ((a.atttypmod)::int4 = (-1)::int4)) THEN (0)::int4 ELSE CASE WHEN a.attlen = -1 THEN CASE WHEN ((t.typname = 'bpchar') OR (t.typname = 'char') OR (t.typname = 'varchar')) THEN (a.atttypmod -4)::int4 ELSE (a.atttypmod)::int4 END ELSE (a.attlen)::int4 END END AS length, a.attnotnull, (SELECT adsrc FROM pg_attrdef d WHERE d.adrelid = a.attrelid AND d.adnum = a.attnum) AS default, (SELECT indisprimary FROM pg_index i, pg_class ic, pg_attribute ia  WHERE i.indrelid = a.attrelid AND i.indexrelid = ic.oid AND ic.oid = ia.attrelid AND ia.attname = a.attname LIMIT 1) AS primarykey FROM pg_attribute a, pg_type t WHERE a.atttypid = t.oid";
    /**
     * This matches the 7_1 query except that oid is the constant 0, so every row reports oid 0.
     */
    private static final String SQL_GET_COLUMNS7_2 = "SELECT 0::oid AS oid, a.attname, a.attnum, t.typname, CASE WHEN ((a.attlen = -1) AND ((a.atttypmod)::int4 = (-1)::int4)) THEN (0)::int4 ELSE CASE WHEN a.attlen = -1 THEN CASE WHEN ((t.typname = 'bpchar') OR (t.typname = 'char') OR (t.typname = 'varchar')) THEN (a.atttypmod -4)::int4 ELSE (a.atttypmod)::int4 END ELSE (a.attlen)::int4 END END AS length, a.attnotnull, (SELECT adsrc FROM pg_attrdef d WHERE d.adrelid = a.attrelid AND d.adnum = a.attnum) AS default, (SELECT indisprimary FROM pg_index i, pg_class ic, pg_attribute ia  WHERE i.indrelid = a.attrelid AND i.indexrelid = ic.oid AND ic.oid = ia.attrelid AND ia.attname = a.attname LIMIT 1) AS primarykey FROM pg_attribute a, pg_type t WHERE a.atttypid = t.oid";
    private static final String SQL_GET_INDEXES = "SELECT now() AS ts, i.oid, i.relname, x.indisunique, x.indisprimary, pg_get_indexdef(i.oid) AS definition FROM pg_index x, pg_class i WHERE i.oid = x.indexrelid";
    private static final String SQL_GET_INDEX_COLUMNS = "SELECT attname FROM pg_attribute";
    /**
     * A check is dropped when a parent table in pg_inherits has one with the same source and
     * either the same name or both names starting with '$'. Inherited checks therefore appear only
     * on the parent.
     */
    private static final String SQL_GET_CHECKS = "SELECT rcname, rcsrc FROM pg_relcheck WHERE NOT EXISTS (SELECT * FROM pg_relcheck AS c, pg_inherits AS i WHERE i.inhrelid = pg_relcheck.rcrelid AND (c.rcname = pg_relcheck.rcname OR (c.rcname[0] = '$' AND pg_relcheck.rcname[0] = '$')) AND c.rcsrc = pg_relcheck.rcsrc AND  c.rcrelid = i.inhparent)";
    private static final String SQL_GET_INHERITED_TABLES = "SELECT c.relname FROM pg_class c, pg_inherits i WHERE c.oid = i.inhparent";
    private static final String SQL_GET_AGGREGATES = "SELECT now() AS ts, oid, aggname, pg_get_userbyid(aggowner) AS owner, aggtransfn, aggfinalfn, aggbasetype, aggtranstype, aggfinaltype, agginitval FROM pg_aggregate";
    private static final String SQL_GET_FOREIGN_KEYS = "SELECT oid, tgrelid, tgconstrname, tgnargs, tgargs, tgdeferrable, tginitdeferred FROM pg_trigger WHERE tgisconstraint = TRUE AND tgtype = 21";
    /**
     * This string holds several statements separated by semicolons, so it needs a call that
     * accepts more than one statement. It also grants SELECT and INSERT on the log to PUBLIC.
     */
    private static final String SQL_CREATE_REVLOG = "CREATE TABLE pgadmin_rclog(rc_timestamp timestamp DEFAULT now(), rc_user name DEFAULT current_user, rc_action varchar(1), rc_type varchar(32), rc_identifier varchar(256), rc_oid oid, rc_table varchar(64), rc_version int4, rc_definition text, rc_comment text); GRANT SELECT, INSERT ON pgadmin_rclog TO PUBLIC; COMMENT ON TABLE pgadmin_rclog IS 'pgAdmin II Revision Log'; CREATE INDEX pgadmin_rclog_idx ON pgadmin_rclog (rc_action, rc_type, rc_identifier, rc_table, rc_oid, rc_version);";
    private static final String SQL_DROP_REVLOG = "DROP TABLE pgadmin_rclog;";
    /**
     * DISTINCT ON together with ORDER BY rc_version DESC keeps one row per rc_type and
     * rc_identifier: the one with the highest version.
     */
    private static final String SQL_GRAVEYARD = "SELECT DISTINCT ON (rc_type, rc_identifier) * FROM pgadmin_rclog ORDER BY rc_type, rc_identifier, rc_version DESC";

    /**
     * Converts java.sql.ResultSet to 1D Vector object.
     * If an SQLException occurs an empty or partial
     * Vector will be returned. No exception will be thrown.
     *
     * @param   results java.sql.ResultSet to process
     * @return  Vector	1D vector of Object[] for each row
     */
    public static Vector processToDataRows(ResultSet results)
    {
        // Each element is an Object[] with one cell per column. A SQL NULL cell is always null.
        Vector<Object[]> dataRows = new Vector<Object[]>();

        try
        {
            ResultSetMetaData metadata = results.getMetaData();
            int columns = metadata.getColumnCount();
            int[] columnTypes = new int[columns];
            String[] columnTypeNames = new String[columns];

            // preprocess column types
            for (int i = 0; i < columns; i++)
			{
                // JDBC column indexes start at 1 and array slots at 0. Types are read once here
                // rather than once per row.
                columnTypes[i] = metadata.getColumnType(i + 1);
                columnTypeNames[i] = metadata.getColumnTypeName(i + 1);
			} // for i < columns

            while (results.next())
            {
                Object[] rowData = new Object[columns];

                for (int i = 0; i < columns; i++)
                {
                    switch(columnTypes[i])
                    {
                        case Types.BIT:
                            rowData[i] = new Boolean(results.getBoolean(i + 1));
                            break;
                        case Types.TINYINT:
                            rowData[i] = new Byte(results.getByte(i + 1));
                            break;
                        case Types.BIGINT:
                            rowData[i] = new Long(results.getLong(i + 1));
                            break;
                        case Types.CHAR:
                            rowData[i] = results.getString(i + 1);
                            break;

                        case Types.NUMERIC:
                            rowData[i] = results.getBigDecimal(i + 1);
                            break;

                        case Types.DECIMAL:
                            rowData[i] = results.getBigDecimal(i + 1);
                            break;

                        case Types.INTEGER:
                            rowData[i] = new Integer(results.getInt(i + 1));
                            break;
                        case Types.SMALLINT:
                            rowData[i] = new Short(results.getShort(i + 1));
                            break;
                        case Types.FLOAT:
                            rowData[i] = new Float(results.getFloat(i + 1));
                            break;
                        case Types.DOUBLE:
                            rowData[i] = new Double(results.getDouble(i + 1));
                            break;
                        case Types.VARCHAR:
                            rowData[i] = results.getString(i + 1);
                            break;
                        case Types.DATE:
							// Dates and times are stored as strings, matching the empty-string
							// samples in processToColumnTypeArray. A null value stays null instead
							// of reaching toString.
							Date temp_date = results.getDate(i + 1);
							if (temp_date != null)
								rowData[i] = temp_date.toString();
							else
								rowData[i] = null;
                            break;
                        case Types.TIME:
							Time temp_time = results.getTime(i + 1);
							if (temp_time != null)
								rowData[i] = temp_time.toString();
							else
								rowData[i] = null;
                            break;
                        case Types.TIMESTAMP:
							Timestamp temp_timestamp = results.getTimestamp(i + 1);
							if (temp_timestamp != null)
								rowData[i] = temp_timestamp.toString();
							else
								rowData[i] = null;
                            break;
                        case Types.JAVA_OBJECT:
                            rowData[i] = results.getObject(i + 1);
                            break;
                        default:
                            if (columnTypeNames[i].equals("text"))
								rowData[i] = results.getString(i + 1);
                            else
								rowData[i] = results.getString(i + 1);
                            break;
                    } // switch

                    // Primitive getters return 0 or false for SQL NULL, so wasNull turns those
                    // back into null. wasNull refers to the last getter called, so this check must
                    // stay right after the switch.
                    if (results.wasNull())
                        rowData[i] = null;

                } // for i < columns
                
                dataRows.addElement(rowData);

            } // while (results.next())

            // If an SQLException is thrown, the rows read before the failure are returned, and the
            // caller cannot tell a partial result from a complete one.
            return dataRows;

        } // try

        catch (SQLException sqle)
        {
            System.err.println(sqle);
        } // catch

        return dataRows;
    } // processToDataRows

    /**
     * Return an Array of expected column types.
     *
     * @param   columnTypes int[] of data types. Use java.sql.Types to resolve.
     * @param   columnTypeNames String[] of data type names
     * @return  Object[] of Objects with implicit types for columnTypes.
     */
    public static Object[] processToColumnTypeArray(int[] columnTypes, String[] columnTypeNames)
    {
        // columnTypeNames is read only in the default branch, but there it must have at least as
        // many entries as columnTypes.
        int columnCount = columnTypes.length;
        Object[] columnTypeArray = new Object[columnCount];

        for (int i = 0; i < columnCount; i++)
        {
            switch(columnTypes[i]) {
                case Types.BIT:
                    columnTypeArray[i] = new Boolean(false);
                    break;
                case Types.TINYINT:
                    columnTypeArray[i] = new Byte(Byte.MIN_VALUE);
                    break;
                case Types.BIGINT:
                    columnTypeArray[i] = new Long(0);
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
                    columnTypeArray[i] = new Short(Short.MIN_VALUE);
                    break;
                case Types.FLOAT:
                    columnTypeArray[i] = new Float(0);
                    break;
                case Types.DOUBLE:
                    columnTypeArray[i] = new Double(0);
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
                  if (columnTypeNames[i].equals("text"))
    				columnTypeArray[i] = new String("");
                  else
   				    columnTypeArray[i] = new String("");
            };
        }
        return columnTypeArray;
    }

    /**
     * Handle SQL statement intelligently, and return updatable table name.
     * @param	statement	String, SQL statement to process
     * @return	StatementMetaData,  meta data about the statement
     */
    public static StatementMetaData parseSQLStatement(String statement)
    {
		// remove beginning and end white spaces
		String statementTrimmed = statement.trim();
		// Holds a copy of the statement in which whitespace inside quotes becomes tabs, so the
		// later split on spaces cannot cut a quoted name apart.
		String statementQuote = "";

		boolean inQuote = false;

		int start_ptr = 0;

		// The match is made against a lower-cased copy, so FROM, From and from all count. A space
		// is required on each side.
		String SQL_KEYWORD_FROM_lc = "from";
		boolean is_escape = false;
		boolean was_space = false;
		String table_name = "";
		boolean table_updatable = true;

		// go through statementTrimmed; spaces and newlines within a quote
		// become tabs, tabs and newlines outside a quote become spaces

		for (int i = 0; i < statementTrimmed.length(); i++)
			if (is_escape)
			{
				is_escape = false;
				statementQuote = statementQuote + statementTrimmed.substring(i, i + 1);
			}
			else if (statementTrimmed.substring(i, i + 1).equals("\\"))
			{
				// A backslash copies the next character unchanged, so an escaped quote does not
				// toggle inQuote. Single and double quotes share this one flag.
				is_escape = true;
				statementQuote = statementQuote + statementTrimmed.substring(i, i + 1);
			}
			else if (statementTrimmed.substring(i, i + 1).equals("'") ||
					 statementTrimmed.substring(i, i + 1).equals("\""))
			{
				statementQuote = statementQuote + statementTrimmed.substring(i, i + 1);
				inQuote = !inQuote;
			}
			else if ((statementTrimmed.substring(i, i + 1).equals(" ") ||
					  statementTrimmed.substring(i, i + 1).equals("\n")) && inQuote)
				statementQuote = statementQuote + "\t";
			else if ((statementTrimmed.substring(i, i + 1).equals("\t") ||
					  statementTrimmed.substring(i, i + 1).equals("\n")) && !inQuote)
				statementQuote = statementQuote + " ";
			else
				statementQuote = statementQuote + statementTrimmed.substring(i, i + 1);

		// shrink white spaces to one (' ')

		// begin shrinking
		String temp_str = "";
		String temp_str2 = "";
		for (int i = 0; i < statementQuote.length(); i++)
		{
			// Runs of spaces collapse to a single space, so the " from " search and the tokenizer
			// see single separators.
			if (statementQuote.substring(i, i + 1).equals(" ") && !was_space)
			{
				was_space = true;
				temp_str = temp_str + statementQuote.substring(i, i + 1);
			}
			else if (!statementQuote.substring(i, i + 1).equals(" "))
			{
				was_space = false;
				temp_str = temp_str + statementQuote.substring(i, i + 1);
			}
		}

		// end shrinking
		statementQuote = temp_str;
		temp_str = "";
		String lowerCaseStatementQuote = statementQuote.toLowerCase();

		// if "from" is found, return what follows the first one
		// it should be table_name(s)
		// else, table_name and table_is_updatable are defaulted
		
		if ((lowerCaseStatementQuote.indexOf(" " + SQL_KEYWORD_FROM_lc + " ", start_ptr)) != -1)
		{
			// get first word
			
			temp_str = statementQuote.substring(lowerCaseStatementQuote.indexOf(" " + SQL_KEYWORD_FROM_lc + " ", start_ptr) +
												SQL_KEYWORD_FROM_lc.length() + 2);
			StringTokenizer strTokenizer;
			// extract table_name, which should follow after from
			strTokenizer = new StringTokenizer(temp_str, " ");

			if (strTokenizer.hasMoreTokens())
				table_name = strTokenizer.nextToken();
			// An ONLY keyword before the table name is skipped.
			if (table_name.toLowerCase().equals("only"))
				table_name = strTokenizer.nextToken();
			temp_str2 = "";
			// removing any tabs that we inserted before
			for (int i = 0; i < table_name.length(); i++)
			{
				// Tabs inserted earlier for quoted spaces are turned back into spaces.
				if (table_name.substring(i, i + 1).equals("\t"))
					temp_str2 = temp_str2 + " ";
				else
					temp_str2 = temp_str2 + table_name.substring(i, i + 1);
			}
			table_name = temp_str2;
			// A comma means a list of tables and a JOIN joins another, so the result is marked not
			// updatable. For example, FROM t1, t2 or FROM t1,t2 or FROM t1 JOIN t2 yields t1, not
			// updatable.
			int comma = table_name.indexOf(",");
			if (comma != -1 || temp_str.toLowerCase().indexOf(" join ") != -1)
			{
				table_updatable = false;
				if (comma != -1)
					table_name = table_name.substring(0, comma);
			}
		}
		else
			table_updatable = false;

		// Without a FROM, the name stays empty and the statement is not updatable.
		return (new StatementMetaData(table_name,
									  table_updatable));
    } // parseSQLStatement
 
    /**
     * Generate PreparedStatement object based on table name,
     * column names, column types, and column type names.
     *
     *	It'll only contain the columns for which originalRowData
     *	and changedRowData differ. And WHERE queries will be
     *	generated based on columns for which originalRowData is
     *	not null.
     *
     * @param	conn		Connection, given a connection to the db
     * @param	tableName	name of the table
     * @param	columnNames	String[] of column names
     * @param	columnTypes	int[] of column types
     * @param	columnTypeNames	String[] of column type names
     * @param	originalRowData	Object[] of the original row data
     * @param	changedRowData	Object[] of the updated row data
     * @return	PreparedStatement	object containing UPDATE statement
     */
    public static PreparedStatement getPreparedStatementForUpdate(Connection conn, String tableName,
										   String[] columnNames,
										   int[] columnTypes,
										   String[] columnTypeNames,
										   Object[] originalRowData,
										   Object[] changedRowData
										   ) throws SQLException
	{
		// initialization
		// Vector containing columns that need to be changed
		Vector SET_parameters = new Vector();
		// tableName and the column names go into the SQL text as given, so any quoting must
		// already be in them. originalRowData and changedRowData must be at least as long as
		// columnNames.
		String sql_statement = "UPDATE " + tableName;
		String WHERE_statement = " WHERE";
		PreparedStatement pStatement = null;
		// A column goes into SET when its value changed, including null to value and value to
		// null. Every column goes into WHERE, and a null original becomes IS NULL because =NULL
		// never matches.
		String temp_condition = "";

		// loop through columns, and calculate SET_parameters
		// and WHERE_statement
		for (int i = 0; i < columnNames.length; i++)
		{
			// calculate SET_parameters
			if (!(changedRowData[i] == null && originalRowData[i] == null))
				if (originalRowData[i] == null)
					SET_parameters.add(new Integer(i));
				else if (changedRowData[i] == null)
					SET_parameters.add(new Integer(i));
				else if (!changedRowData[i].equals(originalRowData[i]))
					SET_parameters.add(new Integer(i));

			// calculate WHERE_statement
			if (originalRowData[i] == null)
				temp_condition = columnNames[i] + " IS NULL";
			else
				temp_condition = columnNames[i] + "=?";
			// appends to condition statement
			if (i == 0)
				WHERE_statement = WHERE_statement + " " + temp_condition;
			else
				WHERE_statement = WHERE_statement + " " + "AND " + temp_condition;
		}

		// When nothing changed, no statement is prepared and null is returned.
		if (SET_parameters.size() == 0)
			return null;

		// assemble SET statement
		sql_statement = sql_statement + " SET";
		for (int i = 0; i < SET_parameters.size(); i++)
		{
			if (i == 0)
				sql_statement = sql_statement + " " + columnNames[((Integer)SET_parameters.get(i)).intValue()] + "=?";
			else
				sql_statement = sql_statement + ", " + columnNames[((Integer)SET_parameters.get(i)).intValue()] + "=?";
		}

		// append WHERE statement
		sql_statement = sql_statement + WHERE_statement;

		// Placeholders are bound in SQL order: first the SET values, then each non-null original
		// in column order. For example, columns a,b,c with original (1,null,3) and changed (1,5,3)
		// give UPDATE t SET b=? WHERE a=? AND b IS NULL AND c=?, bound to 5, 1, 3.
		int temp_index = 0;
		// assemble prepared statement
		try
		{
			pStatement = conn.prepareStatement(sql_statement);

			for (int i = 0; i < SET_parameters.size(); i++)
			{
				temp_index++;
				pStatement.setObject(temp_index,
									 changedRowData[((Integer)SET_parameters.get(i)).intValue()]);
			}

			for (int i = 0; i < columnNames.length; i++)
			{
				if (originalRowData[i] != null)
				{
					temp_index++;
					pStatement.setObject(temp_index, originalRowData[i]);
				}
			}
			return pStatement;

		}
		catch (SQLException sqle)
		{
			// A failed prepareStatement or setObject closes the statement and is thrown on.
			System.err.println("From pStatement" + sqle);
			if (pStatement != null)
				pStatement.close();
			throw sqle;
		}

    } // getPreparedStatementForUpdate

    /**
     * Generate INSERT PreparedStatement object based on table name,
     * column names, column types, and column type names.
     *
     *	It'll only contain the columns for which changedRowData
     *	is not null.
     *
     * @param	conn		Connection, given a connection to the db
     * @param	tableName	name of the table
     * @param	columnNames	String[] of column names
     * @param	columnTypes	int[] of column types
     * @param	columnTypeNames	String[] of column type names
     * @param	originalRowData	Object[] of the original row data
     * @param	changedRowData	Object[] of the updated row data
     * @return	PreparedStatement	object containing INSERT statement
     */
    public static PreparedStatement getPreparedStatementForInsert(Connection conn, String tableName,
										   String[] columnNames,
										   int[] columnTypes,
										   String[] columnTypeNames,
										   Object[] originalRowData,
										   Object[] changedRowData
										   ) throws SQLException
	{
		// initializations
		Vector columnsInsert_parameters = new Vector();
		String sql_statement = "INSERT INTO " + tableName;
		String VALUES_statement = " VALUES(";
		String columnsInsert_statement = "(";
		PreparedStatement pStatement = null;

		// loop through changedRowData, and select columns to be inserted, and
		// values
		for (int i = 0; i < columnNames.length; i++)
		{
			// Only non-null values are inserted, so omitted columns get their default. For
			// example, changed (null,"x",7) for a,b,c gives INSERT INTO t (b, c) VALUES(?, ?),
			// bound to "x", 7.
			if (changedRowData[i] != null)
				columnsInsert_parameters.add(new Integer(i));
 		}

		// When every value is null, no statement is prepared and null is returned.
		if (columnsInsert_parameters.size() == 0)
			return null;

		// assemble INSERT columns and VALUES statement
		for (int i = 0; i < columnsInsert_parameters.size(); i++)
		{
			if (i == 0)
			{
				columnsInsert_statement = columnsInsert_statement +
					columnNames[((Integer)columnsInsert_parameters.get(i)).intValue()];
				VALUES_statement = VALUES_statement + "?";
			}
			else
			{
 				columnsInsert_statement = columnsInsert_statement +
					", " + columnNames[((Integer)columnsInsert_parameters.get(i)).intValue()];
				VALUES_statement = VALUES_statement + ", ?";
			}
		}

		columnsInsert_statement = columnsInsert_statement + ")";
		VALUES_statement = VALUES_statement + ")";
		sql_statement = sql_statement + " " + columnsInsert_statement + VALUES_statement;

		int temp_index = 0;
		// assemble prepared statement
		try
		{
			pStatement = conn.prepareStatement(sql_statement);

			for (int i = 0; i < columnsInsert_parameters.size(); i++)
			{
				temp_index++;
				pStatement.setObject(temp_index,
									 changedRowData[((Integer)columnsInsert_parameters.get(i)).intValue()]);
			}
			return pStatement;
		}
		catch (SQLException sqle)
		{
			// Failure handling matches the UPDATE case.
			System.err.println(sqle);
			if (pStatement != null)
				pStatement.close();
			throw sqle;
		}
    } // getPreparedStatementForInsert

    /**
     * Generate DELETE PreparedStatement object based on table name,
     * column names, column types, and column type names.
     *
     * @param	conn		Connection, given a connection to the db
     * @param	tableName	name of the table
     * @param	columnNames	String[] of column names
     * @param	columnTypes	int[] of column types
     * @param	columnTypeNames	String[] of column type names
     * @param	originalRowData	Object[] original row data that is being
	 *						Deleted.
     * @param	changedRowData	Object[] - NOT USED in this subroutine
	 *
     * @return	PreparedStatement	object containing DELETE statement
     */
    public static PreparedStatement getPreparedStatementForDelete(Connection conn, String tableName,
										   String[] columnNames,
										   int[] columnTypes,
										   String[] columnTypeNames,
										   Object[] originalRowData,
										   Object[] changedRowData
										   ) throws SQLException
	{
		// initialization
		String sql_statement = "DELETE FROM " + tableName;
		// The WHERE clause is built as in the UPDATE case, so every row equal to originalRowData
		// in all columns is deleted.
		String WHERE_statement = " WHERE";
		PreparedStatement pStatement = null;
		String temp_condition = "";

		// loop through columns, and calculate WHERE_statement
		for (int i = 0; i < columnNames.length; i++)
		{
			// calculate WHERE_statement
			if (originalRowData[i] == null)
				temp_condition = columnNames[i] + " IS NULL";
			else
				temp_condition = columnNames[i] + "=?";
			// appends to condition statement
			if (i == 0)
				WHERE_statement = WHERE_statement + " " + temp_condition;
			else
				WHERE_statement = WHERE_statement + " " + "AND " + temp_condition;
		}


		// append WHERE statement
		sql_statement = sql_statement + " " + WHERE_statement;

		// Prints the SQL with its placeholders to standard output on every call.
		System.out.println(sql_statement);

		int temp_index = 0;
		// assemble prepared statement
		try
		{
			pStatement = conn.prepareStatement(sql_statement);
			// Binds each non-null original in column order, matching the =? placeholders in the
			// WHERE clause.
			for (int i = 0; i < originalRowData.length; i++)
			{
				if (originalRowData[i] != null)
				{
					temp_index++;
					pStatement.setObject(temp_index, originalRowData[i]);
				}
			}


			return pStatement;

		}
		catch (SQLException sqle)
		{
			System.err.println("From pStatementDelete " + sqle);
			if (pStatement != null)
				pStatement.close();
			throw sqle;
		}
    } // getPreparedStatementForDelete

} // PostgreSQLDataObject
