package me.alridor.sql;

import java.sql.Connection;

/**
 * Hands out the queries on one table, each on the SQL start its builder expects.
 */
public class Table {
    private final Connection connection;
    private final String name;

    public Table(Connection connection, String name) {
        this.connection = connection;
        this.name = name;
    }

    public CreateQuery create() {
        return new CreateQuery(connection, "CREATE TABLE IF NOT EXISTS " + name + " (");
    }

    public SelectQuery select() {
        return new SelectQuery(connection, "SELECT * FROM " + name);
    }

    public UpdateQuery update() {
        return new UpdateQuery(connection, "UPDATE " + name + " SET");
    }

    public DeleteQuery delete() {
        return new DeleteQuery(connection, "DELETE FROM " + name);
    }
}
