/*
 * Adds nothing to IMediaBase2View beyond giving the upgrade second step a type of its own.
 */
package com.zenmelia.zenmelia.presenter.iview.media;

import com.zenmelia.zenmelia.presenter.iview.media.base.IMediaBase2View;

public interface IMediaUpgrade2View extends IMediaBase2View {
}
