/*
 * One menu entry: its int menuId and display name.
 */
package com.zenmelia.ax.ui.bbs.bean;

import com.zenmelia.api.mode.Entity;

public class CreamMenu extends Entity {

    public int menuId;
    public String name;
}
