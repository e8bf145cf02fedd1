// Stand-in for AppsFlyer's licence-verification add-on (com.appsflyer.lvl), which the AppsFlyer SDK
// calls when it starts and which no registry serves here. Like any licence server stand-in, it
// always refuses: the SDK's listener gets a failure and the SDK goes on without a licence result.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    private AppsFlyerLVL() {
    }

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception exception);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("No licence verification service is available."));
    }
}
