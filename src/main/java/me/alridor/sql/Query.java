package me.alridor.sql;

import java.sql.Connection;

/**
 * A statement being built on one connection.
 */
public abstract class Query {
    protected Connection connection;
    protected String sql;

    public Query(Connection connection, String sql) {
        this.connection = connection;
        this.sql = sql;
    }
}
