/*
 * Callbacks a presenter drives on its screen: progress shown and hidden around requests, plus
 * status notices.
 */
package com.dratetra.djylib.base;

/**
 * View side of the MVP screens; RxPresenter forwards request progress and notices to it.
 */
public interface BaseView {

    void showProgress();

    void hideProgress();

    /**
     * @param status 2111 no listener, 2114 session overdue, 2115 request failed with msg
     */
    void showNotice(int status, String msg);
}
