package matti.util;

import java.util.Vector;

/**
 * A list of items, such as points or values.
 */
public class PointList extends Vector {

    public void clearAll () {
        removeAllElements();
    }

    /**
     * Adds all items of the other list to the end of this one.
     */
    public void append (PointList list) {
        addAll(list);
    }

    public ItemEnumeration enumerate () {
        // A live view of the list, not a copy.
        return(new ItemEnumeration(this));
    }

    public PointList () {
    }

    public PointList (PointList list) {
        // A new list holding the same items, not copies of them.
        super(list);
    }

}
