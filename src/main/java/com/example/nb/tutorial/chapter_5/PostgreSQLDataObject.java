/*
 * Turns PostgreSQL query results into plain Java rows, builds one sample value per column, guesses
 * the single table a SELECT reads from, and builds a parameterized UPDATE for one edited row. The
 * string constants hold queries over the PostgreSQL system catalogs and the statements for a
 * revision-log table. processToDataRows reads the ResultSet metadata once, then converts each cell
 * according to its java.sql.Types code. processToColumnTypeArray applies the same per-type choices
 * to supplied type arrays. parseSQLStatement packs a table name and an updatable flag into a
 * StatementMetaData, and getPreparedStatementForUpdate matches original and changed row arrays to
 * column names by index. Every method is static and no mutable state is shared between calls.
 */
package com.example.nb.tutorial.chapter_5;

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

import jp.calvedex.modules.sketcher.ide.StatementMetaData;

/**
 * Groups the PostgreSQL-specific helpers; all four methods are static, so none of them needs an
 * instance.
 */
public class PostgreSQLDataObject implements DatabaseDataObjectInterface
{
	private static final String QUOTE                  = "\"";

	/**
	 * Lists every database with its encoding, turned into a name, and its owner's user name
	 * instead of the raw numeric ids.
	 */
	private static final String SQL_GET_DATABASES      = "SELECT oid, *, pg_encoding_to_char(encoding) AS serverencoding, pg_get_userbyid(datdba) AS datowner FROM pg_database";
	private static final String SQL_GET_LANGUAGES      = "SELECT now() AS ts, oid, * FROM pg_language";
	private static final String SQL_GET_USERS          = "SELECT * FROM pg_user";
	private static final String SQL_GET_GROUPS         = "SELECT * FROM pg_group";
	private static final String SQL_GET_SEQUENCES      = "SELECT now() AS ts, oid, relname, pg_get_userbyid(relowner) AS seqowner, relacl FROM pg_class WHERE relkind = 'S'";
	/**
	 * Counts a relation as a view either when it has relkind 'v' or when it has a rewrite rule
	 * whose ev_type is '1'; pg_get_viewdef supplies the view's definition text.
	 */
	private static final String SQL_GET_VIEWS          = "SELECT now() AS ts, c.oid, c.relname, pg_get_userbyid(c.relowner) AS viewowner, c.relacl, pg_get_viewdef(c.relname) AS definition FROM pg_class c WHERE ((c.relhasrules AND (EXISTS (SELECT r.rulename FROM pg_rewrite r WHERE ((r.ev_class = c.oid) AND (bpchar(r.ev_type) = '1'::bpchar))))) OR (c.relkind = 'v'::\"char\"))";
	private static final String SQL_GET_TYPES7_1       = "SELECT now() AS ts, oid, *, pg_get_userbyid(typowner) as typeowner FROM pg_type WHERE typrelid = 0";
	private static final String SQL_GET_TYPES7_3       = "SELECT now() AS ts, oid, *, pg_get_userbyid(typowner) as typeowner FROM pg_type WHERE typtype = 'b'";
	private static final String SQL_GET_DOMAINS        = "SELECT now() AS ts, oid, *, pg_get_userbyid(typowner) as domainowner FROM pg_type WHERE typtype = 'd'";
	private static final String SQL_GET_FUNCTIONS      = "SELECT now() AS ts, oid, *, pg_get_userbyid(proowner) as funcowner FROM pg_proc";
	private static final String SQL_GET_OPERATORS      = "SELECT now() AS ts, oid, *, pg_get_userbyid(oprowner) as opowner FROM pg_operator";
	private static final String SQL_GET_RULES          = "SELECT now() AS ts, oid, rulename, pg_get_ruledef(rulename) as definition FROM pg_rewrite";
	private static final String SQL_GET_TRIGGERS       = "SELECT now() AS ts, t.oid, tgname, proname, tgargs, tgtype FROM pg_trigger t, pg_proc p WHERE t.tgfoid = p.oid AND tgisconstraint = FALSE";
	private static final String SQL_GET_TABLES7_1      = "SELECT now() AS ts, oid, relname, pg_get_userbyid(relowner) as tableowner, relacl FROM pg_class WHERE ((relkind = 'r') OR (relkind = 's'))";
	/**
	 * Matches the query above except that it also selects relhasoids.
	 */
	private static final String SQL_GET_TABLES7_2      = "SELECT now() AS ts, oid, relname, pg_get_userbyid(relowner) as tableowner, relacl, relhasoids FROM pg_class WHERE ((relkind = 'r') OR (relkind = 's'))";
	
