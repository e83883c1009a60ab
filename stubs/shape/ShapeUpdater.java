// Stand-in for the second quad engine's base interface of shape updaters.
package shape;

public interface ShapeUpdater {
}
