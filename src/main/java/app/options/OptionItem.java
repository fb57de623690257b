package app.options;

/** A named option value; an int option keeps its value within its limits. */
public class OptionItem {
    private final String name;
    private final int min;
    private final int max;
    private Object value;

    OptionItem(String name, Object value, int min, int max) {
        this.name = name;
        this.min = min;
        this.max = max;
        setValue(value);
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value instanceof Integer ? Math.max(min, Math.min(max, (Integer) value)) : value;
    }
}
