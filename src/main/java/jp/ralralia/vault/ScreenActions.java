/*
 * Declares four no-argument callbacks for retry, back, submit and clear actions.
 */
package jp.ralralia.vault;

public interface ScreenActions {
    void onRetry();
    void onBack();
    void onSubmit();
    void onClear();
}
