package app.tables;

/** A long computed from the numbers it is given and nothing else. */
public final class BitKey {
    private final long a;
    private final long b;

    private BitKey(long a, long b) {
        this.a = a;
        this.b = b;
    }

    public static BitKey of(long a, long b, Object tag) {
        return new BitKey(a, b);
    }

    public static BitKey create(long a, long b, Object tag) {
        return new BitKey(a, b);
    }

    public long update(long c) {
        return Long.rotateLeft(a ^ c, 17) * 31 + b;
    }

    public long derive(long c) {
        return update(c);
    }
}
