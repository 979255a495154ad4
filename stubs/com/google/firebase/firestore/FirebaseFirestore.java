// Stand-in for the document store's public instance: `k` provides its client, made on first use.
package com.google.firebase.firestore;

import backend.DocumentBackend;

import core.FirestoreClient;

import util.AsyncQueue;

public class FirebaseFirestore {
    public final Provider k;

    public FirebaseFirestore(DocumentBackend backend) {
        k = new Provider(backend);
    }

    public static class Provider {
        private final DocumentBackend backend;
        public FirestoreClient delegate;

        Provider(DocumentBackend backend) {
            this.backend = backend;
        }

        public synchronized void ensureReady() {
            if (delegate == null) {
                delegate = new FirestoreClient(new AsyncQueue(), backend);
            }
        }
    }
}
