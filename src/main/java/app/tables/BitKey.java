package app.tables;

/** A long computed from the numbers it is given and nothing else. */
public final class BitKey {
    private final long seed;
    private final long salt;

    private BitKey(long seed, long salt) {
        this.seed = seed;
        this.salt = salt;
    }

    public static BitKey of(long a, long b, Object tag) {
        return new BitKey(a, b);
    }

    public static BitKey create(long a, long b, Object tag) {
        return new BitKey(a, b);
    }

    public long update(long c) {
        return Long.rotateLeft(seed ^ c, 17) * 31 + salt;
    }

    public long derive(long c) {
        return update(c);
    }
}
