/*
 * Shader program for a ripple effect on a textured quad. The vertex shader passes texture
 * coordinates through and applies the model-view-projection matrix. The fragment shader pushes
 * texture lookups outward in a ring around center whose radius is time. link fixes the attribute
 * slots and looks up the uniform locations. bind uploads the matrix, the texture unit and the
 * centre each time the program is used, and unbind undoes the attribute change that bind makes.
 */
package app.wallpaper;

import android.opengl.GLES20;

import app.gl.Camera;
import app.shader.ShaderProgram;
import app.vbo.RenderInfo;

public final class RippleShaderProgram extends ShaderProgram {

    public static final String VERTEXSHADER =
            "" +
                    "uniform mat4 u_modelViewProjectionMatrix;\n" +
                    "attribute vec4 a_position;\n" +
                    "attribute vec2 a_textureCoordinates;\n" +
                    "varying vec2 v_textureCoordinates;\n" +
                    "void main() {\n" +
                    "\tv_textureCoordinates = a_textureCoordinates;\n" +
                    "\tgl_Position = u_modelViewProjectionMatrix * a_position;\n" +
                    "}";

    /**
     * Fragments whose distance from center lies within time ± params.z (0.1) are shifted radially
     * by diff × (1 − |diff × 10|^0.8). Example: a time of 0.3 and a distance of 0.35 give a diff
     * of 0.05; |0.5|^0.8 ≈ 0.574, so the shift is about 0.021 outward. At a diff of 0, or at the
     * band edge where |diff| = 0.1, the shift is 0, so the ring has no hard edge.
     */
    public static final String FRAGMENTSHADER =
            "" +
                    "precision lowp float;\n" +
                    "uniform lowp sampler2D u_texture_0;\n" +
                    "varying mediump vec2 v_textureCoordinates;\n" +
                    "uniform vec2 center;\n" +
                    "uniform float time;\n" +
                    "const vec3 params = vec3(10.0, 0.8, 0.1);\n" +
                    "void main()    \n" +
                    "{              \n" +
                    "   mediump vec2 texCoord = v_textureCoordinates;\n" +
                    "   float distance = distance(texCoord, center);\n" +
                    "   if ( (distance <= (time + params.z)) && (distance >= (time - params.z)) )\n" +
                    "   {\n" +
                    "       float diff = (distance - time);\n" +
                    "       float powDiff = 1.0 - pow(abs(diff*params.x), params.y);\n" +
                    "       float diffTime = diff  * powDiff;\n" +
                    "       vec2 diffUV = normalize(texCoord - center);\n" +
                    "       texCoord = texCoord + (diffUV * diffTime);\n" +
                    "   }\n" +
                    "   gl_FragColor = texture2D(u_texture_0, texCoord);\n" +
                    "}      \n";// 水波

    public static final int POSITION_LOCATION = 0;
    public static final int COLOR_LOCATION = 1;
    public static final int TEXTURECOORDINATES_LOCATION = 3;

    /**
     * Static, so all instances share one value and each link overwrites it. It stays -1 until
     * linked, and GL ignores glUniform calls with location -1.
     */
    public static int centerUniform = -1;
    public int mvpUniform = -1;
    public int timeUniform = -1;
    public int textureUniform = -1;

    public RippleShaderProgram() {
        super(RippleShaderProgram.VERTEXSHADER, RippleShaderProgram.FRAGMENTSHADER);
    }

    @Override
    public final void link(final Camera pCamera) {

        // Attribute bindings take effect only at link time, so they must come before super.link;
        // uniform locations can be queried only after it.
        GLES20.glBindAttribLocation(this.programId, RippleShaderProgram.POSITION_LOCATION, "a_position");
        GLES20.glBindAttribLocation(this.programId, RippleShaderProgram.TEXTURECOORDINATES_LOCATION, "a_textureCoordinates");

        super.link(pCamera);
        mvpUniform = this.getUniformLocation("u_modelViewProjectionMatrix");
        textureUniform = this.getUniformLocation("u_texture_0");
        centerUniform = this.getUniformLocation("center");
        timeUniform = this.getUniformLocation("time");
    }

    @Override
    public final void unbind() {
        GLES20.glEnableVertexAttribArray(RippleShaderProgram.COLOR_LOCATION);
    }

    @Override
    public final void bind(final Camera pCamera, final RenderInfo renderInfo) {
        // This program has no colour attribute, so the colour array is disabled while it draws;
        // unbind turns it back on.
        GLES20.glDisableVertexAttribArray(RippleShaderProgram.COLOR_LOCATION);
        super.bind(pCamera, renderInfo);
        GLES20.glUniformMatrix4fv(mvpUniform, 1, false, pCamera.getMatrix(), 0);
        GLES20.glUniform1i(textureUniform, 0);    // bind texture 0
        // The ripple centre starts at the middle of the texture, in texture coordinates; the ripple
        // sprite moves it to the touch point while a ripple runs.
        GLES20.glUniform2f(centerUniform, 0.5f, 0.5f);
    }
}
