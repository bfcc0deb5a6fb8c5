/*
 * Runs the plugin's point table against a live database. Before each test it opens its own JDBC
 * connection from the MySQL settings, drops Stats and recreates it through the table's create
 * builder; after each test it closes that connection. Rows are inserted directly over JDBC, and
 * the table's update, select and delete queries and chained where calls are checked.
 */
package me.alridor.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import me.alridor.config.FileManager;
import me.alridor.gadgets.ServerTest;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Needs the MariaDB that .ci/run starts, with the database and user of config.yml.
 */
public class TableTest extends ServerTest {

    private Connection jdbc;
    private Table table;

    @Before
    public void createTable() throws Exception {
        FileConfiguration config = FileManager.getInstance().getConfig();
        jdbc = new MySQLConnection(config.getString("MySQL.Host"), config.getString("MySQL.Port"),
                config.getString("MySQL.Database"), config.getString("MySQL.User"),
                config.getString("MySQL.Password")).getConnection();
        // Dropping Stats first gives every test an empty table.
        jdbc.createStatement().execute("DROP TABLE IF EXISTS Stats");
        // The rows inserted into Stats are what this table's queries see.
        table = plugin.pointtable;
        // Each create call adds one column before execute runs the statement.
        table.create().create("name VARCHAR(16)").create("points INT").execute();
    }

    @After
    public void close() throws Exception {
        jdbc.close();
    }

    @Test
    public void roundTripThroughThePointTable() throws Exception {
        jdbc.createStatement().executeUpdate("INSERT INTO Stats VALUES ('Steve', 1)");
        // Steve's points go from 1 to 5.
        table.update().set("points", 5).where("name", "Steve").execute();
        ResultSet row = table.select().where("name", "Steve").execute();
        assertTrue(row.next());
        assertEquals(5, row.getInt("points"));

        table.delete().where("name", "Steve").execute();
        assertFalse(table.select().where("name", "Steve").execute().next());
    }

    @Test
    public void whereChainNeedsEveryCondition() throws Exception {
        Statement insert = jdbc.createStatement();
        insert.executeUpdate("INSERT INTO Stats VALUES ('Steve', 1), ('Steve', 2), ('Alex', 2)");
        // Name Steve matches two rows and points 2 matches two, but only ('Steve', 2) matches
        // both, so exactly one row returns.
        ResultSet rows = table.select().where("name", "Steve").where("points", 2).execute();
        assertTrue(rows.next());
        assertEquals("Steve", rows.getString("name"));
        assertEquals(2, rows.getInt("points"));
        assertFalse(rows.next());
    }
}
