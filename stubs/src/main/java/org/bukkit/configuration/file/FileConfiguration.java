// Stand-in of the host's FileConfiguration: values of a YAML file read by dotted path.
package org.bukkit.configuration.file;

import java.util.Collections;
import java.util.Map;

public class FileConfiguration {
    private final Map<String, Object> root;

    public FileConfiguration(Map<String, Object> root) {
        this.root = root == null ? Collections.<String, Object>emptyMap() : root;
    }

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        // A path naming a section gives its raw Map here, where Bukkit gives a
        // ConfigurationSection.
        return value;
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }
}
