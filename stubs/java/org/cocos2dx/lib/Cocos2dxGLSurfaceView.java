// Stand-in for Cocos2d-x's GL view (the engine's renderer is not rebuilt here): a GLSurfaceView whose renderer draws nothing.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private static Cocos2dxGLSurfaceView instance;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		instance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return instance;
	}

	static class BlankRenderer implements Renderer {
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {}
		public void onSurfaceChanged(GL10 gl, int width, int height) {}
		public void onDrawFrame(GL10 gl) {}
	}
}
