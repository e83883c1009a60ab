// Stand-in for the 2D GL engine's particle system: spawns particles at a rate within an emitter
// rectangle up to a maximum, applies each initialiser once per new particle, integrates their motion
// and expires them after their lifetime. Not the real engine.
package particle;

import java.util.ArrayList;

import app.entity.Entity;
import particle.modifier.Modifier;
import util.RandomSource;

public class ParticleSystem<T extends Entity> extends Entity {
    public interface EntityFactory<T> {
        T create(float x, float y);
    }

    public final EntityFactory<T> factory;
    public final float emitterWidth;
    public final float emitterHeight;
    public final float rate;
    public final int maxParticles;
    public final float lifetime;
    public final ArrayList<Modifier<T>> initializers = new ArrayList<>();
    public final ArrayList<Particle<T>> particles = new ArrayList<>();
    public float spawnDue;

    public ParticleSystem(EntityFactory<T> factory, float x, float y, float emitterWidth, float emitterHeight, float rate, int maxParticles, float lifetime) {
        super(x, y);
        this.factory = factory;
        this.emitterWidth = emitterWidth;
        this.emitterHeight = emitterHeight;
        this.rate = rate;
        this.maxParticles = maxParticles;
        this.lifetime = lifetime;
    }

    public void addInitializer(Modifier<T> initializer) {
        this.initializers.add(initializer);
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        for (Particle<T> particle : new ArrayList<>(this.particles)) {
            particle.age += secondsElapsed;
            // Every particle expires after the system's one lifetime, whereas AndEngine sets each
            // particle's expiry through an initializer.
            if (particle.age >= this.lifetime) {
                this.particles.remove(particle);
                detachChild(particle.entity);
            } else {
                particle.motionHandler.onUpdate(secondsElapsed, particle.entity);
            }
        }
        // The spawn rate is fixed here, where AndEngine picks it between a minimum and a maximum
        // rate on each update.
        this.spawnDue += this.rate * secondsElapsed;
        while (this.spawnDue >= 1.0f && this.particles.size() < this.maxParticles) {
            this.spawnDue -= 1.0f;
            float px = this.x + RandomSource.RANDOM.nextFloat() * this.emitterWidth;
            float py = this.y + RandomSource.RANDOM.nextFloat() * this.emitterHeight;
            Particle<T> particle = new Particle<>(this.factory.create(px, py));
            for (Modifier<T> initializer : this.initializers) {
                initializer.apply(particle);
            }
            this.particles.add(particle);
            attachChild(particle.entity);
        }
        this.spawnDue = Math.min(this.spawnDue, 1.0f);
        super.onUpdate(secondsElapsed);
    }
}
