/*
 * Marker subtype of the home list contract that adds no members of its own.
 */
package com.zenmelia.zenmelia.presenter.iview.home.f1;

import com.zenmelia.zenmelia.presenter.iview.home.base.IHomeBaseView;

public interface IHomeDefaultView extends IHomeBaseView {
}
