/*
 * Pairs an int menuId with a name string, as public fields only.
 */
package com.zenmelia.ax.bussiness.entitys;

public class CreamMenu extends BaseBean {

    public int menuId;
    public String name;
}
