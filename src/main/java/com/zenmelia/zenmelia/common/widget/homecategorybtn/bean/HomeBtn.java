package com.zenmelia.zenmelia.common.widget.homecategorybtn.bean;

/**
 * One button of the home category grid: icon, name, and the type and param that a tap hands to
 * the click listener.
 */
public class HomeBtn {
    private int id;
    private String name;
    /**
     * Held as text, not as a resource id.
     */
    private String icon;
    /**
     * Read together with param by the click listener when the button is tapped.
     */
    private int type;
    private String param;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
