/* Stand-in for the Firebase Realtime Database (not served here): a path into the JSON document of the file. */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.json.JSONObject;

public class DatabaseReference {
    private final String file;
    private final String path;

    DatabaseReference(String file, String path) {
        this.file = file;
        this.path = path;
    }

    /** Reads the file now and answers once, on the main looper; the listener is then done. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Runnable answer;
        try {
            // The file is read on the calling thread before the answer is posted; Firebase does
            // not read on the caller's thread.
            Object node = file == null ? new JSONObject()
                    : new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            for (String key : path.split("/")) {
                if (!key.isEmpty()) node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
            }
            DataSnapshot snapshot = new DataSnapshot(node);
            answer = () -> listener.onDataChange(snapshot);
        } catch (Exception e) {
            DatabaseError error = new DatabaseError("Can't read " + file + ": " + e.getMessage());
            answer = () -> listener.onCancelled(error);
        }
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
