/*
 * Declares three navigation exits: register step one, upgrade step one, and a web page named by
 * title.
 */
package com.zenmelia.zenmelia.presenter.iview.media;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;

public interface IMediaMainView extends IBaseView {

    void toActivityMediaRegister1();

    void toActivityMediaUpgrade1();

    void toWebActivity(String title);
}
