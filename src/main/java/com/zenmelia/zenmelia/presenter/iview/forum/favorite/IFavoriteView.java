/*
 * Adds to the base view contract a single accessor for the hosting Activity.
 */
package com.zenmelia.zenmelia.presenter.iview.forum.favorite;

import android.app.Activity;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;

public interface IFavoriteView extends IBaseView {

    Activity getActivity();

}
