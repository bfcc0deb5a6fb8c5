/*
 * Builds an UPDATE statement. set appends comma-separated 'field=?' assignments, where appends
 * conditions, and both push their values onto one list that is bound in that order when the
 * statement runs.
 */
package me.alridor.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UpdateQuery extends Query {
    private boolean comma = false;
    private boolean and = false;

    /**
     * Holds the parameters in the order they appear in the text; all set calls must come before
     * any where call, because text is appended in call order.
     */
    private final List<Object> values = new ArrayList<>();

    public UpdateQuery(Connection connection, String sql) {
        super(connection, sql);
    }

    /**
     * Adds no SET keyword, so the base sql must end with it: from 'UPDATE t SET',
     * set("a",1).set("b",2) gives 'UPDATE t SET a=?, b=?'.
     */
    public UpdateQuery set(String field, Object value) {
        if(comma) sql += ",";
        values.add(value);
        sql += " " + field + "=?";
        comma = true;
        return this;
    }

    /**
     * The first call adds WHERE and later calls add AND, each with one placeholder.
     */
    public UpdateQuery where(String key, Object value) {
        if(and) sql += " AND";
        else sql += " WHERE";
        sql += " " + key + "=";
        values.add(value);
        sql += "?";
        and = true;
        return this;
    }

    public void execute() {
        try (PreparedStatement prest = connection.prepareStatement(sql)) {
            // JDBC indexes start at 1; the set values are bound first, then the where values.
            int i = 1;
            for (Object object : values) {
                prest.setObject(i, object);
                i++;
            }
            prest.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
