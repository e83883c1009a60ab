// Stand-in for the second quad engine's OpenGL manager; shapes are only handed it.
package gl;

public class GLManager {
}
