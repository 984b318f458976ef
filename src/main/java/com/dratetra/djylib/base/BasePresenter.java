/*
 * Contract for presenters: T is the view type that attachView binds and detachView releases.
 */
package com.dratetra.djylib.base;

/**
 * Presenter of the MVP screens: attached to its view when the screen is created, detached when it
 * is destroyed.
 */
public interface BasePresenter<T> {

    void attachView(T view);

    void detachView();
}
