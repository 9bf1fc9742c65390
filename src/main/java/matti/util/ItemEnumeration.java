/*
 * Enumerates a Vector by index from 0. The size is read on every check, so items appended before
 * the end is reached are also returned.
 */
package matti.util;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Enumerates the items of a list in order.
 */
public class ItemEnumeration implements Enumeration {

    private Vector items;
    private int next = 0;

    public boolean hasMoreElements () {
        return(next < items.size());
    }

    public Object nextElement () {
        // Returns the current item, then moves the index forward.
        return(items.elementAt(next++));
    }

    public ItemEnumeration (Vector items) {
        this.items = items;
    }

}
