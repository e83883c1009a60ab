package app.wallpaper;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLES20;

import com.quanedor.dragon.R;
import com.quanedor.jesus.WallpaperService;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.engine.Engine;

import app.atlas.SpriteTexture;
import app.callback.CallbackHolder;
import app.entity.Sprite;
import app.factory.TextureRegionFactory;
import app.modifier.ModifierBase;
import app.region.TextureRegion;
import app.scene.SpriteLayer;
import app.source.ResourceTextureSource;
import app.sprite.GameSprite;
import app.sprite.PlainSprite;
import graphics.Color4f;
import org.andengine.util.modifier.IModifier;
import particle.Particle;
import particle.ParticleSystem;
import particle.modifier.BlendModifier;
import particle.modifier.DefaultGravityModifier;
import particle.modifier.GravityModifier;
import particle.modifier.VelocityModifier;
import particle.modifier.RotationModifier;
import particle.modifier.ScaleModifier;
import sa.AppUtils;
import sa.RippleSprite;
import texture.TextureOptions;

/**
 * The wallpaper's scene: the background image on the lower layer, the effects on the upper one.
 * Each effect is built from the settings in AppUtils by applySettings, which runs when the
 * wallpaper becomes visible and on refresh.
 */
public final class GameScene implements SensorEventListener {
    public static final int FIREFLY_COUNT = 8;
    /** The ripple's radius grows by this much (in texture widths) per second. */
    public static final float RIPPLE_SPEED = 0.5f;
    /** time is parked here, outside the range in which the ripple's uniforms are sent. */
    public static final float RIPPLE_PARKED = 100000.0f;

    public final WallpaperService service;
    public final Engine engine;
    public final SpriteLayer root = new SpriteLayer();
    public final SpriteLayer backgroundLayer = new SpriteLayer();
    public final SpriteLayer effectLayer = new SpriteLayer();
    public final WallpaperImageLoader imageLoader;
    public final ImageReloader imageReloader;
    public final RippleShaderProgram shader = new RippleShaderProgram();
    public final HashMap<Integer, TextureRegion> regions = new HashMap<>();
    public final ArrayList<PlainSprite> butterflies = new ArrayList<>();
    public final ArrayList<CallbackHolder> butterflyTimers = new ArrayList<>();
    public final ArrayList<PlainSprite> fireflies = new ArrayList<>();
    public final ArrayList<ParticleSystem<PlainSprite>> particleSystems = new ArrayList<>();
    public CallbackHolder starTimer;
    public RippleSprite ripple;
    public boolean sensorRegistered;
    public float width;
    public float height;
    public float time = RIPPLE_PARKED;

    public GameScene(WallpaperService service, Engine engine, float width, float height) {
        this.service = service;
        this.engine = engine;
        this.root.attachChild(this.backgroundLayer);
        this.root.attachChild(this.effectLayer);
        engine.scene = this.root;
        engine.registerUpdateHandler(this::updateRipple);
        for (int i = 0; i < 4; i++) {
            this.particleSystems.add(null);
        }
        this.imageLoader = new WallpaperImageLoader(service, this.backgroundLayer, engine);
        this.imageReloader = new ImageReloader(this.backgroundLayer, this);
        if (AppUtils.currentImage != null) {
            this.imageLoader.imageName = AppUtils.currentImage;
        }
        setSize(width, height);
    }

