/*
 * Forum send view contract exposing the activity plus the title and content edit fields for the
 * presenter.
 */
package com.zenmelia.zenmelia.presenter.iview.forum;

import android.app.Activity;
import android.widget.EditText;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;

public interface IForumSendView extends IBaseView {
    Activity getActivity();

    EditText getTitleEdit();

    EditText getContentEdit();
}
