/*
 * Declares initUI and replyComment, both taking int newsId and commentId, and replyComment also
 * takes a string parameter named toString.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.news;

public interface INewsReplyActivityPresenter {
    void replyComment(int newsId,int commentId, String toString);

    void initUI(int newsId,int commentId);
}
