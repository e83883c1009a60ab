// Stand-in for the 2D GL engine's shader program: compiles and links on first bind. GLES20 calls are
// no-ops under Robolectric. Not the real engine.
package app.shader;

import android.opengl.GLES20;

import app.gl.Camera;
import app.vbo.RenderInfo;

public class ShaderProgram {
    public final String vertexShader;
    public final String fragmentShader;
    public int programId = -1;
    public boolean linked;

    public ShaderProgram(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /** Subclasses bind their attribute locations to programId before calling this. */
    public void link(Camera camera) {
        GLES20.glAttachShader(this.programId, compile(GLES20.GL_VERTEX_SHADER, this.vertexShader));
        GLES20.glAttachShader(this.programId, compile(GLES20.GL_FRAGMENT_SHADER, this.fragmentShader));
        GLES20.glLinkProgram(this.programId);
        this.linked = true;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    public void bind(Camera camera, RenderInfo renderInfo) {
        if (!this.linked) {
            this.programId = GLES20.glCreateProgram();
            link(camera);
        }
        GLES20.glUseProgram(this.programId);
    }

    public void unbind() {
    }

    public int getUniformLocation(String name) {
        return GLES20.glGetUniformLocation(this.programId, name);
    }
}
