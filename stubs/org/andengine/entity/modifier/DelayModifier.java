// Stand-in for AndEngine's DelayModifier: changes nothing, and tells its listener when its time is up.
package org.andengine.entity.modifier;

public class DelayModifier extends EntityModifier {
	public DelayModifier(float pDuration, IEntityModifierListener pListener) {
		super(pDuration, pListener);
	}
}
