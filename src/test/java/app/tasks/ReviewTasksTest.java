/*
 * Checks `TaskCompleter` and its task. The first `trySetResult` or `trySetException` decides the
 * outcome and later calls are ignored. Listeners run on the main looper whether they are added
 * before or after completion. Success and failure listeners each see only their own outcome, and
 * `getResult` returns the value or throws `RuntimeExecutionException` wrapping the failure.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.android.play.core.tasks.RuntimeExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReviewTasksTest {

    @Test
    public void listenerAddedBeforeOrAfterCompletionRunsOnceOnMainThread() throws Exception {
        TaskCompleter completer = new TaskCompleter();
        Thread main = Thread.currentThread();
        List<String> calls = new ArrayList<>();
        completer.task.addOnCompleteListener(t -> calls.add("before " + (Thread.currentThread() == main)));
        // Completing on another thread checks that delivery still happens on the main thread
        // rather than on the thread that set the result.
        Thread worker = new Thread(() -> completer.trySetResult("done"));
        worker.start();
        worker.join();
        // Arrives after "done" and must leave the result unchanged, as `getResult` below shows.
        completer.trySetResult("ignored");
        completer.task.addOnCompleteListener(t -> calls.add("after " + (Thread.currentThread() == main)));
        // No listener runs synchronously, neither at completion nor when it is added to a
        // completed task; both wait for the main looper.
        assertTrue(calls.isEmpty());
        ShadowLooper.idleMainLooper();
        // Asking for another notification between the two idles still yields exactly one entry per
        // listener.
        completer.task.notifyListeners();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("before true", "after true"), calls);
        assertEquals("done", completer.task.getResult());
        // Confirms the thread compared against really is the main looper's, so "true" means
        // main-looper delivery.
        assertTrue(Looper.getMainLooper().getThread() == main);
    }

    @Test
    public void successAndFailureListenersSeeOnlyTheirOutcome() {
        TaskCompleter succeeded = new TaskCompleter();
        TaskCompleter failed = new TaskCompleter();
        List<Object> seen = new ArrayList<>();
        for (TaskCompleter completer : new TaskCompleter[] {succeeded, failed}) {
            // The chain relies on `addOnSuccessListener` returning the task; `seen::add` serves
            // both kinds of listener.
            completer.task.addOnSuccessListener(seen::add).addOnFailureListener(seen::add);
        }
        Exception error = new Exception("no review service");
        succeeded.trySetResult("info");
        failed.trySetException(error);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("info", error), seen);
        RuntimeExecutionException thrown = assertThrows(RuntimeExecutionException.class, failed.task::getResult);
        assertEquals(error, thrown.getCause());
    }
}
