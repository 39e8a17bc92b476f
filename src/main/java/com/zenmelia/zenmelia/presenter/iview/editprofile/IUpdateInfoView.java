/*
 * Profile update view contract: the presenter receives the icon, cover and text widgets to fill,
 * the cover and introduce buttons, triggers for name and introduction dialogs seeded with a
 * string, and a progress dialog.
 */
package com.zenmelia.zenmelia.presenter.iview.editprofile;

import android.app.ProgressDialog;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;

public interface IUpdateInfoView extends IBaseView {
    SimpleDraweeView getUserIconView();

    TextView getUsernameText();

    TextView getSexText();

    TextView getBirthdayText();

    SimpleDraweeView getCoverImgView();

    TextView getResideRegionText();

    RelativeLayout getCoverBtn();

    RelativeLayout getIntroduceBtn();

    void showIntrDialog(String intro);

    void showNameDialog(String name);

    ProgressDialog getDialog();
}
