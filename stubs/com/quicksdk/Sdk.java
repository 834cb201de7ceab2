// Stand-in for the QuickSDK channel SDK (sign-in and billing), which no registry serves.
// init and exit answer success; the activity's calls are printed and kept in order.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * init and exit ignore their arguments and answer success at once through QuickSDK's notifiers,
 * which must be set first; the lifecycle calls only log their names.
 */
public class Sdk {
    private static final Sdk instance = new Sdk();
    public final List<String> calls = new ArrayList<>();

    public static Sdk getInstance() {
        return instance;
    }

    private void keep(String call) {
        System.out.println("Sdk." + call);
        calls.add(call);
    }

    public void init(Activity activity, String productCode, String productKey) {
        keep("init");
        QuickSDK.getInstance().getInitNotifier().onSuccess();
    }

    public void exit(Activity activity) {
        keep("exit");
        QuickSDK.getInstance().getExitNotifier().onSuccess();
    }

    public void onCreate(Activity activity) { keep("onCreate"); }
    public void onStart(Activity activity) { keep("onStart"); }
    public void onRestart(Activity activity) { keep("onRestart"); }
    public void onPause(Activity activity) { keep("onPause"); }
    public void onResume(Activity activity) { keep("onResume"); }
    public void onStop(Activity activity) { keep("onStop"); }
    public void onDestroy(Activity activity) { keep("onDestroy"); }
    public void onNewIntent(Intent intent) { keep("onNewIntent"); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        keep("onActivityResult");
    }
}