	/**
	 * Derives length as follows: a variable-length column (attlen -1) with typmod -1 gets 0; a
	 * bpchar, char or varchar column gets typmod minus 4; any other variable-length column gets
	 * typmod; a fixed-length column gets attlen. The subselects add the default expression and
	 * whether a primary-key index covers a column of that name.
	 */
	private static final String SQL_GET_COLUMNS7_1     = "SELECT a.oid, a.attname, a.attnum, t.typname, CASE WHEN ((a.attlen = -1) AND ((a.atttypmod)::int4 = (-1)::int4)) THEN (0)::int4 ELSE CASE WHEN a.attlen = -1 THEN CASE WHEN ((t.typname = 'bpchar') OR (t.typname = 'char') OR (t.typname = 'varchar')) THEN (a.atttypmod -4)::int4 ELSE (a.atttypmod)::int4 END ELSE (a.attlen)::int4 END END AS length, a.attnotnull, (SELECT adsrc FROM pg_attrdef d WHERE d.adrelid = a.attrelid AND d.adnum = a.attnum) AS default, (SELECT indisprimary FROM pg_index i, pg_class ic, pg_attribute ia  WHERE i.indrelid = a.attrelid AND i.indexrelid = ic.oid AND ic.oid = ia.attrelid AND ia.attname = a.attname LIMIT 1) AS primarykey FROM pg_attribute a, pg_type t WHERE a.atttypid = t.oid";
	/**
	 * Matches the column query above except that oid is the constant 0 rather than a.oid.
	 */
	private static final String SQL_GET_COLUMNS7_2     = "SELECT 0::oid AS oid, a.attname, a.attnum, t.typname, CASE WHEN ((a.attlen = -1) AND ((a.atttypmod)::int4 = (-1)::int4)) THEN (0)::int4 ELSE CASE WHEN a.attlen = -1 THEN CASE WHEN ((t.typname = 'bpchar') OR (t.typname = 'char') OR (t.typname = 'varchar')) THEN (a.atttypmod -4)::int4 ELSE (a.atttypmod)::int4 END ELSE (a.attlen)::int4 END END AS length, a.attnotnull, (SELECT adsrc FROM pg_attrdef d WHERE d.adrelid = a.attrelid AND d.adnum = a.attnum) AS default, (SELECT indisprimary FROM pg_index i, pg_class ic, pg_attribute ia  WHERE i.indrelid = a.attrelid AND i.indexrelid = ic.oid AND ic.oid = ia.attrelid AND ia.attname = a.attname LIMIT 1) AS primarykey FROM pg_attribute a, pg_type t WHERE a.atttypid = t.oid";
	private static final String SQL_GET_INDEXES        = "SELECT now() AS ts, i.oid, i.relname, x.indisunique, x.indisprimary, pg_get_indexdef(i.oid) AS definition FROM pg_index x, pg_class i WHERE i.oid = x.indexrelid";
	private static final String SQL_GET_INDEX_COLUMNS  = "SELECT attname FROM pg_attribute";
	/**
	 * Drops a check constraint when the parent table has one with the same source and either the
	 * same name or names that both start with '$', so only checks defined on the table itself
	 * remain.
	 */
	private static final String SQL_GET_CHECKS         = "SELECT rcname, rcsrc FROM pg_relcheck WHERE NOT EXISTS (SELECT * FROM pg_relcheck AS c, pg_inherits AS i WHERE i.inhrelid = pg_relcheck.rcrelid AND (c.rcname = pg_relcheck.rcname OR (c.rcname[0] = '$' AND pg_relcheck.rcname[0] = '$')) AND c.rcsrc = pg_relcheck.rcsrc AND  c.rcrelid = i.inhparent)";
	private static final String SQL_GET_INHERITED_TABLES  = "SELECT c.relname FROM pg_class c, pg_inherits i WHERE c.oid = i.inhparent";
	private static final String SQL_GET_AGGREGATES     = "SELECT now() AS ts, oid, aggname, pg_get_userbyid(aggowner) AS owner, aggtransfn, aggfinalfn, aggbasetype, aggtranstype, aggfinaltype, agginitval FROM pg_aggregate";
	/**
	 * Reads foreign keys from constraint triggers of type 21; tgargs holds the constraint's
	 * arguments and tgnargs their count.
	 */
	private static final String SQL_GET_FOREIGN_KEYS      = "SELECT oid, tgrelid, tgconstrname, tgnargs, tgargs, tgdeferrable, tginitdeferred FROM pg_trigger WHERE tgisconstraint = TRUE AND tgtype = 21";

