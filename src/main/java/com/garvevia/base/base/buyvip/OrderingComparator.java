/*
 * Raw Comparator whose sortKind picks one ordering: channel group sort order, natural order,
 * newest file first, or a two-key rule for SortableItem. Each branch casts both arguments, so
 * elements of the wrong type throw ClassCastException.
 */
package com.garvevia.base.base.buyvip;

import com.garvevia.base.data.bean.ChannelGroups;

import java.io.File;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import sorting.SortableItem;

public final class OrderingComparator implements Comparator {

    public final int sortKind;

    public OrderingComparator(int sortKind) {
        this.sortKind = sortKind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (sortKind) {
            case 0:
                // compareValues puts a null sort order before any non-null one.
                return ComparisonsKt.compareValues(
                        ((ChannelGroups) o1).getSort_order(),
                        ((ChannelGroups) o2).getSort_order()
                );
            case 1:
            case 2:
                return ((Comparable) o1).compareTo((Comparable) o2);
            case 3:
                // The arguments are swapped to put the newest file first. For o1 modified at 100
                // and o2 at 200, compareValues(200, 100) is positive, so o1 sorts after o2. Kind 4
                // gives the same order.
                return ComparisonsKt.compareValues(
                        ((File) o2).lastModified(),
                        ((File) o1).lastModified()
                );
            case 4:
                return ComparisonsKt.compareValues(
                        ((File) o2).lastModified(),
                        ((File) o1).lastModified()
                );
            default:
                // 第一键升序，第二键降序
                SortableItem item1 = (SortableItem) o1;
                SortableItem item2 = (SortableItem) o2;
                // For (1, 5) against (1, 3), the first keys tie; then 5 > 3 returns -1, so (1, 5)
                // comes first.
                if (item1.primaryKey < item2.primaryKey) return -1;
                if (item1.primaryKey > item2.primaryKey) return 1;
                if (item1.secondaryKey < item2.secondaryKey) return 1;
                else if (item1.secondaryKey > item2.secondaryKey) return -1;
                else return 0;
        }
    }

}
