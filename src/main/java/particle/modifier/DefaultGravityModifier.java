/*
 * Gets GravityModifier's no-argument constructor, adding 0 to x and 9.80665 to y acceleration.
 */
package particle.modifier;

import app.entity.Entity;

public final class DefaultGravityModifier<T extends Entity> extends GravityModifier<T> {
}