	/**
	 * Runs several statements in one string: it creates the log table, grants SELECT and INSERT to
	 * PUBLIC, comments the table and indexes it.
	 */
	private static final String SQL_CREATE_REVLOG      = "CREATE TABLE pgadmin_rclog(rc_timestamp timestamp DEFAULT now(), rc_user name DEFAULT current_user, rc_action varchar(1), rc_type varchar(32), rc_identifier varchar(256), rc_oid oid, rc_table varchar(64), rc_version int4, rc_definition text, rc_comment text); GRANT SELECT, INSERT ON pgadmin_rclog TO PUBLIC; COMMENT ON TABLE pgadmin_rclog IS 'pgAdmin II Revision Log'; CREATE INDEX pgadmin_rclog_idx ON pgadmin_rclog (rc_action, rc_type, rc_identifier, rc_table, rc_oid, rc_version);";
	private static final String SQL_DROP_REVLOG        = "DROP TABLE pgadmin_rclog;";
	/**
	 * DISTINCT ON (rc_type, rc_identifier) together with ORDER BY rc_version DESC keeps only the
	 * newest logged version of each object.
	 */
	private static final String SQL_GRAVEYARD          = "SELECT DISTINCT ON (rc_type, rc_identifier) * FROM pgadmin_rclog ORDER BY rc_type, rc_identifier, rc_version DESC";
	
    public PostgreSQLDataObject()
    {
	}