    /** Sizes the scene to the surface and loads the image again at that size. */
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        this.imageLoader.swipeDistance = width;
        this.imageLoader.screenHeight = height;
        this.imageLoader.layoutMode = this.service.getResources().getConfiguration().orientation;
        this.imageLoader.loadImage(this.imageLoader.imageName);
    }

    /** Removal is deferred to the next update, so a modifier may dispose its own sprite. */
    public void disposeSprite(GameSprite sprite) {
        this.engine.runOnUpdateThread(new SpriteRunnable(this, sprite));
    }

    public void removeSprite(Sprite sprite) {
        if (sprite.hasParent()) {
            sprite.parent.detachChild(sprite);
        }
    }

    public TextureRegion region(int resId) {
        TextureRegion region = this.regions.get(resId);
        if (region == null) {
            ResourceTextureSource source = ResourceTextureSource.fromResource(this.service.getResources(), resId);
            SpriteTexture texture = new SpriteTexture(this.engine.getTextureManager(), source.getWidth(), source.getHeight(), TextureOptions.DEFAULT);
            region = TextureRegionFactory.create(texture, source);
            this.engine.getTextureManager().loadTexture(texture);
            this.regions.put(resId, region);
        }
        return region;
    }

    public PlainSprite addSprite(float x, float y, int resId) {
        PlainSprite sprite = new PlainSprite(x, y, region(resId), this.engine.getVertexBufferObjectManager());
        this.effectLayer.attachChild(sprite);
        return sprite;
    }

    /** Reads every setting again and brings each effect in line with it. */
    public void applySettings() {
        if (AppUtils.currentImage != null && !AppUtils.currentImage.equals(this.imageLoader.imageName)) {
            this.imageLoader.loadImage(AppUtils.currentImage);
        }
        applyButterflies();
        applyFireflies();
        applyStars();
        for (int slot = 0; slot < 4; slot++) {
            reloadParticle(slot);
        }
        applyAutoChange();
        applySensor(true);
    }

    public void applyButterflies() {
        int count = AppUtils.useButterfly ? AppUtils.butterflyCount : 0;
        if (this.butterflies.size() == count) {
            return;
        }
        for (CallbackHolder timer : this.butterflyTimers) {
            this.engine.unregisterUpdateHandler(timer);
        }
        for (PlainSprite sprite : this.butterflies) {
            removeSprite(sprite);
        }
        this.butterflyTimers.clear();
        this.butterflies.clear();
        for (int i = 0; i < count; i++) {
            PlainSprite sprite = addSprite(AppUtils.randomInt(0, (int) this.width), AppUtils.randomInt(0, (int) this.height), i % 2 == 0 ? R.drawable.butterfly : R.drawable.butterfly_2);
            CallbackHolder timer = new CallbackHolder(2.0f, true, new RandomMoveAction(this, sprite));
            this.engine.registerUpdateHandler(timer);
            this.butterflies.add(sprite);
            this.butterflyTimers.add(timer);
        }
    }

    /** Each firefly shows up at a random point after a second, then wanders within 100 px. */
    public void applyFireflies() {
        if (this.fireflies.isEmpty() != AppUtils.fireflies) {
            return;
        }
        for (PlainSprite sprite : this.fireflies) {
            removeSprite(sprite);
        }
        this.fireflies.clear();
        for (int i = 0; AppUtils.fireflies && i < FIREFLY_COUNT; i++) {
            final PlainSprite sprite = addSprite(0.0f, 0.0f, R.drawable.firefly);
            sprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
            ClampPositionModifier appear = new ClampPositionModifier(this, sprite);
            appear.listeners.add(new ModifierBase.ModifierListener() {
                @Override
                public void onModifierStarted(Object item) {
                }

                @Override
                public void onModifierFinished(IModifier modifier, Object item) {
                    sprite.addModifier(new ClampedMoveModifier(GameScene.this, 0.0f, sprite.x, sprite.x, sprite.y, sprite.y, sprite, 100, 2.0f, 100.0f));
                }
            });
            sprite.addModifier(appear);
            this.fireflies.add(sprite);
        }
    }

    public void applyStars() {
        if (AppUtils.floatStar == (this.starTimer != null)) {
            return;
        }
        if (this.starTimer != null) {
            this.engine.unregisterUpdateHandler(this.starTimer);
            this.starTimer = null;
        } else {
            this.starTimer = new CallbackHolder(1.0f, true, this::spawnStar);
            this.engine.registerUpdateHandler(this.starTimer);
        }
    }

    /** A star rises, drifts aside, or twinkles where it is; then it is released. */
    public void spawnStar() {
        float x = AppUtils.randomInt(0, (int) this.width);
        float y = AppUtils.randomInt(0, (int) this.height);
        PlainSprite star = addSprite(x, y, R.drawable.star);
        switch (AppUtils.randomInt(0, 2)) {
            case 0:
                star.addModifier(new MoveAndNotifyModifier(this, 4.0f, x, x, y, y - this.height / 3.0f, new EmptyModifierListener(), star));
                break;
            case 1:
                star.addModifier(new ArcMoveNotifyModifier(this, 3.0f, x, x + this.width / 4.0f, y, y - this.height / 4.0f, star));
                break;
            default:
                star.addModifier(new FollowSpriteModifier(this, 0.0f, 2.0f, star));
                break;
        }
    }

    /** Rebuilds particle slot 0..3 from its icon, colour and the shared count. */
    public void reloadParticle(int slot) {
        ParticleSystem<PlainSprite> old = this.particleSystems.get(slot);
        if (old != null) {
            this.effectLayer.detachChild(old);
            this.particleSystems.set(slot, null);
        }
        if (!AppUtils.useParticle || AppUtils.particleSlots == null) {
            return;
        }
        int[] icons = {AppUtils.particleSlots.icon1, AppUtils.particleSlots.icon2, AppUtils.particleSlots.icon3, AppUtils.particleSlots.icon4};
        int[] colors = {AppUtils.particleColor1, AppUtils.particleColor2, AppUtils.particleColor3, AppUtils.particleColor4};
        final TextureRegion region = region(icons[slot]);
        final Color4f color = AppUtils.flowerIcons.contains(icons[slot]) ? AppUtils.colorToVec(colors[slot]) : null;
        ParticleSystem<PlainSprite> system = new ParticleSystem<>((x, y) -> {
            PlainSprite sprite = new PlainSprite(x, y, region, this.engine.getVertexBufferObjectManager());
            if (color != null) {
                sprite.setColor(color);
            }
            return sprite;
        }, 0.0f, -region.height, this.width, 1.0f, 2.0f, AppUtils.particleCount, 10.0f);
        system.addInitializer(new VelocityModifier<>(150.0f));
        system.addInitializer(new DefaultGravityModifier<>());
        system.addInitializer(new GravityModifier<>(0));
        system.addInitializer(new RotationModifier<>(slot * 90.0f));
        system.addInitializer(new ScaleModifier<>(0.5f, 1.0f));
        system.addInitializer(new BlendModifier<>());
        this.effectLayer.attachChild(system);
        this.particleSystems.set(slot, system);
    }

    /** The timer is rebuilt only when the setting changed, so its countdown survives a refresh. */
    public void applyAutoChange() {
        CallbackHolder timer = this.imageReloader.callbackHolder;
        float interval = Math.max(1, AppUtils.autoChangeMinutes) * 60.0f;
        if (timer != null && (!AppUtils.autoChangeBg || timer.interval != interval)) {
            this.engine.unregisterUpdateHandler(timer);
            this.imageReloader.callbackHolder = timer = null;
        }
        if (timer == null && AppUtils.autoChangeBg) {
            this.imageReloader.callbackHolder = new CallbackHolder(interval, true, new ReloadImageAction(this.imageReloader));
            this.engine.registerUpdateHandler(this.imageReloader.callbackHolder);
        }
    }

    /** With useSensor on and the wallpaper visible, the tilt of the device pushes the particles sideways. */
    public void applySensor(boolean visible) {
        SensorManager manager = (SensorManager) this.service.getSystemService(WallpaperService.SENSOR_SERVICE);
        boolean wanted = visible && AppUtils.useSensor;
        if (wanted && !this.sensorRegistered) {
            Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            this.sensorRegistered = sensor != null && manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        } else if (!wanted && this.sensorRegistered) {
            manager.unregisterListener(this);
            this.sensorRegistered = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        for (ParticleSystem<PlainSprite> system : this.particleSystems) {
            if (system != null) {
                for (Particle<PlainSprite> particle : system.particles) {
                    particle.motionHandler.accelerationX = -event.values[0] * 10.0f;
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** A touch spawns the touch sprite and, with water on, starts a ripple at the touch point. */
    public void onTouch(float x, float y) {
        GameSprite background = this.imageLoader.currentSprite;
        if (AppUtils.waterEffect && background != null) {
            if (this.ripple != null) {
                removeRipple();
            }
            this.imageLoader.touchX = x;
            this.imageLoader.touchY = y;
            this.time = 0.0f;
            this.ripple = new RippleSprite(this.service, background.region, this.engine.getVertexBufferObjectManager());
            this.ripple.setPosition(background.x, background.y);
            this.ripple.width = background.width;
            this.ripple.height = background.height;
            this.ripple.onSizeChanged();
            this.ripple.shaderProgram = this.shader;
            this.backgroundLayer.attachChild(this.ripple);
        }
        if (AppUtils.defaultIconRes != 0) {
            PlainSprite sprite = addSprite(x, y, AppUtils.defaultIconRes);
            if (AppUtils.DEFAULT_COLOR != null) {
                sprite.setColor(AppUtils.DEFAULT_COLOR);
            }
            // One sprite at a time makes the bounce; the others fly off the top.
            if (!AppUtils.moving) {
                AppUtils.moving = true;
                new MoveSpriteAction(this, sprite, x, y - this.height / 4.0f, 2.0f, 1.0f).onCallback();
            } else {
                sprite.addModifier(new RotateTowardModifier(this, x, AppUtils.randomInt(0, (int) this.width), y, -sprite.height, sprite));
            }
        }
    }

    public void updateRipple(float secondsElapsed) {
        if (this.time >= 0.0f && this.time < RIPPLE_PARKED) {
            this.time += secondsElapsed * RIPPLE_SPEED;
            if (this.time > 1.5f) {
                this.time = RIPPLE_PARKED;
                removeRipple();
            }
        }
    }

    public void removeRipple() {
        this.engine.getVertexBufferObjectManager().unload(this.ripple.getVertexBuffer());
        removeSprite(this.ripple);
        this.ripple = null;
    }
}
