/*
 * Loads a named image into the wallpaper's background sprite and lets that sprite be dragged
 * sideways. loadImage reads the image size and rebuilds the texture when the size changes. It
 * creates a new GameSprite from the file, or from the bundled picture/p1 asset, and inserts it at
 * the front of the game layer's children. onScroll then moves that sprite horizontally, within
 * limits set by the sprite's width and swipeDistance. layoutMode changes both the sizing and
 * whether the scroll position is saved.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.quanedor.jesus.WallpaperService;

import java.io.File;

import org.andengine.engine.Engine;

import app.atlas.SpriteTexture;
import sa.AppUtils;
import app.factory.TextureRegionFactory;
import app.handler.UpdateHandlerList;
import app.prefs.Preferences;
import app.region.TextureRegion;
import app.scene.SpriteLayer;
import app.source.AssetTextureSource;
import app.source.FileTextureSource;
import app.sprite.GameSprite;
import app.task.ImageLoadTask;
import texture.TextureOptions;
import app.util.queue.PresizedList;

public final class WallpaperImageLoader {
    public final Engine engine;
    public final Context context;
    public int imageHeight;
    public final SpriteLayer gameLayer;
    public int imageWidth;
    public int layoutMode;
    public GameSprite currentSprite;
    /**
     * Used as the visible width: onScroll's drag threshold is a third of it, and loadImage sizes
     * the sprite from it.
     */
    public float swipeDistance;
    public float screenHeight;
    /**
     * Latches true once a single move exceeds a third of swipeDistance; nothing here clears it, so
     * later small moves also scroll.
     */
    public boolean dragStarted;
    public float lastX;
    public float touchY;
    public float touchX;
    public SpriteTexture spriteTexture;
    public String imageName;

    /**
     * lastX advances only when a move is applied, so a move blocked at a limit keeps counting from
     * the old anchor. Example, with a swipeDistance of 720 and a sprite width of 1080: the left
     * limit is −360, so a sprite at −100 dragged left by 200 goes to −300, but a further 100 is
     * refused. Moves to the right stop once the sprite's left edge would pass 0.
     */
    public final void onScroll(float xPos) {
        if (xPos >= this.lastX) {
            float dragDistance = xPos - this.lastX;
            if (dragDistance > this.swipeDistance / 3.0F) {
                this.dragStarted = true;
            }

            if (this.dragStarted) {
                float newX = this.currentSprite.x + dragDistance;
                if (newX <= 0.0F) {
                    this.currentSprite.setPosition(newX, this.currentSprite.y);
                    this.lastX = xPos;
                }
            }
        } else if (xPos < this.lastX) {
            float dragDistance = -xPos + this.lastX;
            if (dragDistance > this.swipeDistance / 3.0F) {
                this.dragStarted = true;
            }

            if (this.dragStarted) {
                float newX = this.currentSprite.x - dragDistance;
                if (newX > -(this.currentSprite.width - this.swipeDistance)) {
                    this.currentSprite.setPosition(newX, this.currentSprite.y);
                    this.lastX = xPos;
                }
            }
        }

        // In layout mode 1, the sprite's x, truncated to an int, is saved under the image name on
        // every call, whether or not the sprite moved.
        if (layoutMode == 1) {
            String name = this.imageName;
            int pos = (int) this.currentSprite.x;
            Preferences.getInstance().putInt(name, pos);
        }

    }

    public final void loadImage(String name) {
        Log.w("sam debug", "onload image" + name);
        this.imageName = name;
        // A bounds-only decode reads the width and height without loading pixels. A change from
        // the last image sets AppUtils.sizeChanged, so the texture is rebuilt below.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile("/data/data/com.quanedor.dragon/files/data/" + name, options);
        if (this.imageHeight != options.outHeight || this.imageWidth != options.outWidth) {
            this.imageHeight = options.outHeight;
            this.imageWidth = options.outWidth;
            AppUtils.sizeChanged = true;
        }

        // An existing sprite has its vertex buffer unloaded, and an ImageLoadTask is queued on the
        // engine's update handlers while the handler list's lock is held.
        if (this.currentSprite != null) {
            this.engine.getVertexBufferObjectManager().unload(this.currentSprite.vertexBuffer);
            if (this.spriteTexture != null) {
                this.spriteTexture.regions.clear();
                this.spriteTexture.modified = true;
            }

            ImageLoadTask loadTask = new ImageLoadTask(this, this.currentSprite);
            UpdateHandlerList handlers = this.engine.getUpdateHandlers();
            synchronized (handlers) {
                handlers.queue.add(loadTask);
            }
        }

        try {
            if (this.spriteTexture != null) {
                this.spriteTexture.regions.clear();
                this.spriteTexture.modified = true;
            }

            File file = new File("/data/data/com.quanedor.dragon/files/data/" + name);
            if (this.imageHeight == 0) {
                this.imageHeight = 800;
            }

            if (this.imageWidth == 0) {
                this.imageWidth = 1280;
            }

            Log.d("Sam debug", " read from file ");
            // The texture is rebuilt only when none exists or the size changed. The flag is then
            // cleared, so later loads of same-sized images reuse it.
            if (this.spriteTexture == null || AppUtils.sizeChanged) {
                this.spriteTexture = new SpriteTexture(this.engine.getTextureManager(), this.imageWidth, this.imageHeight, TextureOptions.DEFAULT);
                AppUtils.sizeChanged = false;
            }

            this.engine.getTextureManager().loadTexture(this.spriteTexture);
            TextureRegion region;
            // A missing file falls back to the picture/p1 asset. If that runs out of memory, the
            // region is null and a garbage collection is requested.
            if (file.exists()) {
                FileTextureSource frockTextureAtlasSource = FileTextureSource.fromFile(file);
                region = TextureRegionFactory.create(this.spriteTexture, frockTextureAtlasSource);
            } else {
                Log.d("Sam debug", "/data/data/com.quanedor.dragon/files/data/" + name + "not existed reload p1");

                try {
                    AssetTextureSource assetsTextureAtlasSource = AssetTextureSource.fromAssets(this.context.getAssets(), "picture/p1");
                    region = TextureRegionFactory.create(this.spriteTexture, assetsTextureAtlasSource);
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                    System.gc();
                    region = null;
                }
            }

            // The sprite is screenHeight tall and swipeDistance wide, widened by half outside
            // layout mode 2; e.g. 720 becomes 1080, giving the 360 of travel that onScroll allows.
            float height = this.screenHeight;
            float width = this.swipeDistance;
            if (layoutMode != 2) {
                width *= 1.5F;
            }

            this.currentSprite = new GameSprite(0.0F, 0.0F, width, height, region, this.engine.getVertexBufferObjectManager());

            // In layout mode 2, a portrait image gets a square sprite with screenHeight on each
            // side, and onSizeChanged runs after each dimension changes.
            if (layoutMode == 2 && imageWidth < imageHeight) {
                currentSprite.width = screenHeight;
                currentSprite.onSizeChanged();
                this.currentSprite.height = this.screenHeight;
                this.currentSprite.onSizeChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If anything above threw before the new sprite was built, currentSprite still refers to
        // the previous sprite, and that sprite is reattached here.
        if (this.currentSprite != null) {
            if (this.currentSprite.hasParent() && this.currentSprite.parent != null) {
                this.currentSprite.parent.detachChild(this.currentSprite);
            }

            this.gameLayer.checkAttachable(this.currentSprite);
            if (this.gameLayer.children == null) {
                this.gameLayer.children = new PresizedList<>(4);
            }
            // Index 0 puts the sprite first in the layer's child list. parent is set by hand
            // because the child is added to the list directly.
            this.gameLayer.children.add(0, this.currentSprite);
            this.currentSprite.parent = this.gameLayer;
            WallpaperService service = WallpaperService.instance;
            if (service != null) {
                // When a wallpaper service instance exists, its current offset overrides the 0,0
                // start position.
                this.currentSprite.setPosition(service.offsetX, service.offsetY);
            }
        }
    }

    public WallpaperImageLoader(Context context, SpriteLayer spriteLayer, Engine engine) {
        this.currentSprite = null;
        this.spriteTexture = null;
        this.imageName = "p1";
        this.lastX = 0.0F;
        this.touchX = 100.0F;
        this.touchY = 100.0F;
        this.context = context;
        this.gameLayer = spriteLayer;
        this.engine = engine;
    }
}
