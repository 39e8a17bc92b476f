/*
 * Adds an avatar and a name shown as a TextView rather than an EditText to the first-step
 * contract.
 */
package com.zenmelia.zenmelia.presenter.iview.media;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.presenter.iview.media.base.IMediaBase1View;

public interface IMediaUpgrade1View extends IMediaBase1View {

    SimpleDraweeView getUserIcon();

    TextView getUserNameText();

}
