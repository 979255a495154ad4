/*
 * Holds a pipeline's serializer, options and stages, and tests whether a document passes every
 * stage.
 */
package core;

import java.util.ArrayList;

import model.MutableDocument;
import serialization.Serializer;
import stages.Stage;

public final class Pipeline {
    public final Serializer serializer;
    public final Object options;
    public final ArrayList<Stage> stages;

    public Pipeline(Serializer serializer, Object options, ArrayList<Stage> stages, Object unused) {
        this.serializer = serializer;
        this.options = options;
        this.stages = stages;
    }

    public boolean matches(MutableDocument document) {
        // Missing documents never match; with an empty stage list any found document matches,
        // since allMatch on an empty stream is true.
        return document.isFoundDocument() && stages.stream().allMatch(stage -> stage.accepts(document));
    }
}
