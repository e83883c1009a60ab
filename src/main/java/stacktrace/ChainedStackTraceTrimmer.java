/*
 * Shrinks stack traces longer than 1024 frames by running the given trimmers in order until the
 * array is down to 1024 or fewer. If none gets it there, HeadTailStackTraceTrimmer cuts it as a
 * last step.
 */
package stacktrace;

public final class ChainedStackTraceTrimmer implements StackTraceTrimmer {

    public final StackTraceTrimmer[] trimmers;
    public final HeadTailStackTraceTrimmer fallback = new HeadTailStackTraceTrimmer();

    public ChainedStackTraceTrimmer(StackTraceTrimmer... trimmers) {
        this.trimmers = trimmers;
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] elements) {
        // Arrays of 1024 frames or fewer come back unchanged; with no trimmers given, a longer
        // array goes straight to the fallback.
        if (elements.length <= 1024) {
            return elements;
        }
        StackTraceElement[] trimmed = elements;
        for (StackTraceTrimmer trimmer : trimmers) {
            // only continue trimming if needed
            if (trimmed.length > 1024) {
                trimmed = trimmer.trim(trimmed);
            } else {
                break;
            }
        }
        // keep head and tail frames as a last resort
        if (trimmed.length > 1024) {
            trimmed = fallback.trim(trimmed);
        }
        return trimmed;
    }
}
