// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: opens an image asset for a texture (a
// missing one fails, as on a device) and makes the regions that cut it up.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	public static TextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, Context pContext,
			String pAssetPath, int pTextureX, int pTextureY) {
		openAsset(pContext, pAssetPath);
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY,
				pBitmapTextureAtlas.getWidth() - pTextureX, pBitmapTextureAtlas.getHeight() - pTextureY);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, Context pContext,
			String pAssetPath, int pTextureX, int pTextureY, int pTileColumns, int pTileRows) {
		openAsset(pContext, pAssetPath);
		float tileWidth = (pBitmapTextureAtlas.getWidth() - pTextureX) / (float) pTileColumns;
		float tileHeight = (pBitmapTextureAtlas.getHeight() - pTextureY) / (float) pTileRows;
		TextureRegion[] tiles = new TextureRegion[pTileColumns * pTileRows];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = new TextureRegion(pBitmapTextureAtlas, pTextureX + tileWidth * (i % pTileColumns),
					pTextureY + tileHeight * (i / pTileColumns), tileWidth, tileHeight);
		}
		return new TiledTextureRegion(pBitmapTextureAtlas, tiles);
	}

	private static void openAsset(Context pContext, String pAssetPath) {
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			// opened only to fail as a device would on a missing image
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading image asset " + pAssetPath, e);
		}
	}
}
