package app.timing;

/** A point in time a given number of milliseconds from when it is made; 0 or less never expires. */
public final class Deadline {
    private final long end;

    private Deadline(long end) {
        this.end = end;
    }

    public static Deadline of(long millis) {
        return new Deadline(millis > 0 ? System.currentTimeMillis() + millis : Long.MAX_VALUE);
    }

    public boolean expired() {
        return System.currentTimeMillis() > end;
    }
}
