/*
 * Builds a CREATE-style statement by appending column definitions, then runs it once with a plain
 * Statement and prints any SQL error.
 */
package me.alridor.sql;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public class CreateQuery extends Query {
	private boolean firstValue = true;
	
    public CreateQuery(Connection connection, String sql) {
        super(connection, sql);
    }

    /**
     * Keeps sql ending in ')': the first value is added as 'value)', and each later call swaps
     * that ')' for ', '. From 'CREATE TABLE t(', adding 'a INT' and then 'b INT' gives 'CREATE
     * TABLE t(a INT, b INT)'.
     */
    public CreateQuery create(String value) {
        if (!firstValue) {
            sql = sql.substring(0, sql.length() - 1);
            sql += ", ";
        } else {
            firstValue = false;
        }
        sql += value + ")";
        return this;
    }

    public void execute() {
        try (Statement statement = connection.createStatement()) {
            statement.execute(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