	/**
	 * Returns a Vector of Object[] rows, one per remaining row, each as long as the column count.
	 * The cursor is advanced to its end and is not closed here. An empty result gives an empty
	 * Vector.
	 */
	public static Vector processToDataRows(ResultSet results) throws SQLException {
		Vector dataRows = new Vector();
		try {
			// get metadata
			ResultSetMetaData metadata = results.getMetaData();
			
			// Column types are read once before the row loop, so the per-cell switch does no
			// further metadata lookups.
			int columns = metadata.getColumnCount();
			int[] columnTypes = new int[columns];
			String[] columnTypeNames = new String[columns];
			// save the types of every column to an array
			for (int i=0;i<columns;i++) {
				columnTypes[i] = metadata.getColumnType(i+1);
				columnTypeNames[i] = metadata.getColumnTypeName(i+1);
				
				System.out.println("column " + (i+1) + ": " + metadata.getColumnTypeName(i+1));
			}
			// get real data row
			while(results.next()) {
				Object[] rowData = new Object[columns];
				for (int i=0;i<columns;i++) {
					// Date, time and timestamp values come back as their toString form (for
					// example yyyy-mm-dd for DATE). Numeric and decimal values are BigDecimal, and
					// the other numeric types are boxed primitives.
					switch(columnTypes[i]) {
						case    Types.CHAR:
							System.out.println( "column " + (i+1) + " Datatype is CHAR" );
							rowData[i] = results.getString(i+1);
							break;						
						case    Types.VARCHAR:
							System.out.println( "column " + (i+1) + " Datatype is VARCHAR" );
							rowData[i] = results.getString(i+1);
							break;				
						case    Types.DATE:
						    System.out.println( "column " + (i+1) + " Datatype is DATE" );
						    Date temp_date = results.getDate(i+1);
						    // The null test is needed because getDate returns null for SQL NULL,
						    // and calling toString on it would throw.
						    if(temp_date != null)
						    	rowData[i] = temp_date.toString();
							else
								rowData[i] = null;
							break;				
						case    Types.TIME:
						    System.out.println( "column " + (i+1) + " Datatype is TIME" );
						    Time temp_time = results.getTime(i+1);
						    if(temp_time != null)						    
						    	rowData[i] = temp_time.toString();
						    else
						    	rowData[i] = null;
							break;				
						case    Types.TIMESTAMP:
							System.out.println( "column " + (i+1) + " Datatype is TIMESTAMP" );
						    Timestamp temp_timestamp = results.getTimestamp(i+1);
						    if(temp_timestamp != null)
						        rowData[i] = temp_timestamp.toString();
						    else
						    	rowData[i] = null;
							break;				
						case    Types.NUMERIC:
							System.out.println( "column " + (i+1) + " Datatype is NUMERIC" );
							rowData[i] = results.getBigDecimal(i+1);
							break;
						case    Types.DECIMAL:
							System.out.println( "column " + (i+1) + " Datatype is DECIMAL" );
							rowData[i] = results.getBigDecimal(i+1);
							break;						
						case 	Types.BIT :
							System.out.println( "column " + (i+1) + " Datatype is BIT" );
							// Primitive getters return false or 0 for SQL NULL. For example, a
							// NULL INTEGER first becomes Integer(0), and the wasNull check after
							// the switch resets it to null.
							rowData[i] = new Boolean(results.getBoolean(i+1));
							break;			
						case 	Types.TINYINT:
							System.out.println( "column " + (i+1) + " Datatype is TINYINT" );
							rowData[i] = new Byte(results.getByte(i+1)); 
							break;		
						case 	Types.SMALLINT:
							System.out.println( "column " + (i+1) + " Datatype is SMALLINT" );
							rowData[i] = new Short(results.getShort(i+1));
							break;			
						case 	Types.INTEGER:
							System.out.println( "column " + (i+1) + " Datatype is INTEGER" );
							rowData[i] = new Integer(results.getInt(i+1));
							break;				
						case 	Types.FLOAT:
							System.out.println( "column " + (i+1) + " Datatype is FLOAT" );
							rowData[i] = new Float(results.getFloat(i+1));
							break;		
						case 	Types.DOUBLE:
							System.out.println( "column " + (i+1) + " Datatype is DOUBLE" );
							rowData[i] = new Double(results.getDouble(i+1));
							break;		
						case 	Types.BIGINT:
							System.out.println( "column " + (i+1) + " Datatype is BIGINT" );
							rowData[i] = new Long(results.getLong(i+1));
							break;	
						case 	Types.JAVA_OBJECT:
							System.out.println( "column " + (i+1) + " Datatype is JAVA_OBJECT" );
							rowData[i] = results.getObject(i+1);
							break;
						// Both branches read the value with getString; the only difference is the
						// label that gets logged.
						default:// default is string
							if( columnTypeNames[i].equals("text") ) {
								System.out.println( "column " + (i+1) + " Datatype is text" );
								rowData[i] = results.getString(i+1);
							}
							else {
								System.out.println( "column " + (i+1) + " Datatype is unknown" );
								rowData[i] = results.getString(i+1);
							}
							break;
					};
					// SQL NULL values of every type become null
					if( results.wasNull() )
						rowData[i] = null;
				}
				// add this row data array to the Vector
				dataRows.addElement(rowData);
			}
		} catch( SQLException sqle ) {
			// The exception is logged and rethrown, so the caller never receives the rows
			// collected before the failure.
			System.err.println(sqle);
			throw sqle;
		}
		// Indexes for getter calls are 1-based while the arrays are 0-based, hence i+1. A
		// SQLException is printed and thrown on, so no partial result is returned.
		return dataRows;
	}
	/**
	 * Returns one sample object per column whose class shows the Java type that processToDataRows
	 * produces for it. Character and date/time types give an empty String, TINYINT gives
	 * Byte(-128), SMALLINT gives Short(-32768), and the other numeric types give zero.
	 * columnTypeNames must be at least as long as columnTypes, with a non-null entry wherever the
	 * default case is reached.
	 */
	public static Object[] processToColumnTypeArray(int[] columnTypes, String[] columnTypeNames) {
		int columnCount = columnTypes.length;
		Object[] columnTypeArray = new Object[columnCount];
		for (int i=0;i<columnCount;i++) {
			switch(columnTypes[i]) {
				case    Types.CHAR:
					columnTypeArray[i] = new String("");
					break;						
				case    Types.VARCHAR:
					columnTypeArray[i] = "";
					break;				
				case    Types.DATE:
					columnTypeArray[i] = new String("");
					break;				
				case    Types.TIME:
					columnTypeArray[i] = new String("");
					break;				
				case    Types.TIMESTAMP:
					columnTypeArray[i] = new String("");
					break;				
				case    Types.NUMERIC:
					columnTypeArray[i] = new BigDecimal(0.0);
					break;
				case    Types.DECIMAL:
					columnTypeArray[i] = new BigDecimal(0.0);
					break;						
				case 	Types.BIT :
					columnTypeArray[i] = new Boolean(false);
					break;			
				case 	Types.TINYINT:
					columnTypeArray[i] = new Byte(Byte.MIN_VALUE);
					break;		
				case 	Types.SMALLINT:
					columnTypeArray[i] = new Short(Short.MIN_VALUE);
					break;			
				case 	Types.INTEGER:
					columnTypeArray[i] = new Integer(0);
					break;				
				case 	Types.FLOAT:
					columnTypeArray[i] = new Float(0);
					break;		
				case 	Types.DOUBLE:
					columnTypeArray[i] = new Double(0);
					break;		
				case 	Types.BIGINT:
					columnTypeArray[i] = new Long(0);
					break;	
				case 	Types.JAVA_OBJECT:
					columnTypeArray[i] = new Object();
					break;	
				default:// default is string
					// Both branches yield an empty String, so any unlisted type is shown as text.
					if( columnTypeNames[i].equals("text") ) {
						columnTypeArray[i] = new String("");
					}
					else {
						columnTypeArray[i] = new String("");
					}
					break;
			};
		}
		return columnTypeArray;
	}

