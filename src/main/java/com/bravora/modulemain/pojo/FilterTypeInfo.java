package com.bravora.modulemain.pojo;

/**
 * One alarm message type a list can be filtered by: key is the type the cloud names ("all" for
 * no filter), name the text shown.
 */
public class FilterTypeInfo {
    private final int id;
    private final String key;
    private final String name;

    public FilterTypeInfo(int id, String key, String name) {
        this.id = id;
        this.key = key;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getDesc() {
        return name;
    }
}
