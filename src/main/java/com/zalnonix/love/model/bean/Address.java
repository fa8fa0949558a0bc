/*
 * Holds a region as five strings set by the full constructor; the no-argument constructor leaves
 * them all null. pid and type have no accessors, so only the constructor writes them and nothing
 * here reads them.
 */
package com.zalnonix.love.model.bean;

/**
 * 地区（region 表的一行），也用作切换地区的事件
 */

public class Address {
    private String id;
    private String pid;
    private String name;
    private String type;
    private String namePy;

    public Address() {
    }

    public Address(String id, String pid, String name, String type, String namePy) {
        this.id = id;
        this.pid = pid;
        this.name = name;
        this.type = type;
        this.namePy = namePy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNamePy() {
        return namePy;
    }

    public void setNamePy(String namePy) {
        this.namePy = namePy;
    }
}
