// Stand-in for AndEngine's ParallelEntityModifier: runs its modifiers side by side until all are done.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] mEntityModifiers;

	/**
	 * An empty list is finished at once here, whereas AndEngine's ParallelModifier throws
	 * IllegalArgumentException.
	 */
	public ParallelEntityModifier(IEntityModifier... pEntityModifiers) {
		super(0, null);
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	protected float onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
		float used = 0;
		for (IEntityModifier modifier : mEntityModifiers) {
			used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
		}
		return used;
	}

	@Override
	protected boolean isDone() {
		for (IEntityModifier modifier : mEntityModifiers) {
			if (!modifier.isFinished()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void reset() {
		super.reset();
		for (IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
	}
}
