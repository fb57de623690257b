package app.tables;

/** A named node configuration: at most one implementation per binding type, each null until set. */
final class NodeConfiguration {
    final String name;
    b7 b7Impl;
    gY gYImpl;
    lL lLImpl;
    ao itemPainter;
    hR hRImpl;
    j9 j9Impl;
    b_ b_Impl;
    fI fIImpl;
    iR iRImpl;
    kg kgImpl;
    kQ kQImpl;
    a.k.b.T bTImpl;
    jR jRImpl;
    gf initializer;
    cs csImpl;
    ii iiImpl;
    m mImpl;

    NodeConfiguration(String name) {
        this.name = name;
    }
}
