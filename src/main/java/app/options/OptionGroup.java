/*
 * Holds named attributes and an ordered item list; setting an attribute again replaces its value,
 * and adding an item twice keeps both.
 */
package app.options;

import java.util.ArrayList;
import java.util.HashMap;

/** Items shown together, with attributes such as "OptionGroup.title". */
public class OptionGroup {
    private final HashMap<String, Object> attributes = new HashMap<>();
    private final ArrayList<OptionItem> items = new ArrayList<>();

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }

    public void addItem(OptionItem item) {
        items.add(item);
    }
}
