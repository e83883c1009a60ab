// Stand-in for the second quad engine's OpenGL texture; shapes are only handed it.
package texture;

public class GLTexture {
}