	// return the table name through the processing of the constraint and if
	// the table is updatable
	// parameters:
	// String: the SQL statement sent to the database
	// Return: a StatementMetaData object
	public static StatementMetaData parseSQLStatement(String statement) {
		String statementTrimmed;
		String statementQuote = "";		// spaces inside quotes are stored as tabs here
		boolean inQuote;

		int start_ptr = 0;			// start pointer for string searching
		String SQL_KEYWORD_FROM_lc;

		boolean is_escape;		// next character quoted with a backslash
		String temp_str;
		String temp_str2;
		boolean was_space;
	    String table_name;
	    boolean table_updatable;

		
		// Trace: SELECT * FROM "my table" WHERE x=1 keeps its quoted space as a tab, and the FROM
		// match starts the remainder at "my\ttable". The first token, once its tabs are turned
		// back into spaces, gives the name "my table", and the statement stays updatable.
		statementTrimmed = statement.trim();
		inQuote = false;
		is_escape = false;
		SQL_KEYWORD_FROM_lc = "from";
		was_space = false;
		table_name = "";		// the name, which may be updatable
		table_updatable = true;	// default to true, may be multiple names
		System.out.println(statementTrimmed.length());
		
		// outside quotes replace tabs and newlines with space, inside quotes replace spaces and newlines with tabs
		for (int i=0;i<statementTrimmed.length();i++) {
			// A backslash copies itself and the next character unchanged, so an escaped quote does
			// not toggle the quoted state.
			if (is_escape)
			{
				is_escape = false;
				statementQuote += statementTrimmed.substring(i, i+1);
			}
			else if (statementTrimmed.substring(i, i+1).equals("\\"))
			{
				is_escape = true;
				statementQuote += statementTrimmed.substring(i, i+1);
			}
			else if (statementTrimmed.substring(i, i+1).equals("'") || statementTrimmed.substring(i, i+1).equals("\""))
			{
				statementQuote += statementTrimmed.substring(i, i+1);
				// Single and double quotes toggle the same flag, so either kind opens or closes a
				// quoted section.
				inQuote = (inQuote ? false : true);
			}
			else if ((statementTrimmed.substring(i, i+1).equals(" ") || statementTrimmed.substring(i, i+1).equals("\n")) && inQuote)
			{
			  	// Spaces and newlines inside quotes become tabs, so the tokenizer below does not
			  	// split a quoted name.
			  	statementQuote += "\t";
			}
			else if ((statementTrimmed.substring(i, i+1).equals("\t") || statementTrimmed.substring(i, i+1).equals("\n")) && !inQuote)
			{
			  	// Tabs and newlines outside quotes become spaces, so the FROM search and the
			  	// tokenizer only have to deal with spaces.
			  	statementQuote += " ";
			}
			else
			{
				statementQuote += statementTrimmed.substring(i, i+1);
			}
		}

		// collapse multiple spaces into one
		temp_str = "";
		temp_str2 = "";
		// Only spaces are collapsed. Tabs standing in for quoted spaces are kept, so a quoted "a
		// b" keeps both of its spaces.
		for (int i=0;i<statementQuote.length();i++) {
			if (statementQuote.substring(i, i+1).equals(" ") && !was_space)
			{
				was_space = true;
				temp_str += statementQuote.substring(i, i+1);
			}
			else if (!statementQuote.substring(i, i+1).equals(" "))
			{
				was_space = false;
				temp_str += statementQuote.substring(i, i+1);
			}			
		}
		statementQuote = temp_str;

		System.out.println(statementQuote);
		
		// Determine if there is a FROM
		temp_str = "";
		String lowerCaseStatementQuote = statementQuote.toLowerCase();
		// Only the first " from " counts, and it needs a space on each side; after normalization,
		// a tab or newline next to FROM also qualifies.
		if ( lowerCaseStatementQuote.indexOf(" from ", start_ptr) != -1 )
		{
			// With the normalized text SELECT * FROM t WHERE a=1, the first " from " sits at index
			// 8, and 8 + 4 + 2 = 14 is the index where "t WHERE a=1" begins.
			temp_str = statementQuote.substring(lowerCaseStatementQuote.indexOf(" from ", start_ptr) + SQL_KEYWORD_FROM_lc.length() + 2); // added "from" chars and 2 spaces
			// now temp_str is like: 		possiblytable\nstill\tmore\twhere\na>0\torder by\n create table
			StringTokenizer strTokenizer = new StringTokenizer( temp_str, " " );	// split the table name by space (tabs outside quotes have been replaced by space)
			if ( strTokenizer.hasMoreTokens() )									// get the first one which is table name, and should be processed further
				table_name = strTokenizer.nextToken();
			// Skips the ONLY keyword, so SELECT * FROM ONLY t still reports t as the table.
			if ( table_name.toLowerCase().equals("only") )
				table_name = strTokenizer.nextToken();
			// turn '\t' back into spaces
			temp_str2 = "";
			for (int i=0;i<table_name.length();i++) {
				if ( table_name.substring(i, i+1).equals("\t") )
					temp_str2 += " ";
				else
					temp_str2 += table_name.substring(i, i+1);
			}
			table_name = temp_str2;
			// if there exists a comma, the name is not updatable
			if ( table_name.substring(table_name.length()-1, table_name.length()).equals(",") )
			{
				table_updatable = false;
				table_name = table_name.substring(0,table_name.length()-1);
			}
		}
		else
		{
			// A statement with no FROM gets an empty table name and is never reported as
			// updatable.
			table_updatable = false;
		}
		System.out.println("table: "+table_name);
		return new StatementMetaData(table_name, table_updatable);
	}

