/*
 * Draws a sprite at the origin through the ripple shader, setting its time and touch center
 * uniforms before each draw.
 */
package sa;

import android.opengl.GLES20;

import com.quanedor.jesus.WallpaperService;

import app.entity.Sprite;
import app.gl.Camera;
import app.region.TextureRegion;
import app.render.RenderRegistry;
import app.wallpaper.GameScene;
import app.wallpaper.RippleShaderProgram;
import gl.GLState;

public final class RippleSprite extends Sprite {
    public final WallpaperService service;

    public RippleSprite(WallpaperService service, TextureRegion texture, RenderRegistry program) {
        super(0f, 0f, texture, program);
        this.service = service;
    }

    @Override
    public final void preDraw(GLState shader, Camera uniforms) {
        super.preDraw(shader, uniforms);
        var scene = this.service.scene;
        float time = scene.time;
        // Uniforms are set only while time is in [0, RIPPLE_PARKED). The center is normalized and
        // flipped on y: touch (540, 480) on a 1080×1920 screen gives (0.5, 0.75).
        if (time >= 0f && time < GameScene.RIPPLE_PARKED) {
            GLES20.glUniform1f(scene.shader.timeUniform, time);
            GLES20.glUniform2f(RippleShaderProgram.centerUniform, this.service.scene.imageLoader.touchX / WallpaperService.screenWidth, 1.0f - this.service.scene.imageLoader.touchY / WallpaperService.screenHeight);
        }
    }
}
