// Stand-in for Cocos2d-x's Java activity (the engine is not rebuilt here): it only makes and shows the game's GL view.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxGLSurfaceView view = onCreateView();
		view.setRenderer(new Cocos2dxGLSurfaceView.BlankRenderer());
		setContentView(view);
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();
}
