/*
 * Holds one key/value string pair for Gson to read and write. The key alone defines identity, and
 * toString gives the value.
 */
package com.altevia.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 键值对
 */
public class KeyValueBean implements Serializable {

    /** 值 */
    @Expose
    private String value;
    /** 键 */
    @Expose
    private String key;

    public String getValue() {
        return value;
    }

    /**
     * Returns this so setValue and setKey can be chained in one expression.
     */
    public KeyValueBean setValue(String value) {
        this.value = value;
        return this;
    }

    public String getKey() {
        return key;
    }

    public KeyValueBean setKey(String key) {
        this.key = key;
        return this;
    }

    @Override
    public String toString() {
        return value;
    }

    /**
     * Equality looks only at key, so beans with key "a" and values "x" and "y" are equal. Key must
     * be non-null before comparing or hashing.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj || obj != null
                && getClass() == obj.getClass()
                && key.equals(((KeyValueBean) obj).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
