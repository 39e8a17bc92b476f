/*
 * Empty subtype of the base view; it declares no members of its own.
 */
package com.zenmelia.zenmelia.presenter.iview.me;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;

public interface ITipView extends IBaseView {

}
