// Stand-in for AndEngine's IEntity: what modifiers and their listeners set on the entity they run on.
package org.andengine.entity;

public interface IEntity {
	void setX(float pX);

	void setY(float pY);

	void setScale(float pScale);

	void setRotation(float pRotation);

	void setAlpha(float pAlpha);

	void setVisible(boolean pVisible);
}
