/*
 * Static setters for a MatchedReceiptFragment: bindUnit stores an UploadImageLoader in
 * viewModelFactory and bindPresenter stores a NavigationIntentFactory in router, replacing any
 * earlier value.
 */
package app.fragment;

import app.config2.NavigationIntentFactory;
import app.upload.UploadImageLoader;

public abstract class UnitBinder {
    public static void bindUnit(MatchedReceiptFragment target, UploadImageLoader unit) {
        target.viewModelFactory=unit;
    }

    public static void bindPresenter(MatchedReceiptFragment target, NavigationIntentFactory presenter) {
        target.router=presenter;
    }
}
