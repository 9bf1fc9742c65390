package matti.sort;

/**
 * An item that can be put in ascending order.
 */
public interface Orderable {

    /**
     * Returns true if this item comes before the other one.
     *
     * @param o item to compare with
     */
    boolean isBefore (Orderable o);

}
