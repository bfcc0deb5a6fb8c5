/*
 * Keeps the five MySQL settings and builds a jdbc:mysql URL from them whenever a connection is
 * asked for.
 */
package me.alridor.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class MySQLConnection {
    private final String host;
    private final String port;
    private final String database;
    private final String user;
    private final String password;

    public MySQLConnection(String host, String port, String database, String user, String password) {
        this.host = host;
        this.port = port;
        this.database = database;
        this.user = user;
        this.password = password;
    }

    /**
     * Opens a new connection; the driver comes with the server.
     */
    public Connection getConnection() throws SQLException {
        return DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, user, password);
    }
}
