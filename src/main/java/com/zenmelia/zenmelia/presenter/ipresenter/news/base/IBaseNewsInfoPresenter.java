/*
 * Base extended by INewsInfoActivityPresenter and INewsVideoInfoActivityPresenter and declaring
 * eight operations. Among them, initUI takes an int i, sendComment takes content text, and
 * replyComment takes two ints plus a string.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.news.base;

public interface IBaseNewsInfoPresenter {

    void initUI(int i);

    void loadingData();

    void newsCollect();

    void commentBtn();

    void sendComment(String content);

    void NewsLike();

    void follow();

    void replyComment(int id, int cpostion, String toString);
}
