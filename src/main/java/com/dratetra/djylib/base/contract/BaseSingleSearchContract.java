/*
 * The subinterfaces add no methods: a search view and presenter are typed apart from plain lists
 * but behave the same.
 */
package com.dratetra.djylib.base.contract;

/**
 * A search with paged results: the paged list of SimpleListContract, for the search screens.
 */
public interface BaseSingleSearchContract {

    interface View<V> extends SimpleListContract.View<V> {
    }

    interface Presenter<V> extends SimpleListContract.Presenter<V> {
    }
}
