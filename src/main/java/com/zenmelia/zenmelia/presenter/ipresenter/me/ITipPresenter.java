package com.zenmelia.zenmelia.presenter.ipresenter.me;

/**
 * Presenter for filing a complaint against one piece of content.
 */
public interface ITipPresenter {
    /**
     * 初始化界面
     *
     * @param pid       投诉内容ID
     * @param pidType   投诉类型
     */
    void initUI(String pid, int pidType);

    /**
     * 提交投诉
     */
    void submit(String content);
}
