/*
 * Creates one Quick adapter when the activity is created and forwards each lifecycle callback, new
 * intent and activity result to it after the framework's own handling. Every forward uses the
 * field set in onCreate, which Android always calls before the others.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import sdk.Quick;

/** The game's activity: it starts the channel adapter and hands it the activity's calls. */
public class AppActivity extends Activity {
    private Quick quick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quick = new Quick();
        quick.init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        quick.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        quick.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        quick.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        quick.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        quick.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        quick.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        quick.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        quick.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does not finish the activity by itself; the
        // adapter decides, and the tests show it finishing through the game's dialog or through
        // the channel's exit.
        quick.onBackPressed();
    }
}
