package com.zenmelia.zenmelia.presenter.ipresenter.news;

import com.zenmelia.zenmelia.presenter.ipresenter.news.base.IBaseNewsInfoPresenter;

/**
 * 图文详情界面
 */

public interface INewsInfoActivityPresenter extends IBaseNewsInfoPresenter{
}
