/*
 * Base for presenters that listen to app-wide events through the EventSubject singleton.
 * observerCreate builds one observer and registers it under every event type the subclass returns;
 * observerDestroy removes it under those same types. The observer holds the presenter only weakly
 * and forwards each event to the subclass's onChange, so registration in the singleton alone does
 * not keep a presenter alive.
 */
package com.zenmelia.zenmelia.presenter.presenter.base;

import com.zenmelia.zenmelia.common.event.observer.impl.EventObserver;
import com.zenmelia.zenmelia.common.event.subject.impl.EventSubject;
import com.zenmelia.zenmelia.presenter.ipresenter.base.IBaseObserverPresenter;

import java.lang.ref.WeakReference;

/**
 * 抽象类包含观察者模式
 */
public abstract class BaseObserverPresenter implements IBaseObserverPresenter {

    // 观察者
    private PresenterEventObserver mPresenterEventObserver;

    /**
     * Must run before observerDestroy, which removes the observer stored in the field set here.
     */
    @Override
    public void observerCreate() {
        mPresenterEventObserver = new PresenterEventObserver(this);
        registerObserver(mPresenterEventObserver);
    }

    @Override
    public void observerDestroy() {
        removeObserver(mPresenterEventObserver);
    }

    public void registerObserver(EventObserver eventObserver) {

        // Called again in removeObserver, so it must return the same types both times or some
        // registrations are left in the subject.
        String[] eventTypes = getObserverEventType();
        // A null or empty array means the presenter listens to nothing and the subject is never
        // touched.
        if (eventTypes == null || eventTypes.length <= 0) {
            return;
        }

        EventSubject eventSubject = EventSubject.getInstance();
        for (String eventType : eventTypes) {
            eventSubject.registerObserver(eventType, eventObserver);
        }
    }

    public void removeObserver(EventObserver eventObserver) {
        String[] eventTypes = getObserverEventType();
        if (eventTypes == null || eventTypes.length <= 0) {
            return;
        }

        EventSubject eventSubject = EventSubject.getInstance();
        for (String eventType : eventTypes) {
            eventSubject.removeObserver(eventType, eventObserver);
        }
    }

    protected abstract String[] getObserverEventType();

    protected abstract void onChange(String eventType);

    private static class PresenterEventObserver extends EventObserver {

        /**
         * Once the presenter is collected, get returns null and incoming events are simply
         * dropped.
         */
        private final WeakReference<BaseObserverPresenter> mPresenter;

        public PresenterEventObserver(BaseObserverPresenter presenter) {
            this.mPresenter = new WeakReference<>(presenter);
        }

        @Override
        public void onChange(String eventType) {
            BaseObserverPresenter baseActivity = mPresenter.get();
            if (baseActivity != null) {
                baseActivity.onChange(eventType);
            }
        }
    }
}
