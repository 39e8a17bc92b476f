/*
 * Topic info presenter contract, set up from a numeric topic id.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.topic;

public interface ITopicInfoPresenter {
    void initUI(int topicId);
}
