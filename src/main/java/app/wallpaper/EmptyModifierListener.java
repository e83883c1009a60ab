/*
 * A listener that ignores both the start and the finish of a modifier; RandomMoveAction passes it
 * to its RotateModifier, so that move triggers nothing further.
 */
package app.wallpaper;

import org.andengine.util.modifier.IModifier;

import app.modifier.ModifierBase;

public final class EmptyModifierListener implements ModifierBase.ModifierListener {
    @Override
    public final void onModifierStarted(final Object item) {
    }

    @Override
    public final void onModifierFinished(final IModifier modifier, final Object item) {
    }
}
