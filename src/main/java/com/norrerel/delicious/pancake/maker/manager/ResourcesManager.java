/*
 * Builds AndEngine texture regions from asset files, either as a grid of equal frames cut from one
 * image or as frames listed with their rectangles in an XML file. Both methods reach the activity
 * through Game.getGameInstance(), so they work only after onCreateEngineOptions has run, and both
 * load the atlas into the texture manager before returning the region.
 */
package com.norrerel.delicious.pancake.maker.manager;

import android.util.Xml;

import com.norrerel.delicious.pancake.maker.Game;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Loads the game's regions from its assets. */
public class ResourcesManager {
	private static final ResourcesManager instance = new ResourcesManager();

	public static ResourcesManager getInstance() {
		return instance;
	}

	/** An image cut into columns x rows frames of equal size. */
	public TiledTextureRegion getTiledRegion(int atlasWidth, int atlasHeight, String assetPath, int columns, int rows) {
		Game activity = Game.getGameInstance();
		// The atlas must be at least as large as the image, which is placed at 0, 0.
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(activity.getTextureManager(), atlasWidth, atlasHeight);
		TiledTextureRegion region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, activity,
				assetPath, 0, 0, columns, rows);
		atlas.load();
		return region;
	}

	/**
	 * Reads the frame list folder + xmlFile: a texture element naming its image (in the same folder) and
	 * its size, and a textureregion element for each frame. The region holds frameCount frames of that
	 * list, from frame firstFrame[0] on.
	 */
	public TiledTextureRegion getAnimatedRegion(String folder, String xmlFile, int[] firstFrame, int frameCount) {
		Game activity = Game.getGameInstance();
		// try-with-resources closes the stream both on success and when parsing fails.
		try (InputStream in = activity.getAssets().open(folder + xmlFile)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			BitmapTextureAtlas atlas = null;
			List<TextureRegion> frames = new ArrayList<TextureRegion>();
			// Only start tags matter; text, end tags and other events are skipped.
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals("texture")) {
					// Frames must come after their texture element, because each new TextureRegion
					// takes the atlas read most recently.
					atlas = new BitmapTextureAtlas(activity.getTextureManager(), intAttribute(parser, "width"),
							intAttribute(parser, "height"));
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity,
							folder + parser.getAttributeValue(null, "file"), 0, 0);
				} else if (parser.getName().equals("textureregion")) {
					frames.add(new TextureRegion(atlas, intAttribute(parser, "x"), intAttribute(parser, "y"),
							intAttribute(parser, "width"), intAttribute(parser, "height")));
				}
			}
			// A list with no texture element leaves atlas null, and this call then throws
			// NullPointerException.
			atlas.load();
			// Only firstFrame[0] is read. Example: firstFrame {1} and frameCount 5 take list
			// entries 1 to 5; an end past the list's size makes subList throw
			// IndexOutOfBoundsException.
			return new TiledTextureRegion(atlas,
					frames.subList(firstFrame[0], firstFrame[0] + frameCount).toArray(new TextureRegion[0]));
		} catch (IOException | XmlPullParserException e) {
			// A missing asset and malformed XML both surface as IllegalArgumentException naming
			// the path.
			throw new IllegalArgumentException("Failed reading the frame list " + folder + xmlFile, e);
		}
	}

	private int intAttribute(XmlPullParser parser, String name) {
		// A missing attribute or non-integer text makes parseInt throw NumberFormatException,
		// which the catch above does not convert.
		return Integer.parseInt(parser.getAttributeValue(null, name));
	}
}
