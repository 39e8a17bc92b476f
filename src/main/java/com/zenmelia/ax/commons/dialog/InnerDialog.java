package com.zenmelia.ax.commons.dialog;

/**
 * Minimal dialog contract so in-layout views can stand in for real dialogs.
 */
public interface InnerDialog {

    public void show();

    public void dismiss();

    /*
     * Set whether this dialog should close when it is touched on the outside.
     */
    public void setCanceledOnTouchOutside(boolean v);
}
