/*
 * Declares no members beyond IBaseView, so an account screen needs only the base contract.
 */
package com.zenmelia.zenmelia.presenter.iview.setting.account;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;

public interface IAccountView extends IBaseView {
}
