/*
 * Declares the shared first step of the register and upgrade flows. It gathers a mobile number
 * with an SMS code, an address with its detailed text, and both sides of an ID card, each side
 * with an image and a tip layout. It merges IBaseView with IMediaBaseView, so each implementer
 * also provides the top background image. The step ends by handing all gathered values to the
 * second step.
 */
package com.zenmelia.zenmelia.presenter.iview.media.base;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;

public interface IMediaBase1View extends IBaseView, IMediaBaseView {

    EditText getMobileNumEdit();

    RelativeLayout getGetMsgCodeBtn();

    TextView getGetMsgCodeText();

    EditText getMsgCodeEdit();

    SimpleDraweeView getMsgCodeRightTipImg();

    LinearLayout getAddressSelectBtn();

    TextView getAddressText();

    EditText getDetailedAddressEdit();

    SimpleDraweeView getIdcardPositiveImg();

    LinearLayout getIdcardPositiveTipLayout();

    SimpleDraweeView getIdcardNegativeImg();

    LinearLayout getIdcardNegativeTipLayout();

    /**
     * Four String arguments come first and the ID number String comes last, so swapping any two of
     * them still compiles; keep the order of mobile number, code, address, detailed address, then
     * province, city and district ids.
     */
    void toStep2Activity(String moblieNum, String msgCode, String address, String detailedAddress, int provinceid, int cityid, int districtid, String idcardno);

}
