// Stand-in for AndEngine's AnimatedSprite (no renderer): it shows the first frame of an animation at once,
// then steps through the frames by their durations, looping, as the engine's clock advances.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private final TiledTextureRegion mTiledTextureRegion;
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int[] mFrames;
	private long mAnimationMilliseconds;

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		mTiledTextureRegion = pTiledTextureRegion;
	}

	public void animate(long[] pFrameDurations, int[] pFrames) {
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mAnimationMilliseconds = 0;
		setCurrentTileIndex(pFrames[0]);
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	/** A frame the region does not hold fails here, as drawing it would. */
	public void setCurrentTileIndex(int pCurrentTileIndex) {
		mTiledTextureRegion.getTextureRegion(pCurrentTileIndex);
		mCurrentTileIndex = pCurrentTileIndex;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mFrames != null && mFrames.length > 1) {
			long total = 0;
			for (long duration : mFrameDurations) {
				total += duration;
			}
			mAnimationMilliseconds = (mAnimationMilliseconds + Math.round(pSecondsElapsed * 1000)) % total;
			long left = mAnimationMilliseconds;
			int frame = 0;
			while (left >= mFrameDurations[frame]) {
				left -= mFrameDurations[frame++];
			}
			setCurrentTileIndex(mFrames[frame]);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
