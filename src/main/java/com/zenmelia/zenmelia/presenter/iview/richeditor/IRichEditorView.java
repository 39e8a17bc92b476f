/*
 * Gives the code driving the editor screen its Activity, a plain EditText for the title and a
 * RichEditor for the content.
 */
package com.zenmelia.zenmelia.presenter.iview.richeditor;

import android.app.Activity;
import android.widget.EditText;

import com.zenmelia.zenmelia.common.widget.richeditor.richeditor.RichEditor;
import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;

public interface IRichEditorView extends IBaseView {

    @Override
    Activity getActivity();

    EditText getTitleEdit();
    RichEditor getContentEdit();
}
