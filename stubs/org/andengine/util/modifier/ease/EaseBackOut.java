// Stand-in for AndEngine's EaseBackOut: Penner's back-out easing, overshooting a little before settling.
package org.andengine.util.modifier.ease;

public class EaseBackOut implements IEaseFunction {
	private static final EaseBackOut INSTANCE = new EaseBackOut();
	private static final float OVERSHOOT = 1.70158f;

	public static EaseBackOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float p = pSecondsElapsed / pDuration - 1;
		return p * p * ((OVERSHOOT + 1) * p + OVERSHOOT) + 1;
	}
}
