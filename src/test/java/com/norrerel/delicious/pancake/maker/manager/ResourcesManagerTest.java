/*
 * Tests against the real assets that getAnimatedRegion returns as many frames as asked from the
 * given start and throws IndexOutOfBoundsException past the list's end. They also check that a
 * missing asset makes either loader throw IllegalArgumentException.
 */
package com.norrerel.delicious.pancake.maker.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.norrerel.delicious.pancake.maker.GameTestBase;

import org.junit.Test;

public class ResourcesManagerTest extends GameTestBase {
	private final ResourcesManager resources = ResourcesManager.getInstance();

	@Test
	public void frameListGivesTheAskedFramesAndNoMoreThanItHolds() {
		assertEquals(44, resources.getAnimatedRegion("gfx/decoration_screen/", "decoration_screen.xml", new int[1], 44).getTileCount());
		// Starting at frame 1, five frames need the list to hold at least 6 entries; asking for 7
		// from frame 0 runs past its end.
		assertEquals(5, resources.getAnimatedRegion("gfx/decoration_screen/", "bg.xml", new int[] { 1 }, 5).getTileCount());
		assertThrows(IndexOutOfBoundsException.class,
				() -> resources.getAnimatedRegion("gfx/decoration_screen/", "bg.xml", new int[1], 7));
	}

	@Test
	public void missingAssetsFailAsOnADevice() {
		assertThrows(IllegalArgumentException.class,
				() -> resources.getAnimatedRegion("gfx/decoration_screen/", "missing.xml", new int[1], 1));
		assertThrows(IllegalArgumentException.class,
				() -> resources.getTiledRegion(32, 28, "gfx/splash_screen/missing.png", 1, 1));
	}
}
