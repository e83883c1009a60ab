// Stand-in for Firebase Cloud Messaging: no server here. A topic subscription is kept in memory
// and its task completes at once.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

import app.tasks.Task;
import app.tasks.TaskCompleter;
import firebase.CoreApp;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    public final Set<String> topics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance(CoreApp app) {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        synchronized (topics) {
            topics.add(topic);
        }
        TaskCompleter completer = new TaskCompleter();
        completer.trySetResult(null);
        return completer.task;
    }
}
