// Stand-in for the 2D GL engine's entity (AndEngine-like Entity): position, rotation, scale, colour,
// parent and children, modifiers updated each frame. It draws nothing. Not the real engine.
package app.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.util.modifier.IModifier;

import app.gl.Camera;
import gl.GLState;
import graphics.Color4f;

public class Entity {
    public float x;
    public float y;
    public float rotation;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public final Color4f color = new Color4f(1.0f, 1.0f, 1.0f, 1.0f);
    public boolean visible = true;
    public boolean transformDirty = true;
    public boolean inverseTransformDirty = true;
    public Entity parent;
    public List<Entity> children;
    public final ArrayList<IModifier> modifiers = new ArrayList<>();

    public Entity() {
    }

    public Entity(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public void setY(float y) {
        this.y = y;
        this.transformDirty = true;
        this.inverseTransformDirty = true;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        setY(y);
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        this.transformDirty = true;
        this.inverseTransformDirty = true;
    }

    public void setScale(float scale) {
        this.scaleX = scale;
        this.scaleY = scale;
        this.transformDirty = true;
        this.inverseTransformDirty = true;
    }

    public void setColor(Color4f color) {
        this.color.set(color.red, color.green, color.blue, color.alpha);
    }

    public boolean hasParent() {
        return this.parent != null;
    }

    /**
     * A child that already has a parent is detached from it and moved here in this stub, unlike
     * AndEngine's Entity.attachChild, which throws IllegalStateException for a child that already
     * has a parent.
     */
    public void attachChild(Entity child) {
        if (child.hasParent()) {
            child.parent.detachChild(child);
        }
        if (this.children == null) {
            this.children = new ArrayList<>();
        }
        this.children.add(child);
        child.parent = this;
    }

    public boolean detachChild(Entity child) {
        if (this.children == null || !this.children.remove(child)) {
            return false;
        }
        child.parent = null;
        return true;
    }

    public void addModifier(IModifier modifier) {
        this.modifiers.add(modifier);
    }

    /** Runs the modifiers, then the children. A modifier added during a callback runs in the same frame. */
    public void onUpdate(float secondsElapsed) {
        for (int i = 0; i < this.modifiers.size(); i++) {
            this.modifiers.get(i).onUpdate(secondsElapsed, this);
        }
        this.modifiers.removeIf(IModifier::isFinished);
        if (this.children != null) {
            for (Entity child : this.children.toArray(new Entity[0])) {
                child.onUpdate(secondsElapsed);
            }
        }
    }

    public void onDraw(GLState glState, Camera camera) {
        if (this.visible && this.children != null) {
            for (Entity child : this.children.toArray(new Entity[0])) {
                child.onDraw(glState, camera);
            }
        }
    }
}
