/*
 * Both base step contracts mix this in, so every step supplies a top background image.
 */
package com.zenmelia.zenmelia.presenter.iview.media.base;

import com.facebook.drawee.view.SimpleDraweeView;

public interface IMediaBaseView {

    SimpleDraweeView getTopBackgroundImg();

}
