/*
 * Cuts a stack trace over maxSize frames down to its first and last frames, dropping the middle.
 */
package stacktrace;

public final class HeadTailStackTraceTrimmer implements StackTraceTrimmer {

    public final int maxSize = 1024;

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] elements) {
        if (elements.length <= this.maxSize) {
            return elements;
        }

        // With maxSize 1024 this keeps 512 head and 512 tail frames: for 3000 frames, indexes 0 to
        // 511 and 2488 to 2999.
        int head = this.maxSize / 2;
        int tail = this.maxSize - head;

        StackTraceElement[] result = new StackTraceElement[this.maxSize];
        System.arraycopy(elements, 0, result, 0, head);
        System.arraycopy(elements, elements.length - tail, result, head, tail);
        return result;
    }
}
