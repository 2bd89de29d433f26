/*
 * Stand-in for the cocos2d-x engine's Java side (org.cocos2dx.lib), which is not here. It shows the
 * view that onCreateView() makes and gives the running activity to the dialogs; the game's scenes
 * are native and not drawn, so the screen is a blank GL surface.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        // Unlike the engine, no frame layout wraps this view.
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }
}
