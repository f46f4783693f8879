/*
 * Loads the system partition's build.prop into a Properties object once and exposes read methods
 * that delegate to it. getInstance creates the single instance lazily on first call, and every
 * later call returns that same object without reading the file again.
 */
package com.leaf.component.helper;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class BuildProp {
    private static BuildProp instance = null;
    private Properties props;

    private BuildProp() throws IOException {
        props = new Properties();
        File root = Environment.getRootDirectory();
        File prop = new File(root, "build.prop");

        // If the file cannot be opened, the IOException leaves both the constructor and
        // getInstance, instance stays null, and the next getInstance call tries again.
        FileInputStream in = new FileInputStream(prop);
        try {
            props.load(in);
        } catch (Exception e) {
            e.printStackTrace();
            in.close();
        }
        in.close();
    }

    public static BuildProp getInstance() throws IOException {
        if (instance == null) {
            instance = new BuildProp();
        }
        return instance;
    }

    public boolean containsKey(Object key) {
        return props.containsKey(key);
    }

    public boolean containsValue(Object value) {
        return props.containsValue(value);
    }

    /**
     * entrySet, keySet and values return the Properties object's own views, so changes made
     * through them alter the shared instance.
     */
    public Set<Map.Entry<Object, Object>> entrySet() {
        return props.entrySet();
    }

    public String getProperty(String key) {
        return props.getProperty(key);
    }

    public String getPropertyOrDefault(String property, String defaultValue) {
        return props.getProperty(property, defaultValue);
    }

    public boolean isEmpty() {
        return props.isEmpty();
    }

    public Enumeration<Object> keys() {
        return props.keys();
    }

    public Set<Object> keySet() {
        return props.keySet();
    }

    public int size() {
        return props.size();
    }

    public Collection<Object> values() {
        return props.values();
    }
}
