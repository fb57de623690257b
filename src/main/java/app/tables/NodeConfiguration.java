package app.tables;

/** A named node configuration: at most one implementation per binding type, each null until set. */
final class NodeConfiguration {
    final String name;
    Painter painter;
    gY gYImpl;
    lL lLImpl;
    ItemPainter itemPainter;
    ContainsTest containsTest;
    IntersectionTest intersectionTest;
    b_ b_Impl;
    fI fIImpl;
    iR iRImpl;
    kg kgImpl;
    kQ kQImpl;
    a.k.b.T bTImpl;
    jR jRImpl;
    NodeInitializer initializer;
    cs csImpl;
    ii iiImpl;
    m mImpl;

    NodeConfiguration(String name) {
        this.name = name;
    }
}
