/*
 * View contract adding navigation to a zoom screen, given a list of strings and an int position.
 */
package com.zenmelia.zenmelia.presenter.iview.base;

import java.util.ArrayList;

public interface IZoomBaseView extends IBaseView {
    void toZoomActivity(ArrayList<String> list, int position);
}
