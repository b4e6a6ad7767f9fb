// Stand-in for AndEngine's HUD: a scene over the camera that takes touches before the game's scene.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
