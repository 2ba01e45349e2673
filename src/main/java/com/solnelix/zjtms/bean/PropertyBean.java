/*
 * Holds an option's int id, name and code, with a no-argument constructor and one that sets only
 * id and name.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;

/**
 * 选项：id 与名称；省市区列表中 code 为地区编码。
 */
public class PropertyBean implements Serializable {

    private int id;
    private String name;
    private String code;

    public PropertyBean() {
    }

    /**
     * Leaves code unset: new PropertyBean(3, "x") gives id 3, name x and code null until setCode
     * is called.
     */
    public PropertyBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
