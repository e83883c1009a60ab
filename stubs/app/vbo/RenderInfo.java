// Stand-in for the 2D GL engine's vertex attribute layout of a buffer; the shader program is bound
// with it. Nothing is read from it here. Not the real engine.
package app.vbo;

public class RenderInfo {
}
