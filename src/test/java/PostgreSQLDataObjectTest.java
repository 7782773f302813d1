/*
 * Tests the SQL helpers of PostgreSQLDataObject: parseSQLStatement's table name and updatable
 * flag, and the update, insert and delete statements prepared from a row's original and changed
 * values. Prepared statements are compared through toString, where the PostgreSQL driver shows
 * bound values inlined, so a connection to InteractiveSQLTest's database is needed. The last test
 * checks that three PostgreSQLDataObject classes throw, rather than return null, when preparing
 * fails.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import jp.calvedex.modules.sketcher.ide.StatementMetaData;

import org.junit.jupiter.api.Test;

/**
 * The rules InteractiveSQL's update, add and delete rest on: the table a query names, and the
 * statements built from the original and changed values of a row.
 */
class PostgreSQLDataObjectTest {

    /**
     * Column names for every statement test, in the same positions as the value arrays.
     */
    static final String[] COLUMNS = {"a", "b", "c"};

    static Connection connect() throws Exception {
        return DriverManager.getConnection(InteractiveSQLTest.URL, InteractiveSQLTest.USER, InteractiveSQLTest.PASSWORD);
    }

    static void assertTable(String expected, boolean updatable, String sql) {
        StatementMetaData meta = PostgreSQLDataObject.parseSQLStatement(sql);
        assertEquals(expected, meta.getTableName(), sql);
        assertEquals(updatable, meta.getIsUpdatable(), sql);
    }

    @Test
    void parseSQLStatementFindsTheTableAfterFrom() {
        // Leading spaces, case, tabs, newlines and ONLY are all handled; a quoted name keeps its
        // quotes and inner spaces.
        assertTable("items", true, "  SELECT *   FROM items WHERE a = 1 ");
        assertTable("items", true, "select *\n\tfrom\titems");
        assertTable("items", true, "SELECT * FROM ONLY items");
        assertTable("\"my  items\"", true, "SELECT * FROM \"my  items\"");
        // A second table makes the query not updatable, though the first name is still returned;
        // with no FROM, or "from" only inside a string literal, the name is empty.
        assertTable("t1", false, "SELECT * FROM t1, t2");
        assertTable("", false, "SELECT 1");
        assertTable("", false, "SELECT 'a from b'");
    }

    @Test
    void updateSetsChangedColumnsAndMatchesEveryOriginal() throws Exception {
        try (Connection conn = connect()) {
            // Only b changed, so SET names b alone; WHERE matches every original value, using IS
            // NULL for a null because "= NULL" matches no row in SQL.
            assertEquals("UPDATE t SET b=('5') WHERE a=('1') AND b IS NULL AND c=('3')",
                    PostgreSQLDataObject.getPreparedStatementForUpdate(conn, "t", COLUMNS, null, null,
                            new Object[] {"1", null, "3"}, new Object[] {"1", "5", "3"}).toString());
            // A column set to null is written a=(NULL), while a null original becomes IS NULL in
            // WHERE.
            assertEquals("UPDATE t SET a=(NULL), c=('4') WHERE a=('1') AND b IS NULL AND c=('3')",
                    PostgreSQLDataObject.getPreparedStatementForUpdate(conn, "t", COLUMNS, null, null,
                            new Object[] {"1", null, "3"}, new Object[] {null, null, "4"}).toString());
            // A row identical to its original gives null, as there is nothing to update.
            assertNull(PostgreSQLDataObject.getPreparedStatementForUpdate(conn, "t", COLUMNS, null, null,
                    new Object[] {"1", null, "3"}, new Object[] {"1", null, "3"}));
        }
    }

    @Test
    void insertTakesOnlyTheValuesGiven() throws Exception {
        try (Connection conn = connect()) {
            // Only the non-null new values become columns of the insert; a row of nulls gives
            // null.
            assertEquals("INSERT INTO t (b, c) VALUES(('x'), ('7'))",
                    PostgreSQLDataObject.getPreparedStatementForInsert(conn, "t", COLUMNS, null, null,
                            new Object[3], new Object[] {null, "x", "7"}).toString());
            assertNull(PostgreSQLDataObject.getPreparedStatementForInsert(conn, "t", COLUMNS, null, null,
                    new Object[3], new Object[3]));
        }
    }

    @Test
    void deleteMatchesEveryOriginalValue() throws Exception {
        try (Connection conn = connect()) {
            // The changed row is passed as null; the delete matches on the original values alone.
            assertEquals("DELETE FROM t  WHERE a IS NULL AND b=('y') AND c=('2')",
                    PostgreSQLDataObject.getPreparedStatementForDelete(conn, "t", COLUMNS, null, null,
                            new Object[] {null, "y", "2"}, null).toString());
        }
    }

    @Test
    void anUpdateThatCannotBePreparedIsThrownNotReturned() throws Exception {
        // A closed connection makes preparing fail, and each of the three classes must let the
        // SQLException out.
        Connection closed = connect();
        closed.close();
        Object[] original = {"1", null, "3"};
        Object[] changed = {"1", "5", "3"};
        assertThrows(SQLException.class, () -> PostgreSQLDataObject.getPreparedStatementForUpdate(
                closed, "t", COLUMNS, null, null, original, changed));
        assertThrows(SQLException.class, () -> com.example.nb.tutorial.chapter_5.PostgreSQLDataObject
                .getPreparedStatementForUpdate(closed, "t", COLUMNS, null, null, original, changed));
        assertThrows(SQLException.class, () -> jp.calvedex.modules.sketcher.ide.PostgreSQLDataObject
                .getPreparedStatementForUpdate(closed, "t", COLUMNS, null, null, original, changed));
    }
}
