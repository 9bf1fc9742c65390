package matti.util;

import matti.sort.Orderable;

/**
 * Sorts lists of Orderable items in ascending order, in place.
 */
public class Sorter {

    private Sorter() {
    }

    /**
     * Insertion sort, for short lists.
     */
    public static void sort (PointList list) {
        // Every item must be Orderable. Cost grows with the square of the size.
        for (int i=1; i < list.size(); i++) {
            Orderable item = (Orderable) list.elementAt(i);
            int j = i;
            // Stops at an equal item, since isBefore is strict, so equal items keep their order.
            while (j > 0 && item.isBefore((Orderable) list.elementAt(j-1))) {
                list.setElementAt(list.elementAt(j-1), j);
                j--;
            }
            list.setElementAt(item, j);
        }
    }

    /**
     * Merge sort, for long lists.
     */
    public static void sortLarge (PointList list) {
        // Sorts a copy, then writes the sorted order back into the list.
        Object[] items = list.toArray();
        // The scratch array is made once and reused at every level.
        mergeSort(items, new Object[items.length], 0, items.length);
        for (int i=0; i < items.length; i++) list.setElementAt(items[i], i);
    }

    private static void mergeSort (Object[] t, Object[] tmp, int lo, int hi) {
        // Ranges of 0 or 1 item are already sorted.
        if (hi - lo < 2) return;
        int mid = (lo + hi) / 2;
        mergeSort(t, tmp, lo, mid);
        mergeSort(t, tmp, mid, hi);
        int i = lo, j = mid, k = lo;
        while (k < hi) {
            // Takes from the right half only when it is strictly before,
            // so equal items keep their order.
            if (j < hi && (i >= mid || ((Orderable) t[j]).isBefore((Orderable) t[i]))) tmp[k++] = t[j++];
            else tmp[k++] = t[i++];
        }
        // Copies the merged run back into t over lo..hi.
        System.arraycopy(tmp, lo, t, lo, hi - lo);
    }

}
