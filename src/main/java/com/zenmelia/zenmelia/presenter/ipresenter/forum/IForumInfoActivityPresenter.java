/*
 * Declares initUI, which takes a tid string, and string getters getFid and getUid. It also
 * declares replyComment, which takes a fatherId string, an int postId and article text, and
 * smoothMoveToPosition, which takes an int position.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.forum;

public interface IForumInfoActivityPresenter {


    void initUI(String tid);

    void loadingData();

    void newsCollect();

    void smoothMoveToPosition(int mPosition);

    void commentBtn();

    void sendComment(String content);

    void share();

    String getFid();

    String getUid();

    void replyComment(String fatherId, int postId, String article);
}
