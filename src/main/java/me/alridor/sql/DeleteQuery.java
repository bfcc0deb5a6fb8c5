/*
 * Builds a DELETE statement from a base string plus equality conditions, each bound as a
 * parameter, and runs it once as an update.
 */
package me.alridor.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DeleteQuery extends Query {
    private boolean and = false;
    private final List<Object> values = new ArrayList<>();

    public DeleteQuery(Connection c, String sql) {
        super(c, sql);
    }

    /**
     * The first call adds WHERE and later calls add AND; key is put into the text, while value
     * becomes a ? placeholder, so where("id", 5).where("name", "x") appends ' WHERE id=? AND
     * name=?'.
     */
    public DeleteQuery where(String key, Object value) {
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
            // JDBC parameter indexes start at 1 and follow the order the values were added.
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
