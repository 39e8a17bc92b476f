/*
 * Adds nothing to IMediaBase1View beyond giving the register first step a type of its own.
 */
package com.zenmelia.zenmelia.presenter.iview.media;

import com.zenmelia.zenmelia.presenter.iview.media.base.IMediaBase1View;

public interface IMediaRegister1View extends IMediaBase1View {
}
