package app.algorithms;

/** Runs the appended stages one after another. */
public class CompositeStage extends SequentialLayout {
    public void appendStage(Layout stage) {
        appendLayout(stage);
    }
}
