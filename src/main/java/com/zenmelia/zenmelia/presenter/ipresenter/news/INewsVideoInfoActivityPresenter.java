/*
 * Inherits every IBaseNewsInfoPresenter operation and adds getNewsInfo, which returns a News
 * object from the model bean package.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.news;

import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.presenter.ipresenter.news.base.IBaseNewsInfoPresenter;

public interface INewsVideoInfoActivityPresenter extends IBaseNewsInfoPresenter{

    News getNewsInfo();
}
