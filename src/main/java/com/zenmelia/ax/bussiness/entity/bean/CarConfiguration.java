package com.zenmelia.ax.bussiness.entity.bean;

/**
 * One row of a model's spec sheet: its group (congfigBu), its name and its value ("1"/"0" are shown as icons).
 */
public class CarConfiguration {

    /**
     * Rows with the same congfigBu belong to one group.
     */
    private String congfigBu; // 配置分组
    private String name;
    /**
     * Values are text. The strings "1" and "0" are shown as icons, and any other value as text.
     */
    private String values;

    public String getCongfigBu() {
        return congfigBu;
    }

    public void setCongfigBu(String congfigBu) {
        this.congfigBu = congfigBu;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }
}
