/*
 * Builds a SELECT with equality conditions bound as parameters and returns the open ResultSet. The
 * statement stays open in a field until close is called, which has to happen after the results are
 * read.
 */
package me.alridor.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SelectQuery extends Query {
    private boolean and = false;
    /**
     * Kept so close can release it after the caller is done; closing a JDBC statement also closes
     * its current ResultSet.
     */
    private PreparedStatement prest;
    private final List<Object> values = new ArrayList<>();

    public SelectQuery(Connection connection, String sql) {
        super(connection, sql);
    }

    public SelectQuery where(String key, Object value) {
        if(and) sql += " AND";
        else sql += " WHERE";
        sql += " " + key + "=";
        values.add(value);
        sql += "?";
        and = true;
        return this;
    }

    public ResultSet execute() {
        try {
            // Not in try-with-resources, because closing the statement here would close the
            // results being returned.
            prest = connection.prepareStatement(sql);
            int i = 1;
            for (Object object : values) {
                prest.setObject(i, object);
                i++;
            }
            // Values fill the placeholders in the order where added them, from index 1.
            return prest.executeQuery();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Returns null after any SQL error, so callers need a null check.
        return null;
    }

    public void close() {
        try {
            // Needs a prior execute call, since only execute sets prest.
            prest.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
