/*
 * Rich editor presenter contract: setup by type and id, and sending of a title and content.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.richeditor;

public interface IRichEditorPresenter {
    void initUI(String type, int id);
    void send(String title, String content);
}