	// get prepared statement appropriate for the database for executing an update; a failure to
	// prepare or bind closes the statement and is thrown on
	public static PreparedStatement getPreparedStatementForUpdate(Connection conn, String tableName, String[] columnNames, int[] columnTypes, String[] columnTypeNames, Object[] originalRowData, Object[] changedRowData) throws SQLException
	{
		// containing an array of table columns which have been changed
		Vector SET_parameters = new Vector();		// an integer indicating the column number
		// The table name and the column names go into the SQL text as they are given; only the
		// values are bound as parameters.
		String sql_statement = "UPDATE " + tableName;
		String WHERE_statement = " WHERE";
		PreparedStatement pStatement = null;
		
		// running index of the statement parameters
		int temp_index;
		String temp_condition = "";

		// check each column for changes
		for (int i=0;i<columnNames.length;i++) {
			// A column counts as changed when exactly one side is null or when equals is false;
			// equals depends on each value's class, so for BigDecimal 1.0 and 1.00 differ.
			if (changedRowData[i]==null && originalRowData[i]==null)
			{
				// both null, nothing changed
			}
			else if((originalRowData[i] == null) && (changedRowData[i]!=null))
			{
				SET_parameters.add(new Integer(i));
			}
			else if(changedRowData[i]==null)
			{
				SET_parameters.add(new Integer(i));
			}
			else if(!changedRowData[i].equals(originalRowData[i]))
			{
				SET_parameters.add(new Integer(i));
			}
						
			// set WHERE condition
			if (originalRowData[i] != null)
			{
				temp_condition = columnNames[i]+"=?";
			}
			else
			{
				temp_condition = columnNames[i]+" IS NULL";	
			}
			// The first condition comes straight after WHERE, and each later one is joined with
			// AND.
			if (i==0)
			{
				WHERE_statement = WHERE_statement + " " + temp_condition;
			}
			else
			{
				WHERE_statement = WHERE_statement + " AND " + temp_condition;
			}
		}

		sql_statement += " SET";
		// Changed columns go into the SET list in ascending column order, which is also the order
		// their values are bound below.
		for (int i=0;i<SET_parameters.size();i++) {
			if (i==0)
				sql_statement = sql_statement + " " + columnNames[((Integer)SET_parameters.get(i)).intValue()] + "=?";
			else
				sql_statement = sql_statement + ", " + columnNames[((Integer)SET_parameters.get(i)).intValue()] + "=?";
		}
		// for the WHERE clause
		sql_statement += WHERE_statement;
		System.out.println(sql_statement);
		// When no column changed, no statement is prepared and null is returned, so callers must
		// check for null before executing.
		if (SET_parameters.size() == 0) {
			sql_statement = ";";
			return null;
		}
		else {
			// prepared the statement
			temp_index = 0;
			try {
				pStatement = conn.prepareStatement(sql_statement);
				// SET values
				for (int i=0;i<SET_parameters.size();i++) {
					temp_index++;
					pStatement.setObject(temp_index, changedRowData[ ((Integer)SET_parameters.get(i)).intValue() ]);
				}
				// WHERE clause values
				for (int i=0;i<columnNames.length;i++) {
					// Columns whose original value is null are matched with IS NULL and have no
					// placeholder, so they skip the index here to keep it in step with the SQL
					// text.
					if (originalRowData[i] != null)
					{
						temp_index++;
						pStatement.setObject(temp_index, originalRowData[i]);
					}
				}
			} catch (SQLException sqle) {
				// Closing the statement on failure means an open statement only ever leaves this
				// method on success; the caller owns the returned statement and must close it.
				System.err.println("From pStatement" + sqle);
				if (pStatement != null)
					pStatement.close();
				throw sqle;
			}
			System.out.println("temp index: "+temp_index);

			return pStatement;
		}
	}

}
