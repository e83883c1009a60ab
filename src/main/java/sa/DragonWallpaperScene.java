package sa;

import android.opengl.GLES20;

import com.quanedor.jesus.WallpaperService;

import ed.e_2;

import app.wallpaper.RippleShaderProgram;

public final class DragonWallpaperScene extends e_2 {
    public final WallpaperService service;

    public DragonWallpaperScene(WallpaperService service, yd.c_2 texture, n3.c_2 program) {
        super(0f, 0f, texture, program);
        this.service = service;
    }

    /**
     * The time and touch-center uniforms are set only while time is in [0, 100000).
     */
    @Override
    public final void a0(ae.a_2 shader, oc.a_2 uniforms) {
        super.a0(shader, uniforms);
        var scene = this.service.scene;
        float time = scene.time;
        if (time >= 0f && time < 100000f) {
            GLES20.glUniform1f(scene.shader.timeUniform, time);
            // The touch point is divided by the screen size, and Y is flipped as 1 minus the
            // normalized value.
            GLES20.glUniform2f(RippleShaderProgram.centerUniform, this.service.scene.touchPoint.maxX / WallpaperService.screenWidth, 1.0f - this.service.scene.touchPoint.maxY / WallpaperService.screenHeight);
        }
    }
}
