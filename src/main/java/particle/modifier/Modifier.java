/*
 * Contract for changing a particle; each call receives the particle to update.
 */
package particle.modifier;

import app.entity.Entity;

import particle.Particle;

public interface Modifier<T extends Entity> {
    void apply(Particle<T> particle);
}
