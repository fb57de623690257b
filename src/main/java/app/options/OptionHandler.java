package app.options;

import java.util.LinkedHashMap;

/** The options of a module by name; a caller changes them through getItem(name).setValue. */
public class OptionHandler {
    private final Object owner;
    private final LinkedHashMap<String, OptionItem> items = new LinkedHashMap<>();

    /** The owner is the graph the options are for; it may be null. */
    public OptionHandler(Object owner) {
        this.owner = owner;
    }

    public OptionItem addBool(String name, boolean value) {
        return add(new OptionItem(name, value, 0, 0));
    }

    /** Adds an int option whose value, the default included, is kept within min..max. */
    public OptionItem addInt(String name, int value, int min, int max) {
        return add(new OptionItem(name, value, min, max));
    }

    private OptionItem add(OptionItem item) {
        items.put(item.getName(), item);
        return item;
    }

    public OptionItem getItem(String name) {
        return items.get(name);
    }

    public boolean getBool(String name) {
        return (Boolean) items.get(name).getValue();
    }

    public int getInt(String name) {
        return (Integer) items.get(name).getValue();
    }
}
