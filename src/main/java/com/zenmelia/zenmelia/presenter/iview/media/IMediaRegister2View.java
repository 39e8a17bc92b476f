/*
 * Extends the second-step contract with an avatar image and three text inputs for user name,
 * password and password confirmation.
 */
package com.zenmelia.zenmelia.presenter.iview.media;

import android.widget.EditText;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.presenter.iview.media.base.IMediaBase2View;

public interface IMediaRegister2View extends IMediaBase2View {

    SimpleDraweeView getUserIcon();

    EditText getUserNameEdit();

    EditText getPasswordEdit();

    EditText getPasswordConfirmEdit();

}
