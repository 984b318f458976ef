/*
 * Adds nothing to SimpleListPresenter; it gives search screens a presenter of the search contract
 * type, with the choice of showing the dialog.
 */
package com.dratetra.djylib.base.presenter;

import com.dratetra.djylib.base.contract.BaseSingleSearchContract;

/**
 * Runs a search request and hands the result page to the view.
 */
public class BaseSingleSearchPresenter<V> extends SimpleListPresenter<V> implements BaseSingleSearchContract.Presenter<V> {

    public BaseSingleSearchPresenter(boolean isShowDialog) {
        super(isShowDialog);
    }
}
