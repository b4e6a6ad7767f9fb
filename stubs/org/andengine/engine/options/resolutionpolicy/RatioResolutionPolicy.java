// Stand-in for AndEngine's RatioResolutionPolicy: with no renderer, the game's view keeps the size its
// layout gives it.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float pCameraWidth, float pCameraHeight) {
	}
}
