/*
 * Declares the single hook through which request callbacks dismiss a screen's loading indicator.
 */
package app.ui;

/**
 * A screen that shows a progress dialog while a request runs; callbacks hide it when the answer
 * arrives.
 */
public interface LoadingHost {
    void hideLoading();
}
