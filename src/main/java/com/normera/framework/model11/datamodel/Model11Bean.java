package com.normera.framework.model11.datamodel;

/**
 * One list row together with the name of the group it belongs to. Rows that share a group name
 * are shown under one header.
 */
public class Model11Bean<T> {
    private T t;
    private String groupName;

    public Model11Bean(T t, String groupName) {
        this.t = t;
        this.groupName = groupName;
    }

    public T getT() {
        return t;
    }

    public String getGroupName() {
        return groupName;
    }
}
