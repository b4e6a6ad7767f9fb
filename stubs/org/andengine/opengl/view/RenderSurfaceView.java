// Stand-in for AndEngine's RenderSurfaceView: the game's view; with no renderer it draws nothing and hands
// its touches to the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class RenderSurfaceView extends View {
	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	public void setRenderer(Engine pEngine, SimpleBaseGameActivity pRendererListener) {
		setOnTouchListener(pEngine);
	}
}
